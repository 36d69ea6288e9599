/*
 * Drives a live-trip request form inside ActivityDashBoard: tapping fields opens a
 * vehicle-category popup, a shared city dialog, and date and time pickers. Their choices land in
 * shared fields such as selectedvehcatid, FROM_CTY, TO_CTY and calPickupDateTime. The calculate
 * button runs isValid, then getFareDetails posts the selections, stores the five fare values from
 * the reply and opens showFareDialog. Add_trip is called only from that dialog; it posts the same
 * selections plus the fare values and notes, and returns to the dashboard on success.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoFromCity;
import com.teldavan.customer.rashmicabs.Vo.VoFromCityItems;
import com.teldavan.customer.rashmicabs.helper.API;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRequestLiveTrip extends Fragment {
    @BindView(R.id.tvcalculatefare)
    TextView tvcalculatefare;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    /**
     * Host activity, set in onCreate by casting getActivity(). Its pDialog is shown around every
     * network call, and its mRelativeLayoutMain is made visible both when the view is created and
     * when it is destroyed.
     */
    ActivityDashBoard mActivityDashBoard;

    @BindView(R.id.fragment_search_cabs_edittext_dropdate)
    EditText mEditTextToDate;

    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextFromTime;

    @BindView(R.id.fragment_search_cabs_edittext_totime)
    EditText mEditTextToTime;

    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_vehcat)
    EditText mEditTextVehCat;

    @BindView(R.id.fragment_search_cabs_edittext_to_city)
    EditText mEditTextToCity;

    @BindView(R.id.fragment_search_cabs_edittext_notes)
    EditText mEditTextNotes;

    /**
     * Recreated with each city dialog; the search watcher reattaches the adapter to it on every
     * keystroke.
     */
    private RecyclerView mRecyclerViewFrom;

    MyGroupsAdapter myGroupsAdapter;
    /**
     * Filter handed out by MyGroupsAdapter.getFilter; a new CustomFilter is stored here each time
     * a city row ViewHolder is constructed.
     */
    private Filter mFilter;
    private Filter mFilter2;
    private PopupWindow pwindo;
    Utility mUtility;
    List<String> packageArrayList = new ArrayList<>();
    List<String> packageidArrayList = new ArrayList<>();
    /**
     * Parallel lists filled by getVehiclecat: the name at index i belongs to the id at the same
     * index, and the popup click relies on that pairing.
     */
    List<String> vehiclecatArrayList = new ArrayList<>();
    List<String> vehiclecatidArrayList = new ArrayList<>();
    List<String> vehicleArrayList = new ArrayList<>();
    List<String> vehicleidArrayList = new ArrayList<>();

    /**
     * Ids (not names) of the chosen departure and destination cities, set by city row clicks and
     * posted as from_city and to_city.
     */
    private String FROM_CTY = "";
    private String TO_CTY = "";
    private String TO_STATE = "";

    private String selecteddate = "";
    private String selectedEnddate = "";

    /**
     * After a date is picked these end up as yyyy-MM-dd while the fields show dd-MM-yyyy; the
     * requests send the field text, not these strings.
     */
    private String mStringStartDate = "";
    private String mStringEndDate = "";
    public View createView;

    /**
     * Set to "from" or "to" just before the city list is fetched, and read when a city row is
     * clicked to decide which field and id it fills.
     */
    String city_status = "";

    /**
     * Full list that CustomFilter searches, captured from mArrayListFromCityListMain when the
     * filter is built.
     */
    private ArrayList<VoFromCityItems> dictionaryWords;
    private ArrayList<VoFromCityItems> filteredList;

    /**
     * Id of the clicked vehicle category; it stays null until the popup's click handler sets it.
     */
    private String selectedvehcatid;
    /**
     * One dialog field shared by the vehicle popup and the city dialog; whichever opened last is
     * the one a row click dismisses.
     */
    private Dialog citydialogbuilder;
    /**
     * Fixed at "2" and posted as package_sub_type_id by both the fare and trip requests; nothing
     * in this class changes it.
     */
    private String selectedpackageid="2";

    ArrayAdapter<String> Vehiclecatadapter, Packageadapter, Vehicleadapter;
    /**
     * mArrayListFromCityList is what MyGroupsAdapter displays and may be a filtered subset;
     * mArrayListFromCityListMain is the full list last fetched. Both lists serve the from and the
     * to selection.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList;

    ArrayList<VoFromCityItems> mArrayListFromCityListMain;

    ArrayList<VoFromCityItems> mArrayListToCityList;

    ArrayList<VoFromCityItems> mArrayListToCityListMain;
    /**
     * Starts as the moment the fragment is built. The pickup date and time pickers overwrite its
     * date part and clock part separately, and isValid compares it with now plus one hour.
     */
    Calendar calPickupDateTime = Calendar.getInstance();
    Calendar calDropDateTime = Calendar.getInstance();
    int width, height;
    /**
     * Filled from the fare reply keys estimated_package, km_limit, estimated_time, rate_per_km and
     * rate_per_hour. showFareDialog shows them, and Add_trip posts all but minhr.
     */
    String packagerate,minkm,minhr,extrakm,extrahr;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The cast requires the host to be ActivityDashBoard; any other host activity throws
        // ClassCastException here.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<>();
        mArrayListFromCityListMain = new ArrayList<>();
        mArrayListToCityList = new ArrayList<>();
        filteredList = new ArrayList<>();
        packageArrayList = new ArrayList<>();
        packageidArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching, and ButterKnife then fills every @BindView
        // field from it, so those fields are usable only after this point.
        createView = inflater.inflate(R.layout.fragment_reqlivetrip_layout, container, false);
        ButterKnife.bind(FragmentRequestLiveTrip.this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        width = metrics.widthPixels - 50;
        height = metrics.heightPixels - 200;

        // Each form field below opens a chooser on ACTION_DOWN. Returning true consumes every
        // touch event, so the EditText itself never handles the tap.
        mEditTextVehCat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // The category list is fetched fresh on every tap, and the popup opens from
                    // the response handler.
                    getVehiclecat();
                }

                return true;
            }
        });

        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // city_status must be set before the fetch, because the row click handler
                    // reads it after the list arrives.
                    city_status = "from";
                    getFromcitylist();
                }

                return true;
            }
        });
        mEditTextToCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Only the destination field checks connectivity first; the departure field
                    // goes straight to the request.
                    if (mUtility.haveInternet()) {
                        city_status = "to";
                        getFromcitylist();
                    } else {
                        mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                    }
                }

                return true;
            }
        });
        mEditTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    openPickupDatePickerDialog();
                }
                return true;
            }
        });

        mEditTextToDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    openDropDatePickerDialog();
                }
                return true;
            }
        });
        mEditTextFromTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    setPickupTime();
                }
                return true;
            }
        });

        mEditTextToTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    setDropTime();
                }
                return true;
            }
        });
        // The fare request runs only after isValid passes; a failing check shows its own message
        // and stops here.
        tvcalculatefare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid()){
                    getFareDetails();
                }
            }
        });

        return createView;
    }

    /**
     * Checks the form in a fixed order and reports only the first problem through
     * mUtility.errorDialog. The first five text checks trim, so whitespace-only input counts as
     * empty; the two time fields are compared untrimmed.
     */
    public boolean isValid() {

        Calendar calendar = Calendar.getInstance();
        // The deadline is now plus one hour: at 10:00, a pickup set for 10:30 fails the last
        // check, while one at 11:15 passes.
        calendar.add(Calendar.HOUR_OF_DAY, 1);


        if (mEditTextVehCat.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Vehicle Category");
            return false;
        }

        else if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;

        } else if (mEditTextToCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter destination city");
            return false;

        } else if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;

        }else if (mEditTextToDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey end date");
            return false;

        }
        else if (mEditTextFromTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Pickup Time");
            return false;

        } else if (mEditTextToTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Drop Time");
            return false;

        }
        else if (calPickupDateTime.getTimeInMillis() < calendar.getTimeInMillis()) {
            mUtility.errorDialog(getString(R.string.error_pickup_time_1hr));
            return false;

        }

        return true;
    }

    /**
     * Opens a time picker starting at the current clock time, with false selecting 12-hour mode.
     * The chosen hour and minute replace only the clock part of calPickupDateTime, so a date
     * picked before or after is kept.
     */
    private void setPickupTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Re-setting year, month and date to their current values keeps the picked date;
                // this set call does not touch seconds or milliseconds.
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR), calPickupDateTime.get(Calendar.MONTH), calPickupDateTime.get(Calendar.DATE), selectedHour, selectedMinute);
                // The displayed text comes from mUtility.onTimeSet, and that text, not the
                // calendar, is what the requests post as pickuptime.
                mEditTextFromTime.setText(mUtility.onTimeSet(timePicker, selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();

    }

    /**
     * Same flow as setPickupTime, but writing calDropDateTime and the drop time field; isValid and
     * the requests read the field text, not calDropDateTime.
     */
    private void setDropTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calDropDateTime.set(calDropDateTime.get(Calendar.YEAR), calDropDateTime.get(Calendar.MONTH), calDropDateTime.get(Calendar.DATE), selectedHour, selectedMinute);

                mEditTextToTime.setText(mUtility.onTimeSet(timePicker, selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();

    }


    /**
     * Fetches the city list through the Retrofit service in mUtility and, on success, opens the
     * selection dialog. The same list serves both departure and destination, told apart by
     * city_status.
     */
    private void getFromcitylist() {
        mActivityDashBoard.pDialog.show();

        mUtility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                VoFromCity mVoFromCity = response.body();

                System.out.println("DEBUG... CITY LIST Response : " + new Gson().toJson(mVoFromCity));
                Log.e("-----------response----", new Gson().toJson(mVoFromCity));
                mActivityDashBoard.pDialog.hide();
                // A null body, as Retrofit returns for an unsuccessful HTTP status, shows a
                // generic error.
                if (mVoFromCity == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                } else if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {

                    if (mVoFromCity.getFrom_city_list() != null) {
                        // Both fields end up pointing at the same list object, so the dialog
                        // starts unfiltered. Later filtering swaps mArrayListFromCityList for a
                        // new list and leaves the main one intact.
                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
                        mArrayListFromCityList = mArrayListFromCityListMain;
                        // If a success reply carries no list, nothing opens and no message is
                        // shown.
                        showFromCityAlert("");

                    }

                } else {

                    mUtility.errorDialog(mVoFromCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t) {
                // A network failure only hides the progress dialog, with no message.
                mActivityDashBoard.pDialog.hide();
            }
        });
    }
    /**
     * Posts the current selections as form parameters to API.faredetails. When success equals
     * "success" it stores the five fare strings and opens the fare dialog; any other reply shows
     * the server message.
     */
    private void getFareDetails() {

        mActivityDashBoard.pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.faredetails, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mActivityDashBoard.pDialog.dismiss();
                try {
                    // A missing key makes getString throw JSONException, which is caught below as
                    // a generic error, so showFareDialog runs only when all five values are
                    // present.
                    JSONObject jsonRootObject = new JSONObject(response.toString());
                    String success = jsonRootObject.getString("success");
                    Log.e("success=======", response.toString());
                    if (success.equals("success")) {

                        packagerate=jsonRootObject.getString("estimated_package");
                        minkm=jsonRootObject.getString("km_limit");
                        minhr=jsonRootObject.getString("estimated_time");
                        extrakm=jsonRootObject.getString("rate_per_km");
                        extrahr=jsonRootObject.getString("rate_per_hour");

                      showFareDialog();
                    } else mUtility.errorDialog(jsonRootObject.getString("message"));

                } catch (JSONException e) {
                    Log.e("jsonexception=====", e.toString());
                    mUtility.errorDialog("Something went wrong!!!");
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());

                mActivityDashBoard.pDialog.dismiss();
                mUtility.errorDialog("Something went wrong!!!");
            }
        }) {

            @Override
            protected Map<String, String> getParams() {


                Log.e("---", selectedpackageid);
                Log.e("---", selectedvehcatid);
                Log.e("---", "");
                Log.e("---", FROM_CTY);
                Log.e("---", TO_CTY);
                Log.e("---", mEditTextDate.getText().toString());
                Log.e("---", mEditTextFromTime.getText().toString());
                Log.e("---", mEditTextToDate.getText().toString());
                Log.e("---", mEditTextToTime.getText().toString());

                Map<String, String> params = new HashMap<String, String>();
                params.put("package_sub_type_id", selectedpackageid);
                params.put("vehicle_category_id",selectedvehcatid);
                params.put("from_city",FROM_CTY);
                params.put("to_city",TO_CTY);
                params.put("pickupdate", mEditTextDate.getText().toString());
                params.put("pickuptime",mEditTextFromTime.getText().toString());
                params.put("dropdate", mEditTextToDate.getText().toString());
                params.put("droptime",mEditTextToTime.getText().toString());

                return params;
            }
        };


        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Start the queue
        requestQueue.add(stringRequest);
    }
    /**
     * Posts to API.vehiclecatlist with no parameters and rebuilds the two parallel category lists
     * from the reply, then opens the popup.
     */
    private void getVehiclecat() {

        mActivityDashBoard.pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.vehiclecatlist, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mActivityDashBoard.pDialog.dismiss();
                try {
                    JSONObject jsonRootObject = new JSONObject(response.toString());
                    String success = jsonRootObject.getString("success");
                    Log.e("success=======", response.toString());
                    if (success.equals("success")) {
                        // The lists are cleared only on a success reply; otherwise the popup shows
                        // whatever the previous fetch left.
                        vehiclecatArrayList.clear();
                        vehiclecatidArrayList.clear();
                        // getInt throws if total is missing, and a total of 0 leaves the lists
                        // empty so the popup opens blank. With total 3, keys "1", "2" and "3" are
                        // read in order, so names and ids line up by index.
                        int total_count = jsonRootObject.getInt("total");
                        if (total_count != 0) {
                            // Categories are keyed "1".."total"
                            JSONObject jsonObject = jsonRootObject.getJSONObject("vehicle_categories");
                            for (int i = 1; i <= total_count; i++) {
                                JSONObject mjsonobj = jsonObject.getJSONObject(Integer.toString(i));
                                String category_name = mjsonobj.getString("category_name");
                                vehiclecatArrayList.add(category_name);
                                String id = mjsonobj.getString("id");
                                vehiclecatidArrayList.add(id);

                            }
                        }
                    }

                    // Runs for any reply that parses and has a success key, whatever that key's
                    // value is.
                    initiatevehcatPopupWindow();
                } catch (JSONException e) {
                    Log.e("jsonexception=====", e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());

                // Errors hide the progress dialog without a message, and the popup does not open.
                mActivityDashBoard.pDialog.dismiss();
            }
        }) {

        };


        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Start the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a searchable list dialog over vehiclecatArrayList and stores it in citydialogbuilder.
     */
    private void initiatevehcatPopupWindow() {

        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.setContentView(R.layout.custompopup);

        EditText editText = citydialogbuilder.findViewById(R.id.edtcity);
        ListView listView_model = citydialogbuilder.findViewById(R.id.lststate);

        Vehiclecatadapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_list_item_1,
                vehiclecatArrayList) {


            // Forces black text on the stock list row, with a size taken from R.dimen._13sdp;
            // getDimension returns pixels, so it is applied as COMPLEX_UNIT_PX.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView myText = (TextView) view
                        .findViewById(android.R.id.text1);

                myText.setTextColor(Color.BLACK);
                myText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._13sdp));

                return view;

            }

        };


        listView_model.setAdapter(Vehiclecatadapter);

        editText.setHint("Search Vehicle Category");
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // ArrayAdapter's own filter narrows the visible names, after which list positions
                // refer to the filtered set.
                Vehiclecatadapter.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked name is read from the adapter because position indexes the filtered
                // view, not vehiclecatArrayList.
                String catname = String.valueOf(parent.getAdapter().getItem(position));

                int catpos = -1;

                // Maps the name back to its index in the full list to reach the matching id. With
                // A, B, C and the search "c", C shows at position 0; the loop finds index 2 and
                // takes vehiclecatidArrayList.get(2). With duplicate names the last match wins.
                for (int j = 0; j < vehiclecatArrayList.size(); j++) {

                    if (vehiclecatArrayList.get(j).equals(catname)) {
                        catpos = j;
                    }
                }

                selectedvehcatid = vehiclecatidArrayList.get(catpos);
                Log.e("selectedvehcatid------", selectedvehcatid);
                citydialogbuilder.dismiss();

                mEditTextVehCat.setText(parent.getItemAtPosition(position).toString());

            }
        });

        citydialogbuilder.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the host's main layout visible when the view is torn down, matching what
        // onCreateView set.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * Alert For From City Selection
     */
    private void showFromCityAlert(String query) {

        // A new dialog and a new MyGroupsAdapter are built on each open. The adapter reads
        // mArrayListFromCityList directly, so it shows whatever getFromcitylist just stored there.
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);
        final EditText editText = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = citydialogbuilder.findViewById(R.id.lvcity);

        myGroupsAdapter = new MyGroupsAdapter();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        // Each keystroke starts an asynchronous filter, and the rows change when publishResults
        // hands back the new list; the immediate reattach and notify redraw the current list until
        // then.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                myGroupsAdapter.getFilter().filter(cs.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        citydialogbuilder.show();

    }

    /*Date Picker*/
    public void openPickupDatePickerDialog() {

        // Opens a date picker on today. Picking a date sets the date part of calPickupDateTime,
        // keeps any picked time, and shows the date as dd-MM-yyyy.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // set(year, month, day) leaves hour and minute alone, so the date and the time can
                // be picked in either order.
                calPickupDateTime.set(year, monthOfYear, dayOfMonth);

                // dayOfMonth 5 and the zero-based monthOfYear 2 give "05-03-" followed by the
                // year. The parse and format round trip yields the same text, which fills the
                // field.
                mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(year);
                SimpleDateFormat dF = new SimpleDateFormat("dd-MM-yyyy");
                Date d;
                try {
                    d = dF.parse(mStringStartDate);
                    selecteddate = dF.format(d);
                    Log.e("-------", selecteddate);
                    mEditTextDate.setText(selecteddate);
                    // After display, mStringStartDate is rebuilt year first, as yyyy-MM-dd.
                    mStringStartDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, day);
        // The minimum is one second before now, so today is the earliest date offered.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }


    /*Date Picker*/
    public void openDropDatePickerDialog() {

        // Opens a date picker for the drop date with the same today minimum; only the field text
        // and mStringEndDate change.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same formatting as the pickup picker, but this listener leaves calDropDateTime
                // unchanged.
                mStringEndDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(year);
                SimpleDateFormat dF = new SimpleDateFormat("dd-MM-yyyy");
                Date d;
                try {
                    d = dF.parse(mStringEndDate);
                    selectedEnddate = dF.format(d);
                    Log.e("-------", selectedEnddate);
                    mEditTextToDate.setText(selectedEnddate);
                    mStringEndDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }, year, month, day);
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    /**
     * Pads numbers below 10 to two digits: 7 becomes "07", 12 stays "12", and a four-digit year
     * passes through unchanged.
     */
    public String getProperTimeFormat(int number) {
        String output = "";
        if (number < 10) {
            output = "0" + number;
        } else output = number + "";


        return output;
    }

    /**
     * RecyclerView adapter for the city dialog. It reads the fragment's mArrayListFromCityList for
     * both the count and the rows, so filtering takes effect by replacing that field and
     * notifying.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewFareDetails;

            TextView mTextViewGroupName;
            ImageView mImageViewGroupImage;
            TextView mTextViewLastActive;

            /**
             * Only lblcityname is bound; the other three holder fields stay null. Each
             * construction also replaces the fragment's mFilter with a CustomFilter over the
             * current myGroupsAdapter.
             */
            public ViewHolder(View view) {
                super(view);

                mTextViewFareDetails = view.findViewById(R.id.lblcityname);
                mFilter = new CustomFilter(myGroupsAdapter);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public Filter getFilter() {
            return mFilter;

        }

        /**
         * filterList and filteredList do the same thing; CustomFilter calls filteredList.
         */
        public void filterList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListFromCityList = filteredList;

            notifyDataSetChanged();
        }

        public void filteredList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListFromCityList = filteredList;

            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Null entries get no text and no click handler, and a name is set only when it is
            // non-empty.
            if (mArrayListFromCityList.get(position) != null) {
                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    viewHolder.mTextViewFareDetails.setText(mArrayListFromCityList.get(position).getC_name());

                }
                // position is captured at bind time and looked up again in mArrayListFromCityList
                // on click. city_status then picks the target: "from" fills FROM_CTY and the
                // departure field, "to" fills TO_CTY and the destination field. The row's id goes
                // into the variable and its name into the field.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            if (city_status.equals("from")) {
                                FROM_CTY = mArrayListFromCityList.get(position).getId();
                                citydialogbuilder.dismiss();
                                mEditTextFromCity.setText(mArrayListFromCityList.get(position).getC_name());
                            } else if (city_status.equals("to")) {
                                TO_CTY = mArrayListFromCityList.get(position).getId();
                                citydialogbuilder.dismiss();
                                mEditTextToCity.setText(mArrayListFromCityList.get(position).getC_name());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mArrayListFromCityList.size();
        }
    }

    /**
     * Prefix search over the fetched city names that publishes the matches to MyGroupsAdapter.
     */
    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;

        private CustomFilter(MyGroupsAdapter mAdapter) {
            this.mAdapter = mAdapter;
            // Captures the list reference that mArrayListFromCityListMain holds at this moment.
            // dictionaryWords is a fragment field, so the most recently built filter sets it.
            dictionaryWords = mArrayListFromCityListMain;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (constraint.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final VoFromCityItems city : dictionaryWords) {
                    if (city.getC_name().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(city);
                    }
                }
            }
            System.out.println("Count Number " + filteredList.size());
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            System.out.println("Count Number 2 " + ((List<VoFromCityItems>) results.values).size());
            this.mAdapter.filteredList((ArrayList<VoFromCityItems>) results.values);
        }

    }
