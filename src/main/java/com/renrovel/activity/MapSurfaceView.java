/*
 * Draws a pannable, pinch-zoomable map bitmap with route markers on a SurfaceView from a
 * background thread, and turns touches into site taps, drags and zoom. The view keeps almost no
 * map state of its own: scale, offsets, view and bitmap sizes, touch points and site lists live on
 * MainActivity. The touch handler writes them on the UI thread, and the draw loop reads them each
 * frame and then sleeps 60 ms. surfaceCreated must run before drawing: it records the view size,
 * sets the first fill scale and starts the loop, and surfaceDestroyed ends it.
 */
package com.renrovel.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renrovel.domain.Site;

final class MapSurfaceView extends SurfaceView
  implements SurfaceHolder.Callback, Runnable
{
	
	final MainActivity activity;
	private Canvas canvas;

	/**
	 * Pivot for canvas scaling when no pinch is active; it is never reassigned in this class, so
	 * that zoom is anchored at the top-left corner.
	 */
	private int scalePivotX = 0;

	private int scalePivotY = 0;

	/**
	 * Loop flag for run: set true in surfaceCreated before the thread starts and false in
	 * surfaceDestroyed.
	 */
	private boolean running = false;

	private SurfaceHolder holder;

	private Thread drawThread;

	private Paint paint;

	/**
	 * True until the first two-finger move of a gesture records initialPinchDistance; ACTION_UP
	 * sets it true again.
	 */
	private boolean pinchReady = true;

	private float pinchDistance;

	/**
	 * Finger spacing in pixels measured on the first two-finger move of a pinch; later moves
	 * divide by it.
	 */
	private float initialPinchDistance;

	private Bitmap busBitmap;

	private Bitmap endBitmap;

	private Bitmap poiBitmap;

	private Bitmap startBitmap;

	/**
	 * Decodes the map and marker bitmaps once and publishes the map and marker sizes to the
	 * activity, where the touch and fit logic read them; the second activity argument serves only
	 * as the view's context.
	 */
	public MapSurfaceView(MainActivity activity, MainActivity context) {
		super(context);
		this.activity = activity;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.holder = getHolder();
		this.holder.addCallback(this);

		activity.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.map);
		this.poiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi);
		this.busBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi_search_bus);
		this.startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi_search_start);
		this.endBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poi_search_end);
		activity.bitmapWidth = activity.bitmap.getWidth();
		activity.bitmapHeight = activity.bitmap.getHeight();
		activity.poiWidth = this.poiBitmap.getWidth();
		activity.poiHeight = this.poiBitmap.getHeight();
	}

	public final boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			try {
				activity.downPoint.set(x, y);
				activity.lastPoint.set(x, y);
				boolean found = false;
				// show the popup of the first site hit by the touch, otherwise hide it
				for (int index = 0; index < activity.sites.size(); index++) {
					Site site = (Site)activity.sites.get(index);
					// The hit box is 70 by 30 map units centred on the site, scaled to screen
					// pixels; e.g. a site at (100, 50) with scale 2 gives the box (130, 70) to
					// (270, 130).
					Rect rect = new Rect((int)(this.activity.scale * (site.getX() - 35)), (int)(this.activity.scale * (site.getY() - 15)), (int)(this.activity.scale * (site.getX() + 35)), (int)(this.activity.scale * (site.getY() + 15)));
					// Offsets are in map units and are clamped to zero or below on ACTION_UP, so
					// their magnitude times scale is the pan in pixels that is added back to map
					// the touch into scaled map space.
					if (rect.contains(x + (int)Math.abs(this.activity.offsetX * this.activity.scale), y + (int)Math.abs(this.activity.offsetY * this.activity.scale))) {
						activity.showPopup(site);
						found = true;
						break;
					}
				}
				if (!found)
					activity.hidePopup();
			}
			catch (Exception e) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The previous move position becomes downPoint, so the pair passed to applyDragOffset
			// spans only the latest step, not the whole drag.
			this.activity.downPoint.x = this.activity.lastPoint.x;
			this.activity.downPoint.y = this.activity.lastPoint.y;
			this.activity.lastPoint.set(x, y);
			MainActivity.applyDragOffset(this.activity);
			// isPinching makes the draw loop pivot scaling at the view centre; the first
			// two-finger event only records the starting spacing.
			if (event.getPointerCount() == 2) {
				this.activity.isPinching = true;
				if (this.pinchReady) {
					this.initialPinchDistance = ((float)Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2.0D) + Math.pow(event.getY(1) - event.getY(0), 2.0D)));
					this.pinchReady = false;
				} else {
					this.pinchDistance = ((float)Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2.0D) + Math.pow(event.getY(1) - event.getY(0), 2.0D)));

					// Scale is the ratio of current to starting spacing rather than a product with
					// the earlier scale; e.g. spacing growing from 100 px to 150 px gives 1.5,
					// whatever the scale was before.
					this.activity.scale = (this.pinchDistance / this.initialPinchDistance);

					// lastFittingScale keeps the last pinch scale at which the scaled map is still
					// at least as wide and as tall as the view.
					if (this.activity.viewWidth > this.activity.bitmapWidth * this.activity.scale)
						break;
					// With a 1000 by 800 bitmap in a 480 by 800 view, scale 0.9 gives a height of
					// 720, less than 800, so lastFittingScale keeps its earlier value.
					if (this.activity.viewHeight <= this.activity.bitmapHeight * this.activity.scale) {
						this.activity.lastFittingScale = this.activity.scale;
					}
				}
			}
			break;
		// ACTION_UP ends the pinch and caps scale at maxScale. If the map then no longer covers
		// the view, scale falls back to lastFittingScale.
		case MotionEvent.ACTION_UP:
			this.activity.lastPoint.set(x, y);
			this.activity.downPoint.set(x, y);
			this.pinchReady = true;
			this.activity.isPinching = false;
			if (this.activity.scale > this.activity.maxScale) {
				this.activity.scale = this.activity.maxScale;
			}
			if ((this.activity.viewWidth > this.activity.bitmapWidth * this.activity.scale) || (this.activity.viewHeight > this.activity.bitmapHeight * this.activity.scale)) {
				this.activity.scale = this.activity.lastFittingScale;
			}
			// This keeps offsetX between 0 and (view width minus scaled width) divided by scale;
			// e.g. a 1000 px bitmap, a 480 px view and scale 1 allow offsetX from -520 to 0.
			if (this.activity.viewWidth <= this.activity.bitmapWidth * this.activity.scale) {
				if (this.activity.offsetX > 0.0F) {
					this.activity.offsetX = 0.0F;
				}
				else if (Math.abs(this.activity.offsetX) > (this.activity.bitmapWidth * this.activity.scale - this.activity.viewWidth) / this.activity.scale) {
					this.activity.offsetX = ((this.activity.viewWidth - this.activity.bitmapWidth * this.activity.scale) / this.activity.scale);
				}

			}
			// The same clamp runs on the vertical axis with the heights.
			if (this.activity.viewHeight <= this.activity.bitmapHeight * this.activity.scale) {
				if (this.activity.offsetY > 0.0F) {
					this.activity.offsetY = 0.0F;
				}
				else if (Math.abs(this.activity.offsetY) > (this.activity.bitmapHeight * this.activity.scale - this.activity.viewHeight) / this.activity.scale) {
					this.activity.offsetY = ((this.activity.viewHeight - this.activity.bitmapHeight * this.activity.scale) / this.activity.scale);
				}
			}
			// Zeroing both distances while pinchReady is true makes the next pinch measure a fresh
			// starting spacing.
			this.initialPinchDistance = 0.0F;
			this.pinchDistance = 0.0F;
		}
		return true;
	}

	public final void run() {
		while (this.running) {
			try {
				// lockCanvas returns null while the surface is unavailable; the frame is then
				// skipped, but the loop still sleeps.
				this.canvas = this.holder.lockCanvas();
				if (this.canvas != null) {
					this.canvas.drawColor(Color.WHITE);
					this.paint.setColor(Color.RED);
					// save and restore bracket the scale and translate, so each frame starts again
					// from the untransformed canvas.
					this.canvas.save();

					// During a pinch, scaling pivots on the view centre, so the map zooms about
					// the middle while the fingers move.
					if (!this.activity.isPinching) {
						this.canvas.scale(this.activity.scale, this.activity.scale, this.scalePivotX, this.scalePivotY);
					}
					else {
						this.canvas.scale(this.activity.scale, this.activity.scale, this.activity.viewWidth / 2, this.activity.viewHeight / 2);
					}
					// Translation follows the scale, so a screen pixel equals scale times (map
					// coordinate plus offset), the same mapping the touch hit test reverses.
					this.canvas.translate(this.activity.offsetX, this.activity.offsetY);
					this.canvas.drawBitmap(this.activity.bitmap, 0.0F, 0.0F, this.paint);

					// Route markers appear only once routeReady is set; start and end sites are
					// matched by id against the activity's start and end sites, and every other
					// route site gets the bus icon.
					if (this.activity.routeReady) {
						for (int i = 0; i < this.activity.routeSites.size(); i++) {
							Site site = (Site)this.activity.routeSites.get(i);
							if (this.activity.startSite.getId() == site.getId()) {
								// Each marker is centred horizontally on the site with its bottom
								// edge at the site point.
								this.canvas.drawBitmap(this.startBitmap, site.getX() - this.startBitmap.getWidth() / 2, site.getY() - this.startBitmap.getHeight(), this.paint);
							}
							else if (this.activity.endSite.getId() == site.getId()) {
								this.canvas.drawBitmap(this.endBitmap, site.getX() - this.endBitmap.getWidth() / 2, site.getY() - this.endBitmap.getHeight(), this.paint);
							}
							else {
								this.canvas.drawBitmap(this.busBitmap, site.getX() - this.busBitmap.getWidth() / 2, site.getY() - this.busBitmap.getHeight(), this.paint);
							}
						}

					}

					this.canvas.restore();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Posting in finally releases the locked canvas even when drawing throws.
				if (this.canvas != null) {
					this.holder.unlockCanvasAndPost(this.canvas);
				}
			}
			try {
				Thread.sleep(60L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
	    activity.viewWidth = getWidth();
	    activity.viewHeight = getHeight();
	    if (activity.isFirstMove) {
			// On first creation the larger ratio is kept so the map covers the whole view; e.g. a
			// 480 by 800 view and a 1000 by 1000 bitmap give 0.48 and 0.8, so scale becomes 0.8.
			float scaleX = (float) activity.viewWidth / activity.bitmapWidth;
			float scaleY = (float) activity.viewHeight / activity.bitmapHeight;
			if (scaleX < scaleY)
			scaleX = scaleY;
			activity.scale = scaleX;
			MainActivity.stopFirstMove(activity);
		}
		this.running = true;
		// A new thread is made each time the surface is created, since a finished Java thread
		// cannot be started again.
		this.drawThread = new Thread(this);
		if (!this.drawThread.isAlive())
			this.drawThread.start();
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// This stops the loop after the current frame and waits for the thread to end, so no frame
		// is drawn on the destroyed surface and a new surface never gets a second draw thread.
		this.running = false;
		try {
			this.drawThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
