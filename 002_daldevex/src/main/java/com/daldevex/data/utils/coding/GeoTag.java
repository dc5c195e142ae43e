/*
 * Pairs a coordinate string with a display name in a serializable holder; GeoArrayPoints fills
 * both fields directly from its table strings.
 */
package com.daldevex.data.utils.coding;

import java.io.Serializable;

public final class GeoTag implements Serializable
{
    public String gps;
    public String name;

    public GeoTag(String gps, String name) {
        this.gps = gps;
        this.name = name;
    }
    
    /**
     * Joins latitude and longitude with a comma and folds mobile and address into name as
     * iname(mobile), address.
     */
    public GeoTag(String gpsLat, String gpsLong, String iname, String address, String mobile) {
        gps = gpsLat+","+gpsLong;
        name = iname+"("+mobile+"), "+address;
    }

    @Override
    public String toString() {
        return "GeoTag{" + "gps=" + gps + ", name=" + name +  '}';
    }

    /**
     * @return the gps
     */
    public String getGps() {
        return gps;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    
    /**
     * Scales a 3556x2000 size to width 1024 while keeping proportions: the ratio 1024/3556 ≈
     * 0.28796, times 2000 ≈ 575.9, which is truncated to 575.
     */
    public static void main(String[] args) {
        double w = 3556;
        double h = 2000;
        double ratio = 1024/w;
        double nH = h * ratio; 
        System.out.println((int)nH);
    }
}
