/*
 * Shows a confirmation screen for a chosen cab package and books it, in some cases after an online
 * advance payment. onCreate reads the trip details from the fragment arguments. setdata copies
 * them and the saved profile preferences into the views, and chooses the payment type from the
 * advance amount. The confirm button runs isValid and then doConfirmbooking: a zero advance books
 * straight through confirmBook, while a nonzero advance goes through startpay, getHashkey, the
 * PayUmoney flow and onActivityResult, which calls confirmBook with the transaction details on
 * success. TRAVEL_STATUS, PAYMENT_ID, transid and paymentParam carry state between these steps, so
 * they must run in this order.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPackageDataItems;
import com.teldavan.customer.rashmicabs.Vo.VoPackageResponse;
import com.teldavan.customer.rashmicabs.Vo.VoPaymentData;
import com.teldavan.customer.rashmicabs.helper.Constant;
import com.teldavan.customer.rashmicabs.helper.ServiceWrapper;
import com.teldavan.customer.rashmicabs.helper.Utility;
import com.teldavan.customer.rashmicabs.payumoney.MakePaymentActivity;
import com.teldavan.customer.rashmicabs.payumoney.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be ActivityDashBoard: onCreate casts the activity to it, and this fragment drives
 * that activity's progress dialog, main layout and fragment navigation directly.
 */
public class FragementConfirmBooking extends Fragment implements View.OnClickListener {
    public View createView;
    private String TAG = "FragementConfirmBooking";
    @BindView(R.id.other_chk)
    CheckBox mCheckBoxOther;
    /**
     * Backs MyGroupsAdapter; onCreate creates it empty, so the adapter shows no rows until entries
     * are added to it.
     */
    ArrayList<VoPaymentData> mArrayListVoPaymentDatas;
    private RecyclerView mRecyclerViewFrom;
    private MyGroupsAdapter myGroupsAdapter;

