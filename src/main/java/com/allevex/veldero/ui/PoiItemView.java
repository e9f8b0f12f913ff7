/*
 * List row for one place. It inflates the loc_list layout into a vertical LinearLayout and fills
 * its name and address views. PoiListAdapter builds it for new rows and rebinds it when a row is
 * recycled.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldero.app.R;

class PoiItemView extends LinearLayout {
	
	final LocSearchActivity activity;

	private final View contentView;
    private final LayoutInflater inflater;
	
	public PoiItemView(LocSearchActivity activity, Context cxt, ViewGroup root, String name,
			String addr) {
		super(cxt);
		this.activity = activity;

        inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the row is added to this view below rather than to the list
        // parent; root only supplies layout params.
        contentView = inflater.inflate(R.layout.loc_list, root, false);
        
		setOrientation(VERTICAL);
		addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		bindData(name, addr);
	}
	
	void bindData(String name, String addr) {
		// Each lookup is null-checked. A missing LinearLayout1 or name_info view skips the whole
		// bind, including the address.
		View view = contentView.findViewById(R.id.LinearLayout1);
		if (view != null) {
            TextView nameView = (TextView) view.findViewById(R.id.name_info);
            if (nameView != null) {
            	nameView.setText(name);
            	TextView addrView = (TextView) view.findViewById(R.id.addr_info);
            	if (addrView != null) {
            		addrView.setText(addr);
            	}
            }
		}
	}
}