/**
 * Shows the fare values from the last getFareDetails reply in a non-cancelable dialog. Add Trip
 * closes it and posts the trip, while Dismiss only closes it; any exception while building the
 * dialog is printed and nothing shows.
 */
public void showFareDialog(){

    try {

    final Dialog fareDialog = new Dialog(getActivity());
    fareDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    fareDialog.setContentView(R.layout.popup_livetripfare_details);
    fareDialog.setCancelable(false);
    fareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    fareDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Asks for the host window's soft keyboard to stay hidden.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    TextView tvTotDistance = fareDialog.findViewById(R.id.tvtotdistance);
    TextView tvMinKm = fareDialog.findViewById(R.id.tvminkm);
    TextView tvMinHr = fareDialog.findViewById(R.id.tvminhr);
    TextView tvExtraKm = fareDialog.findViewById(R.id.tvextrakm);
    TextView tvExtraHour = fareDialog.findViewById(R.id.tvextrahour);
    TextView tvPackageRate = fareDialog.findViewById(R.id.tvpackagerate);
    TextView txtCondition = fareDialog.findViewById(R.id.txtCondition);
    TextView tvAddTrip = fareDialog.findViewById(R.id.tvaddtrip);
    TextView tvDismiss = fareDialog.findViewById(R.id.tvdismiss);

        tvPackageRate.setText("\u20B9 "+packagerate + "/-");
        tvTotDistance.setText(minkm+" KM");
        tvMinKm.setText(minkm+" KM");
        tvMinHr.setText(minhr+" HOUR");
        tvExtraKm.setText("\u20B9 "+extrakm);
        tvExtraHour.setText("\u20B9 "+extrahr);
        txtCondition.setText("Additional Tax: Additional Gov.Tax\n" +
                "GST,Toll,Parking,State Tax Charge\n" +
                "will be remain.");
    tvAddTrip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fareDialog.dismiss();
            // The dialog closes before Add_trip starts its request, which reuses the same
            // selections.
            Add_trip();
        }
    });

    tvDismiss.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fareDialog.dismiss();
        }
    });



    fareDialog.show();
    fareDialog.setCancelable(false);
} catch (Exception e) {
        e.printStackTrace();
        }

        }
