/*
 * Builds a multi-city cab search: the customer picks a departure city, one or more destination
 * cities, a start date and time and an end date, then the fragment opens FragmentSearchCabResult
 * with these values in a Bundle. Departure cities come from the shared Retrofit service and are
 * shown in a searchable dialog backed by MyGroupsAdapter and CustomFilter. Destination names come
 * from a Volley POST that refills ToCityArrayList, which a popup in each destination row shows.
 * mArrayListToCityList is the shared itinerary that the row adapter, the add and remove buttons
 * and the search button all read and change. The date and time pickers write into
 * calPickupDateTime, which isValid checks before navigation.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.teldavan.customer.rashmicabs.helper.Constant;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by ActivityDashBoard: onCreate casts getActivity() to it, and later code uses its
 * pDialog, mRelativeLayoutMain and replacesFragment, so any other host fails with a
 * ClassCastException in onCreate.
 */
public class FragmentMultiCityBook1 extends Fragment {
    private final String TAG = "FragmentMultiCityBook";
    /**
     * Adapter of the destination popup. Each row's touch handler creates a new one over
     * ToCityArrayList, and getToCity notifies it when a reply refills that list. It stays null
     * until the first popup is opened, which is why getToCity checks it.
     */
    ArrayAdapter<String> ToCityadapter;
    public View createView;
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.edtToCity)
    EditText edtToCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;
    @BindView(R.id.fragment_search_cabs_edittext_to_city)
    EditText mEditTextToCity;
    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextTime;
    @BindView(R.id.fragment_search_cabs_edittext_todate)
    EditText mEditTextToDate;
    MyGroupsAdapter myGroupsAdapter;
    private MyGroupsAdapter3 mMyGroupsAdapter3;
    MyGroupsAdapter2 mMyGroupsAdapter2;
    /**
     * The Main list holds the full departure list from the server. The other list is what
     * MyGroupsAdapter shows, and filtering replaces it with a new list. Right after a fetch, both
     * fields point to the same list object.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList, mArrayListFromCityListMain;
    /**
     * mArrayListToCityList is the itinerary in row order and drives SelectMultiCityAdpt,
     * MyGroupsAdapter3 and the search Bundle. mArrayListToCityListMain is the source that
     * MyGroupsAdapter2 shows and that CustomFilter2 filters.
     */
    ArrayList<VoFromCityItems> mArrayListToCityList, mArrayListToCityListMain;
    ActivityDashBoard mActivityDashBoard;
    private Dialog cityDialog;
    /**
     * Each field holds one shared filter instance for its adapter. It is created lazily by
     * getFilter and is also replaced each time a view holder is constructed.
     */
    private Filter mFilter, mFilter2;
    private RecyclerView mRecyclerViewFrom;
    private RecyclerView mRecyclerViewTo;
    Utility mUtility;
    /**
     * FROM_CTY holds the id, not the name, of the chosen departure city, and the add button treats
     * an empty value as no choice made yet. selecteddate and selectedEnddate keep the dd-MM-yyyy
     * text last shown in the date fields.
     */
    private String FROM_CTY = "", TO_CTY = "", selecteddate = "", selectedEnddate = "";
    /**
     * After a successful pick these hold the dates as yyyy-MM-dd, which is the form the search
     * Bundle carries. The fields themselves show dd-MM-yyyy.
     */
    private String mStringStartDate = "", mStringEndDate = "";
    private String FROM_CITY_ID = "";
    private ArrayList<String> mList = new ArrayList<>();
    private String To_STATE = "";
    private String TO_CTY_ID = "";
    /**
     * Parallel lists filled by getToCity: index i of ToCityArrayList is a city name, and the same
     * index of ToCityidArrayList is that city's id. They must be cleared and appended together to
     * stay aligned.
     */
    List<String> ToCityArrayList = new ArrayList<>();
    List<String> ToCityidArrayList = new ArrayList<>();
    List<String> ToCityMainArrayList = new ArrayList<>();
    /**
     * Source list for whichever CustomFilter or CustomFilter2 was constructed last. Both
     * constructors write this one field, and both performFiltering methods read it.
     */
    private ArrayList<VoFromCityItems> unfilteredCities;
    private ArrayList<VoFromCityItems> filteredList;
    /**
     * Holds the chosen pickup date and time together. openDatePickerDialog sets only its date
     * fields and setTime sets only hour and minute, so the two can be picked in either order.
     * Before any pick it holds the moment the fragment was created.
     */
    private Calendar calPickupDateTime = Calendar.getInstance();
    /**
     * Created on first use by getToCity and reused after that. onDestroyView stops it and sets it
     * to null, so the next call builds a fresh queue.
     */
    private RequestQueue requestQueue;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;
    @BindView(R.id.listToCity)
    ListView listToCity;

    public FragmentMultiCityBook1() {
    }

    @Override
    public void onResume() {
        // The destination list is rebuilt on every resume from mArrayListToCityList, so rows
        // chosen before the fragment was paused appear again. The null check covers a resume
        // before onCreate has filled the field.
        super.onResume();
        if (mArrayListToCityList == null)
            return;
        listToCity.setAdapter(new SelectMultiCityAdpt());
        Utility.setListViewHeightBasedOnChildren(listToCity);
        // While the itinerary has any entry, the plain edtToCity field is hidden and the list is
        // shown instead. An empty itinerary brings the single field back.
        if (mArrayListToCityList.size() > 0) {
            edtToCity.setVisibility(View.GONE);
            listToCity.setVisibility(View.VISIBLE);
        } else {
            edtToCity.setVisibility(View.VISIBLE);
            listToCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The lists are created here rather than in onCreateView, so they survive the view being
        // destroyed and recreated while this fragment instance lives.
        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<>();
        mArrayListFromCityListMain = new ArrayList<>();
        mArrayListToCityList = new ArrayList<>();
        // The itinerary starts with one blank entry. This gives the list a first row to pick into,
        // and isValid reads index 0 on that basis.
        mArrayListToCityList.add(new VoFromCityItems());
        ToCityArrayList = new ArrayList<>();
        ToCityidArrayList = new ArrayList<>();
        ToCityMainArrayList = new ArrayList<>();
        filteredList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every touch listener below acts only on ACTION_DOWN and returns true for all events.
        // Returning true consumes the touch, so the EditText's own handling does not run, and
        // these fields open pickers or dialogs instead of taking typed text.
        createView = inflater.inflate(R.layout.fragment_multicitybook_layout, container, false);
        ButterKnife.bind(this, createView);
        // The same view is set visible again in onDestroyView, so it is visible both while this
        // fragment is shown and after it leaves.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press on the departure field fetches the list again and opens a new
                        // dialog once the reply arrives. No cached list is reused.
                        if (mUtility.haveInternet()) {
                            getFromcitylist();
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        imgBtnAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Destinations can only be added after a departure city has been chosen,
                        // because FROM_CTY is set only by a click in the departure dialog.
                        if (FROM_CTY.equalsIgnoreCase("")) {
                            mUtility.errorDialog("Select From City First!!!");
                            return true;
                        }
                        if (mUtility.haveInternet()) {
                            getToCity();
                            // getToCity is asynchronous, so the new blank row is added before the
                            // city names arrive. The picker in that row fetches them again when
                            // it is opened.
                            mArrayListToCityList.add(new VoFromCityItems());
                            listToCity.setAdapter(new SelectMultiCityAdpt());
                            Utility.setListViewHeightBasedOnChildren(listToCity);
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mEditTextToDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog2();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mEditTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mEditTextTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        setTime();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is built or sent unless every check in isValid passes; isValid has
                // already shown the message for the first check that failed.
                if (!isValid())
                    return;
                String toCityNames = "";
                String toCityNamesWithCountry = "";
                // Blank itinerary rows are skipped. A separator goes before every non-blank row
                // except index 0, which isValid guarantees is filled. For example, rows Pune,
                // blank and Goa give "Pune - Goa", and the version with the country gives "Pune,
                // India - Goa, India".
                for (int i = 0; i < mArrayListToCityList.size(); i++) {
                    if (mArrayListToCityList.get(i).getC_name() != null && !mArrayListToCityList.get(i).getC_name().equals("")) {
                        if (i != 0) {
                            toCityNames = toCityNames + " - ";
                            toCityNamesWithCountry = toCityNamesWithCountry + " - ";
                        }
                        toCityNames += mArrayListToCityList.get(i).getC_name();
                        // The country suffix is added only when the name does not already contain
                        // "India". A name such as "Goa, India" is kept as it is.
                        toCityNamesWithCountry = toCityNamesWithCountry + mArrayListToCityList.get(i).getC_name() + (mArrayListToCityList.get(i).getC_name().contains("India") ? "" : ", India");
                    }
                }
                Bundle mBundle = new Bundle();
                // FROM_CTY carries the departure city id, while FROM_CTY_NAME carries the text
                // shown in the departure field. Both dates are sent in yyyy-MM-dd form, and
                // FROM_TIME is sent exactly as mEditTextTime shows it.
                mBundle.putString("FROM", "MULTICITY");
                mBundle.putString("FROM_CTY", FROM_CTY);
                mBundle.putString("TO_CTY", toCityNamesWithCountry);
                mBundle.putString("TO_STATE", To_STATE);
                mBundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                mBundle.putString("TO_CTY_NAME", toCityNames);
                mBundle.putString("FROM_DATE", mStringStartDate);
                mBundle.putString("FROM_TIME", mEditTextTime.getText().toString().trim());
                mBundle.putString("TO_DATE", mStringEndDate);
                mActivityDashBoard.replacesFragment(new FragmentSearchCabResult(), true, mBundle, 1);
            }
        });
        return createView;
    }

    /**
     * Checks run in a fixed order, and only the first one that fails shows its message. The pickup
     * rule requires the combined date and time to be at least Constant.PICKUP_HR_BEFORE hours
     * after now.
     */
    public boolean isValid() {
        Calendar earliestPickup = Calendar.getInstance();
        // The earliest allowed pickup is now plus Constant.PICKUP_HR_BEFORE hours. Calendar.add
        // rolls over into the next day or month when the hours run past midnight.
        earliestPickup.add(Calendar.HOUR_OF_DAY, Constant.PICKUP_HR_BEFORE);
        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        } else if (mArrayListToCityList.get(0).getC_name() == null || mArrayListToCityList.get(0).getC_name().equals("")) {
            mUtility.errorDialog("Please enter destination city");
            return false;
        } else if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        } else if (mEditTextTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey Time");
            return false;
        } else if (calPickupDateTime.getTimeInMillis() < earliestPickup.getTimeInMillis()) {
            mUtility.errorDialog(getString(R.string.error_pickup_time));
            return false;
        }
        return true;
    }

    /**
     * The picker opens at the current hour and minute. The false argument asks for a 12-hour clock
     * rather than a 24-hour one.
     */
    private void setTime() {
        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Year, month and day are read back from calPickupDateTime and written again
                // unchanged, so a date picked earlier is kept. Seconds and milliseconds are left
                // as they were.
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR), calPickupDateTime.get(Calendar.MONTH), calPickupDateTime.get(Calendar.DAY_OF_MONTH), selectedHour, selectedMinute);
                mEditTextTime.setText(mUtility.onTimeSet(timePicker, selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    /**
     * Picks the end date of the journey. This date does not touch calPickupDateTime and is not
     * checked by isValid.
     */
    public void openDatePickerDialog2() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added to the
                // month. The string is built as dd-MM-yyyy so that it can be parsed and shown in
                // that form.
                mStringEndDate = getProperTimeFormat(dayOfMonth) + "-" +
                        getProperTimeFormat(monthOfYear + 1) + "-" +
                        getProperTimeFormat(year);
                // The text is parsed and formatted again in the same pattern, so the shown text
                // comes from the parsed Date. A ParseException leaves the field unchanged, and
                // mStringEndDate then keeps the dd-MM-yyyy form.
                SimpleDateFormat format = new SimpleDateFormat(
                        "dd-MM-yyyy");
                try {
                    Date date = format.parse(mStringEndDate);
                    selectedEnddate = format.format(date);
                    Log.e("-------", selectedEnddate);
                    mEditTextToDate.setText(selectedEnddate);
                    // mStringEndDate is rebuilt in yyyy-MM-dd order for the Bundle. For example,
                    // day 7 with zero-based month 2 is shown as 07-03 followed by the year, and
                    // stored as the year followed by -03-07.
                    mStringEndDate = getProperTimeFormat(year) + "-" +
                            getProperTimeFormat(monthOfYear + 1) + "-" +
                            getProperTimeFormat(dayOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, day);
        // Setting the minimum to one second before now keeps today selectable, while every earlier
        // day is disabled.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void getFromcitylist() {
        // The progress dialog is shown here and is dismissed when a response arrives or the call
        // fails.
        mActivityDashBoard.pDialog.show();
        // Retrofit delivers both callbacks on the main thread, so they can update views and
        // dialogs directly. The progress dialog is dismissed first on both paths.
        Utility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                VoFromCity cityListResponse = response.body();
                System.out.println("ALEX... CITY LIST Response : " + new Gson().toJson(cityListResponse));
                // A reply counts as good only when its success field equals "success", ignoring
                // case. Any other value shows the server's message. A good reply with no city list
                // closes the progress dialog but opens nothing.
                if (cityListResponse.getSuccess().equalsIgnoreCase("success")) {
                    if (cityListResponse.getFrom_city_list() == null)
                        return;
                    // Both fields are given the same list. Later filtering replaces only
                    // mArrayListFromCityList, so the Main list keeps the full set for
                    // CustomFilter.
                    mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) cityListResponse.getFrom_city_list();
                    mArrayListFromCityList = mArrayListFromCityListMain;
                    showFromCityAlert("");
                } else {
                    mUtility.errorDialog(cityListResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
            }
        });
    }

    private void getToCity() {
        // Sends a POST to API.ToCityList. The anonymous subclass body is empty, so no parameters
        // or headers are added to the request. Volley delivers the listener and error callbacks on
        // the main thread.
        StringRequest toCityRequest = new StringRequest(Request.Method.POST,
                API.ToCityList, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismisses the activity's shared progress dialog whether or not the reply parses.
                mActivityDashBoard.pDialog.dismiss();
                try {
                    JSONObject mJsonObjectMain = new JSONObject(response);
                    String mStringSuccess = mJsonObjectMain.getString("success");
                    Log.e("tocity list=======", response);
                    if (mStringSuccess.equals("success")) {
                        // Both lists are cleared before refilling, so a successful reply fully
                        // replaces the previous cities. A reply whose total is 0 leaves both lists
                        // empty.
                        ToCityArrayList.clear();
                        ToCityidArrayList.clear();
                        if (mJsonObjectMain.getInt("total") != 0) {
                            JSONArray mJsonArrayFromCityList = mJsonObjectMain.getJSONArray("from_city_list");
                            Log.e("---lenght---", String.valueOf(mJsonArrayFromCityList.length()));
                            // Each entry of from_city_list must have c_name and id strings. These
                            // are appended at the same index of the two parallel lists.
                            for (int j = 0; j < mJsonArrayFromCityList.length(); j++) {
                                JSONObject mJsonObject = mJsonArrayFromCityList.getJSONObject(j);
                                ToCityArrayList.add(mJsonObject.getString("c_name"));
                                ToCityidArrayList.add(mJsonObject.getString("id"));
                            }
                        }
                        // Only the popup adapter currently held in ToCityadapter is notified. An
                        // adapter from an earlier popup is not.
                        if (ToCityadapter != null) ToCityadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged. Any cities appended before the failing
                    // entry stay in the lists.
                    Log.e("jsonexception=====", e.toString());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.d("Error: " + error.getMessage());
                mActivityDashBoard.pDialog.dismiss();
            }
        }) {
        };

        // The queue is bound to the hosting activity's context and is reused across calls until
        // onDestroyView drops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(toCityRequest);

    }

    @Override
    public void onDestroyView() {
        // Stopping the queue halts its dispatchers so queued requests are not processed after the
        // view is gone. Setting it to null makes getToCity create a new queue if the view is
        // rebuilt.
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        if (requestQueue != null) requestQueue.stop();
        requestQueue = null;
    }

    private void showFromCityAlert(String searchText) {
        // Each call creates a new dialog and stores it in cityDialog, which the row click in
        // MyGroupsAdapter dismisses. The window background is made transparent so that only the
        // layout's own background shows.
        cityDialog = new Dialog(getActivity());
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.setContentView(R.layout.cityselectalert);
        final EditText search = cityDialog.findViewById(R.id.txtsearch);

        mRecyclerViewFrom = cityDialog.findViewById(R.id.lvcity);
        myGroupsAdapter = new MyGroupsAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(layoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                // Filtering runs asynchronously, and CustomFilter.publishResults swaps the
                // adapter's list later. The setAdapter and notify calls here therefore redraw with
                // the list as it is at this moment.
                myGroupsAdapter.getFilter().filter(searchText.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cityDialog.show();
    }

    /**
     * Matches city names that contain the text anywhere, ignoring case, and runs on the calling
     * thread. For example, "pur" keeps "Kanpur". CustomFilter instead keeps only names that start
     * with the query.
     */
    private void filter(String text) {
        ArrayList<VoFromCityItems> filteredList = new ArrayList<>();

        for (VoFromCityItems item : mArrayListFromCityList) {
            if (item.getC_name().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        myGroupsAdapter.filterList(filteredList);
    }

    /**
     * Reads the fragment field mArrayListFromCityList directly instead of keeping its own copy.
     * Replacing that field and notifying, as filterList and filteredList do, is how its contents
     * change.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cityrow, viewGroup, false);
            return new ViewHolder(view);
        }

        public void filterList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListFromCityList = filteredList;
            notifyDataSetChanged();
        }

        public void filteredList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListFromCityList = filteredList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            // The click handler reads the list at click time using the position captured at bind
            // time. If the list has been replaced in between, the city at that index in the new
            // list is the one chosen.
            if (mArrayListFromCityList.get(position) != null) {

                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    viewHolder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // The id goes into FROM_CTY for the search, while the field shows the
                            // name. The dialog is dismissed before the text is set. Any exception
                            // here is only printed, so the dialog may stay open.
                            FROM_CTY = mArrayListFromCityList.get(position).getId();
                            cityDialog.dismiss();
                            mEditTextFromCity.setText(mArrayListFromCityList.get(position).getC_name());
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

        /**
         * Returns one shared CustomFilter. Typing in the search field reuses it rather than
         * creating a filter per keystroke.
         */
        @Override
        public Filter getFilter() {
            if (mFilter == null) mFilter = new CustomFilter(this);
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewGroupName, mTextViewLastActive, mTextViewCityName;
            ImageView mImageViewGroupImage;

            public ViewHolder(View v) {
                super(v);
                mTextViewCityName = v.findViewById(R.id.lblcityname);
                // mFilter is assigned when a row view holder is created, or by getFilter while
                // the dialog has no rows.
                mFilter = new CustomFilter(myGroupsAdapter);
            }
        }
    }

    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;

        /**
         * The constructor copies the current mArrayListFromCityListMain reference into the shared
         * unfilteredCities. A later departure fetch assigns a new list to Main, so filters created
         * before it keep searching the old list.
         */
        private CustomFilter(MyGroupsAdapter adapter) {
            super();
            this.mAdapter = adapter;
            unfilteredCities = mArrayListFromCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A new list on every query, so the list the adapter shows is never changed on this
            // worker thread. publishResults hands it to the adapter.
            ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The empty check uses the untrimmed query. A query of only spaces trims to an empty
            // pattern, which every name starts with, so it also keeps every city.
            if (charSequence.length() == 0) {
                filteredList.addAll(unfilteredCities);
            } else {
                // Prefix match that ignores case. For example, "pu" keeps "Pune" and drops
                // "Kanpur". Every city's c_name must be non-null, or toLowerCase throws on this
                // worker thread.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final VoFromCityItems city : unfilteredCities) {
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
     * Builds the destination dialog the same way showFromCityAlert builds the departure one, but
     * over mArrayListToCityListMain through MyGroupsAdapter2. It also overwrites cityDialog, the
     * same field the departure dialog uses.
     */
    private void showToCityAlert(String searchText) {
        cityDialog = new Dialog(getActivity());
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.setContentView(R.layout.cityselectalert);
        final EditText search = cityDialog.findViewById(R.id.txtsearch);

        mRecyclerViewTo = cityDialog.findViewById(R.id.lvcity);
        mMyGroupsAdapter2 = new MyGroupsAdapter2();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewTo.setLayoutManager(layoutManager);
        mRecyclerViewTo.setAdapter(mMyGroupsAdapter2);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                mMyGroupsAdapter2.getFilter().filter(searchText.toString());
                mRecyclerViewTo.setAdapter(mMyGroupsAdapter2);
                mMyGroupsAdapter2.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cityDialog.show();
    }

    /**
     * Reads the fragment field mArrayListToCityListMain directly. CustomFilter2 replaces that
     * field through filteredList to change what is shown.
     */
    public class MyGroupsAdapter2 extends RecyclerView.Adapter<MyGroupsAdapter2.ViewHolder> implements Filterable {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cityrow, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            if (mArrayListToCityListMain.get(position) != null) {
                if (mArrayListToCityListMain.get(position).getC_name() != null && !mArrayListToCityListMain.get(position).getC_name().equalsIgnoreCase("")) {
                    viewHolder.mTextViewCityName.setText(mArrayListToCityListMain.get(position).getC_name());
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The chosen city is appended to the itinerary rather than written
                            // into an existing row. The list is then rebuilt and the dialog
                            // closed.
                            mArrayListToCityList.add(mArrayListToCityListMain.get(position));
                            listToCity.setAdapter(new SelectMultiCityAdpt());
                            Utility.setListViewHeightBasedOnChildren(listToCity);

                            if (mArrayListToCityList.size() > 0) {
                                edtToCity.setVisibility(View.GONE);
                                listToCity.setVisibility(View.VISIBLE);
                            } else {
                                edtToCity.setVisibility(View.VISIBLE);
                                listToCity.setVisibility(View.GONE);
                            }
                            cityDialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        /**
         * Assigns the filtered list to mArrayListToCityListMain, so the unfiltered source for
         * later queries is whatever CustomFilter2's constructor captured in unfilteredCities.
         */
        public void filteredList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListToCityListMain = filteredList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mArrayListToCityListMain.size();
        }

        @Override
        public Filter getFilter() {
            if (mFilter2 == null) mFilter2 = new CustomFilter2(this);
            return mFilter2;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewGroupName, mTextViewLastActive, mTextViewCityName;
            ImageView mImageViewGroupImage;
            private CustomFilter mFilter;

            public ViewHolder(View v) {
                super(v);
                mTextViewCityName = v.findViewById(R.id.lblcityname);
                mFilter2 = new CustomFilter2(mMyGroupsAdapter2);
            }
        }
    }

    /**
     * One row per itinerary entry, in order. getItem and getItemId are not used for lookups,
     * because rows read mArrayListToCityList directly by position.
     */
    public class SelectMultiCityAdpt extends BaseAdapter {
        @Override
        public int getCount() {
            return mArrayListToCityList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call and convertView is not reused. The
            // listeners below therefore always belong to the row for this position.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_multicity, null);
            final EditText edtToCitySelect = convertView.findViewById(R.id.edtToCity);
            edtToCitySelect.setText(mArrayListToCityList.get(position).getC_name());
            edtToCitySelect.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Each touch starts a new city fetch and builds a new popup over
                            // ToCityArrayList. The popup shows whatever the list holds now and
                            // updates when the reply notifies ToCityadapter.
                            getToCity();
                            cityDialog = new Dialog(getActivity());
                            cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            cityDialog.setContentView(R.layout.custompopup);

                            final EditText search = cityDialog.findViewById(R.id.edtcity);
                            final ListView cityListView = cityDialog.findViewById(R.id.lststate);
                            // The popup lists names from ToCityArrayList, refilled by the
                            // getToCity reply, which notifies the adapter. Its built-in filter
                            // handles the text typed into the search field.
                            ToCityadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ToCityArrayList) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getView(position, convertView, parent);
                                    TextView tv = view.findViewById(android.R.id.text1);

                                    tv.setTextColor(Color.BLACK);
                                    // The text size comes from a dimension resource and is applied
                                    // in pixels, so the resource's scaling is used as it is.
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));

                                    return view;
                                }
                            };
                            cityListView.setAdapter(ToCityadapter);
                            search.setHint("Search City");
                            search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence userInput, int start, int before, int count) {
                                    // filter your list from your input
                                    ToCityadapter.getFilter().filter(userInput);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                                    // The name is read from the adapter, so it is correct even
                                    // while the list is filtered, where pos indexes the filtered
                                    // rows rather than ToCityArrayList.
                                    String selected = String.valueOf(adapterView.getAdapter().getItem(pos));
                                    int index = -1;// selected item
                                    // Searches the full name list for the chosen name. With
                                    // duplicate names the last matching index wins. The index is
                                    // used only for logging.
                                    for (int i = 0; i < ToCityArrayList.size(); i++) {
                                        if (ToCityArrayList.get(i).equals(selected)) {
                                            index = i;
                                        }
                                    }
                                    Log.e("----index----", String.valueOf(index));
                                    Log.e("selectedtocity------", String.valueOf(ToCityArrayList.get(index)));
                                    cityDialog.dismiss();
                                    // Only the name of this row's VoFromCityItems is replaced. Its
                                    // id is not set from ToCityidArrayList, and the search button
                                    // uses only names.
                                    mArrayListToCityList.get(position).setC_name(selected);
                                    edtToCitySelect.setText(adapterView.getItemAtPosition(pos).toString());
                                }
                            });
                            cityDialog.show();
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
            ImageButton imgBtnCancel = convertView.findViewById(R.id.imgBtnCancel);
            // Row 0 shows an add icon in place of the cancel image. The click handler below
            // follows the same rule.
            if (position == 0)
                imgBtnCancel.setBackgroundResource(R.drawable.ic_add_circle_black_24dp);
            imgBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping row 0 appends a blank row, and tapping any other row removes that
                    // row. Row 0 therefore cannot be removed here, so index 0 remains for isValid.
                    // The list is rebuilt afterwards so that each row's captured position matches
                    // again.
                    if (position == 0)
                        mArrayListToCityList.add(new VoFromCityItems());
                    else
                        mArrayListToCityList.remove(position);
                    listToCity.setAdapter(new SelectMultiCityAdpt());
                    Utility.setListViewHeightBasedOnChildren(listToCity);
                }
            });
            return convertView;
        }
    }

    public class CustomFilter2 extends Filter {
        private MyGroupsAdapter2 mAdapter;

        /**
         * Points the shared unfilteredCities at the current mArrayListToCityListMain, which also
         * changes the source that CustomFilter searches until a CustomFilter is constructed again.
         */
        private CustomFilter2(MyGroupsAdapter2 adapter) {
            super();
            this.mAdapter = adapter;
            unfilteredCities = mArrayListToCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (charSequence.length() == 0) {
                filteredList.addAll(unfilteredCities);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final VoFromCityItems city : unfilteredCities) {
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
     * Shows the itinerary with a remove control on each row. It reads mArrayListToCityList
     * directly and, unlike SelectMultiCityAdpt, can remove the entry at index 0.
     */
    public class MyGroupsAdapter3 extends RecyclerView.Adapter<MyGroupsAdapter3.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cityrow2, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            if (mArrayListToCityList.get(position) != null) {
                if (mArrayListToCityList.get(position).getC_name() != null && !mArrayListToCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    viewHolder.mTextViewCityName.setText(mArrayListToCityList.get(position).getC_name());
                }
                viewHolder.mTextViewRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Removes by the position captured at bind time and then notifies
                            // through the mMyGroupsAdapter3 field. Any exception is only printed.
                            mArrayListToCityList.remove(position);
                            mMyGroupsAdapter3.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mArrayListToCityList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTextViewLastActive, mTextViewCityName, mTextViewRemove;
            ImageView mImageViewGroupImage;
            private CustomFilter mFilter;

            public ViewHolder(View v) {
                super(v);
                mTextViewRemove = v.findViewById(R.id.remove);
                mTextViewCityName = v.findViewById(R.id.lblcityname);
            }
        }
    }

    /**
     * Picks the start date of the journey. The picked date is written into calPickupDateTime and
     * mStringStartDate, which isValid and the search Bundle use.
     */
    public void openDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                // Only year, month and day are replaced, so a time chosen earlier in setTime is
                // kept. monthOfYear is zero-based, the form Calendar.set expects.
                calPickupDateTime.set(year, monthOfYear, dayOfMonth);

                // The shown text is dd-MM-yyyy with zero padding. For example, day 7 with
                // zero-based month 2 becomes 07-03 followed by the year.
                mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" +
                        getProperTimeFormat(monthOfYear + 1) + "-" +
                        getProperTimeFormat(year);
                SimpleDateFormat format = new SimpleDateFormat(
                        "dd-MM-yyyy");
                try {
                    Date date = format.parse(mStringStartDate);
                    selecteddate = format.format(date);
                    Log.e("-------", selecteddate);
                    mEditTextDate.setText(selecteddate);
                    // The text is parsed and formatted again in the same pattern. mStringStartDate
                    // is rebuilt as yyyy-MM-dd for the Bundle, while the field keeps dd-MM-yyyy.
                    // On a ParseException it stays in dd-MM-yyyy form.
                    mStringStartDate = getProperTimeFormat(year) + "-" +
                            getProperTimeFormat(monthOfYear + 1) + "-" +
                            getProperTimeFormat(dayOfMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, year, month, day);
        // The minimum is one second before now, so today can be picked and past days cannot. The
        // later pickup-time check in isValid still applies.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    /**
     * Adds a leading zero below 10: 7 gives "07" and 12 gives "12". A four-digit year is returned
     * unchanged. A negative number also gets the zero, so -3 gives "0-3".
     */
    public String getProperTimeFormat(int number) {
        return (number < 10) ? "0" + number : number + "";
    }

    /**
     * Sets the text colour of the given view by parsing the hex colour string in the call.
     */
    private void setyellocolor(TextView textView) {
        textView.setTextColor(Color.parseColor("#fbba00"));
    }
}
