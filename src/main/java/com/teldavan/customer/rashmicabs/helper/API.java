/*
 * Declares passenger-side HTTP endpoints as a Retrofit service. Each annotated method maps to a
 * path resolved against the base URL of the Retrofit instance that creates the implementation.
 * Each returns a Call that sends nothing until it is executed or enqueued. Most methods post
 * form-encoded bodies, either from named @Field parameters or from a caller-built map, and turn
 * the reply into a Vo model, a JsonObject or a raw String. The String constants at the top are
 * full URLs built from Constant.MAIN_URL for the Livetrip_management and Booking_management
 * routes, and no method here is tied to them.
 */
package com.teldavan.customer.rashmicabs.helper;

import com.google.gson.JsonObject;
import com.teldavan.customer.rashmicabs.Vo.ComplainModel;
import com.teldavan.customer.rashmicabs.Vo.VoBookingList;
import com.teldavan.customer.rashmicabs.Vo.VoFromCity;
import com.teldavan.customer.rashmicabs.Vo.VoPackageResponse;
import com.teldavan.customer.rashmicabs.Vo.VoPaymentType;
import com.teldavan.customer.rashmicabs.Vo.VoRegister;
import com.teldavan.customer.rashmicabs.Vo.VoResetPassword;
import com.teldavan.customer.rashmicabs.Vo.VoSliderType;
import com.teldavan.customer.rashmicabs.Vo.VoStateListResponse;
import com.teldavan.customer.rashmicabs.Vo.VoToCity;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface API {

    /**
     * Fields in an interface are implicitly public, static and final, so these are computed once
     * when the interface is initialized and cannot be reassigned.
     */
    String vehiclelist = Constant.MAIN_URL + "Livetrip_management/get_vehicle";

    String packagelist = Constant.MAIN_URL + "Livetrip_management/get_packages";

    String faredetails =  Constant.MAIN_URL + "Livetrip_management/fare_details";

    String vehiclecatlist = Constant.MAIN_URL + "Livetrip_management/get_vehicle_cat";

    String livetriplist = Constant.MAIN_URL + "Livetrip_management/trip_list";

    String ToCityList = Constant.MAIN_URL + "Booking_management/from_city_list";

    String addlivetrip = Constant.MAIN_URL + "Livetrip_management/store_livetrip";

    String deletelivetrip = Constant.MAIN_URL + "Livetrip_management/delete_livetrip";

    String livetripstatus = Constant.MAIN_URL + "Livetrip_management/check_trip_status";

    /**
     * A path without a leading slash is appended to the base URL's path, so with Constant.MAIN_URL
     * as the base this becomes MAIN_URL + Booking_management/payment_type_list.
     */
    @GET("Booking_management/payment_type_list")
    Call<VoPaymentType> getPaymentTypeList();


    @GET("Booking_management/slider_list")
    Call<VoSliderType> getSliderList();

    @FormUrlEncoded
    @POST("Booking_management/booking_list")
    Call<String> getBookList(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Booking_management/add_booking_enquiry")
    Call<String> addBookingEnquiry(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Booking_management/InvoiceMail")
    Call<String> invoiceMail(
            @Field("invoice_id") String invoice_id
    );

    @FormUrlEncoded
    @POST("Booking_management/cancel_booking")
    Call<VoBookingList> cancelBooking(
            @Field("user") String user,
            @Field("booking_id") String booking_id,
            @Field("cancel_note") String cancel_note
    );


    /**
     * Returning Call<String> hands back the raw body text. This needs a converter on the Retrofit
     * instance that can produce a String, and the caller must parse the text itself.
     */
    @FormUrlEncoded
    @POST("Booking_management/booking_details")
    Call<String> getTripDetail(
            @Field("booking_id") String booking_id
    );

    /**
     * All ten values are sent as form fields under the names in the annotations. A null argument
     * sends nothing for its field rather than an empty value.
     */
    @FormUrlEncoded
    @POST("Booking_management/update_booking")
    Call<String> updateBooking(
            @Field("booking_id") String booking_id,
            @Field("b_p_name") String b_p_name,
            @Field("b_p_contact") String b_p_contact,
            @Field("b_self_travel_status") String b_self_travel_status,
            @Field("b_pickup_point") String b_pickup_point,
            @Field("b_drop_point") String b_drop_point,
            @Field("b_from_date") String b_from_date,
            @Field("b_from_time") String b_from_time,
            @Field("b_to_date") String b_to_date,
            @Field("isrequest") String isrequest
    );

    @GET("Booking_management/vehicle_category")
    Call<String> getVehicleCategory();

    @GET("Booking_management/from_city_list")
    Call<VoFromCity> getFromCityList();


    // OneWay Trip

    @FormUrlEncoded
    @POST("Oneway_booking/to_city_list")
    Call<VoToCity> getToCityList(
            @FieldMap Map<String, String> params
    );

    /**
     * The one-way, local, multicity, round-trip and one-way offer groups follow one shape. Each
     * group posts a caller-built map to a to_city_list route, a package route and a booking route
     * under its own prefix. The map keys the server expects are not fixed by these signatures.
     */
    @FormUrlEncoded
    @POST("Oneway_booking/get_available_package")
    Call<VoPackageResponse> getOneWayPKG(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Oneway_booking/confirm_oneway_booking")
    Call<VoPackageResponse> BookOneWay(
            @FieldMap Map<String, String> params
    );

    // Local Packages


    @FormUrlEncoded
    @POST("Local_booking/to_city_list")
    Call<VoToCity> getLocalToCityList(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Local_booking/get_package_data")
    Call<VoPackageResponse> getLocalPKG(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Local_booking/confirm_local_booking")
    Call<VoPackageResponse> BookLocalPKG(
            @FieldMap Map<String, String> params
    );


    // Multicity Packages


    @FormUrlEncoded
    @POST("Multicity_booking/to_city_list")
    Call<VoToCity> getMultiToCityList(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Multicity_booking/get_package_data")
    Call<VoPackageResponse> getMulticityPKG(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Multicity_booking/confirm_multicity_booking")
    Call<VoPackageResponse> BookMulticity(
            @FieldMap Map<String, String> params
    );

    // Round TRIP


    @FormUrlEncoded
    @POST("Roundtrip_booking/to_city_list")
    Call<VoToCity> getRoundTripToCityList(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Roundtrip_booking/get_package_data")
    Call<VoPackageResponse> getRoundTripPKG(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Roundtrip_booking/confirm_outstation_booking")
    Call<VoPackageResponse> BookRoundTrip(
            @FieldMap Map<String, String> params
    );


    // One Way Offer Trip

    @FormUrlEncoded
    @POST("Oneway_offer_booking/to_city_list")
    Call<VoToCity> getOnewayOFFERToCityList(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Oneway_offer_booking/get_available_package")
    Call<VoPackageResponse> getOnewayOFFERPKG(
            @FieldMap Map<String, String> params
    );

    /**
     * Unlike the other booking calls, this one returns Call<String>, so its reply is not mapped to
     * VoPackageResponse and must be read as text.
     */
    @FormUrlEncoded
    @POST("Oneway_offer_booking/request_oneway_offer_booking")
    Call<String> BookOnewayOffer(
            @FieldMap Map<String, String> params
    );


    @FormUrlEncoded
    @POST("Passenger_management/PassengerLogin")
    Call<VoRegister> doLogin(
            @FieldMap Map<String, String> params
    );

    @Multipart
    @POST("/moneyhash.php")
    Call<JsonObject> getHashCall(
            @Part("key") RequestBody key,
            @Part("txnid") RequestBody txnid,
            @Part("amount") RequestBody amount,
            @Part("productinfo") RequestBody productinfo,
            @Part("firstname") RequestBody firstname,
            @Part("email") RequestBody email,
            @Part("udf1") RequestBody udf1,
            @Part("udf2") RequestBody udf2,
            @Part("udf3") RequestBody udf3,
            @Part("udf4") RequestBody udf4,
            @Part("udf5") RequestBody udf5
    );

    @FormUrlEncoded
    @POST("Passenger_management/PassengerRegister")
    Call<VoRegister> signUp(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Passenger_management/ForgetPassword")
    Call<VoResetPassword> passwordReset(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Passenger_management/PassengerDetails")
    Call<VoRegister> getPassengerDeatils(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Passenger_management/PassengerChangePassword")
    Call<VoRegister> editPassword(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("Passenger_management/PassengerEdit")
    Call<VoRegister> EditProfile(
            @FieldMap Map<String, String> params
    );

    @Multipart
    @POST("Passenger_management/PassengerEditProfile")
    Call<VoRegister> EditProfileImage(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /**
     * Same route as EditProfileImage, but form-encoded and without a file part, so only text
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("Passenger_management/PassengerEditProfile")
    Call<VoRegister> EditProfileImage2(
            @FieldMap Map<String, String> params
    );

    @GET("Passenger_management/StateList")
    Call<VoStateListResponse> getStateList();

    /**
     * Both complaint calls map the reply to ComplainModel. A null booking_id is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("Complain_management/SendComplain")
    Call<ComplainModel> sendComplain(
            @Field("passenger_id") String passenger_id,
            @Field("booking_id") String booking_id,
            @Field("complain_msg") String complain_msg
    );

    @FormUrlEncoded
    @POST("Complain_management/PassengerComplainList")
    Call<ComplainModel> getComplainList(
            @Field("passenger_id") String passenger_id
    );

}
