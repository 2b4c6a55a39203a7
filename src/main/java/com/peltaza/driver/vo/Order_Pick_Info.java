/*
 * Stores a pick-up listing as private fields with plain assign-and-return accessors and only the
 * implicit constructor, so callers fill it field by field and nothing is checked, parsed or
 * copied. The flags differ in type. is_fav and is_receive are ints that read 0 when unset, while
 * is_high_price and the two authentication flags are Strings that read null. Pictures go in a list
 * of the nested GoodsOrderPicsEntity. The list and shipper_id fields sit below the accessors that
 * use them, which Java allows for fields.
 */
package com.peltaza.driver.vo;

import java.util.List;

/**
 * Holder for an order as listed for a driver to pick up. It follows the Order_Info pattern but
 * adds is_receive and is_high_price and has no status and only publish_time. The two classes share no
 * type, so moving data between them means copying field by field.
 */
public class Order_Pick_Info {
    /**
     * All String fields start as null, so a listing built without one of them returns null from
     * its getter rather than an empty string.
     */
    private String goods_order_id;        //订单id
    private String delivery_date;         //送货日期
    private String goods_category_name;   //货物类型名称
    private String goods_weight;          //货物重量
    private String goods_volume;          //货物体积
    private String goods_remark;          //货物备注
    private String truck_category_name;   //车辆类型名称
    private String truck_length;          //车长
    /**
     * Held as text exactly as set, so sorting listings by publish time means parsing or comparing
     * these strings outside this class.
     */
    private String  publish_time;         //发单时间
    private String  origin;               //起点
    private String  destination;          //终点

    private String  real_name;            //货主名称
    private String  is_personal_auth;     //货主是否个人认证
    private String  is_company_auth;      //货主是否公司认证
    /**
     * Orders keeps is_receive as a String, so copying between the two classes needs a conversion
     * such as Integer.parseInt("1") giving 1, which throws on null or non-digit text.
     */
    private int  is_fav;                  //货源是否收藏
    private int  is_receive;              //是否是司机已经接单了的货源
    private String  consignee;            //收货人姓名
    private String  consignee_phone;      //收货人手机号
    private String  shipper_mobile;       //货主手机号
    private String  goods_name;           //货物名称

    /**
     * Being a String, this flag must be compared with equals, not ==, since two equal strings can
     * be distinct objects.
     */
    private String  is_high_price;      //是否高价货

    /**
     * Coordinates are Strings, and Double.parseDouble on a null or blank one throws, so map code
     * should check each value before parsing it.
     */
    private String  origin_latitude;           //起始地纬度
    private String  origin_longitude;          //起始地经度
    private String  destination_latitude;      //目的地纬度
    private String  destination_longitude;     //目的地经度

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


    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list are seen
     * here; the field it writes is declared further down.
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

    public String getPublish_time() {
        return publish_time;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Returns the same list object, or null if none was set.
     */
    public List<GoodsOrderPicsEntity> getGoods_order_pics() {
        return goods_order_pics;
    }

    private List<GoodsOrderPicsEntity> goods_order_pics;

    public void setIs_high_price(String is_high_price) {
        this.is_high_price = is_high_price;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setIs_personal_auth(String is_personal_auth) {
        this.is_personal_auth = is_personal_auth;
    }

    public void setIs_company_auth(String is_company_auth) {
        this.is_company_auth = is_company_auth;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }


    /**
     * No range check is made, so any int is stored as given.
     */
    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setShipper_mobile(String shipper_mobile) {
        this.shipper_mobile = shipper_mobile;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }



    public String getIs_high_price() {
        return is_high_price;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIs_personal_auth() {
        return is_personal_auth;
    }

    public String getIs_company_auth() {
        return is_company_auth;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getShipper_mobile() {
        return shipper_mobile;
    }

    public String getGoods_name() {
        return goods_name;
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

    public void setShipper_id(String shipper_id) {
        this.shipper_id = shipper_id;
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

    public String getShipper_id() {
        return shipper_id;
    }

    /**
     * Declared after its accessors; it is null until setShipper_id runs.
     */
    private  String   shipper_id;       //货主id
    /**
     * A separate type from Order_Info.GoodsOrderPicsEntity with the same fields, so turning an
     * Order_Info's pictures into this class means creating one new entry per picture and copying
     * both paths.
     */
    public static  class GoodsOrderPicsEntity {
        private String pic_path;
        private String pic_thumbnail_path;

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        /**
         * The thumbnail and full path have independent setters, so either may stay null.
         */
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
