/*
 * Holds one booking record as a plain serializable bean: every field is private, each setter
 * stores its argument as given, and the matching getter returns it unchanged. No method validates,
 * converts, trims or defaults anything. Every value except invoiceDetail is a String, including
 * ids, dates, times, rates, distances and status flags, so callers must parse them before
 * comparing or computing. There is no explicit constructor, so the compiler supplies a public
 * no-argument one and every field starts as null until its setter runs. Because the class
 * implements Serializable, an instance can be written with Java object serialization, and that
 * succeeds only when invoiceDetail is null or its class is serializable too.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * No equals or hashCode is declared, so equality is the identity comparison inherited from Object.
 * Two bookings with the same b_id are therefore distinct keys in a HashSet or HashMap.
 */
public class VoBookingListItems implements Serializable {
    /**
     * The only field that is not a String; it stays null until setInvoiceDetail is called, because
     * no constructor or initializer assigns it.
     */
    private InvoiceDetail invoiceDetail;
    private String isrequest;
    private String vehicle_type;
    private String vehicle_cat;
    private String payment_name;
    /**
     * Totals, route and assigned-vehicle values are text, so a caller that needs b_total_km as a
     * number must parse it. Parsing an unset field fails, because its value is null rather than
     * zero.
     */
    private String b_total_hour, b_total_km, b_cab_assign_by, b_assign_vehicle_id, b_route, b_vehicle_number, b_vehicle_id, b_assign_owner_id;
    /**
     * Rate fields such as b_pk_rate, b_pk_rate_per_km and b_pk_rate_per_hour keep exactly the text
     * they were given, so "12.50" stays "12.50". Rounding, currency handling and any arithmetic
     * across them belong to the caller.
     */
    private String b_pk_id, b_pk_discount_type, b_pk_rate, b_pk_rate_per_km,b_remarks,b_pickup_point, b_pk_driver_allowance, b_pk_rate_per_hour, b_pk_min_hour, b_pk_night_charge;
    /**
     * Identifiers are Strings, so bookings must be compared with equals rather than ==. Leading
     * zeros also count: "007" and "7" are different ids here.
     */
    private String b_id, b_vc_id, b_vc_category_id, b_agent_id, b_invoice_id, b_package_id, b_payment_id, b_payment_type, b_advance,b_expense_id,b_source_status;
    /**
     * The b_oo_valid_from_time and b_oo_valid_to_time values are plain text with no format
     * enforced. This class never parses or compares them, so it does not ensure the from time
     * comes before the to time.
     */
    private String b_chargeable_km, b_estimated_rate, b_estimated_distance, b_tax_type, b_oo_valid_from_time, b_oo_valid_to_time;
    /**
     * Status fields hold whatever text was set, with no enum or allowed set checked. A record
     * whose status was never assigned returns null from its getter.
     */
    private String b_type, b_status, b_night_charge_status, b_self_travel_status;
    /**
     * b_drop_night_charge and b_drop_night_charge_status are independent fields, so setting one
     * never updates the other. Any rule that ties a charge to its status lives outside this class.
     */
    private String b_drop_point, b_drop_night_charge, b_drop_night_charge_status,b_rent_card_id,b_rent_card_status;
    /**
     * Dates and times are kept as separate strings; combining b_from_date with b_from_time into
     * one moment is left to callers.
     */
    private String b_from_date, b_to_date, b_from_time, b_booking_date_time;
    private String b_driver_name, b_driver_contact, b_assign_driver_id, b_assign_date_time;
    private String b_p_id, b_p_name, b_p_contact, b_p_email_id;
    private String b_updated_by, b_updated_by_type, b_updated_date_time;
    /**
     * Cancellation fields are set one at a time, so a record can carry b_cancel_date_time without
     * b_cancel_type, or the reverse. Readers should not assume they are filled together.
     */
    private String b_cancel_type, b_cancel_date_time, b_cancelled_by, b_cancelled_by_type, b_cancel_note;
    private String b_complete_trip_status;
    private String b_complain_datetime, b_complain_msg;
    private String minimum_km, c_name;
    /**
     * id and package_sub_type have their own accessors, getId and getPackage_sub_type, and are
     * unrelated to b_id and b_package_id. Setting one never changes the other.
     */
    private String id,package_sub_type;
    private String package_type;
    private String vehicle_category_name;
    private String vehicle_detail_name;
    private String description;


