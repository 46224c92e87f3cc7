/*
 * Shows a full-screen map that follows the device. onCreate initialises and starts the map
 * manager, binds this activity to it, turns on two location providers and registers itself for
 * updates. Each update recenters the map, while an overlay draws the current position. Updates and
 * the manager are stopped in onPause and onStop and restarted in onResume, and onDestroy releases
 * the manager, which is the shared state every lifecycle method touches.
 */
package com.renrovel.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.Window;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

/**
 * 结合定位SDK实现定位，并使用MyLocationOverlay绘制定位位置
 */
public class BaiduLocationActivity extends MapActivity implements LocationListener {
	/**
	 * MapView 是地图主控件
	 */
	private MapView mapView;

	/**
	 * 用MyLocationOverlay覆盖物来绘制当前定位信息
	 */
	private MyLocationOverlay locationOverlay = null;

	/**
	 * 用MKLocationManager获取手机位置信息
	 */
	private MKLocationManager locationManager = null;

	/**
	 * Created in onCreate and set to null in onDestroy; the other lifecycle methods use it in
	 * between.
	 */
	private BMapManager mapManager;

	// 百度地图的APIKey
	private final String	apiKey	= "YOUR_BAIDU_MAP_API_KEY";

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mapView = new MapView(this);
		setContentView(mapView);

		// 使用地图sdk前需先初始化BMapManager. BMapManager是全局的，可为多个MapView共用
		mapManager = new BMapManager(this);
		mapManager.init(apiKey, new BaiduGeneralListener(this, (byte) 0));
		// 如果BMapManager没有初始化则初始化BMapManager
		super.initMapActivity(mapManager);
		// 需要使用mkLocationManager，需要start BMapManger
		mapManager.start();

		mapView.setClickable(true);
		mapView.setEnabled(true);
		mapView.setBuiltInZoomControls(true);
		// Keeps overlays, including the location marker, drawn while a zoom gesture is in
		// progress.
		mapView.setDrawOverlayWhenZooming(true);
		mapView.getController().setZoom(15);

		// MKLocationManager是百度sdk提供用来获取地理位置相关信息的接口
		locationManager = mapManager.getLocationManager();
		// 注册定位事件,接收定位通知须实现 LocationListener
		locationManager.enableProvider(0);
		locationManager.enableProvider(1);
		// Registering this activity routes each location fix to onLocationChanged, which recenters
		// the map.
		locationManager.requestLocationUpdates(this);

		// 在地图上显示当前位置
		locationOverlay = new MyLocationOverlay(this, mapView);
		// enableMyLocation lets the overlay track the position; adding it to the map's overlay
		// list is what puts it on screen.
		locationOverlay.enableMyLocation();
		mapView.getOverlays().add(locationOverlay);
	}

	@Override
	protected void onDestroy() {
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and truncated: a
			// latitude of 39.915 becomes 39915000.
			GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
			mapView.getController().setCenter(point);
		}
	}

	@Override
	protected void onPause() {
		mapManager.getLocationManager().removeUpdates(this);
		// 如果BMapManager没有销毁则停止BMapManager
		if (mapManager != null) {
			mapManager.stop();
		}
		super.onPause();
	}

	/**
	 * Restarts the manager and re-registers for updates that onPause or onStop removed, so
	 * tracking resumes when the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mapManager != null) {
			mapManager.start();
		}
		locationManager.requestLocationUpdates(this);
	}

	@Override
	protected void onStop() {
		mapManager.getLocationManager().removeUpdates(this);
		if (mapManager != null) {
			mapManager.stop();
		}
		super.onStop();
	}

}
