/*
 * Wires six views from an inflated layout into fields of a FragmentOnewayOfferSearchResult, and
 * later clears them. The constructor looks up each view by id inside source and assigns it to the
 * matching fragment field, and unbind nulls those same fields. unbind may succeed only once per
 * instance, because the first call clears target.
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

public class FragmentOnewayOfferSearchResult_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null also marks the binding as already released.
   */
  private FragmentOnewayOfferSearchResult target;

  @UiThread
  public FragmentOnewayOfferSearchResult_ViewBinding(FragmentOnewayOfferSearchResult target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class, so every one of these ids must exist in the layout.
    target.mRecyclerViewCabsRes = Utils.findRequiredViewAsType(source, R.id.recyclerCabResult, "field 'mRecyclerViewCabsRes'", RecyclerView.class);
    target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
    target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
    target.mTextViewDATEnTIME = Utils.findRequiredViewAsType(source, R.id.date_n_time, "field 'mTextViewDATEnTIME'", TextView.class);
    target.mTextViewHRS = Utils.findRequiredViewAsType(source, R.id.est_hrs, "field 'mTextViewHRS'", TextView.class);
    target.mTextViewKMS = Utils.findRequiredViewAsType(source, R.id.est_kms, "field 'mTextViewKMS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOnewayOfferSearchResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields makes a repeat call fail at the check above.
    this.target = null;

    target.mRecyclerViewCabsRes = null;
    target.mTextViewFromCT = null;
    target.mTextViewToCT = null;
    target.mTextViewDATEnTIME = null;
    target.mTextViewHRS = null;
    target.mTextViewKMS = null;
  }
}
