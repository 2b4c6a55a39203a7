/*
 * Persisted expense record that LiteOrm's @Table annotation maps to the "costitem" table. It holds
 * eight expense categories as strings, each with a plain getter and setter. Fields inherited from
 * BaseModel are not touched here.
 */
package com.peltaza.driver.dbmodel;

import com.litesuits.orm.db.annotation.Table;

/**
 * Stored rows live under this table name, not under the class name.
 */
@Table("costitem")
public class CostItem extends BaseModel {
    /**
     * 过路费
     */
    private String road_toll;
    /**
     * 油费
     */
    private String oil;
    /**
     * 餐费
     */
    private String eat;
    /**
     * 住宿费
     */
    private String hotel;
    /**
     * 小费
     */
    private String tip;
    /**
     * 维修费
     */
    private String reapir;
    /**
     * 车辆保养
     */
    private String store;
    /**
     * 其他
     */
    private String other;

    /**
     * Amounts are kept as strings, so a caller must parse them before doing any arithmetic, and a
     * category that was never set reads back as null.
     */
    public String getRoad_toll() {
        return road_toll;
    }

    public void setRoad_toll(String road_toll) {
        this.road_toll = road_toll;
    }

    public String getOil() {
        return oil;
    }

    public void setOil(String oil) {
        this.oil = oil;
    }

    public String getEat() {
        return eat;
    }

    public void setEat(String eat) {
        this.eat = eat;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getReapir() {
        return reapir;
    }

    public void setReapir(String reapir) {
        this.reapir = reapir;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
