package com.renrovel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class MoreActivity extends Activity {
	
	/** 关于我们  */
	private LinearLayout	aboutUsLayout1;
	
	/** 问题建议  */
	private LinearLayout	aboutUsLayout2;
	
	/**推送公告*/
	private LinearLayout	aboutUsLayout3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);	  //不显示标题栏 
		setContentView(R.layout.more);
		
		// These ids must exist in R.layout.more. Otherwise findViewById returns null and setting
		// the listener throws.
		aboutUsLayout1 = (LinearLayout) this.findViewById(R.id.about_us_layout1);
		aboutUsLayout2 = (LinearLayout) this.findViewById(R.id.about_us_layout2);
		aboutUsLayout3 = (LinearLayout) this.findViewById(R.id.about_us_layout3);
		
		aboutUsLayout1.setOnClickListener(new OpenAboutUsListener(this));
		aboutUsLayout2.setOnClickListener(new QuestionEntryListener(this));
		aboutUsLayout3.setOnClickListener(new OpenPushNoticeListener(this));
	}
}
