/*
 * List adapter that draws each entry of Tuxian's items as a txlist row showing its title. Count
 * and titles are read from owner.items at call time, so refresh has to be called after that list
 * changes.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.veldero.app.R;

import java.util.List;

public class TxListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	final Tuxian owner;

	public TxListAdapter(Tuxian owner, Context context, List data) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.items = data;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		// The size comes from the owner's live list, not from the list given to the constructor.
		return this.owner.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		TxItemHolder holder;
		// A new row inflates txlist and keeps its holder in the tag; a recycled row takes the
		// holder back from the tag instead of looking views up again.
		if (convertView == null) {
			holder = new TxItemHolder(this.owner);
			convertView = this.inflater.inflate(R.layout.txlist, null);
			holder.progressBar = ((android.widget.ProgressBar) convertView.findViewById(R.id.progressBar1));
			holder.titleView = ((android.widget.TextView) convertView.findViewById(R.id.name_item_title));
			convertView.setTag(holder);
		} else {
			holder = (TxItemHolder) convertView.getTag();
		}
		// Each entry is a map whose title key must be present. A title containing that substring
		// is drawn at 14sp; the size is set on every call because a recycled row may still carry
		// the other size.
		if (this.owner.items.get(position).get("title").contains("优化")) {
			holder.titleView.setTextSize(14.0F);
			holder.titleView
					.setText(this.owner.items.get(position).get("title"));
			return convertView;
		}
		// Other titles keep the layout's 16sp, also on a row that showed such a title before.
		holder.titleView.setTextSize(16.0F);
		holder.titleView.setText(this.owner.items.get(position).get("title"));
		return convertView;
	}
}
