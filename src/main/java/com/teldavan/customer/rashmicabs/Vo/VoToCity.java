package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * Destination list reply of the to_city_list endpoints. The cities come under the key
 * from_city_list, as in VoFromCity.
 */
public class VoToCity implements Serializable {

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
