/*
 * Plain holder for one past bill: freight total, route city ids, shipper name and picture path,
 * and start time, each stored and returned unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 历史账单信息
 */
public class History_Bill {

    /**
     * total_freight is text, so summing a history means parsing each value first.
     */
    private String total_freight;
    private String origin_city_id;
    private String destination_city_id;
    private String shipper_name;
    private String shipper_head_portrait_pic_path;
    /**
     * start_time is a String too, so ordering bills by it compares text unless callers parse it.
     */
    private String start_time;
    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }
    public void setOrigin_city_id(String origin_city_id) {
        this.origin_city_id = origin_city_id;
    }
    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }
    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }
    public void setShipper_head_portrait_pic_path(
            String shipper_head_portrait_pic_path) {
        this.shipper_head_portrait_pic_path = shipper_head_portrait_pic_path;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public String getTotal_freight() {
        return total_freight;
    }
    public String getOrigin_city_id() {
        return origin_city_id;
    }
    public String getDestination_city_id() {
        return destination_city_id;
    }
    public String getShipper_name() {
        return shipper_name;
    }
    public String getShipper_head_portrait_pic_path() {
        return shipper_head_portrait_pic_path;
    }
    public String getStart_time() {
        return start_time;
    }
    
}
