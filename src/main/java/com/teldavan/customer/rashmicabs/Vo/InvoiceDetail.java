/*
 * Carries every value of one invoice as text: ids, passenger contact details, the vehicle, rate
 * terms, the trip, each charge, discounts, tax, online payment charge and payment totals. Every
 * member is a getter that returns one field or a setter that replaces it, with no validation,
 * parsing or arithmetic. Amounts such as balance are never derived from other fields here, so
 * whoever fills the object must supply each value. The object is Serializable, and since every
 * field is a String, default Java serialization writes all of them.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

public class InvoiceDetail implements Serializable {
    /**
     * These fields have no access modifier, so any class in the same package can read or write
     * them directly and skip the setters. All of them start as null.
     */
    String id, invoice_id, package_id, ticket_id, passenger_id, passenger_name, passenger_email_id, passenger_contact, passenger_address;
    String vehicle_cat, vehicle_type, vehicle_plate_no, type, sub_type;
    /**
     * Rate terms are kept as strings, so any calculation elsewhere must parse them. For example,
     * Double.parseDouble("12.5") gives 12.5, while null throws NullPointerException and "" throws
     * NumberFormatException.
     */
    String base_price, min_km, rate_per_km, min_hr, rate_per_hr;
    /**
     * trip_start_date follows no enforced date format. total_days, extra_km and extra_hr are never
     * computed from the dates or rates; they hold whatever text was set.
     */
    String trip_start_date, advance_pay, total_days, driver_allowance, extra_km, extra_hr, chargeable_km;
    String parking_charge, night_charge, drop_night_charge, toll_charge, border_tax, other_charge;
    /**
     * discount and discount_type are stored side by side, and nothing here applies the type to the
     * amount. The same goes for tax_type, tax_value and tax_percentage: none is derived from
     * another.
     */
    String discount, discount_type, extra_discount, route, tax_type, tax_value, tax_name, tax_percentage;
    String online_pay_charge_value, online_pay_charge_percentage;
    /**
     * These payment fields are not linked. After setTotal_amount("1000") and
     * setPaid_amount("400"), getBalance() still returns whatever was last set, or null, not "600".
     */
    String payment_type, total_amount, paid_amount, balance;
    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or renaming a field changes it, and data serialized with the earlier shape then
     * fails to deserialize.
     */
    String agent_commission, invoice_created_date_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getPassenger_email_id() {
        return passenger_email_id;
    }

    public void setPassenger_email_id(String passenger_email_id) {
        this.passenger_email_id = passenger_email_id;
    }

    public String getPassenger_contact() {
        return passenger_contact;
    }

    public void setPassenger_contact(String passenger_contact) {
        this.passenger_contact = passenger_contact;
    }

    public String getPassenger_address() {
        return passenger_address;
    }

    public void setPassenger_address(String passenger_address) {
        this.passenger_address = passenger_address;
    }

    public String getVehicle_cat() {
        return vehicle_cat;
    }

    public void setVehicle_cat(String vehicle_cat) {
        this.vehicle_cat = vehicle_cat;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_plate_no() {
        return vehicle_plate_no;
    }

    /**
     * The plate number is stored exactly as given, with no trimming or case change.
     */
    public void setVehicle_plate_no(String vehicle_plate_no) {
        this.vehicle_plate_no = vehicle_plate_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getBase_price() {
        return base_price;
    }

    /**
     * Stored as given with no trimming. " 100" keeps its spaces, which Double.parseDouble
     * tolerates but Integer.parseInt rejects.
     */
    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getMin_km() {
        return min_km;
    }

    public void setMin_km(String min_km) {
        this.min_km = min_km;
    }

    public String getRate_per_km() {
        return rate_per_km;
    }

    public void setRate_per_km(String rate_per_km) {
        this.rate_per_km = rate_per_km;
    }

    public String getMin_hr() {
        return min_hr;
    }

    public void setMin_hr(String min_hr) {
        this.min_hr = min_hr;
    }

    public String getRate_per_hr() {
        return rate_per_hr;
    }

    public void setRate_per_hr(String rate_per_hr) {
        this.rate_per_hr = rate_per_hr;
    }

    public String getTrip_start_date() {
        return trip_start_date;
    }

    public void setTrip_start_date(String trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public String getAdvance_pay() {
        return advance_pay;
    }

    public void setAdvance_pay(String advance_pay) {
        this.advance_pay = advance_pay;
    }

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getDriver_allowance() {
        return driver_allowance;
    }

    public void setDriver_allowance(String driver_allowance) {
        this.driver_allowance = driver_allowance;
    }

    public String getExtra_km() {
        return extra_km;
    }

    public void setExtra_km(String extra_km) {
        this.extra_km = extra_km;
    }

    public String getExtra_hr() {
        return extra_hr;
    }

    public void setExtra_hr(String extra_hr) {
        this.extra_hr = extra_hr;
    }

    public String getChargeable_km() {
        return chargeable_km;
    }

    public void setChargeable_km(String chargeable_km) {
        this.chargeable_km = chargeable_km;
    }

    public String getParking_charge() {
        return parking_charge;
    }

    /**
     * Each extra charge has its own setter, and setting one leaves every total untouched.
     */
    public void setParking_charge(String parking_charge) {
        this.parking_charge = parking_charge;
    }

    public String getNight_charge() {
        return night_charge;
    }

    public void setNight_charge(String night_charge) {
        this.night_charge = night_charge;
    }

    public String getDrop_night_charge() {
        return drop_night_charge;
    }

    public void setDrop_night_charge(String drop_night_charge) {
        this.drop_night_charge = drop_night_charge;
    }

    public String getToll_charge() {
        return toll_charge;
    }

    public void setToll_charge(String toll_charge) {
        this.toll_charge = toll_charge;
    }

    public String getBorder_tax() {
        return border_tax;
    }

    public void setBorder_tax(String border_tax) {
        this.border_tax = border_tax;
    }

    public String getOther_charge() {
        return other_charge;
    }

    public void setOther_charge(String other_charge) {
        this.other_charge = other_charge;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Accepts any text, including a negative or non-numeric value, since no check is made.
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getExtra_discount() {
        return extra_discount;
    }

    public void setExtra_discount(String extra_discount) {
        this.extra_discount = extra_discount;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getTax_type() {
        return tax_type;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public String getTax_value() {
        return tax_value;
    }

    public void setTax_value(String tax_value) {
        this.tax_value = tax_value;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public String getTax_percentage() {
        return tax_percentage;
    }

    /**
     * Setting the percentage does not update tax_value, and setting tax_value does not update it.
     */
    public void setTax_percentage(String tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public String getOnline_pay_charge_value() {
        return online_pay_charge_value;
    }

    /**
     * The online payment charge value and percentage are independent fields; neither is recomputed
     * when the other changes.
     */
    public void setOnline_pay_charge_value(String online_pay_charge_value) {
        this.online_pay_charge_value = online_pay_charge_value;
    }

    public String getOnline_pay_charge_percentage() {
        return online_pay_charge_percentage;
    }

    public void setOnline_pay_charge_percentage(String online_pay_charge_percentage) {
        this.online_pay_charge_percentage = online_pay_charge_percentage;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * Overwrites the total without touching paid_amount or balance, so a caller that changes the
     * total must update those itself.
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Setting balance directly is the only way it changes, because nothing in the class derives it
     * from the other amounts.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAgent_commission() {
        return agent_commission;
    }

    public void setAgent_commission(String agent_commission) {
        this.agent_commission = agent_commission;
    }

    public String getInvoice_created_date_time() {
        return invoice_created_date_time;
    }

    /**
     * The creation time is taken as plain text, with no format check and no default. It stays null
     * until this setter runs.
     */
    public void setInvoice_created_date_time(String invoice_created_date_time) {
        this.invoice_created_date_time = invoice_created_date_time;
    }
}
