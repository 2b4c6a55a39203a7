/*
 * One truck-length option: an id and the length as text (for example "9.6"), both plain strings.
 */
package com.peltaza.driver.vo;

/**
 * 车长
 */
public class Car_Length {

    private String id;
    private String length;
    public void setId(String id) {
        this.id = id;
    }
    public void setLength(String length) {
        this.length = length;
    }
    public String getId() {
        return id;
    }
    public String getLength() {
        return length;
    }
}
