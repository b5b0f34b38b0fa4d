/*
 * Shows service outlets on a map around the user's position and lets the user inspect, route to
 * and share one. onCreate binds the views, registers a listener on the application-wide location
 * client and wires the route-plan and share-URL searches. Each successful fix recentres the map
 * and calls startSearch, which runs a SearchThread that queries outlets through SaleNetworkFinder
 * off the UI thread and posts a marker task or a no-result toast back with runOnUiThread.
 * showMarkerInfo fills the info panel and stores the marker as the tag of the route and share
 * views, which later callbacks read back. Public static accessors let the separately defined
 * listener and task classes, each built with this activity, reach its private fields.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.sc.SGPhone.Bean.SaleNetWorkBean;
import com.sc.SGPhone.Global.AyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NoOpClickListener;
import unnamed.LocateClickListener;
import unnamed.RangeSearchClickListener;
import unnamed.ClearMarkerClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.MarkerClickListener;
import unnamed.MapStatusListener;
import unnamed.MapTouchListener;
import unnamed.PhoneClickListener;
import unnamed.PlaceSearchClickListener;
import unnamed.EditorActionListener;
import unnamed.WalkingRouteClickListener;
import unnamed.LocationShareClickListener;
import unnamed.SaleNetworkMarkerTask;
import unnamed.NoNearbyNetworkToast;
import unnamed.SaleNetworkFinder;
import unnamed.ShareHelper;

public class ServeMapActivity extends BaseActivity {

    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private BDLocationListener locationListener;
    private RoutePlanSearch routePlanSearch;
    private WalkingRouteOverlay walkingOverlay;
    private ShareUrlSearch shareUrlSearch;
    private Marker selectedMarker;
    /**
     * Set to true in showMarkerInfo just before the map pans toward a marker; every other write
     * goes through setMoving.
     */
    private boolean moving;
    /**
     * Centre of the last search that actually queried outlets. It stays 0.0 until then, so the
     * first search at any point more than 0.003 degrees from 0,0 always queries.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * Keyword of the last real query, which may be null. isSearchChanged compares new keywords
     * against it.
     */
    private String lastKeyword;
    /**
     * Latest outlet list. It is replaced on the search thread and read by the posted UI tasks
     * through getNetworks. It starts as an empty list, so it is non-null until a query returns
     * null.
     */
    private List<SaleNetWorkBean> networks;
    private Context context;
    /**
     * Most recent search thread, kept so startSearch can skip a new search while this one is
     * runnable and onDestroy can interrupt it.
     */
    private SearchThread searchThread;
    private boolean firstLocation;
    /**
     * When true, each accepted location fix also requests a walking route to the marker tagged on
     * roadView. It is written only through setRouteEnabled.
     */
    private boolean routeEnabled;

    /**
     * context is the activity itself, assigned in onCreate, so it is null before onCreate runs.
     */
    public static Context getContext(ServeMapActivity activity) {
        return activity.context;
    }

    public static WalkingRouteOverlay getWalkingOverlay(ServeMapActivity activity) {
        return activity.walkingOverlay;
    }

    private MapView mapView = null;
    private Button locateButton = null;
    private Button eyeButton = null;
    private Button roadCancelButton = null;
    private Button zoomInButton = null;
    private Button zoomOutButton = null;
    private View infoLayout = null;
    private TextView nameText = null;
    private TextView timeText = null;
    public static TextView getPhoneText(ServeMapActivity activity) {
        return activity.phoneText;
    }
    private TextView addrText = null;
    private TextView phoneText = null;
    private View phoneLayout = null;
    private EditText searchEdit = null;
    public static EditText getSearchEditText(ServeMapActivity activity) {
        return activity.searchEdit;
    }

    public static Button getRoadCancelButton(ServeMapActivity activity) {
        return activity.roadCancelButton;
    }
    private View searchView = null;
    private View roadView = null;
    private View shareView = null;

    /**
     * Sets up the start state: an empty outlet list, no search thread, no animation in progress,
     * first fix still pending and routing off.
     */
    public ServeMapActivity() {
        this.mapView = null;
        this.locateButton = null;
        this.eyeButton = null;
        this.roadCancelButton = null;
        this.zoomInButton = null;
        this.zoomOutButton = null;
        this.infoLayout = null;
        this.nameText = null;
        this.timeText = null;
        this.addrText = null;
        this.phoneText = null;
        this.phoneLayout = null;
        this.searchEdit = null;
        this.searchView = null;
        this.roadView = null;
        this.shareView = null;
        this.networks = new ArrayList();
        this.searchThread = null;
        this.moving = false;
        this.firstLocation = true;
        this.routeEnabled = false;
    }

    public static boolean isMoving(ServeMapActivity activity) {
        return activity.moving;
    }

    public static BaiduMap getBaiduMap(ServeMapActivity activity) {
        return activity.baiduMap;
    }

    public static void setSelectedMarker(ServeMapActivity activity, Marker marker) {
        activity.selectedMarker = marker;
    }

    public static LocationClient getLocationClient(ServeMapActivity activity) {
        return activity.locationClient;
    }

    public static ShareUrlSearch getShareUrlSearch(ServeMapActivity activity) {
        return activity.shareUrlSearch;
    }

    public static RoutePlanSearch getRoutePlanSearch(ServeMapActivity activity) {
        return activity.routePlanSearch;
    }

    public static void setMoving(ServeMapActivity activity, boolean moving) {
        activity.moving = moving;
    }

    public static View getSearchView(ServeMapActivity activity) {
        return activity.searchView;
    }

    public static void setRouteEnabled(ServeMapActivity activity, boolean routeEnabled) {
        activity.routeEnabled = routeEnabled;
    }

    public static void showMarkerInfo(ServeMapActivity activity, Marker marker) {
        activity.showMarkerInfo(marker);
    }

    /**
     * Precondition: the marker's extras hold a SaleNetWorkBean under the key "data"; every field
     * shown in the panel comes from that bean.
     */
    private void showMarkerInfo(final Marker marker) {
        Bundle extras = marker.getExtraInfo();
        final SaleNetWorkBean network = (SaleNetWorkBean)extras.getSerializable("data");
        nameText.setText(network.getNETWORK_NAME());
        timeText.setText(network.getNETWORK_START_TIME());
        addrText.setText(network.getNETWORK_ADDR());
        // A null or empty phone hides the whole phone row instead of showing a blank number.
        if (!TextUtils.isEmpty(network.getNETWORK_PHONE())) {
            phoneText.setText(network.getNETWORK_PHONE());
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        // Both views keep the marker so that the route and share actions, and the share-URL
        // callback, can find the chosen outlet later.
        roadView.setTag(marker);
        shareView.setTag(marker);

        double centerLatitude = this.baiduMap.getMapStatus().target.latitude;
        double centerLongitude = this.baiduMap.getMapStatus().target.longitude;
        double markerLatitude = marker.getPosition().latitude;
        double markerLongitude = marker.getPosition().longitude;
        // Show the info panel only once the map is centred on the marker; otherwise move there first
        if (Math.abs(centerLatitude - markerLatitude) < 0.0001D && Math.abs(centerLongitude - markerLongitude) < 0.0001D) {
            this.infoLayout.setVisibility(View.VISIBLE);
        } else {
            // Example: centre latitude 30.1000 and marker latitude 30.1003 differ by 0.0003, which
            // is not below 0.0001, so the map pans for 500 ms and the panel stays hidden here.
            this.moving = true;
            LatLng position = marker.getPosition();
            MapStatus status = (new MapStatus.Builder(this.baiduMap.getMapStatus())).target(position).build();
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(status);
            this.baiduMap.animateMapStatus(update, 500);
        }

    }


    /**
     * A new thread is started only if none exists or the last one is not in RUNNABLE state. A
     * request that arrives while a search is runnable is dropped, not queued.
     */
    public void startSearch(double latitude, double longitude) {
        if(this.searchThread == null || this.searchThread.getState() != Thread.State.RUNNABLE) {
            this.searchThread = new SearchThread(latitude, longitude);
            this.searchThread.start();
        }
    }

    /**
     * Same as the two-argument form, but the keyword is stored on the thread and takes part in
     * isSearchChanged.
     */
    public void startSearch(double latitude, double longitude, String keyword) {
        if(this.searchThread == null || this.searchThread.getState() != Thread.State.RUNNABLE) {
            this.searchThread = new SearchThread(latitude, longitude, keyword);
            this.searchThread.start();
        }

    }

    /**
     * The comparison is per axis, in degrees, against the last queried centre. Example: last
     * 30.000, new 30.002 gives 0.002, which is not above 0.003, so no change; new 30.004 counts as
     * a change.
     */
    public boolean isLocationChanged(double latitude, double longitude) {
        return Math.abs(latitude - this.lastLatitude) > 0.003D || Math.abs(longitude - this.lastLongitude) > 0.003D;
    }

    /**
     * && binds tighter than ||, so a keyword forces a query only if it is non-empty and differs
     * from lastKeyword. A null or empty keyword leaves the decision to location alone. Example:
     * with "bank" already searched, the same keyword after a 0.001 degree move returns false.
     */
    public boolean isSearchChanged(double latitude, double longitude, String keyword) {
        return this.isLocationChanged(latitude, longitude) || !TextUtils.isEmpty(keyword) && !TextUtils.equals(keyword, this.lastKeyword);
    }

    /**
     * Runs on the search thread. The finder's result is returned unchanged; run treats a null list
     * as no nearby outlets.
     */
    private List<SaleNetWorkBean> searchNetworks(double latitude, double longitude, String keyword) {
        SaleNetworkFinder finder = new SaleNetworkFinder(this.context);
        List result = finder.queryNearby(latitude, longitude, keyword);
        return result;
    }

    public static View getRoadView(ServeMapActivity activity) {
        return activity.roadView;
    }

    public static Marker getSelectedMarker(ServeMapActivity activity) {
        return activity.selectedMarker;
    }

    public static List<SaleNetWorkBean> getNetworks(ServeMapActivity activity) {
        return activity.networks;
    }

    public static View getInfoLayout(ServeMapActivity activity) {
        return activity.infoLayout;
    }

    /**
     * Order matters here: baiduMap must be obtained before the overlay and the listeners that use
     * it are created, and every view must be found before setListeners attaches handlers to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_serve_map);
        this.setTitleText("营业网点");
        // Stored so that the inner listeners and the static getContext can show toasts and build
        // helpers against this activity.
        this.context = this;
        this.mapView = (MapView)this.findViewById(R.id.bmapView);
        this.locateButton = (Button)this.findViewById(R.id.btn_locate);
        this.eyeButton = (Button)this.findViewById(R.id.btn_eye);
        this.roadCancelButton = (Button)this.findViewById(R.id.btn_road_cancel);
        this.zoomInButton = (Button)this.findViewById(R.id.btn_zoomin);
        this.zoomOutButton = (Button)this.findViewById(R.id.btn_zoomout);
        this.infoLayout = this.findViewById(R.id.layout_info);
        this.nameText = (TextView)this.findViewById(R.id.txt_name);
        this.timeText = (TextView)this.findViewById(R.id.txt_time);
        this.addrText = (TextView)this.findViewById(R.id.txt_addr);
        this.phoneText = (TextView)this.findViewById(R.id.txt_phone);
        this.phoneLayout = this.findViewById(R.id.layout_phone);
        this.searchEdit = (EditText)this.findViewById(R.id.edit_search);
        this.searchView = this.findViewById(R.id.btn_search);
        this.roadView = this.findViewById(R.id.btn_road);
        this.shareView = this.findViewById(R.id.btn_share);
        // The info panel and the route-cancel button start hidden. showMarkerInfo reveals the
        // panel once the map is centred on a marker.
        this.infoLayout.setVisibility(View.GONE);
        this.roadCancelButton.setVisibility(View.GONE);
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.setMyLocationEnabled(true);
        this.mapView.removeViewAt(1);
        this.mapView.showZoomControls(false);
        this.mapView.showScaleControl(false);
        // The client is shared through AyApplication rather than owned here, so this activity's
        // listener is removed again in onDestroy.
        this.locationClient = AyApplication.locationClient;
        this.locationListener = new LocationListener();
        this.locationClient.registerLocationListener(locationListener);
        this.locationClient.start();
        this.routePlanSearch = com.baidu.mapapi.search.route.RoutePlanSearch.newInstance();
        this.routePlanSearch.setOnGetRoutePlanResultListener(new RoutePlanListener());
        // The overlay draws onto baiduMap, which is why it is built after the map is obtained.
        this.walkingOverlay = new WalkingRouteOverlay(this.baiduMap);
        this.baiduMap.setOnMarkerClickListener(this.walkingOverlay);
        this.shareUrlSearch = ShareUrlSearch.newInstance();
        this.shareUrlSearch.setOnGetShareUrlResultListener(new ShareUrlListener());
        this.setListeners();
    }

    /**
     * Each handler is constructed with this activity and reaches its state through the static
     * accessors.
     */
    private void setListeners() {
        this.infoLayout.setOnClickListener(new NoOpClickListener(this));
        this.baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        this.baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        this.baiduMap.setOnMapTouchListener(new MapTouchListener(this));
        this.phoneLayout.setOnClickListener(new PhoneClickListener(this));
        this.searchView.setOnClickListener(new PlaceSearchClickListener(this));
        this.searchEdit.setOnEditorActionListener(new EditorActionListener(this));
        this.roadView.setOnClickListener(new WalkingRouteClickListener(this));
        shareView.setOnClickListener(new LocationShareClickListener(this));
        locateButton.setOnClickListener(new LocateClickListener(this));
        eyeButton.setOnClickListener(new RangeSearchClickListener(this));
        roadCancelButton.setOnClickListener(new ClearMarkerClickListener(this));
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
    }

    /**
     * Interrupts a live search and drops the reference. It then unregisters this activity's
     * listener from the shared client and releases both searches and the map view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.searchThread != null && this.searchThread.isAlive()) {
            this.searchThread.interrupt();
            this.searchThread = null;
        }

        this.locationClient.unRegisterLocationListener(locationListener);
        this.routePlanSearch.destroy();
        this.shareUrlSearch.destroy();
        this.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    /**
     * Stops location updates when the activity leaves the screen. The location listener also stops
     * the client itself after an accepted fix.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.locationClient.stop();
    }

    public class ShareUrlListener implements OnGetShareUrlResultListener {

        @Override
        public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {

        }

        /**
         * The marker comes from the share view's tag, which only showMarkerInfo sets, so this path
         * depends on a marker's panel having been shown first.
         */
        @Override
        public void onGetLocationShareUrlResult(ShareUrlResult result) {
            if(result.error == SearchResult.ERRORNO.NO_ERROR) {
                ShareHelper shareHelper = new ShareHelper((Activity)context);
                Marker marker = (Marker)shareView.getTag();
                Bundle extras = marker.getExtraInfo();
                SaleNetWorkBean network = (SaleNetWorkBean)extras.getSerializable("data");
                // The share text always holds the address and opening time. The phone number is
                // added only when it is non-empty.
                String text = "分享一个可以交纳电费的营业网点：" + network.getNETWORK_ADDR() + "，营业时间：" + network.getNETWORK_START_TIME();
                if(!TextUtils.isEmpty(network.getNETWORK_PHONE())) {
                    text = text+ "，服务电话：" + network.getNETWORK_PHONE();
                }

                shareHelper.share("购电营业网点", text, result.getUrl());
            } else {
                Toast.makeText(context, "获取分享连接失败", 100).show();
            }


        }
    }

    public class RoutePlanListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        /**
         * A null result or any error code shows a toast and stops here, so nothing is drawn.
         */
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(context, "抱歉，未找到路线结果", Toast.LENGTH_SHORT).show();
                return;
            }

            if(result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first returned route line is drawn, even if the search returns several.
                walkingOverlay.setData(result.getRouteLines().get(0));
                walkingOverlay.addToMap();
            }

        }
    }

    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Location types 167, 63 and 62 each show a failure toast and skip recentring and
            // searching. Every other type goes to the else branch and is treated as a usable fix.
            if(location.getLocType() == 167) {
                Toast.makeText(context, "定位失败， 服务端网络定位问题", 100).show();
            } else if(location.getLocType() == 63) {
                Toast.makeText(context, "定位失败，网络不同导致，请检查网络是否通畅", 100).show();
            } else if(location.getLocType() == 62) {
                Toast.makeText(context, "定位失败，无法获取有效定位依据导致，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机", 100).show();
            } else {
                // Stopping the client after an accepted fix means each start of the client
                // delivers at most one fix handled here.
                ServeMapActivity.getLocationClient(ServeMapActivity.this).stop();
                LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
                // Centres the map on the fix at zoom level 16, keeping the other map status
                // values, and animates over 500 ms.
                MapStatus status = (new MapStatus.Builder(ServeMapActivity.getBaiduMap(ServeMapActivity.this).getMapStatus())).zoom(16.0F).target(target).build();
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(status);
                ServeMapActivity.getBaiduMap(ServeMapActivity.this).animateMapStatus(update, 500);
                MyLocationData locationData = (new MyLocationData.Builder()).accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).direction(location.getDirection()).build();
                ServeMapActivity.getBaiduMap(ServeMapActivity.this).setMyLocationData(locationData);
                if(ServeMapActivity.this.firstLocation) {
                    ServeMapActivity.this.firstLocation = false;
                }

               // Searches around every accepted fix. startSearch may still skip it if a search
               // thread is runnable, and the thread skips the query if the position moved by no
               // more than 0.003 degrees.
               ServeMapActivity.this.startSearch(location.getLatitude(), location.getLongitude());
                // A walking route was requested: plan it from the current position to the selected outlet
                if(routeEnabled) {
                    Marker marker = (Marker)ServeMapActivity.getRoadView(ServeMapActivity.this).getTag();
                    // The start point is read back from the location data set just above, so it
                    // equals this fix's coordinates.
                    LatLng from = new LatLng(ServeMapActivity.getBaiduMap(ServeMapActivity.this).getLocationData().latitude, ServeMapActivity.getBaiduMap(ServeMapActivity.this).getLocationData().longitude);
                    LatLng to = marker.getPosition();
                    com.baidu.mapapi.search.route.PlanNode fromNode = PlanNode.withLocation(from);
                    com.baidu.mapapi.search.route.PlanNode toNode = PlanNode.withLocation(to);
                    ServeMapActivity.getRoutePlanSearch(ServeMapActivity.this).walkingSearch((new WalkingRoutePlanOption()).from(fromNode).to(toNode));
                }
            }

            // The diagnostic report is built and logged for every callback, including the failure
            // types handled above.
            StringBuffer buffer = new StringBuffer(256);
            buffer.append("time : ");
            buffer.append(location.getTime());
            buffer.append("\nerror code : ");
            buffer.append(location.getLocType());
            buffer.append("\nlatitude : ");
            buffer.append(location.getLatitude());
            buffer.append("\nlontitude : ");
            buffer.append(location.getLongitude());
            buffer.append("\nradius : ");
            buffer.append(location.getRadius());
            // Types 61 and 161 add extra fields, and 66, 167, 63 and 62 add only a description.
            // Any other type adds nothing here.
            if(location.getLocType() == 61) {
                buffer.append("\nspeed : ");
                buffer.append(location.getSpeed());
                buffer.append("\nsatellite : ");
                buffer.append(location.getSatelliteNumber());
                buffer.append("\nheight : ");
                buffer.append(location.getAltitude());
                buffer.append("\ndirection : ");
                buffer.append(location.getDirection());
                buffer.append("\naddr : ");
                buffer.append(location.getAddrStr());
                buffer.append("\ndescribe : ");
                buffer.append("gps定位成功");
            } else if(location.getLocType() == 161) {
                buffer.append("\naddr : ");
                buffer.append(location.getAddrStr());
                buffer.append("\noperationers : ");
                buffer.append(location.getOperators());
                buffer.append("\ndescribe : ");
                buffer.append("网络定位成功");
            } else if(location.getLocType() == 66) {
                buffer.append("\ndescribe : ");
                buffer.append("离线定位成功，离线定位结果也是有效的");
            } else if(location.getLocType() == 167) {
                buffer.append("\ndescribe : ");
                buffer.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if(location.getLocType() == 63) {
                buffer.append("\ndescribe : ");
                buffer.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if(location.getLocType() == 62) {
                buffer.append("\ndescribe : ");
                buffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }

            buffer.append("\nlocationdescribe : ");
            buffer.append(location.getLocationDescribe());
            List poiList = location.getPoiList();
            if(poiList != null) {
                buffer.append("\npoilist size = : ");
                buffer.append(poiList.size());
                Iterator iterator = poiList.iterator();

                while(iterator.hasNext()) {
                    Poi poi = (Poi)iterator.next();
                    buffer.append("\npoi= : ");
                    buffer.append(String.valueOf(poi.getId()) + " " + poi.getName() + " " + poi.getRank());
                }
            }

            // Logged at error level under the class's simple name, whatever the outcome.
            Log.e(ServeMapActivity.class.getSimpleName(), buffer.toString());
        }
    }

    /**
     * Holds one search request. run decides whether to query again or reuse the previous list,
     * then always hands the outcome to the UI thread while mapView is set.
     */
    public class SearchThread extends Thread {

        double latitude;
        double longitude;
        public String keyword;

        /**
         * Without a keyword the field stays null, so isSearchChanged depends on location alone.
         */
        public SearchThread(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public SearchThread(double latitude, double longitude, String keyword) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.keyword = keyword;
        }

        // Gives the posted UI tasks access to the owning activity
        public static ServeMapActivity getOuterActivity(ServeMapActivity.SearchThread thread) {
            return thread.getOuterInstance();
        }

        @Override
        public void run() {
            super.run();
            // When nothing changed, the previous networks list is kept and markers are still
            // posted again below.
            if(ServeMapActivity.this.isSearchChanged(this.latitude, this.longitude, this.keyword)) {
                // networks and the last-search fields are written from this worker thread, not the
                // UI thread.
                ServeMapActivity.this.networks = ServeMapActivity.this.searchNetworks(this.latitude, this.longitude, this.keyword);
                ServeMapActivity.this.lastLatitude = this.latitude;
                ServeMapActivity.this.lastLongitude = this.longitude;
                // The keyword is recorded even when null, so a later null keyword never counts as
                // a change.
                ServeMapActivity.this.lastKeyword = this.keyword;
            }

            if(ServeMapActivity.this.mapView != null) {
                if(ServeMapActivity.getNetworks(ServeMapActivity.this) != null) {
                    // The posted task receives this thread, not the activity; getOuterActivity is
                    // what links a thread back to its activity.
                    ServeMapActivity.this.runOnUiThread(new SaleNetworkMarkerTask(this));
                } else {
                    ServeMapActivity.this.runOnUiThread(new NoNearbyNetworkToast(this));
                }

            }
        }

        private ServeMapActivity getOuterInstance() {
            return ServeMapActivity.this;
        }

    }
}
