/*
 * Fetches the booking list for the id saved in app preferences, keeps only finished bookings, and
 * shows them in a RecyclerView, or shows a no-trip message when none remain. onCreate captures the
 * host ActivityDashBoard and a Utility. onCreateView binds the views, attaches an empty adapter,
 * and starts the request when online. The Retrofit callback parses the body with Gson, attaches
 * each item's invoice detail, and rebuilds mArrayFilteredListMyGroup. The inner adapter reads that
 * list for its count, its row text and its clicks. Tapping a row opens FragmentFullBookingDetails
 * with that booking.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.InvoiceDetail;
import com.teldavan.customer.rashmicabs.Vo.VoBookingList;
import com.teldavan.customer.rashmicabs.Vo.VoBookingListItems;
import com.teldavan.customer.rashmicabs.helper.API;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentComepletedRides extends Fragment {
  /**
   * The host activity. Its pDialog and mRelativeLayoutMain are used directly, so the fragment only
   * works inside ActivityDashBoard.
   */
  ActivityDashBoard mActivityDashBoard;
  private final String TAG = "FragmentComepletedRides";
  public View createView;
  private Utility mUtility;
  private MyGroupsAdapter mMyGroupsAdapter;
  @BindView(R.id.recyclerCabResult)
  RecyclerView mRecyclerViewCabsRes;
  @BindView(R.id.notrip_text)
  TextView mTextViewNoTrip;

  /**
   * The full list from the last successful response. Only the filtered list below reaches the
   * adapter.
   */
  private ArrayList<VoBookingListItems> mArrayListMyGroup = new ArrayList<>();
  /**
   * The list the adapter reads by position. It is replaced on each successful response, and the
   * adapter is then re-attached.
   */
  private ArrayList<VoBookingListItems> mArrayFilteredListMyGroup = new ArrayList<>();

  public FragmentComepletedRides() {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Throws ClassCastException if the fragment is attached to any other activity.
    mActivityDashBoard = ((ActivityDashBoard) getActivity());
    mUtility = new Utility(mActivityDashBoard);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    createView = inflater.inflate(R.layout.fragment_completed_rides_layout, container, false);
    // Fills the @BindView fields from createView through FragmentComepletedRides_ViewBinding. This
    // must run before mRecyclerViewCabsRes is used below.
    ButterKnife.bind(this, createView);
    mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

    // Attached before any data arrives, so it first reports zero items because the filtered list
    // starts empty.
    mMyGroupsAdapter = new MyGroupsAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mRecyclerViewCabsRes.setLayoutManager(layoutManager);
    mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);

    // When offline, only an error dialog is shown: no request is sent and the list stays empty.
    if (mUtility.haveInternet())
      getBookings();
    else
      mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
    return createView;
  }

  /**
   * Shows the progress dialog, posts the "id" parameter taken from the PREFS_ID preference, and
   * handles the reply asynchronously in the callback below.
   */
  private void getBookings() {
    mActivityDashBoard.pDialog.show();
    Map<String, String> params = new HashMap<String, String>();
    params.put("id", mUtility.getAppPrefString("PREFS_ID"));
    Log.e("---id", mUtility.getAppPrefString("PREFS_ID"));

    System.out.println("DEV... LOGIN ReQ : " + params);

    mUtility.getRetrofitClientJson()
        .create(API.class)
        .getBookList(params)
        .enqueue(new Callback<String>() {
          // Retrofit on Android delivers this callback on the main thread, which is why views are
          // changed here directly. The dialog is dismissed first so it closes on every path,
          // including the early return.
          @Override public void onResponse(Call<String> call, Response<String> response) {

            mActivityDashBoard.pDialog.dismiss();
            Log.e("---getBookListRes--->>", String.valueOf(response.body()));
            // An empty body leaves both lists and the screen unchanged.
            if (response == null || response.body() == null) return;

            Gson gson = new Gson();
            VoBookingList result = gson.fromJson(response.body(), VoBookingList.class);
            // The list is processed only when success equals "success", ignoring case, and
            // booking_list is present. Otherwise nothing on screen changes.
            if (result.getSuccess().equalsIgnoreCase("success") && result.getBooking_list() != null) {
              // The cast requires the parsed list to be an ArrayList.
              mArrayListMyGroup = (ArrayList<VoBookingListItems>) result.getBooking_list();
              // A fresh filtered list on each response stops repeated calls from piling up
              // entries.
              mArrayFilteredListMyGroup = new ArrayList<>();

              // Keep only finished bookings: booked/cancelled requests, or cancelled/completed/finished trips
              for (int i = 0; i < mArrayListMyGroup.size(); i++) {
                final VoBookingListItems item = mArrayListMyGroup.get(i);
                try {
                  // Reparses the whole body and reads the invoice_detail string at the same index
                  // i. This relies on Gson's list order matching the JSON array. Any failure here
                  // leaves that item's invoice detail unset and is ignored.
                  item.setInvoiceDetail(gson.fromJson(new JSONObject(response.body()).getJSONArray("booking_list")
                      .getJSONObject(i)
                      .getString("invoice_detail"), InvoiceDetail.class));
                } catch (Exception e) {

                }

                // Example: isrequest "1" with b_status "7" is kept. isrequest "0" with b_status
                // "5" is kept. isrequest "0" with b_status "4" is dropped.
                if (mArrayListMyGroup.get(i).getIsrequest().equals("1")) {
                  if (mArrayListMyGroup.get(i).getB_status().equals("1") || mArrayListMyGroup.get(i).getB_status().equals("7")) {
                    mArrayFilteredListMyGroup.add(item);
                  }
                } else if (mArrayListMyGroup.get(i).getB_status().equalsIgnoreCase("0") || mArrayListMyGroup.get(i).getB_status().equalsIgnoreCase("5") || mArrayListMyGroup.get(i).getB_status().equalsIgnoreCase("6")) {
                  mArrayFilteredListMyGroup.add(item);
                }
              }
              // A non-empty result gets a new adapter and layout manager, and the list replaces
              // the no-trip text. An empty result reverses the two visibilities.
              if (mArrayFilteredListMyGroup != null && mArrayFilteredListMyGroup.size() > 0) {
                mMyGroupsAdapter = new MyGroupsAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                mRecyclerViewCabsRes.setLayoutManager(layoutManager);
                mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
                mMyGroupsAdapter.notifyDataSetChanged();
                mRecyclerViewCabsRes.setVisibility(View.VISIBLE);
                mTextViewNoTrip.setVisibility(View.GONE);
              } else {
                mTextViewNoTrip.setVisibility(View.VISIBLE);
                mRecyclerViewCabsRes.setVisibility(View.GONE);
              }
            }
          }

          // A network failure only logs, so the list keeps whatever it showed before.
          @Override public void onFailure(Call<String> call, Throwable t) {
            mActivityDashBoard.pDialog.dismiss();
            Log.i(TAG, "getBookListError = " + t.toString());
          }
        });
  }

  /**
   * Restores the main layout's visibility when this view is torn down, the same value set in
   * onCreateView.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
  }

  /**
   * Holds no data of its own. Every call reads the enclosing fragment's mArrayFilteredListMyGroup,
   * so replacing that list needs a notify or a new adapter.
   */
  public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder> {

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View listItem = layoutInflater.inflate(R.layout.custom_row_cab_booking_list, parent, false);
      return new ViewHolder(listItem);
    }

    @Override public void onBindViewHolder(ViewHolder holder, final int position) {
      // Null entries skip binding entirely.
      if (mArrayFilteredListMyGroup.get(position) == null) return;
      holder.mTextViewBookingId.setText("BKID: " + mArrayFilteredListMyGroup.get(position).getB_id());
      holder.mTextViewRoute.setText("" + mArrayFilteredListMyGroup.get(position).getB_route());
      holder.mTextViewPKG.setText("Package: " + mArrayFilteredListMyGroup.get(position).getPackage_sub_type());
      holder.mTextViewCABTYPE.setText("CAR: " + mArrayFilteredListMyGroup.get(position).getVehicle_cat());
      holder.mTextViewVEHICLE.setText("(" + mArrayFilteredListMyGroup.get(position).getDescription() + ")");

      String b_status = mArrayFilteredListMyGroup.get(position).getB_status();

      // Maps the pair (isrequest, b_status) to a label and a badge drawable. A code not listed for
      // its branch, such as isrequest "1" with b_status "3", gives an empty label and leaves the
      // background as it was before.
      String status = "";
      if (mArrayFilteredListMyGroup.get(position).getIsrequest().equals("1")) {
        if (b_status.equals("1")) {
          status = "Booked";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_confirm);
        } else if (b_status.equals("2")) {
          status = "Requested";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_requested);
        } else if (b_status.equals("7")) {
          status = "Cancelled";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_cancelled);
        }
      } else {
        if (b_status.equalsIgnoreCase("0")) {
          status = "Cancelled";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_cancelled);
        } else if (b_status.equalsIgnoreCase("1")) {
          status = "Pending";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_pending);
        } else if (b_status.equalsIgnoreCase("2")) {
          status = "Owner Assigned";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_ownerass);
        } else if (b_status.equalsIgnoreCase("3")) {
          status = "Driver Assigned";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_driver_assign);
        } else if (b_status.equalsIgnoreCase("4")) {
          if (mArrayFilteredListMyGroup.get(position).getB_rent_card_id().equalsIgnoreCase("0") || !mArrayFilteredListMyGroup.get(position).getB_status().equalsIgnoreCase("1")) {
            status = "Cab Assigned";
          } else {
            status = "Duty Slip Generated";
          }
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_vehicleass);
        } else if (b_status.equalsIgnoreCase("5")) {
          status = "Complete Trip";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_completed);
        } else if (b_status.equalsIgnoreCase("6")) {
          status = "Trip Finished";
          holder.mTextViewTrip_status.setBackgroundResource(R.drawable.status_completed);
        }
      }

      holder.mTextViewTrip_status.setText(status);

      // Parses date and time joined by a space with the pattern "yyyy-MM-dd HH:mm:ss". If parsing
      // fails, the date views keep their previous text.
      Calendar cal = Calendar.getInstance();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      try {
        cal.setTime(formatter.parse(((mArrayFilteredListMyGroup.get(position).getB_from_date()) + " " + (mArrayFilteredListMyGroup.get(position).getB_from_time()))));
        holder.mTextViewBookmingDate.setText(Utility.getDate(cal) + " " + Utility.getTime(cal));
        // Calendar.MONTH is zero-based and is passed to Utility.getMonthName unchanged.
        holder.mTextViewCAL_MONTH_YEAR.setText(Utility.getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR));
        // Pads single-digit days, so day 7 shows as "07" and day 12 as "12".
        holder.mTextViewCAL_DATE.setText(((cal.get(Calendar.DATE) < 10) ? "0" : "") + cal.get(Calendar.DATE));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        holder.mTextViewCAL_DAY.setText(Utility.getDayName(cal.get(Calendar.DAY_OF_WEEK)));
        holder.mTextViewCAL_TIME.setText(Utility.getTime(cal));
      } catch (ParseException e) {
        e.printStackTrace();
      }

      // Uses the position captured at bind time. The item is passed under "rides".
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          try {
            Bundle b = new Bundle();
            // The booking object itself is placed in the Bundle for the details fragment to read.
            b.putSerializable("rides", mArrayFilteredListMyGroup.get(position));
            mActivityDashBoard.replacesFragment(new FragmentFullBookingDetails(), true, b, 1);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }

    /**
     * Counts only the filtered bookings, not the full response list.
     */
    @Override public int getItemCount() {
      return mArrayFilteredListMyGroup.size();
    }

    /**
     * Finds each row view once at creation so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
      ImageView mImageViewGroupImage;
      TextView mTextViewBookingId;
      TextView mTextViewRoute, mTextViewTrip_status;
      TextView mTextViewPKG, mTextViewCABTYPE, mTextViewVEHICLE;
      TextView mTextViewBookmingDate;
      TextView mTextViewCAL_MONTH_YEAR, mTextViewCAL_TIME, mTextViewCAL_DATE, mTextViewCAL_DAY;

      public ViewHolder(View itemView) {
        super(itemView);
        mTextViewBookingId = itemView.findViewById(R.id.custom_row_cab_serach_fare_details);
        mTextViewRoute = itemView.findViewById(R.id.cab_type1);
        mTextViewTrip_status = itemView.findViewById(R.id.trip_status);
        mTextViewRoute = itemView.findViewById(R.id.cab_type1);
        mTextViewPKG = itemView.findViewById(R.id.cab_dist);
        mTextViewCABTYPE = itemView.findViewById(R.id.dash3);
        mTextViewVEHICLE = itemView.findViewById(R.id.dash2);
        mTextViewBookmingDate = itemView.findViewById(R.id.bookigDate);
        mTextViewCAL_MONTH_YEAR = itemView.findViewById(R.id.calender_month_year);
        mTextViewCAL_TIME = itemView.findViewById(R.id.calender_time);
        mTextViewCAL_DATE = itemView.findViewById(R.id.calender_date);
        mTextViewCAL_DAY = itemView.findViewById(R.id.calender_day);

      }
    }
  }
}
