/*
 * Plain holder for a notification: title, push time, delivery date, type and destination, each
 * stored and returned unchanged.
 */
package com.peltaza.driver.vo;

/**
 * 通知信息
 */
public class Noti_Message {

    private String msg_title;
    /**
     * push_time and delivery_date are separate strings, and neither is parsed as a date here.
     */
    private String push_time;
    private String delivery_date;
    /**
     * type is free text, so nothing restricts which values it can hold.
     */
    private String type;
    private String destination;
    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }
    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setDestination(String destination) {
        this.destination = destination;
    }
    public String getMsg_title() {
        return msg_title;
    }
    public String getPush_time() {
        return push_time;
    }
    public String getDelivery_date() {
        return delivery_date;
    }
    public String getType() {
        return type;
    }
    public String getDestination() {
        return destination;
    }
    
}
