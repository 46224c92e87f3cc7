/*
 * Shows each Site in the dialog's list as a plain text row with its name, at the same positions
 * the click listener later uses to read that list.
 */
package com.renrovel.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renrovel.domain.Site;

import java.util.List;

final class SiteListAdapter extends ArrayAdapter {
	final SiteListDialog dialog;
	public SiteListAdapter(SiteListDialog dialog, Context context, List items) {
		// The -1 layout resource is never inflated, because getView builds every row itself.
		super(context, -1, items);
		this.dialog = dialog;
	}
	
	public final View getView(int index, View convertView, ViewGroup parent) {
		// A new TextView is built on each call and convertView is not reused; the height of 80 is
		// in pixels.
		TextView textView = new TextView(dialog.context);
		textView.setHeight(80);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		// Every item must be a Site, or this cast throws ClassCastException.
		textView.setText(((Site) this.getItem(index)).getSiteName());
		return textView;
	}
}
