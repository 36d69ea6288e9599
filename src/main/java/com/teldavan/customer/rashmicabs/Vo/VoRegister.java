/*
 * Wraps a registration result: a success text, a message and the VoPassengerDetails returned with
 * it, all plain properties with no checks.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

public class VoRegister implements Serializable{

    private String message;
    /**
     * Null until set, so callers reading passenger fields must check it first.
     */
    private VoPassengerDetails passenger_details;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public VoPassengerDetails getPassenger_details() {
        return passenger_details;
    }

    public void setPassenger_details(VoPassengerDetails passenger_details) {
        this.passenger_details = passenger_details;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    private String success;
}
