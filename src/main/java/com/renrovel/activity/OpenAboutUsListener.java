/*
 * Starts the about-us activity from the more screen when the bound view is clicked, using an
 * explicit intent with no extras.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.view.View;

final class OpenAboutUsListener
  implements View.OnClickListener
{
	
	final MoreActivity activity;

	OpenAboutUsListener(MoreActivity moreActivity) {
		this.activity = moreActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, AboutUsActivity.class);
		this.activity.startActivity(intent);
	}
}
