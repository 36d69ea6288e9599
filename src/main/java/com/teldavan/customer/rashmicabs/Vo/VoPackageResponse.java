/*
 * Carries a package listing result as plain properties: four text blocks of terms and policy,
 * status texts for success, error and message, a total held as text, and a list of
 * VoPackageDataItems. Each accessor only reads or writes its field, so nothing is checked or
 * derived, and unset fields stay null. Java computes the serial version from the class's
 * structure, so adding, removing or renaming fields makes instances serialized earlier unreadable.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;
import java.util.List;

public class VoPackageResponse implements Serializable{
    private String privacypolicy;

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public String getCancellationterms() {
        return cancellationterms;
    }

    public void setCancellationterms(String cancellationterms) {
        this.cancellationterms = cancellationterms;
    }

    public String getTermsandcondition() {
        return termsandcondition;
    }

    public void setTermsandcondition(String termsandcondition) {
        this.termsandcondition = termsandcondition;
    }

    public String getPakageterms() {
        return pakageterms;
    }

    public void setPakageterms(String pakageterms) {
        this.pakageterms = pakageterms;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String cancellationterms;
    private String termsandcondition;
    private String pakageterms;
    private String error;
    /**
     * The getter returns this same list reference, so changes a caller makes to that list show up
     * in this object.
     */
    private List<VoPackageDataItems> package_list;

    /**
     * Kept as a String, so a caller needing a number must parse it, for example "12" becomes 12
     * only through Integer.parseInt.
     */
    private String total;
    private String message;

    public List<VoPackageDataItems> getPackage_list() {
        return package_list;
    }

    public void setPackage_list(List<VoPackageDataItems> package_list) {
        this.package_list = package_list;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    private String success;

}
