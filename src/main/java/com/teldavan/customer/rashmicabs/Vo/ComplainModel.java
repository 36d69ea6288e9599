/*
 * Holds one response-style record: a success flag and message kept as text, plus a list of booking
 * list items. The nested Complain class is a separate flat record for a complaint, its booking,
 * its passenger and the a_full_name and a_contact_no1 pair. Neither class has any logic. Each
 * getter returns its field, and each setter overwrites it. A value therefore reads back as
 * whatever was last set, or null if it was never set.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplainModel implements Serializable {
    /**
     * Kept as a String rather than a boolean, and never parsed here, so callers compare its text
     * and must allow for null.
     */
    private String success;
    private String message;
    /**
     * Serializing this object also serializes each list element, so every element must be
     * serializable at runtime or Java serialization throws NotSerializableException.
     */
    private ArrayList<VoBookingListItems> complain_list;

    /**
     * Being static, a Complain can be created without any enclosing ComplainModel instance. It has
     * no constructor, so all of its fields start as null.
     */
    public static class Complain {
        /**
         * Ids, dates, times and status are all plain strings with no format check. A setter stores
         * empty or malformed text unchanged.
         */
        private String id, b_id, b_p_id, b_p_name, b_p_contact, b_p_email_id;
        private String b_from_date, b_from_time, b_complain_msg, b_complain_datetime, b_complain_status, b_complain_read_datetime;
        private String a_full_name, a_contact_no1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getB_id() {
            return b_id;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getB_from_date() {
            return b_from_date;
        }

        public void setB_from_date(String b_from_date) {
            this.b_from_date = b_from_date;
        }

        public String getB_from_time() {
            return b_from_time;
        }

        public void setB_from_time(String b_from_time) {
            this.b_from_time = b_from_time;
        }

        public String getB_p_id() {
            return b_p_id;
        }

        public void setB_p_id(String b_p_id) {
            this.b_p_id = b_p_id;
        }

        public String getB_p_name() {
            return b_p_name;
        }

        public void setB_p_name(String b_p_name) {
            this.b_p_name = b_p_name;
        }

        public String getB_p_contact() {
            return b_p_contact;
        }

        public void setB_p_contact(String b_p_contact) {
            this.b_p_contact = b_p_contact;
        }

        public String getB_p_email_id() {
            return b_p_email_id;
        }

        public void setB_p_email_id(String b_p_email_id) {
            this.b_p_email_id = b_p_email_id;
        }

        public String getB_complain_msg() {
            return b_complain_msg;
        }

        public void setB_complain_msg(String b_complain_msg) {
            this.b_complain_msg = b_complain_msg;
        }

        public String getB_complain_datetime() {
            return b_complain_datetime;
        }

        public void setB_complain_datetime(String b_complain_datetime) {
            this.b_complain_datetime = b_complain_datetime;
        }

        public String getB_complain_status() {
            return b_complain_status;
        }

        public void setB_complain_status(String b_complain_status) {
            this.b_complain_status = b_complain_status;
        }

        /**
         * Read time and status are set independently; setting one never changes the other.
         */
        public String getB_complain_read_datetime() {
            return b_complain_read_datetime;
        }

        public void setB_complain_read_datetime(String b_complain_read_datetime) {
            this.b_complain_read_datetime = b_complain_read_datetime;
        }

        public String getA_full_name() {
            return a_full_name;
        }

        public void setA_full_name(String a_full_name) {
            this.a_full_name = a_full_name;
        }

        public String getA_contact_no1() {
            return a_contact_no1;
        }

        public void setA_contact_no1(String a_contact_no1) {
            this.a_contact_no1 = a_contact_no1;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list object itself, so edits made through it change this model; it is
     * null until setComplain_list runs.
     */
    public ArrayList<VoBookingListItems> getComplain_list() {
        return complain_list;
    }

    /**
     * Keeps the caller's reference without copying, so later changes to that list show through
     * getComplain_list.
     */
    public void setComplain_list(ArrayList<VoBookingListItems> complain_list) {
        this.complain_list = complain_list;
    }
}
