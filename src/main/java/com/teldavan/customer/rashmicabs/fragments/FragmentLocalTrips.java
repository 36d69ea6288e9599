/*
 * Lets the user choose a departure city, a date, a time and one of three radio options for a local
 * trip, checks them, and opens FragmentLocalTripResults with the values in a Bundle. Pressing the
 * city field fetches the city list from the server and shows it in a dialog whose RecyclerView is
 * narrowed by name prefix through CustomFilter as the user types. The date and time pickers each
 * write part of the shared calPickupDateTime, which isValid checks against a two-hour lead and a
 * 06:00 to 22:00 window. The adapter and filter share the fragment's list fields, so the list must
 * be loaded before the dialog and its filter are built.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoFromCity;
import com.teldavan.customer.rashmicabs.Vo.VoFromCityItems;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLocalTrips extends Fragment {
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    public View createView;
    /**
     * FROM_CTY holds the id of the city tapped in the dialog, while the field shows its name;
     * SELECTED_SUB stays empty until a radio button is checked.
     */
    private String FROM_CTY = "", TO_CTY = "", selecteddate = "", mStringStartDate = "";
    private String SELECTED_SUB = "";
    /**
     * The Main list is the full server response and the other is what the dialog shows. After a
     * load both point to the same list object until a filter run swaps in a new one.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList, mArrayListFromCityListMain;
    MyGroupsAdapter myGroupsAdapter;
    private Dialog citydialogbuilder;
    private Filter mFilter, mFilter2;
    private RecyclerView mRecyclerViewFrom, mRecyclerViewTo;
    /**
     * dictionaryWords is the list CustomFilter searches; its constructor points it at the full
     * list.
     */
    private ArrayList<VoFromCityItems> dictionaryWords, filteredList;
    /**
     * Starts at the moment the fragment is created. The date picker overwrites only year, month
     * and day, and the time picker only hour and minute, so the two can be picked in either order.
     */
    private Calendar calPickupDateTime = Calendar.getInstance();
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextTime;
    @BindView(R.id.radiogrp)
    RadioGroup mRadioGroupList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_localtrips_layout, container, false);
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // Returning true consumes every touch, so the EditText's own touch handling never runs and
        // these fields act as buttons. Each press starts a new request and opens a new dialog.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (mUtility.haveInternet()) {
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
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog();
                }
                return true;
            }
        });
        mEditTextTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        setTime();
                }
                return true;
            }
        });
        mRadioGroupList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Any id not listed leaves SELECTED_SUB unchanged.
                switch (checkedId) {
                    case R.id.checkbox1:
                        SELECTED_SUB = "5";
                        break;
                    case R.id.checkbox2:
                        SELECTED_SUB = "6";


                        break;
                    case R.id.checkbox3:
                        SELECTED_SUB = "7";


                        break;
                }
            }
        });
        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only when every check passes is the results fragment opened. FROM_CTY is the
                // server id of the city and FROM_CTY_NAME is its displayed name.
                if (isValid()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM", "LOCAL");
                    bundle.putString("FROM_CTY", FROM_CTY);
                    bundle.putString("SUB_ID", SELECTED_SUB);
                    bundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                    bundle.putString("FROM_DATE", mEditTextDate.getText().toString().trim());
                    bundle.putString("FROM_TIME", mEditTextTime.getText().toString().trim());

                    mActivityDashBoard.replacesFragment(new FragmentLocalTripResults(), true, bundle, 1);
                }
            }
        });
        return createView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard = ((ActivityDashBoard) getActivity());
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<VoFromCityItems>();
        mArrayListFromCityListMain = new ArrayList<VoFromCityItems>();
        filteredList = new ArrayList<VoFromCityItems>();
    }

    /**
     * Checks run in order and the first failure shows its dialog and returns false. For example,
     * at 10:00 the limit becomes 12:00. A pickup of 11:30 today fails the lead check, and 13:00
     * passes it with hour 13 inside the window. A pickup of 22:00 the next day fails on the hour
     * check, because 22 is not below 22.
     */
    public boolean isValid() {
        Calendar mCurrentTime = Calendar.getInstance();
        mCurrentTime.add(Calendar.HOUR_OF_DAY, 2);
        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        } else if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        } else if (mEditTextTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey Time");
            return false;
        } else if (calPickupDateTime.getTimeInMillis() < mCurrentTime.getTimeInMillis()) {
            mUtility.errorDialog(getString(R.string.error_pickup_time_2hr));
            return false;
        } else if ((calPickupDateTime.get(Calendar.HOUR_OF_DAY) >= 6) && (calPickupDateTime.get(Calendar.HOUR_OF_DAY) < 22)) {
            return true;
        } else {
            mUtility.errorDialog("Booking not allow 10:00 PM to 06.00 AM.");
            return false;
        }
    }

    private void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        // The dialog opens at the current hour and minute in 12-hour mode; the displayed text
        // comes from Utility.onTimeSet.
        mTimePicker = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR),
                        calPickupDateTime.get(Calendar.MONTH),
                        calPickupDateTime.get(Calendar.DAY_OF_MONTH),
                        selectedHour, selectedMinute);
                mEditTextTime.setText(mUtility.onTimeSet(timePicker, selectedHour, selectedMinute));
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    private void getFromcitylist() {
        // The progress dialog is dismissed in both callbacks, which Retrofit delivers on the main
        // thread.
        mActivityDashBoard.pDialog.show();
        Call<VoFromCity> mCall = Utility.mServiceAPI.getFromCityList();
        mCall.enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoFromCity mVoFromCity = response.body();
                System.out.println("RAJU... CITY LIST Response : " + new Gson().toJson(mVoFromCity));
                // An empty body closes the spinner with no message.
                if (mVoFromCity == null) {
                    return;
                }
                if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {
                    if (mVoFromCity.getFrom_city_list() != null) {
                        // Both fields are set before showFromCityAlert because the CustomFilter
                        // built there copies the full-list reference in its constructor.
                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) (mVoFromCity.getFrom_city_list());
                        mArrayListFromCityList = mArrayListFromCityListMain;
                        showFromCityAlert("");

                    }
                } else {
                    mUtility.errorDialog(mVoFromCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    //show alert city selection

    private void showFromCityAlert(String mName) {
        // Builds a new dialog, adapter and filter on every call; the previous dialog object is
        // replaced in citydialogbuilder.
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);

        final EditText mEditText = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = citydialogbuilder.findViewById(R.id.lvcity);
        myGroupsAdapter = new MyGroupsAdapter();
        mFilter = new CustomFilter(myGroupsAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(mLayoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        //for search city
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering runs asynchronously. The adapter is re-set and notified right away
                // with the current list, and the filtered list arrives later through
                // publishResults.
                myGroupsAdapter.getFilter().filter(charSequence.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        citydialogbuilder.show();
    }

    /**
     * Matches the query as a case-insensitive substring anywhere in the name, over the currently
     * shown list rather than the full one, and passes the result to filterList.
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<VoFromCityItems> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (VoFromCityItems s : mArrayListFromCityList) {
            //if the existing elements contains the search input
            if (s.getC_name().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        myGroupsAdapter.filterList(filterdNames);
    }

    public void openDatePickerDialog() {
        // Get Current Date
        final Calendar today = Calendar.getInstance();
        int mYear = today.get(Calendar.YEAR);
        int mMonth = today.get(Calendar.MONTH);
        int mDay = today.get(Calendar.DAY_OF_MONTH);
        // Picking a date keeps the hour and minute already in calPickupDateTime. The month arrives
        // zero-based and is padded after adding one, so day 5 with monthOfYear 2 gives "05-03-"
        // followed by the year.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calPickupDateTime.set(year, monthOfYear, dayOfMonth);
                mStringStartDate = (getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(year));

                // Parsing and re-formatting with the same pattern yields the same text that was
                // built above. A ParseException leaves the field unchanged.
                SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    selecteddate = postFormater.format(postFormater.parse(mStringStartDate));
                    Log.e("-------", selecteddate);
                    mEditTextDate.setText(selecteddate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, mYear, mMonth, mDay);


        // Sets the minimum one second before now, so no day before today can be chosen.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    public String getProperTimeFormat(int date) {
        if (date < 10) {
            return 0 + "" + date;
        } else {
            return date + "";
        }
    }

    /**
     * Reads the fragment's mArrayListFromCityList on every bind and count, so replacing that field
     * changes what is shown once the adapter is notified.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {

        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cityrow, viewGroup, false);
            return new MyGroupsAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyGroupsAdapter.ViewHolder holder, final int position) {

            // Null items are left unbound. A missing or empty name skips only the setText call.
            if (mArrayListFromCityList.get(position) != null) {

                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    holder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }

                // The position captured at bind time indexes the list current when the row is
                // tapped. Any exception from the lookup or dismissal is printed and the tap is
                // ignored.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            FROM_CTY = mArrayListFromCityList.get(position).getId();
                            citydialogbuilder.dismiss();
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

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName, mTextViewLastActive, mTextViewCityName;


            public ViewHolder(View itemView) {
                super(itemView);
                mTextViewCityName = itemView.findViewById(R.id.lblcityname);
                mFilter = new CustomFilter(myGroupsAdapter);

            }
        }


        /*adapter for filter*/
        public void filterList(ArrayList<VoFromCityItems> filterdNames) {
            // Swaps in the given list reference and redraws every row.
            mArrayListFromCityList = filterdNames;
            notifyDataSetChanged();
        }

        /*adapter for filter*/
        public void filteredList(ArrayList<VoFromCityItems> filterdNames) {
            // Replaces the reference without copying. From CustomFilter this is the new list its
            // last run built.
            mArrayListFromCityList = filterdNames;
            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            // Returns the fragment-level mFilter field, not an instance owned by this adapter.
            return mFilter;
        }
    }

    //custom filter
    public class CustomFilter extends Filter
    {
        private MyGroupsAdapter mAdapter;
        private CustomFilter(MyGroupsAdapter mAdapter)
        {
            super();
            this.mAdapter = mAdapter;

           // The full list is captured once here, so each query searches every city even after an
           // earlier query narrowed the shown list.
           dictionaryWords = mArrayListFromCityListMain;

        }
        @Override
        protected FilterResults performFiltering(CharSequence charSequence)
        {
            // Each run builds a new list on the worker thread, so the list the adapter shows is
            // never changed under it; publishResults hands the new list over.
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The emptiness test runs before trimming. A query of only spaces trims to "", which
            // every name starts with, so it also returns every city.
            if (charSequence.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                // Matching is a lowercase prefix test. The query " Ma" becomes "ma" and keeps
                // names beginning with "Ma", but not names that only contain it later.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (VoFromCityItems mDictionary : dictionaryWords) {

                    if (mDictionary.getC_name().toLowerCase().startsWith(filterPattern))
                    {
                        filteredList.add(mDictionary);
                    }
                }
            }
            System.out.println("Count Number " + filteredList.size());
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults)
        {
            System.out.println("Count Number 2 " + ((List<VoFromCityItems>) filterResults.values).size());
            // Runs on the UI thread and hands the new list to the adapter, which redraws.
            this.mAdapter.filteredList((ArrayList<VoFromCityItems>) filterResults.values);
        }
    }
private void setyellocolor(TextView textView){
    textView.setTextColor(Color.parseColor("#fbba00"));
}
}
