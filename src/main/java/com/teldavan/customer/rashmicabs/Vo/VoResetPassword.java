package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * Reply of Passenger_management/ForgetPassword; only the message is shown.
 */
public class VoResetPassword implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
