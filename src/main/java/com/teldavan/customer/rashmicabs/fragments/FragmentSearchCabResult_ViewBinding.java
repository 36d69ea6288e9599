/*
 * Fills FragmentSearchCabResult's result list and its five summary labels (from city, to city,
 * date and time, estimated hours, estimated kilometres) from the inflated layout, and clears them
 * on unbind. Each id is looked up once in the constructor, which throws if a view is absent or of
 * another type. After unbind, the fragment's bound fields are null.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentSearchCabResult_ViewBinding implements Unbinder {
  private FragmentSearchCabResult target;

  @UiThread
  public FragmentSearchCabResult_ViewBinding(FragmentSearchCabResult target, View source) {
    this.target = target;

    // The result list must be a RecyclerView in the layout; any other view type makes this lookup
    // throw.
    target.mRecyclerViewCabsRes = Utils.findRequiredViewAsType(source, R.id.recyclerCabResult, "field 'mRecyclerViewCabsRes'", RecyclerView.class);
    target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
    target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
    target.mTextViewDATEnTIME = Utils.findRequiredViewAsType(source, R.id.date_n_time, "field 'mTextViewDATEnTIME'", TextView.class);
    target.mTextViewHRS = Utils.findRequiredViewAsType(source, R.id.est_hrs, "field 'mTextViewHRS'", TextView.class);
    // The kilometre label is the last of the six required bindings.
    target.mTextViewKMS = Utils.findRequiredViewAsType(source, R.id.est_kms, "field 'mTextViewKMS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSearchCabResult target = this.target;
    // Throws if the bindings were already cleared, so unbind runs its clearing only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the list and the labels so the fragment stops referencing the destroyed view tree.
    target.mRecyclerViewCabsRes = null;
    target.mTextViewFromCT = null;
    target.mTextViewToCT = null;
    target.mTextViewDATEnTIME = null;
    target.mTextViewHRS = null;
    target.mTextViewKMS = null;
  }
}
