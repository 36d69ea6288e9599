/*
 * Holds an id and one package value; getPackage_type and setPackage_type read and write the
 * package_sub_type field, both start as null, and nothing is checked.
 */
package com.teldavan.customer.rashmicabs.Vo;

import java.io.Serializable;

public class VoLiveTripPackageItems implements Serializable {

    private String id,package_sub_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackage_type() {
        return package_sub_type;
    }

    public void setPackage_type(String package_sub_type) {
        this.package_sub_type = package_sub_type;
    }

}
