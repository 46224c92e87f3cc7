/*
 * Builds a Site from one row of SiteDao.getTransferSites, reading columns by position 0 to 6; a
 * change to subway_site's column order would shift every field.
 */
package com.renrovel.dao;

import android.database.Cursor;

import com.renrovel.core.RowMapper;
import com.renrovel.domain.Site;

final class SharedSiteRowMapper implements RowMapper {
	final SiteDao dao;

	SharedSiteRowMapper(SiteDao siteDao) {
		this.dao = siteDao;
	}

	@Override
	public final Object mapRow(Cursor cursor) {
		Site site = new Site();
		site.setId(cursor.getInt(0));
		site.setLineId(cursor.getInt(1));
		site.setSiteName(cursor.getString(2));
		site.setSiteNameSpell(cursor.getString(3));
		site.setSiteOrder(cursor.getInt(4));
		site.setX(cursor.getInt(5));
		site.setY(cursor.getInt(6));
		return site;
	}
}
