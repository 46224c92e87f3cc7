/*
 * Each row joins a SiteExport's name, location and bus text, two spaces apart; the station details
 * test expects one such row for each exit.
 */
package com.renrovel.adapter;

import android.content.Context;

import com.renrovel.domain.SiteExport;

import java.util.List;

/**
 * 站点出口：出口名、位置与公交
 */
public final class SiteExportListAdapter extends TextRowAdapter {

	public SiteExportListAdapter(Context context, List exports) {
		super(context, exports);
	}

	@Override
	final String rowText(Object item) {
		SiteExport export = (SiteExport) item;
		return export.getExportName() + "  " + export.getExportLocal() + "  " + export.getExportBus();
	}
}
