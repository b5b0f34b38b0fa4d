package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sc.SGPhone.AYActivicy.R;
import com.sc.SGPhone.AYActivicy.ServeMapActivity;
import com.sc.SGPhone.Bean.SaleNetWorkBean;

import java.io.Serializable;

/**
 * Adds one map marker per sales outlet and, after a keyword search, opens the first outlet's info.
 */
public class SaleNetworkMarkerTask implements Runnable {
    final ServeMapActivity.SearchThread mapHelper;

    public SaleNetworkMarkerTask(ServeMapActivity.SearchThread mapHelper) {
        this.mapHelper = mapHelper;
    }

    @Override
    public void run() {
        int i = -1;
        Marker marker = null;
        for (SaleNetWorkBean networkBean : ServeMapActivity.getNetworks(ServeMapActivity.SearchThread.getOuterActivity(mapHelper))) {
            // A coordinate that cannot be parsed leaves longitude 0, and latitude 0 unless its
            // part parsed, so the outlet is still marked.
            double lat = 0, lng;
            i++;
            try {
                String gps = networkBean.getNETWORK_GPS();
                String[] gpsArr = gps.split(",");
                lat = Double.valueOf(gpsArr[0]);
                lng = Double.valueOf(gpsArr[1]);
            } catch (Exception ex) {
                // gps转换错误
                lng = 0;
            }

            Log.e("loop", i + "." + networkBean.getNETWORK_NAME());
            LatLng point = new LatLng(lat, lng);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.wangdian);
            // A start time of at most 5 characters picks the other icon; blank or missing times
            // keep the default icon.
            if (networkBean.getNETWORK_START_TIME() != null && !networkBean.getNETWORK_START_TIME().equals("") && !"".equals(networkBean.getNETWORK_START_TIME().trim()) && networkBean.getNETWORK_START_TIME().length() <= 5) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.wangdian24);
            }
            MarkerOptions markerOptions = new MarkerOptions().position(point)
                    .icon(icon);
            Marker overlay = (Marker) ServeMapActivity.getBaiduMap(ServeMapActivity.SearchThread.getOuterActivity(mapHelper)).addOverlay(markerOptions);
            Bundle bundle = new Bundle();
            // The outlet bean rides on the marker under "data", so a tap can read it back.
            bundle.putSerializable("data", (Serializable) networkBean);
            overlay.setExtraInfo(bundle);
            // Only the first outlet's marker is kept for showing after a search; with no outlets
            // it stays null.
            if (i == 0) {
                marker = overlay;
            }
        }

        if (!TextUtils.isEmpty(mapHelper.keyword)) {
            ServeMapActivity.showMarkerInfo(ServeMapActivity.SearchThread.getOuterActivity(mapHelper), marker);
        }
    }
}
