/*
 * Pairs a line id with the list of sites ridden on that line. Both are plain get/set properties,
 * and the raw List leaves its element type unchecked. The getter returns the stored list itself.
 */
package com.renrovel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Serializes only if the stored list and its elements are Serializable.
 */
public class RouteSegment implements Serializable{

	private static final long serialVersionUID = 1L;

	private int lineId;
	
	private List sitelist;
	
	

	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public RouteSegment(int lineId, List sitelist) {
		this.lineId = lineId;
		this.sitelist = sitelist;
	}

	public int getLineId() {
		return lineId;
	}

	public List getSitelist() {
		return sitelist;
	}

	public void setLineId(int lineId) {
		this.lineId = lineId;
	}

	public void setSitelist(List sitelist) {
		this.sitelist = sitelist;
	}

	
	
}
