/*
 * Binds the six TextViews of the booking details layout into FragmentBookingDetails and clears
 * them on unbind. ButterKnife.bind in that fragment's onCreateView creates it. unbind() may run
 * only once, after which the six fields are null.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

/**
 * Holds only the fragment whose fields it fills and clears.
 */
public class FragmentBookingDetails_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which marks the bindings as released.
   */
  private FragmentBookingDetails target;

  @UiThread
  public FragmentBookingDetails_ViewBinding(FragmentBookingDetails target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing under source or is not a
    // TextView. The quoted label names the field in that message.
    target.mTextViewHome = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewHome'", TextView.class);
    target.mTextViewBookingNO = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'mTextViewBookingNO'", TextView.class);
    target.mTextViewPickupDatenTime = Utils.findRequiredViewAsType(source, R.id.lbl_trv_details2, "field 'mTextViewPickupDatenTime'", TextView.class);
    // The status field must be a TextView, so whatever the layout declares at this id has to be
    // one or a subclass of it.
    target.mTextViewStatus = Utils.findRequiredViewAsType(source, R.id.other_chk, "field 'mTextViewStatus'", TextView.class);
    target.mTextViewpkup_text = Utils.findRequiredViewAsType(source, R.id.pkup_text, "field 'mTextViewpkup_text'", TextView.class);
    target.mTextViewdrp_text = Utils.findRequiredViewAsType(source, R.id.drp_text, "field 'mTextViewdrp_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the fields can be nulled after this.target is cleared.
    FragmentBookingDetails target = this.target;
    // A repeated unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old view tree while the fragment instance may persist.
    target.mTextViewHome = null;
    target.mTextViewBookingNO = null;
    target.mTextViewPickupDatenTime = null;
    target.mTextViewStatus = null;
    target.mTextViewpkup_text = null;
    target.mTextViewdrp_text = null;
  }
}
