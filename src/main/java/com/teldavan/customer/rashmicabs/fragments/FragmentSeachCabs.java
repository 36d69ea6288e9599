/*
 * Collects a one-way cab search: the from-city and to-city are picked from server-fetched lists
 * shown in a searchable dialog, and the date and time come from platform pickers. Touching the
 * from field fetches the from-city list, and touching the to field needs a chosen from-city id and
 * sends it to fetch destinations. The chosen ids FROM_CTY and TO_CTY and the shared
 * calPickupDateTime carry state between these steps: the date picker sets its day, the time picker
 * its hour and minute. The search button validates all of this and hands the values in a Bundle to
 * the result fragment.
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
import com.teldavan.customer.rashmicabs.Vo.VoToCity;
import com.teldavan.customer.rashmicabs.helper.Constant;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the hosting ActivityDashBoard for its progress dialog, its main layout and fragment
 * replacement.
 */
public class FragmentSeachCabs extends Fragment {

    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it.
     */
    public View createView;
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_to_city)
    EditText mEditTextToCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextTime;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;
    /**
     * List the from-city dialog currently shows; filtering replaces it with a new list, while the
     * Main field below keeps the full server list.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList;
    ArrayList<VoFromCityItems> mArrayListFromCityListMain;
    MyGroupsAdapter myGroupsAdapter;
    MyGroupsAdapter2 mMyGroupsAdapter2;
    /**
     * Source list both filters search; each filter constructor points it at its own full list, so
     * the filter built last decides which cities are searched.
     */
    private ArrayList<VoFromCityItems> dictionaryWords;
    private Filter mFilter;
    private Filter mFilter2;
    private ArrayList<VoFromCityItems> filteredList;
    ArrayList<VoFromCityItems> mArrayListToCityList;
    ArrayList<VoFromCityItems> mArrayListToCityListMain;
    private Dialog citydialogbuilder;
    Utility mUtility;
    private RecyclerView mRecyclerViewFrom;
    private RecyclerView mRecyclerViewTo;

    /**
     * Server id of the chosen from-city; empty means none chosen yet, which blocks the to-city
     * field, and it is sent as the from_city request parameter.
     */
    private String FROM_CTY = "";
    private String TO_CTY = "";

    private String selecteddate = "";
    private String mStringStartDate = "";

    /**
     * Single pickup moment filled in two steps: the date picker sets year, month and day, and the
     * time picker sets hour and minute. Calendar.set with three fields leaves hour and minute
     * alone, so the pickers may be used in either order.
     */
    private Calendar calPickupDateTime = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity to be an ActivityDashBoard; any other host throws
        // ClassCastException here.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<>();
        mArrayListFromCityListMain = new ArrayList<>();
        mArrayListToCityList = new ArrayList<>();
        filteredList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_searchcabs_layout, container, false);
        // Fills the @BindView fields; it must run before the listeners below touch those fields.
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // The listener returns true for every event, so the field never takes focus or typing;
        // only ACTION_DOWN triggers a fetch, giving one request per touch rather than one per move
        // event.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mUtility.haveInternet()) {
                        getFromcitylist();
                    } else {
                        mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                    }
                }
                return true;
            }
        });
        mEditTextToCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // An empty FROM_CTY means no from-city was picked, and the to-city list cannot
                    // be requested without it.
                    if (FROM_CTY.equalsIgnoreCase("")) {
                        mUtility.errorDialog("Select From City First!!!");
                    } else {
                        if (mUtility.haveInternet()) {
                            getTocitylist();
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                    }
                }
                return true;
            }
        });
        mEditTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    openDatePickerDialog();
                }
                return true;
            }
        });
        mEditTextTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setTime();
                }
                return true;
            }
        });

        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent to the next screen unless every check in isValid passes.
                if (isValid()) {
                    // launch next Screen with some data
                    Bundle mBundle = new Bundle();
                    mBundle.putString("FROM", "ONEWAY");
                    mBundle.putString("FROM_CTY", FROM_CTY);
                    mBundle.putString("TO_CTY", TO_CTY);
                    // City names are read back from the text fields, while the ids come from the
                    // fields set when a dialog row is clicked.
                    mBundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                    mBundle.putString("TO_CTY_NAME", mEditTextToCity.getText().toString().trim());
                    mBundle.putString("FROM_DATE", mEditTextDate.getText().toString().trim());
                    mBundle.putString("FROM_TIME", mEditTextTime.getText().toString().trim());
                    mActivityDashBoard.replacesFragment(new FragmentSearchCabResult(), true, mBundle, 1);
                }
            }
        });
        return createView;
    }

    /**
     * Checks run in order and the first failure shows its own message and returns false, so only
     * one error appears per tap.
     */
    public boolean isValid() {
        // pickup must be at least six hours from now
        Calendar calendarCurrentTime = Calendar.getInstance();
        // Threshold is now plus Constant.PICKUP_HR_BEFORE hours; a pickup earlier than that
        // threshold fails the last check.
        calendarCurrentTime.add(Calendar.HOUR_OF_DAY, Constant.PICKUP_HR_BEFORE);
        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        } else if (mEditTextToCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select destination city");
            return false;
        } else if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        } else if (mEditTextTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey Time");
            return false;
        } else if (calPickupDateTime.getTimeInMillis() < calendarCurrentTime.getTimeInMillis()) {
            mUtility.errorDialog(getString(R.string.error_pickup_time));
            return false;
        }

        return true;
    }


    /**
     * Opens a 12-hour time picker preset to the current time; the chosen hour and minute are
     * merged into calPickupDateTime, keeping its year, month and day, and the field text is
     * formatted by Utility.
     */
    private void setTime() {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR),
                        calPickupDateTime.get(Calendar.MONTH),
                        calPickupDateTime.get(Calendar.DAY_OF_MONTH),
                        hourOfDay, minute);


                mEditTextTime.setText(mUtility.onTimeSet(view, hourOfDay, minute));
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    /**
     * Shows the progress dialog, fetches the from-city list asynchronously, and on a "success"
     * status (any letter case) stores it and opens the selection dialog. Every callback path
     * dismisses the progress dialog first; a failed call shows no message and a null list opens no
     * dialog.
     */
    private void getFromcitylist() {
        mActivityDashBoard.pDialog.show();
        Call<VoFromCity> mMainListCall;
        mMainListCall = Utility.mServiceAPI.getFromCityList();

        mMainListCall.enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() != null) {
                    VoFromCity mVoFromCity = response.body();
                    System.out.println("DEV... CITY LIST Response : " + new Gson().toJson(mVoFromCity));
                    if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {
                        if (mVoFromCity.getFrom_city_list() != null) {
                            // The cast needs the returned list to be an ArrayList at runtime.
                            mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
                            // Both fields now refer to one list object, so until a filter
                            // publishes a new list the shown list and the full list are the same.
                            mArrayListFromCityList = mArrayListFromCityListMain;
                            showFromCityAlert("");
                        }
                    } else {
                        mUtility.errorDialog(mVoFromCity.getMessage());
                    }
                } else {
                    mUtility.errorDialog("Something went wrong!!!");
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as the from-city fetch, but posts the chosen from-city id as from_city; the
     * destinations arrive in the response's from-city list field.
     */
    private void getTocitylist() {
        mActivityDashBoard.pDialog.show();
        Call<VoToCity> mMainListCall;
        Map<String, String> params = new HashMap<>();
        params.put("from_city", FROM_CTY);
        System.out.println("DEV... LOGIN ReQ : " + params);
        mMainListCall = Utility.mServiceAPI.getToCityList(params);
        mMainListCall.enqueue(new Callback<VoToCity>() {
            @Override
            public void onResponse(Call<VoToCity> call, Response<VoToCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() != null) {
                    VoToCity mVoToCity = response.body();
                    System.out.println("DEV... CITY LIST Response : " + new Gson().toJson(mVoToCity));
                    if (mVoToCity.getSuccess().equalsIgnoreCase("success")) {
                        if (mVoToCity.getFrom_city_list() != null) {
                            mArrayListToCityListMain = (ArrayList<VoFromCityItems>) mVoToCity.getFrom_city_list();
                            mArrayListToCityList = mArrayListToCityListMain;
                            showToCityAlert("");
                        }
                    } else {
                        mUtility.errorDialog(mVoToCity.getMessage());
                    }
                } else {
                    mUtility.errorDialog("Something went wrong!!!");
                }
            }

            @Override
            public void onFailure(Call<VoToCity> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Keeps the dashboard's main layout visible when this view is torn down, as onCreateView also
     * does.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh dialog, adapter and filter on each call, so a new search always starts from
     * the full from-city list held in the Main field.
     */
    private void showFromCityAlert(String type) {
        citydialogbuilder = new Dialog(getActivity());
        // requestWindowFeature must be called before setContentView or the platform throws.
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);

        EditText mEditTextSearch = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = citydialogbuilder.findViewById(R.id.lvcity);

        myGroupsAdapter = new MyGroupsAdapter();
        // Building the filter also points dictionaryWords at the full from-city list, so searches
        // here run over the from cities.
        mFilter = new CustomFilter(myGroupsAdapter);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(layoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs asynchronously; the list swap and its own refresh happen later in
                // publishResults, so this refresh shows the list as it stands before the new
                // results arrive.
                myGroupsAdapter.getFilter().filter(s.toString());
                // setting modified adapter to recyclerview
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);

                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        citydialogbuilder.show();
    }

    /**
     * Keeps from-city rows whose name contains the text anywhere, ignoring case, and hands them to
     * filterList. Unlike CustomFilter it matches substrings of the currently shown list: "pur"
     * matches "Jaipur" here but not in the prefix filter.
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
     * Mirror of showFromCityAlert for destinations; building CustomFilter2 points dictionaryWords
     * at the full to-city list.
     */
    private void showToCityAlert(String type) {
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);

        EditText mEditTextSearch = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewTo = citydialogbuilder.findViewById(R.id.lvcity);

        mMyGroupsAdapter2 = new MyGroupsAdapter2();
        mFilter2 = new CustomFilter2(mMyGroupsAdapter2);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerViewTo.setLayoutManager(layoutManager);
        mRecyclerViewTo.setAdapter(mMyGroupsAdapter2);
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mMyGroupsAdapter2.getFilter().filter(s.toString());
                // setting modified adapter to recyclerview
                mRecyclerViewTo.setAdapter(mMyGroupsAdapter2);

                mMyGroupsAdapter2.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        citydialogbuilder.show();
    }

    /**
     * Row adapter for the to-city dialog; it reads the fragment field mArrayListToCityList
     * directly, so swapping that field changes what getItemCount and onBindViewHolder see.
     */
    public class MyGroupsAdapter2 extends RecyclerView.Adapter<MyGroupsAdapter2.ViewHolder> implements Filterable {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName;
            TextView mTextViewLastActive;
            TextView mTextViewCityName;
            private CustomFilter mFilter;

            public ViewHolder(View itemView) {
                super(itemView);
                mTextViewCityName = itemView.findViewById(R.id.lblcityname);

                // As with the from-city adapter, each row replaces the filter made with the dialog
                // and resets dictionaryWords to the full to-city list.
                mFilter2 = new CustomFilter2(mMyGroupsAdapter2);
            }
        }

        /**
         * A null entry binds nothing and gets no click listener, and a null or empty name leaves
         * the row's existing text unchanged.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            if (mArrayListToCityList.get(position) != null) {

                if ((mArrayListToCityList.get(position).getC_name() != null) && (!mArrayListToCityList.get(position).getC_name().equalsIgnoreCase(""))) {
                    holder.mTextViewCityName.setText(mArrayListToCityList.get(position).getC_name());
                }

                // handling clicks on the city
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The id is stored before the dialog closes; any exception while
                            // selecting is printed and the field keeps its old text.
                            TO_CTY = mArrayListToCityList.get(position).getId();
                            citydialogbuilder.dismiss();
                            mEditTextToCity.setText(mArrayListToCityList.get(position).getC_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }

        /**
         * Replaces the shown list with the filter output, not a copy, and redraws every row.
         */
        public void filteredList(ArrayList<VoFromCityItems> filteredNames) {
            mArrayListToCityList = filteredNames;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mArrayListToCityList.size();
        }

        @Override
        public Filter getFilter() {
            return mFilter2;
        }
    }

    /**
     * Case-insensitive prefix filter over dictionaryWords whose results go to the to-city adapter.
     */
    public class CustomFilter2 extends Filter {
        private MyGroupsAdapter2 mAdapter;

        private CustomFilter2(MyGroupsAdapter2 adapter) {
            super();
            this.mAdapter = adapter;
            dictionaryWords = mArrayListToCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each run builds a new list on the worker thread, so the list the adapter is showing
            // is never changed under it; publishResults hands the new list over.
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty query restores every city in dictionaryWords.
            if (constraint.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                // The query is lowercased and trimmed while names are only lowercased, so " Pu"
                // becomes "pu" and matches "Pune" and "Puri" but not "Jaipur".
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final VoFromCityItems mWords : dictionaryWords) {
                    if (mWords.getC_name().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(mWords);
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
     * Same prefix filter as CustomFilter2, publishing to the from-city adapter.
     */
    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;

        private CustomFilter(MyGroupsAdapter adapter) {
            super();
            this.mAdapter = adapter;
            // Points the shared search source at the full from-city list, which later filter runs
            // read.
            dictionaryWords = mArrayListFromCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list on every keystroke, as in CustomFilter2.
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // An empty query copies back the full list, so clearing the search box shows every
            // city again.
            if (constraint.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final VoFromCityItems mWords : dictionaryWords) {
                    if (mWords.getC_name().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(mWords);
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
     * Row adapter for the from-city dialog, reading the fragment field mArrayListFromCityList
     * directly.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        /**
         * Same swap as filteredList below; filter() uses this one and CustomFilter the other.
         */
        public void filterList(ArrayList<VoFromCityItems> filteredList) {
            mArrayListFromCityList = filteredList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName;
            TextView mTextViewLastActive;
            TextView mTextViewCityName;

            public ViewHolder(View itemView) {
                super(itemView);
                mTextViewCityName = itemView.findViewById(R.id.lblcityname);
                // The dialog creates the filter, so getFilter has one even for an empty list. Each
                // new row replaces it and points the shared dictionaryWords back at the full
                // from-city list.
                FragmentSeachCabs.this.mFilter = new CustomFilter(myGroupsAdapter);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // A null entry binds nothing and gets no click listener; a null or empty name leaves
            // the row text unchanged.
            if (mArrayListFromCityList.get(position) != null) {

                if ((mArrayListFromCityList.get(position).getC_name() != null) && (!mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase(""))) {
                    holder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }

                // handling clicks on the city
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        try {
                            // The id is stored first because the to-city field refuses to open
                            // while FROM_CTY is empty. A different from-city clears the to-city,
                            // whose list depended on the old one.
                            if (!FROM_CTY.equals(mArrayListFromCityList.get(position).getId())) {
                                TO_CTY = "";
                                mEditTextToCity.setText("");
                            }
                            FROM_CTY = mArrayListFromCityList.get(position).getId();
                            // The dialog is closed before the name is written, so a later
                            // exception still leaves it dismissed.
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
            // Counts the currently shown list, which after filtering is the filter output rather
            // than the full list.
            return mArrayListFromCityList.size();
        }

        public void filteredList(ArrayList<VoFromCityItems> filteredNames) {
            mArrayListFromCityList = filteredNames;
            notifyDataSetChanged();
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }
    }

    /**
     * Opens a date picker on today that cannot go earlier; the chosen day is written into
     * calPickupDateTime, keeping any hour and minute already picked, and shown as dd-MM-yyyy.
     */
    public void openDatePickerDialog() {
        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int dayOfMonth = calender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calPickupDateTime.set(year, monthOfYear, dayOfMonth);

                // monthOfYear is zero-based, hence the +1: day 5 and month index 2 give "05-03-"
                // followed by the year.
                mStringStartDate = getProperTimeFormat(dayOfMonth)
                        + "-" + getProperTimeFormat(monthOfYear + 1)
                        + "-" + getProperTimeFormat(year);

                SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                try {

                    // Parsing and reformatting with the same pattern returns the same text for a
                    // well-formed string; on ParseException the field keeps its old text.
                    String format = spf.format(spf.parse(mStringStartDate));

                    selecteddate = format;
                    Log.e("-------", selecteddate);
                    mEditTextDate.setText(selecteddate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, year, month, dayOfMonth);

        // The minimum is set one second back so the current day stays selectable.
        mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePickerDialog.show();
    }

    /**
     * Left-pads values below 10 with one zero: 7 gives "07", 12 stays "12", and a four-digit year
     * is unchanged.
     */
    public String getProperTimeFormat(int val) {
        String betterDate = "";
        if (val < 10) {
            betterDate = "0" + val;
        } else {
            betterDate = "" + val;
        }
        return betterDate;
    }

    /**
     * Parses the hex string with Color.parseColor and applies it as the text color.
     */
    private void setyellocolor(TextView mTextView) {
        String setcolor = "#fbba00";
        mTextView.setTextColor(Color.parseColor(setcolor));
    }
}
