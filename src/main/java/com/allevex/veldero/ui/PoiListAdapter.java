/*
 * Shows LocSearchActivity.results as PoiItemView rows. PoiSearchThread sets count after filling
 * results, and refresh tells the list to redraw.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class PoiListAdapter extends BaseAdapter{

	final LocSearchActivity activity;

	private Context context;
	/**
	 * The row count is not read from results, so whoever changes results must also set it, as
	 * PoiSearchThread does.
	 */
	int count = 0;

	public PoiListAdapter(LocSearchActivity activity, Context cxt) {
		this.activity = activity;
		this.context = cxt;
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}
	
   	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return activity.results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiItemView view = null;
		// A recycled row is rebound in place instead of inflating a new one.
		if (convertView == null) {
	        String name = activity.results.get(position).get("name");
	        String addr = activity.results.get(position).get("addr");
	        view = new PoiItemView(activity, context, parent,
	        		name, addr);
		} else {
			view = (PoiItemView) convertView;
			view.bindData(activity.results.get(position).get("name"), activity.results.get(position).get("addr"));
		}
		return view;
	}
}
