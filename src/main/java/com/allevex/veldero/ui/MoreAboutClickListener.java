/*
 * Click handler on the More screen that opens the about page by starting AboutUsActivity with an
 * explicit intent.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.view.View;

class MoreAboutClickListener  implements View.OnClickListener {

	final MoreActivity activity;
	
	MoreAboutClickListener(final MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
      	Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
      	activity.startActivity(aboutIntent);
	}
}
