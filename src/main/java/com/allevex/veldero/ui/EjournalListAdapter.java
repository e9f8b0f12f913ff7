/*
 * Adapts the journal history from the ServerApi singleton into list rows, building each row as an
 * EjournalListItemView and rebinding recycled rows instead of creating new ones. refresh reloads
 * the whole history and tells the list to redraw.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allevex.veldero.provider.MessageInfo;
import com.allevex.veldero.provider.ServerApi;

import java.util.HashMap;

class EjournalListAdapter extends BaseAdapter {
   private Context context;
   /**
    * Lookups box the row index to an Integer key, so an entry is found only when its key equals
    * its position.
    */
   private HashMap items;
   
   final EjournalListActivity activity;
   
   public EjournalListAdapter(EjournalListActivity activity, Context context) {
      this.activity = activity;
      this.context = context;
      
      items = ServerApi.getInstance().getJournalHistory();
   }
   
   public void refresh() {
      items = ServerApi.getInstance().getJournalHistory();
      this.notifyDataSetChanged();
   }
   
   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      EjournalListItemView result = null;
      if (convertView == null) {
         result = new EjournalListItemView(activity, context, parent, (MessageInfo) items.get(position));
      } else {
         result = (EjournalListItemView)convertView;
         result.bind((MessageInfo) items.get(position));
      }
      return result;
   }
}
