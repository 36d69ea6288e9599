/*
 * Shows the confirmation screen for a multicity package booking and submits it. onCreate reads the
 * trip and the package from the arguments and starts a request for payment types. onCreateView
 * binds the views, fills them from the arguments and saved preferences through setdata, and wires
 * the traveller checkboxes, the payment-type picker and the confirm button. Touching the payment
 * field opens a dialog that lists the fetched payment types, and picking one stores its id.
 * Confirm runs isValid, then doConfirmbooking posts the form and, on success, opens booking
 * details; every network call shares the dashboard activity's progress dialog.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPackageDataItems;
import com.teldavan.customer.rashmicabs.Vo.VoPackageResponse;
import com.teldavan.customer.rashmicabs.Vo.VoPaymentData;
import com.teldavan.customer.rashmicabs.Vo.VoPaymentType;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragementConfirmMulticityBooking extends Fragment {
    /**
     * Root inflated in onCreateView and passed to ButterKnife.bind; the annotated fields below are
     * only usable after that call.
     */
    public View createView;
    @BindView(R.id.other_chk)
    CheckBox mCheckBoxOther;
    @BindView(R.id.self_chk)
    CheckBox mCheckBoxSelf;
    @BindView(R.id.fragment_confirm_booking_edittext_advance_pay)
    EditText mEditTextAdvancePay;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_drop_point)
    EditText mEditTextDROPPOINT;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_number)
    EditText mEditTextMOBN;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_name)
    EditText mEditTextName;
    @BindView(R.id.fragment_confirm_booking_edittext_notes)
    EditText mEditTextNotes;
    @BindView(R.id.fragment_confirm_booking_edittext_payment_type)
    EditText mEditTextPAYTYPE;
    @BindView(R.id.fragment_confirm_booking_edittext_trav_pic_point)
    EditText mEditTextPICPOINT;
    @BindView(R.id.cab_dist)
    TextView mTextViewCab_dist;
    @BindView(R.id.cab_type)
    TextView mTextViewCab_type;
    @BindView(R.id.fragment_confirm_booking_button)
    TextView mTextViewConfirm;
    @BindView(R.id.from_ct)
    TextView mTextViewFromCT;
    @BindView(R.id.dash2)
    TextView mTextViewHRS;
    @BindView(R.id.to_ct)
    TextView mTextViewToCT;
    @BindView(R.id.est_total)
    TextView mTextViewest_total;
    @BindView(R.id.pick_date)
    TextView mTextViewpick_date;
    @BindView(R.id.pick_time)
    TextView mTextViewpick_time;
    private MyGroupsAdapter myGroupsAdapter;
    private RecyclerView mRecyclerViewFrom;
    /**
     * Holds the most recently opened picker, which is the one a row click dismisses.
     */
    private Dialog paymentTypeDialog;
    private String FROM = "";
    private String FROM_CTY = "";
    private String TO_CTY = "";
    private String FROM_CTY_NAME = "";
    private String TO_CTY_NAME = "";
    private String FROM_DATE = "";
    private String FROM_TIME = "";
    /**
     * Traveller flag sent as b_self_travel_status: "1" when the Self box is left checked, "0" when
     * Other is. It starts at "1".
     */
    private String TRAVEL_STATUS = "1";
    /**
     * Id of the chosen payment type, filled by a row click in the picker and sent as
     * b_payment_type; it stays empty until the user picks a row.
     */
    private String PAYMENT_ID = "";
    private String TO_DATE = "";
    private String TO_SATE = "";
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    /**
     * Empty until getPaymentType succeeds, and then replaced by the server's list rather than
     * added to.
     */
    ArrayList<VoPaymentData> mArrayListVoPaymentDatas;
    /**
     * Package chosen on the previous screen. Both setdata and doConfirmbooking dereference it, so
     * the "VO" argument is required.
     */
    VoPackageDataItems mVoPackageDataItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be ActivityDashBoard; its progress dialog and fragment
        // methods are used throughout this class.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListVoPaymentDatas = new ArrayList<>();

        // Bundle.getString returns null for a missing key, so an absent argument replaces the
        // empty-string default with null.
        if (getArguments() != null) {
            FROM = getArguments().getString("FROM");
            FROM_CTY = getArguments().getString("FROM_CTY");
            TO_CTY = getArguments().getString("TO_CTY");
            FROM_CTY_NAME = getArguments().getString("FROM_CTY_NAME");
            TO_CTY_NAME = getArguments().getString("TO_CTY_NAME");
            FROM_DATE = getArguments().getString("FROM_DATE");
            FROM_TIME = getArguments().getString("FROM_TIME");
            TO_DATE = getArguments().getString("TO_DATE");
            TO_SATE = getArguments().getString("TO_SATE");
            mVoPackageDataItems = (VoPackageDataItems) getArguments().getSerializable("VO");
        }

        // Payment types are fetched once per fragment creation. Without a connection the list
        // stays empty, and the picker then opens with no rows.
        if (mUtility.haveInternet()) {
            getPaymentType();
        } else {
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
        }

    }

    /**
     * Shows the shared progress dialog and requests the payment type list asynchronously. Retrofit
     * delivers the callbacks on Android's main thread, so they can touch dialogs and views
     * directly.
     */
    private void getPaymentType() {
        mActivityDashBoard.pDialog.show();
        Call<VoPaymentType> voPaymentTypeCall = Utility.mServiceAPI.getPaymentTypeList();
        voPaymentTypeCall.enqueue(new Callback<VoPaymentType>() {
            @Override
            public void onResponse(Call<VoPaymentType> call, Response<VoPaymentType> response) {
                // Dismissed first, so the spinner closes on every outcome, including an empty
                // body.
                mActivityDashBoard.pDialog.dismiss();
                VoPaymentType mVoPaymentType = response.body();
                System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPaymentType));
                // Retrofit gives a null body for an unsuccessful HTTP status, and that case ends
                // with a generic error.
                if (mVoPaymentType == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                // The success field is compared case-insensitively; any other value shows the
                // server's message instead.
                if (mVoPaymentType.getSuccess().equalsIgnoreCase("success")) {
                    mArrayListVoPaymentDatas = (ArrayList<VoPaymentData>) mVoPaymentType.getPayment_type_list();
                } else {
                    mUtility.errorDialog(mVoPaymentType.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoPaymentType> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
                mUtility.errorDialog("Something went wrong!!!");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_confirm_round_trip_booking_layout, container, false);
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // When a field is missing, confirm does nothing beyond the error dialog that isValid
        // already showed. The connectivity check happens only after validation passes.
        mTextViewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    if (mUtility.haveInternet()) {
                        doConfirmbooking();
                    } else {
                        mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                    }
                }
            }
        });

        // Fills the screen before any listener is attached, and it needs mVoPackageDataItems,
        // which onCreate took from the VO argument.
        setdata();

        // The two boxes act as a pair. Unchecking Self checks Other, whose listener sets
        // TRAVEL_STATUS to "0" and calls setChecked(false) on Self. Self is already unchecked, so
        // setChecked fires no further callback and the chain stops. Checking Self sets "1" and
        // unchecks Other, whose else branch sets "1" again and re-checks Self with no change.
        mCheckBoxSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TRAVEL_STATUS = "1";
                    mCheckBoxOther.setChecked(false);
                } else {
                    mCheckBoxOther.setChecked(true);
                    TRAVEL_STATUS = "0";
                }
            }
        });

        // Mirror of the Self listener. For example, checking Other sets "0" and unchecks Self;
        // Self's else branch then re-checks Other, which is already checked and fires nothing, and
        // sets "0" again.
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

        // Returning true consumes every touch, so the EditText's own touch handling never runs and
        // the field is filled only through the picker. Only ACTION_DOWN opens a dialog, so a
        // single tap opens a single picker.
        mEditTextPAYTYPE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        SelectPaymentType();
                        break;
                }
                return true;
            }
        });

        return createView;
    }

    /**
     * A new dialog is built on each touch and stored in paymentTypeDialog, so a row click closes
     * the latest one. The city layout is reused, with its search box turned into a fixed, disabled
     * title.
     */
    private void SelectPaymentType() {
        paymentTypeDialog = new Dialog(getActivity());
        paymentTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        paymentTypeDialog.setContentView(R.layout.cityselectalert);

        EditText mEditText = paymentTypeDialog.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = paymentTypeDialog.findViewById(R.id.lvcity);
        mEditText.setText("SELECT PAYMENT TYPE");
        mEditText.setEnabled(false);

        // The adapter reads mArrayListVoPaymentDatas when rows bind, so it shows whatever list
        // getPaymentType has stored by then, or no rows at all.
        myGroupsAdapter = new MyGroupsAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(mLayoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);
        paymentTypeDialog.show();
    }

    /**
     * Builds the form map from the arguments, the package and the trimmed field values, then posts
     * it. isValid has already ensured that the name, contact, pickup, drop and payment fields are
     * non-empty.
     */
    private void doConfirmbooking() {
        mActivityDashBoard.pDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("package_id", mVoPackageDataItems.getP_id());
        map.put("b_from_city", FROM_CTY);
        map.put("b_to_city", TO_CTY_NAME);
        map.put("b_from_date", FROM_DATE);
        map.put("b_from_time", FROM_TIME);
        map.put("b_to_date", TO_DATE);
        map.put("b_p_id", mUtility.getAppPrefString("PREFS_ID"));
        map.put("b_p_name", mEditTextName.getText().toString().trim());
        map.put("b_p_contact", mEditTextMOBN.getText().toString().trim());
        map.put("b_pickup_point", mEditTextPICPOINT.getText().toString().trim());
        map.put("b_drop_point", mEditTextDROPPOINT.getText().toString().trim());
        map.put("b_payment_type", PAYMENT_ID);
        map.put("b_advance", mEditTextAdvancePay.getText().toString().trim());
        map.put("chargeable_km", mVoPackageDataItems.getChargeable_km());
        map.put("total_estimated_distance", mVoPackageDataItems.getTotal_distance_km());
        map.put("b_night_charge_status", mVoPackageDataItems.getNight_charge_status());
        map.put("b_self_travel_status", TRAVEL_STATUS);
        map.put("b_remarks", mEditTextNotes.getText().toString().trim());
        map.put("payment_id", "");
        map.put("total_estimated_rate", mVoPackageDataItems.getEstimate_fare_rate());
        System.out.println("ALEX... LOGIN ReQ : " + map);
        Call<VoPackageResponse> mVoPackageResponseCall = Utility.mServiceAPI.BookMulticity(map);
        mVoPackageResponseCall.enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response) {
                // Dismissed first, so the spinner closes whether the body is null, a failure or a
                // success.
                mActivityDashBoard.pDialog.dismiss();
                VoPackageResponse mVoPackageResponse = response.body();
                System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                if (mVoPackageResponse == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                // On success the booking number arrives in the message field and is passed on as
                // BOOKING_NO. The city names are read back from the on-screen labels that setdata
                // filled.
                if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM", "MULTICITY");
                    bundle.putString("FROM_CTY", FROM_CTY);
                    bundle.putString("TO_CTY", TO_CTY);
                    bundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                    bundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                    bundle.putString("FROM_DATE", FROM_DATE);
                    bundle.putString("FROM_TIME", FROM_TIME);
                    bundle.putString("DROP_P", mEditTextDROPPOINT.getText().toString().trim());
                    bundle.putString("PICK_P", mEditTextPICPOINT.getText().toString().trim());
                    bundle.putString("BOOKING_NO", mVoPackageResponse.getMessage());
                    // Runs before replacesFragment; the bundle is the only data handed to
                    // FragmentBookingDetails.
                    mActivityDashBoard.removeAllFragmentFromBack();
                    mActivityDashBoard.replacesFragment(new FragmentBookingDetails(), false, bundle, 1);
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

    /**
     * Checks the fields in screen order and stops at the first empty one, so each tap shows at
     * most one error dialog. Whitespace-only text counts as empty for the four text fields. The
     * payment field is compared without trimming, but it is only ever set from the picker.
     */
    public boolean isValid() {
        if (mEditTextName.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Name should not be empty");
            return false;
        }
        if (mEditTextMOBN.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Mobile number should not be empty");
            return false;
        }
        if (mEditTextPICPOINT.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Plese enter pickup point");
            return false;
        }
        if (mEditTextDROPPOINT.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter drop point");
            return false;
        }
        if (mEditTextPAYTYPE.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Pleaes select payment type");
            return false;
        }

        return true;
    }

    /**
     * Copies the arguments, the package values and the saved profile entries into the views; for
     * example, a total distance of 120 gives "Est. Distance 120 KM". The advance, name and mobile
     * fields stay editable, so their prefilled values are only defaults that doConfirmbooking
     * reads back.
     */
    private void setdata() {
        mTextViewFromCT.setText(FROM_CTY_NAME);
        mTextViewToCT.setText(TO_CTY_NAME);
        mTextViewCab_type.setText(mVoPackageDataItems.getCategory_name());
        mTextViewCab_dist.setText("Est. Distance " + mVoPackageDataItems.getTotal_distance_km() + " KM");
        mTextViewest_total.setText("Est. Total fare Rs." + mVoPackageDataItems.getTotal_estimated_rate());
        mTextViewpick_date.setText(FROM_DATE);
        mTextViewpick_time.setText(FROM_TIME);
        mEditTextAdvancePay.setText(mVoPackageDataItems.getTotal_advance_rate());
        mTextViewHRS.setText("Est. Time " + mVoPackageDataItems.getTotal_days());
        mEditTextName.setText(mUtility.getAppPrefString("PREFS_P_FULL_NAME"));
        mEditTextMOBN.setText(mUtility.getAppPrefString("PREFS_P_CONTACT"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lists the payment types inside the picker dialog, reusing the city row layout. It reads the
     * fragment's list directly rather than keeping its own copy, and a row click fills the payment
     * field, sets PAYMENT_ID and closes the dialog.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // A null entry gets neither text nor a click handler, and a null or empty name leaves
            // the label's text unchanged.
            if (mArrayListVoPaymentDatas.get(position) != null) {
                if (mArrayListVoPaymentDatas.get(position).getPayment_name() != null &&
                        !mArrayListVoPaymentDatas.get(position).getPayment_name().equalsIgnoreCase("")) {
                    holder.mTextViewPaymentName.setText(mArrayListVoPaymentDatas.get(position).getPayment_name());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the position captured at bind time. Any exception here is
                        // only printed, which leaves the dialog open.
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
            // Reads the size at call time, so it always matches the list that the rows index into.
            return mArrayListVoPaymentDatas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewPaymentName;

            /**
             * Binds the row's lblcityname label, which here shows a payment name.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                mTextViewPaymentName = itemView.findViewById(R.id.lblcityname);
            }
        }
    }
}
