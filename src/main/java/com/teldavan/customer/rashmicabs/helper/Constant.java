/*
 * Central constants: preference file names and keys for the stored passenger profile, the server
 * base URL and the paths derived from it, payment gateway settings, network timeouts and pickup
 * time values. BASE_URL is resolved first, and the two path constants are concatenated from it
 * during class initialization.
 */
package com.teldavan.customer.rashmicabs.helper;

public class Constant {

    /**
     * These names and the keys below are plain strings. Changing one points readers at a different
     * stored entry, so values already saved under the old name are no longer found.
     */
    public static final String PREFS_NAME = "RASHMICABS_PREF";
    public static final String PREFS_NAME_INFO = "RASHMICABS_PREF_INFO";
    public static final String PREFS_ID = "PREFS_ID";
    public static final String PREFS_P_FULL_NAME = "PREFS_P_FULL_NAME";
    public static final String PREFS_P_F_NAME = "PREFS_P_F_NAME";
    public static final String PREFS_P_L_NAME = "PREFS_P_L_NAME";
    public static final String PREFS_P_PASSWORD = "PREFS_P_PASSWORD";
    public static final String PREFS_P_ADDRESS = "PREFS_P_ADDRESS";
    public static final String PREFS_P_AREA = "PREFS_P_AREA";
    public static final String PREFS_P_CITY = "PREFS_P_CITY";
    public static final String PREFS_P_STATE = "PREFS_P_STATE";
    public static final String PREFS_P_CONTACT = "PREFS_P_CONTACT";
    public static final String PREFS_P_CONTACT_2 = "PREFS_P_CONTACT_2";
    public static final String PREFS_P_EMAIL = "PREFS_P_EMAIL";
    public static final String PREFS_P_GENDER = "PREFS_P_GENDER";
    public static final String PREFS_P_PROFILE = "PREFS_P_PROFILE";
    public static final String PREFS_P_STATUS = "PREFS_P_STATUS";
    public static final String PREFS_P_TYPE = "PREFS_P_TYPE";
    public static final String PREFS_P_JOIN_DATE_TIME = "PREFS_P_JOIN_DATE_TIME";
    public static final String PREFS_P_CREATED_BY = "PREFS_P_CREATED_BY";
    public static final String PREFS_P_UPDATE_DATE_TIME = "PREFS_P_UPDATE_DATE_TIME";
    public static final String PREFS_P_UPDATE_BY = "PREFS_P_UPDATE_BY";
    public static final String PREFS_P_ID = "PREFS_P_ID";

    /**
     * Read once from the rashmicabs.base_url system property when the class initializes, falling
     * back to the literal default; setting the property later has no effect. The value must end
     * with a slash, because the paths below are appended without one. A base of X/ gives MAIN_URL
     * X/index.php/API/, while X alone would give Xindex.php/API/.
     */
    public static final String BASE_URL = System.getProperty("rashmicabs.base_url", "https://app.cab-booking.example/");

    public static final String PROFILE_PIC_PATH = BASE_URL+"uploads/passenger_profile/";
    public static final String MAIN_URL = BASE_URL+"index.php/API/";

    //payumoney details
    //for test environment
    public static final int PAYUMONEY_ENVIRONMENT = 0; //1-Production Mode , 0-Testing Mode
    public static final String PAYUMONEY_MERCHANT_KEY = "YOUR_PAYUMONEY_MERCHANT_KEY";
    public static final String PAYUMONEY_SALT = "YOUR_PAYUMONEY_SALT";
    /**
     * The success and failure URLs point at the gateway's test host, which matches the testing
     * mode chosen by PAYUMONEY_ENVIRONMENT.
     */
    public static final String PAYUMONEY_SUCCESS_URL = "https://test.payumoney.com/mobileapp/payumoney/success.php";
    public static final String PAYUMONEY_FAILED_URL = "https://test.payumoney.com/mobileapp/payumoney/failure.php";


    // product Details
    public static final String PAYUMONEY_PRODUCT_INFO = "Drive";
    public static final String PAYUMONEY_SERVICE_PROVIDER = "payu_paisa";

    public static final long API_READ_TIMEOUT = 901;

    public static final long API_CONNECTION_TIMEOUT = 1201;

    /*
     *       Pickup time
     * */

    public static final int PICKUP_HR_BEFORE = 6;
    public static final int PICKUP_HR_BEFORE1 = 1;

}
