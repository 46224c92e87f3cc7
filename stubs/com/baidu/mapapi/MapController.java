// Stand-in for the Baidu map SDK's map controller; it keeps the zoom level and centre the app
// sets (read back through MapView.getZoomLevel() and MapView.getMapCenter()).
package com.baidu.mapapi;

public class MapController {
	int zoom;
	GeoPoint center;

	MapController() {
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}
}
