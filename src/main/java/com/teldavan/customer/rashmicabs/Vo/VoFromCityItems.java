package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * One city of a city list. A row made with the no-arg constructor has a null name.
 */
public class VoFromCityItems implements Serializable {

    private String id;
    private String c_name;

    public String getId() {
        return id;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }
}
