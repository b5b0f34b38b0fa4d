/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient: not the SDK, only what the app calls.
 * start() delivers a BDLocation to every registered listener through the main looper (after start() returned),
 * again every scan span (LocationClientOption.setScanSpan >= 1000 ms) until stop(); a later start() starts over.
 * The location comes from system properties, read at each delivery:
 *   baidu.location       "lat,lng[,country,province,city,district,street]", e.g.
 *                        "30.657,104.066,中国,四川省,成都市,锦江区,红星路". The address fields are given only when the
 *                        option asks for them (setIsNeedAddress(true)); getAddrStr() is country+province+city+
 *                        district+street, as the SDK composes it. Unset or unreadable: no fix, locType 62
 *                        (TypeCriteriaException, "no basis for a fix").
 *   baidu.location.type  the locType of a fix (default 161, network fix; 61 GPS, 66 offline), or an error code
 *                        (62, 63, 167) to deliver that failure instead (no coordinates, no address).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable delivery = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(delivery);
        handler.post(delivery);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(delivery);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String[] fields = System.getProperty("baidu.location", "").split(",", -1);
        try {
            location.latitude = Double.parseDouble(fields[0].trim());
            location.longitude = Double.parseDouble(fields[1].trim());
        } catch (RuntimeException e) {
            location.locType = BDLocation.TypeCriteriaException;
            location.latitude = 0;
            return location;
        }
        location.locType = Integer.parseInt(System.getProperty("baidu.location.type", "161").trim());
        if (location.locType == BDLocation.TypeCriteriaException || location.locType == BDLocation.TypeNetWorkException
                || location.locType == BDLocation.TypeServerError) {
            location.latitude = 0;
            location.longitude = 0;
        } else if (option.isNeedAddress && fields.length >= 7) {
            location.country = fields[2].trim();
            location.province = fields[3].trim();
            location.city = fields[4].trim();
            location.district = fields[5].trim();
            location.street = fields[6].trim();
            location.addrStr = location.country + location.province + location.city + location.district + location.street;
        }
        return location;
    }
}
