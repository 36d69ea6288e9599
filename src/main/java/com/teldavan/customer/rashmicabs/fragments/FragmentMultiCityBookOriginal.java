/*
 * Lets a rider pick a departure city, a first destination, any number of extra destination rows, a
 * start date, an end date and a pickup time for a multi-city cab search. When the view is built,
 * it fetches the departure list over Retrofit. Only after that succeeds does it fetch the
 * destination list over Volley, which fills two parallel name and id lists. Departure cities
 * appear in a RecyclerView dialog narrowed by name prefix through CustomFilter, while destinations
 * appear in a ListView dialog narrowed by the stock ArrayAdapter filter. Extra destination rows
 * are tracked by tag in two index-aligned lists, and the pickup date and time share one Calendar
 * that isValid checks.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
 * Fragment for the multi-city booking form. All pickers and dialogs write their results into the
 * fields below, which later steps read back.
 */
public class FragmentMultiCityBookOriginal extends Fragment {

    private final String TAG = "FragmentMultiCityBook";

    /**
     * Root view inflated in onCreateView. ButterKnife binds the annotated views below from it.
     */
    public View createView;
    /**
     * Host activity, cast in onCreate. Its progress dialog and main layout are shown and hidden
     * from here, so the fragment needs an ActivityDashBoard host.
     */
    ActivityDashBoard mActivityDashBoard;

