/*
 * List adapter over ServerApi's check-history map, keyed by Integer position, that draws each
 * record as a VerifyHistoryItemView. The map is fetched at construction and again in reload, which
 * then tells the list to redraw.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.allevex.veldero.provider.IdCardInfo;
import com.allevex.veldero.provider.ServerApi;

import java.util.HashMap;

class VerifyHistoryAdapter extends BaseAdapter {
	private Context context;
	private HashMap records;
	final VerifiedHistoryActivity activity;

	public VerifyHistoryAdapter(VerifiedHistoryActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.records = ServerApi.getInstance().getCheckHistory();
	}

	public void reload() {
		this.records = ServerApi.getInstance().getCheckHistory();
		notifyDataSetChanged();
	}

	public int getCount() {
		// The count is the map size, so keys are looked up as 0 to size minus 1; an absent key
		// gives null.
		return this.records.size();
	}

	public Object getItem(int position) {
		return this.records.get(Integer.valueOf(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		VerifyHistoryItemView itemView;
		// A new item view is built only when there is nothing to recycle. A recycled one is
		// rebound, which clears the old photo and may start a new photo thread.
		if (convertView == null) {
			itemView = new VerifyHistoryItemView(this.activity, this.context, parent,
					(IdCardInfo) this.records.get(Integer.valueOf(position)));
		} else {
			itemView = (VerifyHistoryItemView) convertView;
			itemView.bind((IdCardInfo) this.records.get(Integer.valueOf(position)));
		}
		return itemView;
	}
}
