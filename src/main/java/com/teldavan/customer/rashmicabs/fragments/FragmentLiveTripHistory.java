/*
 * Loads the signed-in passenger's live trips from the server and shows them as a vertical list.
 * onCreateView binds a LiveTripAdapter to the shared tripList field and, if the device is online,
 * calls getLiveTriplist. That method POSTs the passenger id through a Volley queue that is kept
 * for later calls. The response listener rebuilds tripList from the JSON and refreshes the
 * adapter. A progress dialog is shown while the request runs, and onDestroy closes it and stops
 * the queue.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.livetripdata;
import com.teldavan.customer.rashmicabs.adapter.LiveTripAdapter;
import com.teldavan.customer.rashmicabs.helper.API;
import com.teldavan.customer.rashmicabs.helper.Utility;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener so the adapter can report taps on a trip back to this fragment.
 */
public class FragmentLiveTripHistory extends Fragment implements LiveTripAdapter.LiveTripAdapterListener {

    public View createView;
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this list object itself, so clearing it or adding to it here changes
     * what the adapter shows once notifyDataSetChanged runs.
     */
    private ArrayList<livetripdata> tripList = new ArrayList<>();
    private LiveTripAdapter mAdapter;
    private SpotsDialog pDialog;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not an ActivityDashBoard; the
        // activity's views are used in onCreateView.
        mActivityDashBoard = ((ActivityDashBoard) getActivity());
        mUtility = new Utility(mActivityDashBoard);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        createView = inflater.inflate(R.layout.fragment_livetriphistory, container, false);
        ButterKnife.bind(this, createView);

        // Shows the dashboard's main layout again in case an earlier screen hid it.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        recyclerView = createView.findViewById(R.id.recycler_view);
        mAdapter = new LiveTripAdapter(getActivity(), tripList, this, mActivityDashBoard);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // When offline, no request is sent and the list stays as it is, which is empty on first
        // display.
        if (mUtility.haveInternet()) {
            getLiveTriplist();
        } else {
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
        }
        return createView;
    }

    /**
     * Each call opens a new progress dialog; the Volley queue is made on the first call and
     * stopped in onDestroy. The dialog is closed on success, on error, or in onDestroy, whichever
     * comes first.
     */
    private void getLiveTriplist() {
        pDialog = new SpotsDialog(getActivity(), R.style.Custom);
        pDialog.show();

        StringRequest tripListRequest = new StringRequest(Request.Method.POST,
                API.livetriplist, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();

                try {
                    // The list is emptied and the adapter told at once, so a refresh does not add
                    // trips on top of old rows.
                    tripList.clear();
                    mAdapter.notifyDataSetChanged();
                    JSONObject jObj = new JSONObject(response.toString());
                    // The value is not used, but getString throws JSONException when the key is
                    // missing, so a response without "success" skips the rest of the parse.
                    jObj.getString("success");
                    Log.e("success=======", response.toString());
                    JSONObject tripListJson = jObj.getJSONObject("triplist");
                    // Trips are keyed "1", "2", ... in the response object
                    for (int x = 1; x <= tripListJson.length(); x++) {
                        // For a triplist with three entries this reads keys "1", "2" and "3". If a
                        // key is missing, getJSONObject throws and the loop stops, keeping only
                        // the trips added before it.
                        JSONObject tripJson = tripListJson.getJSONObject(String.valueOf(x));
                        livetripdata trip = new livetripdata();
                        trip.setId(tripJson.getString("LT_id"));
                        trip.setRefid(tripJson.getString("LT_ref_id"));
                        trip.setFromcity(tripJson.getString("from_city"));
                        trip.setTocity(tripJson.getString("to_city"));
                        trip.setPackagename(tripJson.getString("package_sub_type"));
                        trip.setVehcat(tripJson.getString("category_name"));
                        trip.setVehname(tripJson.getString("v_name"));
                        trip.setCreatedate(tripJson.getString("LT_created_date"));
                        trip.setStatus(tripJson.getString("LT_status"));
                        trip.setMinkm(tripJson.getString("LT_km_limit"));
                        trip.setExtrakm(tripJson.getString("LT_ext_km_rate"));
                        trip.setExtrahr(tripJson.getString("LT_ext_hr_rate"));
                        trip.setPackagerate(tripJson.getString("LT_package_rate"));
                        trip.setNotes(tripJson.getString("LT_notes"));

                        // The date and time fields are joined with a space and parsed as one
                        // value, then written as, for example, "05 Mar 2020 02:30 PM". The month
                        // and AM/PM text follow the default locale.
                        SimpleDateFormat dateTimeInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat dateTimeOutput = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                        try {
                            Date pickupDateTime = dateTimeInput.parse(tripJson.getString("LT_pikup_date") + " " + tripJson.getString("LT_pikup_time"));
                            Date dropDateTime = dateTimeInput.parse(tripJson.getString("LT_drop_date") + " " + tripJson.getString("LT_drop_time"));
                            trip.setPickupdate(dateTimeOutput.format(pickupDateTime));
                            trip.setDropdate(dateTimeOutput.format(dropDateTime));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat dateInput = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy");
                        SimpleDateFormat date = new SimpleDateFormat("dd");
                        SimpleDateFormat day = new SimpleDateFormat("EEE");

                        SimpleDateFormat timeInput = new SimpleDateFormat("HH:mm:ss");
                        SimpleDateFormat timeOutput = new SimpleDateFormat("hh:mm a");
                        // This is a separate try, so a bad pickup date or time here does not undo
                        // the fields set above. In an English locale, "14:30:00" becomes "02:30
                        // PM".
                        try {
                            Date pickupDate = dateInput.parse(tripJson.getString("LT_pikup_date"));
                            trip.setMonth(month.format(pickupDate));
                            trip.setDate(date.format(pickupDate));
                            trip.setDay(day.format(pickupDate));

                            Date pickupTime = timeInput.parse(tripJson.getString("LT_pikup_time"));
                            trip.setTime(timeOutput.format(pickupTime));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        tripList.add(trip);
                        // The adapter is refreshed after each trip rather than once after the
                        // loop.
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("jsonexception=====", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // On a network or server error the dialog closes and the list keeps whatever it
                // held before the request.
                hidePDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("passenger_id", mUtility.getAppPrefString("PREFS_ID"));
                return params;
            }
        };
        // The queue is made only once and reused by later calls. onDestroy stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(tripListRequest);
    }

    @Override
    public void ontripSelected(livetripdata mLivetripdata) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open if the fragment is destroyed before the request ends.
        hidePDialog();
        if (requestQueue != null) requestQueue.stop();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes any later call do nothing, so a response that arrives
            // before onDestroy does not lead to a second dismiss.
            pDialog = null;
        }
    }

}
