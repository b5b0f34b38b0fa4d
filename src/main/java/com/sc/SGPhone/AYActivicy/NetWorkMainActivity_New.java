/*
 * Shows a Baidu map with the device location, looks up sale outlets ("networks") near a point from
 * the local database and draws them for selection. onCreate wires the views, starts a
 * LocationClient that reports every 10 seconds, creates the walking-route and share-URL searches,
 * and then registers the listeners. Each listener class receives this activity, and the static
 * accessors near the end are how those classes read and change its private state. The search runs
 * on a NetworkSearchThread, which can reach queryNetworks through searchNetworks. That query
 * filters by a bounding box or a keyword, computes each outlet's distance, sorts by it and keeps
 * at most 50.
 */
package com.sc.SGPhone.AYActivicy;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.sc.SGPhone.AYModel.NetWorkModel;
import com.sc.SGPhone.AYModel.SaleNetWork;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.InfoLayoutClickListener;
import unnamed.LocateClickListener;
import unnamed.EyeClickListener;
import unnamed.RoadCancelClickListener;
import unnamed.ZoomInClickListener;
import unnamed.ZoomOutClickListener;
import unnamed.MarkerClickListener;
import unnamed.MapStatusChangeListener;
import unnamed.MapTouchListener;
import unnamed.PhoneClickListener;
import unnamed.SearchButtonClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.RoadButtonClickListener;
import unnamed.ShareClickListener;
import unnamed.NetworkSearchThread;
import unnamed.RoutePlanResultListener;
import unnamed.ShareUrlResultListener;
import unnamed.LocationListener;
import unnamed.NetworkSorter;
import unnamed.GeoUtils;

public class NetWorkMainActivity_New extends Activity {
    
    /**
     * Set from getParent() in onCreate, so it is the hosting activity when this one is embedded
     * and null otherwise; queryNetworks builds its NetWorkModel from it.
     */
    private Context parentContext;
    private BaiduMap baiduMap;
    //请求定位参数
    private LocationClient locationClient;
	//UI相关
	private MapView mapView = null;
	private Button locateButton = null;
	private Button eyeButton = null;
	private Button roadCancelButton = null;
	private Button zoomInButton = null;
	private Button zoomOutButton = null;
	private View infoLayout = null;
	private TextView nameText = null;
	private TextView timeText = null;
	private TextView addrText = null;
	private TextView phoneText = null;
	private View phoneLayout = null;
	private EditText searchEdit = null;
	private View searchButton = null;
	private View roadButton = null;
	private View shareButton = null;
	//定位
	private double lastLatitude;
    /**
     * Together with lastLatitude, the position that isMovedFrom compares against; both are written
     * only through the static setters.
     */
    private double lastLongitude;
	private BDLocationListener locationListener = new LocationListener(this);
	//网点列表
	private List networkList = new ArrayList();
	/**
	 * Holds the most recent search thread so that startSearch and startSearchByKeyword can check
	 * its state before starting another.
	 */
	private NetworkSearchThread searchThread = null;
	//标识
	private Marker selectedMarker;
	/**
	 * Set true by showMarkerInfo while the map animates toward a marker; other classes read and
	 * clear it through isMoving and setMoving.
	 */
	private boolean moving = false;
	private boolean locateEnabled = true;
	//路线规划
	private RoutePlanSearch routePlanSearch;
	private boolean roadPlanning = false;
	private WalkingRouteOverlay walkingRouteOverlay;
	//地图分享
	private ShareUrlSearch shareUrlSearch;
	//搜索参数
	private String lastKeyword;

