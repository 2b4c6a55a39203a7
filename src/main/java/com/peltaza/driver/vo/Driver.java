/*
 * Holds a driver profile as 27 String fields and makes it an Android Parcelable so a whole Driver
 * can be passed between components. The fields cover contact details, picture paths, truck
 * details, last position, rank, counters and an access token. writeToParcel writes every field,
 * and the Parcel constructor reads them back in the same fixed order; CREATOR ties that
 * constructor to Android's unparceling. Each setter stores its argument and each getter returns
 * it, with no parsing or checks. The only declared constructor takes a Parcel, so there is no
 * implicit no-argument constructor.
 */
package com.peltaza.driver.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机基本信息
 */
public class Driver implements Parcelable{

    /**
     * Every field is a String, even those holding counts, coordinates or flags; nothing converts
     * them, so a value set as "12" is parceled and returned as the same text.
     */
    private String id;
    private String mobile;
    private String driver_name;
    private String driver_pic_path;
    private String license_plate;
    private String location;
    /**
     * distance is stored as given and never computed here from last_latitude and last_longitude.
     */
    private String distance;
    private String truck_cat_id;
    private String truck_length_id;
    private String load_weight;
    private String reg_time;
    /**
     * Coordinates are strings; a caller needing a number must parse them, and an unset value is
     * null, not 0.
     */
    private String last_latitude;
    private String last_longitude;
    private String driver_pic_thumbnail_path;
    /**
     * is_authenticate is a string rather than a boolean, so checks against it compare text.
     */
    private String is_authenticate;
    private String driver_rank;
    private String last_location;
    private String access_token;
    /**
     * contacted_count, deal_record_count and reviewed_count are text as well, so changing a count
     * means parsing it first.
     */
    private String contacted_count;
    private String deal_record_count;
    private String reviewed_count;
    private String qq;
    private String truck_head_pic_path;
    private String truck_head_thumbnail_pic_path;
    private String truck_mobile;
    private String company_name;
    /**
     * driver_city_id is the last value in both parcel methods, so a new field appended after it in
     * both keeps every existing position unchanged.
     */
    private String driver_city_id;

    public String getContacted_count() {
        return contacted_count;
    }

    public void setContacted_count(String contacted_count) {
        this.contacted_count = contacted_count;
    }

    public String getDeal_record_count() {
        return deal_record_count;
    }

    public void setDeal_record_count(String deal_record_count) {
        this.deal_record_count = deal_record_count;
    }

    public String getReviewed_count() {
        return reviewed_count;
    }

    public void setReviewed_count(String reviewed_count) {
        this.reviewed_count = reviewed_count;
    }

    public String getDriver_city_id() {
        return driver_city_id;
    }

    public void setDriver_city_id(String driver_city_id) {
        this.driver_city_id = driver_city_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setDriver_pic_path(String driver_pic_path) {
        this.driver_pic_path = driver_pic_path;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTruck_cat_id(String truck_cat_id) {
        this.truck_cat_id = truck_cat_id;
    }

    public void setTruck_length_id(String truck_length_id) {
        this.truck_length_id = truck_length_id;
    }

    public void setLoad_weight(String load_weight) {
        this.load_weight = load_weight;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setLast_latitude(String last_latitude) {
        this.last_latitude = last_latitude;
    }

    public void setLast_longitude(String last_longitude) {
        this.last_longitude = last_longitude;
    }

    public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
        this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
    }

    public void setIs_authenticate(String is_authenticate) {
        this.is_authenticate = is_authenticate;
    }

    public void setDriver_rank(String driver_rank) {
        this.driver_rank = driver_rank;
    }

    public void setLast_location(String last_location) {
        this.last_location = last_location;
    }

    /**
     * Stored and parceled like the other fields, at position 18 of the 27 values.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_pic_path() {
        return driver_pic_path;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getTruck_cat_id() {
        return truck_cat_id;
    }

    public String getTruck_length_id() {
        return truck_length_id;
    }

    public String getLoad_weight() {
        return load_weight;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getLast_latitude() {
        return last_latitude;
    }

    public String getLast_longitude() {
        return last_longitude;
    }

    public String getDriver_pic_thumbnail_path() {
        return driver_pic_thumbnail_path;
    }

    public String getIs_authenticate() {
        return is_authenticate;
    }

    public String getDriver_rank() {
        return driver_rank;
    }

    public String getLast_location() {
        return last_location;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTruck_head_pic_path(String truck_head_pic_path) {
        this.truck_head_pic_path = truck_head_pic_path;
    }

    public void setTruck_head_thumbnail_pic_path(String truck_head_thumbnail_pic_path) {
        this.truck_head_thumbnail_pic_path = truck_head_thumbnail_pic_path;
    }

    public void setTruck_mobile(String truck_mobile) {
        this.truck_mobile = truck_mobile;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getQq() {
        return qq;
    }

    public String getTruck_head_pic_path() {
        return truck_head_pic_path;
    }

    public String getTruck_head_thumbnail_pic_path() {
        return truck_head_thumbnail_pic_path;
    }

    public String getTruck_mobile() {
        return truck_mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * Reads 27 strings in exactly the order writeToParcel writes them. If one read were dropped,
     * say mobile, then driver_name would receive the mobile value, every later field would move up
     * one slot, and the last read would go past the data this class wrote.
     */
    protected Driver(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        driver_name = in.readString();
        driver_pic_path = in.readString();
        license_plate = in.readString();
        location = in.readString();
        distance = in.readString();
        truck_cat_id = in.readString();
        truck_length_id = in.readString();
        load_weight = in.readString();
        reg_time = in.readString();
        last_latitude = in.readString();
        last_longitude = in.readString();
        driver_pic_thumbnail_path = in.readString();
        is_authenticate = in.readString();
        driver_rank = in.readString();
        last_location = in.readString();
        access_token = in.readString();
        contacted_count = in.readString();
        deal_record_count = in.readString();
        reviewed_count = in.readString();
        qq = in.readString();
        truck_head_pic_path = in.readString();
        truck_head_thumbnail_pic_path = in.readString();
        truck_mobile = in.readString();
        company_name = in.readString();
        driver_city_id = in.readString();
    }

    /**
     * Android requires this public static field named CREATOR to rebuild a Driver from a Parcel;
     * newArray(2) returns an array of two nulls for the caller to fill.
     */
    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so every field is written the same way whatever is passed. A null field is
     * written as null and read back as null by readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(driver_name);
        dest.writeString(driver_pic_path);
        dest.writeString(license_plate);
        dest.writeString(location);
        dest.writeString(distance);
        dest.writeString(truck_cat_id);
        dest.writeString(truck_length_id);
        dest.writeString(load_weight);
        dest.writeString(reg_time);
        dest.writeString(last_latitude);
        dest.writeString(last_longitude);
        dest.writeString(driver_pic_thumbnail_path);
        dest.writeString(is_authenticate);
        dest.writeString(driver_rank);
        dest.writeString(last_location);
        dest.writeString(access_token);
        dest.writeString(contacted_count);
        dest.writeString(deal_record_count);
        dest.writeString(reviewed_count);
        dest.writeString(qq);
        dest.writeString(truck_head_pic_path);
        dest.writeString(truck_head_thumbnail_pic_path);
        dest.writeString(truck_mobile);
        dest.writeString(company_name);
        dest.writeString(driver_city_id);
    }
}
