/*
 * Plain holder for a real-name verification record: name, id number, licence picture paths and an
 * auth_status, each stored by its setter and returned by its getter unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 司机实名认证信息
 */
public class Driver_Realname_Auth_Info {

    /**
     * All six fields are Strings that stay null until set; the class is not Parcelable, so unlike
     * Driver it cannot be put into a Bundle as an object.
     */
    private String id;
    private String real_name;
    private String id_number;
    private String driver_license_pic_path;
    private String driver_license_thumbnail_pic_path;
    /**
     * auth_status is free text; no value is checked or limited here.
     */
    private String auth_status;
    public void setId(String id) {
        this.id = id;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public void setId_number(String id_number) {
        this.id_number = id_number;
    }
    public void setDriver_license_pic_path(String driver_license_pic_path) {
        this.driver_license_pic_path = driver_license_pic_path;
    }
    public void setDriver_license_thumbnail_pic_path(
            String driver_license_thumbnail_pic_path) {
        this.driver_license_thumbnail_pic_path = driver_license_thumbnail_pic_path;
    }
    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }
    public String getId() {
        return id;
    }
    public String getReal_name() {
        return real_name;
    }
    public String getId_number() {
        return id_number;
    }
    public String getDriver_license_pic_path() {
        return driver_license_pic_path;
    }
    public String getDriver_license_thumbnail_pic_path() {
        return driver_license_thumbnail_pic_path;
    }
    public String getAuth_status() {
        return auth_status;
    }
    
}
