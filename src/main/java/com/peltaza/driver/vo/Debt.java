/*
 * Plain holder for a bill's arrears_money together with the shipper's name and picture path, the
 * route city ids and the start time; each setter stores its argument unchanged and each getter
 * returns it.
 */
package com.peltaza.driver.vo;

/**
 * Implements neither Parcelable nor Serializable, so unlike BillInfo it cannot go into a Bundle as
 * an object; it relies on the implicit no-argument constructor.
 */
public class Debt {

    /**
     * The field here is driver_bill_id, while BillInfo's matching field is dirver_bill_id, so the
     * getters of the two classes differ in name.
     */
    private String driver_bill_id;
    private String shipper_name;
    private String origin_city_id;
    private String destination_city_id;
    /**
     * arrears_money is text, not a number; callers must parse it before any sum.
     */
    private String arrears_money;
    private String shipper_head_portrait_pic_path;
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setDriver_bill_id(String driver_bill_id) {
        this.driver_bill_id = driver_bill_id;
    }

    public void setShipper_name(String shipper_name) {
        this.shipper_name = shipper_name;
    }

    public void setOrigin_city_id(String origin_city_id) {
        this.origin_city_id = origin_city_id;
    }

    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public void setArrears_money(String arrears_money) {
        this.arrears_money = arrears_money;
    }

    public void setShipper_head_portrait_pic_path(String shipper_head_portrait_pic_path) {
        this.shipper_head_portrait_pic_path = shipper_head_portrait_pic_path;
    }

    public String getDriver_bill_id() {
        return driver_bill_id;
    }

    public String getShipper_name() {
        return shipper_name;
    }

    public String getOrigin_city_id() {
        return origin_city_id;
    }

    public String getDestination_city_id() {
        return destination_city_id;
    }

    public String getArrears_money() {
        return arrears_money;
    }

    public String getShipper_head_portrait_pic_path() {
        return shipper_head_portrait_pic_path;
    }
}
