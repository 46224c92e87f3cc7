/*
 * Returns only the first column of the row as an Integer, for the single-column Site_Order query
 * in SiteDao.getSiteOrder.
 */
package com.renrovel.dao;

import android.database.Cursor;

import com.renrovel.core.RowMapper;

final class SiteOrderRowMapper implements RowMapper {
	final SiteDao dao;

	SiteOrderRowMapper(SiteDao siteDao) {
		this.dao = siteDao;
	}

	@Override
	public final Object mapRow(Cursor cursor) {
		return cursor.getInt(0);
	}
}
