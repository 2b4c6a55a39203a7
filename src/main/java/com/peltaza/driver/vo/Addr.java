/*
 * Holds a place name with its id and coordinates, all as strings; the tests store both provinces
 * and cities in it through DatabaseUtil.
 */
package com.peltaza.driver.vo;

/**
 * 地址（省、市）
 */
public class Addr {

    private String addr;
    /**
     * Kept as text even though DatabaseUtil looks places up by an int id.
     */
    private String addr_id;
    private String lat;
    private String lon;
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }
    public String getAddr() {
        return addr;
    }
    public String getAddr_id() {
        return addr_id;
    }
    public String getLat() {
        return lat;
    }
    public String getLon() {
        return lon;
    }
}
