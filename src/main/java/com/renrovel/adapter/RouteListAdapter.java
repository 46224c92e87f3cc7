/*
 * Each row joins a Line's name, its start and end stations and its station count, as in 3号线  西直门 -
 * 北京南站  5站; a null field prints as the text null.
 */
package com.renrovel.adapter;

import android.content.Context;

import com.renrovel.domain.Line;

import java.util.List;

/**
 * 所有线路：线路名、起止站与站数
 */
public final class RouteListAdapter extends TextRowAdapter {

	public RouteListAdapter(Context context, List lines) {
		super(context, lines);
	}

	@Override
	final String rowText(Object item) {
		Line line = (Line) item;
		return line.getLine_Name() + "  " + line.getLine_StartSite() + " - " + line.getLine_EndSite() + "  " + line.getLine_site_Number() + "站";
	}
}
