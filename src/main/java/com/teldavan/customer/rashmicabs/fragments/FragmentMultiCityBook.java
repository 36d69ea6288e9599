/*
 * Lets the user build a multi-city cab search from a departure city, a first destination, any
 * number of extra destination rows, a start date, a pickup time and an optional end date, then
 * passes them to FragmentSearchCabResult in a Bundle. Departure cities come from a Retrofit call
 * and are picked in a RecyclerView dialog narrowed by CustomFilter. Destination cities come from a
 * Volley POST and are picked in a ListView dialog whose ArrayAdapter is built over
 * ToCityArrayList. Touch listeners on the EditTexts open these pickers and the date and time
 * dialogs, which write into shared fields such as FROM_CTY, selectedtocityid1, calPickupDateTime
 * and the start and end date strings. Extra destination rows live in three parallel lists that the
 * add, remove and search handlers keep aligned by index, and the search button runs isValid before
 * anything is joined or sent.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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

import java.text.DateFormat;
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

public class FragmentMultiCityBook extends Fragment {
    private final String TAG = FragmentMultiCityBook.class.getSimpleName();
    public View createView;
    ActivityDashBoard mActivityDashBoard;
    Utility mUtility;
    /**
     * The list MyGroupsAdapter shows and binds clicks against; filtering swaps in a new list
     * object rather than changing this one in place.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityList;
    /**
     * Full departure list from the last successful fetch; CustomFilter copies this reference into
     * unfilteredCities so every search starts from all cities.
     */
    ArrayList<VoFromCityItems> mArrayListFromCityListMain;
    MyGroupsAdapter myGroupsAdapter;
    private Dialog cityDialog;
    private ArrayList<VoFromCityItems> filteredList;
    private ArrayList<VoFromCityItems> unfilteredCities;
    /**
     * One filter shared by every MyGroupsAdapter; both the ViewHolder constructor and getFilter
     * assign it.
     */
    private Filter mFilter;
    private Filter mFilter2;
    /**
     * Rebuilt each time a destination dialog opens, always over ToCityArrayList.
     */
    ArrayAdapter<String> ToCityadapter;
    /**
     * Destination names and ids filled by getToCity in parallel: the name at index i belongs to
     * the id at index i.
     */
    List<String> ToCityArrayList = new ArrayList<>();
    List<String> ToCityidArrayList = new ArrayList<>();
    @BindView(R.id.fragment_search_cabs_edittext_from_city)
    EditText mEditTextFromCity;
    @BindView(R.id.fragment_search_cabs_edittext_date)
    EditText mEditTextDate;
    @BindView(R.id.fragment_search_cabs_edittext_time)
    EditText mEditTextTime;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewSearchCabs;
    @BindView(R.id.relativemain)
    RelativeLayout relativemain;

    @BindView(R.id.layout_container)
    LinearLayout containerLayout;
    @BindView(R.id.imgBtnAdd)
    ImageButton imgBtnAdd;
    @BindView(R.id.edtToCity)
    EditText edtToCity;
    @BindView(R.id.fragment_search_cabs_edittext_todate)
    EditText mEditTextToDate;
    @BindView(R.id.llToCity)
    LinearLayout llToCity;
    /**
     * Only ever grows, so each extra destination row gets a tag that no other row in this fragment
     * has had.
     */
    int countadd = 0;
    /**
     * Extra destination rows are kept in three parallel lists: a row's EditText, its tag and its
     * chosen city id share one index, and the add and remove handlers change all three together.
     */
    List<EditText> selCityArray = new ArrayList<>();
    List<Integer> Tagarray = new ArrayList<>();
    List<String> selCityIdArray = new ArrayList<>();
    /**
     * Comma-joined destination names and ids, built by the search handler just before the Bundle
     * is made.
     */
    String toselectedcity_multi = "";
    String toselectedcity_multiid = "";
    /**
     * Id for the first destination field, edtToCity, and the first entry of the joined id string.
     */
    String selectedtocityid1 = "";
    /**
     * Id of the latest pick in any extra row; each row's own id is kept in selCityIdArray.
     */
    String selectedtocityid = "";
    private RecyclerView mRecyclerViewFrom;
    private RecyclerView mRecyclerViewTo;
    /**
     * Holds the departure city id, not its name; the add button treats an empty value as no
     * departure chosen yet.
     */
    private String FROM_CTY = "";
    private String TO_CTY = "";
    /**
     * Pickup moment: openDatePickerDialog sets its day and setTime its hour and minute, each
     * keeping the other's part, so either order works; isValid compares it with the current time.
     */
    private Calendar calPickupDateTime;
    private String selecteddate = "";
    private String selectedEnddate = "";
    /**
     * Start and end dates in yyyy-MM-dd form as they are sent in the Bundle; empty until a date is
     * picked.
     */
    private String mStringStartDate = "";
    private String mStringEndDate = "";
    private String FROM_CITY_ID = "";
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * No method in this class assigns it, so TO_STATE is sent as an empty string.
     */
    private String To_STATE = "";
    private String TO_CTY_ID = "";
    /**
     * Created lazily by getToCity and stopped and cleared in onDestroyView.
     */
    private RequestQueue requestQueue;

    /**
     * Until a date or time is picked, the pickup moment is the time this fragment was constructed.
     */
    public FragmentMultiCityBook() {
        calPickupDateTime = Calendar.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be ActivityDashBoard or this cast throws; the handlers below use its
        // progress dialog, main layout and replacesFragment.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        mArrayListFromCityList = new ArrayList<VoFromCityItems>();
        mArrayListFromCityListMain = new ArrayList<VoFromCityItems>();
        // These replace the lists created at declaration, so each onCreate starts with empty
        // destination data.
        ToCityArrayList = new ArrayList<>();
        ToCityidArrayList = new ArrayList<>();
        filteredList = new ArrayList<VoFromCityItems>();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_multicitybook_layout, container, false);
        /** View Binder **/
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        // Touching the departure field fetches the city list, and the fetch's reply opens the
        // picker; the field is filled only from that picker.
        mEditTextFromCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        // Only ACTION_DOWN acts, so one tap starts one fetch; without a connection
                        // an error dialog shows instead.
                        if (mUtility.haveInternet()) {
                            getFromcitylist();
                        } else {
                            mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:

                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        break;

                    case MotionEvent.ACTION_CANCEL:

                        break;
                }
                // Returning true consumes every event, so the EditText's own touch handling, such
                // as taking focus, does not run.
                return true;
            }
        });

        // Adds one extra destination row, but only after a departure id and a first destination
        // name exist.
        imgBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FROM_CTY is set only by a row click in the departure picker, so text in the
                // departure field alone does not pass this check.
                if (FROM_CTY.equalsIgnoreCase("")) {
                    mUtility.errorDialog("Select From City First!!!");
                } else if (edtToCity.getText().toString().equals("")) {
                    mUtility.errorDialog("Select To City!!!");
                } else {
                    containerLayout.setVisibility(View.VISIBLE);
                    // Inflated with containerLayout as parent only for layout params; addView
                    // further down attaches it.
                    final View addView = LayoutInflater.from(getActivity()).inflate(R.layout.item_multicity, containerLayout, false);

                    final EditText edtToCitySelect = addView.findViewById(R.id.edtToCity);
                    ImageView btnremoveView = addView.findViewById(R.id.imgBtnCancel);

                    Log.e("first", "" + countadd);
                    // The same tag goes on the row view, on its EditText and into Tagarray, so the
                    // remove handler can find this row's index later.
                    edtToCitySelect.setTag(countadd);
                    addView.setTag(countadd);
                    Tagarray.add(countadd);
                    countadd = countadd + 1;
                    Log.e("last", "" + countadd);
                    edtToCitySelect.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent motionEvent) {
                            // This runs on every touch event the field receives, not only
                            // ACTION_DOWN. Each call starts a new request whose response clears
                            // and refills ToCityArrayList and tells the dialog built below.
                            getToCity();
                            int action = motionEvent.getActionMasked();

                            switch (action) {

                                // A fresh dialog is built on each ACTION_DOWN; it shows whatever
                                // ToCityArrayList holds until getToCity's reply clears, refills
                                // and notifies.
                                case MotionEvent.ACTION_DOWN:

                                    cityDialog = new Dialog(getActivity());
                                    cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    cityDialog.setContentView(R.layout.custompopup);

                                    EditText search = cityDialog.findViewById(R.id.edtcity);
                                    ListView cityListView = cityDialog.findViewById(R.id.lststate);
                                    // The adapter is built over ToCityArrayList itself.
                                    // getToCity's clear and refill therefore act on the same list
                                    // this dialog reads, and it notifies the adapter after them.
                                    ToCityadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ToCityArrayList) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getView(position, convertView, parent);
                                            TextView adapterTextView = view.findViewById(android.R.id.text1);

                                            adapterTextView.setTextColor(getActivity().getResources().getColor(R.color.black_text));
                                            adapterTextView.setGravity(Gravity.CENTER);
                                            adapterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                                            adapterTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-SemiBold.ttf"));


                                            return view;
                                        }
                                    };
                                    cityListView.setAdapter(ToCityadapter);
                                    search.setHint("Search City");
                                    search.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            ToCityadapter.getFilter().filter(s);
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }

                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }
                                    });
                                    cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position,
                                                                long id) {
                                            // Maps the clicked name back to its index in the full
                                            // ToCityArrayList, because after filtering the clicked
                                            // position need not match it; if a name appears twice,
                                            // the last match wins. Example: a search showing one
                                            // city at position 0 while it sits at index 4 in the
                                            // full list gives index 4 and the id stored at index
                                            // 4.
                                            int index = -1;
                                            String selectedName = String.valueOf(parent.getAdapter().getItem(position));
                                            for (int i = 0; i < ToCityArrayList.size(); i++) {
                                                if (ToCityArrayList.get(i).equals(selectedName)) {
                                                    index = i;
                                                }
                                            }
                                            Log.e("----index----", String.valueOf(index));

                                            String selectedtocity = String.valueOf(ToCityArrayList.get(index));
                                            selectedtocityid = String.valueOf(ToCityidArrayList.get(index));
                                            // indexOf finds this row's current slot, which shifts
                                            // down when earlier rows are removed, so the id lands
                                            // beside the right EditText.
                                            selCityIdArray.set(selCityArray.indexOf(edtToCitySelect), selectedtocityid);

                                            cityDialog.dismiss();
                                            edtToCitySelect.setText(parent.getItemAtPosition(position).toString());

                                        }
                                    });
                                    // There is no break after show, so control falls into the next
                                    // case, which only breaks.
                                    cityDialog.show();
                                case MotionEvent.ACTION_POINTER_DOWN:
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    break;

                                case MotionEvent.ACTION_UP:

                                    break;

                                case MotionEvent.ACTION_POINTER_UP:

                                    break;

                                case MotionEvent.ACTION_CANCEL:

                                    break;
                            }
                            return true;
                        }

                    });


                    // Removes this row from the layout and from all three parallel lists, at the
                    // index whose tag matches the row's tag.
                    btnremoveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("----id====", String.valueOf(edtToCitySelect.getTag()));
                            int index = 0;
                            for (int i = 0; i < Tagarray.size(); i++) {

                                Log.e("----Tagarray====", Tagarray.get(i).toString());
                                Log.e("----addView====", addView.getTag().toString());

                                // Tags are unique, so the first match is the only one. Example:
                                // rows tagged 0, 1 and 2; removing tag 1 gives index 1 and leaves
                                // Tagarray as [0, 2].
                                if (Tagarray.get(i).toString().equals(addView.getTag().toString())) {
                                    Log.e("in if", "gfghhghgh");
                                    index = i;
                                    break;
                                }
                            }


                            selCityArray.remove(index);
                            selCityIdArray.remove(index);
                            Tagarray.remove(index);

                            for (int i = 0; i < selCityArray.size(); i++) {
                                Log.e("--------------", String.valueOf(selCityArray.get(i).getText()));
                            }

                            containerLayout.removeView(addView);
                            containerLayout.invalidate();

                        }
                    });

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    containerLayout.addView(addView, layoutParams);
                    containerLayout.invalidate();

                    // Appended after the row is attached, at the same index as its tag in
                    // Tagarray; the empty id stays until a city is picked in this row.
                    selCityArray.add(edtToCitySelect);
                    selCityIdArray.add("");
                }
            }
        });

        // The first destination field uses the same picker as the extra rows but stores its id in
        // selectedtocityid1.
        edtToCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // This runs on every touch event the field receives, not only ACTION_DOWN. Each
                // call starts a new request whose response clears and refills ToCityArrayList and
                // tells the dialog built below.
                getToCity();
                int action = motionEvent.getActionMasked();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:

                        cityDialog = new Dialog(getActivity());
                        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cityDialog.setContentView(R.layout.custompopup);

                        EditText search = cityDialog.findViewById(R.id.edtcity);
                        ListView cityListView = cityDialog.findViewById(R.id.lststate);
                        ToCityadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ToCityArrayList) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                TextView adapterTextView = view.findViewById(android.R.id.text1);

                                adapterTextView.setTextColor(getActivity().getResources().getColor(R.color.black_text));
                                adapterTextView.setGravity(Gravity.CENTER);
                                adapterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                                adapterTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-SemiBold.ttf"));


                                return view;
                            }
                        };
                        cityListView.setAdapter(ToCityadapter);
                        search.setHint("Search City");
                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                ToCityadapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }
                        });
                        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // Same name-to-index lookup as in the extra rows, so the stored id
                                // matches the chosen name even after the list was filtered.
                                int index = -1;
                                String selectedName = String.valueOf(parent.getAdapter().getItem(position));
                                for (int i = 0; i < ToCityArrayList.size(); i++) {
                                    if (ToCityArrayList.get(i).equals(selectedName)) {
                                        index = i;
                                    }
                                }
                                Log.e("----index----", String.valueOf(index));
                                Log.e("selectedtocity------", String.valueOf(ToCityArrayList.get(index)));

                                selectedtocityid1 = String.valueOf(ToCityidArrayList.get(index));
                                cityDialog.dismiss();
                                edtToCity.setText(parent.getItemAtPosition(position).toString());
                            }
                        });
                        cityDialog.show();
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:

                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        break;

                    case MotionEvent.ACTION_CANCEL:

                        break;
                }
                return true;
            }
        });

        // Opens the end-date picker; isValid does not check this field, so TO_DATE is sent empty
        // when no end date is picked.
        mEditTextToDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog2();
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:

                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        break;

                    case MotionEvent.ACTION_CANCEL:

                        break;
                }
                return true;
            }
        });
        // Opens the start-date picker, which fills both this field and the day part of
        // calPickupDateTime.
        mEditTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        openDatePickerDialog();
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:

                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        break;

                    case MotionEvent.ACTION_CANCEL:

                        break;
                }
                return true;
            }
        });

        // Opens the time picker, which sets the hour and minute of calPickupDateTime.
        mEditTextTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        setTime();
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:

                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        break;

                    case MotionEvent.ACTION_CANCEL:

                        break;
                }
                return true;
            }
        });

        // Validates first, then joins the first destination with each extra row in row order.
        mTextViewSearchCabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {

                    // Names: the first destination, then each row's text. Example: first
                    // destination Pune and rows Goa and Mysore give "Pune,Goa,Mysore".
                    toselectedcity_multi = edtToCity.getText().toString();
                    for (int i = 0; i < selCityArray.size(); i++) {
                        toselectedcity_multi = toselectedcity_multi + "," + selCityArray.get(i).getText();
                    }
                    Log.e("toselectedcity_multi", toselectedcity_multi);

                    // Ids follow the same order, so a row with no pick adds an empty entry.
                    // Example: first id 5, then rows with id 7 and with no pick, gives "5,7,".
                    toselectedcity_multiid = selectedtocityid1;
                    for (int i = 0; i < selCityIdArray.size(); i++) {

                        toselectedcity_multiid = toselectedcity_multiid + "," + selCityIdArray.get(i);
                        Log.e("---value---", i + " " + selCityIdArray.get(i));
                    }
                    Log.e("toselectedcity_multiid", toselectedcity_multiid);

                    Bundle mBundle = new Bundle();
                    // FROM marks the search type for FragmentSearchCabResult; FROM_CTY and TO_CTY
                    // carry ids, while the _NAME keys carry the visible text.
                    mBundle.putString("FROM", "MULTICITY");
                    mBundle.putString("FROM_CTY", FROM_CTY);
                    mBundle.putString("TO_CTY", toselectedcity_multiid);
                    mBundle.putString("TO_STATE", To_STATE);
                    mBundle.putString("FROM_CTY_NAME", mEditTextFromCity.getText().toString().trim());
                    mBundle.putString("TO_CTY_NAME", toselectedcity_multi);

                    // Dates are sent in yyyy-MM-dd form, while the time is the field's text as
                    // Utility formatted it.
                    mBundle.putString("FROM_DATE", mStringStartDate);
                    mBundle.putString("FROM_TIME", mEditTextTime.getText().toString().trim());
                    mBundle.putString("TO_DATE", mStringEndDate);
                    mActivityDashBoard.replacesFragment(new FragmentSearchCabResult(), true, mBundle, 1);
                }
            }
        });
        return createView;
    }

    /**
     * Checks the fields in order and stops at the first failure, each with its own error dialog:
     * departure name, first destination, start date, time, then the pickup lead time.
     */
    public boolean isValid() {
        Calendar cal = Calendar.getInstance();
        // cal becomes now plus Constant.PICKUP_HR_BEFORE hours, the earliest pickup allowed.
        cal.add(Calendar.HOUR_OF_DAY, Constant.PICKUP_HR_BEFORE);
        if (mEditTextFromCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Departure city");
            return false;
        }

        if (edtToCity.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please enter destination city");
            return false;
        }

        if (mEditTextDate.getText().toString().trim().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey start date");
            return false;
        }


        if (mEditTextTime.getText().toString().equalsIgnoreCase("")) {
            mUtility.errorDialog("Please select Journey Time");
            return false;
        }

        // Fails when the chosen pickup falls before that limit. Example: with a lead of N hours
        // and the clock at 10:00, a pickup today at 10:00 plus N hours or later passes, and
        // anything earlier fails.
        if (calPickupDateTime.getTimeInMillis() < cal.getTimeInMillis()) {
            mUtility.errorDialog(getString(R.string.error_pickup_time));
            return false;
        }
        return true;
    }

    /**
     * The picker opens at the current hour and minute in 12-hour mode, from the last argument
     * false.
     */
    private void setTime() {
        final Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Keeps the year, month and day of calPickupDateTime and sets only the hour and
                // minute; seconds stay as they were.
                calPickupDateTime.set(calPickupDateTime.get(Calendar.YEAR), calPickupDateTime.get(Calendar.MONTH), calPickupDateTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                mEditTextTime.setText(mUtility.onTimeSet(view, hourOfDay, minute));
            }
        }, hour, minute, false).show();

    }

    /**
     * Picks the end date and stores it in two forms: dd-MM-yyyy for the field and yyyy-MM-dd in
     * mStringEndDate.
     */
    public void openDatePickerDialog2() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1. Example: day 5 with monthOfYear
                        // 2 gives "05-03-" followed by the year.
                        mStringEndDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1)
                                + "-" + getProperTimeFormat(year);


                        // Parsing and formatting with the same pattern gives back the same text;
                        // if a ParseException occurs, the field stays unchanged and mStringEndDate
                        // keeps the dd-MM-yyyy form.
                        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                        try {

                            Date date = inputFormat.parse(mStringEndDate);
                            selectedEnddate = outputFormat.format(date);
                            Log.e("-------", selectedEnddate);
                            mEditTextToDate.setText(selectedEnddate);
                            // Rewritten in yyyy-MM-dd order only after the field is set; the same
                            // example becomes the year followed by "-03-05".
                            mStringEndDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(monthOfYear + 1)
                                    + "-" + getProperTimeFormat(dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                }, year, month, day);
        // Days before today are disabled; today stays selectable because the minimum is one second
        // before now.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Fetches the departure cities and opens the picker only after a successful response.
     * An error status or a failed call closes the progress dialog and shows an error.
     */
    private void getFromcitylist() {

        // Shown before the call and dismissed on each callback path below.
        mActivityDashBoard.pDialog.show();
        Utility.mServiceAPI.getFromCityList().enqueue(new Callback<VoFromCity>() {
            @Override
            public void onResponse(Call<VoFromCity> call, Response<VoFromCity> response) {
                // Dismissed first, so the early return for a missing body still closes the
                // progress dialog.
                mActivityDashBoard.pDialog.dismiss();
                if (response.body() == null) {
                    mUtility.errorDialog("Something went wrong!!!");
                    return;
                }
                VoFromCity cityListResponse = response.body();
                System.out.println("ALEX... CITY LIST Response : " + new Gson().toJson(cityListResponse));
                mActivityDashBoard.pDialog.hide();

                if (cityListResponse.getSuccess().equalsIgnoreCase("success")) {
                    // A success reply with a null list opens no picker and shows no error.
                    if (cityListResponse.getFrom_city_list() != null) {

                        // Both fields point at the same list object, so the picker opens showing
                        // every city; CustomFilter later replaces only mArrayListFromCityList.
                        mArrayListFromCityListMain = (ArrayList<VoFromCityItems>) cityListResponse.getFrom_city_list();
                        mArrayListFromCityList = mArrayListFromCityListMain;
                        showFromCityAlert("");
                    }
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

    /**
     * Posts to API.ToCityList through a request subclass that overrides nothing, and refills the
     * destination lists only when the reply reports success; any other reply leaves the previous
     * lists in place.
     */
    private void getToCity() {
        mActivityDashBoard.pDialog.show();
        StringRequest toCityRequest = new StringRequest(Request.Method.POST,
                API.ToCityList,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        mActivityDashBoard.pDialog.dismiss();
                        try {

                            // Creating JSONObject from response String
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("success");
                            Log.e("tocity list=======", response);

                            // Only the exact lowercase text success counts here, while the
                            // departure call compares ignoring case.
                            if (status.equals("success")) {

                                // Both lists are cleared together and filled in the same loop,
                                // keeping names and ids aligned by index.
                                ToCityArrayList.clear();
                                ToCityidArrayList.clear();
                                int total = jsonObject.getInt("total");

                                // A total of 0 leaves both lists empty, so the dialog shows no
                                // cities.
                                if (total != 0) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("from_city_list");
                                    Log.e("---lenght---", String.valueOf(jsonArray.length()));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject cityJson = jsonArray.getJSONObject(i);
                                        ToCityArrayList.add(cityJson.getString("c_name"));
                                        ToCityidArrayList.add(cityJson.getString("id"));
                                    }

                                }
                                // Null until a destination dialog has been opened at least once.
                                if (ToCityadapter != null) ToCityadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the progress dialog was already
                            // dismissed above.
                            Log.e("jsonexception=====", e.toString());
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the progress dialog; no message reaches the user.
                VolleyLog.d("Error: " + error.getMessage());
                mActivityDashBoard.pDialog.dismiss();
            }
        }) {
        };
        // One RequestQueue serves every call until the view is destroyed.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(toCityRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // Stopping and clearing the queue makes getToCity build a new one if the view is created
        // again.
        if (requestQueue != null) requestQueue.stop();
        requestQueue = null;

    }

    /***
     * Shows the dialog in which the user picks the departure city.
     ***/
    private void showFromCityAlert(String errorDetails) {
        // A new Dialog replaces the one held in cityDialog. The row click handler dismisses
        // whichever dialog the field holds at click time.
        cityDialog = new Dialog(getActivity());
        cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show.
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.setContentView(R.layout.cityselectalert);

        EditText search = cityDialog.findViewById(R.id.txtsearch);
        mRecyclerViewFrom = cityDialog.findViewById(R.id.lvcity);
        // A new adapter per dialog; it reads the fragment's mArrayListFromCityList rather than
        // holding its own copy.
        myGroupsAdapter = new MyGroupsAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFrom.setLayoutManager(mLayoutManager);
        mRecyclerViewFrom.setAdapter(myGroupsAdapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter runs asynchronously, so the two calls after it refresh with the
                // current list; the narrowed list arrives afterwards through publishResults, which
                // notifies again.
                myGroupsAdapter.getFilter().filter(s.toString());
                mRecyclerViewFrom.setAdapter(myGroupsAdapter);
                myGroupsAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cityDialog.show();

    }

    /**
     * Substring match ignoring case over mArrayListFromCityList as it stands, so after an earlier
     * filter it searches the narrowed list, unlike CustomFilter, which starts from the full list.
     * Example: "pur" matches both "Kanpur" and "Jaipur".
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
     * Picks the start date, setting the day part of calPickupDateTime and filling mStringStartDate
     * in the same two forms as the end-date picker.
     */
    public void openDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only year, month and day change; the hour and minute from setTime are
                        // kept.
                        calPickupDateTime.set(year, monthOfYear, dayOfMonth);

                        mStringStartDate = getProperTimeFormat(dayOfMonth) + "-" + getProperTimeFormat(monthOfYear + 1)
                                + "-" + getProperTimeFormat(year);


                        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
                        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                        try {

                            Date date = inputFormat.parse(mStringStartDate);
                            selecteddate = outputFormat.format(date);
                            Log.e("-------", selecteddate);
                            mEditTextDate.setText(selecteddate);
                            mStringStartDate = getProperTimeFormat(year) + "-" + getProperTimeFormat(monthOfYear + 1)
                                    + "-" + getProperTimeFormat(dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Pads values below 10 with one leading zero and is used for the day, month and year parts.
     * Example: 7 gives "07" and 12 gives "12".
     */
    public String getProperTimeFormat(int number) {
        String revised;
        if (number < 10) {
            revised = "0" + number;
        } else {
            revised = number + "";
        }
        return revised;
    }

    private void setyellocolor(TextView sub) {
        sub.setTextColor(Color.parseColor("#fbba00"));
    }

    /**
     * Filters departure cities by name prefix, ignoring case, and always searches the full list
     * captured in unfilteredCities.
     */
    public class CustomFilter extends Filter {
        private MyGroupsAdapter mAdapter;

        private CustomFilter(MyGroupsAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
            // unfilteredCities is reset to the full list each time a filter is built.
            unfilteredCities = mArrayListFromCityListMain;

        }

        /**
         * Runs on a background thread; an empty constraint returns every city. Example: "pu"
         * matches "Pune" but not "Kanpur", since only the start of each name is tested.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list on every run, so the list the adapter shows is never changed here.
            ArrayList<VoFromCityItems> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The empty check uses the untrimmed text; a query of spaces trims to an empty
            // pattern, which every name starts with, so all cities match.
            if (constraint.length() == 0) {
                filteredList.addAll(unfilteredCities);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (VoFromCityItems city : unfilteredCities) {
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

        /**
         * Runs on the UI thread and hands the results to the adapter, which swaps its list
         * reference and redraws.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("Count Number 2 " + ((List<VoFromCityItems>) results.values).size());
            this.mAdapter.filteredList((ArrayList<VoFromCityItems>) results.values);
        }
    }

    /**
     * Shows departure cities from the fragment's mArrayListFromCityList; a row click stores that
     * city's id in FROM_CTY, closes the dialog and fills the departure field.
     */
    public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> implements Filterable {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the row which shows one city
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityrow, parent, false);
            return new ViewHolder(view);
        }

        /**
         * filterList and filteredList do the same thing: replace the list reference and redraw
         * every row.
         */
        public void filterList(ArrayList<VoFromCityItems> filteredCities) {
            FragmentMultiCityBook.this.mArrayListFromCityList = filteredCities;
            notifyDataSetChanged();
        }

        public void filteredList(ArrayList<VoFromCityItems> filteredCities) {
            FragmentMultiCityBook.this.mArrayListFromCityList = filteredCities;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // A null item gets no text and no click handler; a null or empty name leaves the row's
            // text as the view already had it.
            if (mArrayListFromCityList.get(position) != null) {
                if (mArrayListFromCityList.get(position).getC_name() != null && !mArrayListFromCityList.get(position).getC_name().equalsIgnoreCase("")) {
                    holder.mTextViewCityName.setText(mArrayListFromCityList.get(position).getC_name());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception here is printed, and the click does nothing more.
                        try {

                            // FROM_CTY gets the id while the departure field gets the name.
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
         * mFilter is assigned in the ViewHolder constructor, or here when no ViewHolder has been
         * created yet (an empty list).
         */
        @Override
        public Filter getFilter() {
            if (mFilter == null) mFilter = new CustomFilter(this);
            return mFilter;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView mTextViewGroupName;
            TextView mTextViewLastActive;
            TextView mTextViewCityName;
            ImageView mImageViewGroupImage;

            public ViewHolder(View itemView) {

                super(itemView);
                mTextViewCityName = itemView.findViewById(R.id.lblcityname);
                // Each new ViewHolder replaces mFilter, and the CustomFilter constructor resets
                // unfilteredCities to the full list; the filter is tied to the fragment's
                // myGroupsAdapter, the adapter built by the latest showFromCityAlert.
                mFilter = new CustomFilter(myGroupsAdapter);
            }
        }
    }
}
