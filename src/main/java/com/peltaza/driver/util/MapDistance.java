/*
 * Computes the great-circle distance in whole meters between two coordinate pairs given as
 * decimal-degree strings, using the haversine formula.
 */
package com.peltaza.driver.util;

/**
 * 两个经纬度之间的距离
 */
public class MapDistance {

    private static final double EARTH_RADIUS = 6371000;//米

    /**
     * @return 大圆距离（整米）；上一个位置为空时返回一个足够大的距离
     */
    public static String getDistance(String lat1, String lon1, String lat2, String lon2) {
        if (StringUtil.isEmpty(lat1) || StringUtil.isEmpty(lon1) || StringUtil.isEmpty(lat2) || StringUtil.isEmpty(lon2)) {
            // Any empty input returns Integer.MAX_VALUE as text, which is larger than any distance
            // on Earth.
            return String.valueOf(Integer.MAX_VALUE);
        }
        double radLat1 = Math.toRadians(Double.parseDouble(lat1));
        double radLat2 = Math.toRadians(Double.parseDouble(lat2));
        double a = radLat1 - radLat2;
        double b = Math.toRadians(Double.parseDouble(lon1)) - Math.toRadians(Double.parseDouble(lon2));
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Example: two points one degree of latitude apart give s ≈ 0.0174533 rad, and 0.0174533 ×
        // 6371000 rounds to 111195.
        return String.valueOf(Math.round(s * EARTH_RADIUS));
    }
}
