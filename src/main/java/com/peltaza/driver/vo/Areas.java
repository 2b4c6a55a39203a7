/*
 * Holds one province (its id and display name) with the list of its cities, each city an id and a
 * name in the nested CitysEntity. The setter stores the given list reference and the getter
 * returns that same reference, so a change made through either is seen by both sides.
 */
package com.peltaza.driver.vo;

import java.util.List;

/**
 * 省份及其城市
 */
public class Areas {

    private String province_id;
    private String province_name;
    /**
     * Null until setCitys is called, so callers that iterate it must check for null first.
     */
    private List<CitysEntity> citys;
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
    public void setCitys(List<CitysEntity> citys) {
        this.citys = citys;
    }
    public String getProvince_id() {
        return province_id;
    }
    public String getProvince_name() {
        return province_name;
    }
    public List<CitysEntity> getCitys() {
        return citys;
    }

    /**
     * Static nested, so a city can be built without an Areas instance.
     */
    public static class CitysEntity {
        private String city_id;
        private String city_name;
        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }
        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
        public String getCity_id() {
            return city_id;
        }
        public String getCity_name() {
            return city_name;
        }
    }
}
