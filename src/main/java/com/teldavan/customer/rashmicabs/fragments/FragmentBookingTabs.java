/*
 * Builds a two-tab bookings screen: a ViewPager of child fragments with upcoming rides at page 0
 * and completed rides at page 1, plus two tappable tab headers. TabSelector takes a 1-based tab
 * number and updates the header indicators. Swipes reach it through onPageSelected as position+1,
 * and header taps call it directly and then move the pager. onCreateView also points the
 * activity's shared back image at onBackPressed. The host must be ActivityDashBoard, whose main
 * layout is made visible on view creation and destruction.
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

public class FragmentBookingTabs extends Fragment
{
    /**
     * Root of the inflated tab layout.
     */
    public View createView;
    /**
     * Set in onCreate. The cast fails with ClassCastException under any other activity.
     */
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.fragment_survivor_details_textview_tab_about)
    TextView mTextViewUpcoming;
    @BindView(R.id.fragment_survivor_details_textview_tab_insight)
    TextView mTextViewCompleted;
    /**
     * Although bound from an id naming an image view, this is used as a TextView. TabSelector
     * shows or hides it as the completed-tab indicator.
     */
    @BindView(R.id.fragment_survivor_details_imageview_insight_selected_tab)
    TextView mTextViewCompletedSelected;
    @BindView(R.id.fragment_survivor_details_imageview_about_selected_tab)
    TextView mTextViewUpcomingSelected;
    @BindView(R.id.fragment_survivor_details_imagevie_tab_about)
    ImageView mImageViewTabUpcoming;
    @BindView(R.id.fragment_survivor_details_imagevie_tab_insight)
    ImageView mImageViewTabCompleted;
    /**
     * Pager whose pages come from ViewPagerFragmentAdapter. Pages 0 and 1 correspond to
     * TabSelector values 1 and 2.
     */
    @BindView(R.id.fragment_survivor_details_viewpager_fragment)
    ViewPager mViewPagerFragment;
    @BindView(R.id.fragment_survivor_details_framelayout_tab_about)
    FrameLayout mFrameLayoutUpcoming;
    @BindView(R.id.fragment_survivor_details_framelayout_tab_insight)
    FrameLayout mFrameLayoutCompleted;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard=((ActivityDashBoard)getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        createView=inflater.inflate(R.layout.fragment_booking_tabs_layout, container, false);
        ButterKnife.bind(this,createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any listener the activity's back image had before, so while
        // this screen is shown the back image calls onBackPressed.
        mActivityDashBoard.mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mActivityDashBoard.onBackPressed();
            }
        });

        // Uses the child fragment manager, so the page fragments are nested in this fragment and
        // go away with it.
        mViewPagerFragment.setAdapter(new ViewPagerFragmentAdapter( getChildFragmentManager()));
       // Matches the header to the pager's starting page 0. No page-change callback fires for that
       // initial page.
       TabSelector(1);
        mViewPagerFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Pager positions are 0-based and TabSelector is 1-based. Swiping to position 1
                // calls TabSelector(2).
                TabSelector(position+1);

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mFrameLayoutUpcoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the header first, then moves the pager. If the page actually changes,
                // onPageSelected calls TabSelector again with the same value.
                TabSelector(1);
                mViewPagerFragment.setCurrentItem(0);
            }
        });
        mFrameLayoutCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TabSelector(2);
                mViewPagerFragment.setCurrentItem(1);
            }
        });


        return createView;
    }
    /**
     * FragmentPagerAdapter asks getItem for a position only when it has no fragment already stored
     * for it, so each page is normally built once per fragment manager.
     */
    public class ViewPagerFragmentAdapter extends FragmentPagerAdapter
    {
        public ViewPagerFragmentAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }
        @Override
        public Fragment getItem(int position)
        {
            // Both fragments are constructed on every call, but only the one for the requested
            // position is returned and kept.
            FragmentUpcomingRides mFragmentUpcomingRides=new FragmentUpcomingRides();
            FragmentComepletedRides mFragmentComepletedRides=new FragmentComepletedRides();
            switch (position)
            {
                case 0:
                    // This will display Upcoming Rides
                    return mFragmentUpcomingRides;
                case 1:
                    // This will display Completed Rides
                    return mFragmentComepletedRides;

                // Covers positions other than 0 and 1. With getCount at 2 the pager requests only
                // those two.
                default:
                    return mFragmentUpcomingRides;
            }
        }
        @Override
        public int getCount() {
            // Two pages, matching the two tab headers and TabSelector's values 1 and 2.
            return 2;
        }
    }


    /**
     * Accepts 1 for upcoming or 2 for completed. Any other value changes nothing. Both branches
     * give the two headers the same background, text color and icon tint; only the visibility of
     * the two indicator views differs between them.
     */
    public void TabSelector(int current)
    {

        // The isAdded check skips all view updates once the fragment is detached, for example when
        // a late page-change callback arrives.
        if (isAdded())
        {
            if (current == 1)
            {
                mFrameLayoutUpcoming.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutCompleted.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mTextViewUpcomingSelected.setVisibility(View.VISIBLE);
                mTextViewUpcoming.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewCompleted.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mImageViewTabUpcoming.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabCompleted.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mTextViewCompletedSelected.setVisibility(View.GONE);
            } else if (current == 2) {
                mFrameLayoutUpcoming.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mFrameLayoutCompleted.setBackgroundColor(ContextCompat.getColor(mActivityDashBoard, R.color.list_bg));
                mTextViewUpcomingSelected.setVisibility(View.GONE);
                mTextViewCompletedSelected.setVisibility(View.VISIBLE);
                mImageViewTabCompleted.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mImageViewTabUpcoming.setColorFilter(ContextCompat.getColor(mActivityDashBoard, R.color.new_indicator_color));
                mTextViewCompleted.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
                mTextViewUpcoming.setTextColor(ContextCompat.getColor(mActivityDashBoard, R.color.new_text_color3));
            }
        }
    }
    /**
     * Leaves the activity's main layout visible as this fragment's view is destroyed.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }

}
