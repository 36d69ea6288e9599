/*
 * Binds and releases the views of the round-trip booking confirmation screen for
 * FragementConfirmRoundTripBooking. It covers the same trip, cab, traveller and payment fields as
 * the multicity binding. It adds a package-details text view and four text views for the package
 * terms, general terms, privacy policy and cancellation rules. Views are found by id inside the
 * root view passed to the constructor and assigned directly to the fragment's package-visible
 * fields. unbind nulls all 23 of them once, and the binding can be used only once.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

/**
 * The fragment holds this as an Unbinder and calls unbind when its view hierarchy goes away.
 */
public class FragementConfirmRoundTripBooking_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FragementConfirmRoundTripBooking target;

  /**
   * Call on the main thread after the layout is inflated into source; any id absent from that
   * layout stops construction with an exception.
   */
  @UiThread
  public FragementConfirmRoundTripBooking_ViewBinding(FragementConfirmRoundTripBooking target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is missing or the view has a
    // different class. The fragment therefore never sees a partly bound, null field after
    // construction succeeds.
    target.pkg_details = Utils.findRequiredViewAsType(source, R.id.pkg_details, "field 'pkg_details'", TextView.class);
    target.mTextViewConfirm = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_button, "field 'mTextViewConfirm'", TextView.class);
    target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
    target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
    target.mTextViewCab_type = Utils.findRequiredViewAsType(source, R.id.cab_type, "field 'mTextViewCab_type'", TextView.class);
    target.mTextViewCab_dist = Utils.findRequiredViewAsType(source, R.id.cab_dist, "field 'mTextViewCab_dist'", TextView.class);
    // The id dash2 is bound to mTextViewHRS. Layout and field names differ here, so a rename on
    // one side must be matched by hand.
    target.mTextViewHRS = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'mTextViewHRS'", TextView.class);
    target.mTextViewpick_date = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'mTextViewpick_date'", TextView.class);
    target.mTextViewpick_time = Utils.findRequiredViewAsType(source, R.id.pick_time, "field 'mTextViewpick_time'", TextView.class);
    target.mTextViewest_total = Utils.findRequiredViewAsType(source, R.id.est_total, "field 'mTextViewest_total'", TextView.class);
    target.mCheckBoxSelf = Utils.findRequiredViewAsType(source, R.id.self_chk, "field 'mCheckBoxSelf'", CheckBox.class);
    target.mCheckBoxOther = Utils.findRequiredViewAsType(source, R.id.other_chk, "field 'mCheckBoxOther'", CheckBox.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_name, "field 'mEditTextName'", EditText.class);
    target.mEditTextMOBN = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_number, "field 'mEditTextMOBN'", EditText.class);
    target.mEditTextPICPOINT = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_pic_point, "field 'mEditTextPICPOINT'", EditText.class);
    target.mEditTextDROPPOINT = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_drop_point, "field 'mEditTextDROPPOINT'", EditText.class);
    target.mEditTextAdvancePay = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_advance_pay, "field 'mEditTextAdvancePay'", EditText.class);
    target.mEditTextPAYTYPE = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_payment_type, "field 'mEditTextPAYTYPE'", EditText.class);
    target.mEditTextNotes = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_notes, "field 'mEditTextNotes'", EditText.class);
    // These four text views exist only in the round-trip and local layouts. The multicity binding
    // has no equivalent fields.
    target.txtPackageTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtPackageTermsAndCondition, "field 'txtPackageTermsAndCondition'", TextView.class);
    target.txtTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtTermsAndCondition, "field 'txtTermsAndCondition'", TextView.class);
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
    target.txtCancellationRules = Utils.findRequiredViewAsType(source, R.id.txtCancellationRules, "field 'txtCancellationRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local keeps a reference for the clearing below after the field itself is reset.
    FragementConfirmRoundTripBooking target = this.target;
    // Throws instead of returning quietly, so a double release shows up during development.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must mirror the constructor field for field. A binding added above but not nulled here keeps
    // its view alive through the fragment.
    target.pkg_details = null;
    target.mTextViewConfirm = null;
    target.mTextViewFromCT = null;
    target.mTextViewToCT = null;
    target.mTextViewCab_type = null;
    target.mTextViewCab_dist = null;
    target.mTextViewHRS = null;
    target.mTextViewpick_date = null;
    target.mTextViewpick_time = null;
    target.mTextViewest_total = null;
    target.mCheckBoxSelf = null;
    target.mCheckBoxOther = null;
    target.mEditTextName = null;
    target.mEditTextMOBN = null;
    target.mEditTextPICPOINT = null;
    target.mEditTextDROPPOINT = null;
    target.mEditTextAdvancePay = null;
    target.mEditTextPAYTYPE = null;
    target.mEditTextNotes = null;
    target.txtPackageTermsAndCondition = null;
    target.txtTermsAndCondition = null;
    target.txtPrivacyPolicy = null;
    target.txtCancellationRules = null;
  }
}
