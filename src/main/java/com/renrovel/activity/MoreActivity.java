/*
 * Shows the More screen without a title bar and gives each of its three rows its own click
 * listener, each built with this activity.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class MoreActivity extends Activity {
	
	/** 关于我们  */
	private LinearLayout	aboutUsLayout;
	
	/** 问题建议  */
	private LinearLayout	questionLayout;
	
	/**推送公告*/
	private LinearLayout	pushNoticeLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	  //不显示标题栏 
		setContentView(R.layout.more);
		
		// The three rows use about_us_layout ids numbered 1 to 3, which the fields map to about
		// us, questions and push notices in that order.
		aboutUsLayout = (LinearLayout) this.findViewById(R.id.about_us_layout1);
		questionLayout = (LinearLayout) this.findViewById(R.id.about_us_layout2);
		pushNoticeLayout = (LinearLayout) this.findViewById(R.id.about_us_layout3);
		
		aboutUsLayout.setOnClickListener(new OpenAboutUsListener(this));
		questionLayout.setOnClickListener(new QuestionEntryListener(this));
		pushNoticeLayout.setOnClickListener(new OpenPushNoticeListener(this));
	}
}
