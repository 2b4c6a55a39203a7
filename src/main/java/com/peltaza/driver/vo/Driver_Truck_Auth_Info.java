/*
 * Plain holder for a truck verification record: plate, licence and truck-head picture paths with
 * thumbnails, and an auth_status, each stored by its setter and returned by its getter unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 司机车辆认证信息
 */
public class Driver_Truck_Auth_Info {

    /**
     * All seven fields are Strings that stay null until set, and the class uses the implicit
     * no-argument constructor.
     */
    private String id;
    /**
     * This license_plate is separate from Driver's own license_plate, so setting one never changes
     * the other.
     */
    private String license_plate;
    /**
     * Each picture has a full path and a thumbnail path stored independently, so one may be set
     * while the other stays null.
     */
    private String driving_license_pic_path;
    private String driving_license_thumbnail_pic_path;
    private String truck_head_pic_path;
    private String truck_head_thumbnail_pic_path;
    /**
     * auth_status is free text; nothing here restricts or checks it.
     */
    private String auth_status;
    public void setId(String id) {
        this.id = id;
    }
    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
    public void setDriving_license_pic_path(String driving_license_pic_path) {
        this.driving_license_pic_path = driving_license_pic_path;
    }
    public void setDriving_license_thumbnail_pic_path(
            String driving_license_thumbnail_pic_path) {
        this.driving_license_thumbnail_pic_path = driving_license_thumbnail_pic_path;
    }
    public void setTruck_head_pic_path(String truck_head_pic_path) {
        this.truck_head_pic_path = truck_head_pic_path;
    }
    public void setTruck_head_thumbnail_pic_path(String truck_head_thumbnail_pic_path) {
        this.truck_head_thumbnail_pic_path = truck_head_thumbnail_pic_path;
    }
    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }
    public String getId() {
        return id;
    }
    public String getLicense_plate() {
        return license_plate;
    }
    public String getDriving_license_pic_path() {
        return driving_license_pic_path;
    }
    public String getDriving_license_thumbnail_pic_path() {
        return driving_license_thumbnail_pic_path;
    }
    public String getTruck_head_pic_path() {
        return truck_head_pic_path;
    }
    public String getTruck_head_thumbnail_pic_path() {
        return truck_head_thumbnail_pic_path;
    }
    public String getAuth_status() {
        return auth_status;
    }
}
