/*
 * Binds the view fields of FragmentFullBookingDetails to views found by id under a root view, and
 * later clears them. The constructor looks up each id in source, checks its class and writes it
 * straight into the fragment's package-visible field. unbind reverses this by setting the same
 * fields to null. The binding holds the fragment only from construction until the first unbind; a
 * second unbind throws. Each field set in the constructor has a matching null assignment in
 * unbind.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentFullBookingDetails_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, so a null value means the binding has
   * already been released.
   */
  private FragmentFullBookingDetails target;

  /**
   * The constructor must run on the main thread. Each findRequiredViewAsType call throws
   * IllegalStateException if the id is missing from source or the view has the wrong class, and
   * the quoted field text names the field in that message. A layout that lacks any of these 31 ids
   * therefore cannot be bound at all, and no later field is set.
   */
  @UiThread
  public FragmentFullBookingDetails_ViewBinding(FragmentFullBookingDetails target, View source) {
    this.target = target;

    target.txtBookingNo = Utils.findRequiredViewAsType(source, R.id.txtBookingNo, "field 'txtBookingNo'", TextView.class);
    target.txtPickupDateTime = Utils.findRequiredViewAsType(source, R.id.txtPickupDateTime, "field 'txtPickupDateTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtPickup = Utils.findRequiredViewAsType(source, R.id.txtPickup, "field 'txtPickup'", TextView.class);
    target.txtDrop = Utils.findRequiredViewAsType(source, R.id.txtDrop, "field 'txtDrop'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    target.txtCabNo = Utils.findRequiredViewAsType(source, R.id.txtCabNo, "field 'txtCabNo'", TextView.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txtInvoice, "field 'txtInvoice'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    // The field name and the id differ here: mTextViewHome receives the view whose id is
    // fragment_search_cabs_home_button.
    target.mTextViewHome = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_home_button, "field 'mTextViewHome'", TextView.class);
    target.txtModify = Utils.findRequiredViewAsType(source, R.id.txtModify, "field 'txtModify'", TextView.class);
    target.btnSendComplain = Utils.findRequiredViewAsType(source, R.id.btnSendComplain, "field 'btnSendComplain'", TextView.class);
    // Unlike most fields this one is not a TextView, so the layout must declare rlDriverDetail as
    // a RelativeLayout or a subclass of it, or binding fails.
    target.rlDriverDetail = Utils.findRequiredViewAsType(source, R.id.rlDriverDetail, "field 'rlDriverDetail'", RelativeLayout.class);
    target.txtPName = Utils.findRequiredViewAsType(source, R.id.txtPName, "field 'txtPName'", TextView.class);
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.txtContactNo, "field 'txtContactNo'", TextView.class);
    target.txtTripType = Utils.findRequiredViewAsType(source, R.id.txtTripType, "field 'txtTripType'", TextView.class);
    target.txtDropDateTime = Utils.findRequiredViewAsType(source, R.id.txtDropDateTime, "field 'txtDropDateTime'", TextView.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txtPayType, "field 'txtPayType'", TextView.class);
    target.txtAdvancePaid = Utils.findRequiredViewAsType(source, R.id.txtAdvancePaid, "field 'txtAdvancePaid'", TextView.class);
    target.txtMinimumKm = Utils.findRequiredViewAsType(source, R.id.txtMinimumKm, "field 'txtMinimumKm'", TextView.class);
    target.txtExtraRatePerKm = Utils.findRequiredViewAsType(source, R.id.txtExtraRatePerKm, "field 'txtExtraRatePerKm'", TextView.class);
    target.txtMinimumHour = Utils.findRequiredViewAsType(source, R.id.txtMinimumHour, "field 'txtMinimumHour'", TextView.class);
    target.txtExtraRatePerHr = Utils.findRequiredViewAsType(source, R.id.txtExtraRatePerHr, "field 'txtExtraRatePerHr'", TextView.class);
    target.txtEstimateTotal = Utils.findRequiredViewAsType(source, R.id.txtEstimateTotal, "field 'txtEstimateTotal'", TextView.class);
    target.txtVehicleCategory = Utils.findRequiredViewAsType(source, R.id.txtVehicleCategory, "field 'txtVehicleCategory'", TextView.class);
    target.txtVehicle = Utils.findRequiredViewAsType(source, R.id.txtVehicle, "field 'txtVehicle'", TextView.class);
    // llCancel is checked as a LinearLayout, so the layout's llCancel element must be one.
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    target.txtCancelleDate = Utils.findRequiredViewAsType(source, R.id.txtCancelleDate, "field 'txtCancelleDate'", TextView.class);
    target.txtCancelledType = Utils.findRequiredViewAsType(source, R.id.txtCancelledType, "field 'txtCancelledType'", TextView.class);
    target.txtCancelledReason = Utils.findRequiredViewAsType(source, R.id.txtCancelledReason, "field 'txtCancelledReason'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, because it is the one that releases
   * the fragment and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field is cleared before any view is released. A
    // repeated call then finds null and throws instead of running the null assignments a second
    // time.
    FragmentFullBookingDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These null assignments cover the same 31 fields the constructor set, so the fragment holds
    // no views after unbind. A field added to or removed from one list must be changed in the
    // other as well.
    target.txtBookingNo = null;
    target.txtPickupDateTime = null;
    target.txtStatus = null;
    target.txtPickup = null;
    target.txtDrop = null;
    target.txtDriverName = null;
    target.txtContact = null;
    target.txtCabNo = null;
    target.txtInvoice = null;
    target.txtCancel = null;
    target.mTextViewHome = null;
    target.txtModify = null;
    target.btnSendComplain = null;
    target.rlDriverDetail = null;
    target.txtPName = null;
    target.txtContactNo = null;
    target.txtTripType = null;
    target.txtDropDateTime = null;
    target.txtPayType = null;
    target.txtAdvancePaid = null;
    target.txtMinimumKm = null;
    target.txtExtraRatePerKm = null;
    target.txtMinimumHour = null;
    target.txtExtraRatePerHr = null;
    target.txtEstimateTotal = null;
    target.txtVehicleCategory = null;
    target.txtVehicle = null;
    target.llCancel = null;
    target.txtCancelleDate = null;
    target.txtCancelledType = null;
    target.txtCancelledReason = null;
  }
}
