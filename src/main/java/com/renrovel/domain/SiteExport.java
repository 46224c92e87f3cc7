/*
 * Plain holder for one station exit's name, location and bus connections, with a no-argument
 * constructor and one that sets all three fields. Unlike Line and Site it is not Serializable.
 */
package com.renrovel.domain;

/**
 * 
 * 作用于出口的界面显示
 *
 */
public class SiteExport {

	private String exportName;
	
	private String exportLocal;
	
	private String exportBus;

	public SiteExport() {
	}
	
	public SiteExport(String exportName, String exportLocal, String exportBus) {
		this.exportName = exportName;
		this.exportLocal = exportLocal;
		this.exportBus = exportBus;
	}

	public String getExportBus() {
		return exportBus;
	}

	public String getExportLocal() {
		return exportLocal;
	}

	public String getExportName() {
		return exportName;
	}

	public void setExportBus(String exportBus) {
		this.exportBus = exportBus;
	}

	public void setExportLocal(String exportLocal) {
		this.exportLocal = exportLocal;
	}

	public void setExportName(String exportName) {
		this.exportName = exportName;
	}
}
