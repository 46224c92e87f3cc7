// Stand-in for the Baidu map SDK's map view. It is a plain android.view.View (the map renderer
// is not rebuilt) that keeps its overlays and, through its controller, the zoom
// level and centre; getZoomLevel() and getMapCenter() let tests observe them.
package com.baidu.mapapi;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController();
	private final List<Object> overlays = new ArrayList<>();

	public MapView(Context context) {
		super(context);
	}

	/** The renderer's zoom controls are not rebuilt. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void setDrawOverlayWhenZooming(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	/** The overlays drawn over the map, in drawing order. */
	public List<Object> getOverlays() {
		return overlays;
	}

	/** For tests: the zoom level last set through the controller. */
	public int getZoomLevel() {
		return controller.zoom;
	}

	/** For tests: the centre last set through the controller, or null. */
	public GeoPoint getMapCenter() {
		return controller.center;
	}
}
