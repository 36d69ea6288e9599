/*
 * Copies the views of the one-way offer booking confirmation layout into the matching fields of
 * FragementOnewayOfferConfirmBooking, and later clears them. The constructor does all the lookups
 * in one pass against the inflated root view. unbind() releases them and may run only once per
 * binding. Between the two calls the fragment can read every bound field. After unbind the
 * fragment must not touch them, because each one is null again.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

/**
 * One instance serves one fragment and one inflated view. Its only state is the fragment
 * reference, which unbind uses to find the fields to clear.
 */
public class FragementOnewayOfferConfirmBooking_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). Null afterwards, which is how a second
   * unbind is detected.
   */
  private FragementOnewayOfferConfirmBooking target;

  /**
   * Must run on the UI thread, after the layout is inflated and before the fragment reads any of
   * these fields.
   */
  @UiThread
  public FragementOnewayOfferConfirmBooking_ViewBinding(FragementOnewayOfferConfirmBooking target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has another class. The quoted field label only goes into that exception's message, so
    // any layout change that drops or retypes a view fails here, not later.
    target.pkg_details = Utils.findRequiredViewAsType(source, R.id.pkg_details, "field 'pkg_details'", TextView.class);
    target.mTextViewConfirm = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_button, "field 'mTextViewConfirm'", TextView.class);
    target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
    target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
    target.mTextViewCab_type = Utils.findRequiredViewAsType(source, R.id.cab_type, "field 'mTextViewCab_type'", TextView.class);
    target.mTextViewCab_dist = Utils.findRequiredViewAsType(source, R.id.cab_dist, "field 'mTextViewCab_dist'", TextView.class);
    // The field name and the layout id differ here. Renaming either side means editing this line,
    // because the link exists only in this call.
    target.mTextViewHRS = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'mTextViewHRS'", TextView.class);
    target.mTextViewpick_date = Utils.findRequiredViewAsType(source, R.id.pick_date, "field 'mTextViewpick_date'", TextView.class);
    target.mTextViewpick_time = Utils.findRequiredViewAsType(source, R.id.pick_time, "field 'mTextViewpick_time'", TextView.class);
    target.mTextViewest_total = Utils.findRequiredViewAsType(source, R.id.est_total, "field 'mTextViewest_total'", TextView.class);
    // The two checkboxes are bound independently. This class sets no link or mutual exclusion
    // between them.
    target.mCheckBoxSelf = Utils.findRequiredViewAsType(source, R.id.self_chk, "field 'mCheckBoxSelf'", CheckBox.class);
    target.mCheckBoxOther = Utils.findRequiredViewAsType(source, R.id.other_chk, "field 'mCheckBoxOther'", CheckBox.class);
    // The travel detail fields, from name to notes, are all EditText. A layout that swaps one for
    // another view type fails the cast check above.
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_name, "field 'mEditTextName'", EditText.class);
    target.mEditTextMOBN = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_number, "field 'mEditTextMOBN'", EditText.class);
    target.mEditTextPICPOINT = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_pic_point, "field 'mEditTextPICPOINT'", EditText.class);
    target.mEditTextDROPPOINT = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_trav_drop_point, "field 'mEditTextDROPPOINT'", EditText.class);
    target.mEditTextAdvancePay = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_advance_pay, "field 'mEditTextAdvancePay'", EditText.class);
    target.mEditTextPAYTYPE = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_payment_type, "field 'mEditTextPAYTYPE'", EditText.class);
    target.mEditTextNotes = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_edittext_notes, "field 'mEditTextNotes'", EditText.class);
    target.txtPackageTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtPackageTermsAndCondition, "field 'txtPackageTermsAndCondition'", TextView.class);
    target.txtTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtTermsAndCondition, "field 'txtTermsAndCondition'", TextView.class);
    target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
    target.txtCancellationRules = Utils.findRequiredViewAsType(source, R.id.txtCancellationRules, "field 'txtCancellationRules'", TextView.class);
    // The pickup time is bound twice: once as a LinearLayout container and once as the EditText
    // inside it, each from its own id.
    target.llPickupTime = Utils.findRequiredViewAsType(source, R.id.llPickupTime, "field 'llPickupTime'", LinearLayout.class);
    target.edtPickupTime = Utils.findRequiredViewAsType(source, R.id.edtPickupTime, "field 'edtPickupTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local first, so the fields can still be reached after
    // this.target is reset two lines below.
    FragementOnewayOfferConfirmBooking target = this.target;
    // A second unbind() on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the old view tree. The fragment object can
    // then outlive its view without keeping those views in memory.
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
    target.llPickupTime = null;
    target.edtPickupTime = null;
  }
}
