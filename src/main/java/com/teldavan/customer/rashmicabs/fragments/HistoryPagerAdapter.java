package com.teldavan.customer.rashmicabs.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HistoryPagerAdapter extends FragmentPagerAdapter {
    CharSequence Titles[];
    int NumbOfTabs;

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public HistoryPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        Titles =mTitles;
        NumbOfTabs = mNumbOfTabs;
    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

            // Only positions 0 and 1 have pages; any other returns null, so NumbOfTabs must not
            // exceed 2.
            switch (position) {
                case 0:

                    return new FragmentUpcomingRides();

                case 1:

                    return new FragmentComepletedRides();
            }

        return null;
    }

    // This method return the titles for the Tabs in the Tab Strip

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles needs at least NumbOfTabs entries, or this throws ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        // The pager asks for this many pages and titles, so it bounds both getItem and
        // getPageTitle.
        return NumbOfTabs;
    }
}
