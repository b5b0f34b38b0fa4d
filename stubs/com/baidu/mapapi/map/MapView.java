/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView: not the SDK, only what the app calls.
 * A FrameLayout usable in layouts: child 0 is the map surface, child 1 the Baidu logo (the app removes it with
 * removeViewAt(1)). Each marker of the BaiduMap is an ImageView on the surface, tagged with its Marker and placed
 * by projecting its position around the map status; performClick() on it is a tap on the marker. Like the SDK,
 * it can't be built before SDKInitializer.initialize(Context).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {

    final Surface surface;
    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
        }
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        logo.setText("Baidu地图");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void onResume() {
        surface.setVisibility(View.VISIBLE);
    }

    public void onPause() {
        surface.setVisibility(View.INVISIBLE);
    }

    public void onDestroy() {
        map.clear();
    }

    void showMarker(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.icon != null) {
            icon.setImageResource(marker.icon.resId);
        }
        icon.setTag(marker);
        icon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        marker.view = icon;
        surface.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    class Surface extends FrameLayout {

        Surface(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            map.touched(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int[] point = map.toScreen(((Marker) child.getTag()).getPosition(), right - left, bottom - top);
                int width = child.getMeasuredWidth();
                child.layout(point[0] - width / 2, point[1] - child.getMeasuredHeight(), point[0] + width / 2, point[1]);
            }
        }
    }
}
