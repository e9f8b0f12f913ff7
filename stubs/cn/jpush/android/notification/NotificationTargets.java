// Stand-in for the push SDK's notification target table: one plain target, without a style of its own.
package cn.jpush.android.notification;

class NotificationTargets {
    static NotificationTarget getTarget(int targetType) {
        return new NotificationTarget(String.valueOf(targetType));
    }

    static boolean hasOwnStyle(int targetType) {
        return false;
    }
}
