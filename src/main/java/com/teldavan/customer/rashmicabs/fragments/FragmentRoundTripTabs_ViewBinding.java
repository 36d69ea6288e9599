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

    // Throws if the id is absent from source or the view is not of the given class, so layout ids
    // and field types must change together.
    target.mImageViewTabInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_insight, "field 'mImageViewTabInsight'", ImageView.class);
    target.mImageViewTabAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imagevie_tab_about, "field 'mImageViewTabAbout'", ImageView.class);
    target.mTextViewAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_about, "field 'mTextViewAbout'", TextView.class);
    target.mTextViewInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_textview_tab_insight, "field 'mTextViewInsight'", TextView.class);
    target.mFrameLayoutAbout = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_about, "field 'mFrameLayoutAbout'", FrameLayout.class);
    target.mFrameLayoutInsight = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_framelayout_tab_insight, "field 'mFrameLayoutInsight'", FrameLayout.class);
    // Both selected markers are TextViews despite their field names; the class here must match the
    // layout's view type.
    target.mImageViewTabAboutSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_about_selected_tab, "field 'mImageViewTabAboutSelected'", TextView.class);
    target.mImageViewTabInsightSelected = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_imageview_insight_selected_tab, "field 'mImageViewTabInsightSelected'", TextView.class);
    target.mViewPagerFragment = Utils.findRequiredViewAsType(source, R.id.fragment_survivor_details_viewpager_fragment, "field 'mViewPagerFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRoundTripTabs target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so code touching them after unbind fails.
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
