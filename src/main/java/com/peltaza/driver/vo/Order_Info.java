/*
 * Holds one goods order as private fields with getters and setters, plus a list of picture records
 * in the nested GoodsOrderPicsEntity type. Each setter only assigns and each getter only returns,
 * so nothing is validated, parsed, copied or defaulted. Numbers, times and coordinates stay
 * Strings, unset references stay null, and the single int field starts at 0. With only the
 * implicit no-argument constructor, an instance is built by calling setters one at a time, in any
 * order. Shipper details sit alongside the order fields, so one object carries both.
 */
package com.peltaza.driver.vo;

import java.util.List;

public class Order_Info {

    /**
     * Each String below starts as null and stays null until its setter runs, so a reader must
     * treat null as "not supplied" rather than as an empty value.
     */
    private String goods_order_id;
    private String delivery_date;
    private String goods_category_name;
    /**
     * Weight and volume are kept as text, so a caller that needs a number has to parse it:
     * Double.parseDouble("12.5") gives 12.5, while null or non-numeric text throws.
     */
    private String goods_weight;

    private String goods_volume;
    private String goods_remark;
    private String truck_category_name;
    private String truck_length;
    private String consignee;
    private String consignee_phone;
    private String goods_name;
    private String shipper_mobile;
    private String origin;
    private String destination;
    private String publish_time;
    /**
     * The three time fields are independent Strings, and nothing here checks their format or that
     * pickup comes before arrival and arrival before signing.
     */
    private String pick_up_time;
    private String arrive_time;
    private String sign_time;
    private String order_status;
    /**
     * Coordinates are Strings, so map or distance code must parse each one; Double.parseDouble
     * throws on null, so an order that lacks a coordinate needs a check first.
     */
    private String origin_latitude;
    private String origin_longitude;
    private String destination_latitude;
    private String destination_longitude;

    private String  shipper_id;     //货主id
    private String  real_name;      //货主名字
    /**
     * These two flags are Strings here but ints in Shipper, so moving a value between the classes
     * needs a conversion such as Integer.parseInt.
     */
    private String  is_personal_auth;
    private String  is_company_auth;
    /**
     * As an int this field reads 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int is_fav;

    public String getShipper_id() {
        return shipper_id;
    }

    public void setShipper_id(String shipper_id) {
        this.shipper_id = shipper_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIs_personal_auth() {
        return is_personal_auth;
    }

    public void setIs_personal_auth(String is_personal_auth) {
        this.is_personal_auth = is_personal_auth;
    }

    public String getIs_company_auth() {
        return is_company_auth;
    }

    public void setIs_company_auth(String is_company_auth) {
        this.is_company_auth = is_company_auth;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Declared after the methods above but visible to all of them. It is null, not an empty list,
     * until setGoods_order_pics runs, so a loop over getGoods_order_pics() needs a null check.
     */
    private List<GoodsOrderPicsEntity> goods_order_pics;

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setGoods_category_name(String goods_category_name) {
        this.goods_category_name = goods_category_name;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public void setTruck_category_name(String truck_category_name) {
        this.truck_category_name = truck_category_name;
    }

    public void setTruck_length(String truck_length) {
        this.truck_length = truck_length;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setShipper_mobile(String shipper_mobile) {
        this.shipper_mobile = shipper_mobile;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setPick_up_time(String pick_up_time) {
        this.pick_up_time = pick_up_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrigin_latitude(String origin_latitude) {
        this.origin_latitude = origin_latitude;
    }

    public void setOrigin_longitude(String origin_longitude) {
        this.origin_longitude = origin_longitude;
    }

    public void setDestination_latitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public void setDestination_longitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to
     * that list show up in this order.
     */
    public void setGoods_order_pics(List<GoodsOrderPicsEntity> goods_order_pics) {
        this.goods_order_pics = goods_order_pics;
    }

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getGoods_category_name() {
        return goods_category_name;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getGoods_volume() {
        return goods_volume;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public String getTruck_category_name() {
        return truck_category_name;
    }

    public String getTruck_length() {
        return truck_length;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShipper_mobile() {
        return shipper_mobile;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getPick_up_time() {
        return pick_up_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrigin_latitude() {
        return origin_latitude;
    }

    public String getOrigin_longitude() {
        return origin_longitude;
    }

    public String getDestination_latitude() {
        return destination_latitude;
    }

    public String getDestination_longitude() {
        return destination_longitude;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * order's pictures.
     */
    public List<GoodsOrderPicsEntity> getGoods_order_pics() {
        return goods_order_pics;
    }

    /**
     * Static, so it holds no link to an enclosing Order_Info. It is a different type from
     * Order_Pick_Info.GoodsOrderPicsEntity despite the same name and fields, so a List of one
     * cannot be handed to the other class's setter; entries must be copied one by one.
     */
    public static class GoodsOrderPicsEntity {
        /**
         * The full path and the thumbnail path are set separately, so either can be null while the
         * other holds a value.
         */
        private String pic_path;
        private String pic_thumbnail_path;

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPic_thumbnail_path(String pic_thumbnail_path) {
            this.pic_thumbnail_path = pic_thumbnail_path;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPic_thumbnail_path() {
            return pic_thumbnail_path;
        }
    }
}
