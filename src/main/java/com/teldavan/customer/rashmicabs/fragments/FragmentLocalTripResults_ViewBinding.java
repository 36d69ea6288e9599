/*
 * Binds the fragment's @BindView fields to views in its inflated layout and later clears them. The
 * constructor looks up each of the seven ids in the given source view, checks that the view exists
 * and has the field's type, and stores it in the target. unbind nulls the same fields and drops
 * the target.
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

public class FragmentLocalTripResults_ViewBinding implements Unbinder {
  private FragmentLocalTripResults target;

  @UiThread
  public FragmentLocalTripResults_ViewBinding(FragmentLocalTripResults target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent from the layout or the view has
    // another type.
    target.mRecyclerViewCabsRes = Utils.findRequiredViewAsType(source, R.id.recyclerCabResult, "field 'mRecyclerViewCabsRes'", RecyclerView.class);
    target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
    target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
    target.mTextViewDATEnTIME = Utils.findRequiredViewAsType(source, R.id.date_n_time, "field 'mTextViewDATEnTIME'", TextView.class);
    target.mTextViewHRS = Utils.findRequiredViewAsType(source, R.id.est_hrs, "field 'mTextViewHRS'", TextView.class);
    target.mTextViewKMS = Utils.findRequiredViewAsType(source, R.id.est_kms, "field 'mTextViewKMS'", TextView.class);
    target.ct_dash = Utils.findRequiredViewAsType(source, R.id.ct_dash, "field 'ct_dash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLocalTripResults target = this.target;
    // The target is cleared before the fields are, so a second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCabsRes = null;
    target.mTextViewFromCT = null;
    target.mTextViewToCT = null;
    target.mTextViewDATEnTIME = null;
    target.mTextViewHRS = null;
    target.mTextViewKMS = null;
    target.ct_dash = null;
  }
}
