/*
 * One truck-category option, an id with its display name, both strings; Cats extends it without
 * adding anything.
 */
package com.peltaza.driver.vo;

/**
 * 车型
 */
public class Car_Type {

    private String id;
    private String category_name;
    public void setId(String id) {
        this.id = id;
    }
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
    public String getId() {
        return id;
    }
    public String getCategory_name() {
        return category_name;
    }
}
