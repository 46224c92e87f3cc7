/*
 * Each row joins a Line's name with its first and last train times, two spaces apart; the station
 * details test expects, for example, 1号线  首班 05:10  末班 23:15.
 */
package com.renrovel.adapter;

import android.content.Context;

import com.renrovel.domain.Line;

import java.util.List;

/**
 * 经过某站点的线路：线路名与首末班车时间
 */
public final class LineListAdapter extends TextRowAdapter {

	public LineListAdapter(Context context, List lines) {
		super(context, lines);
	}

	@Override
	final String rowText(Object item) {
		Line line = (Line) item;
		return line.getLine_Name() + "  首班 " + line.getStart_time() + "  末班 " + line.getEnd_time();
	}
}
