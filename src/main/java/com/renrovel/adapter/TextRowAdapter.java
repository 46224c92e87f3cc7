/*
 * getView builds a fresh black TextView for each position, vertically centred and at least 80
 * pixels tall, ignoring convertView. Its text is rowText(getItem(position)), so subclasses supply
 * only rowText.
 */
package com.renrovel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Builds each row in code, one TextView, the way activity/SiteListAdapter does.
 */
abstract class TextRowAdapter extends ArrayAdapter {

	TextRowAdapter(Context context, List items) {
		// Resource id -1 is never used, because getView builds every row itself.
		super(context, -1, items);
	}

	/** 列表项显示的文字 */
	abstract String rowText(Object item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = new TextView(getContext());
		textView.setMinHeight(80);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(Color.BLACK);
		// Subclasses cast the item to their own type, so a list holding any other type throws
		// ClassCastException when that row is drawn.
		textView.setText(rowText(getItem(position)));
		return textView;
	}
}
