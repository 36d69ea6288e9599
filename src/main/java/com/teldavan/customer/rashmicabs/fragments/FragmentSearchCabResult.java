/*
 * Shows the cab packages found for one trip search and lets the user open a booking or fare view
 * for one of them. onCreate copies the search values from the fragment arguments into string
 * fields, and onCreateView depends on them: it binds the views, attaches an adapter over an empty
 * list, and formats the header date. It then checks connectivity and starts the one request that
 * FROM selects (ONEWAY, ROUNDTRIP or MULTICITY). Each Retrofit callback stores the response and
 * its package list, fills the hours and kilometres header from the first package, and installs a
 * fresh adapter. The inner adapter holds no data of its own; it reads the shared list and trip
 * fields to draw rows and build the Bundle for the booking screen.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPackageDataItems;
import com.teldavan.customer.rashmicabs.Vo.VoPackageResponse;
import com.teldavan.customer.rashmicabs.helper.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSearchCabResult extends Fragment {

    /**
     * Log tag used by the request callbacks when they record responses and errors.
     */
    private final String TAG = "FragmentSearchCabResult";

    /**
     * Host activity, cast in onCreate. It provides the progress dialog, the main layout, fragment
     * replacement, the fare dialog and back navigation used below.
     */
    ActivityDashBoard mActivityDashBoard;
    /**
     * Replaced with a new instance after every successful non-empty response.
     */
    private MyGroupsAdapter mMyGroupsAdapter;
    public View createView;
    @BindView(R.id.recyclerCabResult)
    RecyclerView mRecyclerViewCabsRes;
    /**
     * Shared by the request callbacks and the adapter. It starts empty, so getItemCount is 0 until
     * a response arrives, and a response replaces it as a whole rather than adding to it.
     */
    private ArrayList<VoPackageDataItems> mArrayListMyGroup = new ArrayList<>();

    /**
     * Built from the host activity in onCreate. It supplies haveInternet, errorDialog and the
     * Retrofit service mServiceAPI.
     */
    private Utility mUtility;
    /**
     * Last response that had a body, passed on as "mainRes" when a package is booked.
     */
    private VoPackageResponse voPackageResponse;
    @BindView(R.id.from_ct)
    TextView mTextViewFromCT;
    @BindView(R.id.to_ct)
    TextView mTextViewToCT;

    @BindView(R.id.date_n_time)
    TextView mTextViewDATEnTIME;
    @BindView(R.id.est_hrs)
    TextView mTextViewHRS;
    @BindView(R.id.est_kms)
    TextView mTextViewKMS;

    /**
     * These default to "" for the case where the fragment has no arguments. Keys read without a
     * null check become null when absent, because Bundle.getString returns null for a missing key.
     */
    private String FROM = "", FROM_CTY = "", TO_CTY = "", FROM_TIME = "", FROM_DATE = "", TO_CTY_NAME = "",
            FROM_CTY_NAME = "", TO_DATE = "", TO_STATE = "";

    /**
     * The framework re-creates fragments through this public no-argument constructor, so search
     * values must travel in the arguments Bundle.
     */
    public FragmentSearchCabResult() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an ActivityDashBoard, or this cast throws ClassCastException.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        if (getArguments() != null) {
            FROM = getArguments().getString("FROM");
            FROM_CTY = getArguments().getString("FROM_CTY");
            // Only the destination keys are guarded, so TO_CTY and TO_CTY_NAME keep "" when the
            // caller did not supply them.
            if (getArguments().getString("TO_CTY") != null) {
                TO_CTY = getArguments().getString("TO_CTY");
            }

            FROM_CTY_NAME = getArguments().getString("FROM_CTY_NAME");
            if (getArguments().getString("TO_CTY_NAME") != null) {
                TO_CTY_NAME = getArguments().getString("TO_CTY_NAME");
            }
            FROM_DATE = getArguments().getString("FROM_DATE");
            FROM_TIME = getArguments().getString("FROM_TIME");
            TO_DATE = getArguments().getString("TO_DATE");
            TO_STATE = getArguments().getString("TO_STATE");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        createView = inflater.inflate(R.layout.fragment_searcabs_result_layout, container, false);
        // Must run before any @BindView field is touched; the header text views and the recycler
        // are all null until this binds them.
        ButterKnife.bind(this, createView);
        // Makes the activity's main layout visible while this screen is shown.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // The recycler gets an adapter over the still-empty list at once; the callbacks later swap
        // in a new adapter once data exists.
        mMyGroupsAdapter = new MyGroupsAdapter();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
        mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);


        // FROM selects the branch. Any other value leaves the header blank and sends no request.
        if (!FROM.equalsIgnoreCase("")) {
            if (FROM.equalsIgnoreCase("ONEWAY")) {
                mTextViewFromCT.setText(FROM_CTY_NAME);
                mTextViewToCT.setText(TO_CTY_NAME);
                // The one-way date is parsed day first (two-digit year), followed by the time, for
                // example FROM_DATE in dd-MM-yy joined to FROM_TIME in HH:mm.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.ENGLISH);
                // Output reads "on", then the day number with a literal "th" for every day, then
                // the short month, four-digit year and weekday in parentheses. No locale is given,
                // so month and weekday names follow the device default.
                SimpleDateFormat outputFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')'");
                try {
                    // Both fields are joined with one space so the string matches the two-part
                    // pattern above.
                    Date date = sdf.parse(FROM_DATE + " " + FROM_TIME);
                    String outDate = outputFormat.format(date);
                    mTextViewDATEnTIME.setText(outDate + " " + FROM_TIME);
                } catch (ParseException e) {
                    // If parsing fails the date line stays empty, but the request below is still
                    // sent.
                    e.printStackTrace();
                }

                // The request runs only when Utility reports connectivity; otherwise an error
                // dialog shows and the list stays empty.
                if (mUtility.haveInternet()) {
                    getONEWAYCabPackages();
                } else {
                    mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                }

            } else if (FROM.equalsIgnoreCase("ROUNDTRIP")) {
                mTextViewFromCT.setText(FROM_CTY_NAME);
                mTextViewToCT.setText(TO_CTY_NAME);
                // Round-trip dates are parsed year first (yy-MM-dd), unlike the one-way branch.
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.ENGLISH);
                SimpleDateFormat outputFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')'");
                try {
                    Date date = sdf.parse(FROM_DATE + " " + FROM_TIME);
                    String outDate = outputFormat.format(date);
                    mTextViewDATEnTIME.setText(outDate + " " + FROM_TIME);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (mUtility.haveInternet()) {
                    getRoundtripPackages();
                } else {
                    mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                }
            } else if (FROM.equalsIgnoreCase("MULTICITY")) {
                mTextViewFromCT.setText(FROM_CTY_NAME);
                mTextViewToCT.setText(TO_CTY_NAME);
                // Multicity uses the same year-first date pattern as the round-trip branch.
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.ENGLISH);
                SimpleDateFormat outputFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')'");
                try {
                    Date date = sdf.parse(FROM_DATE + " " + FROM_TIME);
                    String outDate = outputFormat.format(date);
                    mTextViewDATEnTIME.setText(outDate + " " + FROM_TIME);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (mUtility.haveInternet()) {
                    getMulticityPackages();
                } else {
                    mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                }
            }

        }


        return createView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //-------------- GET PACKAGE FOR ONE WAY LOG Band ADAPTER-----------------------
    @SuppressLint("SetTextI18n")
    private void getONEWAYCabPackages() {
        // The progress dialog is shown before sending; every callback path dismisses it.
        mActivityDashBoard.pDialog.show();
        Map<String, String> params = new HashMap<>();
        // Only the one-way request carries sub_type_id, always "2".
        params.put("sub_type_id", "2");
        params.put("from_city", FROM_CTY);
        // Sends "" when no destination city came in the arguments.
        params.put("to_city", TO_CTY);
        params.put("from_date", FROM_DATE);
        params.put("from_time", FROM_TIME);

        System.out.println("ALEX... LOGIN ReQ : " + params);

        // enqueue returns at once; the list, header and adapter change only inside the callbacks
        // below.
        Call<VoPackageResponse> call = mUtility.mServiceAPI.getOneWayPKG(params);
        call.enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(@Nullable Call<VoPackageResponse> call,
                                   @Nullable Response<VoPackageResponse> response) {
                // Dismissed first so the dialog closes on every branch that follows.
                mActivityDashBoard.pDialog.dismiss();
                // Retrofit leaves body null for non-success HTTP statuses as well as empty bodies,
                // so those cases show the generic error and leave this screen.
                if (response.body() != null) {
                    VoPackageResponse mVoPackageResponse = response.body();
                    // Kept on the fragment so the booking click can send the whole response along
                    // with the chosen package.
                    voPackageResponse = mVoPackageResponse;
                    Log.i(TAG, "getOneWayPKGRes = " + new Gson().toJson(mVoPackageResponse));
                    System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                    // The request counts as successful only when success equals "success",
                    // ignoring case; any other value shows the server's message.
                    if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success")) {
                        // The cast requires the parsed list to be an ArrayList. Any other List
                        // type throws ClassCastException here.
                        mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
                        if (mArrayListMyGroup != null && mArrayListMyGroup.size() > 0) {
                            // The one-way header uses the first package's minimum hours and
                            // distance, for example "4" and "350" give "4 Hr" and "350 KM".
                            mTextViewHRS.setText(mArrayListMyGroup.get(0).getP_min_hr() + " Hr");
                            mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km() + " KM");
                            // A new adapter and layout manager are attached; the adapter reads the
                            // field just reassigned, so it shows the new list.
                            mMyGroupsAdapter = new MyGroupsAdapter();
                            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
                            mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                            mMyGroupsAdapter.notifyDataSetChanged();
                        } else {
                            // A null or empty list shows a dialog and then calls the activity's
                            // back handling, which leaves this results screen.
                            mUtility.errorDialog("No Packages Found");
                            mActivityDashBoard.onBackPressed();
                        }
                    } else {
                        // For a non-success reply the server's own message is shown before going
                        // back.
                        mUtility.errorDialog(mVoPackageResponse.getMessage());
                        mActivityDashBoard.onBackPressed();
                    }

                } else {
                    mUtility.errorDialog("Something went wrong!!!");
                    mActivityDashBoard.onBackPressed();
                }
            }

            @Override
            public void onFailure(@Nullable Call<VoPackageResponse> call, @Nullable Throwable t) {
                // A network failure is logged and shows a message; the screen stays open with an
                // empty list.
                t.printStackTrace();
                mActivityDashBoard.pDialog.dismiss();
                Log.i(TAG, "getOneWayPKGError = " + t.toString());
                mUtility.errorDialog("Something went wrong!!!");
            }
        });

    }
    //-------------- GET PACKAGE FOR ONE WAY LOG Band ADAPTER END-----------------------

    //-------------- GET PACKAGE LIST FOR ROUNDTRIP LOG Band ADAPTER-----------------------
    @SuppressLint("SetTextI18n")
    private void getRoundtripPackages() {
        mActivityDashBoard.pDialog.show();
        Map<String, String> params = new HashMap<>();
        // The round-trip request names the destination b_to_city, adds to_date, and sends the time
        // as start_time.
        params.put("from_city", FROM_CTY);
        params.put("b_to_city", TO_CTY);
        params.put("from_date", FROM_DATE);
        params.put("to_date", TO_DATE);
        params.put("start_time", FROM_TIME);

        System.out.println("ALEX... LOGIN ReQ : " + params);
        // Logs the request parameters before sending.
        Log.e("-------params-------", String.valueOf(params));

        // Runs asynchronously like the one-way request; results arrive in the callback below.
        Call<VoPackageResponse> call = mUtility.mServiceAPI.getRoundTripPKG(params);
        call.enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(@Nullable Call<VoPackageResponse> call,
                                   @Nullable Response<VoPackageResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() != null) {
                    VoPackageResponse mVoPackageResponse = response.body();
                    voPackageResponse = mVoPackageResponse;
                    Log.i(TAG, "getRoundTripPKGRes = " + new Gson().toJson(mVoPackageResponse));
                    System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));

                    if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success")) {
                        mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
                        if (mArrayListMyGroup != null && mArrayListMyGroup.size() > 0) {
                            // Round-trip headers show the trip length in days instead of hours,
                            // for example "3" gives "3 day".
                            mTextViewHRS.setText(mArrayListMyGroup.get(0).getTotal_days() + " day");
                            mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km() + " KM");
                            mMyGroupsAdapter = new MyGroupsAdapter();
                            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
                            mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                            mMyGroupsAdapter.notifyDataSetChanged();
                        } else {
                            mUtility.errorDialog("No Packages Found");
                            // As in the one-way flow, an empty result closes this screen after the
                            // dialog.
                            mActivityDashBoard.onBackPressed();
                        }
                    } else {
                        mUtility.errorDialog(mVoPackageResponse.getMessage());
                        mActivityDashBoard.onBackPressed();
                    }

                } else {
                    mUtility.errorDialog("Something went wrong!!!");
                    mActivityDashBoard.onBackPressed();
                }
            }

            @Override
            public void onFailure(@Nullable Call<VoPackageResponse> call, @Nullable Throwable t) {
                // Failure handling matches the one-way request: stack trace, dialog dismissed, log
                // entry and a generic message, while the screen stays open.
                t.printStackTrace();
                mActivityDashBoard.pDialog.dismiss();
                Log.i(TAG, "getRoundTripPKGError = " + t.toString());
                mUtility.errorDialog("Something went wrong!!!");
            }
        });

    }
    //-------------- GET PACKAGE LIST FOR ROUNDTRIP LOG Band ADAPTER END-----------------------

    //-------------- GET PACKAGE LIST FOR Multicity LOG Band ADAPTER-----------------------
    @SuppressLint("SetTextI18n")
    private void getMulticityPackages() {
        mActivityDashBoard.pDialog.show();
        Map<String, String> params = new HashMap<>();
        // The multicity request shares the round-trip keys except the time, which is sent as
        // from_time rather than start_time.
        params.put("from_city", FROM_CTY);
        params.put("b_to_city", TO_CTY);
        params.put("from_date", FROM_DATE);
        params.put("to_date", TO_DATE);
        params.put("from_time", FROM_TIME);
        Log.e("-------params-------", String.valueOf(params));
        // Sent to a separate multicity endpoint; the reply has the same VoPackageResponse shape as
        // the others.
        Call<VoPackageResponse> call = mUtility.mServiceAPI.getMulticityPKG(params);
        call.enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(@Nullable Call<VoPackageResponse> call,
                                   @Nullable Response<VoPackageResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() != null) {
                    VoPackageResponse mVoPackageResponse = response.body();
                    voPackageResponse = mVoPackageResponse;
                    Log.i(TAG, "getMulticityPKGRes = " + new Gson().toJson(mVoPackageResponse));
                    System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                    if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success")) {
                        mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
                        if (mArrayListMyGroup != null && mArrayListMyGroup.size() > 0) {
                            // The header uses total days and distance from the first package, the
                            // same as the round-trip branch.
                            mTextViewHRS.setText(mArrayListMyGroup.get(0).getTotal_days() + " day");
                            mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km() + " KM");
                            mMyGroupsAdapter = new MyGroupsAdapter();
                            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
                            mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                            mMyGroupsAdapter.notifyDataSetChanged();
                        } else {
                            mUtility.errorDialog("No Packages Found");
                            mActivityDashBoard.onBackPressed();
                        }
                    } else {
                        mUtility.errorDialog(mVoPackageResponse.getMessage());
                        mActivityDashBoard.onBackPressed();
                    }

                } else {
                    mUtility.errorDialog("Something went wrong!!!");
                    mActivityDashBoard.onBackPressed();
                }
            }

            @Override
            public void onFailure(@Nullable Call<VoPackageResponse> call, @Nullable Throwable t) {
                t.printStackTrace();
                mActivityDashBoard.pDialog.dismiss();
                Log.i(TAG, "getMulticityPKGError = " + t.toString());
                mUtility.errorDialog("Something went wrong!!!");
            }
        });

    }

    /**
     * Inner non-static class so it can read mArrayListMyGroup, FROM and the other trip fields of
     * the enclosing fragment directly.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> {

        // Create new views (invoked by the layout manager)
        @NonNull
        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_row_cab_search, parent, false);

            // One holder per inflated row; its view lookups run once here instead of on every
            // bind.
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // A null entry binds nothing, so a reused row would keep whatever it showed before.
            if (mArrayListMyGroup.get(position) != null) {

                // The category text is set only when both category and vehicle names are
                // non-empty. The vehicle name is checked but never displayed.
                if (null != mArrayListMyGroup.get(position).getCategory_name() && !mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase("")
                        && null != mArrayListMyGroup.get(position).getVehicle_name() && !mArrayListMyGroup.get(position).getVehicle_name().equalsIgnoreCase("")) {
                    holder.mTextViewCatModel.setText(mArrayListMyGroup.get(position).getCategory_name());
                }

                // Seats and extra rates are cleared, then set only when non-empty, so a recycled
                // row never keeps another package's values.
                holder.mTextViewSeats.setText("");
                // Cleared together with seats so that empty rate fields show blank instead of a
                // reused row's values.
                holder.mTextViewExtKMS.setText("");
                holder.mTextViewExtHRS.setText("");
                if (null != mArrayListMyGroup.get(position).getNo_of_seats() && !mArrayListMyGroup.get(position).getNo_of_seats().equalsIgnoreCase("")) {
                    // For example a seats value of "4" reads "No of seats: 4".
                    holder.mTextViewSeats.setText("No of seats: " + mArrayListMyGroup.get(position).getNo_of_seats());
                }

                if (null != mArrayListMyGroup.get(position).getP_extra_km_rate() && !mArrayListMyGroup.get(position).getP_extra_km_rate().equalsIgnoreCase("")) {
                    // The rate is shown as text after a "Rs." prefix, for example "Ext. KM Rate:
                    // Rs.12".
                    holder.mTextViewExtKMS.setText("Ext. KM Rate: Rs." + mArrayListMyGroup.get(position).getP_extra_km_rate());
                }

                if (null != mArrayListMyGroup.get(position).getP_extra_hr_rate() && !mArrayListMyGroup.get(position).getP_extra_hr_rate().equalsIgnoreCase("")) {
                    holder.mTextViewExtHRS.setText("Ext. Hour Rate: Rs." + mArrayListMyGroup.get(position).getP_extra_hr_rate());
                }

                // The price line is gated on the category name, not on the rate itself.
                if (null != mArrayListMyGroup.get(position).getCategory_name() && !mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase("")) {

                    // The price shows total_estimated_rate after "Rs.", as returned by the server.
                    holder.mTextViewBasedPrice.setText("Rs." + mArrayListMyGroup.get(position).getTotal_estimated_rate());

                }

                // The image loads only for a non-empty path; otherwise the view keeps its current
                // image.
                if (null != mArrayListMyGroup.get(position).getV_profile_pic_path() && !mArrayListMyGroup.
                        get(position).getV_profile_pic_path().equals("")) {

                    // NO_CACHE on both memory and network policies makes each bind fetch the image
                    // again; fit() scales it to the ImageView's size.
                    Picasso.get().load(mArrayListMyGroup.get(position).getV_profile_pic_path())
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .fit()
                            .into(holder.imgProfile);

                }


                // A new listener is set on every bind and captures this bind's position, so the
                // click books the package shown in this row.
                holder.mTextViewBooknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // ONEWAY opens FragementConfirmBooking. ROUNDTRIP and MULTICITY both
                            // open FragementConfirmRoundTripBooking and also pass the return date
                            // and state.
                            if (FROM.equalsIgnoreCase("ONEWAY")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("FROM", "ONEWAY");
                                bundle.putString("FROM_CTY", FROM_CTY);
                                bundle.putString("TO_CTY", TO_CTY);
                                // City names are read back from the header text views and trimmed,
                                // rather than taken from the argument fields.
                                bundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                                bundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                                bundle.putString("FROM_DATE", FROM_DATE);
                                bundle.putString("FROM_TIME", FROM_TIME);
                                // Both the chosen package and the whole response travel as
                                // Serializable extras under "VO" and "mainRes".
                                bundle.putSerializable("VO", mArrayListMyGroup.get(position));
                                bundle.putSerializable("mainRes", voPackageResponse);
                                // Every branch calls replacesFragment with the same true and 1
                                // arguments; only the target fragment and Bundle contents differ.
                                mActivityDashBoard.replacesFragment(new FragementConfirmBooking(), true, bundle, 1);
                            } else if (FROM.equalsIgnoreCase("ROUNDTRIP")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("FROM", "ROUNDTRIP");
                                bundle.putString("FROM_CTY", FROM_CTY);
                                bundle.putString("TO_CTY", TO_CTY);
                                bundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                                bundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                                bundle.putString("FROM_DATE", FROM_DATE);
                                bundle.putString("FROM_TIME", FROM_TIME);
                                bundle.putString("TO_DATE", TO_DATE);
                                // The state value is stored under the key spelled "TO_SATE", so
                                // the receiving fragment has to read that exact key.
                                bundle.putString("TO_SATE", TO_STATE);
                                bundle.putSerializable("VO", mArrayListMyGroup.get(position));
                                bundle.putSerializable("mainRes", voPackageResponse);
                                mActivityDashBoard.replacesFragment(new FragementConfirmRoundTripBooking(), true, bundle, 1);
                            } else if (FROM.equalsIgnoreCase("MULTICITY")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("FROM", "MULTICITY");
                                bundle.putString("FROM_CTY", FROM_CTY);
                                bundle.putString("TO_CTY", TO_CTY);
                                bundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                                bundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                                bundle.putString("FROM_DATE", FROM_DATE);
                                bundle.putString("FROM_TIME", FROM_TIME);
                                bundle.putString("TO_DATE", TO_DATE);
                                // Same key as in the round-trip branch, so the shared confirmation
                                // fragment finds the state for both trip types.
                                bundle.putString("TO_SATE", TO_STATE);
                                bundle.putSerializable("VO", mArrayListMyGroup.get(position));
                                bundle.putSerializable("mainRes", voPackageResponse);
                                mActivityDashBoard.replacesFragment(new FragementConfirmRoundTripBooking(), true, bundle, 1);
                            }


                        } catch (Exception e) {
                            // Any exception while building the Bundle or replacing the fragment is
                            // printed, and the click has no further effect.
                            e.printStackTrace();
                        }
                    }
                });

                holder.mTextViewFareDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // The fare dialog gets this row's package and the trip type, so it can
                            // tell one-way fares from the others.
                            mActivityDashBoard.showFareDialog(mArrayListMyGroup.get(position), FROM);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Reads the shared field on every call, so it reflects whatever list the latest
            // successful response assigned.
            return mArrayListMyGroup.size();
        }

        // Provide a reference to the views for each data item
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Row views are looked up once in the constructor and reused each time the row is
             * rebound.
             */
            TextView mTextViewCatModel, mTextViewSeats, mTextViewExtKMS, mTextViewExtHRS, mTextViewFareDetails,
                    mTextViewBasedPrice, mTextViewBooknow;

            ImageView imgProfile;


            public ViewHolder(View v) {
                super(v);

                // IDs come from custom_row_cab_search, the layout inflated in onCreateViewHolder.
                imgProfile = v.findViewById(R.id.imgProfile);
                mTextViewCatModel = v.findViewById(R.id.custom_row_cab_serach_textview_category_vehicle);
                mTextViewSeats = v.findViewById(R.id.custom_row_cab_serach_textview_cab_seats);
                mTextViewExtKMS = v.findViewById(R.id.custom_row_cab_serach_textview_cab_extra_kms);
                mTextViewExtHRS = v.findViewById(R.id.custom_row_cab_serach_textview_extra_hrs);
                mTextViewFareDetails = v.findViewById(R.id.custom_row_cab_serach_fare_details);
                mTextViewBasedPrice = v.findViewById(R.id.custom_row_cab_serach_textview_base_price);
                mTextViewBooknow = v.findViewById(R.id.custom_row_cab_serach_textview_booknow);

            }


        }


    }

}
