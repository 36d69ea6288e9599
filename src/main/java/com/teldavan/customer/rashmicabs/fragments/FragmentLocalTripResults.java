/*
 * Shows the cab packages found for a local or round trip search. onCreate reads the search terms
 * from the arguments bundle, and onCreateView fills the header and, when online, posts those terms
 * to the matching package endpoint. The Retrofit callback stores the returned list in
 * mArrayListMyGroup, shows the first item's hours or days and its distance, and attaches a fresh
 * adapter that renders one row per item. A row's book button passes the search terms and the
 * chosen item to a confirmation fragment through the dashboard activity, and its fare link asks
 * the activity to show a fare dialog. FROM, either LOCAL or ROUNDTRIP, picks the branch at each of
 * these steps.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * The host must be an ActivityDashBoard: onCreate casts getActivity() to it, and later steps use
 * its progress dialog, main layout, fragment navigation and fare dialog.
 */
public class FragmentLocalTripResults extends Fragment {

    ActivityDashBoard mActivityDashBoard;

    /**
     * Root view inflated in onCreateView and returned to the framework; ButterKnife binds the
     * header fields below against it.
     */
    public View createView;
    @BindView(R.id.ct_dash) TextView ct_dash;
    @BindView(R.id.from_ct) TextView mTextViewFromCT;
    @BindView(R.id.to_ct) TextView mTextViewToCT;
    @BindView(R.id.date_n_time) TextView mTextViewDATEnTIME;
    @BindView(R.id.est_hrs) TextView mTextViewHRS;
    @BindView(R.id.est_kms) TextView mTextViewKMS;
    @BindView(R.id.recyclerCabResult)         RecyclerView mRecyclerViewCabsRes;
    private MyGroupsAdapter mMyGroupsAdapter;
    /**
     * Starts empty, so getItemCount is 0 until a response arrives. Each successful response
     * replaces it with the response's package list, which must be an ArrayList at runtime for the
     * cast in the callbacks to succeed.
     */
    private ArrayList<VoPackageDataItems> mArrayListMyGroup = new ArrayList<>();
    private Utility mUtility;

    /**
     * The "" defaults keep the equalsIgnoreCase checks working when no arguments bundle is given.
     * Values read from a bundle replace them, and Bundle.getString gives null for a missing key,
     * except for the destination and return date, which keep "" as they are sent as parameters.
     */
    private String FROM_CTY ="", TO_CTY ="", FROM_TIME="", FROM_DATE="",FROM="",TO_CTY_NAME="",FROM_CTY_NAME="",TO_DATE="",SUB_ID="";

    /**
     * Set only by the local trip callback, and forwarded as "mainRes" when a local package is
     * booked; the round trip path never assigns it.
     */
    private VoPackageResponse voPackageResponse;

