/*
 * Fills FragmentRoundTripTabs's nine annotated view fields from the inflated layout and later
 * clears them. The constructor looks up each id in the source view and casts the result to the
 * field's declared type. unbind nulls the same fields and drops the target, so the binding can be
 * cleared only once. ButterKnife.bind in the fragment's onCreateView creates this object.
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

public class FragmentRoundTripTabs_ViewBinding implements Unbinder {
  private FragmentRoundTripTabs target;

  @UiThread
  public FragmentRoundTripTabs_ViewBinding(FragmentRoundTripTabs target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type. The quoted field name is used in that error message.
    target.mImageViewTabMultiCity = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_insight, "field 'mImageViewTabMultiCity'", ImageView.class);
    target.mImageViewTabRoundTrip = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_about, "field 'mImageViewTabRoundTrip'", ImageView.class);
    target.mTextViewRoundTrip = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_about, "field 'mTextViewRoundTrip'", TextView.class);
    target.mTextViewMultiCity = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_insight, "field 'mTextViewMultiCity'", TextView.class);
    target.mFrameLayoutRoundTrip = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_about, "field 'mFrameLayoutRoundTrip'", FrameLayout.class);
    target.mFrameLayoutMultiCity = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_insight, "field 'mFrameLayoutMultiCity'", FrameLayout.class);
    // Both selected markers are TextViews; the class here must match the layout's view type.
    target.mTextViewRoundTripSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_about_selected_tab, "field 'mTextViewRoundTripSelected'", TextView.class);
    target.mTextViewMultiCitySelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_insight_selected_tab, "field 'mTextViewMultiCitySelected'", TextView.class);
    // The pager must exist before onCreateView sets its adapter, so a missing id fails here rather
    // than later.
    target.mViewPagerFragment = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_viewpager_fragment, "field 'mViewPagerFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRoundTripTabs target = this.target;
    // A second unbind fails fast instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so this binder keeps no reference to
    // the fragment afterwards.
    this.target = null;

    // Nulling every field lets the views be collected while the fragment object itself lives on.
    target.mImageViewTabMultiCity = null;
    target.mImageViewTabRoundTrip = null;
    target.mTextViewRoundTrip = null;
    target.mTextViewMultiCity = null;
    target.mFrameLayoutRoundTrip = null;
    target.mFrameLayoutMultiCity = null;
    target.mTextViewRoundTripSelected = null;
    target.mTextViewMultiCitySelected = null;
    target.mViewPagerFragment = null;
  }
}
