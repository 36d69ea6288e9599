package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentLiveTripTabs_ViewBinding implements Unbinder {
    private FragmentLiveTripTabs target;

    @UiThread
    public FragmentLiveTripTabs_ViewBinding(FragmentLiveTripTabs target, View source) {
        this.target = target;

        // Throws if a view id is missing from the layout or has a different type. The quoted field
        // name appears in that error.
        target.mImageViewTabInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_insight, "field 'mImageViewTabInsight'", ImageView.class);
        target.mImageViewTabAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_about, "field 'mImageViewTabAbout'", ImageView.class);
        target.mTextViewAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_about, "field 'mTextViewAbout'", TextView.class);
        target.mTextViewInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_insight, "field 'mTextViewInsight'", TextView.class);
        target.mFrameLayoutAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_about, "field 'mFrameLayoutAbout'", FrameLayout.class);
        target.mFrameLayoutInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_insight, "field 'mFrameLayoutInsight'", FrameLayout.class);
        // These two fields are TextViews despite their names; the type passed here must match the
        // field's declared type.
        target.mImageViewTabAboutSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_about_selected_tab, "field 'mImageViewTabAboutSelected'", TextView.class);
        target.mImageViewTabInsightSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_insight_selected_tab, "field 'mImageViewTabInsightSelected'", TextView.class);
        target.mViewPagerFragment = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_viewpager_fragment, "field 'mViewPagerFragment'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentLiveTripTabs target = this.target;
        // A second unbind call fails here, because the target was already cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.mImageViewTabInsight = null;
        target.mImageViewTabAbout = null;
        target.mTextViewAbout = null;
        target.mTextViewInsight = null;
        target.mFrameLayoutAbout = null;
        target.mFrameLayoutInsight = null;
        target.mImageViewTabAboutSelected = null;
        target.mImageViewTabInsightSelected = null;
        target.mViewPagerFragment = null;
    }
}
