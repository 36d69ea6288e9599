package com.teldavan.customer.rashmicabs.helper;

import com.google.gson.JsonObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Builds the PayUmoney hash request: each value becomes a text/plain part of API.getHashCall.
 */
public class ServiceWrapper {

    private API mServiceAPI;

    /**
     * The callers always pass null; the shared Retrofit client of Utility is used.
     */
    public ServiceWrapper(Interceptor mInterceptorHeader) {
        mServiceAPI = Utility.mServiceAPI;
    }

    public Call<JsonObject> newHashCall(String key, String txnid, String amount, String productinfo,
                                        String firstname, String email, String udf1, String udf2,
                                        String udf3, String udf4, String udf5) {
        return mServiceAPI.getHashCall(text(key), text(txnid), text(amount), text(productinfo),
                text(firstname), text(email), text(udf1), text(udf2), text(udf3), text(udf4), text(udf5));
    }

    private RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
