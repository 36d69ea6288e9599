/*
 * Shows a two-page swipeable screen, round trip on the first page and multi-city booking on the
 * second, under a pair of clickable tab headers whose selection marker follows the visible page. A
 * header click calls TabSelector with a 1-based tab number and then moves the pager to the
 * matching 0-based page. A swipe arrives through onPageSelected, which adds one before calling
 * TabSelector. The hosting ActivityDashBoard is captured in onCreate and later used to show its
 * main layout, to send its back icon to onBackPressed and to resolve colours. TabSelector needs
 * the ButterKnife fields bound in onCreateView.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.R;

public class FragmentRoundTripTabs extends Fragment {
    /**
     * Set in onCreate by casting getActivity(), so attaching this fragment to any other activity
     * type throws ClassCastException there.
     */
    ActivityDashBoard mActivityDashBoard;

    @BindView(R.id.fragment_survivor_details_imagevie_tab_insight)
    ImageView mImageViewTabMultiCity;
    @BindView(R.id.fragment_survivor_details_imagevie_tab_about)
    ImageView mImageViewTabRoundTrip;
    @BindView(R.id.fragment_survivor_details_textview_tab_about)
    TextView mTextViewRoundTrip;
    @BindView(R.id.fragment_survivor_details_textview_tab_insight)
    TextView mTextViewMultiCity;
    @BindView(R.id.fragment_survivor_details_framelayout_tab_about)
    FrameLayout mFrameLayoutRoundTrip;
    @BindView(R.id.fragment_survivor_details_framelayout_tab_insight)
    FrameLayout mFrameLayoutMultiCity;
    /**
     * Both selected-tab markers are TextViews, and TabSelector only toggles their visibility;
     * marker visibility is the only thing that differs between its two tab states.
     */
    @BindView(R.id.fragment_survivor_details_imageview_about_selected_tab)
    TextView mTextViewRoundTripSelected;
    @BindView(R.id.fragment_survivor_details_imageview_insight_selected_tab)
    TextView mTextViewMultiCitySelected;
    @BindView(R.id.fragment_survivor_details_viewpager_fragment)
    ViewPager mViewPagerFragment;
    public View createView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here so that onCreateView, TabSelector and onDestroyView can reach the
        // activity's views and context.
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_roundtrip_tabs_layout, container, false);
        // Must run before any bound field below is touched; until then every @BindView field is
        // null.
        ButterKnife.bind(this, createView);
        // Shows the activity's main layout while this screen is on; onDestroyView sets the same
        // visibility.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        mActivityDashBoard.mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityDashBoard.onBackPressed();
            }
        });

        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        mViewPagerFragment.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager()));
        // Styles tab 1 at start so the header matches pager page 0, the page shown first.
        TabSelector(1);

        mViewPagerFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pager positions are 0-based and TabSelector is 1-based, so swiping to page 1
                // calls TabSelector(2).
                TabSelector(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFrameLayoutRoundTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelector(1);
                // setCurrentItem also fires onPageSelected when the page changes, so TabSelector
                // may run twice with the same value; it only sets view state, so the repeat is
                // harmless.
                mViewPagerFragment.setCurrentItem(0);

            }
        });

        mFrameLayoutMultiCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelector(2);
                mViewPagerFragment.setCurrentItem(1);
            }
        });


        return createView;
    }

    /**
     * Applies the header style for tab 1 (round trip) or tab 2 (multi city); any other number
     * changes nothing. Each branch sets the same backgrounds, text colours and icon tints on both
     * headers and differs only in which selected marker is visible.
     */
    public void TabSelector(int position) {

        // Skips styling while the fragment is not attached, so the colour lookups against the
        // activity are not made then.
        if (isAdded()) {

            if (position == 1) {
                mFrameLayoutRoundTrip.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutMultiCity.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));

                mTextViewRoundTripSelected.setVisibility(View.VISIBLE);

                mTextViewRoundTrip.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewMultiCity.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));

                mImageViewTabRoundTrip.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabMultiCity.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));

                mTextViewMultiCitySelected.setVisibility(View.GONE);
            } else if (position == 2) {
                mFrameLayoutRoundTrip.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutMultiCity.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));

                mTextViewRoundTripSelected.setVisibility(View.GONE);
                mTextViewMultiCitySelected.setVisibility(View.VISIBLE);

                mImageViewTabMultiCity.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabRoundTrip.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));

                mTextViewMultiCity.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewRoundTrip.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the activity's main layout visible once this screen's view is gone.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

    /**
     * Supplies the two pages in header order: position 0 round trip, position 1 multi city.
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Both page fragments are built on every call, but only one is returned.
            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // for that position yet.
            FragmentRoundTrip fragmentRoundTrip = new FragmentRoundTrip();
            FragmentMultiCityBook fragmentMultiCity = new FragmentMultiCityBook();

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fragmentRoundTrip;
                    break;
                case 1:
                    fragment = fragmentMultiCity;
                    break;
                // Any position other than 0 or 1 falls back to the round trip page, though
                // getCount keeps the pager within 0 and 1.
                default:
                    fragment = fragmentRoundTrip;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, one per tab header; adding a page would also need a new case in getItem
            // and a header branch in TabSelector.
            return 2;
        }
    }
}
