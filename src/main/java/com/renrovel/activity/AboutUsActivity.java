/*
 * Shows the about-us screen without a title bar and sends clicks on its three link texts to one
 * shared listener built with this activity.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	
	/**看看公司*/
	private TextView	lookCompanyLink;
	
	/**问题反馈*/
	private TextView	questionLink;
	
	/**合作伙伴*/
	private TextView	cooperateLink;
	
	/**单击回调*/
	private View.OnClickListener clickListener = new AboutUsClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	  //不显示标题栏 
		// The layout is set only after the window feature request, since Android rejects feature
		// requests once content has been added.
		setContentView(R.layout.about_us);
		
		// findViewById returns null for an id absent from the inflated layout, so these ids must
		// exist in about_us.
		lookCompanyLink = (TextView) this.findViewById(R.id.lookCompanyLink);
		questionLink = (TextView) this.findViewById(R.id.questionLink);
		cooperateLink = (TextView) this.findViewById(R.id.cooperateLink);
		
		// All three links share the single listener created with the field, so any per-link
		// behaviour lives in that listener.
		lookCompanyLink.setOnClickListener(clickListener);
		questionLink.setOnClickListener(clickListener);
		cooperateLink.setOnClickListener(clickListener);
	}
}
