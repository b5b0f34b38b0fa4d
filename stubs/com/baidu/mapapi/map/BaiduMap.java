/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap: not the SDK, only what the app calls.
 * Holds the map status (starting, as the SDK does, over Beijing at zoom 12), the user's location data and the
 * markers, and calls the app's listeners on the main looper: animateMapStatus calls onMapStatusChangeStart and
 * onMapStatusChange at once and onMapStatusChangeFinish when the animation time has passed; a tap on a marker's
 * view calls onMarkerClick, any touch on the map surface onTouch. One listener of each kind (a later one replaces
 * the earlier).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12.0F);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * This is only stored here. In the SDK, it turns the location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, 300);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        final MapStatus target = update.status;
        handler.post(new Runnable() {
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                }
                status = target;
                view.surface.requestLayout();
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChange(target);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeFinish(target);
                }
            }
        }, durationMs);
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options.position, options.icon);
        markers.add(marker);
        view.showMarker(marker);
        return marker;
    }

    public void clear() {
        for (Marker marker : new ArrayList<Marker>(markers)) {
            removeMarker(marker);
        }
    }

    void removeMarker(Marker marker) {
        if (markers.remove(marker)) {
            view.surface.removeView(marker.view);
        }
    }

    void markerClicked(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void touched(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** Screen position of a point on a surface of the given size: Web Mercator around the status target. */
    int[] toScreen(LatLng point, int width, int height) {
        double scale = 256 * Math.pow(2, status.zoom);
        double x = (mercatorX(point.longitude) - mercatorX(status.target.longitude)) * scale;
        double y = (mercatorY(point.latitude) - mercatorY(status.target.latitude)) * scale;
        return new int[] {(int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y)};
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }
}