    public String getVehicle_category_name() {
        return vehicle_category_name;
    }

    public void setVehicle_category_name(String vehicle_category_name) {
        this.vehicle_category_name = vehicle_category_name;
    }

    public String getVehicle_detail_name() {
        return vehicle_detail_name;
    }

    public void setVehicle_detail_name(String vehicle_detail_name) {
        this.vehicle_detail_name = vehicle_detail_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsrequest() {
        return isrequest;
    }

    public void setIsrequest(String isrequest) {
        this.isrequest = isrequest;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_cat() {
        return vehicle_cat;
    }

    public void setVehicle_cat(String vehicle_cat) {
        this.vehicle_cat = vehicle_cat;
    }

    public String getB_advance() {
        return b_advance;
    }

    /**
     * Stores the value without any check, so null or an empty string replaces whatever was held
     * before.
     */
    public void setB_advance(String b_advance) {
        this.b_advance = b_advance;
    }

    public String getB_cancel_note() {
        return b_cancel_note;
    }

    public void setB_cancel_note(String b_cancel_note) {
        this.b_cancel_note = b_cancel_note;
    }

    /**
     * Returns b_from_city, which is declared after this method. Java resolves fields across the
     * whole class body, so the order of declaration makes no difference.
     */
    public String getB_from_city() {
        return b_from_city;
    }

    public void setB_from_city(String b_from_city) {
        this.b_from_city = b_from_city;
    }

    /**
     * Declared between methods; the accessors above and below use these fields the same way, and
     * both start as null like the rest.
     */
    private String b_from_city, b_to_city;

    public String getB_assign_date_time() {
        return b_assign_date_time;
    }

    public void setB_assign_date_time(String b_assign_date_time) {
        this.b_assign_date_time = b_assign_date_time;
    }

    public String getB_ac_non_ac() {
        return b_ac_non_ac;
    }

    public void setB_ac_non_ac(String b_ac_non_ac) {
        this.b_ac_non_ac = b_ac_non_ac;
    }

    private String b_ac_non_ac;

    public String getB_pk_night_charge() {
        return b_pk_night_charge;
    }

    public void setB_pk_night_charge(String b_pk_night_charge) {
        this.b_pk_night_charge = b_pk_night_charge;
    }

    /**
     * b_pk_discount is a separate field from b_pk_discount_type, and neither accessor derives its
     * value from the other.
     */
    public String getB_pk_discount() {
        return b_pk_discount;
    }

    public void setB_pk_discount(String b_pk_discount) {
        this.b_pk_discount = b_pk_discount;
    }

    private String b_pk_discount;

    public String getB_driver_name() {
        return b_driver_name;
    }

    public void setB_driver_name(String b_driver_name) {
        this.b_driver_name = b_driver_name;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getB_p_email_id() {
        return b_p_email_id;
    }

    public void setB_p_email_id(String b_p_email_id) {
        this.b_p_email_id = b_p_email_id;
    }

    public String getB_pk_rate() {
        return b_pk_rate;
    }

    public void setB_pk_rate(String b_pk_rate) {
        this.b_pk_rate = b_pk_rate;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    public String getB_expense_id() {
        return b_expense_id;
    }

    public void setB_expense_id(String b_expense_id) {
        this.b_expense_id = b_expense_id;
    }

    public String getB_rent_card_id() {
        return b_rent_card_id;
    }

    public void setB_rent_card_id(String b_rent_card_id) {
        this.b_rent_card_id = b_rent_card_id;
    }

    public String getB_updated_date_time() {
        return b_updated_date_time;
    }

    public void setB_updated_date_time(String b_updated_date_time) {
        this.b_updated_date_time = b_updated_date_time;
    }

    public String getB_total_hour() {
        return b_total_hour;
    }

    public void setB_total_hour(String b_total_hour) {
        this.b_total_hour = b_total_hour;
    }

    public String getB_assign_owner_id() {
        return b_assign_owner_id;
    }

    public void setB_assign_owner_id(String b_assign_owner_id) {
        this.b_assign_owner_id = b_assign_owner_id;
    }

    public String getB_source_status() {
        return b_source_status;
    }

    public void setB_source_status(String b_source_status) {
        this.b_source_status = b_source_status;
    }

    public String getPackage_sub_type() {
        return package_sub_type;
    }
    /**
     * Writes only package_sub_type, while package_type keeps its own value, so the two can
     * disagree within one booking.
     */
    public void setPackage_sub_type(String package_sub_type) {
        this.package_sub_type = package_sub_type;
    }

    public String getB_total_km() {
        return b_total_km;
    }

    public void setB_total_km(String b_total_km) {
        this.b_total_km = b_total_km;
    }

    public String getB_pk_id() {
        return b_pk_id;
    }

    public void setB_pk_id(String b_pk_id) {
        this.b_pk_id = b_pk_id;
    }

    public String getB_invoice_id() {
        return b_invoice_id;
    }

    public void setB_invoice_id(String b_invoice_id) {
        this.b_invoice_id = b_invoice_id;
    }

    public String getB_route() {
        return b_route;
    }

    public void setB_route(String b_route) {
        this.b_route = b_route;
    }

    public String getB_vehicle_number() {
        return b_vehicle_number;
    }

    public void setB_vehicle_number(String b_vehicle_number) {
        this.b_vehicle_number = b_vehicle_number;
    }

    public String getB_cancelled_by() {
        return b_cancelled_by;
    }

    public void setB_cancelled_by(String b_cancelled_by) {
        this.b_cancelled_by = b_cancelled_by;
    }

    public String getB_vc_id() {
        return b_vc_id;
    }

    public void setB_vc_id(String b_vc_id) {
        this.b_vc_id = b_vc_id;
    }

    public String getB_drop_point() {
        return b_drop_point;
    }

    public void setB_drop_point(String b_drop_point) {
        this.b_drop_point = b_drop_point;
    }

    public String getB_drop_night_charge_status() {
        return b_drop_night_charge_status;
    }

    public void setB_drop_night_charge_status(String b_drop_night_charge_status) {
        this.b_drop_night_charge_status = b_drop_night_charge_status;
    }

    public String getB_to_city() {
        return b_to_city;
    }

    public void setB_to_city(String b_to_city) {
        this.b_to_city = b_to_city;
    }

    public String getB_to_date() {
        return b_to_date;
    }

    public void setB_to_date(String b_to_date) {
        this.b_to_date = b_to_date;
    }

    public String getB_pk_rate_per_hour() {
        return b_pk_rate_per_hour;
    }

    public void setB_pk_rate_per_hour(String b_pk_rate_per_hour) {
        this.b_pk_rate_per_hour = b_pk_rate_per_hour;
    }

    public String getB_updated_by() {
        return b_updated_by;
    }

    public void setB_updated_by(String b_updated_by) {
        this.b_updated_by = b_updated_by;
    }

    public String getB_remarks() {
        return b_remarks;
    }

    public void setB_remarks(String b_remarks) {
        this.b_remarks = b_remarks;
    }

    public String getB_pickup_point() {
        return b_pickup_point;
    }

    public void setB_pickup_point(String b_pickup_point) {
        this.b_pickup_point = b_pickup_point;
    }

    public String getB_night_charge_status() {
        return b_night_charge_status;
    }

    public void setB_night_charge_status(String b_night_charge_status) {
        this.b_night_charge_status = b_night_charge_status;
    }

    public String getB_cancel_date_time() {
        return b_cancel_date_time;
    }

    public void setB_cancel_date_time(String b_cancel_date_time) {
        this.b_cancel_date_time = b_cancel_date_time;
    }

    public String getB_from_time() {
        return b_from_time;
    }

    public void setB_from_time(String b_from_time) {
        this.b_from_time = b_from_time;
    }

    public String getB_booking_date_time() {
        return b_booking_date_time;
    }

    public void setB_booking_date_time(String b_booking_date_time) {
        this.b_booking_date_time = b_booking_date_time;
    }

    public String getB_pk_rate_per_km() {
        return b_pk_rate_per_km;
    }

    public void setB_pk_rate_per_km(String b_pk_rate_per_km) {
        this.b_pk_rate_per_km = b_pk_rate_per_km;
    }

    public String getB_estimated_distance() {
        return b_estimated_distance;
    }

    public void setB_estimated_distance(String b_estimated_distance) {
        this.b_estimated_distance = b_estimated_distance;
    }

    public String getB_pk_min_hour() {
        return b_pk_min_hour;
    }

    public void setB_pk_min_hour(String b_pk_min_hour) {
        this.b_pk_min_hour = b_pk_min_hour;
    }

    public String getB_assign_driver_id() {
        return b_assign_driver_id;
    }

    public void setB_assign_driver_id(String b_assign_driver_id) {
        this.b_assign_driver_id = b_assign_driver_id;
    }

    public String getB_vc_category_id() {
        return b_vc_category_id;
    }

    public void setB_vc_category_id(String b_vc_category_id) {
        this.b_vc_category_id = b_vc_category_id;
    }

    public String getB_chargeable_km() {
        return b_chargeable_km;
    }

    public void setB_chargeable_km(String b_chargeable_km) {
        this.b_chargeable_km = b_chargeable_km;
    }

    public String getMinimum_km() {
        return minimum_km;
    }

    public void setMinimum_km(String minimum_km) {
        this.minimum_km = minimum_km;
    }

    public String getB_estimated_rate() {
        return b_estimated_rate;
    }

    public void setB_estimated_rate(String b_estimated_rate) {
        this.b_estimated_rate = b_estimated_rate;
    }

    public String getB_pk_discount_type() {
        return b_pk_discount_type;
    }

    public void setB_pk_discount_type(String b_pk_discount_type) {
        this.b_pk_discount_type = b_pk_discount_type;
    }

    public String getB_cancelled_by_type() {
        return b_cancelled_by_type;
    }

    public void setB_cancelled_by_type(String b_cancelled_by_type) {
        this.b_cancelled_by_type = b_cancelled_by_type;
    }

    public String getB_oo_valid_to_time() {
        return b_oo_valid_to_time;
    }

    public void setB_oo_valid_to_time(String b_oo_valid_to_time) {
        this.b_oo_valid_to_time = b_oo_valid_to_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB_agent_id() {
        return b_agent_id;
    }

    public void setB_agent_id(String b_agent_id) {
        this.b_agent_id = b_agent_id;
    }

    public String getB_vehicle_id() {
        return b_vehicle_id;
    }

    public void setB_vehicle_id(String b_vehicle_id) {
        this.b_vehicle_id = b_vehicle_id;
    }

    public String getB_payment_type() {
        return b_payment_type;
    }

    public void setB_payment_type(String b_payment_type) {
        this.b_payment_type = b_payment_type;
    }

    public String getB_type() {
        return b_type;
    }

    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    public String getB_driver_contact() {
        return b_driver_contact;
    }

    public void setB_driver_contact(String b_driver_contact) {
        this.b_driver_contact = b_driver_contact;
    }

    public String getB_updated_by_type() {
        return b_updated_by_type;
    }

    public void setB_updated_by_type(String b_updated_by_type) {
        this.b_updated_by_type = b_updated_by_type;
    }

    public String getB_assign_vehicle_id() {
        return b_assign_vehicle_id;
    }

    public void setB_assign_vehicle_id(String b_assign_vehicle_id) {
        this.b_assign_vehicle_id = b_assign_vehicle_id;
    }

    public String getB_drop_night_charge() {
        return b_drop_night_charge;
    }

    public void setB_drop_night_charge(String b_drop_night_charge) {
        this.b_drop_night_charge = b_drop_night_charge;
    }

    public String getB_payment_id() {
        return b_payment_id;
    }

    public void setB_payment_id(String b_payment_id) {
        this.b_payment_id = b_payment_id;
    }

    public String getB_p_contact() {
        return b_p_contact;
    }

    public void setB_p_contact(String b_p_contact) {
        this.b_p_contact = b_p_contact;
    }

    public String getB_complete_trip_status() {
        return b_complete_trip_status;
    }

    public void setB_complete_trip_status(String b_complete_trip_status) {
        this.b_complete_trip_status = b_complete_trip_status;
    }

    public String getB_cancel_type() {
        return b_cancel_type;
    }

    public void setB_cancel_type(String b_cancel_type) {
        this.b_cancel_type = b_cancel_type;
    }

    /**
     * b_package_id and b_pk_id are separate fields with separate accessors, so setting one leaves
     * the other as it was.
     */
    public String getB_package_id() {
        return b_package_id;
    }

    public void setB_package_id(String b_package_id) {
        this.b_package_id = b_package_id;
    }

    public String getB_from_date() {
        return b_from_date;
    }

    public void setB_from_date(String b_from_date) {
        this.b_from_date = b_from_date;
    }

    public String getB_pk_driver_allowance() {
        return b_pk_driver_allowance;
    }

    public void setB_pk_driver_allowance(String b_pk_driver_allowance) {
        this.b_pk_driver_allowance = b_pk_driver_allowance;
    }

    public String getB_tax_type() {
        return b_tax_type;
    }

    public void setB_tax_type(String b_tax_type) {
        this.b_tax_type = b_tax_type;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_cab_assign_by() {
        return b_cab_assign_by;
    }

    public void setB_cab_assign_by(String b_cab_assign_by) {
        this.b_cab_assign_by = b_cab_assign_by;
    }

    public String getB_self_travel_status() {
        return b_self_travel_status;
    }

    public void setB_self_travel_status(String b_self_travel_status) {
        this.b_self_travel_status = b_self_travel_status;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getB_p_id() {
        return b_p_id;
    }

    public void setB_p_id(String b_p_id) {
        this.b_p_id = b_p_id;
    }

    public String getB_oo_valid_from_time() {
        return b_oo_valid_from_time;
    }

    public void setB_oo_valid_from_time(String b_oo_valid_from_time) {
        this.b_oo_valid_from_time = b_oo_valid_from_time;
    }

    /**
     * Returns the raw status text, which is null if it was never set. Writing the comparison as a
     * literal's equals call on this value avoids a NullPointerException in that case.
     */
    public String getB_status() {
        return b_status;
    }

    public void setB_status(String b_status) {
        this.b_status = b_status;
    }

    public String getB_rent_card_status() {
        return b_rent_card_status;
    }

    public void setB_rent_card_status(String b_rent_card_status) {
        this.b_rent_card_status = b_rent_card_status;
    }


    public String getB_p_name() {
        return b_p_name;
    }

    public void setB_p_name(String b_p_name) {
        this.b_p_name = b_p_name;
    }

    public String getB_complain_msg() {
        return b_complain_msg;
    }

    /**
     * Stores the message text unchanged, with no length limit or trimming, so leading spaces and
     * an empty string are kept exactly as set.
     */
    public void setB_complain_msg(String b_complain_msg){
        this.b_complain_msg = b_complain_msg;
    }

    public String getB_complain_datetime() {
        return b_complain_datetime;
    }

    public void setB_complain_datetime(String b_complain_datetime) {
        this.b_complain_datetime = b_complain_datetime;
    }

    /**
     * Returns the stored InvoiceDetail reference itself, not a copy, so changes made through it
     * also change this booking's invoice data.
     */
    public InvoiceDetail getInvoiceDetail() {
        return invoiceDetail;
    }

    /**
     * Keeps the reference it is given. Passing null clears the invoice, and getInvoiceDetail then
     * returns null.
     */
    public void setInvoiceDetail(InvoiceDetail invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }
}