    @BindView(R.id.fragment_search_cabs_edittext_date) EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_edittext_todate) EditText mEditTextToDate;
    @BindView(R.id.fragment_search_cabs_edittext_time) EditText mEditTextTime;
    @BindView(R.id.fragment_search_cabs_edittext_from_city) EditText mEditTextFromCity;
    @BindView(R.id.edtToCity) EditText edtToCity;
    @BindView(R.id.fragment_search_cabs_search_button) TextView mTextViewSearchCabs;
    @BindView(R.id.relativemain) RelativeLayout relativemain;


    @BindView(R.id.llToCity)
    LinearLayout llToCity;

    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;

    @BindView(R.id.layout_container)
    LinearLayout containerLayout;

    /**
     * Holds the pickup date and time together. openDatePickerDialog sets only the year, month and
     * day, and setTime sets only the hour and minute, so either can be picked first without losing
     * the other.
     */
    private Calendar calPickupDateTime = Calendar.getInstance();

    /**
     * FROM_CTY holds the id (not the name) of the chosen departure city and stays empty until a
     * row in the departure dialog is tapped. The add button checks it. selecteddate and
     * selectedEnddate hold the dd-MM-yyyy text shown in the fields, while mStringStartDate and
     * mStringEndDate end up in yyyy-MM-dd.
     */
    private String FROM_CTY ="",TO_CTY = "",selecteddate = "",selectedEnddate = "",mStringStartDate = "", mStringEndDate = "",FROM_CITY_ID = "";

    Utility mUtility;


    private Filter mFilter,  mFilter2;

    private ArrayList<String> mList = new ArrayList<String>();

    /**
     * Only one city dialog is kept at a time. Every open replaces this reference, and the row and
     * list click handlers dismiss whatever dialog it points to when they run.
     */
    private Dialog cityDialog;

    /**
     * Main holds the full server list. mArrayListFromCityList is what the from-city adapter
     * displays. CustomFilter builds a new filtered list on each run.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList,mArrayListFromCityListMain, filteredList;

    /**
     * mRecyclerViewFrom is taken from each new departure dialog and is given the adapter again on
     * every keystroke.
     */
    private RecyclerView mRecyclerViewFrom, mRecyclerViewTo;

    private String To_STATE = "";
    private String TO_CTY_ID = "";

    /**
     * Destination names and ids are filled by getToCity as parallel lists, so index i in
     * ToCityArrayList and ToCityidArrayList describes the same city. Each destination dialog
     * builds a new adapter over ToCityArrayList.
     */
    ArrayAdapter<String> ToCityadapter;
    List<String> ToCityArrayList = new ArrayList<String>();
    List<String> ToCityidArrayList = new ArrayList<String>();
    /**
     * Adapter for the departure dialog, rebuilt each time showFromCityAlert runs.
     */
    MyGroupsAdapter myGroupsAdapter;
    /**
     * countadd is the next tag to hand out. selCityArray holds the added to-city fields, and Tagarray
     * holds their tags at matching indexes.
     */
    int countadd = 0;
    List<EditText> selCityArray =new ArrayList<EditText>();
    List<Integer> Tagarray = new ArrayList<Integer>();

    public FragmentMultiCityBookOriginal()
    {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the helper and the lists before onCreateView runs, because onCreateView and its
     * listeners use mActivityDashBoard and mUtility right away.
     */
    @Override public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard)getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<VoFromCityItems>();
        mArrayListFromCityListMain = new ArrayList<VoFromCityItems>();
        // Reassigned even though the field initializers already create these lists. getToCity
        // clears and refills these same objects later.
        ToCityArrayList = new ArrayList<String>();
        ToCityidArrayList = new ArrayList<String>();
        filteredList =  new ArrayList<VoFromCityItems>();
    }

    /**
     * Built by the search button by appending each extra destination's text after " - ".
     */
    String toselectedcity_multi="";
    /**
     * Inflates the form, starts the city downloads and wires every field. All inputs open a picker
     * or dialog instead of taking typed text.
     */
    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        createView = inflater.inflate(R.layout.fragment_multicitybook_layout, container, false);
        ButterKnife.bind(this,createView);
        // The main layout is made visible both here and in onDestroyView.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);


        // The city lists are requested only when a connection is present. Without one, both
        // dialogs open with whatever the lists already hold, which is empty on a first visit.
        if (mUtility.haveInternet()){
            getFromcitylist();
        }else{
            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
        }

        // Returning true consumes each touch, so the EditText never runs its own focus or keyboard
        // handling. The dialog opens only on ACTION_DOWN, so one press opens one dialog.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                int maskedAction = motionEvent.getActionMasked();

                switch (maskedAction)
                {
                    case MotionEvent.ACTION_DOWN:

                        if(mUtility.haveInternet()){
                            showFromCityAlert("");
                        }else{
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                }

                return true;
            }
        });

        // Opens a ListView dialog over the downloaded destination names. Typing in its search box
        // narrows the list through ArrayAdapter's own filter.
        edtToCity.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                int maskedAction = motionEvent.getActionMasked();

                switch (maskedAction)
                {
                    case MotionEvent.ACTION_DOWN:
                        cityDialog = new Dialog(getActivity());
                        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cityDialog.setContentView(R.layout.custompopup);
                        EditText edtcity = cityDialog.findViewById(R.id.edtcity);

                        ListView listView = cityDialog.findViewById(R.id.lststate);

                         // A new adapter on each open starts unfiltered. The getView override only
                         // forces black text and a fixed size on the stock row layout.
                         ToCityadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ToCityArrayList) {
                            public View getView(int position, View convertView, ViewGroup parent)
                            {
                                View view = super.getView(position, convertView, parent);

                                TextView text = view.findViewById(android.R.id.text1);

                                text.setTextColor(Color.BLACK);
                                text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._13sdp));
                                return view;
                            }
                        };

                        listView.setAdapter(ToCityadapter);
                        edtcity.setHint("Search City");
                        edtcity.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count)
                            {
                                // ArrayAdapter filters on a background thread and then updates the
                                // list view. Its default match is by name prefix, ignoring case.
                                ToCityadapter.getFilter().filter(s);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position,long id)
                            {
                                // The tapped position refers to the filtered list, so the name is
                                // mapped back to its index in the full list. The loop does not
                                // break, so if a name appears twice the last match wins.
                                String selectedStr = String.valueOf(adapterView.getAdapter().getItem(position));

                                int selectedindex = -1;
                                for(int i=0;i<ToCityArrayList.size();i++)
                                {
                                    if(ToCityArrayList.get(i).equals(selectedStr))
                                    {
                                        selectedindex = i;
                                    }
                                }

                                Log.e("----index----",String.valueOf(selectedindex));


                                Log.e("selectedtocity------",String.valueOf(ToCityArrayList.get(selectedindex)));
                                cityDialog.dismiss();

                                // getItemAtPosition reads the same filtered adapter, so the field
                                // gets the name that was tapped, not the entry at that position in
                                // the full list.
                                edtToCity.setText(adapterView.getItemAtPosition(position).toString());

                            }

                        });

                        cityDialog.show();

                        break;
                }

                return true;
            }
        });

        // Adds one extra destination row. It needs a departure city (FROM_CTY set by a tap in the
        // departure dialog) and a non-empty first destination, and it checks them in that order.
        imgBtnAdd.setOnClickListener(new View.OnClickListener() {
             @Override
            public void onClick(View v) {

                 if(FROM_CTY.equalsIgnoreCase("")) {
                     mUtility.errorDialog("Select From City First!!!");
                 } else if (edtToCity.getText().toString().equals("")) {
                     Toast.makeText(getActivity(), "Select To City..", Toast.LENGTH_LONG).show();
                 } else {


                     containerLayout.setVisibility(View.VISIBLE);
                     // The row is inflated against the fragment's container only for layout params
                     // and is not attached there. It is added to containerLayout further down.
                     final View addView = LayoutInflater.from(getActivity()).inflate(R.layout.item_multicity, container, false);
                     final EditText edtToCitySelect = addView.findViewById(R.id.edtToCity);
                     final ImageView imgBtnCancel = addView.findViewById(R.id.imgBtnCancel);
                     Log.e("first",""+countadd);
                     // The field and its row view both carry the same tag, and the cancel handler
                     // compares against the row view's tag. countadd only grows, so tags are never
                     // reused: rows added as 0, 1 and 2 stay 0, 1 and 2 after any of them is
                     // removed.
                     edtToCitySelect.setTag(countadd);
                     addView.setTag(countadd);
                     // Tagarray and selCityArray each receive exactly one entry per added row, in the
                     // same order. That keeps index i in both lists pointing at the same row.
                     Tagarray.add(countadd);
                     countadd = countadd+1;
                     Log.e("last",""+countadd);

                     // Same destination dialog as the first to-city field, but the chosen name
                     // goes into this row's own field. Each row's listener captures its own
                     // edtToCitySelect.
                     edtToCitySelect.setOnTouchListener(new View.OnTouchListener() {
                         @Override
                         public boolean onTouch(View v, MotionEvent motionEvent) {
                             int maskedAction = motionEvent.getActionMasked();

                             switch (maskedAction)
                             {
                                 case MotionEvent.ACTION_DOWN:
                                     cityDialog = new Dialog(getActivity());
                                     cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                     cityDialog.setContentView(R.layout.custompopup);


                                     EditText edtcity = cityDialog.findViewById(R.id.edtcity);

                                     ListView listView = cityDialog.findViewById(R.id.lststate);

                                     // ToCityadapter is a shared field, so opening this dialog
                                     // replaces the adapter used by any earlier one.
                                     ToCityadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ToCityArrayList) {
                                         public View getView(int position, View convertView, ViewGroup parent)
                                         {
                                             View view = super.getView(position, convertView, parent);

                                             TextView text = view.findViewById(android.R.id.text1);

                                             text.setTextColor(Color.BLACK);
                                             text.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._13sdp));
                                             return view;
                                         }
                                     };

                                     listView.setAdapter(ToCityadapter);
                                     edtcity.setHint("Search City");
                                     edtcity.addTextChangedListener(new TextWatcher() {
                                         @Override
                                         public void onTextChanged(CharSequence s, int start, int before, int count)
                                         {
                                             ToCityadapter.getFilter().filter(s);
                                         }

                                         @Override
                                         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                         }

                                         @Override
                                         public void afterTextChanged(Editable s) {
                                         }
                                     });

                                     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(AdapterView<?> adapterView, View view, int position,long id)
                                         {
                                             String selectedStr = String.valueOf(adapterView.getAdapter().getItem(position));

                                             int selectedindex = -1;
                                             for (int i = 0; i < ToCityArrayList.size(); i++) {
                                                 if (ToCityArrayList.get(i).equals(selectedStr)) {
                                                     selectedindex = i;
                                                 }
                                             }

                                             Log.e("----index----", String.valueOf(selectedindex));


                                             Log.e("selectedtocity------", String.valueOf(ToCityArrayList.get(selectedindex)));
                                             cityDialog.dismiss();

                                             edtToCitySelect.setText(adapterView.getItemAtPosition(position).toString());

                                         }

                                     });

                                     cityDialog.show();

                                     break;
                             }

                             return true;
                         }
                     });


                     // Removes this row from both tracking lists and from the layout. Example:
                     // with tags [0, 1, 2], cancelling the row tagged 1 finds index 1, which
                     // leaves tags [0, 2] and the matching two fields.
                     imgBtnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                Log.e("----id====",String.valueOf(edtToCitySelect.getTag()));
                                // falls back to the first entry when the tag is not found
                                int selindex= 0;
                                for (int i = 0; i < Tagarray.size(); i++) {

                                    Log.e("----Tagarray====",Tagarray.get(i).toString());
                                    Log.e("----addView====",addView.getTag().toString());

                                    // Tags are compared as strings because both the list entry and
                                    // the view tag are boxed Integers.
                                    if (Tagarray.get(i).toString().equals(addView.getTag().toString())) {
                                        Log.e("in if","gfghhghgh");
                                        selindex = i;
                                        break;
                                    }
                                }
                                // Both lists are removed at the same index so they stay aligned.
                                selCityArray.remove(selindex);

                                Tagarray.remove(selindex);
                                containerLayout.removeView(addView);

                                // Prints the remaining destination texts after the removal.
                                for(int j=0;j<selCityArray.size();j++)
                                {
                                    Log.e("--------------",String.valueOf(selCityArray.get(j).getText()));
                                }
                            }
                        });

                        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                     containerLayout.addView(addView,params);
                     containerLayout.invalidate();
                     // The field is recorded only after the row is on screen, and this runs in the
                     // same click as the Tagarray.add above, so the two lists grow together.
                     selCityArray.add(edtToCitySelect);
                 }
                }
        });


        // Each date and time field opens its picker on ACTION_DOWN and consumes the touch for the
        // same reason as the city fields.
        mEditTextToDate.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                int maskedAction = motionEvent.getActionMasked();

                switch (maskedAction)
                {
                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog2();
                        break;
                }

                return true;
            }
        });

        mEditTextDate.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                int maskedAction = motionEvent.getActionMasked();

                switch (maskedAction)
                {
                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog();
                        break;
                }

                return true;
            }
        });

        mEditTextTime.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                int maskedAction = motionEvent.getActionMasked();

                switch (maskedAction)
                {
                    case MotionEvent.ACTION_DOWN:
                        setTime();
                        break;
                }

                return true;
            }
        });


        // Joins the extra destination texts in row order. Example: rows holding Pune and Goa add "
        // - Pune - Goa". toselectedcity_multi is not cleared here, so each click appends to what
        // earlier clicks built.
        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v)
            {
                for(int i=0;i<selCityArray.size();i++)
                {
                    toselectedcity_multi = toselectedcity_multi+" - "+selCityArray.get(i).getText();
                }

                Log.e("toselectedcity_multi",toselectedcity_multi);
            }
        });


        return createView;
    }


    /**
     * Checks the form in a fixed order and shows only the first failure: departure city, start
     * date, time, then lead time. It returns true only when all four pass.
     */
    public boolean isValid() {

        Calendar mCalendar = Calendar.getInstance();

        // Builds the earliest allowed pickup: now plus Constant.PICKUP_HR_BEFORE hours.
        mCalendar.add(Calendar.HOUR_OF_DAY,Constant.PICKUP_HR_BEFORE);

        if(mEditTextFromCity.getText().toString().trim().equalsIgnoreCase(""))
        {
            mUtility.errorDialog("Please select Departure city");
            return false;
        }
        if(mEditTextDate.getText().toString().trim().equalsIgnoreCase(""))
        {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        }
        // The time field is not trimmed here, unlike the two checks above.
        if(mEditTextTime.getText().toString().equalsIgnoreCase(""))
        {
            mUtility.errorDialog("Please select Journey Time");
            return false;
        }
        // Only a pickup strictly before the earliest allowed moment fails, so a pickup exactly at
        // now plus the lead time passes. If no time was picked, calPickupDateTime keeps the time
        // of day from when the fragment was created.
        if(calPickupDateTime.getTimeInMillis() < mCalendar.getTimeInMillis())
        {
            mUtility.errorDialog(getString(R.string.error_pickup_time));
            return false;
        }
        return true;
    }

    /**
     * Opens a 12-hour time picker (is24HourView is false) starting at the current time, and writes
     * the choice into both calPickupDateTime and the time field.
     */
    private void setTime() {

        Calendar mcurrentTime = Calendar.getInstance();



        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Keeps the calendar's year, month and day and replaces only the hour and minute.
                // Seconds and milliseconds stay as they were when the Calendar was created.
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR),calPickupDateTime.get(Calendar.MONTH),calPickupDateTime.get(Calendar.DAY_OF_MONTH),selectedHour,selectedMinute);

                // The displayed text comes from Utility.onTimeSet. calPickupDateTime above is the
                // value isValid compares.
                mEditTextTime.setText(mUtility.onTimeSet(timePicker,selectedHour,selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();



    }




    /**
     * End-date picker. It fills mEditTextToDate, selectedEnddate and mStringEndDate but does not
     * touch calPickupDateTime, so isValid ignores the end date.
     */
    public void openDatePickerDialog2() {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                // DatePicker months start at 0, hence month + 1. Day 5 with month index 2 gives
                // "05-03-" followed by the year.
                mStringEndDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(month + 1) + "-"
                        + getProperTimeFormat(year);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    // Parsing and re-formatting with the same pattern returns the same dd-MM-yyyy
                    // text for the valid values the picker supplies.
                    Date date = sdf.parse(mStringEndDate);
                    selectedEnddate = sdf.format(date);

                    Log.e("-------", selectedEnddate);

                    mEditTextToDate.setText(selectedEnddate);

                    // After the display text is set, the field is rewritten in year-first form,
                    // such as the year followed by "-03-05".
                    mStringEndDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(month + 1) + "-"
                            + getProperTimeFormat(dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        // Minimum is one second before now, so today's date stays selectable and earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();


    }



    /**
     * Shows the activity's progress dialog and fetches departure cities asynchronously. Only on a
     * success reply with a non-null list does it store the list and go on to fetch destinations.
     */
    private void getFromcitylist()
    {
        mActivityDashBoard.pDialog.show();
        Call<VoFromCity> call = mUtility.mServiceAPI.getFromCityList();
        call.enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                // A null body covers an HTTP error reply as well as an empty one, and the error
                // dialog is shown instead.
                if (response.body() == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }

                VoFromCity mVoFromCity  = response.body();

                System.out.println("RAJU... CITY LIST Response : "+new Gson().toJson(mVoFromCity));

                // The success flag is compared ignoring case. Any other value shows the server's
                // message.
                if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {

                    if (mVoFromCity.getFrom_city_list() != null) {

                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
                        // Both fields now point to the same list object. Filtering then swaps
                        // mArrayListFromCityList for a filtered list, and the Main field keeps the
                        // unfiltered rows.
                        mArrayListFromCityList = mArrayListFromCityListMain;
                       // Destinations are requested only after departures arrive, so a failed
                       // first call leaves both lists empty.
                       getToCity();
                    }

                } else {
                    mUtility.errorDialog(mVoFromCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t)
            {
                // On a network failure only the progress dialog is closed. No message is shown and
                // the lists keep their previous contents.
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }


    /**
     * Posts to API.ToCityList through a new Volley queue and rebuilds ToCityArrayList and
     * ToCityidArrayList from the reply's "from_city_list" array, taking c_name and id at matching
     * indexes.
     */
    private void getToCity() {

        StringRequest toCityRequest = new StringRequest(Request.Method.POST,
                API.ToCityList,
                new com.android.volley.Response.Listener<String>() {


                    @Override
                    public void onResponse(String response) {
                        // Dismisses the progress dialog that getFromcitylist showed, since that
                        // call left it to this step.
                        mActivityDashBoard.pDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            String success = jsonObject.getString("success");
                            Log.e("tocity list=======",response);

                            if(success.equals("success")) {
                                // Both lists are cleared only on a success reply, so a repeat call
                                // replaces the entries instead of doubling them. Any other reply
                                // leaves the old entries in place.
                                ToCityArrayList.clear();
                                ToCityidArrayList.clear();

                                int total = jsonObject.getInt("total");

                                // A total of zero skips reading the array and leaves both lists
                                // empty. The loop itself uses the array's real length, not total.
                                if(total!=0) {
                                    JSONArray cityArray = jsonObject.getJSONArray("from_city_list");
                                    Log.e("---lenght---",String.valueOf(cityArray.length()));
                                    for (int i = 0; i < cityArray.length(); i++) {
                                        JSONObject cityJson = cityArray.getJSONObject(i);
                                        ToCityArrayList.add(cityJson.getString("c_name"));
                                        ToCityidArrayList.add(cityJson.getString("id"));
                                    }



                                }

                            }

                        } catch (JSONException e) {
                            Log.e("jsonexception=====",e.toString());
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


        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(toCityRequest);


    }



    /**
     * Makes the activity's main layout visible again when this view is torn down.
     */
    @Override public void onDestroyView()
    {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

    }


    /**
     * Opens the departure dialog: a RecyclerView over the full city list with a search box. Typing
     * runs CustomFilter, and tapping a row stores the city's id in FROM_CTY and its name in the
     * field.
     */
    private void showFromCityAlert(String strMessage)
    {

       cityDialog = new Dialog(getActivity());
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cityDialog.setContentView(R.layout.cityselectalert);

        EditText txtsearch = cityDialog.findViewById(R.id.txtsearch);

        mRecyclerViewFrom = cityDialog.findViewById(R.id.lvcity);
        // A new dialog opens with an empty search box, so it shows every city again.
        mArrayListFromCityList = mArrayListFromCityListMain;
        myGroupsAdapter = new MyGroupsAdapter();


        LinearLayoutManager mLinearLayoutManager  = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
        );

        mRecyclerViewFrom.setLayoutManager(mLinearLayoutManager);

        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        txtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter returns at once and publishes later on the UI thread, so the
                // setAdapter and notify calls below still show the previous rows. publishResults
                // then swaps the list and refreshes again.
                myGroupsAdapter.getFilter().filter(s.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cityDialog.show();

    }

    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<VoFromCityItems> filteredCities = new ArrayList<>();

        //looping through existing elements
        for (VoFromCityItems item : mArrayListFromCityList) {
            //if the existing elements contains the search input
            if (item.getC_name().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filteredCities.add(item);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        myGroupsAdapter.filterList(filteredCities);
    }

    /**
     * Start-date picker. It sets the date part of calPickupDateTime (which isValid checks) and the
     * start-date text, using the same formatting steps as openDatePickerDialog2.
     */
    public void openDatePickerDialog() {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {


                // Sets only year, month and day, so a time picked earlier through setTime is kept.
                calPickupDateTime.set(year, month, dayOfMonth);
                mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(month + 1) + "-"
                        + getProperTimeFormat(year);


                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    Date date = sdf.parse(mStringStartDate);
                    selecteddate = sdf.format(date);

                    Log.e("-------", selecteddate);


                    mEditTextDate.setText(selecteddate);

                    // Rewritten in year-first form after display, so mStringStartDate ends as
                    // yyyy-MM-dd while the field shows dd-MM-yyyy.
                    mStringStartDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(month + 1) + "-"
                            + getProperTimeFormat(dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();


    }

    /**
     * Left-pads numbers below 10 with one zero: 7 gives "07" and 12 gives "12". Years pass through
     * unchanged.
     */
    public String getProperTimeFormat(int n) {
        return n < 10 ? "0" + n : n + "";
    }


    private void setyellocolor(TextView txt)
    {
        txt.setTextColor(Color.parseColor("#fbba00"));
    }

    /**
     * Binds the departure rows. It holds no list of its own: count and rows are read from the
     * fragment's mArrayListFromCityList, which filtering replaces.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable
    {



        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            MyGroupsAdapter.ViewHolder viewHolder = new MyGroupsAdapter.ViewHolder(listItem);


            return viewHolder;
        }

        /**
         * filterList and filteredList do the same thing. Both point the fragment's displayed list
         * at the given list and redraw.
         */
        public void filterList(ArrayList<VoFromCityItems> filteredCities) {
            mArrayListFromCityList = filteredCities;
            notifyDataSetChanged();
        }

        public void filteredList(ArrayList<VoFromCityItems> filteredCities) {
            mArrayListFromCityList = filteredCities;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {

            TextView mTextViewLastActive, mTextViewGroupName, mTextViewCityName;
            ImageView mImageViewGroupImage;

            public ViewHolder(View convertView) {
                super(convertView);
                mTextViewCityName = convertView.findViewById(R.id.lblcityname);
                // Each new ViewHolder replaces the shared mFilter, and getFilter hands out
                // whichever one was built last (or builds one while there are no rows). Each new
                // filter takes its own snapshot of the full city list.
                mFilter = new CustomFilter(myGroupsAdapter);

            }

        }
        /**
         * The click listener reads mArrayListFromCityList at click time, so it picks from
         * whichever list is showing when tapped, matched by the bound position.
         */
        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, final int position)
        {

            if(mArrayListFromCityList.get(position) != null)
            {

                // A null or blank name leaves the row's text as it was.
                if(mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    mViewHolder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }
                mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v)
                    {
                        try {

                            // Stores the id, not the name. The add button relies on FROM_CTY being
                            // non-empty.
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

        /**
         * Counts the fragment's current list, so the row count changes as soon as filtering swaps
         * that list.
         */
        @Override
        public int getItemCount() {
            return mArrayListFromCityList.size();
        }

        /**
         * Returns the shared mFilter. A new filter is built here only when no ViewHolder has
         * created one yet.
         */
        @Override public Filter getFilter()
        {
            if (mFilter == null) mFilter = new CustomFilter(this);
            return mFilter;
        }


    }

    /**
     * Narrows the departure cities by name prefix, ignoring case. It always filters from
     * unfilteredCities, the full list, rather than from the current results, so deleting
     * characters widens the results again.
     */
    public class CustomFilter extends Filter {

        private MyGroupsAdapter mAdapter;
        private CustomFilter(MyGroupsAdapter mAdapter)
        {
            this.mAdapter = mAdapter;
            // unfilteredCities is a fragment field, so each new CustomFilter resets it to whatever
            // mArrayListFromCityListMain points at when the filter is built.
            unfilteredCities = mArrayListFromCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list on every run, so the list the adapter displays is never changed on
            // this worker thread; publishResults hands it to the adapter.
            ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty query returns every city. The pattern is trimmed only in the else branch,
            // so a query of only spaces also returns every city, because every name starts with an
            // empty string.
            if (constraint.length() == 0) {
                filteredList.addAll(unfilteredCities);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final VoFromCityItems city : unfilteredCities) {
                    // Matches at the start of the name only: "pu" keeps "Pune" but not "Kanpur".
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
            // Runs on the UI thread and hands the new list to the adapter, which replaces the
            // displayed list and redraws.
            mAdapter.filteredList((ArrayList<VoFromCityItems>) results.values);
        }
    }
    /**
     * Full departure list that CustomFilter searches. It stays null until the first CustomFilter
     * is constructed.
     */
    private ArrayList<VoFromCityItems> unfilteredCities;

}
