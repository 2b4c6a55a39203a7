/*
 * Carries one user profile covering account, contact, vehicle, last known position, authentication
 * state and company. It implements Android's Parcelable, so it can be written into a Parcel and
 * rebuilt from one. writeToParcel writes all 25 fields in a fixed sequence, and CREATOR passes
 * incoming parcels to the protected constructor, which mirrors that sequence. Plain setters and
 * getters fill and read the fields with no checks. Strings default to null and the two int flags
 * to 0.
 */
package com.peltaza.driver.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Shipper
        implements Parcelable
{

    private String id;
    private String mobile;
    private String driver_name;
    private String driver_pic_path;
    private String license_plate;
    /**
     * Location and distance are stored as given, and nothing here derives them from last_latitude
     * and last_longitude, so the two can disagree.
     */
    private String location;
    private String distance;
    private String truck_cat_id;
    private String truck_length_id;
    private String load_weight;
    private String reg_time;
    /**
     * The position is kept as text, so map code must parse it, and Double.parseDouble throws on
     * null.
     */
    private String last_latitude;
    private String last_longitude;
    private String driver_pic_thumbnail_path;
    /**
     * This flag is a String while is_personal_auth and is_company_auth below are ints, so they
     * need different comparisons: equals for this one, == for those.
     */
    private String is_authenticate;
    private String access_token;
    private String real_name;
    private String qq_number;
    private String head_portrait_pic_path;
    private String head_portrait_pic_thumbnail_path;
    private String account_name;
    private String email;
    /**
     * These ints read 0 when never set, and that 0 is what writeToParcel sends.
     */
    private int is_personal_auth;
    private int is_company_auth;
    private String company_name;


    /**
     * Android looks up a public static field named CREATOR when unparcelling a Parcelable, so this
     * field must keep that name and those modifiers.
     */
    public static final Creator<Shipper> CREATOR = new Creator<Shipper>() {
        @Override
        public Shipper createFromParcel(Parcel in) {
            // The parcel is positioned at this object's data, and the constructor consumes exactly
            // the values writeToParcel wrote.
            return new Shipper(in);
        }

        @Override
        public Shipper[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a Shipper array is read
            // from a parcel.
            return new Shipper[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: 22 strings, two ints, then the company name.
     * Adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field. As the only constructor, it leaves no no-argument way to create a Shipper.
     */
    protected Shipper(Parcel in) {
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
        access_token = in.readString();
        real_name = in.readString();
        qq_number = in.readString();
        head_portrait_pic_path = in.readString();
        head_portrait_pic_thumbnail_path = in.readString();
        account_name = in.readString();
        email = in.readString();
        // The ints come after the first 22 strings. Reading one as the other at the wrong
        // position corrupts the rest of the parcel.
        is_personal_auth = in.readInt();
        is_company_auth = in.readInt();
        // Read last because writeToParcel writes it last, so a field added later must be appended
        // at the same point on both sides.
        company_name = in.readString();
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

    public String getAccess_token() {
        return access_token;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public void setHead_portrait_pic_path(String head_portrait_pic_path) {
        this.head_portrait_pic_path = head_portrait_pic_path;
    }

    public void setHead_portrait_pic_thumbnail_path(String head_portrait_pic_thumbnail_path) {
        this.head_portrait_pic_thumbnail_path = head_portrait_pic_thumbnail_path;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getQq_number() {
        return qq_number;
    }

    public String getHead_portrait_pic_path() {
        return head_portrait_pic_path;
    }

    public String getHead_portrait_pic_thumbnail_path() {
        return head_portrait_pic_thumbnail_path;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Any int is stored, and nothing limits these flags to particular values.
     */
    public void setIs_personal_auth(int is_personal_auth) {
        this.is_personal_auth = is_personal_auth;
    }

    public void setIs_company_auth(int is_company_auth) {
        this.is_company_auth = is_company_auth;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getEmail() {
        return email;
    }

    public int getIs_personal_auth() {
        return is_personal_auth;
    }

    public int getIs_company_auth() {
        return is_company_auth;
    }

    public String getCompany_name() {
        return company_name;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which is true because only strings
        // and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip as null.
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
        dest.writeString(access_token);
        dest.writeString(real_name);
        dest.writeString(qq_number);
        dest.writeString(head_portrait_pic_path);
        dest.writeString(head_portrait_pic_thumbnail_path);
        dest.writeString(account_name);
        dest.writeString(email);
        // An int, like the next one, cannot carry null, so an unset flag is written as 0 and read
        // back as 0.
        dest.writeInt(is_personal_auth);
        dest.writeInt(is_company_auth);
        dest.writeString(company_name);
    }
}
