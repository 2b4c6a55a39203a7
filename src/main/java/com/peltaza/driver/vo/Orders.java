/*
 * Holds an order summary entirely as Strings. Each end of the trip is stored both as split parts
 * (province, city, detailed address) and as a single origin or destination value. Accessors only
 * assign and return, so nothing keeps the split parts and the single value in step, and nothing is
 * checked, parsed or defaulted. Unlike the other order holders it has no coordinates or picture
 * list, and its is_receive is a String rather than an int.
 */
package com.peltaza.driver.vo;

public class Orders {

    private String id;
    /**
     * Setting a province, city or detailed address leaves origin and destination untouched, and
     * the reverse, so a caller that changes one form must update the other itself.
     */
    private String origin_province_name;
    private String origin_city_name;
    private String origin_detailed_address;
    private String destination_province_name;
    private String destination_city_name;
    private String destination_detailed_address;
    private String origin;
    private String destination;
    private String delivery_date;
    private String goods_category_name;
    private String truck_category_name;
    private String truck_length;
    private String goods_remark;
    private String order_status;
    /**
     * Holds a single phone number as text, with no format check.
     */
    private String mobile;
    /**
     * As a String this flag is null until set, whereas Order_Pick_Info reads 0 for an unset
     * is_receive. Copying a value across needs Integer.parseInt, which throws on null or non-digit
     * text.
     */
    private String is_receive;

    /**
     * The field this returns is declared just below, and Java fields are visible to methods
     * anywhere in the class.
     */
    public String getIs_high_price() {
        return is_high_price;
    }

    public void setIs_high_price(String is_high_price) {
        this.is_high_price = is_high_price;
    }

    /**
     * Null until setIs_high_price runs.
     */
    private String is_high_price;

    public String getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(String is_receive) {
        this.is_receive = is_receive;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrigin_city_name(String origin_city_name) {
        this.origin_city_name = origin_city_name;
    }

    public void setDestination_province_name(String destination_province_name) {
        this.destination_province_name = destination_province_name;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setTruck_category_name(String truck_category_name) {
        this.truck_category_name = truck_category_name;
    }

    public void setTruck_length(String truck_length) {
        this.truck_length = truck_length;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public void setOrigin_province_name(String origin_province_name) {
        this.origin_province_name = origin_province_name;
    }

    public void setOrigin_detailed_address(String origin_detailed_address) {
        this.origin_detailed_address = origin_detailed_address;
    }

    public void setDestination_city_name(String destination_city_name) {
        this.destination_city_name = destination_city_name;
    }

    public void setDestination_detailed_address(String destination_detailed_address) {
        this.destination_detailed_address = destination_detailed_address;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setGoods_category_name(String goods_category_name) {
        this.goods_category_name = goods_category_name;
    }

    public String getId() {
        return id;
    }

    public String getOrigin_city_name() {
        return origin_city_name;
    }

    public String getDestination_province_name() {
        return destination_province_name;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getTruck_category_name() {
        return truck_category_name;
    }

    public String getTruck_length() {
        return truck_length;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getOrigin_province_name() {
        return origin_province_name;
    }

    public String getOrigin_detailed_address() {
        return origin_detailed_address;
    }

    public String getDestination_city_name() {
        return destination_city_name;
    }

    public String getDestination_detailed_address() {
        return destination_detailed_address;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getGoods_category_name() {
        return goods_category_name;
    }

    /**
     * Any status text is stored as given.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getMobile() {
        return mobile;
    }
}
