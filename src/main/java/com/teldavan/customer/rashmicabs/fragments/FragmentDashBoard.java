/*
 * Builds the home screen inside the dashboard activity. It resets the host's header, wires four
 * tiles and a request-trip button to open their fragments, and fills an image slider. On creation
 * it asks the server for the passenger's status; when that succeeds it chains a form POST for the
 * live-trip and stop-booking state. The click handlers read the fields those two callbacks set, so
 * a tap's outcome depends on which replies have already arrived. The slider's image list is kept
 * in a static field, so later views of this screen reuse it without a new request.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.MainActivity;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoPassengerDetails;
import com.teldavan.customer.rashmicabs.Vo.VoRegister;
import com.teldavan.customer.rashmicabs.Vo.VoSliderType;
import com.teldavan.customer.rashmicabs.helper.API;
import com.teldavan.customer.rashmicabs.helper.Utility;
import com.teldavan.customer.rashmicabs.utils.MyAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDashBoard extends Fragment {
    /**
     * Request code sent with the location permission request; because requestPermissions is called
     * on the activity, the result goes to the host activity and not to this fragment.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    private final String TAG = "FragmentDashBoard";
    public View createView;
    /**
     * Host activity, cast in onCreate; the header views, progress dialog and replacesFragment used
     * throughout come from it, so the host must be an ActivityDashBoard or the cast throws
     * ClassCastException.
     */
    ActivityDashBoard mActivityDashBoard;
    CircleIndicator indicator;
    RelativeLayout layouttop, airporttransfer, onewaybook, packagebook, shuttlebook, cityride, roundtripbook, rlwishview;
    FrameLayout layout_MainMenu;
    String username;
    /**
     * pas_status 1 means an active passenger and -1 that the passenger request failed or was not
     * sent; livetrip_status is 1 on success and 2 otherwise.
     * Both start at 0, so taps made before the responses arrive take the inactive or live-trip
     * dialog path.
     */
    int pas_status, livetrip_status;
    /**
     * Server message shown by showLivetripDialogue; it is set only when the live-trip reply's
     * success is not "success", and otherwise keeps its earlier value (null at first).
     */
    String livetrip_error;
    /**
     * Stop-booking values from the live-trip reply: popup text, popup image URL and the flag the
     * handlers compare with "0"; while sb_show_alert is still null, an active passenger's tile tap
     * shows the lock-down popup.
     */
    String lockdown_msg, lockdown_img, sb_show_alert;
    Button btnreqtrip;
    Timer swipeTimer;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    View bckgroundDimmer;
    AlertDialog alertDialog1;
    CharSequence[] values = {"Share With Friends"};
    Utility utility;
    /**
     * Static, so the slider callback and later views share one pager reference; onCreateView
     * points it at the current view's pager each time.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Slider image paths kept for the life of the process; they are filled only from a successful
     * slider reply, and null or empty means setSlider must fetch them.
     */
    private static ArrayList<String> coverArray;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast here, before onCreateView, because onCreateView touches the host's header views
        // right away.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_dash_board, container, false);

        // Sets the host's shared header to the home layout: drawer icon and title image shown,
        // back button and text header hidden.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mActivityDashBoard.mImageViewDrawer.setVisibility(View.VISIBLE);
        mActivityDashBoard.mImageViewBack.setVisibility(View.GONE);
        mActivityDashBoard.mImageViewTitle.setVisibility(View.VISIBLE);
        mActivityDashBoard.mTextViewHeader.setVisibility(View.GONE);


        airporttransfer = createView.findViewById(R.id.airporttransfer);
        onewaybook = createView.findViewById(R.id.onewaybook);
        roundtripbook = createView.findViewById(R.id.roundtripbook);
        packagebook = createView.findViewById(R.id.packagebook);
        btnreqtrip = createView.findViewById(R.id.btnreqtrip);
        bckgroundDimmer = createView.findViewById(R.id.background_dimmer);
        layouttop = createView.findViewById(R.id.layouttop);
        layout_MainMenu = createView.findViewById(R.id.mainmenu);
        utility = new Utility(getActivity());
        rlwishview = createView.findViewById(R.id.rlwishview);
        utility = new Utility(mActivityDashBoard);

        // When offline, the passenger request is not sent, so pas_status is -1 and every tile
        // shows the no-internet message.
        if (utility.haveInternet()) {
            GetPassangerDetails();
        } else {
            pas_status = -1;
            utility.errorDialog(getResources().getString(R.string.no_internet_msg));
        }


        // Every tile runs the same check: pas_status must be 1 and sb_show_alert "0" to open its
        // fragment through replacesFragment; any other flag shows the lock-down popup, and any
        // other status goes to showInactiveDialogue.
        airporttransfer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (pas_status == 1) {
                    if ("0".equals(sb_show_alert)) {
                        FragmentOnewayOffer mFragment = new FragmentOnewayOffer();
                        mActivityDashBoard.replacesFragment(mFragment, true, null, 1);
                    } else {
                        ShowLockDownDialogue();
                    }
                } else {
                    showInactiveDialogue();
                }
            }
        });
        onewaybook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("---pas_status---", String.valueOf(pas_status));
                if (pas_status == 1) {
                    if ("0".equals(sb_show_alert)) {
                        FragmentSeachCabs mFragment = new FragmentSeachCabs();
                        mActivityDashBoard.replacesFragment(mFragment, true, null, 1);
                    } else {
                        ShowLockDownDialogue();
                    }
                } else {
                    showInactiveDialogue();
                }
            }
        });
        roundtripbook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("---pas_status---", String.valueOf(pas_status));
                if (pas_status == 1) {
                    if ("0".equals(sb_show_alert)) {
                        FragmentRoundTripTabs mFragment = new FragmentRoundTripTabs();
                        mActivityDashBoard.replacesFragment(mFragment, true, null, 1);
                    } else {
                        ShowLockDownDialogue();
                    }
                } else {
                    showInactiveDialogue();
                }
            }
        });

        packagebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Log.e("---pas_status---", String.valueOf(pas_status));
                if (pas_status == 1) {
                    if ("0".equals(sb_show_alert)) {
                        FragmentLocalTrips mFragment = new FragmentLocalTrips();
                        mActivityDashBoard.replacesFragment(mFragment, true, null, 1);
                    } else {

                        ShowLockDownDialogue();
                    }
                } else {
                    showInactiveDialogue();
                }

            }
        });

        // Adds a live-trip check before the stop-booking one, e.g. pas_status 1 with
        // livetrip_status 2 shows showLivetripDialogue with the server's message and never reaches
        // the sb_show_alert test.
        btnreqtrip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pas_status == 1) {
                    if (livetrip_status == 1) {
                        if ("0".equals(sb_show_alert)) {
                            FragmentLiveTripTabs mFragment = new FragmentLiveTripTabs();
                            mActivityDashBoard.replacesFragment(mFragment, true, null, 1);
                        } else {
                            ShowLockDownDialogue();
                        }
                    } else {

                        showLivetripDialogue();
                    }
                } else {
                    showInactiveDialogue();
                }
            }
        });

        // mPager must point at this view's pager before setSlider, because the slider callback
        // sets its adapter on whatever mPager holds when the reply lands.
        mPager = createView.findViewById(R.id.pager);
        indicator = createView.findViewById(R.id.indicator);


        // Asks for fine location only if it is not yet granted; the try keeps any exception here
        // from stopping view creation and only prints it.
        try {
            int permission = ActivityCompat.checkSelfPermission(getActivity(), mPermission);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{mPermission}, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSlider();
        return createView;
    }

    /**
     * Shows a popup that cannot be cancelled, with lockdown_msg and the image Picasso loads from
     * lockdown_img; only its cancel image button closes it.
     */
    private void ShowLockDownDialogue() {
        final Dialog lockdownDialog = new Dialog(getActivity());
        // requestFeature has to run before setContentView below, or Android throws
        // AndroidRuntimeException.
        lockdownDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();

        // The visible display frame is the window area not covered by system bars; its width sizes
        // the popup.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.popup_lockdown, null);
        // Minimum width is 90% of the visible width, e.g. a 1080 px frame gives 972 px.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.9f));

        lockdownDialog.setContentView(layout);
        lockdownDialog.setCancelable(false);
        // A transparent window background means only the inflated layout's own drawing shows.
        lockdownDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView messageTv = lockdownDialog.findViewById(R.id.tvmsg);
        ImageView img = lockdownDialog.findViewById(R.id.ivimage);
        ImageButton imgbtn = lockdownDialog.findViewById(R.id.btnCancel);
        messageTv.setText(lockdown_msg);
        Picasso.get().load(lockdown_img).into(img);
        imgbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                lockdownDialog.dismiss();
            }
        });


        lockdownDialog.show();

    }

    /**
     * Shows an alert that cannot be cancelled, holding the server's live-trip message; the OK
     * button only closes it, since AlertDialog dismisses on a button press.
     */
    private void showLivetripDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(livetrip_error);
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }


    private void showInactiveDialogue() {
        // The passenger's status is unknown: no log-out, only the message
        if (pas_status == -1) {
            utility.errorDialog(getResources().getString(R.string.no_internet_msg));
            return;
        }
        // Any other status counts as inactive, e.g. 0 from the server or 0 before the reply
        // arrives; OK clears the preferences, opens MainActivity and finishes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Sorry, You are currently Inactive.");
        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // With CLEAR_TOP and finish() on the host below, the dashboard does not
                        // stay behind MainActivity on the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        utility.clearAllPrefData();
                        getActivity().finish();

                    }
                });

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * The offline check comes before the cache test, so without internet the pager stays empty
     * even when images are cached.
     */
    private void setSlider() {
        if (!utility.haveInternet()) {
            utility.errorDialog(getResources().getString(R.string.no_internet_msg));

            return;
        }

        // The Retrofit call is created before the cache check but is enqueued only when coverArray
        // is null or empty; otherwise it never runs.
        Call<VoSliderType> getSliderListCall = utility.mServiceAPI.getSliderList();

        if (coverArray == null || coverArray.size() < 1) {

            getSliderListCall.enqueue(new Callback<VoSliderType>() {
                @Override
                public void onResponse(Call<VoSliderType> call, Response<VoSliderType> response) {

                    // A response with no body, or one landing after this screen is gone (e.g.
                    // rotated), is ignored and logs nothing.
                    if (response.body() == null || !isAdded()) {
                        return;
                    }

                    VoSliderType mVoGetSliders = response.body();
                    Gson mGson = new Gson();
                    String json = mGson.toJson(mVoGetSliders);
                    Log.i(TAG, "getSliderListRes = " + json);

                    // The check is case-sensitive and getSuccess() must be non-null; any other
                    // value leaves the pager without an adapter and coverArray unchanged.
                    if (mVoGetSliders.getSuccess().equals("success")) {
                        // A fresh list replaces the cache, with one image path per slider entry in
                        // server order; an empty slider_list leaves an empty list, so the next
                        // setSlider fetches again.
                        coverArray = new ArrayList<String>();
                        for (int i = 0; i < mVoGetSliders.getSlider_list().size(); i++) {
                            coverArray.add(mVoGetSliders.getSlider_list().get(i).getImage_path());
                        }
                        mPager.setAdapter(new MyAdapter(getActivity(), coverArray));
                        indicator.setViewPager(mPager);
                    }

                }

                @Override
                public void onFailure(Call<VoSliderType> call, Throwable t) {
                    // Only logged: the pager keeps no adapter and nothing is cached.
                    Log.i(TAG, "getSliderListError = " + t.toString());
                }
            });
        } else {
            // Cache hit: the adapter is rebuilt on this view's pager from the stored paths, with
            // no request.
            mPager.setAdapter(new MyAdapter(getActivity(), coverArray));
            indicator.setViewPager(mPager);
        }
    }

    /**
     * Shows the host's progress dialog and posts the stored PREFS_ID as passenger_id; on success
     * it sets pas_status from p_status and chains GetLiveTripStatus.
     */
    private void GetPassangerDetails() {
        mActivityDashBoard.pDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("passenger_id", utility.getAppPrefString("PREFS_ID"));

        System.out.println("DEV... passenger details ReQ : " + mMap);

        Call<VoRegister> call = utility.mServiceAPI.getPassengerDeatils(mMap);
        call.enqueue(new Callback<VoRegister>() {
            @Override
            public void onResponse(Call<VoRegister> call, final Response<VoRegister> response) {
                // Dismissed here in every case; GetLiveTripStatus does not show it again, so the
                // live-trip request runs without a progress dialog.
                mActivityDashBoard.pDialog.dismiss();
                VoRegister voRegister = null;
                // No body, as Retrofit gives for a non-2xx status, is treated like a failed
                // request: -1 sends every tap to the no-internet message.
                if (response == null || response.body() == null) {
                    pas_status = -1;
                    Toast.makeText(getActivity(), "Response null", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    voRegister = response.body();
                    Gson mGson = new Gson();
                    String json = mGson.toJson(voRegister);
                    Log.i(TAG, "getPassengerDeatilsRes = " + json);
                    System.out.println("DEV... passenger details Response : " + mGson.toJson(voRegister));

                    // Compared ignoring case, unlike the slider check; a failure result shows the
                    // server message and leaves pas_status at 0, so taps show the inactive dialog
                    // with its log-out.
                    if (voRegister.getSuccess().equalsIgnoreCase("success")) {
                        if (voRegister.getPassenger_details() != null) {
                            VoPassengerDetails voPassengerDetails = voRegister.getPassenger_details();
                            // p_status is parsed as an int, e.g. "1" is active and "0" inactive; a
                            // missing p_status keeps the earlier value, and a non-numeric string
                            // throws NumberFormatException inside this callback.
                            if (voPassengerDetails.getP_status() != null)
                                pas_status = Integer.parseInt(voPassengerDetails.getP_status());
                        }
                        // Live-trip status is requested even when p_status is not 1, so the
                        // stop-booking fields get set either way.
                        GetLiveTripStatus();
                    } else {
                        utility.errorDialog(voRegister.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<VoRegister> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                // Network failure: -1 makes taps show the no-internet message instead of logging
                // the passenger out.
                pas_status = -1;
                utility.errorDialog(getResources().getString(R.string.no_internet_msg));
            }
        });
    }

    /**
     * Sends passenger_id as a Volley form POST to API.livetripstatus; the reply sets the
     * stop-booking fields and livetrip_status or livetrip_error for the button handlers.
     */
    private void GetLiveTripStatus() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                API.livetripstatus,
                new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                mActivityDashBoard.pDialog.dismiss();
                Log.e("------------", API.livetripstatus);
                // With no "{" or "}" in the body, indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException, which is caught below; e.g. 'x{"a":1}y' parses
                // as {"a":1}.
                try {
                    // Keep only the outermost JSON object of the response body
                    JSONObject jObj = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                    String suc = jObj.getString("success");
                    Log.e("success=======", response.toString());
                    // stop_booking is read before success is checked, so a reply lacking it or any
                    // of its three keys throws JSONException before livetrip_status is set,
                    // leaving that at its previous value (0 at first).
                    JSONObject stopbookObj = jObj.getJSONObject("stop_booking");

                    lockdown_msg = stopbookObj.getString("sb_alert_msg");
                    lockdown_img = stopbookObj.getString("sb_alert_image");
                    sb_show_alert = stopbookObj.getString("sb_show_alert");

                    // The comparison is exact; any other value marks status 2 and stores the
                    // server's message for showLivetripDialogue.
                    if (suc.equals("success")) {
                        livetrip_status = 1;
                    } else {
                        livetrip_status = 2;
                        livetrip_error = jObj.getString("message");
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    Log.e("jsonexception=====", e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged: livetrip_status stays 0 and sb_show_alert null, so an active
                // passenger gets the live-trip message from the button and the lock-down popup
                // from the tiles.
                VolleyLog.d("Error: " + error.getMessage());
                mActivityDashBoard.pDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley reads these as the form fields of the POST body when it builds the
                // request, so PREFS_ID is read at send time.
                Map<String, String> params = new HashMap<String, String>();

                params.put("passenger_id", utility.getAppPrefString("PREFS_ID"));
                return params;
            }

        };
        // Adding request to request queue (on the host kept in onCreate: this fragment may be gone by now)
        Volley.newRequestQueue(mActivityDashBoard).add(strReq);
    }

}
