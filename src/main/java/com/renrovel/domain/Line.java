/*
 * Serializable value object for one subway line: its name, start and end stations, first and last
 * service times kept as strings, and a station count. It is passed whole between screens inside
 * Intent extras, which needs Serializable.
 */
package com.renrovel.domain;

import java.io.Serializable;

/**
 * 地铁线路信息
 */
public class Line implements Serializable{

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;
	
	private int id;
	
	private String Line_Name;
	
	private String Line_StartSite;
	
	private String Line_EndSite;
	
	private String Start_time;
	
	private String End_time;
	
	/**
	 * Number of stations on the line; as an int it reads 0 when never set.
	 */
	private int Line_site_Number;

	public String getEnd_time() {
		return End_time;
	}

	public int getId() {
		return id;
	}
	
	public String getLine_EndSite() {
		return Line_EndSite;
	}

	public String getLine_Name() {
		return Line_Name;
	}

	public String getLine_StartSite() {
		return Line_StartSite;
	}

	public int getLine_site_Number() {
		return Line_site_Number;
	}

	public String getStart_time() {
		return Start_time;
	}

	public void setEnd_time(String end_time) {
		End_time = end_time;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setLine_EndSite(String line_EndSite) {
		Line_EndSite = line_EndSite;
	}

	public void setLine_Name(String line_Name) {
		Line_Name = line_Name;
	}

	public void setLine_StartSite(String line_StartSite) {
		Line_StartSite = line_StartSite;
	}

	public void setLine_site_Number(int line_site_Number) {
		Line_site_Number = line_site_Number;
	}

	public void setStart_time(String start_time) {
		Start_time = start_time;
	}

	@Override
	public String toString() {
		// The text still labels itself SubwayLine and lists every field in declaration order.
		return "SubwayLine [id=" + id + ", Line_Name=" + Line_Name
				+ ", Line_StartSite="+Line_StartSite+ ", Line_EndSite=" + Line_EndSite
				+ ", Start_time=" + Start_time + ", End_time=" + End_time
				+ ", Line_site_Number=" + Line_site_Number + "]";
	}
	
}
