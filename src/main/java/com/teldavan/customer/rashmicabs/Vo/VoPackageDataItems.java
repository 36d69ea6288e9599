/*
 * Carries one package's figures as serializable Strings: an identifier, minimum km and hours,
 * extra km and hour rates, seat count, discount, tax, night charge, and estimated and advance
 * totals. The explicit empty constructor leaves every field null, each setter stores its argument
 * unchanged, and each getter returns it as is. No field is derived from another here, so totals
 * such as total_estimated_rate are whatever the producer supplied and are never recomputed from
 * the rates, days or distance. Because every field is a String, the class takes no position on
 * units or number formats.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

public class VoPackageDataItems implements Serializable {
    /**
     * Minimums and seat count are text, so a value like "4" must be parsed before numeric use. A
     * field that was never set is null rather than zero.
     */
    private String p_id, p_min_km, p_min_hr, no_of_seats, discount , category_name, total_time, valid_to_time, valid_from_time;
    private String p_driver_allowance, p_extra_km_rate, p_extra_hr_rate, vehicle_name, v_profile_pic_path;
    /**
     * Totals and per-day figures sit side by side with no link between them: setting total_days or
     * driver_allowance_per_day does not change total_estimated_rate or final_tax.
     */
    private String total_days, driver_allowance_per_day, total_distance_km, estimate_fare_rate, total_estimated_rate, night_charge_status, final_tax, night_charge, total_advance_rate, chargeable_km;

    /**
     * Explicit no-argument constructor with an empty body, so a new instance has every field null
     * until its setters are called.
     */
    public VoPackageDataItems() {

    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    /**
     * valid_from_time and valid_to_time are stored independently, with no check that the start
     * comes before the end.
     */
    public String getValid_from_time() {
        return valid_from_time;
    }

    public void setValid_from_time(String valid_from_time) {
        this.valid_from_time = valid_from_time;
    }

    public String getValid_to_time() {
        return valid_to_time;
    }

    public void setValid_to_time(String valid_to_time) {
        this.valid_to_time = valid_to_time;
    }


    /**
     * Returns the stored path text only; nothing here loads or checks the file it names.
     */
    public String getV_profile_pic_path() {
        return v_profile_pic_path;
    }

    public void setV_profile_pic_path(String v_profile_pic_path) {
        this.v_profile_pic_path = v_profile_pic_path;
    }

    public String getP_min_hr() {
        return p_min_hr;
    }

    public void setP_min_hr(String p_min_hr) {
        this.p_min_hr = p_min_hr;
    }

    public String getP_driver_allowance() {
        return p_driver_allowance;
    }

    public void setP_driver_allowance(String p_driver_allowance) {
        this.p_driver_allowance = p_driver_allowance;
    }

    public String getEstimate_fare_rate() {
        return estimate_fare_rate;
    }

    public void setEstimate_fare_rate(String estimate_fare_rate) {
        this.estimate_fare_rate = estimate_fare_rate;
    }

    public String getP_min_km() {
        return p_min_km;
    }

    public void setP_min_km(String p_min_km) {
        this.p_min_km = p_min_km;
    }

    public String getNight_charge() {
        return night_charge;
    }

    public void setNight_charge(String night_charge) {
        this.night_charge = night_charge;
    }

    public String getTotal_estimated_rate() {
        return total_estimated_rate;
    }

    public void setTotal_estimated_rate(String total_estimated_rate) {
        this.total_estimated_rate = total_estimated_rate;
    }

    public String getP_extra_hr_rate() {
        return p_extra_hr_rate;
    }

    public void setP_extra_hr_rate(String p_extra_hr_rate) {
        this.p_extra_hr_rate = p_extra_hr_rate;
    }

    public String getFinal_tax() {
        return final_tax;
    }

    public void setFinal_tax(String final_tax) {
        this.final_tax = final_tax;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public String getNo_of_seats() {
        return no_of_seats;
    }

    public void setNo_of_seats(String no_of_seats) {
        this.no_of_seats = no_of_seats;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getNight_charge_status() {
        return night_charge_status;
    }

    public void setNight_charge_status(String night_charge_status) {
        this.night_charge_status = night_charge_status;
    }

    public String getTotal_distance_km() {
        return total_distance_km;
    }

    public void setTotal_distance_km(String total_distance_km) {
        this.total_distance_km = total_distance_km;
    }

    /**
     * total_advance_rate is kept apart from total_estimated_rate, and this class applies no ratio
     * or rule between them.
     */
    public String getTotal_advance_rate() {
        return total_advance_rate;
    }

    public void setTotal_advance_rate(String total_advance_rate) {
        this.total_advance_rate = total_advance_rate;
    }

    public String getChargeable_km() {
        return chargeable_km;
    }

    public void setChargeable_km(String chargeable_km) {
        this.chargeable_km = chargeable_km;
    }

    public String getDriver_allowance_per_day() {
        return driver_allowance_per_day;
    }

    public void setDriver_allowance_per_day(String driver_allowance_per_day) {
        this.driver_allowance_per_day = driver_allowance_per_day;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getP_extra_km_rate() {
        return p_extra_km_rate;
    }

    public void setP_extra_km_rate(String p_extra_km_rate) {
        this.p_extra_km_rate = p_extra_km_rate;
    }


    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }


    /**
     * p_id is the only identifier in this class. Since no equals or hashCode is declared, two
     * instances with the same p_id still compare unequal.
     */
    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }


}
