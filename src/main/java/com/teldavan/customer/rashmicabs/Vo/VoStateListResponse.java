package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Passenger_management/StateList:
 * {"success":"success","message":"","state_list":[{"id":"1","state_name":"..."}]}.
 */
public class VoStateListResponse implements Serializable {

    private String success;
    private String message;
    private List<State> state_list;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<State> getState_list() {
        return state_list;
    }

    public static class State implements Serializable {
        private String state_name;

        public String getState_name() {
            return state_name;
        }
    }
}
