/*
 * Holds one route as an id plus origin and destination city ids, all Strings stored and returned
 * unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 司机路线
 */
public class Driver_routes {

    /**
     * Origin and destination are ids, not names, and nothing checks that they are set or differ.
     */
    private String id;
    private String origin_city_id;
    private String destination_city_id;
    public void setId(String id) {
        this.id = id;
    }
    public void setOrigin_city_id(String origin_city_id) {
        this.origin_city_id = origin_city_id;
    }
    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }
    public String getId() {
        return id;
    }
    public String getOrigin_city_id() {
        return origin_city_id;
    }
    public String getDestination_city_id() {
        return destination_city_id;
    }
}
