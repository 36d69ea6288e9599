/*
 * Holds one passenger's profile as twenty-three String properties, each with a getter and setter
 * that only read or write the field. Nothing is parsed, checked or derived: dates, status, gender,
 * type and both ids stay as text, and any field not set is null. Java computes the serial version
 * from the class's structure, so changing the set of fields makes instances serialized before that
 * change unreadable.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

public class VoPassengerDetails implements Serializable {
    public String getP_email_id() {
        return p_email_id;
    }

    public void setP_email_id(String p_email_id) {
        this.p_email_id = p_email_id;
    }

    public String getP_updated_by() {
        return p_updated_by;
    }

    public void setP_updated_by(String p_updated_by) {
        this.p_updated_by = p_updated_by;
    }

    public String getP_profile_path() {
        return p_profile_path;
    }

    public void setP_profile_path(String p_profile_path) {
        this.p_profile_path = p_profile_path;
    }



    public String getP_city() {
        return p_city;
    }

    public void setP_city(String p_city) {
        this.p_city = p_city;
    }

    public String getP_contact_2() {
        return p_contact_2;
    }

    public void setP_contact_2(String p_contact_2) {
        this.p_contact_2 = p_contact_2;
    }

    public String getP_joining_date_time() {
        return p_joining_date_time;
    }

    public void setP_joining_date_time(String p_joining_date_time) {
        this.p_joining_date_time = p_joining_date_time;
    }

    public String getP_profile() {
        return p_profile;
    }

    public void setP_profile(String p_profile) {
        this.p_profile = p_profile;
    }

    public String getP_gst_number() {
        return p_gst_number;
    }

    public void setP_gst_number(String p_gst_number) {
        this.p_gst_number = p_gst_number;
    }

    public String getP_full_name() {
        return p_full_name;
    }

    public void setP_full_name(String p_full_name) {
        this.p_full_name = p_full_name;
    }

    public String getP_gender() {
        return p_gender;
    }

    public void setP_gender(String p_gender) {
        this.p_gender = p_gender;
    }

    public String getP_updated_date_time() {
        return p_updated_date_time;
    }

    public void setP_updated_date_time(String p_updated_date_time) {
        this.p_updated_date_time = p_updated_date_time;
    }

    public String getP_l_name() {
        return p_l_name;
    }

    public void setP_l_name(String p_l_name) {
        this.p_l_name = p_l_name;
    }

    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_f_name() {
        return p_f_name;
    }

    public void setP_f_name(String p_f_name) {
        this.p_f_name = p_f_name;
    }

    public String getP_contact() {
        return p_contact;
    }

    public void setP_contact(String p_contact) {
        this.p_contact = p_contact;
    }

    public String getP_state() {
        return p_state;
    }

    public void setP_state(String p_state) {
        this.p_state = p_state;
    }

    public String getP_area() {
        return p_area;
    }

    public void setP_area(String p_area) {
        this.p_area = p_area;
    }

    public String getP_address() {
        return p_address;
    }

    public void setP_address(String p_address) {
        this.p_address = p_address;
    }

    public String getP_created_by() {
        return p_created_by;
    }

    public void setP_created_by(String p_created_by) {
        this.p_created_by = p_created_by;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_password() {
        return p_password;
    }

    public void setP_password(String p_password) {
        this.p_password = p_password;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    private String p_email_id;
    private String p_updated_by;

    /**
     * p_profile_path and p_profile are separate values; setting one leaves the other as it was.
     */
    private String p_profile_path;
    private String p_city;
    /**
     * Second contact value, independent of p_contact and null unless set.
     */
    private String p_contact_2;
    /**
     * Date-time text is stored exactly as supplied, as is p_updated_date_time; sorting, comparing
     * or formatting it needs parsing by the caller.
     */
    private String p_joining_date_time;
    private String p_profile;
    private String p_gst_number;
    /**
     * Stored apart from p_f_name and p_l_name; no setter rebuilds it from them, so the three can
     * disagree unless the caller sets all of them together.
     */
    private String p_full_name;
    private String p_gender;
    private String p_updated_date_time;
    private String p_l_name;
    private String p_status;
    /**
     * id and p_id are two independent fields; nothing here ties one to the other, so code reading
     * them must pick the one it means.
     */
    private String id;
    private String p_f_name;
    private String p_contact;
    private String p_state;
    private String p_area;
    private String p_address;
    private String p_created_by;
    private String p_id;
    /**
     * An ordinary field like the rest, so it is written out together with them whenever the object
     * is serialized.
     */
    private String p_password;
    /**
     * Kept as text like p_status, so any comparison against expected values is a string comparison
     * done by the caller.
     */
    private String p_type;
}
