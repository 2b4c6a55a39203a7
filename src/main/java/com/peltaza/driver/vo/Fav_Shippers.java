/*
 * Plain holder for a saved shipper: id, name, company, two authentication flags and head-portrait
 * paths, each stored by its setter and returned by its getter unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 收藏的货主信息
 */
public class Fav_Shippers {

    /**
     * shipper_id identifies the shipper here, while Debt and History_Bill carry only shipper_name.
     */
    private String shipper_id;
    private String real_name;
    private String company_name;
    /**
     * is_personal_auth and is_company_auth are separate string flags stored independently, so
     * nothing keeps them consistent with each other.
     */
    private String is_personal_auth;
    private String is_company_auth;
    /**
     * The full path and the thumbnail path are set separately, so either may be null while the
     * other is set.
     */
    private String head_portrait_pic_path;
    private String head_portrait_pic_thumbnail_path;
    public void setShipper_id(String shipper_id) {
        this.shipper_id = shipper_id;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public void setIs_personal_auth(String is_personal_auth) {
        this.is_personal_auth = is_personal_auth;
    }
    public void setIs_company_auth(String is_company_auth) {
        this.is_company_auth = is_company_auth;
    }
    public void setHead_portrait_pic_path(String head_portrait_pic_path) {
        this.head_portrait_pic_path = head_portrait_pic_path;
    }
    public void setHead_portrait_pic_thumbnail_path(
            String head_portrait_pic_thumbnail_path) {
        this.head_portrait_pic_thumbnail_path = head_portrait_pic_thumbnail_path;
    }
    
    public String getShipper_id() {
        return shipper_id;
    }
    public String getReal_name() {
        return real_name;
    }
    public String getCompany_name() {
        return company_name;
    }
    public String getIs_personal_auth() {
        return is_personal_auth;
    }
    public String getIs_company_auth() {
        return is_company_auth;
    }
    public String getHead_portrait_pic_path() {
        return head_portrait_pic_path;
    }
    public String getHead_portrait_pic_thumbnail_path() {
        return head_portrait_pic_thumbnail_path;
    }
}
