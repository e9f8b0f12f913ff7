/*
 * Renders one journal row. A view inflated from the e_journal_list_item layout is wrapped in a
 * vertical LinearLayout, and bind fills its title and formatted creation time from a MessageInfo.
 * The adapter calls bind again when it recycles the row, so the same inflated children are reused
 * for different messages.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldero.app.AppLog;
import com.veldero.app.R;
import com.allevex.veldero.provider.MessageInfo;

class EjournalListItemView extends LinearLayout {
   private MessageInfo item;
   private final LayoutInflater inflater;
   private final View itemView;
   
   final EjournalListActivity activity;
   
   public EjournalListItemView(EjournalListActivity activity, Context context, ViewGroup parent, MessageInfo item) {
      super(context);
      this.activity = activity;
      
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      // Inflating against parent with attachToRoot false resolves the layout's parameters without
      // adding it to the list; it is added to this wrapper instead.
      itemView = inflater.inflate(R.layout.e_journal_list_item, parent, false);
      
      this.setOrientation(LinearLayout.VERTICAL);
      this.addView(itemView, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
      
      bind(item);
   }

   /**
    * Each failed lookup logs and returns early, leaving the remaining text views showing whatever
    * the previous item set.
    */
   public void bind(MessageInfo item) {
      this.item = item;
      
      View layout = itemView.findViewById(R.id.LinearLayout1);
      if (layout == null) {
         AppLog.verbose("EjournalListActivity", "layout is null"); //$NON-NLS-1$
         return;
      }
      
      TextView titleView = (TextView) layout.findViewById(R.id.id_single_line_txt_title);
      if (titleView == null) {
         AppLog.verbose("EjournalListActivity", "titleView is null"); //$NON-NLS-1$
         return;
      }
      titleView.setText(this.item.title);

      TextView dataView = (TextView) layout.findViewById(R.id.id_single_line_txt_data);
      if (dataView == null) {
         AppLog.verbose("EjournalListActivity", "dataView is null"); //$NON-NLS-1$
         return;
      }
      
      dataView.setText(activity.formatTime(this.item.createTime));
   }
}