	/**
	 * Configures a client for high-accuracy bd09ll coordinates with address, location description
	 * and POI list enabled and simulated GPS off; the caller must register a listener and call
	 * start.
	 */
	private LocationClient createLocationClient(Context context) {
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);  // 高精度模式
        option.setCoorType("bd09ll");  // 百度经纬度类型
        // Scan span in milliseconds, so a fix is reported every 10 seconds while the client runs.
        option.setScanSpan(10000);  // 10 秒更新一次位置
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        client.setLocOption(option);  // 设置配置
        return client;
    }

    /**
     * Every listener gets this activity and works through the static accessors. It must run after
     * the views and baiduMap are assigned, because each call dereferences them.
     */
    private void setListeners() {
        //信息窗口点击事件
        infoLayout.setOnClickListener(new InfoLayoutClickListener(this));
        //点标记点击事件
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        //地图状态变化
        baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
        //地图触摸
        baiduMap.setOnMapTouchListener(new MapTouchListener(this));
        //电话点击
        phoneLayout.setOnClickListener(new PhoneClickListener(this));
        //搜索点击
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        //搜索回车点击
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        //路线规划点击
        roadButton.setOnClickListener(new RoadButtonClickListener(this));
        //分享点击
        shareButton.setOnClickListener(new ShareClickListener(this));
        //定位点击
        locateButton.setOnClickListener(new LocateClickListener(this));
        eyeButton.setOnClickListener(new EyeClickListener(this));
        //取消路线规划
        roadCancelButton.setOnClickListener(new RoadCancelClickListener(this));
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
    }

    /**
     * Fills the info panel from the SaleNetWork stored under "data" in the marker's extra info, so
     * every marker passed in must carry that bundle entry.
     */
    private void showMarkerInfo(Marker marker) {
        //在信息窗口上显示选中的点的详细信息
        SaleNetWork network = (SaleNetWork) marker.getExtraInfo().getSerializable("data");
        nameText.setText(network.getNETWORK_NAME());
        timeText.setText(network.getNETWORK_START_TIME());
        addrText.setText(network.getNETWORK_ADDR());
        // The phone row is hidden when the outlet has no phone number; otherwise the text is set
        // and the row shown.
        if (!TextUtils.isEmpty(network.getNETWORK_PHONE())) {
            phoneText.setText(network.getNETWORK_PHONE());
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        //tag给“路线”和“分享”按钮，用于点击时标识绘制路线或分享发往哪个点
        roadButton.setTag(marker);
        shareButton.setTag(marker);
        //如果选中的点在地图中心附近，则直接显示信息窗口；否则移动地图至该点
        double mapCenterLatitude = baiduMap.getMapStatus().target.latitude;
        double mapCenterLongitude = baiduMap.getMapStatus().target.longitude;
        double markerLatitude = marker.getPosition().latitude;
        double markerLongitude = marker.getPosition().longitude;
        // A tolerance of 0.0001 degrees on each axis. A marker 0.00005 off the centre shows the
        // panel at once, while one 0.001 off takes the else branch.
        if (Math.abs(mapCenterLatitude - markerLatitude) < 0.0001 && Math.abs(mapCenterLongitude - markerLongitude) < 0.0001) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            // The else branch does not show the panel; it only flags moving and starts a 500 ms
            // animation that recentres on the marker at the current zoom.
            moving = true;
            //移动地图至选中的点
            LatLng target = marker.getPosition();
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus())
                    .target(target).build());
            baiduMap.animateMapStatus(msu, 500);
        }
    }

    /**
     * Returns null when GeoUtils gives no box of at least four values, or when the database
     * returns a null or empty list (filterByDistance yields null for both).
     */
    private List queryNetworks(double longitude, double latitude, String keyword) {
        double[] gps = GeoUtils.getBoundingBox(longitude, latitude, 5000);
        List list = null;
        // Index use below: gps[0] and gps[2] bound NETWORK_GPS_LAT, while gps[1] and gps[3] bound
        // NETWORK_GPS_LON.
        if (gps != null && gps.length >= 4) {
            //地图查询范围
            String query = " and (NETWORK_GPS_LAT>" + String.valueOf(gps[0]) + " and  NETWORK_GPS_LAT<" + String.valueOf(gps[2]) + " and NETWORK_GPS_LON>" + String.valueOf(gps[1]) + " and NETWORK_GPS_LON<" + String.valueOf(gps[3]) + ") order by NETWORK_ID ";
            //加入关键字查询条件
            if (!TextUtils.isEmpty(keyword)) {
                //转义单引号，避免破坏SQL语句
                String escapedKeyword = keyword.replace("'", "''");
                // The % wildcards on both sides make this a substring match against either the
                // name or the address column.
                query = " and (NETWORK_NAME like '%" + escapedKeyword + "%' or NETWORK_ADDR like '%" + escapedKeyword + "%')";
            }
            //根据查询条件在数据库中查询网点列表
            NetWorkModel model = new NetWorkModel(parentContext);
            list = model.selectNetWorkList(query);
            //按距离过滤
            list = filterByDistance((ArrayList) list, "ALL", longitude, latitude);
            //按距离排序
            NetworkSorter networkSorter = new NetworkSorter();
            // Any exception from the reflective sort, including one from a null list, is
            // swallowed, and the list then keeps the database's NETWORK_ID order.
            try {
                networkSorter.sort(list, "getNETWORK_JULI", "asc");
            } catch (Exception e) {
            }
            //保留最近的50个点，其余丢弃
            if (list != null && list.size() >= 50) {
                // Walks down from the end so that removal does not shift the indices still to
                // visit. For example, 73 entries are trimmed to indices 0 through 49, which are
                // the 50 nearest if the sort succeeded.
                for (int i = list.size() - 1; i >= 50; i--) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

	//获取两点之前的距离
	public double distanceBetween(double lat1, double long1, double lat2, double long2) {
		// Location.distanceBetween writes the distance in metres into results[0].
		float[] results = new float[1];
		Location.distanceBetween(lat1, long1, lat2, long2, results);
		return results[0];
	}

	//按距离过滤
	public ArrayList filterByDistance(ArrayList arrayList, String type, double startLatitude, double startLongitude) {
		// Null and empty input both return null rather than an empty list, so callers must handle
		// null.
		if (arrayList == null) {
			return null;
		}

		if (arrayList.size() == 0) {
			return null;
		}

		// For type "ALL", as queryNetworks passes it, the code builds a new list. Any other
		// non-empty type returns the input unchanged, and so does a null or empty type.
		if (type != null && !type.equals("") && (0.0D != 0.0D || "ALL".equals(type))) {
			ArrayList arraylist = new ArrayList();
			for (int i = 0; i < arrayList.size(); i++) {
				try {
					SaleNetWork network = (SaleNetWork) arrayList.get(i);
					// NETWORK_GPS is split on a comma; an entry with fewer than two fields or a
					// non-numeric field throws and is skipped by the catch below.
					String[] str = network.getNETWORK_GPS().split(",");
					String long1 = str[0];
					String lat1 = str[1];
					DecimalFormat format = new DecimalFormat("#.00");
					double distance1 = distanceBetween(startLatitude, startLongitude, Double.valueOf(long1).doubleValue(), Double.valueOf(lat1).doubleValue());
					if (distance1 <= 0.0D || "ALL".equals(type)) {
						arraylist.add(network);
						// Stores kilometres with at most two decimals in the "#.00" pattern. For
						// example, 1234.5 m gives 1.2345 and then "1.23", and 500 m gives ".50"
						// because # prints no leading zero.
						network.setNETWORK_JULI(String.valueOf(format.format(distance1 / 1000.0D)));
					}
				} catch (Exception e) {
				}
			}
			return arraylist;
		}
		return arrayList;
	}

	public void startSearch(double longitude, double latitude) {
		// A new thread starts unless the current one is RUNNABLE, so a search call made while a
		// thread is running is dropped rather than queued.
		if (searchThread == null || searchThread.getState() != Thread.State.RUNNABLE) {
			searchThread = new NetworkSearchThread(this, longitude, latitude);
			searchThread.start();
		}
	}

	public void startSearchByKeyword(double longitude, double latitude, String keyword) {
		if (searchThread == null || searchThread.getState() != Thread.State.RUNNABLE) {
			searchThread = new NetworkSearchThread(this, longitude, latitude, keyword);
			searchThread.start();
		}
	}

	//是否移动过，按经纬度排除浮差后
	public boolean isMovedFrom(double longitude, double latitude) {
		// A difference above 0.003 on either comparison counts as a move, so small jitter of, say,
		// 0.002 on both returns false.
		return Math.abs(longitude - lastLatitude) > 0.003D || Math.abs(latitude - lastLongitude) > 0.003D;
	}

	//是否需要刷新
	public boolean needsRefresh(double longitude, double latitude, String keyword) {
		// Because && binds tighter than ||, a keyword matters only when it is non-empty and
		// differs from lastKeyword; an empty keyword with no movement returns false.
		return isMovedFrom(longitude, latitude) || !TextUtils.isEmpty(keyword) && !TextUtils.equals(keyword, lastKeyword);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		parentContext = getParent();
		//控件初始化
		mapView = (MapView) findViewById(R.id.bmapView);
		locateButton = (Button) findViewById(R.id.btn_locate);
		eyeButton = (Button) findViewById(R.id.btn_eye);
		roadCancelButton = (Button) findViewById(R.id.btn_road_cancel);
		zoomInButton = (Button) findViewById(R.id.btn_zoomin);
		zoomOutButton = (Button) findViewById(R.id.btn_zoomout);
		infoLayout = findViewById(R.id.layout_info);
		nameText = (TextView) findViewById(R.id.txt_name);
		timeText = (TextView) findViewById(R.id.txt_time);
		addrText = (TextView) findViewById(R.id.txt_addr);
		phoneText = (TextView) findViewById(R.id.txt_phone);
		phoneLayout = findViewById(R.id.layout_phone);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		searchButton = findViewById(R.id.btn_search);
		roadButton = findViewById(R.id.btn_road);
		shareButton = findViewById(R.id.btn_share);
		//控件属性设置
		infoLayout.setVisibility(View.GONE);
		roadCancelButton.setVisibility(View.GONE);
		//百度地图初始化
		baiduMap = mapView.getMap();
		// Enables the my-location layer on the map.
		baiduMap.setMyLocationEnabled(true);
		mapView.removeViewAt(1);
		// Hides the built-in zoom and scale controls; the layout's own zoom buttons are wired in
		// setListeners.
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		//开启位置跟踪
		locationClient = createLocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		//创建路线规划Search对象
		routePlanSearch = RoutePlanSearch.newInstance();
		//设置路线规划搜索监听
		routePlanSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this));
		// The overlay is registered as the marker listener on the next line, but setListeners runs
		// afterwards and registers MarkerClickListener after it.
		walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
		//设置路线图点标识点击事件
		baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
		//创建分享URLSearch对象
		shareUrlSearch = ShareUrlSearch.newInstance();
		//设置分享URL回调
		shareUrlSearch.setOnGetShareUrlResultListener(new ShareUrlResultListener(this));
		setListeners();
	}

    /**
     * The static methods from here to showMarkerInfoFor take the activity explicitly and expose
     * its private fields and methods to the listener and thread classes; each one is a plain read,
     * write or delegation.
     */
    public static Context getContext(NetWorkMainActivity_New context) {
        return context.parentContext;
    }

    public static LocationClient getLocationClient(NetWorkMainActivity_New context) {
        return context.locationClient;
    }

    /**
     * Runs the database query on the calling thread, so it should be called from the search
     * thread, not the UI thread.
     */
    public static List searchNetworks(NetWorkMainActivity_New context, double longitude, double latitude, String query) {
        return context.queryNetworks(longitude, latitude, query);
    }

    public static void setLastLatitude(NetWorkMainActivity_New context, double latitude) {
        context.lastLatitude = latitude;
    }

    public static void setLastKeyword(NetWorkMainActivity_New context, String query) {
        context.lastKeyword = query;
    }

    public static void setLastLongitude(NetWorkMainActivity_New context, double longitude) {
        context.lastLongitude = longitude;
    }

    public static void setMoving(NetWorkMainActivity_New context, boolean isMoving) {
        context.moving = isMoving;
    }

    public static void setLocateEnabled(NetWorkMainActivity_New context, boolean enabled) {
        context.locateEnabled = enabled;
    }

    public static void setNetworkList(NetWorkMainActivity_New context, List list) {
        context.networkList = list;
    }

    public static void setSelectedMarker(NetWorkMainActivity_New context, Marker marker) {
        context.selectedMarker = marker;
    }

    public static void setRoadPlanning(NetWorkMainActivity_New context, boolean isRoadPlanning) {
        context.roadPlanning = isRoadPlanning;
    }

    public static boolean isMoving(NetWorkMainActivity_New context) {
        return context.moving;
    }

    public static boolean isLocateEnabled(NetWorkMainActivity_New context) {
        return context.locateEnabled;
    }

    public static RoutePlanSearch getRoutePlanSearch(NetWorkMainActivity_New context) {
        return context.routePlanSearch;
    }

    public static WalkingRouteOverlay getWalkingRouteOverlay(NetWorkMainActivity_New context) {
        return context.walkingRouteOverlay;
    }

    public static ShareUrlSearch getShareUrlSearch(NetWorkMainActivity_New context) {
        return context.shareUrlSearch;
    }

    public static List getNetworkList(NetWorkMainActivity_New context) {
        return context.networkList;
    }

    public static boolean isRoadPlanning(NetWorkMainActivity_New context) {
        return context.roadPlanning;
    }

    public static BaiduMap getBaiduMap(NetWorkMainActivity_New context) {
        return context.baiduMap;
    }

    public static Marker getSelectedMarker(NetWorkMainActivity_New context) {
        return context.selectedMarker;
    }

    public static View getInfoLayout(NetWorkMainActivity_New context) {
        return context.infoLayout;
    }

    public static TextView getPhoneText(NetWorkMainActivity_New context) {
        return context.phoneText;
    }

    public static EditText getSearchEdit(NetWorkMainActivity_New context) {
        return context.searchEdit;
    }

    public static View getSearchButton(NetWorkMainActivity_New context) {
        return context.searchButton;
    }

    public static View getRoadButton(NetWorkMainActivity_New context) {
        return context.roadButton;
    }

    public static Button getRoadCancelButton(NetWorkMainActivity_New context) {
        return context.roadCancelButton;
    }

    public static View getShareButton(NetWorkMainActivity_New context) {
        return context.shareButton;
    }

    public static void showMarkerInfoFor(NetWorkMainActivity_New context, Marker marker) {
        context.showMarkerInfo(marker);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView lifecycle calls are forwarded from onDestroy, onResume and onPause, as the
		// map view expects.
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the periodic location updates started in onCreate.
		locationClient.stop();
	}
}
