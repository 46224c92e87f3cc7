/*
 * Serializable station record holding its line id, display name, pinyin spelling, order on its
 * line and x/y coordinates. Its natural order compares the pinyin spelling, which SiteIndexer
 * sorts by. A siteOrder of -1 marks a synthetic letter-header row rather than a real station.
 */
package com.renrovel.domain;

import java.io.Serializable;

/**
 * 站点信息，按站点名拼音排序。
 */
public class Site  implements Serializable,Comparable<Site>{

	private static final long serialVersionUID = 1L;

	private int id;

	private int lineId;
	
	private String siteName;
	
	private String siteNameSpell;//站点名拼音
	
	//为 -1 时表示字母索引项
	private int siteOrder;
	
	private int x;
	
	private int y;
	
	@Override
	public int compareTo(Site another) {
		// Plain String comparison, so case matters and a null spelling on either side throws
		// NullPointerException. Letter rows carry an empty spelling but are never sorted, since
		// SiteIndexer adds them after sorting.
		return this.siteNameSpell.compareTo(another.getSiteNameSpell());
	}

	public int getId() {
		return id;
	}

	public int getLineId() {
		return lineId;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSiteNameSpell() {
		return siteNameSpell;
	}

	public int getSiteOrder() {
		return siteOrder;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setSiteNameSpell(String siteNameSpell) {
		this.siteNameSpell = siteNameSpell;
	}

	public void setSiteOrder(int siteOrder) {
		this.siteOrder = siteOrder;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
	@Override
	public String toString() {
		return "Site [id=" + id + ", lineId=" + lineId + ", siteName="
				+ siteName + ", siteNameSpell=" + siteNameSpell
				+ ", siteOrder=" + siteOrder + ", x=" + x + ", y=" + y + "]";
	}
	
}
