/*
 * Shows the help and support screen inside ActivityDashBoard. onCreate keeps the host activity,
 * cast to ActivityDashBoard, and onCreateView inflates fragment_help_support and binds it. Both
 * view creation and view teardown make the activity's mRelativeLayoutMain visible.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;

public class FragmentHelpSupport extends Fragment {

    ActivityDashBoard mActivityDashBoard;
    public View createView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast throws ClassCastException if any other activity hosts this fragment.
        // onCreateView and onDestroyView both use the field, so they depend on onCreate having run
        // first.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_help_support, container, false);
        ButterKnife.bind(this, createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        return createView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }
}
