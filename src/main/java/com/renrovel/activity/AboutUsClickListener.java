/*
 * Opens a web page in a viewer activity when one of AboutUsActivity's three link views is tapped.
 * It maps the tapped view's id to a URI and starts an ACTION_VIEW intent through the owning
 * activity.
 */
package com.renrovel.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {

	final AboutUsActivity aboutUsActivity;

	AboutUsClickListener(AboutUsActivity aboutUsActivity) {
		this.aboutUsActivity = aboutUsActivity;
	}

	@Override
	public final void onClick(View v) {
		Uri uri = null;
		switch (v.getId()) {
		case R.id.lookCompanyLink:
			uri = Uri.parse("http://www.company.example/");
			break;
		case R.id.questionLink:
			uri = Uri.parse("http://www.company.example/");
			break;
		case R.id.cooperateLink:
			uri = Uri.parse("http://www.company.example/");
			break;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		aboutUsActivity.startActivity(intent);
	}
}