    /**
     * The framework recreates fragments through this no-argument constructor, so all search data
     * has to arrive through setArguments instead.
     */
    public FragmentLocalTripResults() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        // With no arguments every field keeps its "" default, and onCreateView then loads nothing
        // because FROM stays empty.
        if(getArguments()!=null){
            FROM = getArguments().getString("FROM");
            FROM_CTY = getArguments().getString("FROM_CTY");
            FROM_CTY_NAME = getArguments().getString("FROM_CTY_NAME");
            FROM_DATE = getArguments().getString("FROM_DATE");
            FROM_TIME = getArguments().getString("FROM_TIME");
            TO_CTY = getArguments().getString("TO_CTY", "");
            TO_CTY_NAME = getArguments().getString("TO_CTY_NAME", "");
            TO_DATE = getArguments().getString("TO_DATE", "");
            // SUB_ID is overwritten only when the key is present, so otherwise the local request
            // sends an empty sub_type_id.
            if (getArguments().getString("SUB_ID")!=null)
                SUB_ID = getArguments().getString("SUB_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        createView = inflater.inflate(R.layout.fragment_searcabs_result_layout, container, false);
        // Fills every @BindView field through the generated binding; this has to run before any
        // header view is touched below.
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        // The adapter is attached at once with the current, usually empty, list, so the list shows
        // nothing until a callback supplies packages.
        mMyGroupsAdapter = new MyGroupsAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewCabsRes.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);

        // An empty FROM skips both branches, which leaves the header blank and sends no request.
        if(!FROM.equalsIgnoreCase("")){
            if(FROM.equalsIgnoreCase("LOCAL")){
                mTextViewFromCT.setText(FROM_CTY_NAME);
                // The local layout hides the dash between the two city labels; the round trip
                // branch leaves it visible.
                ct_dash.setVisibility(View.INVISIBLE);
                mTextViewToCT.setText(TO_CTY_NAME);
                // FROM_DATE must be dd-MM-yy and FROM_TIME HH:mm, joined by a space. If they fail
                // to parse, the date label stays unset but the request below is still sent.
                SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.ENGLISH);
                // Quoted parts are literal text, and the month and weekday names follow the
                // default locale. The 24-hour FROM_TIME is appended as given instead of being
                // formatted.
                SimpleDateFormat outFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')'");
                try {
                    Date date = inFormat.parse(FROM_DATE+" "+FROM_TIME);
                    String output = outFormat.format(date);
                    mTextViewDATEnTIME.setText(output+" "+FROM_TIME);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Without a connection only the error dialog appears; no request is made and the
                // list stays empty.
                if (mUtility.haveInternet()) {
                    getLocalPackages();
                } else {
                    mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                }
            }else if(FROM.equalsIgnoreCase("ROUNDTRIP")){
                mTextViewFromCT.setText(FROM_CTY_NAME);
                mTextViewToCT.setText(TO_CTY_NAME);
                SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.ENGLISH);
                // Here the time is formatted inside the pattern as a 12-hour clock with an am/pm
                // marker, so FROM_TIME is not appended afterwards.
                SimpleDateFormat outFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')' h:mm aaa");
                try {
                    Date date = inFormat.parse(FROM_DATE+" "+FROM_TIME);
                    String output = outFormat.format(date);
                    mTextViewDATEnTIME.setText(output);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (mUtility.haveInternet()) {
                    getRoundtripPackages();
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


    /**
     * Posts the local search as form values and shows the activity's progress dialog, which both
     * callbacks dismiss. Any response that is unusable shows an error and pops this screen with
     * onBackPressed.
     */
    private void getLocalPackages() {

        mActivityDashBoard.pDialog.show();
        final Map<String, String> mapReq = new HashMap<>();
        // These keys are the ones the local endpoint reads; the round trip request uses b_to_city,
        // to_date and start_time instead.
        mapReq.put("sub_type_id", SUB_ID);
        mapReq.put("from_city", FROM_CTY);
        mapReq.put("to_city", TO_CTY);
        mapReq.put("from_date", FROM_DATE);
        mapReq.put("from_time", FROM_TIME);
        System.out.println("ALEX... LOGIN ReQ : " + mapReq);

        // enqueue returns at once. Retrofit on Android delivers the callbacks on the main thread,
        // which is why they can update views directly.
        mUtility.mServiceAPI.getLocalPKG(mapReq).enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoPackageResponse mVoPackageResponse = response.body();
                // body() is null for a non-2xx response or an empty body, so this case covers
                // server errors as well.
                if (mVoPackageResponse == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    mActivityDashBoard.onBackPressed();
                    return;
                }

                // Kept so the book button can forward the whole response alongside the chosen
                // item.
                voPackageResponse = mVoPackageResponse;

                System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                if(mVoPackageResponse.getSuccess().equalsIgnoreCase("success")){
                    mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
                    if(mArrayListMyGroup!=null && mArrayListMyGroup.size()>0) {
                        // Header figures come from the first package only; for example, a minimum
                        // of 4 hours and 40 km shows as "4 Hr" and "40 Km".
                        mTextViewHRS.setText(mArrayListMyGroup.get(0).getP_min_hr() + " Hr");
                        mTextViewKMS.setText(mArrayListMyGroup.get(0).getP_min_km() + " Km");
                        // A new adapter is built on every success. It reads the fragment's list
                        // field when binding, so it shows the list just assigned.
                        mMyGroupsAdapter = new MyGroupsAdapter();
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mRecyclerViewCabsRes.setLayoutManager(mLinearLayoutManager);
                        mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                        mMyGroupsAdapter.notifyDataSetChanged();
                    }else {
                        mUtility.errorDialog("No Packages Found");
                        mActivityDashBoard.onBackPressed();
                    }
                }else {
                    // A status other than success shows the server's own message before leaving
                    // the screen.
                    mUtility.errorDialog(mVoPackageResponse.getMessage());
                    mActivityDashBoard.onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<VoPackageResponse> call, Throwable t) {
                // On a network failure the screen stays open with its current list, and only the
                // progress dialog is closed.
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the round trip search, including the return date. Unlike the local path, none of its
     * error branches leave the screen.
     */
    private void getRoundtripPackages() {

        mActivityDashBoard.pDialog.show();
        final Map<String, String> mapReq = new HashMap<>();
        mapReq.put("from_city", FROM_CTY);
        mapReq.put("b_to_city", TO_CTY);
        mapReq.put("from_date", FROM_DATE);
        mapReq.put("to_date", TO_DATE);
        mapReq.put("start_time", FROM_TIME);
        System.out.println("ALEX... LOGIN ReQ : " + mapReq);

        mUtility.mServiceAPI.getRoundTripPKG(mapReq).enqueue(new Callback<VoPackageResponse>() {
            @Override
            public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoPackageResponse mVoPackageResponse = response.body();
                // A null body shows an error but, unlike the local path, keeps the user on this
                // screen.
                if (mVoPackageResponse == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }

                System.out.println("ALEX... mVoPackageResponse : " + new Gson().toJson(mVoPackageResponse));
                if(mVoPackageResponse.getSuccess().equalsIgnoreCase("success")){
                    // voPackageResponse is not updated here, so round trip bookings carry only the
                    // chosen item.
                    mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
                    if(mArrayListMyGroup!=null && mArrayListMyGroup.size()>0) {
                        // Round trip header shows total days and total distance as the server
                        // sends them, with no unit appended.
                        mTextViewHRS.setText(mArrayListMyGroup.get(0).getTotal_days());
                        mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km());
                        mMyGroupsAdapter = new MyGroupsAdapter();
                        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        mRecyclerViewCabsRes.setLayoutManager(mLinearLayoutManager);
                        mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                        mMyGroupsAdapter.notifyDataSetChanged();
                    }else {
                        mUtility.errorDialog("No Packages Found");
                    }
                }else {
                    mUtility.errorDialog(mVoPackageResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoPackageResponse> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Renders one custom_row_cab_search row per package. It keeps no list of its own and reads
     * mArrayListMyGroup on every call.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> {

        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_cab_search, parent, false);
            ViewHolder vh = new ViewHolder(v);

            return vh;
        }

        @Override
        public void onBindViewHolder(final MyGroupsAdapter.ViewHolder holder, final int position) {

            // Each text is set only when its value is non-empty. Seats and extra rates are cleared
            // first; another skipped field keeps whatever the recycled row showed last.
            if (mArrayListMyGroup.get(position) != null) {

                // The category label is set only when both category and vehicle names are
                // non-empty, yet it shows the category name alone.
                if(mArrayListMyGroup.get(position).getCategory_name()!=null && !mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase("")) {
                    if (mArrayListMyGroup.get(position).getVehicle_name()!=null && !mArrayListMyGroup.get(position).getVehicle_name().equalsIgnoreCase(""))
                        holder.mTextViewCatModel.setText(mArrayListMyGroup.get(position).getCategory_name());
                }
                // Cleared first so that a recycled row drops the previous package's seats and
                // extra rates when this package has none.
                holder.mTextViewSeats.setText("");
                holder.mTextViewExtKMS.setText("");
                holder.mTextViewExtHRS.setText("");
                if(mArrayListMyGroup.get(position).getNo_of_seats()!=null && !mArrayListMyGroup.get(position).getNo_of_seats().equalsIgnoreCase("")){
                    holder.mTextViewSeats.setText("No of seats: "+mArrayListMyGroup.get(position).getNo_of_seats());
                }
                if(mArrayListMyGroup.get(position).getP_extra_km_rate()!=null && !mArrayListMyGroup.get(position).getP_extra_km_rate().equalsIgnoreCase(""))
                    holder.mTextViewExtKMS.setText("Ext. KM Rate: Rs."+mArrayListMyGroup.get(position).getP_extra_km_rate());
                if(mArrayListMyGroup.get(position).getP_extra_hr_rate()!=null && !mArrayListMyGroup.get(position).getP_extra_hr_rate().equalsIgnoreCase(""))
                    holder.mTextViewExtHRS.setText("Ext. Hour Rate: Rs."+mArrayListMyGroup.get(position).getP_extra_hr_rate());
                // The price is shown whenever the category name is non-empty; the rate value
                // itself is not checked.
                if(mArrayListMyGroup.get(position).getCategory_name()!=null && !mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase(""))
                    holder.mTextViewBasedPrice.setText(mArrayListMyGroup.get(position).getTotal_estimated_rate());
                // Both cache policies make Picasso skip its memory and disk caches, so each bind
                // fetches the image again. fit() scales the image to the ImageView's measured
                // size.
                if(mArrayListMyGroup.get(position).getV_profile_pic_path()!=null && !mArrayListMyGroup.get(position).getV_profile_pic_path().equals("")){
                    Picasso.get().load(mArrayListMyGroup.get(position).getV_profile_pic_path()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).fit().into(holder.imgProfile);
                }

                // Each bind replaces the button's listener, so the listener uses the position of
                // the row's latest bind.
                holder.mTextViewBooknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The city names are read back from the header labels, which hold the
                            // names set in onCreateView.
                            if(FROM.equalsIgnoreCase("LOCAL")){
                                Bundle mBundle = new Bundle();
                                mBundle.putString("FROM", "LOCAL");
                                mBundle.putString("SUB_ID",SUB_ID);
                                mBundle.putString("FROM_CTY", FROM_CTY);
                                mBundle.putString("TO_CTY", TO_CTY);
                                mBundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                                mBundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                                mBundle.putString("FROM_DATE", FROM_DATE);
                                mBundle.putString("FROM_TIME", FROM_TIME);
                                // The package item and the full response travel as Serializable
                                // extras.
                                mBundle.putSerializable("VO", mArrayListMyGroup.get(position));
                                mBundle.putSerializable("mainRes", voPackageResponse);
                                mActivityDashBoard.replacesFragment(new FragementLocalConfirmBooking(),true,mBundle,1);
                            }else if(FROM.equalsIgnoreCase("ROUNDTRIP")){
                                // Round trip bookings add TO_DATE but send neither SUB_ID nor the
                                // full response.
                                Bundle mBundle = new Bundle();
                                mBundle.putString("FROM", "ROUNDTRIP");
                                mBundle.putString("FROM_CTY", FROM_CTY);
                                mBundle.putString("TO_CTY", TO_CTY);
                                mBundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
                                mBundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
                                mBundle.putString("FROM_DATE", FROM_DATE);
                                mBundle.putString("FROM_TIME", FROM_TIME);
                                mBundle.putString("TO_DATE", TO_DATE);
                                mBundle.putSerializable("VO", mArrayListMyGroup.get(position));
                                mActivityDashBoard.replacesFragment(new FragementConfirmRoundTripBooking(),true,mBundle,1);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                holder.mTextViewFareDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The item and the trip type are passed so the activity can show the
                            // fare for that kind of trip.
                            mActivityDashBoard.showFareDialog(mArrayListMyGroup.get(position),FROM);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list when a callback has not yet run.
            return mArrayListMyGroup == null ? 0 : mArrayListMyGroup.size();
        }

        /**
         * Looks up each view of a row once when the row is inflated, so that binding needs no
         * further searches.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewCatModel,mTextViewSeats,mTextViewExtKMS,mTextViewExtHRS,mTextViewFareDetails,mTextViewBasedPrice,mTextViewBooknow;
            ImageView imgProfile;

            public ViewHolder(View v) {
                super(v);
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
