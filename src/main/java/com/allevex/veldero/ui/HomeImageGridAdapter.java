/*
 * Grid adapter that shows one page of image menu entries for HomeActivity, with at most four
 * drawable ids per page. The constructor works out one shared cell size from the first drawable's
 * aspect ratio and the activity's screenWidth, then slices the id array into this page's items.
 * getView builds or reuses ImageViews that all share that cell size.
 */
package com.allevex.veldero.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.veldero.app.AppLog;
import com.veldero.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主菜单
 * 
 */
public class HomeImageGridAdapter extends BaseAdapter {
	final HomeActivity activity;
	private Context context;
	private int imageSize;
	private AbsListView.LayoutParams itemLayoutParams;
	private List items;
	private int pageIndex;

	public HomeImageGridAdapter(HomeActivity homeActivity, Context context, int[] ids, int page) {
		this.items = new ArrayList();
		this.activity = homeActivity;
		this.context = context;
		this.pageIndex = page;
		this.imageSize = homeActivity.getResources().getDimensionPixelSize(R.dimen.image_menu_size);

		// ids must hold at least one entry; ids[0] is decoded only for its width and height, and
		// an empty array throws here.
		Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), ids[0]);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		AppLog.verbose("HomeActivity", "Bitmap width: " + width + ", height: " + height);

		// Cell width is half the screen minus two spacings, and the height keeps the first image's
		// ratio, with image_menu_size as its minimum. For example, screenWidth 720, spacing 10 and
		// a 200x100 bitmap give width 340 and height 100 * 340 / 200 = 170.
		int itemWidth = (this.activity.screenWidth / 2)
				- (2 * this.activity.getResources().getDimensionPixelSize(R.dimen.image_spacing));
		int itemHeight = height * itemWidth / width;
		if (itemHeight < this.imageSize) {
			itemHeight = this.imageSize;
		}
		AppLog.debug("HomeActivity", "Home screen GridView image menu, itemWidth: " + itemWidth + ", itemHeight: "
				+ itemHeight + ", mImageSize: " + this.imageSize);

		this.itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);

		// Page p covers ids p*4 through p*4+3, cut off at the array end; for example, page 1 of a
		// six-id array holds ids[4] and ids[5].
		int start = this.pageIndex * 4;
		int end = start + 4;
		for (int i = start; i < ids.length && i < end; i++) {
			this.items.add(Integer.valueOf(ids[i]));
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the index into the full ids array, not the position within this page.
		return (this.pageIndex * 4) + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Integer id = (Integer) this.items.get(position);
		ImageView iv;
		if (convertView == null) {
			iv = new ImageView(this.context);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setLayoutParams(this.itemLayoutParams);
			iv.setPadding(3, 3, 3, 3);
		} else {
			iv = (ImageView) convertView;
		}
		iv.setImageResource(id.intValue());
		return iv;
	}
}
