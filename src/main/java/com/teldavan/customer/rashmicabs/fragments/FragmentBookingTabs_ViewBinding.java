/*
 * Looks up nine views of a FragmentBookingTabs layout by resource id and stores them in that
 * fragment's fields, and unbind sets the same fields back to null. The binder holds its target
 * only between construction and the first unbind, so the two calls form a strict one-time pair.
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

public class FragmentBookingTabs_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs. Its null state is what marks the bindings as
   * cleared.
   */
  private FragmentBookingTabs target;

  @UiThread
  public FragmentBookingTabs_ViewBinding(FragmentBookingTabs target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class. The quoted field name appears in that error message.
    target.mImageViewTabCompleted = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_insight, "field 'mImageViewTabCompleted'", ImageView.class);
    target.mImageViewTabUpcoming = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_about, "field 'mImageViewTabUpcoming'", ImageView.class);
    target.mTextViewUpcoming = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_about, "field 'mTextViewUpcoming'", TextView.class);
    target.mTextViewCompleted = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_insight, "field 'mTextViewCompleted'", TextView.class);
    target.mFrameLayoutUpcoming = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_about, "field 'mFrameLayoutUpcoming'", FrameLayout.class);
    target.mFrameLayoutCompleted = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_insight, "field 'mFrameLayoutCompleted'", FrameLayout.class);
    // This id is cast as a TextView, so the layout must hold a TextView there or binding fails.
    target.mTextViewUpcomingSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_about_selected_tab, "field 'mTextViewUpcomingSelected'", TextView.class);
    target.mTextViewCompletedSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_insight_selected_tab, "field 'mTextViewCompletedSelected'", TextView.class);
    target.mViewPagerFragment = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_viewpager_fragment, "field 'mViewPagerFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBookingTabs target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, and the local copy is used for the
    // clearing.
    this.target = null;

    target.mImageViewTabCompleted = null;
    target.mImageViewTabUpcoming = null;
    target.mTextViewUpcoming = null;
    target.mTextViewCompleted = null;
    target.mFrameLayoutUpcoming = null;
    target.mFrameLayoutCompleted = null;
    target.mTextViewUpcomingSelected = null;
    target.mTextViewCompletedSelected = null;
    target.mViewPagerFragment = null;
  }
}
