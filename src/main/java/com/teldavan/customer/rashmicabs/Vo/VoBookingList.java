package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of Booking_management/booking_list and cancel_booking.
 */
public class VoBookingList implements Serializable {

    private String success;
    private String message;
    private List<VoBookingListItems> booking_list;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VoBookingListItems> getBooking_list() {
        return booking_list;
    }
}
