/*
 * One place in the province and city list: a region code, a name and, for a province, its cities
 * as records of the same type.
 */
package com.nortetor.ip360.citylist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A province (with its cities) or a city, by region code and name.
 */
public class CityInfoBean implements Serializable {
    private String id;
    private String name;
    /**
     * Starts empty, so a city whose JSON has no cityList still gives CitySelectAdapter a list to
     * size.
     */
    private List<CityInfoBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfoBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfoBean> cityList) {
        this.cityList = cityList;
    }
}
