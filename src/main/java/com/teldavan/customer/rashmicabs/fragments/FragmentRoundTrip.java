/*
 * Lets the user set up a round-trip cab search by choosing departure and destination cities from a
 * server list, a start date, an end date and a pickup time, then hands them to
 * FragmentSearchCabResult. Touching a city field stores "from" or "to" in city_status and fetches
 * the city list. The list opens in a dialog whose adapter and CustomFilter both read and replace
 * the shared mArrayListFromCityList, and tapping a row fills the field named by city_status. The
 * start-date and time pickers both write into calPickupDateTime, which isValid checks against the
 * current time before the search button builds the Bundle. Dates are shown as dd-MM-yyyy but kept
 * as yyyy-MM-dd for the request.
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
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.VoFromCity;
import com.teldavan.customer.rashmicabs.Vo.VoFromCityItems;
import com.teldavan.customer.rashmicabs.helper.Constant;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRoundTrip extends Fragment {


    /**
     * The non-Main lists are what the adapter displays and get swapped for filtered results, while
     * the Main list keeps the full server response that CustomFilter searches. Only the From pair
     * is filled by getFromcitylist, and both the departure and destination dialogs use it.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList, mArrayListFromCityListMain, mArrayListToCityList, mArrayListToCityListMain;

    private RecyclerView mRecyclerViewFrom, mRecyclerViewTo;

    public View createView;
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_to_city)
    EditText mEditTextToCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_edittext_todate)
    EditText mEditTextToDate;

    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextTime;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;

    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    /**
     * FROM_CTY and TO_CTY receive the id of the row tapped in the city dialog and go into the
     * search Bundle alongside TO_STATE.
     */
    private String FROM_CTY = "",TO_CTY="",TO_STATE="";
    private String selecteddate="",selectedEnddate="";
    private Dialog citydialogbuilder;

    private Filter mFilter, mFilter2;
    private ArrayList<VoFromCityItems> dictionaryWords;
    private ArrayList<VoFromCityItems> filteredList;

    /**
     * yyyy-MM-dd forms of the chosen dates, sent as FROM_DATE and TO_DATE; they stay empty until a
     * date is picked.
     */
    private String mStringStartDate="", mStringEndDate="";

    /**
     * Set on ACTION_DOWN of a city field before the list is fetched; a tapped row reads it to
     * decide whether to fill the departure or destination field and id.
     */
    String city_status = "";
    /**
     * Starts as the moment the fragment is created. The start-date picker replaces only year,
     * month and day and the time picker only hour and minute, so the two can be picked in either
     * order without undoing each other.
     */
    Calendar calPickupDateTime = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an ActivityDashBoard, since its pDialog, mRelativeLayoutMain and
        // replacesFragment are used throughout.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<>();
        mArrayListFromCityListMain = new ArrayList<>();
        mArrayListToCityList = new ArrayList<>();
        filteredList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_roundtrip_layout,
                container, false);
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // Every field listener acts only on ACTION_DOWN and returns true, consuming the touch so
        // the EditText's own touch handling does not run and the fields work as pickers rather
        // than text inputs.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int maskedAction = event.getActionMasked();
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        // Without connectivity no request is sent, city_status keeps its previous
                        // value and only the error dialog appears.
                        if (mUtility.haveInternet()) {
                            city_status = "from";
                            getFromcitylist();
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    }
                }
                return true;
            }
        });
        mEditTextToCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int maskedAction = event.getActionMasked();
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        if (mUtility.haveInternet()) {
                            city_status = "to";
                            getFromcitylist();

                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    }
                }
                return true;
            }
        });

        // The start-date field opens the picker that also moves calPickupDateTime.
        mEditTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int maskedAction = event.getActionMasked();
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        openDatePickerDialog();
                        break;
                    }
                }
                return true;
            }
        });

        // The end-date field opens its own picker, which fills only mStringEndDate and the field
        // text.
        mEditTextToDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int maskedAction = event.getActionMasked();
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        openToDatePickerDialog();
                        break;
                    }
                }
                return true;
            }
        });


        mEditTextTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int maskedAction = event.getActionMasked();
                switch (maskedAction) {
                    case MotionEvent.ACTION_DOWN: {
                        setTime();
                        break;
                    }
                }
                return true;
            }
        });

        // The Bundle is built only after isValid passes. City names come from the field text,
        // dates from the yyyy-MM-dd strings, and the time from the field text as formatted by
        // Utility.onTimeSet.
        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("FROM","ROUNDTRIP");
                    mBundle.putString("FROM_CTY", FROM_CTY);
                    mBundle.putString("TO_CTY",TO_CTY);
                    mBundle.putString("TO_STATE",TO_STATE);
                    mBundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                    mBundle.putString("TO_CTY_NAME",mEditTextToCity.getText().toString().trim());
                    mBundle.putString("FROM_DATE",mStringStartDate);
                    mBundle.putString("TO_DATE",mStringEndDate);
                    mBundle.putString("FROM_TIME", mEditTextTime.getText().toString().trim());
                    mActivityDashBoard.replacesFragment(new FragmentSearchCabResult(), true, mBundle, 1);
                }
            }
        });
        return createView;
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a single error
     * dialog for it. Text fields count as empty after trimming, except the time field, which is
     * not trimmed. The last check rejects a pickup earlier than now plus Constant.PICKUP_HR_BEFORE
     * hours. For example, with now at 10:00 and a pickup at 12:00 today, it fails whenever that
     * constant exceeds 2.
     */
    public boolean isValid() {

        // Pickup must be at least six hours from now
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY,Constant.PICKUP_HR_BEFORE);

        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        }else if (mEditTextToCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter destination city");
            return false;
        } else if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        } else if (mEditTextToDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey end date");
            return false;
        } else if (mEditTextTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey Time");
            return false;

        }else if(calPickupDateTime.getTimeInMillis() < calendar.getTimeInMillis()){
            mUtility.errorDialog(getString(R.string.error_pickup_time));
            return false;
        }
        return true;
    }

    /**
     * The picker opens at the current hour and minute in 12-hour mode, since the final false is
     * is24HourView. Choosing a time keeps the date already in calPickupDateTime and replaces only
     * its hour and minute.
     */
    private void setTime(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme,new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR),calPickupDateTime.get(Calendar.MONTH),calPickupDateTime.get(Calendar.DAY_OF_MONTH),hourOfDay,minute);
                mEditTextTime.setText(mUtility.onTimeSet(timePicker, hourOfDay, minute));
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }


    /**
     * Shows the activity's progress dialog and enqueues the request asynchronously, and both
     * callbacks dismiss the dialog first. A null body, which Retrofit returns for a non-2xx
     * response, gets the generic error. A success reply with a null list opens no dialog and shows
     * no message.
     */
    private void getFromcitylist() {
        mActivityDashBoard.pDialog.show();
        Utility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                VoFromCity mVoFromCity = response.body();
                if (mVoFromCity == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }

                Gson mGson = new Gson();
                System.out.println("ALEX... CITY LIST Response : " + mGson.toJson(mVoFromCity));

                // Any value other than "success" shows the server's message.
                if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {
                    if (mVoFromCity.getFrom_city_list() != null) {
                        // Here both fields point to the same list. Later filtering replaces only
                        // mArrayListFromCityList, so the Main list keeps every city for the next
                        // search.
                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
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
                mUtility.errorDialog("Something went wrong!!!");
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a new title-less dialog with a new adapter and CustomFilter on every call. The
     * adapter must be assigned before the filter is built because the filter keeps that adapter
     * and publishes results into it. The filter constructor also reloads dictionaryWords from the
     * current Main list.
     */
    private void showFromCityAlert(String value) {
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);
        EditText searchEditText = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = citydialogbuilder.findViewById(R.id.lvcity);
        myGroupsAdapter = new MyGroupsAdapter();
        mFilter = new CustomFilter(myGroupsAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(mLayoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,int before, int count) {
                // Filtering is asynchronous, so publishResults swaps the list and notifies the
                // adapter later. The setAdapter and notify calls here redraw whatever list is
                // current at this moment.
                myGroupsAdapter.getFilter().filter(s.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
                // When user changed the Text
            }

            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });
        citydialogbuilder.show();
    }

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
     * Reads rows straight from the fragment's mArrayListFromCityList, so replacing that field and
     * notifying is all it takes to change what the dialog shows.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {
        @Override
        public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(view);
        }
        /**
         * filterList and filteredList do the same thing: each replaces the displayed list and
         * refreshes all rows. CustomFilter calls filteredList.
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
        public void onBindViewHolder(MyGroupsAdapter.ViewHolder holder, final int position) {
            // A null entry gets no text and no click listener, and a row whose name is null or
            // empty keeps whatever text its holder already had.
            if (mArrayListFromCityList.get(position) != null) {
                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    holder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }
                // The listener captures the bind-time position and looks that index up in the
                // current list when tapped. It then dismisses the dialog and writes the name into
                // the field that city_status selects. Setting the text does not refetch, because
                // only touch events start a fetch.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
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
            // Follows the current list, so a search with no matches shows an empty dialog.
            return mArrayListFromCityList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder{


            TextView mTextViewCityName,mTextViewLastActive;
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName;
            public ViewHolder(View view) {
                super(view);

                mTextViewCityName = view.findViewById(R.id.lblcityname);
                // mFilter is first made with the dialog, and each new holder replaces it with a
                // filter bound to the current adapter.
                mFilter = new FragmentRoundTrip.CustomFilter(myGroupsAdapter);
            }

        }

        /**
         * Returns the fragment-level mFilter, whichever CustomFilter was created most recently in
         * showFromCityAlert or by a new ViewHolder.
         */
        @Override
        public Filter getFilter() {
            return mFilter;
        }
    }

    MyGroupsAdapter myGroupsAdapter;

    /**
     * The picker opens on today, and its minimum of one second before now keeps today selectable
     * while blocking earlier days. The chosen date updates calPickupDateTime's year, month and
     * day. The dd-MM-yyyy text is built, parsed and formatted back for display, then
     * mStringStartDate is rewritten as yyyy-MM-dd. For example, dayOfMonth 5 with monthOfYear 2,
     * which is zero-based, shows "05-03-" plus the year and stores the year plus "-03-05".
     */
    public void openDatePickerDialog() {
        Calendar today = Calendar.getInstance();
        int mYear = today.get(Calendar.YEAR);
        int mMonth = today.get(Calendar.MONTH);
        int mDay = today.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calPickupDateTime.set(year,monthOfYear,dayOfMonth);
                mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(year);
                final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

                try {

                    Date date = null;

                    date = df.parse(mStringStartDate);
                    selecteddate = df.format(date);

                    Log.e("-------",selecteddate);
                    mEditTextDate.setText(selecteddate);
                    // If parsing throws, the catch skips this line, so mStringStartDate stays in
                    // dd-MM-yyyy form and the field keeps its old text.
                    mStringStartDate = getProperTimeFormat(year)+"-"+ getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(dayOfMonth) ;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Works like openDatePickerDialog but leaves calPickupDateTime alone, so the end date plays no
     * part in the pickup-time check. Its minimum is also the current day.
     */
    public void openToDatePickerDialog() {
        Calendar today = Calendar.getInstance();
        int mYear = today.get(Calendar.YEAR);
        int mMonth = today.get(Calendar.MONTH);
        int mDay = today.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mStringEndDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(year);
                final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

                try {

                    Date date = null;

                    date = df.parse(mStringEndDate);
                    selectedEnddate = df.format(date);

                    Log.e("-------",selectedEnddate);
                    mEditTextToDate.setText(selectedEnddate);
                    mStringEndDate = getProperTimeFormat(year)+"-"+ getProperTimeFormat(monthOfYear + 1) + "-" + getProperTimeFormat(dayOfMonth) ;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * The constructor sets the fragment's dictionaryWords to the Main list as it stands at that
     * moment, and every run searches that list. As with any android.widget.Filter,
     * performFiltering runs on a worker thread and publishResults on the UI thread.
     */
    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;
        private CustomFilter(MyGroupsAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
            dictionaryWords = mArrayListFromCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Every run builds a new list on the worker thread, and publishResults hands it to the
            // adapter, so the list the adapter is binding is never changed under it.
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty constraint returns every city. Otherwise the text is lowercased and
            // trimmed, and only names beginning with it are kept. For example, typing " Ma" gives
            // "ma", which keeps names starting with "Ma" or "MA" but not names that merely contain
            // "ma".
            if (constraint.length() == 0) {
                filteredList.addAll( dictionaryWords );
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final VoFromCityItems mWords : dictionaryWords) {
                    if (mWords.getC_name().toLowerCase().startsWith(filterPattern)){
                        filteredList.add(mWords);
                    }
                }
            }
            System.out.println("Count Number "+filteredList.size());
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            System.out.println("Count Number 2 "+((List<VoFromCityItems>) results.values).size());
            this.mAdapter.filteredList((ArrayList<VoFromCityItems>) results.values);

        }
    }

    /**
     * Zero-pads to two digits for the date strings: 7 gives "07" and 12 gives "12". Years of 10 or
     * more pass through unchanged.
     */
    public String getProperTimeFormat(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }




    private void setyellocolor(TextView textView) {
        textView.setTextColor(Color.parseColor("#fbba00"));
    }


}
