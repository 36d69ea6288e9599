/*
 * Shows the full details of one booking, read from a serialized booking item in the fragment
 * arguments under "rides", and offers the actions its status allows. onCreateView binds the views,
 * wires the click handlers and calls setBookingDetail, which fills the text fields, parses the
 * dates and works out a status label that decides which of the modify, cancel, invoice and
 * complaint controls are shown. onClick then sends taps either to other fragments through the
 * dashboard activity, passing the same booking item, or to dialogs that post a complaint or a
 * cancellation through Utility.mServiceAPI. The complaint button's tag is set here and changed
 * after a successful post, and it decides whether a tap opens the form or the existing complaint.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.ComplainModel;
import com.teldavan.customer.rashmicabs.Vo.VoBookingList;
import com.teldavan.customer.rashmicabs.Vo.VoBookingListItems;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for taps on the invoice, cancel, modify and complaint views itself; the home button has
 * its own anonymous listener.
 */
public class FragmentFullBookingDetails extends Fragment implements View.OnClickListener {

    @BindView(R.id.fragment_search_cabs_home_button)
    TextView mTextViewHome;

    /**
     * Refers to the same activity as mActivityDashBoard but is assigned in onCreateView; the
     * cancel dialog uses this reference to show and hide the progress dialog.
     */
    ActivityDashBoard activityDashBoard;
    @BindView(R.id.txtBookingNo)
    TextView txtBookingNo;
    @BindView(R.id.txtPName)
    TextView txtPName;
    @BindView(R.id.txtContactNo)
    TextView txtContactNo;
    @BindView(R.id.txtDriverName)
    TextView txtDriverName;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtModify)
    TextView txtModify;
    @BindView(R.id.txtAdvancePaid)
    TextView txtAdvancePaid;
    @BindView(R.id.txtEstimateTotal)
    TextView txtEstimateTotal;
    @BindView(R.id.txtDropDateTime)
    TextView txtDropDateTime;
    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.txtPickup)
    TextView txtPickup;
    @BindView(R.id.txtDrop)
    TextView txtDrop;
    @BindView(R.id.txtCabNo)
    TextView txtCabNo;
    @BindView(R.id.txtInvoice)
    TextView txtInvoice;
    @BindView(R.id.txtMinimumKm)
    TextView txtMinimumKm;
    @BindView(R.id.txtExtraRatePerKm)
    TextView txtExtraRatePerKm;
    @BindView(R.id.txtMinimumHour)
    TextView txtMinimumHour;
    @BindView(R.id.txtExtraRatePerHr)
    TextView txtExtraRatePerHr;
    @BindView(R.id.txtTripType)
    TextView txtTripType;
    @BindView(R.id.txtPayType)
    TextView txtPayType;
    @BindView(R.id.btnSendComplain)
    TextView btnSendComplain;
    public View createView;
    Utility mUtility;
    /**
     * Assigned in onCreate, so it exists before the view is built; navigation, dialogs and the
     * progress indicator all go through it.
     */
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;
    @BindView(R.id.txtVehicle)
    TextView txtVehicle;

    @BindView(R.id.txtCancelleDate)
    TextView txtCancelleDate;
    @BindView(R.id.txtCancelledReason)
    TextView txtCancelledReason;
    @BindView(R.id.txtCancelledType)
    TextView txtCancelledType;
    @BindView(R.id.llCancel)
    LinearLayout llCancel;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.rlDriverDetail)
    RelativeLayout rlDriverDetail;

    /**
     * Booking on screen; it stays null when no arguments were given, and the click handlers pass
     * it on to other fragments or read its id for the network calls.
     */
    VoBookingListItems voBookingListItems;
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_fullbooking_details_layout, container, false);
        // Binding must happen before any @BindView field is touched, including the listener setup
        // and setBookingDetail below.
        ButterKnife.bind(this, createView);

        activityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(getActivity());
        // The same container is made visible again in onDestroyView, so leaving this screen does
        // not leave it hidden.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // home button clears the back stack and returns to the dashboard
        mTextViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivityDashBoard.removeAllFragmentFromBack();
                mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);
            }
        });


        txtInvoice.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtModify.setOnClickListener(this);
        btnSendComplain.setOnClickListener(this);
        // Runs after the listeners are attached, so the visibility it sets for each control is the
        // final state the user sees.
        setBookingDetail();


        return createView;
    }


    private void setBookingDetail() {
        // Without arguments every view keeps its layout default and nothing is filled.
        if (getArguments() != null) {
            voBookingListItems = (VoBookingListItems) getArguments().getSerializable("rides");
            txtBookingNo.setText(voBookingListItems.getB_id());
            txtPName.setText(voBookingListItems.getB_p_name());
            txtContactNo.setText(voBookingListItems.getB_p_contact());
            txtTripType.setText(voBookingListItems.getPackage_type());
            // The drop value holds only a date, so it is parsed with a date-only pattern and shown
            // without a time; a parse failure is logged and leaves the drop field unset.
            if (!voBookingListItems.getB_to_date().equals("0000-00-00")) {
                Calendar mCalendar = Calendar.getInstance();
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                try {
                    mCalendar.setTime(mSimpleDateFormat.parse(voBookingListItems.getB_to_date()));
                    txtDropDateTime.setText(Utility.getDate(mCalendar));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            txtPayType.setText(voBookingListItems.getPayment_name());
            txtAdvancePaid.setText(getString(R.string.rs) + voBookingListItems.getB_advance());
            txtMinimumKm.setText(voBookingListItems.getMinimum_km());
            txtExtraRatePerKm.setText(getString(R.string.rs) + voBookingListItems.getB_pk_rate_per_km());
            txtMinimumHour.setText(voBookingListItems.getB_pk_min_hour() + " Hr.");
            txtExtraRatePerHr.setText(getString(R.string.rs) + voBookingListItems.getB_pk_rate_per_hour());
            txtEstimateTotal.setText(getString(R.string.rs) + voBookingListItems.getB_estimated_rate());
            // Pickup date and time arrive as separate strings and are joined with a space so that
            // one date-time pattern with seconds can parse them; this formatter and calendar are
            // reused later for the cancel timestamp.
            Calendar mCalendar = Calendar.getInstance();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                mCalendar.setTime(mSimpleDateFormat.parse(voBookingListItems.getB_from_date() + " " + voBookingListItems.getB_from_time()));
                txtPickupDateTime.setText(Utility.getDate(mCalendar) + " " + Utility.getTime(mCalendar));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Invoice and complaint start hidden, and only the completed-trip branches below show
            // them again.
            txtInvoice.setVisibility(View.GONE);
            btnSendComplain.setVisibility(View.GONE);

            String bStatus = voBookingListItems.getB_status();
            String statusText = "";

            // Bookings flagged as requests use their own status codes: 1 becomes "Booked" with
            // invoice and complaint shown, 2 becomes "Requested" with modify and cancel shown, and
            // 7 becomes "Cancelled"; any other code leaves the label empty.
            if (voBookingListItems.getIsrequest().equals("1")) {
                txtModify.setVisibility(View.GONE);
                txtCancel.setVisibility(View.GONE);

                if (bStatus.equals("1")) {
                    statusText = "Booked";
                    txtInvoice.setVisibility(View.VISIBLE);
                    btnSendComplain.setVisibility(View.VISIBLE);
                    // In this branch an existing complaint is detected by comparing the message
                    // with the literal text "null"; tag "0" later opens the complaint form and "1"
                    // opens the saved complaint.
                    if (voBookingListItems.getB_complain_msg().equals("null")) {
                        btnSendComplain.setText("Any Complaint?");
                        btnSendComplain.setTag("0");
                    } else {
                        btnSendComplain.setText("Your Complaint");
                        btnSendComplain.setTag("1");
                    }
                } else if (bStatus.equals("2")) {
                    statusText = "Requested";
                    txtModify.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                } else if (bStatus.equals("7")) {
                    statusText = "Cancelled";
                }
            } else {
                // Ordinary bookings map codes 0 to 6 to labels; a code outside that range leaves
                // the label empty and only the modify/cancel rule below still applies.
                if (bStatus.equalsIgnoreCase("0")) {
                    statusText = "Cancelled";
                } else if (bStatus.equalsIgnoreCase("1")) {
                    Log.e("--->", voBookingListItems.getB_complain_msg());
                    statusText = "Confirm";
                } else if (bStatus.equalsIgnoreCase("2")) {
                    statusText = "Owner Assigned";
                } else if (bStatus.equalsIgnoreCase("3")) {
                    statusText = "Driver Assigned";
                } else if (bStatus.equalsIgnoreCase("4")) {
                    // Status 4 splits on the rent card id: for example a rent card id of "0" gives
                    // "Cab Assigned", and any other value gives "Duty Slip Generated".
                    if (!voBookingListItems.getB_rent_card_id().equalsIgnoreCase("0")) {
                        statusText = "Duty Slip Generated";
                    } else {
                        statusText = "Cab Assigned";
                    }
                } else if ((bStatus.equalsIgnoreCase("6")) || (bStatus.equalsIgnoreCase("5"))) {
                    if (bStatus.equalsIgnoreCase("6")) {
                        statusText = "Trip Finished";
                    } else {
                        statusText = "Completed Trip";
                    }
                    txtInvoice.setVisibility(View.VISIBLE);
                    btnSendComplain.setVisibility(View.VISIBLE);
                    // Here an empty complaint message means no complaint has been made, and the
                    // tag is set the same way as in the request branch.
                    if (voBookingListItems.getB_complain_msg().equals("")) {
                        btnSendComplain.setText("Any Complaint?");
                        btnSendComplain.setTag("0");
                    } else {
                        btnSendComplain.setText("Your Complaint");
                        btnSendComplain.setTag("1");
                    }
                }

                // Modify and cancel are offered only for codes 1 and 3; for example status 2
                // ("Owner Assigned") or 4 hides both.
                if (bStatus.equalsIgnoreCase("1") || bStatus.equalsIgnoreCase("3")) {
                    txtModify.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                } else {
                    txtModify.setVisibility(View.GONE);
                    txtCancel.setVisibility(View.GONE);
                }
            }


            // Keyed on the derived label rather than a raw code, so both request code 7 and
            // ordinary code 0 show the cancellation block.
            if (statusText.equalsIgnoreCase("Cancelled")) {
                llCancel.setVisibility(View.VISIBLE);

                if (voBookingListItems.getB_cancel_date_time() != null && !voBookingListItems.getB_cancel_date_time().equals("")) {
                    try {
                        // Reuses the pickup formatter, so the cancel timestamp must match the full
                        // date-time pattern with seconds, or the date field stays unset.
                        mCalendar.setTime(mSimpleDateFormat.parse(voBookingListItems.getB_cancel_date_time()));
                        txtCancelleDate.setText(Utility.getDate(mCalendar) + " " + Utility.getTime(mCalendar));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Cancel type "1" is shown as Customer and "2" as Agent; any other non-empty code
                // keeps the initial label, and an empty or null code leaves the field unchanged.
                if (voBookingListItems.getB_cancel_type() != null && !voBookingListItems.getB_cancel_type().equals("")) {
                    String cancelType = "Acme Rides";
                    if (voBookingListItems.getB_cancel_type().equals("1")) {
                        cancelType = "Customer";
                    } else if (voBookingListItems.getB_cancel_type().equals("2")) {
                        cancelType = "Agent";
                    }
                    txtCancelledType.setText(cancelType);
                }

                if (voBookingListItems.getB_cancel_note() != null && !voBookingListItems.getB_cancel_note().equals("")) {
                    txtCancelledReason.setText(voBookingListItems.getB_cancel_note());
                }
                Log.i(TAG, "cancel_notes = " + voBookingListItems.getB_cancel_note());
            } else {
                llCancel.setVisibility(View.GONE);
            }


            txtStatus.setText(statusText);
            txtPickup.setText(voBookingListItems.getB_pickup_point());
            txtDrop.setText(voBookingListItems.getB_drop_point());
            // A missing driver name hides the whole driver section, while the driver contact and
            // cab number are each filled only when present and otherwise keep their layout text.
            if (voBookingListItems.getB_driver_name() != null && !voBookingListItems.getB_driver_name().equals("")) {
                txtDriverName.setText(voBookingListItems.getB_driver_name());
            } else {
                rlDriverDetail.setVisibility(View.GONE);
            }
            if (voBookingListItems.getB_driver_contact() != null && !voBookingListItems.getB_driver_contact().equals("")) {
                txtContact.setText(voBookingListItems.getB_driver_contact());
            }
            if (voBookingListItems.getB_vehicle_number() != null && !voBookingListItems.getB_vehicle_number().equals("")) {
                txtCabNo.setText(voBookingListItems.getB_vehicle_number());
            }

            if (voBookingListItems.getVehicle_category_name() != null) {
                txtVehicleCategory.setText(voBookingListItems.getVehicle_category_name());
            }

            if (voBookingListItems.getVehicle_detail_name() != null) {
                txtVehicle.setText(voBookingListItems.getVehicle_detail_name());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the dashboard container's visibility when this view is torn down, matching the
        // call in onCreateView.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by comparing view ids with the bound views; invoice and modify both pass
        // the current booking under the same "rides" key this fragment reads.
        if (view.getId() == txtInvoice.getId()) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("rides", voBookingListItems);
            mActivityDashBoard.replacesFragment(new InvoiceFragment(), true, mBundle, 1);
        } else if (view.getId() == txtCancel.getId()) {
            // With no connection the tap does nothing, and the cancel dialog is not opened.
            if (mUtility.haveInternet()) {
                cancelBooking();
            }
        } else if (view.getId() == txtModify.getId()) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("rides", voBookingListItems);
            mActivityDashBoard.replacesFragment(new EditBookingDetailFragment(), true, mBundle, 1);
        } else if (view.getId() == btnSendComplain.getId()) {
            // The tag set in setBookingDetail, or after a successful complaint post, picks between
            // opening the form ("0") and showing the saved complaint, which is passed under the
            // "complaint" key.
            if (btnSendComplain.getTag().equals("0")) {
                sendComplain();
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("complaint", voBookingListItems);
                mActivityDashBoard.addFragment(new ComplaintsDetailFragment(), true, mBundle, 1);
            }
        }
    }

    private void sendComplain() {
        // Builds the complaint dialog on each tap; its send button validates the message before
        // any network call is made.
        final Dialog mDialog = new Dialog(mActivityDashBoard);
        mDialog.setContentView(R.layout.popup_send_complaint);
        final EditText edtMsg = mDialog.findViewById(R.id.edtMsg);

        mDialog.findViewById(R.id.txtSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty message shows an error and refocuses the field, keeping the dialog open
                // without sending anything.
                if (TextUtils.isEmpty(edtMsg.getText())) {
                    mUtility.errorDialog("Please Enter Message.");
                    edtMsg.requestFocus();
                } else {
                    // The progress dialog is shown before the call and dismissed in both
                    // onResponse and onFailure, so each path closes it.
                    mActivityDashBoard.pDialog.show();
                    Log.i(TAG, "pId = " + mUtility.getAppPrefString("PREFS_ID"));
                    Utility.mServiceAPI.sendComplain(mUtility.getAppPrefString("PREFS_ID"),
                            voBookingListItems.getId(),
                            edtMsg.getText().toString()).enqueue(new Callback<ComplainModel>() {
                        @Override
                        public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                            mActivityDashBoard.pDialog.dismiss();
                            ComplainModel mComplainModel = response.body();
                            Log.i(TAG, "sendComplainRes = " + new Gson().toJson(mComplainModel));
                            // Retrofit gives a null body for an unsuccessful HTTP response; here
                            // the method just returns, leaving the complaint dialog open.
                            if (mComplainModel == null) {
                                return;
                            }
                            mUtility.errorDialog(mComplainModel.getMessage());
                            // Only a "success" reply stores the message on the booking, flips the
                            // button to "Your Complaint" with tag "1" so the next tap opens the
                            // saved complaint, and closes the dialog; otherwise the server message
                            // is shown and the form stays open.
                            if (mComplainModel.getSuccess().equals("success")) {
                                voBookingListItems.setB_complain_msg(edtMsg.getText().toString());
                                btnSendComplain.setText("Your Complaint");
                                btnSendComplain.setTag("1");
                                mDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<ComplainModel> call, Throwable t) {
                            mActivityDashBoard.pDialog.dismiss();
                            Log.i(TAG, "sendComplainError = " + t.toString());
                        }
                    });
                }
            }
        });

        mDialog.show();
    }

    private void cancelBooking() {
        final Dialog mDialog = new Dialog(mActivityDashBoard);
        // Reuses the complaint layout, retitling it and showing its cancel-ride view so the same
        // text field takes the cancel reason.
        mDialog.setContentView(R.layout.popup_send_complaint);
        TextView textViewTitle = mDialog.findViewById(R.id.popup_custom_common_dialog_textview_title);
        TextView textViewCancelRide = mDialog.findViewById(R.id.txtCancelRide);
        final EditText edtMsg = mDialog.findViewById(R.id.edtMsg);
        TextView textViewSend = mDialog.findViewById(R.id.txtSend);

        textViewTitle.setText("Cancel Ride?");
        textViewCancelRide.setVisibility(View.VISIBLE);
        edtMsg.setHint("Cancel Reason");
        textViewSend.setText("Yes");
        textViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No emptiness check is made here; the reason is trimmed before it is logged and
                // sent.
                activityDashBoard.pDialog.show();
                Log.e("-----cancel api----", "Booking_management/cancel_booking");
                Log.e("----booking_id---",voBookingListItems.getId());
                Log.e("-----cancel_note----",edtMsg.getText().toString().trim());
                Log.e("----userid----",mUtility.getAppPrefString("PREFS_ID"));

                Utility.mServiceAPI.cancelBooking(mUtility.getAppPrefString("PREFS_ID"),
                        voBookingListItems.getId(), edtMsg.getText().toString().trim()).enqueue(new Callback<VoBookingList>() {
                    @Override
                    public void onResponse(Call<VoBookingList> call, Response<VoBookingList> response) {
                        activityDashBoard.pDialog.dismiss();
                        // The confirm dialog closes on any response and on failure, so it never
                        // stays open after the call ends.
                        mDialog.dismiss();
                        VoBookingList mBookingList = response.body();
                        Log.i(TAG, "cancelBookingRes = " + new Gson().toJson(mBookingList));
                        Log.e("----cancelBookingRes--",String.valueOf(new Gson().toJson(mBookingList)));
                        if (mBookingList != null) {
                            // On success the user is told and taken back with onBackPressed,
                            // leaving this screen that still shows the status from before the
                            // cancel; any other reply shows an error and keeps the screen.
                            if (mBookingList.getSuccess().equalsIgnoreCase("success")) {
                                Toast.makeText(mActivityDashBoard, "Booking cancel success.", Toast.LENGTH_SHORT).show();
                                mActivityDashBoard.onBackPressed();
                            } else {
                                mUtility.errorDialog("Booking cancel failed.");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VoBookingList> call, Throwable t) {
                        activityDashBoard.pDialog.dismiss();
                        mDialog.dismiss();
                        Log.i(TAG, "cancelBookingError = " + t.toString());
                    }
                });
            }
        });

        // Shown only after the layout is retitled and the listener is attached.
        mDialog.show();
    }
}
