/*
 * Shows one booking's summary: number, a fixed "Pending" status, pickup date and time, and pickup
 * and drop places. It works from strings passed in the fragment's arguments. onCreate reads the
 * arguments into fields. onCreateView inflates, binds, wires the home button and then calls
 * setData to write those fields into the bound views, so the arguments must be set before the
 * fragment is created. The host activity must be ActivityDashBoard, whose main layout this
 * fragment makes visible on both view creation and view destruction.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.helper.Utility;

public class FragmentBookingDetails extends Fragment {
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    public View createView;
    private Utility mUtility;
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.fragment_search_cabs_search_button)
    TextView mTextViewHome;
    @BindView(R.id.drp_text)
    TextView mTextViewdrp_text;
    @BindView(R.id.pkup_text)
    TextView mTextViewpkup_text;
    @BindView(R.id.pick_date)
    TextView mTextViewBookingNO;
    @BindView(R.id.lbl_trv_details2)
    TextView mTextViewPickupDatenTime;
    @BindView(R.id.other_chk)
    TextView mTextViewStatus;
    /**
     * The empty defaults are kept only when there is no arguments bundle. A bundle lacking a key
     * yields null from getString, which prints as "null" in setData.
     */
    private String FROM="",FROM_CTY="",TO_CTY="",FROM_CTY_NAME="",TO_CTY_NAME="";
    private String FROM_DATE="",FROM_TIME="",BOOKING_NO="",PICK_P="",DROP_P="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivityDashBoard=((ActivityDashBoard)getActivity());
        // The Utility instance is created with the dashboard activity but is not used elsewhere in
        // this class.
        mUtility=new Utility(mActivityDashBoard);
        if (getArguments() != null)
        {
            FROM= getArguments().getString("FROM");
            FROM_CTY= getArguments().getString("FROM_CTY");
            TO_CTY= getArguments().getString("TO_CTY");
            FROM_CTY_NAME= getArguments().getString("FROM_CTY_NAME");
            TO_CTY_NAME= getArguments().getString("TO_CTY_NAME");
            FROM_DATE= getArguments().getString("FROM_DATE");
            FROM_TIME= getArguments().getString("FROM_TIME");
            PICK_P= getArguments().getString("PICK_P");
            DROP_P= getArguments().getString("DROP_P");
            BOOKING_NO= getArguments().getString("BOOKING_NO");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        createView=inflater.inflate(R.layout.fragment_booking_details_layout, container, false);
        // Fills the @BindView fields through FragmentBookingDetails_ViewBinding. It has to come
        // before the click listener and setData, which both use bound views.
        ButterKnife.bind(this,createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mTextViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The home button first calls removeAllFragmentFromBack on the activity, then has
                // it show a new FragmentDashBoard through replacesFragment.
                mActivityDashBoard.removeAllFragmentFromBack();
                mActivityDashBoard.replacesFragment(new FragmentDashBoard(), false, null, 1);

            }
        });

        // Runs after binding, because it writes the argument values into the bound views.
        setData();

        return createView;
    }
    /**
     * The status shows "Pending" whatever the arguments hold. Each place line is the point and the
     * city name joined by a comma with no space. For example, PICK_P "Gate 2" and FROM_CTY_NAME
     * "Pune" give "Gate 2,Pune", and with no bundle the line is just ",".
     */
    private void setData()
    {
        mTextViewBookingNO.setText(BOOKING_NO);
        mTextViewStatus.setText("Pending");
        mTextViewPickupDatenTime.setText(FROM_DATE+" "+FROM_TIME);
        mTextViewdrp_text.setText(DROP_P+","+TO_CTY_NAME);
        mTextViewpkup_text.setText(PICK_P+","+FROM_CTY_NAME);
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets the activity's main layout visible again as this fragment's view goes away, the
        // same state onCreateView left it in.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }
}
