/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.Poi: not the SDK, only what the app calls.
 * The stand-in LocationClient gives no POI list (BDLocation.getPoiList() is null), so none is ever built by it.
 */
package com.baidu.location;

public class Poi {

    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
