/*
 * Runs the subway map screen: a title bar and a custom map surface are stacked vertically, then a
 * search panel, a station popup and a bottom menu are added on top as extra content views. Zoom,
 * pan, touch and route state sits in package-visible fields that the static helpers and other
 * classes given this activity can change directly. showPopup, called with a station, opens the
 * popup, whose buttons pick the start or end station; the search button then fills routeSites from
 * the site database and sets routeReady. Menu buttons open other screens or change the scale, and
 * the back key closes the search panel before a double press exits.
 */
package com.renrovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.c_2;
import com.renrovel.dao.SiteDao;
import com.renrovel.domain.Site;
import com.renrovel.util.AppMetaData;
import com.renrovel.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * never exits.
	 */
	private long		lastBackPressTime	= 0;
	/**
	 * Window in milliseconds within which a second back press leaves the screen.
	 */
	private static long	exitIntervalMillis	= 2000;
	
	LinearLayout		menuLayout;				// 菜单布局
	private LinearLayout	zoomLayout;			//缩放布局
	private RelativeLayout			bottomLayout;			//底部布局
	
	private View				popupInfoView;			// 点击站点弹出菜单的布局
	private Button			popupTitleButton;		// 点击站点弹出菜单的按钮
	
	private View			searchPanel;			// 到这里到那里的对话框视图
	private TextView			startPointView;			// 起点
	private TextView			endPointView;			// 目的地
	
	Site				startSite;						// 起始站点
	Site				endSite;
	private SiteDao			database;
	
	/**
	 * Pan offsets of the map in pixels, changed by applyDragOffset.
	 */
	float				offsetX				= 0f;
	/**
	 * Amount the scale changes per zoom button press.
	 */
	private final float	zoomStep			= 0.2f;
	float				offsetY				= 0f;
	
	Point				downPoint			= new Point();
	Point				lastPoint			= new Point();
	float				deltaX, deltaY;
	int					viewWidth;				// 地图视图宽度
	int					viewHeight;				// 地图视图高度
	int					poiWidth;				// 站点图标宽度
	int					poiHeight;				// 站点图标高度
	List sites = new ArrayList();					// 站点
	
	Bitmap			bitmap;					// 地图整图
	int					bitmapWidth;			// 地图图片宽度
	int					bitmapHeight;			// 地图图片高度
	
	float				scale				= 1.0f;	// 默认比例
	float				maxScale			= 2.5f;	// 放大比例
	float				lastFittingScale			= 0.0f;
	
	private final int	dragThreshold		= 10;	// 移动最小距离
	
	/**
	 * Replaced with a fresh list on each route search before being filled, so stations from an
	 * earlier route never carry over.
	 */
	List routeSites = new ArrayList();		// 要显示的站点
	boolean				routeReady			= false;	// 标记线路是否存在
	boolean				isPinching			= false;	// 标记是否正在双指缩放
	boolean				isFirstMove			= true;
	
	/** 标记已不是第一次移动 */
	static void stopFirstMove(MainActivity activity) {
		activity.isFirstMove = false;
	}
	
	/** 根据两次触摸点的差值移动地图偏移量 */
	static void applyDragOffset(MainActivity activity) {
		// Subtracts the later point from the earlier one, so the offset follows the finger: down
		// at x=100 and last at x=130 gives deltaX -30, and offsetX grows by 30.
		activity.deltaX = activity.downPoint.x - activity.lastPoint.x;
		activity.deltaY = activity.downPoint.y - activity.lastPoint.y;
		activity.offsetX -= activity.deltaX;
		activity.offsetY -= activity.deltaY;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// With a null intent nothing is handled and the super call is skipped as well.
		if (intent != null) {
			switch (requestCode) {
			// Request code 3 matches the startActivityForResult call made for the settings button;
			// this case has no break but is the last one, so nothing falls through.
			case 3: // 设置菜单
				// 是否显示地图缩放按钮
				if (intent.hasExtra("isShowZoom")) {
					// The extra is read only when present, so a result without it leaves the zoom
					// buttons as they were.
					if (intent.getBooleanExtra("isShowZoom", false)) {
						zoomLayout.setVisibility(View.VISIBLE);
					} else {
						zoomLayout.setVisibility(View.GONE);
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		Site site;
		int i;
		switch (view.getId()) {
		// 搜索
		case R.id.searchButton:
			intent = new Intent(this, SearchSubwayActivity.class);
			startActivity(intent);
			break;
		// 设置
		case R.id.settingButton:
			intent = new Intent(this, SettingsActivity.class);
			startActivityForResult(intent, 3);
			break;
		// 微博
		case R.id.weiboButton:
			intent = new Intent(this,SharedActivity.class);
			startActivity(intent);
			break;
		// More
		case R.id.moreButton:
			intent = new Intent(this, MoreActivity.class);
			startActivity(intent);
			break;
		// 缩小
		case R.id.zoomoutButton:
			// Zooming out is refused when the view's width or height would exceed the shrunken
			// bitmap. For example, a width of 1000 at scale 1.0 gives a limit of 800.
			if (viewWidth > bitmapWidth * (scale - zoomStep) || viewHeight > bitmapHeight * (scale - zoomStep)) {
				return;
			}
			
			scale -= zoomStep;
			break;
		// 放大
		case R.id.zoominButton:
			// Zooming in stops at maxScale, as a pinch does.
			scale = Math.min(scale + zoomStep, maxScale);
			break;
		// 定位
		case R.id.locationButton:
			intent = new Intent(this, BaiduLocationActivity.class);
			startActivity(intent);
			break;
		// 菜单
		case R.id.menuButton:
			toggleMenu();
			break;
		// 设为起点
		case R.id.start_pop_btn:
			// The popup button's tag holds the station most recently passed to showPopup.
			site = (Site) popupTitleButton.getTag();
			startPointView.setText(site.getSiteName());
			popupInfoView.setVisibility(View.GONE);
			searchPanel.setVisibility(View.VISIBLE);
			startSite = site;
			routeReady = false; // 线路改变，则需要重新搜索线路
			break;
		// 设为终点
		case R.id.end_pop_btn:
			site = (Site) popupTitleButton.getTag();
			endPointView.setText(site.getSiteName());
			popupInfoView.setVisibility(View.GONE);
			searchPanel.setVisibility(View.VISIBLE);
			endSite = site;
			routeReady = false; // 线路改变，则需要重新搜索线路
			break;
		// 搜索线路
		case R.id.search_map_btn:
			// Each of these three checks shows a toast and breaks out early, leaving routeSites
			// and routeReady as they were.
			if (startSite == null) {
				Toast.makeText(this, "起点不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (endSite == null) {
				Toast.makeText(this, "终点不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			if (startSite.getId() == endSite.getId()) {
				Toast.makeText(this, "站点不能相同", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// 选取出经过的站点
			routeSites = new ArrayList();
			// 起点站与终点站在同一条线路
			if (startSite.getLineId() == endSite.getLineId()) {
				// The start and end orders are passed as given, so the direction of the returned
				// list is left to getSitesBetween.
				List sites = database.getSitesBetween(startSite.getLineId(), startSite.getSiteOrder(), endSite.getSiteOrder());
				routeSites.addAll(sites);
				routeReady = true;
			}
			// 要经过某个换乘站点
			else {
				// For each transfer station two segments are appended: the start line from the
				// start station to the transfer, then the end line from the end station to the
				// transfer. With two transfer stations the loop appends four segments, so
				// routeSites can hold stations from more than one candidate route.
				List transfer = database.getTransferSites(startSite.getLineId(), endSite.getLineId());
				for (i = 0; i < transfer.size(); i++) {
					Site t = (Site) transfer.get(i);
					// The transfer station's order is looked up by its name on each line, so the
					// transfer is matched across the two lines by name.
					int end = database.getSiteOrder(startSite.getLineId(), t.getSiteName());
					List subList = database.getSitesBetween(startSite.getLineId(), startSite.getSiteOrder(), end);
					routeSites.addAll(subList);
					
					end = database.getSiteOrder(endSite.getLineId(), t.getSiteName());
					subList = database.getSitesBetween(endSite.getLineId(), endSite.getSiteOrder(), end);
					routeSites.addAll(subList);
				}
				
				// routeReady is set even when no transfer station is found and routeSites stays
				// empty.
				routeReady = true;
			}
			
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题栏
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		
		// 主界面标题
		View titleLayout = mInflater.inflate(R.layout.main_title, null);
		content.addView(titleLayout);
		
		// 主体地图
		content.addView(new MapSurfaceView(this, this));
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// addContentView stacks each later view over earlier ones, so the search panel, popup and
		// menu are drawn on top of the map.
		addContentView(content, contentParams);
		
		// 搜索及重设按钮
		searchPanel = mInflater.inflate(R.layout.main_top_search, null);
		startPointView = (TextView) searchPanel.findViewById(R.id.start_map_view);
		endPointView = (TextView) searchPanel.findViewById(R.id.end_map_view);
		searchPanel.findViewById(R.id.search_map_btn).setOnClickListener(this);
		RelativeLayout.LayoutParams searchPanelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		addContentView(searchPanel, searchPanelParams);
		
		// 点击站点时显示的菜单
		popupInfoView = mInflater.inflate(R.layout.main_pop_info, null);
		popupTitleButton = (Button) popupInfoView.findViewById(R.id.main_pop_title_button);
		popupInfoView.findViewById(R.id.start_pop_btn).setOnClickListener(this);
		popupInfoView.findViewById(R.id.end_pop_btn).setOnClickListener(this);
		RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		addContentView(popupInfoView, popupParams);
		// The title button also uses this listener, but onClick has no case for its id, so tapping
		// it changes nothing.
		popupTitleButton.setOnClickListener(this);
		
		// 底部菜单
		RelativeLayout menuViewLayout = (RelativeLayout) mInflater.inflate(R.layout.main_menus, null);
		menuLayout = (LinearLayout) menuViewLayout.findViewById(R.id.menuLinearLayout);
		bottomLayout = (RelativeLayout) menuViewLayout.findViewById(R.id.bottomLayout);
		zoomLayout = (LinearLayout) menuViewLayout.findViewById(R.id.zoomLayout);
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addContentView(menuViewLayout, menuParams);
		// 初始化隐藏菜单
		menuLayout.setVisibility(View.GONE);
		// 为菜单按钮和菜单项添加监听器
		menuViewLayout.findViewById(R.id.locationButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.locationButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.menuButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.menuButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.zoomoutButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.zoomoutButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.zoominButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.zoominButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.searchButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.searchButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.settingButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.settingButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.weiboButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.weiboButton).setOnTouchListener(this);
		menuViewLayout.findViewById(R.id.moreButton).setOnClickListener(this);
		menuViewLayout.findViewById(R.id.moreButton).setOnTouchListener(this);
		
		//根据设置  初始化按扭
		if(SessionPrefs.getFlag(this, "isZoomButton")){
			zoomLayout.setVisibility(View.VISIBLE);
		}else{
			zoomLayout.setVisibility(View.GONE);
		}

		// 初始化推送
		c_2.a(getApplicationContext(), AppMetaData.readMetaData(this, "api_key"));
		// 站点与线路数据
		database = new SiteDao(this);
		// Sites are loaded once, when the screen is created.
		sites = database.getAllSites();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A first back press only closes the search panel and clears both chosen stations and
			// the route. The key is consumed without exiting.
			if (searchPanel.isShown()) {
				searchPanel.setVisibility(View.GONE);
				
				startSite = null;
				endSite = null;
				routeReady = false;
				startPointView.setText("");
				endPointView.setText("");
				return true;
			}
			
			// 再点返回退出
			long currentTime = System.currentTimeMillis();
			// A press 1500 ms after the toast leaves the screen since 1500 < 2000; one 2500 ms
			// after shows the toast again and restarts the window.
			if (currentTime - lastBackPressTime < exitIntervalMillis) {
				// super.onBackPressed finishes the activity the usual way.
				super.onBackPressed();
				
			} else {
				lastBackPressTime = currentTime;
				Toast.makeText(this, R.string.common_repeat_exit, Toast.LENGTH_SHORT).show();
				return true;
			}
			return true;
		case KeyEvent.KEYCODE_MENU:
			// The menu key toggles the bottom menu just as the menu button does.
			toggleMenu();
			return true;
		}
		
		// Keys not handled above go on to the system, so volume and the like still work.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The view is cast, so only ImageView buttons may be registered here; alpha 100 of 255
		// dims the button while pressed and ACTION_UP restores it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView) view).setAlpha(100);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			((ImageView) view).setAlpha(255);
		}
		
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
	
	/** 切换菜单的显示状态 */
	private void toggleMenu() {
		TranslateAnimation animation;
		// 隐藏
		if (menuLayout.isShown()) {
			// The menu's height over the bottom layout's height gives the slide distance relative
			// to that layout: a 120 px menu in a 200 px layout slides by 0.6 of it, exactly the
			// menu's height.
			float h = (float) menuLayout.getHeight() / bottomLayout.getHeight();
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, h);
			animation.setDuration(200);
			
			bottomLayout.startAnimation(animation);
			// menuLayout stays visible here; this method never sets it GONE, so hiding it rests on
			// the listener run when the animation ends.
			animation.setAnimationListener(new HideAnimationListener(this));
		}
		// 显示
		else {
			// Made visible first, since a GONE view is not laid out and has no height.
			menuLayout.setVisibility(View.VISIBLE);
			// On the very first show the menu has not been measured yet, so its height is 0 and it
			// appears without the slide.
			if (menuLayout.getMeasuredHeight() != 0) {
				float h = (float) menuLayout.getHeight() / bottomLayout.getHeight();
				animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, h, Animation.RELATIVE_TO_SELF, 0);
				animation.setDuration(200);
				bottomLayout.startAnimation(animation);
			}
		}
	}
	
	/**
	 * 隐藏站点pop框
	 */
	public final void hidePopup() {
		popupInfoView.setVisibility(View.GONE);
	}
	
	/**
	 * 显示站点
	 * 
	 * @param site
	 */
	public final void showPopup(Site site) {
		// The station is kept as the title button's tag so the start and end buttons in onClick
		// can read it back.
		popupInfoView.setVisibility(View.VISIBLE);
		popupTitleButton.setText(site.getSiteName());
		popupTitleButton.setTag(site);
	}
}
