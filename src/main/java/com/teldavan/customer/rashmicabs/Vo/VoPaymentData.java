package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * One payment type: id "1" is online payment, "2" cash.
 */
public class VoPaymentData implements Serializable {

    private String id;
    private String payment_name;

    public String getId() {
        return id;
    }

    public String getPayment_name() {
        return payment_name;
    }
}
