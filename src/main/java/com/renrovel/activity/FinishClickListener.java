/*
 * Closes the route site list screen by calling finish on its activity when the bound view is
 * clicked.
 */
package com.renrovel.activity;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
	
	final RouteSiteListActivity activity;

	FinishClickListener(RouteSiteListActivity routeSiteListActivity) {
		this.activity = routeSiteListActivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
