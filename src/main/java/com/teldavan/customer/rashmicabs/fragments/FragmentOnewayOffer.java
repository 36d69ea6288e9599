/*
 * Lets the user pick a departure city, a destination city and a journey date, then opens the
 * one-way offer search-result screen with those choices in a Bundle. Tapping either city field
 * fetches the city list from the service, keeps it as a full list plus a shown list, and opens a
 * dialog. That dialog's RecyclerView adapter reads the shown list straight from the fragment's
 * fields. Typing in the dialog's search box runs a Filter that prefix-matches over dictionaryWords
 * and hands a new list back to the adapter, which replaces the shown list. Tapping a row stores
 * the city id in FROM_CTY or TO_CTY and fills the field, and the destination picker opens only
 * once a departure id is set.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentOnewayOffer extends Fragment {
    /**
     * Root view inflated in onCreateView and returned to the framework; ButterKnife binds the
     * annotated fields below against it.
     */
    public View createView;
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_to_city)
    EditText mEditTextToCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;
    /**
     * Host activity, taken in onCreate; its pDialog, mRelativeLayoutMain and replacesFragment are
     * used by the listeners and network callbacks.
     */
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    /**
     * Departure list that MyGroupsAdapter shows. After a fetch it is the same object as the Main
     * list. Each filter result replaces it with a new list, so the Main list keeps every city.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList;
    ArrayList<VoFromCityItems> mArrayListFromCityListMain;
    /**
     * Same pairing for the destination side, read by MyGroupsAdapter2 and CustomFilter2.
     */
    ArrayList<VoFromCityItems> mArrayListToCityList;
    ArrayList<VoFromCityItems> mArrayListToCityListMain;
    /**
     * One dialog field serves both pickers: each show method overwrites it, and a row click
     * dismisses whichever dialog was created last.
     */
    private Dialog citydialogbuilder;
    MyGroupsAdapter myGroupsAdapter;
    MyGroupsAdapter2 mMyGroupsAdapter2;
    /**
     * Filters made when a dialog is built and made again by every new ViewHolder; the adapters'
     * getFilter returns these fields.
     */
    private Filter mFilter;
    private Filter mFilter2;
    /**
     * Source list for filtering, shared by both filter classes. Each filter constructor points it
     * at its own Main list, so it holds whichever list the most recently constructed filter chose.
     */
    private ArrayList<VoFromCityItems> dictionaryWords;
    private ArrayList<VoFromCityItems> filteredList;
    /**
     * Ids of the chosen cities, empty until a row is tapped; the destination field refuses to open
     * while FROM_CTY is empty.
     */
    private String FROM_CTY = "", TO_CTY = "";
    private RecyclerView mRecyclerViewTo, mRecyclerViewFrom;
    /**
     * Date text set by the picker in dd-MM-yyyy form; mStringStartDate holds the same text before
     * it is parsed.
     */
    private String selecteddate = "";
    private String mStringStartDate = "";

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public FragmentOnewayOffer() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be ActivityDashBoard. The activity and the Utility built
        // from it serve every listener and callback in this fragment.
        mActivityDashBoard = ((ActivityDashBoard) getActivity());
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<VoFromCityItems>();
        mArrayListFromCityListMain = new ArrayList<VoFromCityItems>();
        mArrayListToCityList = new ArrayList<VoFromCityItems>();
        filteredList = new ArrayList<VoFromCityItems>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_oneway_offer_layout, container, false);
        // Binding must run after inflation and before the listeners below touch the bound fields.
        ButterKnife.bind(this, createView);
        // Shows the dashboard's main layout while this screen is up; onDestroyView sets it visible
        // again too.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        // Returning true consumes every touch, so the field's own touch handling never runs and
        // the field acts as a button. Only ACTION_DOWN starts work, so each press fetches the list
        // afresh.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Offline, only an error dialog appears and no request or picker is
                        // started.
                        if (mUtility.haveInternet()) {
                            getFromcitylist();
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        mEditTextToCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // FROM_CTY is set only by tapping a row in the departure dialog, so the
                        // destination list cannot be fetched before that.
                        if (FROM_CTY.equalsIgnoreCase("")) {
                            mUtility.errorDialog("Select From City First!!!");
                        } else {
                            if (mUtility.haveInternet()) {
                                getTocitylist();
                            } else {
                                mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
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
                        // Each press builds and shows a new date picker.
                        openDatePickerDialog();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValid checks only the visible texts; the ids come from the same row taps that
                // filled those texts.
                if (isValid()) {
                    Bundle mBundle = new Bundle();
                    // The Bundle carries both city ids, both visible names and the date text
                    // exactly as shown in the field.
                    mBundle.putString("FROM", "ONEWAY_OFFER");
                    mBundle.putString("FROM_CTY", FROM_CTY);
                    mBundle.putString("TO_CTY", TO_CTY);
                    mBundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                    mBundle.putString("TO_CTY_NAME", mEditTextToCity.getText().toString().trim());
                    mBundle.putString("FROM_DATE", mEditTextDate.getText().toString().trim());

                    mActivityDashBoard.replacesFragment(new FragmentOnewayOfferSearchResult(), true, mBundle, 1);
                }
            }
        });

        return createView;
    }

    /**
     * Checks run in order and stop at the first empty field, so at most one error dialog shows.
     * Whitespace-only text counts as empty because of trim.
     */
    public boolean isValid() {
        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        }

        if (mEditTextToCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select destination city");
            return false;
        }

        if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        }

        return true;
    }

    private void getFromcitylist() {
        // The progress dialog is shown before enqueue and dismissed first in both callbacks, so
        // every outcome hides it.
        mActivityDashBoard.pDialog.show();
        mUtility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP status or an empty reply;
                // both get the generic error.
                if (response.body() == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                VoFromCity mVoFromCity = response.body();
                System.out.println("ALEX... CITY LIST Response : " + new Gson().toJson(mVoFromCity));

                // The status is compared case-insensitively; any other value shows the server's
                // message. A success with a null list just closes the progress dialog.
                if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {
                    if (mVoFromCity.getFrom_city_list() != null) {
                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
                        mArrayListFromCityList = mArrayListFromCityListMain;
                        // The dialog is built only after the lists are set, because the
                        // CustomFilter made inside captures mArrayListFromCityListMain when
                        // constructed.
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

    private void getTocitylist() {
        mActivityDashBoard.pDialog.show();
        // Destination choices come from the same getFromCityList call, so both dialogs offer the
        // same cities.
        mUtility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                VoFromCity mVoFromCity = response.body();
                Log.e("============", new Gson().toJson(mVoFromCity));

                if (mVoFromCity.getSuccess().equalsIgnoreCase("success")) {
                    if (mVoFromCity.getFrom_city_list() != null) {
                        // Stored in the To fields, which MyGroupsAdapter2 and CustomFilter2 read.
                        mArrayListToCityListMain = (ArrayList<VoFromCityItems>) mVoFromCity.getFrom_city_list();
                        mArrayListToCityList = mArrayListToCityListMain;
                        showToCityAlert("");
                    }
                } else {
                    mUtility.errorDialog(mVoFromCity.getMessage());
                }
            }

            @Override
            public void onFailure(Call<VoFromCity> call, Throwable t) {
                mActivityDashBoard.pDialog.dismiss();
                t.printStackTrace();
                mUtility.errorDialog("Something went wrong!!!");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    private void showFromCityAlert(String action) {
        // Builds a titleless dialog with a transparent window background from the cityselectalert
        // layout. It holds a search box and a RecyclerView bound to a fresh MyGroupsAdapter.
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);
        EditText mEditTextSearch = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = citydialogbuilder.findViewById(R.id.lvcity);
        myGroupsAdapter = new MyGroupsAdapter();
        mFilter = new CustomFilter(myGroupsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(layoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs asynchronously. The setAdapter and notify below redraw the
                // current list at once, and publishResults redraws again when the filtered list
                // arrives.
                myGroupsAdapter.getFilter().filter(s.toString());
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
     * Case-insensitive substring match over the shown list, unlike CustomFilter's prefix match
     * over the full list. For example, "ab" keeps "Cab" here. The result goes to filterList.
     */
    private void filter(String text) {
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

    private void showToCityAlert(String action) {
        // Mirrors the departure dialog for the destination. The CustomFilter2 made here points
        // dictionaryWords at the To Main list, and MyGroupsAdapter2's row click fills TO_CTY.
        citydialogbuilder = new Dialog(getActivity());
        citydialogbuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        citydialogbuilder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        citydialogbuilder.setContentView(R.layout.cityselectalert);
        EditText mEditTextSearch = citydialogbuilder.findViewById(R.id.txtsearch);
        mRecyclerViewTo = citydialogbuilder.findViewById(R.id.lvcity);
        mMyGroupsAdapter2 = new MyGroupsAdapter2();
        mFilter2 = new CustomFilter2(mMyGroupsAdapter2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewTo.setLayoutManager(layoutManager);
        mRecyclerViewTo.setAdapter(mMyGroupsAdapter2);

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mMyGroupsAdapter2.getFilter().filter(s.toString());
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
     * The adapter keeps no list of its own: every method reads the fragment field
     * mArrayListFromCityList, so rows change only when that field is replaced and the adapter
     * notified.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {

        public MyGroupsAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(listItem);
        }

        /**
         * filterList takes results from filter(); filteredList below does the same assignment for
         * CustomFilter.publishResults.
         */
        public void filterList(ArrayList<VoFromCityItems> filterdNames) {
            mArrayListFromCityList = filterdNames;
            notifyDataSetChanged();
        }

        public void filteredList(ArrayList<VoFromCityItems> filterdNames) {
            mArrayListFromCityList = filterdNames;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final MyGroupsAdapter.ViewHolder holder, final int position) {
            // A null item gets neither text nor a click listener. A null or empty name leaves the
            // row's text as it was.
            if (mArrayListFromCityList.get(position) != null) {
                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    holder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }

                // The position is captured at bind time, and the click looks that index up in
                // whatever list the field holds at click time. Any exception is only printed, and
                // if it happens before dismiss the dialog stays open.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The id is stored first, then the dialog closes, then the field shows
                            // the name.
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
            // The count follows whichever list the field holds now, so it changes with each filter
            // result.
            return mArrayListFromCityList.size();
        }

        /**
         * mFilter is made with the dialog, and each new row's ViewHolder constructor replaces it.
         */
        @Override
        public Filter getFilter() {
            return mFilter;
        }

        /* inner class to hold a reference to each item of RecyclerView */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName, mTextViewLastActive, mTextViewCityName;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                mTextViewCityName = itemLayoutView.findViewById(R.id.lblcityname);
                mFilter = new CustomFilter(myGroupsAdapter);
            }

        }
    }

    /**
     * Same pattern as MyGroupsAdapter, over mArrayListToCityList and mFilter2.
     */
    public class MyGroupsAdapter2 extends RecyclerView.Adapter<MyGroupsAdapter2.ViewHolder> implements Filterable {

        public MyGroupsAdapter2() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(listItem);
        }

        public void filteredList(ArrayList<VoFromCityItems> filterdNames) {
            // Called from CustomFilter2.publishResults with a new list.
            mArrayListToCityList = filterdNames;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final MyGroupsAdapter2.ViewHolder holder, final int position) {
            if (mArrayListToCityList.get(position) != null) {
                if (mArrayListToCityList.get(position).getC_name() != null && !mArrayListToCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    holder.mTextViewCityName.setText(mArrayListToCityList.get(position).getC_name());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Stores the destination id that is later sent as TO_CTY.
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

        @Override
        public int getItemCount() {
            return mArrayListToCityList.size();
        }

        @Override
        public Filter getFilter() {
            return mFilter2;
        }

        /* inner class to hold a reference to each item of RecyclerView */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewGroupImage;
            TextView mTextViewGroupName, mTextViewLastActive, mTextViewCityName;
            private CustomFilter mFilter;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                mTextViewCityName = itemLayoutView.findViewById(R.id.lblcityname);
                // Each new ViewHolder replaces mFilter2 with a fresh CustomFilter2, which also
                // points dictionaryWords at the To Main list again.
                mFilter2 = new CustomFilter2(mMyGroupsAdapter2);
            }

        }
    }

    /**
     * Departure filter. Android's Filter runs performFiltering on a worker thread and
     * publishResults on the UI thread.
     */
    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;

        private CustomFilter(MyGroupsAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
            // Points the shared source list at the full departure list as it stands at
            // construction time.
            dictionaryWords = mArrayListFromCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Every call builds a new list on the worker thread, and publishResults hands it to the
            // adapter, so the list the adapter shows is never changed under it.
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // The length is checked before trimming. An empty query copies every entry. A query of
            // only spaces trims to "", which every name starts with, so it also keeps all entries.
            if (charSequence.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                // Example: the query " Ab " becomes "ab", which keeps "Abc" and drops "Cab", since
                // matching is by prefix on lowercased names.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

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
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            System.out.println("Count Number 2 " + ((List<VoFromCityItems>) filterResults.values).size());
            // The adapter replaces mArrayListFromCityList with this list and calls
            // notifyDataSetChanged.
            mAdapter.filteredList((ArrayList<VoFromCityItems>) filterResults.values);
        }
    }

    /**
     * Same rules as CustomFilter, over the list captured from mArrayListToCityListMain, feeding
     * MyGroupsAdapter2.
     */
    public class CustomFilter2 extends Filter {
        private MyGroupsAdapter2 mAdapter;

        private CustomFilter2(MyGroupsAdapter2 mAdapter) {
            super();
            this.mAdapter = mAdapter;
            dictionaryWords = mArrayListToCityListMain;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // As in CustomFilter: an empty or all-space query keeps every entry, otherwise it is a
            // lowercased prefix match.
            if (charSequence.length() == 0) {
                filteredList.addAll(dictionaryWords);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();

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
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            System.out.println("Count Number 2 " + ((List<VoFromCityItems>) filterResults.values).size());
            // MyGroupsAdapter2 swaps in this list as mArrayListToCityList and redraws.
            mAdapter.filteredList((ArrayList<VoFromCityItems>) filterResults.values);
        }
    }

    public void openDatePickerDialog() {
        // The picker opens on today's year, month and day.
        Calendar today = Calendar.getInstance();
        final int mYear = today.get(Calendar.YEAR);
        final int mMonth = today.get(Calendar.MONTH);
        final int mDay = today.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker's month is zero-based, hence the +1. Each part is padded to two
                // digits, so day 7 gives "07" and monthOfYear 2 gives "03".
                mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat((monthOfYear + 1)) + "-" + getProperTimeFormat(year);
                // Both formats use the same pattern, so parse-then-format yields the same text.
                // Only a ParseException leaves the field unchanged.
                SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

                try {
                    Date d = input.parse(mStringStartDate);
                    String formatted = output.format(d);
                    selecteddate = formatted;
                    Log.e("-------", formatted);
                    mEditTextDate.setText(selecteddate);

                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        }, mYear, mMonth, mDay);
        // The earliest selectable moment is one second before now, so earlier days are disabled
        // and today stays pickable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Values under 10 get a leading zero: 7 gives "07", while 12 and a four-digit year pass
     * through unchanged.
     */
    public String getProperTimeFormat(int pTime) {
        if (pTime < 10)
            return "0" + pTime;
        else
            return "" + pTime;
    }

    private void setyellocolor(TextView textView) {
        // Color.parseColor reads the hex string as an opaque RGB colour for the text.
        textView.setTextColor(Color.parseColor("#fbba00"));
    }

}
