/*
 * Inflates the fare-details layout and binds txtSendInvoice through ButterKnife. In init it takes
 * the host activity and the serialized "rides" booking from the arguments, then registers itself
 * as that view's click listener.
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
import com.teldavan.customer.rashmicabs.Vo.VoBookingListItems;
import com.teldavan.customer.rashmicabs.helper.Utility;

public class FragmentFareDetails extends Fragment implements View.OnClickListener {

    public View createView;
    @BindView(R.id.txtSendInvoice)
    TextView txtSendInvoice;
    private ActivityDashBoard mActivityDashBoard;
    private Utility mUtility;
    private VoBookingListItems voBookingListItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_fare_details, container, false);
        // Binding must come before the setOnClickListener call below, since txtSendInvoice is null
        // until ButterKnife assigns it.
        ButterKnife.bind(this, createView);
        init();
        txtSendInvoice.setOnClickListener(this);
        return createView;
    }

    private void init() {

        mActivityDashBoard = (ActivityDashBoard) getActivity();
        mUtility = new Utility(mActivityDashBoard);
        // Requires arguments holding a VoBookingListItems under "rides"; with no arguments
        // getArguments() returns null and this throws NullPointerException, and a value of another
        // type throws ClassCastException.
        voBookingListItems = (VoBookingListItems) getArguments().getSerializable("rides");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; txtSendInvoice is the only view given this
        // listener.
        switch (view.getId()) {
            case R.id.txtSendInvoice:

                break;
        }
    }
}
