package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

/**
 * One live trip of Livetrip_management/trip_list, filled by hand in FragmentLiveTripHistory.
 * createdate is stored but never read.
 */
public class livetripdata implements Serializable {

    private String id, refid, fromcity, tocity, packagename, vehcat, vehname, createdate, status, minkm, extrakm, extrahr, packagerate, notes, pickupdate, dropdate, month, date, day, time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getVehcat() {
        return vehcat;
    }

    public void setVehcat(String vehcat) {
        this.vehcat = vehcat;
    }

    public String getVehname() {
        return vehname;
    }

    public void setVehname(String vehname) {
        this.vehname = vehname;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMinkm() {
        return minkm;
    }

    public void setMinkm(String minkm) {
        this.minkm = minkm;
    }

    public String getExtrakm() {
        return extrakm;
    }

    public void setExtrakm(String extrakm) {
        this.extrakm = extrakm;
    }

    public String getExtrahr() {
        return extrahr;
    }

    public void setExtrahr(String extrahr) {
        this.extrahr = extrahr;
    }

    public String getPackagerate() {
        return packagerate;
    }

    public void setPackagerate(String packagerate) {
        this.packagerate = packagerate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPickupdate() {
        return pickupdate;
    }

    public void setPickupdate(String pickupdate) {
        this.pickupdate = pickupdate;
    }

    public String getDropdate() {
        return dropdate;
    }

    public void setDropdate(String dropdate) {
        this.dropdate = dropdate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
