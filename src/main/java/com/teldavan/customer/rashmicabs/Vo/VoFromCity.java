package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * City list reply of Booking_management/from_city_list. Gson fills the list as an ArrayList,
 * which the callers cast to.
 */
public class VoFromCity implements Serializable {

    private String success;
    private String message;
    private List<VoFromCityItems> from_city_list;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VoFromCityItems> getFrom_city_list() {
        return from_city_list;
    }
}
