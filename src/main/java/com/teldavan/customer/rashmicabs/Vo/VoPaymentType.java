package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Booking_management/payment_type_list.
 */
public class VoPaymentType implements Serializable {

    private String success;
    private String message;
    private List<VoPaymentData> payment_type_list;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VoPaymentData> getPayment_type_list() {
        return payment_type_list;
    }
}
