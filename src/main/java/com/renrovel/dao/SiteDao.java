/*
 * Runs subway_site queries through the shared DatabaseManager, building the SQL by concatenation
 * and mapping rows to Site objects, or to a bare order number for getSiteOrder. Text arguments
 * pass through escape, while int arguments go in directly.
 */
package com.renrovel.dao;

import android.content.Context;

import com.renrovel.core.DatabaseManager;

import java.util.List;

public final class SiteDao {
	private DatabaseManager database;

	public SiteDao(Context context) {
		this.database = DatabaseManager.getInstance(context);
	}

	public final int getSiteOrder(int lineId, String siteName) {
		String sql = "select Site_Order from subway_site where Line_Id=" + lineId + " and Site_Name='" + escape(siteName) + "'";
		// The Site_Order of the first row matching both the line and the name is returned.
		return (Integer) database.queryFirst(sql, new SiteOrderRowMapper(this));
	}

	public final List getAllSites() {
		return database.queryList("select * from subway_site", new AllSitesRowMapper(this));
	}

	public final List getSitesByLine(int lineId) {
		String sql = "select * from subway_site where Line_Id = '" + lineId + "'";
		return database.queryList(sql, new LineSitesRowMapper(this));
	}

	public final List getTransferSites(int lineId1, int lineId2) {
		// Rows from both lines are grouped by name, and a name found in more than one row counts
		// as shared, one row per name; if the two ids are equal, this finds only names repeated
		// within that line.
		String sql = "select * from subway_site where Line_Id=" + lineId1 + " or Line_Id=" + lineId2 + " Group By Site_Name Having Count(*) > 1";
		return database.queryList(sql, new SharedSiteRowMapper(this));
	}

	public final List getSitesInRange(int lineId, int orderA, int orderB) {
		// Both between orders are tried so the range works either way: for 5 and 2, between 5 and
		// 2 matches nothing, while between 2 and 5 returns orders 2 to 5.
		String sql = "select * from subway_site where Line_Id=" + lineId + " and (Site_Order between " + orderA + " and " + orderB + " or Site_Order between " + orderB + " and " + orderA + ")";
		return database.queryList(sql, new SiteRangeRowMapper(this));
	}

	public final List getSitesByName(String siteName) {
		String sql = "select * from subway_site where Site_Name = '" + escape(siteName) + "'";
		return database.queryList(sql, new SiteNameRowMapper(this));
	}

	public final List getSitesBetween(int lineId, int orderA, int orderB) {
		// This is the same range as getSitesInRange, sorted to run from orderA toward orderB, so 5
		// and 2 give orders 5, 4, 3, 2.
		String sql = "select * from subway_site where Line_Id=" + lineId + " and (Site_Order between " + orderA + " and " + orderB + " or Site_Order between " + orderB + " and " + orderA + ")"
				+ " order by Site_Order " + (orderA > orderB ? "desc" : "asc");
		return database.queryList(sql, new OrderedSiteRowMapper(this));
	}

	public final List searchSites(String query) {
		// Matches a prefix of the name or its spelling, with the newest id first, so Ren finds
		// every name starting with Ren.
		String sql = "select * from subway_site where Site_Name like '" + escape(query) + "%' or Site_Name_Spell like '" + escape(query) + "%' order by id desc";
		return database.queryList(sql, new SearchSiteRowMapper(this));
	}

	// 转义单引号,避免拼接SQL时被注入
	private static String escape(String value) {
		// Doubling single quotes keeps them inside the literal; a null value becomes the text
		// null.
		return String.valueOf(value).replace("'", "''");
	}
}