    @BindView(R.id.to_ct)
    TextView mTextViewToCT;
    @BindView(R.id.from_ct)
    TextView mTextViewFromCT;
    @BindView(R.id.pick_date)
    TextView mTextViewpick_date;
    @BindView(R.id.pick_time)
    TextView mTextViewpick_time;
    @BindView(R.id.cab_type)
    TextView mTextViewCab_type;
    @BindView(R.id.pkg_details)
    TextView pkg_details;
    @BindView(R.id.dash2)
    TextView mTextViewHRS;
    @BindView(R.id.cab_dist)
    TextView mTextViewCab_dist;
    @BindView(R.id.est_total)
    TextView mTextViewest_total;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_name)
    EditText mEditTextName;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_number)
    EditText mEditTextMOBN;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_pic_point)
    EditText mEditTextPICPOINT;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_drop_point)
    EditText mEditTextDROPPOINT;
    @BindView(R.id.fragment_confirm_booking_edittext_notes)
    EditText mEditTextNotes;
    @BindView(R.id.fragment_confirm_booking_edittext_payment_type)
    EditText mEditTextPAYTYPE;
    @BindView(R.id.fragment_confirm_booking_edittext_advance_pay)
    EditText mEditTextAdvancePay;
    @BindView(R.id.self_chk)
    CheckBox mCheckBoxSelf;
    @BindView(R.id.fragment_confirm_booking_button)
    TextView mTextViewConfirm;
    private Dialog paymentTypeDialog;
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.txtPackageTermsAndCondition)
    TextView txtPackageTermsAndCondition;
    @BindView(R.id.txtTermsAndCondition)
    TextView txtTermsAndCondition;
    @BindView(R.id.txtPrivacyPolicy)
    TextView txtPrivacyPolicy;
    @BindView(R.id.txtCancellationRules)
    TextView txtCancellationRules;
    /**
     * Transaction id set in startpay and read again by getHashkey, so the hash request and the
     * payment parameters carry the same id.
     */
    private String transid;
    VoPackageDataItems mVoPackageDataItems;
    Utility mUtility;
    /**
     * Trip kind from the arguments; it is only passed on to the fare dialog.
     */
    private String FROM = "";
    private String FROM_CTY = "";
    private String TO_CTY = "";

    private String FROM_CTY_NAME = "";
    private String TO_CTY_NAME = "";

    private String FROM_DATE = "";
    private String FROM_TIME = "";
    /**
     * Who travels: "1" for the signed-in user, "0" for someone else. It is kept in step with the
     * two check boxes and sent as b_self_travel_status.
     */
    private String TRAVEL_STATUS = "1";
    /**
     * Payment type id sent as b_payment_type. setdata sets "1" for online or "2" from the advance
     * amount, a row tap in MyGroupsAdapter can replace it, and doConfirmbooking branches on "1".
     */
    private String PAYMENT_ID = "1";
    /**
     * Reused across payment attempts; each startpay call sets all its values again, including a
     * fresh transaction id.
     */
    PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();
    VoPackageResponse voPackageResponse;
    /**
     * Built by startpay and given the server hash in getHashkey before the payment flow starts; it
     * stays null until a build succeeds.
     */
    PayUmoneySdkInitializer.PaymentParam paymentParam = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListVoPaymentDatas = new ArrayList<VoPaymentData>();
        // Without arguments the strings keep their empty defaults and both value objects stay
        // null.
        if (getArguments() != null) {
            FROM = getArguments().getString("FROM");
            FROM_CTY = getArguments().getString("FROM_CTY");
            TO_CTY = getArguments().getString("TO_CTY");

            FROM_CTY_NAME = getArguments().getString("FROM_CTY_NAME");
            TO_CTY_NAME = getArguments().getString("TO_CTY_NAME");

            FROM_DATE = getArguments().getString("FROM_DATE");
            FROM_TIME = getArguments().getString("FROM_TIME");
            // The package chosen on the previous screen; setdata, the fare dialog, onlinePay and
            // confirmBook all read from it.
            mVoPackageDataItems = (VoPackageDataItems) getArguments().getSerializable("VO");
            // Full package response, used only for the four terms texts that onClick shows.
            voPackageResponse = (VoPackageResponse) getArguments().getSerializable("mainRes");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_confirm_booking_layout, container, false);
        // Binding must happen before any use of the annotated views below.
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mTextViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs only after the form passes, so the user sees field errors
                // first.
                if (isValid()) {
                    if (mUtility.haveInternet()) {
                        doConfirmbooking();
                    } else {
                        mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                    }
                }
            }
        });

        // Called before the listeners are attached, so its payment choice and the name and number
        // it fills in are the starting state that the listeners later change.
        setdata();

        pkg_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the package's fare details, passing the trip kind received in the
                // arguments.
                mActivityDashBoard.showFareDialog(mVoPackageDataItems, FROM);
            }
        });

        // Each box's listener sets the other box, and setChecked on a box already in that state
        // fires no callback, so the pair settles after one bounce. For example, unchecking Self
        // checks Other, whose listener sets TRAVEL_STATUS to "0" again and leaves Self unchecked;
        // the name and number are cleared here.
        mCheckBoxSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TRAVEL_STATUS = "1";
                    mCheckBoxOther.setChecked(false);
                    // Checking Self again refills the traveller fields from the stored profile.
                    mEditTextName.setText(mUtility.getAppPrefString("PREFS_P_FULL_NAME"));
                    mEditTextMOBN.setText(mUtility.getAppPrefString("PREFS_P_CONTACT"));
                } else {
                    mCheckBoxOther.setChecked(true);
                    TRAVEL_STATUS = "0";
                    mEditTextName.setText("");
                    mEditTextMOBN.setText("");
                }
            }
        });

        // Checking Other by hand unchecks Self, whose listener then clears the name and number.
        // Unchecking Other checks Self again, which refills them from preferences.
        mCheckBoxOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TRAVEL_STATUS = "0";
                    mCheckBoxSelf.setChecked(false);
                } else {
                    TRAVEL_STATUS = "1";
                    mCheckBoxSelf.setChecked(true);
                }
            }
        });

        // All four links share onClick below, which tells them apart by view id.
        txtTermsAndCondition.setOnClickListener(this);
        txtPackageTermsAndCondition.setOnClickListener(this);
        txtPrivacyPolicy.setOnClickListener(this);
        txtCancellationRules.setOnClickListener(this);
        return createView;
    }

    @Override
    public void onClick(View view) {
        // The first argument, 1 to 4, tells showPackageTermsCondition which of the four texts it
        // is showing.
        if (view.getId() == txtPackageTermsAndCondition.getId()) {
            mActivityDashBoard.showPackageTermsCondition(1, voPackageResponse.getPakageterms());
        } else if (view.getId() == txtTermsAndCondition.getId()) {
            mActivityDashBoard.showPackageTermsCondition(2, voPackageResponse.getTermsandcondition());
        } else if (view.getId() == txtPrivacyPolicy.getId()) {
            mActivityDashBoard.showPackageTermsCondition(3, voPackageResponse.getPrivacypolicy());
        } else if (view.getId() == txtCancellationRules.getId()) {
            mActivityDashBoard.showPackageTermsCondition(4, voPackageResponse.getCancellationterms());
        }
    }

    /**
     * Builds a parameter map for MakePaymentActivity and starts it with request code 1;
     * onActivityResult reacts only to PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
     */
    private void onlinePay() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", "YOUR_MERCHANT_KEY");
        // A fixed prefix plus the current milliseconds, so calls made at least a millisecond apart
        // get different ids.
        params.put("txnid", "0nf7" + System.currentTimeMillis());
        params.put("amount", mVoPackageDataItems.getTotal_advance_rate());
        params.put("productinfo", Constant.PAYUMONEY_PRODUCT_INFO);
        params.put("firstname", mEditTextName.getText().toString().trim());
        params.put("email", mUtility.getAppPrefString("PREFS_P_EMAIL"));
        params.put("phone", mEditTextMOBN.getText().toString().trim());
        params.put("surl", Constant.PAYUMONEY_SUCCESS_URL);
        params.put("furl", Constant.PAYUMONEY_FAILED_URL);
        // The hash is computed over the map as filled so far; service_provider is added afterwards
        // and is not part of the hashed input.
        params.put("hash", Utils.generateHash(params, "YOUR_MERCHANT_SALT"));
        params.put("service_provider", Constant.PAYUMONEY_SERVICE_PROVIDER);

        Intent intent = new Intent(getActivity(), MakePaymentActivity.class);
        intent.putExtra("environment", Constant.PAYUMONEY_ENVIRONMENT);
        intent.putExtra("params", params);
        startActivityForResult(intent, 1);
    }

    /**
     * paymentId is empty for direct bookings and holds the gateway's transaction details after a
     * successful online payment.
     */
    private void confirmBook(String paymentId) {
        // Each path of the callback below dismisses this dialog first.
        mActivityDashBoard.pDialog.show();
        Map<String, String> req = new HashMap<String, String>();
        req.put("package_id", mVoPackageDataItems.getP_id());
        req.put("b_from_city", FROM_CTY);
        req.put("b_to_city_id", TO_CTY);
        req.put("b_from_date", FROM_DATE);
        req.put("b_from_time", FROM_TIME);
        req.put("b_p_id", mUtility.getAppPrefString("PREFS_ID"));
        req.put("b_p_name", mEditTextName.getText().toString().trim());
        req.put("b_p_contact", mEditTextMOBN.getText().toString().trim());
        req.put("b_pickup_point", mEditTextPICPOINT.getText().toString().trim());
        req.put("b_drop_point", mEditTextDROPPOINT.getText().toString().trim());
        req.put("b_payment_type", PAYMENT_ID);
        // The advance is read from the edit text, which setdata filled with the package's advance
        // rate.
        req.put("b_advance", mEditTextAdvancePay.getText().toString().trim());
        req.put("chargeable_km", mVoPackageDataItems.getChargeable_km());
        req.put("total_estimated_distance", mVoPackageDataItems.getTotal_distance_km());
        req.put("b_night_charge_status", mVoPackageDataItems.getNight_charge_status());

        req.put("b_self_travel_status", TRAVEL_STATUS);
        req.put("b_remarks", mEditTextNotes.getText().toString().trim());
        req.put("payment_id", paymentId);

        req.put("total_estimated_rate", mVoPackageDataItems.getEstimate_fare_rate());

        System.out.println("KIRAN... LOGIN ReQ : " + req);

        // Retrofit delivers the callback on the main thread, where it can touch views and dialogs.
        mUtility.mServiceAPI.BookOneWay(req).enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoPackageResponse mVoPackageResponse = response.body();
                System.out.println("KIRAN... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                // A null body covers error HTTP statuses, which all show the generic message.
                if (mVoPackageResponse == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                // Any success value other than "success", in any letter case, shows the server's
                // message as an error.
                if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success")) {
                    // The next screen gets the city names from the views rather than the
                    // arguments, and the server message as its booking number.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("FROM", "ONEWAY");
                    mBundle.putString("FROM_CTY", FROM_CTY);
                    mBundle.putString("TO_CTY", TO_CTY);

                    mBundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                    mBundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());

                    mBundle.putString("FROM_DATE", FROM_DATE);
                    mBundle.putString("FROM_TIME", FROM_TIME);
                    mBundle.putString("DROP_P", mEditTextDROPPOINT.getText().toString().trim());
                    mBundle.putString("PICK_P", mEditTextPICPOINT.getText().toString().trim());
                    mBundle.putString("BOOKING_NO", mVoPackageResponse.getMessage());
                    // The back stack is cleared first so that Back cannot return to this
                    // already-submitted form.
                    mActivityDashBoard.removeAllFragmentFromBack();
                    mActivityDashBoard.replacesFragment(new FragmentBookingDetails(), false, mBundle, 1);
                } else {
                    mUtility.errorDialog(mVoPackageResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoPackageResponse> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
                mUtility.errorDialog("Something went wrong!!!");
            }
        });
    }

    // Online payment ("1") goes through PayUmoney first; other types book directly
    private void doConfirmbooking() {
        if (PAYMENT_ID.equals("1")) {
            startpay();
        } else {
            confirmBook("");
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing its message and
     * focusing it. Text is trimmed, so input of only spaces counts as empty, except for the
     * payment type, which is compared untrimmed.
     */
    public boolean isValid() {
        if (mEditTextName.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Name should not be empty");
            mEditTextName.requestFocus();
            return false;
        } else if (mEditTextMOBN.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Mobile number should not be empty");
            mEditTextMOBN.requestFocus();
            return false;
        } else if (mEditTextPICPOINT.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter pickup point");
            mEditTextPICPOINT.requestFocus();
            return false;
        } else if (mEditTextDROPPOINT.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter drop point");
            mEditTextDROPPOINT.requestFocus();
            return false;
        } else if (mEditTextPAYTYPE.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select payment type");
            mEditTextPAYTYPE.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Needs mVoPackageDataItems from the arguments, since most lines here dereference it.
     */
    private void setdata() {
        mTextViewFromCT.setText(FROM_CTY_NAME);
        mTextViewToCT.setText(TO_CTY_NAME);

        mTextViewCab_type.setText(mVoPackageDataItems.getCategory_name());
        mTextViewCab_dist.setText("Est. Distance " + mVoPackageDataItems.getTotal_distance_km() + " KM");
        mTextViewest_total.setText("Est. Total fare " + getString(R.string.rs) + " " + mVoPackageDataItems.getTotal_estimated_rate());
        mTextViewpick_date.setText(FROM_DATE);

        mTextViewpick_time.setText(FROM_TIME);

        mEditTextName.setText(mUtility.getAppPrefString("PREFS_P_FULL_NAME"));
        mEditTextMOBN.setText(mUtility.getAppPrefString("PREFS_P_CONTACT"));

        mEditTextAdvancePay.setText(mVoPackageDataItems.getTotal_advance_rate());
        mTextViewHRS.setText("Est. Time " + mVoPackageDataItems.getP_min_hr() + " Hr");

        // The test is an exact string match. For example, an advance of "0" selects type "2" and
        // the cash label, while "500" selects "1" and online payment.
        if (mVoPackageDataItems.getTotal_advance_rate().equals("0")) {
            PAYMENT_ID = "2";
            mEditTextPAYTYPE.setText("CASH TO METROTAXI");
        } else {
            PAYMENT_ID = "1";
            mEditTextPAYTYPE.setText("ONLINE PAYMENT");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lists payment options. Tapping a row copies its name into the payment type field, stores its
     * id in PAYMENT_ID and closes paymentTypeDialog.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> {

        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new MyGroupsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyGroupsAdapter.ViewHolder holder, final int position) {
            // Null entries get neither text nor a click handler. A null or empty name leaves the
            // row's earlier text in place, because recycled holders are not reset here.
            if (mArrayListVoPaymentDatas.get(position) != null) {
                if (mArrayListVoPaymentDatas.get(position).getPayment_name() != null && !mArrayListVoPaymentDatas.get(position).getPayment_name().equalsIgnoreCase("")) {
                    holder.mTextViewPaymentName.setText(mArrayListVoPaymentDatas.get(position).getPayment_name());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception while updating the field or dismissing the dialog is
                        // printed and swallowed, so the tap ends without further effect.
                        try {
                            mEditTextPAYTYPE.setText(mArrayListVoPaymentDatas.get(position).getPayment_name());
                            PAYMENT_ID = mArrayListVoPaymentDatas.get(position).getId();
                            paymentTypeDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mArrayListVoPaymentDatas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView mTextViewPaymentName;

            public ViewHolder(View v) {
                super(v);
                mTextViewPaymentName = v.findViewById(R.id.lblcityname);
            }
        }
    }

    /**
     * First step of online payment: fills the shared builder with the advance and contact values,
     * builds paymentParam, and only then asks the server for the hash.
     */
    public void startpay() {

        // Kept in a field so that getHashkey sends the same id the builder receives.
        transid = "0nf7" + System.currentTimeMillis();

        // The amount comes from the advance field, the same text confirmBook later sends as
        // b_advance.
        builder.setAmount(mEditTextAdvancePay.getText().toString())                          // Payment amount
            .setTxnId(transid)                                             // Transaction ID
            .setPhone(mEditTextMOBN.getText().toString())
            .setProductName(Constant.PAYUMONEY_PRODUCT_INFO)   // Product Name or description
            .setFirstName(mUtility.getAppPrefString("PREFS_P_FULL_NAME"))                              // User First name
            .setEmail(mUtility.getAppPrefString("PREFS_P_EMAIL"))                    // User Email ID
            .setsUrl("https://www.payumoney.com/mobileapp/payumoney/success.php")                    // Success URL (surl)
            .setfUrl("https://www.payumoney.com/mobileapp/payumoney/failure.php")     //Failure URL (furl)
            .setUdf1("")
            .setUdf2("")
            .setUdf3("")
            .setUdf4("")
            .setUdf5("")
            .setUdf6("")
            .setUdf7("")
            .setUdf8("")
            .setUdf9("")
            .setUdf10("")
            .setIsDebug(false)                              // Integration environment - true (Debug)/ false(Production)
            .setKey("YOUR_MERCHANT_KEY")                        // Merchant key
            .setMerchantId("YOUR_MERCHANT_ID");

        // If build throws, the error is only logged, and neither the hash request nor the payment
        // flow starts.
        try {
            paymentParam = builder.build();
            getHashkey();
        } catch (Exception e) {
            Log.e("ConfirmRoundftrip", " error s " + e.toString());
        }
    }

    /**
     * Asks the server to hash the current transid, advance amount and profile values; these must
     * match what paymentParam holds for the payment to go through.
     */
    public void getHashkey() {

        Log.e("---", "0nf7" + System.currentTimeMillis());

        ServiceWrapper mServicewrapper = new ServiceWrapper(null);
        Call<JsonObject> mCall = mServicewrapper.newHashCall("YOUR_MERCHANT_KEY",
            transid,
            mEditTextAdvancePay.getText().toString(),
            Constant.PAYUMONEY_PRODUCT_INFO,
            mUtility.getAppPrefString("PREFS_P_FULL_NAME"),
            mUtility.getAppPrefString("PREFS_P_EMAIL"),
            "",
            "",
            "",
            "",
            "");

        mCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e(TAG, "hash res =============" + response.body());
                // A null body becomes the text "null", which JSONObject rejects, so that case ends
                // in the catch below.
                String responseStr = String.valueOf(response.body());
                try {
                    JSONObject object = new JSONObject(responseStr);
                    String hashString = object.getString("payment_hash");
                    // getString throws when a key is missing, so the reply must carry hashtest as
                    // well as payment_hash, or the catch shows the error toast.
                    object.getString("hashtest");
                    if (!hashString.isEmpty() && !hashString.equals("")) {
                        // The merchant hash can only be set once paymentParam exists, which is why
                        // startpay builds it before calling this method.
                        paymentParam.setMerchantHash(hashString);
                        PayUmoneyFlowManager.startPayUMoneyFlow(paymentParam, getActivity(), R.style.AppTheme_default, false);
                    } else {
                        Toast.makeText(getActivity(), "Could not generate hash", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "hash empty");
                    }
                } catch (Throwable t) {
                    Toast.makeText(mActivityDashBoard, "Could not generate hash", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e(TAG, "hash error---- " + t.toString());
                Toast.makeText(mActivityDashBoard, "Could not generate hash", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onresult------>>>", "request code " + requestCode + " resultcode " + resultCode);

        // Only a finished payment flow with an OK result and non-null data is handled; any other
        // result is only logged.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                // On success the transaction details string becomes confirmBook's payment_id,
                // tying the booking to the gateway's record.
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction
                    String payuResponse = transactionResponse.getPayuResponse();
                    String merchantResponse = transactionResponse.getTransactionDetails();
                    Log.e("----payuResponse----", payuResponse);
                    Log.e("----merchantResponse---", merchantResponse);

                    confirmBook(merchantResponse);

                    Toast.makeText(getActivity(), "Payment Success.", Toast.LENGTH_SHORT).show();
                } else {
                    //Failure Transaction
                    Log.e("----failer----", "failerr");
                    // Home clears the back stack and opens the dashboard. Retry calls
                    // doConfirmbooking again, which restarts payment with a new transaction id
                    // while PAYMENT_ID is still "1".
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.popup_failed_payment);
                    dialog.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            mActivityDashBoard.removeAllFragmentFromBack();
                            mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);
                        }
                    });
                    dialog.findViewById(R.id.btnRetry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            doConfirmbooking();
                        }
                    });
                    dialog.show();
                }
            } else {
                Log.d(TAG, "Both objects are null!");
            }
        }
    }
}
