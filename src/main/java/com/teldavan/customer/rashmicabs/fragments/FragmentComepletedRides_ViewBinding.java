/*
 * Looks up the booking RecyclerView and the no-trip TextView by id and stores them in
 * FragmentComepletedRides. ButterKnife.bind in onCreateView uses this binder. unbind sets both
 * fields to null and throws IllegalStateException if called a second time.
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

public class FragmentComepletedRides_ViewBinding implements Unbinder {
  private FragmentComepletedRides target;

  @UiThread
  public FragmentComepletedRides_ViewBinding(FragmentComepletedRides target, View source) {
    this.target = target;

    // Binding throws if either id is missing from the inflated layout or the view has the wrong
    // type.
    target.mRecyclerViewCabsRes = Utils.findRequiredViewAsType(source, R.id.recyclerCabResult, "field 'mRecyclerViewCabsRes'", RecyclerView.class);
    target.mTextViewNoTrip = Utils.findRequiredViewAsType(source, R.id.notrip_text, "field 'mTextViewNoTrip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentComepletedRides target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCabsRes = null;
    target.mTextViewNoTrip = null;
  }
}