/**
 * Posts the booking to API.addlivetrip: the passenger id from the PREFS_ID preference, the same
 * selections as the fare request, the fare values except estimated_time, and the notes. A success
 * reply shows a non-cancelable alert whose Ok clears the back stack and loads FragmentDashBoard;
 * any other reply shows the server message.
 */
private void Add_trip() {

        mActivityDashBoard.pDialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.addlivetrip, new com.android.volley.Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
        mActivityDashBoard.pDialog.dismiss();
        try {
            JSONObject jsonRootObject = new JSONObject(response.toString());
            String success = jsonRootObject.getString("success");

            Log.e("success=======", response.toString());
            if (success.equals("success")) {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    //   Setting Dialog Title
                    builder.setTitle(getActivity().getResources().getString(R.string.app_name));
                    //   Setting Dialog Message
                    builder.setMessage("Trip created Successfully.").setCancelable(false)
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            mActivityDashBoard.removeAllFragmentFromBack();
                                            mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);
                                        }
                                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);

                    alertDialog.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else mUtility.errorDialog(jsonRootObject.getString("message"));

        } catch (JSONException e) {
            Log.e("jsonexception=====", e.toString());
            mUtility.errorDialog("Something went wrong!!!");
        }
        }
        }, new com.android.volley.Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        VolleyLog.d("Error: " + error.getMessage());

        mActivityDashBoard.pDialog.dismiss();
        mUtility.errorDialog("Something went wrong!!!");
        }
        }) {
        @Override
        protected Map<String, String> getParams() {
            Log.e("---", mUtility.getAppPrefString("PREFS_ID"));
            Log.e("---", selectedpackageid);
            Log.e("---", selectedvehcatid);
            Log.e("---", FROM_CTY);
            Log.e("---", TO_CTY);
            Log.e("---", mEditTextDate.getText().toString());
            Log.e("---", mEditTextFromTime.getText().toString());
            Log.e("---", mEditTextToDate.getText().toString());
            Log.e("---", mEditTextToTime.getText().toString());
            Log.e("---", packagerate);
            Log.e("---", minkm);
            Log.e("---", extrakm);
            Log.e("---", extrahr);
            Log.e("---", mEditTextNotes.getText().toString());

        Map<String, String> params = new HashMap<String, String>();
            params.put("passenger_id", mUtility.getAppPrefString("PREFS_ID"));
            params.put("package_sub_type_id", selectedpackageid);
            params.put("vehicle_category_id",selectedvehcatid);
            params.put("from_city",FROM_CTY);
            params.put("to_city",TO_CTY);
            params.put("pickupdate", mEditTextDate.getText().toString());
            params.put("pickuptime",mEditTextFromTime.getText().toString());
            params.put("dropdate", mEditTextToDate.getText().toString());
            params.put("droptime",mEditTextToTime.getText().toString());
            params.put("package_rate", packagerate);
            params.put("km_limit",minkm);
            params.put("km_rate", extrakm);
            params.put("hour_rate",extrahr);
            params.put("notes", mEditTextNotes.getText().toString());
            return params;
        }
        };
        // Raises the timeout to 30000 ms per attempt, with Volley's default retry count and
        // backoff multiplier; the fare and category requests keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Start the queue
        requestQueue.add(stringRequest);
        }
}
