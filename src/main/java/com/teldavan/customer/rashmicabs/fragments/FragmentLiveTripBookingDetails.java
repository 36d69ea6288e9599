/*
 * Shows the details of one live trip and lets the rider cancel it while the trip is still only
 * requested. onCreateView fills the bound text views from string values in the argument Bundle. It
 * wires Home to clear the back stack and show FragmentDashBoard, and wires Cancel to a
 * confirmation dialog. Confirming calls deleteLiveTrip, which uses Volley to POST the "id"
 * argument as trip_id to API.deletelivetrip, with the activity's progress dialog shown until a
 * reply or error arrives. A reply whose "success" equals "success" leads to a dialog that returns
 * to the dashboard; every other outcome goes to Utility.errorDialog.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.helper.API;
import com.teldavan.customer.rashmicabs.helper.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLiveTripBookingDetails extends Fragment {

	/**
	 * Each annotated view is filled in by ButterKnife.bind in onCreateView from the id in its
	 * annotation. Note that tvnotes comes from txtNotes.
	 */
	@BindView(R.id.txtTripType)
	TextView txtTripType;
	@BindView(R.id.txtBookingNo)
	TextView txtBookingNo;
	@BindView(R.id.txtPickupDateTime)
	TextView txtPickupDateTime;
	@BindView(R.id.txtDropDateTime)
	TextView txtDropDateTime;
	@BindView(R.id.txtStatus)
	TextView txtStatus;
	@BindView(R.id.txtPickup)
	TextView txtPickup;
	@BindView(R.id.txtDrop)
	TextView txtDrop;
	@BindView(R.id.fragment_search_cabs_home_button)
	TextView mTextViewHome;
	@BindView(R.id.txtCancel)
	TextView txtCancel;
	@BindView(R.id.txtMinimumKm)
	TextView txtMinimumKm;
	@BindView(R.id.txtExtraRatePerKm)
	TextView txtExtraRatePerKm;
	@BindView(R.id.txtExtraRatePerHr)
	TextView txtExtraRatePerHr;
	@BindView(R.id.txtEstimateTotal)
	TextView txtEstimateTotal;
	@BindView(R.id.txtVehicleCategory)
	TextView txtVehicleCategory;
	@BindView(R.id.txtVehicle)
	TextView txtVehicle;
	@BindView(R.id.txtNotes)
	TextView tvnotes;
	/**
	 * Both activity fields are cast from getActivity() in onCreate. deleteLiveTrip shows the
	 * progress dialog through activityDashBoard and dismisses it through mActivityDashBoard, which
	 * works because both point to the same activity.
	 */
	ActivityDashBoard mActivityDashBoard;
	public View createView;
	/**
	 * Built in onCreate and built again in onCreateView. It is used for the internet check before
	 * cancelling and for every error dialog.
	 */
	Utility mUtility;
	private ActivityDashBoard activityDashBoard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityDashBoard = (ActivityDashBoard) getActivity();
		activityDashBoard = (ActivityDashBoard) getActivity();
		mUtility = new Utility(mActivityDashBoard);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		createView = inflater.inflate(R.layout.fragment_livetripbookdetails, container, false);
		ButterKnife.bind(this, createView);
		mActivityDashBoard = (ActivityDashBoard) getActivity();
		mUtility = new Utility(getActivity());
		mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

		mTextViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivityDashBoard.removeAllFragmentFromBack();
				mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);
			}
		});


		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancelBooking runs only when haveInternet returns true; otherwise this listener
				// does nothing more.
				if (mUtility.haveInternet()) {
					cancelBooking();
				}
			}
		});

		// Without arguments, every view keeps its layout text and the Cancel visibility is left as
		// the layout sets it. The numeric fields get a unit added: a "minkm" of "10" shows as "10
		// KM", and an "extrakm" of "12" shows as "₹ 12". A missing key is concatenated as "null".
		if (getArguments() != null) {
			txtBookingNo.setText(getArguments().getString("bookingno"));
			txtTripType.setText(getArguments().getString("triptype"));
			txtPickupDateTime.setText(getArguments().getString("pickupdatetime"));
			txtDropDateTime.setText(getArguments().getString("dropdatetime"));
			txtPickup.setText(getArguments().getString("pickup"));
			txtDrop.setText(getArguments().getString("drop"));
			txtVehicleCategory.setText(getArguments().getString("vehcat"));
			txtMinimumKm.setText(getArguments().getString("minkm") + " KM");
			txtExtraRatePerKm.setText("\u20B9 " + getArguments().getString("extrakm"));
			txtExtraRatePerHr.setText("\u20B9 " + getArguments().getString("extrahr"));
			txtEstimateTotal.setText("\u20B9 " + getArguments().getString("packagerate"));

			// The literal string "null" is shown as NA. The "vehname" key must be present, because
			// equals is called on its value.
			if (getArguments().getString("vehname").equals("null")) {
				txtVehicle.setText("NA");
			}else {
				txtVehicle.setText(getArguments().getString("vehname"));
			}

			// TextUtils.isEmpty treats null and "" alike, so a note that is missing or empty is
			// shown as "-".
			if (TextUtils.isEmpty(getArguments().getString("notes"))){
				tvnotes.setText("-");
			}else {
				tvnotes.setText(getArguments().getString("notes"));
			}

			// Only a "status" of exactly "0" counts as Requested and keeps Cancel visible; any
			// other value shows Accepted and hides Cancel. "status" must be present, since equals
			// is called on it.
			if (getArguments().getString("status").equals("0")) {
				txtStatus.setText("Requested");
				txtCancel.setVisibility(View.VISIBLE);
			} else {
				txtStatus.setText("Accepted");
				txtCancel.setVisibility(View.GONE);
			}
		}

		return createView;

	}

	/**
	 * Reuses the popup_send_complaint layout as a yes-or-no prompt: it retitles the dialog, shows
	 * the cancel-ride text, hides the message box and relabels the send button as Yes. Only Yes
	 * has a listener, so closing the dialog any other way cancels nothing.
	 */
	private void cancelBooking() {
		final Dialog mDialog = new Dialog(mActivityDashBoard);
		mDialog.setContentView(R.layout.popup_send_complaint);
		TextView mTextViewTitle = mDialog.findViewById(R.id.popup_custom_common_dialog_textview_title);
		TextView textViewCancelRide = mDialog.findViewById(R.id.txtCancelRide);
		EditText edtMsg = mDialog.findViewById(R.id.edtMsg);
		TextView btnSend = mDialog.findViewById(R.id.txtSend);

		mTextViewTitle.setText("Cancel Ride?");
		textViewCancelRide.setVisibility(View.VISIBLE);
		edtMsg.setVisibility(View.GONE);
		btnSend.setText("Yes");


		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The prompt is dismissed before the request starts, so it does not stay open
				// behind the progress dialog.
				mDialog.dismiss();
				deleteLiveTrip();

			}
		});


		mDialog.show();
	}

	private void deleteLiveTrip() {
		// Both the success and error listeners dismiss this progress dialog first, so it closes on
		// every outcome.
		activityDashBoard.pDialog.show();
		StringRequest strReq = new StringRequest(Request.Method.POST,
				API.deletelivetrip,
				new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				mActivityDashBoard.pDialog.dismiss();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(response.toString());
					// getString throws JSONException when the key is missing, which ends in the
					// generic error. For example, {"success":"success"} shows the confirmation
					// dialog, while {"success":"fail","message":"X"} shows errorDialog("X").
					String success = jsonObject.getString("success");
					Log.e("success=======", response.toString());
					if (success.equals("success")) {
						// Exceptions raised while building the confirmation dialog, such as
						// getActivity() returning null after the fragment has detached, are only
						// printed.
						try {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setTitle(getActivity().getResources().getString(R.string.app_name));
							builder.setMessage("Trip Deleted Successfully.")
									.setCancelable(false)
									.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int id) {
													dialog.dismiss();
													mActivityDashBoard.removeAllFragmentFromBack();
													mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);
												}
											});
							AlertDialog alertDialog = builder.create();
							// Cancelling is disabled on both the builder and the dialog, so the Ok
							// button is the only way to close it and return to the dashboard.
							alertDialog.setCancelable(false);
							alertDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else mUtility.errorDialog(jsonObject.getString("message"));

				} catch (JSONException e) {
					Log.e("jsonexception=====", e.toString());
					mUtility.errorDialog("Something went wrong!!!");
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("Error: " + error.getMessage());
				mActivityDashBoard.pDialog.dismiss();
				mUtility.errorDialog("Something went wrong!!!");

			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("trip_id", getArguments().getString("id"));
				return params;
			}

		};

		// Adding request to request queue
		strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Each call creates and starts a new request queue. The retry policy set just above gives
		// the first attempt 30 seconds and keeps Volley's default retry count and backoff
		// multiplier.
		Volley.newRequestQueue(getActivity()).add(strReq);
	}
}
