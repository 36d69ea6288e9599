/*
 * Binds the 16 TextView fields of FragmentLiveTripBookingDetails to views under its inflated
 * layout, and clears them again. The constructor fills each field by id, and unbind sets the same
 * fields back to null. Only one unbind is allowed per binding.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentLiveTripBookingDetails_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind clears it; a null value means the binding has been released.
   */
  private FragmentLiveTripBookingDetails target;

  /**
   * The constructor must run on the main thread. Any missing id, or a view that is not a TextView,
   * throws IllegalStateException, and the quoted field text names the field in that message.
   * Fields after the failing one are left unset.
   */
  @UiThread
  public FragmentLiveTripBookingDetails_ViewBinding(FragmentLiveTripBookingDetails target,
      View source) {
    this.target = target;

    target.txtTripType = Utils.findRequiredViewAsType(source, R.id.txtTripType, "field 'txtTripType'", TextView.class);
    target.txtBookingNo = Utils.findRequiredViewAsType(source, R.id.txtBookingNo, "field 'txtBookingNo'", TextView.class);
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    target.txtDropDateTime = Utils.findRequiredViewAsType(source, R.id.txtDropDateTime, "field 'txtDropDateTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtPickup = Utils.findRequiredViewAsType(source, R.id.txtPickup, "field 'txtPickup'", TextView.class);
    target.txtDrop = Utils.findRequiredViewAsType(source, R.id.txtDrop, "field 'txtDrop'", TextView.class);
    // mTextViewHome is bound to the id fragment_search_cabs_home_button, not an id of its own
    // name.
    target.mTextViewHome = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_home_button, "field 'mTextViewHome'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    target.txtMinimumKm = Utils.findRequiredViewAsType(source, R.id.txtMinimumKm, "field 'txtMinimumKm'", TextView.class);
    target.txtExtraRatePerKm = Utils.findRequiredViewAsType(source, R.id.txtExtraRatePerKm, "field 'txtExtraRatePerKm'", TextView.class);
    target.txtExtraRatePerHr = Utils.findRequiredViewAsType(source, R.id.txtExtraRatePerHr, "field 'txtExtraRatePerHr'", TextView.class);
    target.txtEstimateTotal = Utils.findRequiredViewAsType(source, R.id.txtEstimateTotal, "field 'txtEstimateTotal'", TextView.class);
    target.txtVehicleCategory = Utils.findRequiredViewAsType(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
    target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
    // The field tvnotes is bound to the id txtNotes, which matches its @BindView annotation in the
    // fragment.
    target.tvnotes = Utils.findRequiredViewAsType(source, R.id.txtNotes, "field 'tvnotes'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version. The binding is cleared before the
   * views, so a second call throws IllegalStateException instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentLiveTripBookingDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 16 fields the constructor set, so the fragment keeps no views after unbind.
    // Any field added to the constructor needs a matching line here.
    target.txtTripType = null;
    target.txtBookingNo = null;
    target.txtPickupDateTime = null;
    target.txtDropDateTime = null;
    target.txtStatus = null;
    target.txtPickup = null;
    target.txtDrop = null;
    target.mTextViewHome = null;
    target.txtCancel = null;
    target.txtMinimumKm = null;
    target.txtExtraRatePerKm = null;
    target.txtExtraRatePerHr = null;
    target.txtEstimateTotal = null;
    target.txtVehicleCategory = null;
    target.txtVehicle = null;
    target.tvnotes = null;
  }
}
