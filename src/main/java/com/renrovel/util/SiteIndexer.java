/*
 * Builds the station tab's list. Stations come from SiteDao and are sorted by pinyin spelling, and
 * a synthetic letter row is inserted before each run of stations sharing a first letter. The full
 * list and a search result go through the same steps, and the last fetched raw list stays in the
 * sites field.
 */
package com.renrovel.util;

import android.content.Context;

import com.renrovel.dao.SiteDao;
import com.renrovel.domain.Site;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 将站点按拼音排序，并在每个首字母前插入一个字母索引项。
 */
public final class SiteIndexer {

	private List sites;
	private Context context;
	
	public SiteIndexer(Context context){
		this.context = context;
	}
	/**
	 * 返回一个对所有站点排序的，加索引的站点集合。
	 */
	public final List getIndexedSites(){
		List indexedSites = new LinkedList();
		sites = new SiteDao(context).getAllSites();
		
		// 对站点们进行排序！
		Collections.sort(sites);
		
		// 临时的对比变量
		char current = '\n';
		// Because current starts as a newline, the first station opens a group unless its spelling
		// itself begins with one.
		for (int i = 0; i < sites.size(); i++) {
			Site site = (Site)sites.get(i);
			// A station with an empty spelling throws StringIndexOutOfBoundsException here.
			char newChar = site.getSiteNameSpell().charAt(0);//根据拼音首字母来进行比较，进行索引的
			// Spellings anding, beijing and baiwan sort to anding, baiwan, beijing and yield A,
			// anding, B, baiwan, beijing. Letters are compared as chars, so b and B start separate
			// groups, though both display as B.
			if (newChar != current) {
				current = newChar;
				
				Site newSite = new Site();
				newSite.setId(0);
				newSite.setLineId(0);
				newSite.setSiteName(String.valueOf(newChar).toUpperCase());//索引显示中的字母转换成大写显示
				newSite.setSiteNameSpell("");
				newSite.setSiteOrder(-1);//siteOrder=-1，意味着这个站点是索引中的，而不是一级站点中的站点了
				newSite.setX(0);
				newSite.setY(0);
				
				indexedSites.add(newSite);
				indexedSites.add(site);
			}else {
				indexedSites.add(site);
			}
		}
		
		//以下是测试代码
		for (int i = 0; i < indexedSites.size(); i++) {
			System.out.println(indexedSites.get(i));
		}
		return indexedSites;
	}
	/**
	 * 返回符合搜索条件的站点，排序并加索引。
	 */
	public final List searchIndexedSites(String search){
		List indexedSites = new LinkedList();		
		// Applies the same grouping as getIndexedSites to the search result; an empty result gives
		// an empty list with no letter rows.
		sites = new SiteDao(context).searchSites(search);
		
		// 对站点们进行排序！
		Collections.sort(sites);
		
		// 临时的对比变量
		char current = '\n';
		for (int i = 0; i < sites.size(); i++) {
			Site site = (Site)sites.get(i);
			char newChar = site.getSiteNameSpell().charAt(0);
			if (newChar != current) {
				current = newChar;
				
				Site newSite = new Site();
				newSite.setId(0);
				newSite.setLineId(0);
				newSite.setSiteName(String.valueOf(newChar).toUpperCase());//索引显示中的字母转换成大写显示
				newSite.setSiteNameSpell("");
				newSite.setSiteOrder(-1);//siteOrder=-1，意味着这个站点是索引中的，而不是一级站点中的站点了
				newSite.setX(0);
				newSite.setY(0);
				
				indexedSites.add(newSite);
				indexedSites.add(site);
			}else {
				indexedSites.add(site);
			}
		}
		
		return indexedSites;
	}
}
