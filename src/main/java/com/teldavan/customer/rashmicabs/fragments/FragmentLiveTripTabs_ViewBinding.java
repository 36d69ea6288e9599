/*
 * Wires the view fields of FragmentLiveTripTabs to the views of an inflated layout and clears them
 * again. The constructor looks up each id in the source view and stores the result in the
 * fragment's package-visible fields. unbind sets the same fields to null. Each instance can be
 * unbound only once.
 */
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
    /**
     * Set in the constructor and cleared by unbind; it being null is how a second unbind is
     * detected.
     */
    private FragmentLiveTripTabs target;

    @UiThread
    public FragmentLiveTripTabs_ViewBinding(FragmentLiveTripTabs target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class. The quoted field name is used in that error message.
        target.mImageViewTabHistory = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_insight, "field 'mImageViewTabHistory'", ImageView.class);
        target.mImageViewTabRequest = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_about, "field 'mImageViewTabRequest'", ImageView.class);
        target.mTextViewRequest = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_about, "field 'mTextViewRequest'", TextView.class);
        target.mTextViewHistory = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_insight, "field 'mTextViewHistory'", TextView.class);
        target.mFrameLayoutRequest = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_about, "field 'mFrameLayoutRequest'", FrameLayout.class);
        target.mFrameLayoutHistory = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_insight, "field 'mFrameLayoutHistory'", FrameLayout.class);
        // These two views are TextViews despite their ids; the type passed here must match the
        // field's declared type.
        target.mTextViewRequestSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_about_selected_tab, "field 'mTextViewRequestSelected'", TextView.class);
        target.mTextViewHistorySelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_insight_selected_tab, "field 'mTextViewHistorySelected'", TextView.class);
        target.mViewPagerFragment = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_viewpager_fragment, "field 'mViewPagerFragment'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentLiveTripTabs target = this.target;
        // A second call finds target already null and throws, not silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views.
        target.mImageViewTabHistory = null;
        target.mImageViewTabRequest = null;
        target.mTextViewRequest = null;
        target.mTextViewHistory = null;
        target.mFrameLayoutRequest = null;
        target.mFrameLayoutHistory = null;
        target.mTextViewRequestSelected = null;
        target.mTextViewHistorySelected = null;
        target.mViewPagerFragment = null;
    }
}
