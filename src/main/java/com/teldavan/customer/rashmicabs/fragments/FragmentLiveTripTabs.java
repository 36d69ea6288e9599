/*
 * Builds a two-tab screen: a ViewPager holding a live-trip request page and a trip-history page,
 * with a tappable header for each page. Tapping a header and swiping the pager both go through
 * TabSelector, which takes a 1-based tab number (page position plus one). TabSelector switches
 * which "selected" indicator is visible. The pages are child fragments made by the nested adapter,
 * so they belong to this fragment's lifecycle. The fragment also sends the dashboard's back image
 * to the activity's back handling.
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

public class FragmentLiveTripTabs extends Fragment {

    public View createView;
    ActivityDashBoard mActivityDashBoard;

    @BindView(R.id.fragment_survivor_details_imagevie_tab_insight)
    ImageView mImageViewTabHistory;

    @BindView(R.id.fragment_survivor_details_imagevie_tab_about)
    ImageView mImageViewTabRequest;

    @BindView(R.id.fragment_survivor_details_textview_tab_about)
    TextView mTextViewRequest;

    @BindView(R.id.fragment_survivor_details_textview_tab_insight)
    TextView mTextViewHistory;

    @BindView(R.id.fragment_survivor_details_framelayout_tab_about)
    FrameLayout mFrameLayoutRequest;

    @BindView(R.id.fragment_survivor_details_framelayout_tab_insight)
    FrameLayout mFrameLayoutHistory;

    @BindView(R.id.fragment_survivor_details_imageview_about_selected_tab)
    TextView mTextViewRequestSelected;

    @BindView(R.id.fragment_survivor_details_imageview_insight_selected_tab)
    TextView mTextViewHistorySelected;

    @BindView(R.id.fragment_survivor_details_viewpager_fragment)
    ViewPager mViewPagerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not an ActivityDashBoard.
        mActivityDashBoard = ((ActivityDashBoard) getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        createView = inflater.inflate(R.layout.fragment_livetrip_tabs_layout, container, false);
        // Fills the @BindView fields; they are null until this runs, so none of the listeners
        // below can be set before it.
        ButterKnife.bind(this, createView);

        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);

        // The dashboard's back image now behaves like the system back button while this screen is
        // shown.
        mActivityDashBoard.mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityDashBoard.onBackPressed();
            }
        });
        // A child fragment manager keeps the two pages tied to this fragment rather than to the
        // activity.
        mViewPagerFragment.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager()));
        // The pager starts at position 0, so the header state is set to tab 1 to match it.
        TabSelector(1);

        mViewPagerFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions 0 and 1 map to tab numbers 1 and 2.
                TabSelector(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mFrameLayoutRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabSelector(1);
                // setCurrentItem also fires onPageSelected when the page actually changes, so
                // TabSelector may run a second time with the same number.
                mViewPagerFragment.setCurrentItem(0);
            }
        });

        mFrameLayoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TabSelector(2);
                mViewPagerFragment.setCurrentItem(1);
            }
        });

        return createView;
    }

    /**
     * Only the two indicator TextViews differ between the branches; backgrounds, text colours and
     * icon tints get the same values in both. A number other than 1 or 2 changes nothing. The
     * isAdded check skips all of this when the fragment is not attached, since the colour lookups
     * use the activity.
     */
    public void TabSelector(int selected) {
        if (isAdded()) {
            if (selected == 1) {

                mFrameLayoutRequest.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutHistory.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));

                mTextViewRequestSelected.setVisibility(View.VISIBLE);
                mTextViewRequest.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewHistory.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));

                mImageViewTabRequest.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabHistory.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));

                mTextViewHistorySelected.setVisibility(View.GONE);

            } else if (selected == 2) {

                mFrameLayoutRequest.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutHistory.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));

                mTextViewRequestSelected.setVisibility(View.GONE);
                mTextViewHistorySelected.setVisibility(View.VISIBLE);

                mImageViewTabHistory.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabRequest.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));

                mTextViewHistory.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewRequest.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Shows the dashboard's main layout again when this screen's views are torn down.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }


    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

        public ViewPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment requestfragment = new FragmentRequestLiveTrip();
            Fragment historyfragment = new FragmentLiveTripHistory();

            switch (position) {
                case 0:
                    return requestfragment;

                case 1:
                    return historyfragment;

                default:
                    return requestfragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem: position 0 is the request page and position 1 is
            // the history page.
            return 2;
        }
    }
}
