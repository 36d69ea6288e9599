/*
 * Shows the cab packages found for a one-way offer search or a round-trip search, using search
 * values passed in as fragment arguments. onCreate copies those argument strings into fields.
 * onCreateView binds the views, prints the route and a formatted date, and, when online, starts
 * one of two asynchronous package requests chosen by FROM. Each successful callback replaces the
 * shared package list and installs a fresh adapter, which reads that list and FROM each time a row
 * is bound. Row buttons either open the dialer or open the round-trip confirmation screen for the
 * chosen package.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.teldavan.customer.rashmicabs.Vo.VoPackageDataItems;
import com.teldavan.customer.rashmicabs.Vo.VoPackageResponse;
import com.teldavan.customer.rashmicabs.helper.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by ActivityDashBoard, since onCreate casts the host activity to that type and
 * later uses its progress dialog, main layout and fragment navigation.
 */
public class FragmentOnewayOfferSearchResult extends Fragment
{
	/**
	 * These views are bound by ButterKnife in onCreateView and stay null before that call.
	 */
	@BindView(R.id.recyclerCabResult)RecyclerView mRecyclerViewCabsRes;
	@BindView(R.id.date_n_time)TextView mTextViewDATEnTIME;
	@BindView(R.id.from_ct)TextView mTextViewFromCT;
	@BindView(R.id.to_ct)TextView mTextViewToCT;
	@BindView(R.id.est_hrs)TextView mTextViewHRS;
	@BindView(R.id.est_kms)TextView mTextViewKMS;
	public View createView;
	private final String TAG="FrgOnewayOfferResult";
	/**
	 * Set in onCreate; the request callbacks and row click handlers all go through it.
	 */
	ActivityDashBoard mActivityDashBoard;
	private Utility mUtility;
	private VoPackageResponse voPackageResponse;
	/**
	 * Holds the packages that the adapter reads directly. It starts empty, so the list shows no
	 * rows until a successful response replaces it.
	 */
	private ArrayList<VoPackageDataItems> mArrayListMyGroup=new ArrayList<>();
	private MyGroupsAdapter mMyGroupsAdapter;
	/**
	 * These default to empty text. Whenever arguments are given, FROM must be among them, because
	 * Bundle.getString returns null for a missing key and onCreateView calls equalsIgnoreCase on
	 * FROM.
	 */
	private String FROM_CTY="", TO_CTY="", FROM_TIME="",
			FROM_DATE="", FROM="", TO_CTY_NAME="", FROM_CTY_NAME="", TO_DATE="";

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		mActivityDashBoard=(ActivityDashBoard)getActivity();
		mUtility=new Utility(mActivityDashBoard);
        // With no arguments, every field stays empty, so onCreateView shows no route and sends no
        // request.
        if(getArguments()!=null)
		{
			FROM = getArguments().getString("FROM");
			FROM_CTY = getArguments().getString("FROM_CTY");
			TO_CTY = getArguments().getString("TO_CTY");
			FROM_CTY_NAME = getArguments().getString("FROM_CTY_NAME");
			TO_CTY_NAME = getArguments().getString("TO_CTY_NAME");
			FROM_DATE = getArguments().getString("FROM_DATE");
			FROM_TIME = getArguments().getString("FROM_TIME");
			TO_DATE = getArguments().getString("TO_DATE");
		}
    }

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		createView=inflater.inflate(R.layout.fragment_searcabs_result_layout, container, false);
		ButterKnife.bind(this,createView);
		// Reveals the dashboard's main layout each time this view is created.
		mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
		// An adapter over the still-empty list is installed here, so the RecyclerView has an
		// adapter before any response arrives.
		mMyGroupsAdapter = new MyGroupsAdapter();
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
		mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);

		// Any FROM value other than the two handled ones leaves the screen with only the empty
		// list.
		if (!FROM.equalsIgnoreCase(""))
		{
			if (FROM.equalsIgnoreCase("ONEWAY_OFFER"))
			{
				mTextViewFromCT.setText(FROM_CTY_NAME);
				mTextViewToCT.setText(TO_CTY_NAME);
				// For example, FROM_DATE "05-03-24" parses to 5 March 2024 and prints "on 5th Mar,
				// 2024 (Tue)". The "th" suffix is fixed text, and the output month and day names
				// follow the device locale.
				SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH);
				SimpleDateFormat outFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')'");
				try
				{
					String output = outFormat.format(inFormat.parse(FROM_DATE));
					mTextViewDATEnTIME.setText(output);
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				if (mUtility.haveInternet())
				{
					getONEWAYOFFERCabPackages();
				}
				else
				{
					mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
				}
			}
			else if (FROM.equalsIgnoreCase("ROUNDTRIP"))
			{
				mTextViewFromCT.setText(FROM_CTY_NAME);
				mTextViewToCT.setText(TO_CTY_NAME);
				// Joins date and time before parsing. For example, "05-03-24" and "14:30" become
				// "on 5th Mar, 2024 (Tue) 2:30 PM".
				SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yy HH:mm", Locale.ENGLISH);
				SimpleDateFormat outFormat = new SimpleDateFormat("'on' d'th' MMM, yyyy '('EEE')' h:mm aaa");
				try
				{
					String output = outFormat.format(inFormat.parse(FROM_DATE + " " + FROM_TIME));
					mTextViewDATEnTIME.setText(output);
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
				if (mUtility.haveInternet())
				{
					getRoundtripPackages();
				}
				else
				{
					mUtility.errorDialog(getResources().getString(R.string.no_internet_msg));
				}
			}
		}
		return createView;
	}


	@Override
	public void onDestroyView() {super.onDestroyView();   }

	/**
	 * Shows the activity's progress dialog, sends the origin city, destination id and date, and
	 * handles the answer on Retrofit's callback thread, which is the main thread on Android.
	 */
	private void getONEWAYOFFERCabPackages()
	{
		mActivityDashBoard.pDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("from_city", FROM_CTY);
		params.put("b_to_city_id", TO_CTY);
		params.put("from_date", FROM_DATE);
		System.out.println("DEV... LOGIN ReQ : "+params);
		Call<VoPackageResponse> mVoPackageResponseCall = mUtility.mServiceAPI.getOnewayOFFERPKG(params);
		mVoPackageResponseCall.enqueue(new Callback<VoPackageResponse>()
		{
			@Override
			public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response)
			{
				// The progress dialog is dismissed before any other check, so it closes on every
				// response path.
				mActivityDashBoard.pDialog.dismiss();
				// An answer that lands after the user has left this screen is dropped.
				if (!isAdded()) return;
				if (response.body() != null)
				{
					VoPackageResponse mVoPackageResponse = response.body();
					voPackageResponse = mVoPackageResponse;
					Log.i(TAG, "getOnewayOFFERPKGRes = " + new Gson().toJson(mVoPackageResponse));
					System.out.println("DEV... mVoPackageResponse : "+new Gson().toJson(mVoPackageResponse));
					// Success is judged only by the response's success text, compared without
					// case.
					if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success"))
					{
						// This cast only succeeds if the returned list is an ArrayList.
						mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
						if ((mArrayListMyGroup != null) && (mArrayListMyGroup.size() > 0))
						{
							// Only the first package's time and distance fill the header. An empty
							// time shows the default string resource; otherwise "6" becomes "6
							// Hr", and a distance of "350" becomes "350 KM".
							mTextViewHRS.setText(mArrayListMyGroup.get(0).getTotal_time().equals("") ? getString(R.string.text_default_value) : mArrayListMyGroup.get(0).getTotal_time() + " Hr");
							mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km() + " KM");
							// Rebuilding the adapter and layout manager makes the list read the
							// newly assigned mArrayListMyGroup.
							mMyGroupsAdapter = new MyGroupsAdapter();
							RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
							mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
							mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
							mMyGroupsAdapter.notifyDataSetChanged();
						}
						else
						{
							// No packages: offer to send an inquiry instead, then leave this screen
							AlertDialog.Builder builder = new AlertDialog.Builder(mActivityDashBoard);
							builder.setTitle(mActivityDashBoard.getResources().getString(R.string.app_name));
							builder.setMessage(Html.fromHtml("No Packages Found.<br><b>Do you want to send offer inquiry?</b>"))
									.setCancelable(false)
									.setPositiveButton("Yes", new DialogInterface.OnClickListener()
									{
										public void onClick(DialogInterface dialog, int id)
										{
											dialog.dismiss();
											mActivityDashBoard.replacesFragment(new InquiryFragment(), true, null, 0);
										}
									});
							builder.setNegativeButton("No", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.dismiss();
								}
							});
							builder.create().show();
							// The dialog is built on the activity, so popping this fragment right
							// after showing it leaves the dialog open, and its Yes button
							// navigates through the activity.
							mActivityDashBoard.onBackPressed();
						}
					}
					else
					{
						// When success is not "success", the server's own message is shown.
						mUtility.errorDialog(mVoPackageResponse.getMessage());
					}
				}
				else
				{
					// A response with no body, such as an HTTP error status, gets a generic error
					// dialog.
					mUtility.errorDialog("Something went wrong!!!");
				}
			}

			@Override
			public void onFailure(Call<VoPackageResponse> call, Throwable t)
			{
				// A network failure closes the progress dialog and only logs the error; the user
				// sees no message.
				mActivityDashBoard.pDialog.dismiss();
				t.printStackTrace();
				Log.i(TAG, "getOnewayOFFERPKGError = " + t.toString());
			}
		});
	}


	/**
	 * Same flow as the one-way request, but the destination key is b_to_city, and the return date
	 * and start time are sent as well.
	 */
	private void getRoundtripPackages()
	{
		mActivityDashBoard.pDialog.show();
		Map<String, String> params = new HashMap<>();
		params.put("from_city", FROM_CTY);
		params.put("b_to_city", TO_CTY);
		params.put("from_date", FROM_DATE);
		params.put("to_date", TO_DATE);
		params.put("start_time", FROM_TIME);
		System.out.println("DEV... LOGIN ReQ : "+params);
		Call<VoPackageResponse> mVoPackageResponseCall = mUtility.mServiceAPI.getRoundTripPKG(params);
		mVoPackageResponseCall.enqueue(new Callback<VoPackageResponse>()
		{
			@Override
			public void onResponse(Call<VoPackageResponse> call, Response<VoPackageResponse> response)
			{
				mActivityDashBoard.pDialog.dismiss();
				if (response.body() != null)
				{
					VoPackageResponse mVoPackageResponse = response.body();
					Log.i(TAG, "getRoundTripPKGRes = " + new Gson().toJson(mVoPackageResponse));
					System.out.println("DEV... mVoPackageResponse : "+new Gson().toJson(mVoPackageResponse));
					if (mVoPackageResponse.getSuccess().equalsIgnoreCase("success"))
					{
						mArrayListMyGroup = (ArrayList<VoPackageDataItems>) mVoPackageResponse.getPackage_list();
						if ((mArrayListMyGroup != null) && (mArrayListMyGroup.size() > 0))
						{
							// Here the header labels take the first package's total days and raw
							// distance, with no unit suffix added.
							mTextViewHRS.setText(mArrayListMyGroup.get(0).getTotal_days());
							mTextViewKMS.setText(mArrayListMyGroup.get(0).getTotal_distance_km());
							mMyGroupsAdapter = new MyGroupsAdapter();
							RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
							mRecyclerViewCabsRes.setLayoutManager(mLayoutManager);
							mRecyclerViewCabsRes.setAdapter(mMyGroupsAdapter);
							mMyGroupsAdapter.notifyDataSetChanged();
						}
						else
						{
							// An empty round-trip result shows a plain error dialog and stays on
							// this screen.
							mUtility.errorDialog("No Packages Found");
						}
					}
					else
					{
						mUtility.errorDialog(mVoPackageResponse.getMessage());
					}
				}
				else
				{
					mUtility.errorDialog("Something went wrong!!!");
				}
			}

			@Override
			public void onFailure(Call<VoPackageResponse> call, Throwable t)
			{
				mActivityDashBoard.pDialog.dismiss();
				t.printStackTrace();
				Log.i(TAG, "getRoundTripPKGError = " + t.toString());
			}
		});
	}
	/**
	 * Reads the enclosing fragment's mArrayListMyGroup and FROM on every call, so it always
	 * reflects the list most recently assigned by a callback.
	 */
	public class MyGroupsAdapter extends RecyclerView.Adapter<MyGroupsAdapter.ViewHolder>
	{
		@Override
		public MyGroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
		{
			View mView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_row_cab_search, viewGroup, false);
			return new ViewHolder(mView);
		}

		public class ViewHolder extends RecyclerView.ViewHolder
		{
			/**
			 * Looked up once per inflated row, then reused whenever the row is recycled for
			 * another position.
			 */
			TextView mTextViewCatModel, mTextViewSeats, mTextViewExtKMS, mTextViewExtHRS, mTextViewBasedPrice, txtValidTime, mTextViewBooknow, mTextViewFareDetails;
			ImageView imgProfile;
			public ViewHolder(View view)
			{
				super(view);
				imgProfile = view.findViewById(R.id.imgProfile);
				mTextViewCatModel=view.findViewById(R.id.custom_row_cab_serach_textview_category_vehicle);
				mTextViewSeats=view.findViewById(R.id.custom_row_cab_serach_textview_cab_seats);
				mTextViewExtKMS=view.findViewById(R.id.custom_row_cab_serach_textview_cab_extra_kms);
				mTextViewExtHRS=view.findViewById(R.id.custom_row_cab_serach_textview_extra_hrs);
				mTextViewFareDetails=view.findViewById(R.id.custom_row_cab_serach_fare_details);
				mTextViewBasedPrice=view.findViewById(R.id.custom_row_cab_serach_textview_base_price);
				mTextViewBooknow=view.findViewById(R.id.custom_row_cab_serach_textview_booknow);
				txtValidTime = view.findViewById(R.id.txtValidTime);
			}
		}

		@Override
		public void onBindViewHolder(final MyGroupsAdapter.ViewHolder viewHolder, final int position)
		{
			// A null entry binds nothing, and its row keeps whatever its views already held.
			if(mArrayListMyGroup.get(position)!=null)
			{
				// The category text is set only when both the category name and the vehicle name
				// are non-empty.
				if((mArrayListMyGroup.get(position).getCategory_name()!=null) && (!mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase("")))
				{
					if((mArrayListMyGroup.get(position).getVehicle_name()!=null) && (!mArrayListMyGroup.get(position).getVehicle_name().equalsIgnoreCase("")))
					{
						viewHolder.mTextViewCatModel.setText(mArrayListMyGroup.get(position).getCategory_name());
					}
				}
				// Seats, extra rates and valid time are cleared first, so a recycled row never keeps
				// another package's values.
				viewHolder.mTextViewSeats.setText("");
				viewHolder.mTextViewExtKMS.setText("");
				viewHolder.mTextViewExtHRS.setText("");
				viewHolder.txtValidTime.setVisibility(View.GONE);
				if((mArrayListMyGroup.get(position).getNo_of_seats()!=null) && (!mArrayListMyGroup.get(position).getNo_of_seats().equalsIgnoreCase("")))
				{
					viewHolder.mTextViewSeats.setText("No of seats: "+mArrayListMyGroup.get(position).getNo_of_seats());
				}
				if((mArrayListMyGroup.get(position).getP_extra_km_rate()!=null) && (!mArrayListMyGroup.get(position).getP_extra_km_rate().equalsIgnoreCase("")))
				{
					viewHolder.mTextViewExtKMS.setText("Ext. KM Rate: Rs."+mArrayListMyGroup.get(position).getP_extra_km_rate());
				}
				if((mArrayListMyGroup.get(position).getP_extra_hr_rate()!=null) && (!mArrayListMyGroup.get(position).getP_extra_hr_rate().equalsIgnoreCase("")))
				{
					viewHolder.mTextViewExtHRS.setText("Ext. Hour Rate: Rs."+mArrayListMyGroup.get(position).getP_extra_hr_rate());
				}
				// The base price shows total_estimated_rate, but only when the category name is
				// non-empty.
				if((mArrayListMyGroup.get(position).getCategory_name()!=null) && (!mArrayListMyGroup.get(position).getCategory_name().equalsIgnoreCase("")))
				{
					viewHolder.mTextViewBasedPrice.setText(mArrayListMyGroup.get(position).getTotal_estimated_rate());
				}
				if((mArrayListMyGroup.get(position).getV_profile_pic_path()!=null) && (!mArrayListMyGroup.get(position).getV_profile_pic_path().equals("")))
				{
					// Both memory and HTTP caching are skipped, so each bind downloads the image
					// again; fit() scales it to the ImageView's size.
					Picasso.get()
							.load(mArrayListMyGroup.get(position).getV_profile_pic_path())
							.memoryPolicy(MemoryPolicy.NO_CACHE)
							.networkPolicy(NetworkPolicy.NO_CACHE)
							.fit()
							.into(viewHolder.imgProfile);
				}

				// Both times must be present. Each is parsed as "HH:mm:ss", for example "09:00:00"
				// and "18:30:00", and each is then formatted through Utility.getTime on a
				// Calendar.
				if((mArrayListMyGroup.get(position).getValid_to_time()!=null) && (mArrayListMyGroup.get(position).getValid_from_time()!=null))
				{
					Date dateObj = null;
					Calendar c = Calendar.getInstance();
					SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
					try
					{
						dateObj = df.parse(mArrayListMyGroup.get(position).getValid_from_time());
						c.setTime(dateObj);
						viewHolder.txtValidTime.setVisibility(View.VISIBLE);
						String formattedFrom = Utility.getTime(c);
						Date dateObjTo = df.parse(mArrayListMyGroup.get(position).getValid_to_time());
						c.setTime(dateObjTo);
						String formattedTo = Utility.getTime(c);
						viewHolder.txtValidTime.setText("Valid Time : " + formattedFrom + " to " + formattedTo);
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
				}

				// In one-way offer mode the button reads "Call Now"; in other modes it keeps its
				// layout text.
				if(FROM.equalsIgnoreCase("ONEWAY_OFFER"))
				{
					viewHolder.mTextViewBooknow.setText("Call Now");
				}
				// The listener is replaced on every bind and captures this bind's position, so a
				// click acts on the package currently shown in the row.
				viewHolder.mTextViewBooknow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view)
					{
					    try
						{
							// ACTION_DIAL only opens the dialer with the number filled in; no call
							// is placed, so no call permission is needed.
							if (FROM.equalsIgnoreCase("ONEWAY_OFFER"))
							{
								Intent intent = new Intent(Intent.ACTION_DIAL);
								intent.setData(Uri.parse("tel:+91 0000000000"));
								startActivity(intent);
							}
							else if (FROM.equalsIgnoreCase("ROUNDTRIP"))
							{
								// Passes on this fragment's own argument keys, takes the city
								// names from the labels shown on screen, and adds the selected
								// package as "VO".
								Bundle mBundle = new Bundle();
								mBundle.putString("FROM", "ROUNDTRIP");
								mBundle.putString("FROM_CTY", FROM_CTY);
								mBundle.putString("TO_CTY", TO_CTY);
								mBundle.putString("FROM_CTY_NAME", mTextViewFromCT.getText().toString().trim());
								mBundle.putString("TO_CTY_NAME", mTextViewToCT.getText().toString().trim());
								mBundle.putString("FROM_DATE", FROM_DATE);
								mBundle.putString("FROM_TIME", FROM_TIME);
								mBundle.putString("TO_DATE", TO_DATE);
								mBundle.putSerializable("VO", mArrayListMyGroup.get(position));
								mActivityDashBoard.replacesFragment(new FragementConfirmRoundTripBooking(), true, mBundle, 1);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
				viewHolder.mTextViewFareDetails.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view)
					{
						try
						{
							// The activity shows the fare dialog for this row's package, and FROM
							// tells it which search mode is in use.
							mActivityDashBoard.showFareDialog(mArrayListMyGroup.get(position), FROM);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
			}
		}
		@Override
		public int getItemCount()
		{
			// Returns zero when a response supplied no package list, so an absent list binds no
			// rows.
			return mArrayListMyGroup == null ? 0 : mArrayListMyGroup.size();
		}
	}
}
