/*
 * Turns received push entities into system notifications and cancels them again.
 * processNotification loads remote content and images, then either broadcasts a rich entity or
 * calls displayNotification; from the service thread it is reached through a new thread started by
 * dispatchNotification. displayNotification picks one of two paths. The target-handler path posts
 * a notification whose taps go to a broadcast, caps how many such notifications stay visible and
 * sends a notice broadcast; the builder path goes through buildNotification. Ids come from
 * makeNotificationId, so the cancel methods can recompute the same id from a message key, and the
 * STRINGS table and notificationIds queue are shared by all methods.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.JPushGlobal;
import cn.jpush.android.data.InAppEntity;
import cn.jpush.android.data.PushEntity;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ReportHelper;
import cn.jpush.android.util.AndroidUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.HttpUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PreferenceUtils;
import cn.jpush.android.util.StorageUtils;
import cn.jpush.android.util.StringUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.Adler32;

public final class NotificationHelper
{
	/**
	 * Constant table filled once by the static block below; every key, action, category, log tag
	 * and class-name piece in this class is read from it by index, so reordering entries changes
	 * behaviour everywhere.
	 */
	private static final String[] STRINGS;
	/**
	 * FIFO of ids posted through the target path of displayNotification, oldest first, used to
	 * cancel the oldest once a stored limit is exceeded. Created in the last static block; static
	 * initializers run in source order, so it exists only after STRINGS is set.
	 */
	private static Queue notificationIds;

   static
   {
       // Encoded constants, decoded with a repeating five-character XOR key.
       String[] encoded = new String[] {
           "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "", "", "",
           "", "", "", "", "", "", "", "", "", "", "", ""
       };
       // The decoded copy is built in full before assignment so the final STRINGS field is set
       // exactly once.
       String[] decoded = new String[encoded.length];
       for(int i = 0; i < encoded.length; i++)
       {
           decoded[i] = decode(encoded[i]);
       }
       STRINGS = decoded;
   }

   /**
    * Each character is XORed with a key picked by its index modulo 5, so the key repeats every
    * five characters; interning lets equal results share one String instance.
    */
   private static String decode(String value)
   {
       char[] chars = value.toCharArray();
       int i = 0;
       do
       {
           int key;
           switch(i % 5)
           {
               case 0:
                   key = 48;
                   break;
               case 1:
                   key = 83;
                   break;
               case 2:
                   key = 49;
                   break;
               case 3:
                   key = 89;
                   break;
               default:
                   key = 116;
                   break;
           }
           chars[i] = (char)(key ^ chars[i]);
           i++;
       } while(i < chars.length);
       return new String(chars).intern();
   }

   /**
    * Chooses a fallback small-icon resource for a builder id. Id -1 reads an icon constant from
    * the host app by reflection and falls back to star_big_on when the lookup fails or yields 0 or
    * less. Ids 0, 2 and 3 map to fixed system drawables; 1 and any other id keep ic_menu_share.
    */
   private static int getIconResId(int notificationBuilderId)
   {
       int notificationIconRes = android.R.drawable.ic_menu_share;//默认ICON

       switch(notificationBuilderId)
       {
           case -1:
               HashMap intCons = readIntConstants(STRINGS[26], new String[] {STRINGS[25]});
               try
               {
                   // A missing key gives null, so unboxing throws and the catch turns it into 0,
                   // which the check below replaces.
                   notificationIconRes = ((Integer)intCons.get(STRINGS[25])).intValue();
               }
               catch(Exception e)
               {
                   notificationIconRes = 0;
               }

               if(notificationIconRes <= 0)
               {
                   notificationIconRes = android.R.drawable.star_big_on;
               }
               break;

           case 1:
           default:
               break;

           case 0:
               notificationIconRes = android.R.drawable.sym_action_email;
               break;

           case 2:
               notificationIconRes = android.R.drawable.star_big_on;
               break;

           case 3:
               notificationIconRes = android.R.drawable.ic_menu_gallery;
               break;
       }
       return notificationIconRes;
   }

   /**
    * Derives a stable id from a message key, so the same key and type always give the same id,
    * which the cancel methods rely on. The Adler32 checksum runs over the key's default-charset
    * bytes, is made non-negative, and then type times 13889152 is added as a per-type offset.
    * Example: checksum 100 with type 1 gives 13889252; with type 0 it stays 100. A null or empty
    * key gives 0, which addExtras and the eviction step treat as no id.
    */
   public static int makeNotificationId(String contentKey, int type)
   {
       if(TextUtils.isEmpty(contentKey)) {
         return 0;
       }

       Adler32 digestObj = new Adler32();
       digestObj.update(contentKey.getBytes());
       int checkSum = (int)digestObj.getValue();
       // The cast keeps only the low 32 bits of the unsigned checksum, so large checksums come out
       // negative and are flipped here.
       checkSum = checkSum >= 0 ? checkSum : Math.abs(checkSum);
       checkSum += type * 13889152;

       // Adding the type offset can wrap past Integer.MAX_VALUE, so the sum is flipped again.
       if(checkSum < 0)
       {
           checkSum = Math.abs(checkSum);
       }
       return checkSum;
   }

   /**
    * Builds a notification for the builder path. The small icon is the app's own icon when the
    * fifth argument is true and the package lookup succeeds, otherwise getIconResId. isCTA selects
    * a broadcast PendingIntent, else an activity one. Without an imagePath, title and content go
    * in through setLatestEventInfo; with one, the result is a custom-layout notification or null.
    */
   public static Notification buildNotification(Context context, int notificationId, Intent intent, PushEntity _notification, boolean jpush_notification, boolean isCTA)
   {
       Notification n = null;

       // -1 marks no icon yet; an app icon of 0 is not below 0 and is kept as is.
       int iconResId = -1;
       if(jpush_notification) {
          try
          {
              ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS).applicationInfo;
              iconResId = appInfo.icon;
          }catch(PackageManager.NameNotFoundException e) { }
       }

       //如果没有初始化 使用默认图标
       if(iconResId < 0) {
           //если не был инициализирован, используется значок по умолчанию
           iconResId = getIconResId(_notification.notificationBuilderId);
       }

       n = new Notification();
       n.when = System.currentTimeMillis();

       n.icon = iconResId;
       n.tickerText = _notification.content;
       n.flags = toNotificationFlags(_notification.flagType);

       // defaultsType 0 enables all defaults, 1 sound, 2 vibrate, and 3 or any other value lights
       // only.
       switch (_notification.defaultsType) {
           case 0:
               n.defaults = Notification.DEFAULT_ALL;
               break;
           case 1:
               n.defaults = Notification.DEFAULT_SOUND;
               break;
           case 2:
               n.defaults = Notification.DEFAULT_VIBRATE;
               break;
           case 3:
               n.defaults = Notification.DEFAULT_LIGHTS;
               break;
           default:
               n.defaults = Notification.DEFAULT_LIGHTS;
       }

       // The notification id is the request code, so each id gets its own PendingIntent, and
       // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same id.
       PendingIntent pendingIntent = null;
       if(isCTA) {
           pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
       }else {
           pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
       }

       // With an image path, a notification is returned only if the file decodes and both the
       // view-id and layout constants resolve to positive values; a missing constant or any
       // exception returns null, and the caller then posts nothing.
       if(!StringUtils.isEmpty(_notification.imagePath)) {
           try {
               Bitmap notificationLargeIcon = BitmapFactory.decodeFile(_notification.imagePath);
               if(notificationLargeIcon != null){

                   HashMap idConstants = readIntConstants(STRINGS[30], new String[] {STRINGS[29]});
                   Integer iconId = (Integer)idConstants.get(STRINGS[29]);

                   HashMap layoutConstants = readIntConstants(STRINGS[27], new String[] {STRINGS[28]});
                   Integer layout = (Integer)layoutConstants.get(STRINGS[28]);

                   if (iconId != null && layout != null && iconId.intValue() > 0 && layout.intValue() > 0)
                   {
                       RemoteViews view_big = new RemoteViews(context.getPackageName(), layout.intValue());
                       view_big.setImageViewBitmap(iconId.intValue(), notificationLargeIcon);
                       n.contentView = view_big;
                       n.contentIntent = pendingIntent;
                       return n;
                   }
                   return null;
               }
          }catch(Exception eee) {
              return null;
          }
          // Reached only when the bitmap decodes to null, so that case also returns null.
          n = null;
       }else {
          n.setLatestEventInfo(context, _notification.title, _notification.content, pendingIntent);
       }

       return n;
   }

   /**
    * Reads named static int fields from a nested class of a host-app class whose name is the
    * package name plus a STRINGS suffix. The first nested class whose name contains className is
    * used and later matches are ignored. Reflection failures are swallowed, so the map may be
    * empty or hold only the fields read before the failing one; callers must treat absent keys as
    * unavailable.
    */
   public static HashMap readIntConstants(String className, String names[])
   {
       // An empty class name or name list is rejected with NullPointerException rather than giving
       // an empty map.
       if( StringUtils.isEmpty(className) || names == null || names.length == 0) {
           throw new NullPointerException(STRINGS[35]);
       }

       HashMap result = new HashMap();
       try
       {
           String cmPath = JPushGlobal.appContext.getPackageName() + STRINGS[34];

           Class cm = Class.forName(cmPath);
           Class classes[] = cm.getDeclaredClasses();
           for(int i = 0; i < classes.length; i++)
           {
               Class cls = classes[i];
               if(!cls.getName().contains(className)) {
                  continue;
               }

               for(int j = 0, len = names.length; j < len; j++)
               {
                   String constantName = names[j];
                   Field field = cls.getDeclaredField(constantName);
                   // The object argument is ignored for static fields, so passing the name string
                   // works only because these fields are static.
                   int constantValue = field.getInt(constantName);
                   result.put(constantName, Integer.valueOf(constantValue));
               }
               break;
           }
       }catch(Exception eee) { }

       return result;
   }

   /**
    * A null context falls back to the shared application context field.
    */
   public static void cancelNotification(Context context, int notificationCTAId)
   {
       Context appContext = context == null ? JPushGlobal.appContext : context;
       String notificationMgr = STRINGS[11];
       ((NotificationManager)appContext.getSystemService(notificationMgr)).cancel(notificationCTAId);
   }

   /**
    * processNotification can block on network downloads, so a call on the service's recorded
    * thread moves the work to a new thread; any other caller runs it inline and waits.
    */
   public static void dispatchNotification(final Context context, final PushEntity _notification)
   {
       if(Thread.currentThread().getId() == PushService.serviceThreadId)
       {
           (new Thread(new NotificationTask(context, _notification))).start();
       } else
       {
           processNotification(context, _notification);
       }
   }

   /**
    * Posts a notification whose id is always derived from messageId with type 0. When both target
    * flags are set, a target handler builds it, taps go to a broadcast, and a notice broadcast
    * follows. Otherwise buildNotification is used, and when isCTAEvent is false and a large icon
    * URL is present, posting is handed to download callback objects.
    */
   public static void displayNotification(Context context, PushEntity _notification, boolean isCTAEvent, boolean notificationBuilderChanged)
   {
       String notificationMgr = STRINGS[11];
       NotificationManager notificationManager = (NotificationManager)context.getSystemService(notificationMgr);
       int notificationId = makeNotificationId(_notification.messageId, 0);
       if(_notification.targetEnabled && _notification.targetOpen)
       {
           NotificationManager notificationMgrCTA = (NotificationManager)context.getSystemService(notificationMgr);
           String notificationAlert = _notification.content;
           String notificationTitle = _notification.title;
           String intentExtra = _notification.extras;
           // The target package defaults to the app's own; it becomes the receiver category, an
           // extra, and the permission prefix in sendNotificationBroadcast.
           String mReceiverCategory = StringUtils.isEmpty(_notification.targetPackage) ? context.getPackageName() : _notification.targetPackage;
           //args
           Map extras = new HashMap();
           extras.put(STRINGS[16], notificationAlert);
           if(!TextUtils.isEmpty(notificationTitle))
           {
               extras.put(STRINGS[17], notificationTitle);
           }
           if(!StringUtils.isEmpty(intentExtra))
           {
               extras.put(STRINGS[13], intentExtra);
           }

           // With no alert text nothing is posted; only the notice broadcast goes out, with id 0,
           // so no id extra is attached.
           if(StringUtils.isEmpty(notificationAlert))
           {
               sendNotificationBroadcast(context, extras, 0, "", mReceiverCategory);
           }else
           {
               NotificationTarget targetsHandler = NotificationTargets.getTarget(_notification.targetType);
               String _intentExtra = targetsHandler.getExtra();
               Notification notification = targetsHandler.build(notificationAlert, extras);
               if(notification == null || StringUtils.isEmpty(notificationAlert))
               {
                   Logger.warn(STRINGS[2], STRINGS[12]);
               }else
               {
                   Logger.info(STRINGS[2], STRINGS[14]);
                   Intent receiverIntent;
                   // If the receiver class is declared, an explicit intent is used and the random
                   // UUID in its action keeps intents distinct, since PendingIntent matching
                   // compares actions. Otherwise an implicit action with the target package as
                   // category is used.
                   if(AndroidUtils.isComponentAvailable(context, PushReceiver.class.getCanonicalName())
                   )
                   {
                       String action = (new StringBuilder(STRINGS[23])).append(UUID.randomUUID().toString()).toString();
                       receiverIntent = new Intent(action);
                       receiverIntent.setClass(context, PushReceiver.class);
                   } else
                   {
                       receiverIntent = new Intent(STRINGS[20]);
                       receiverIntent.addCategory(mReceiverCategory);
                   }
                   addExtras(receiverIntent, extras, notificationId);
                   receiverIntent.putExtra(STRINGS[16], notificationAlert);
                   receiverIntent.putExtra(STRINGS[22], mReceiverCategory);
                   if(!StringUtils.isEmpty(_intentExtra))
                   {
                       receiverIntent.putExtra(STRINGS[1], _intentExtra);
                   }

                   PendingIntent notificationIntent = PendingIntent.getBroadcast(context, notificationId, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                   notification.contentIntent = notificationIntent;
                   // Only targets without their own style get the entity's flags, plus sound and
                   // vibrate when the handler set no defaults.
                   if(!NotificationTargets.hasOwnStyle(_notification.targetType))
                   {
                       notification.flags = toNotificationFlags(_notification.flagType);
                       if(notification.defaults == 0)
                       {
                           notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                       }
                   }

                   // The stored limit defaults to Integer.MAX_VALUE, so nothing is evicted until a
                   // limit is saved. At most one oldest id is removed per call. Example: limit 3
                   // with ids A, B, C queued; posting D makes the size 4, so A is polled and
                   // cancelled. A polled id of 0 is dropped without cancelling.
                   notificationIds.offer(notificationId);
                   int notification_list_size = PreferenceUtils.getInt(context, STRINGS[24], Integer.MAX_VALUE);
                   if(notificationIds.size() > notification_list_size)
                   {
                       try
                       {
                           int alarmID2Remove = ((Integer)notificationIds.poll()).intValue();
                           if(alarmID2Remove != 0)
                           {
                               notificationMgrCTA.cancel(alarmID2Remove);
                           }
                       }catch(Exception exception) { }
                   }

                   // Order here is notify, report event 1018, then broadcast; the builder branch
                   // below reports before notifying.
                   notificationMgrCTA.notify(notificationId, notification);
                   ReportHelper.report(_notification.messageId, 1018, context);
                   sendNotificationBroadcast(context, extras, notificationId, _intentExtra, mReceiverCategory);
               }
           }
       } else
       {
          // Entities with actions send taps to a broadcast carrying the whole entity; others get
          // an activity intent from AndroidUtils, which is passed notificationBuilderChanged.
          Notification notification = null;

          //region NOTIFICATION_BUILDER

          if(_notification.actions != null && _notification.actions.size() > 0)
          {
              Intent intent = new Intent();
              intent.putExtra(STRINGS[6], _notification);
              intent.setAction(STRINGS[18]);
              intent.addCategory(STRINGS[19]);
              notification = buildNotification(context, notificationId, intent, _notification, isCTAEvent, true);
          }else
          {
	          Intent intent = AndroidUtils.buildNotificationIntent(context, _notification, notificationBuilderChanged);
              notification = buildNotification(context, notificationId, intent, _notification, isCTAEvent, false);
          }

          if(_notification instanceof InAppEntity)
          {
              InAppEntity _inapp = (InAppEntity)_notification;
              _inapp.payload.length();
          }
          //endregion

          if(notification != null)
          {
              // The icon is downloaded asynchronously into the app files directory. This branch
              // neither reports nor notifies itself; it hands the notification, manager and id to
              // a NotificationHandler on the main looper and an IconDownloadCallback.
              if(!isCTAEvent && !TextUtils.isEmpty(_notification.largeIconUrl))
              {
                    String largeIconLocalPath = context.getFilesDir().getAbsolutePath() + STRINGS[15];
                    NotificationHandler nw = new NotificationHandler(context.getMainLooper(), notification, notificationManager);
                    IconDownloadCallback handler = new IconDownloadCallback(nw, notificationId, _notification);
                    HttpUtils.downloadToFile(_notification.largeIconUrl, largeIconLocalPath, handler);

              }else
              {
                  ReportHelper.report(_notification.messageId, 1018, context);
                  notificationManager.notify(notificationId, notification);
              }
          }
       }
   }

   /**
    * Cancels both ids a message key can have, type 0 and type 1, because makeNotificationId gives
    * them different offsets.
    */
   public static void cancelNotificationsForMessage(Context context, String shareId)
   {
       Context appContext = context == null ? JPushGlobal.appContext : context;
       String notificationMgr = STRINGS[11];
       NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(notificationMgr);
       notificationManager.cancel(makeNotificationId(shareId, 0));
       notificationManager.cancel(makeNotificationId(shareId, 1));
   }

   /**
    * Cancels only the type 0 id for the key.
    */
   public static void cancelNotificationByMessage(Context context, String EPID, int eventState)
   {
       Context appContext = context == null ? JPushGlobal.appContext : context;
       String notificationMgr = STRINGS[11];
       NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(notificationMgr);
       notificationManager.cancel(makeNotificationId(EPID, 0));
   }

   /**
    * Sends the notice broadcast with the target package as category, limited to receivers holding
    * a permission named by that package plus a STRINGS suffix.
    */
   private static void sendNotificationBroadcast(Context context, Map notificationExtras, int notificationId, String _extra, String mReceiverCategory)
   {
       Logger.info(STRINGS[2], STRINGS[4]);
       Intent intent = new Intent(STRINGS[3]);
       addExtras(intent, notificationExtras, notificationId);
       if(!StringUtils.isEmpty(_extra))
       {
           intent.putExtra(STRINGS[1], _extra);
       }
       intent.addCategory(mReceiverCategory);
       String permission = (new StringBuilder(mReceiverCategory)).append(STRINGS[5]).toString();
       context.sendBroadcast(intent, permission);
   }

   private static void addExtras(Intent intent, Map extraMaps, int notificationId)
   {
       String key;
       // The put sits in the loop's update clause, so it runs after each key is read; values are
       // cast to String, so the map must hold only String values.
       for(Iterator iterator = extraMaps.keySet().iterator(); iterator.hasNext(); intent.putExtra(key, (String)extraMaps.get(key)))
       {
           key = (String)iterator.next();
       }

       // 0 means no id, matching the empty-key result of makeNotificationId.
       if(notificationId != 0)
       {
           intent.putExtra(STRINGS[0], notificationId);
       }
   }

   /**
    * Maps the entity flag type: 1 auto-cancels on tap, 2 makes the notification non-clearable, and
    * 0 or any other value only shows lights. The byte can hold these constants because each is
    * small.
    */
   private static int toNotificationFlags(int inFlags)
   {
       byte flags = Notification.FLAG_SHOW_LIGHTS;
       switch(inFlags)
       {
       case 0:
       default:
           flags = Notification.FLAG_SHOW_LIGHTS;
           break;

       case 1:
           flags = Notification.FLAG_AUTO_CANCEL;
           break;

       case 2:
           flags = Notification.FLAG_NO_CLEAR;
           break;
       }
       return flags;
   }

   /**
    * Prepares an entity before display. If it names a content URL not yet loaded, content is
    * loaded first and a null result stops everything. A richType of 0 or more then downloads the
    * rich image and broadcasts the entity; a negative richType downloads the image at imageUrl and
    * calls displayNotification with both flags false. A failed download posts nothing.
    */
   public static void processNotification(Context context, PushEntity _notification)
   {
       PushEntity inAppNotifaction = null;
       if(StringUtils.isEmpty(_notification.contentUrl) || _notification.contentLoaded)
       {
           inAppNotifaction = _notification;
       }else
       {
           PushEntity resultC = PushEntity.loadContent(context, _notification);
           if(resultC == null)
           {
               inAppNotifaction = null;
           }else
           {
               // The loaded flag is set on the returned object, while the later steps keep using
               // the original entity.
               resultC.contentLoaded = true;
               inAppNotifaction = _notification;
           }
       }

       if(inAppNotifaction != null)
       {
           if(_notification.richType >= 0)
           {
               if(downloadExtraImage(context, _notification) != null)
               {
                   Intent intent = new Intent();
                   intent.setAction(STRINGS[7]);
                   intent.putExtra(STRINGS[6], _notification);
                   context.sendBroadcast(intent);
               }
           }else if(downloadLargeIcon(context, _notification) != null)
           {
               displayNotification(context, _notification, false, false);
           }
       }
   }

   /**
    * Returns the entity unchanged when there is no image URL or the image is already loaded, so
    * repeat calls skip the download. On success the file is stored in the message's directory and
    * imagePath and imageLoaded are set, which makes buildNotification use the custom layout. A
    * failed download, a failed save or an exception returns null.
    */
   private static PushEntity downloadLargeIcon(Context context, PushEntity _notification)
   {
       if(StringUtils.isEmpty(_notification.imageUrl) || _notification.imageLoaded) {
          return _notification;
      }
      byte srcbuffer[] = null;
      srcbuffer = HttpUtils.download(_notification.imageUrl, 5, 5000L, 4);
      if(srcbuffer != null)
      {
          try
          {
             int lastIndex = -1;
             lastIndex = _notification.imageUrl.lastIndexOf("");
             String fileName = _notification.imageUrl.substring(lastIndex + 1);
             String fullPath = StorageUtils.getMessageDir(context, _notification.messageId) + fileName;
             // A false result from saveFile falls through to the null below.
             if(FileUtils.saveFile(fullPath, srcbuffer, context))
             {
                 _notification.imagePath = fullPath;
                 _notification.imageLoaded = true;
                 return _notification;
              }
          }
          catch(Exception e)
          {
              return null;
          }
          _notification = null;
      }else
      {
          _notification = null;
      }

      return _notification;
   }

   /**
    * There is no loaded flag here, so each call downloads again. With no rich image URL the entity
    * is returned unchanged and processNotification still sends its broadcast; a failed download, a
    * failed save or an exception gives null.
    */
   private static PushEntity downloadExtraImage(Context context, PushEntity _notification)
   {
       if(!StringUtils.isEmpty(_notification.richImageUrl))
       {
           byte srcbuffer[] = null;
           srcbuffer = HttpUtils.download(_notification.richImageUrl, 5, 5000L, 4);
           if(srcbuffer != null)
           {
               try
               {
                   int lastIndex = -1;
                   lastIndex = _notification.richImageUrl.lastIndexOf("");
                   String fileName = _notification.richImageUrl.substring(lastIndex + 1);
                   String fullPath = StorageUtils.getMessageDir(context, _notification.messageId) + fileName;
                   if(FileUtils.saveFile(fullPath, srcbuffer, context))
                   {
                       _notification.richImagePath = fullPath;
                   } else
                   {
                       _notification = null;
                   }
               }catch(Exception exception)
               {
                   _notification = null;
               }
           }else
           {
               _notification = null;
           }
       }

       return _notification;
   }

   /**
    * A concurrent queue because displayNotification can run on several threads at once, such as
    * the ones dispatchNotification starts.
    */
   static 
   {
       notificationIds = new ConcurrentLinkedQueue();
   }
}
