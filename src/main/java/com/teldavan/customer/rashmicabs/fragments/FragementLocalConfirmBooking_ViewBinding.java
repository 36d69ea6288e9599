/*
 * Binds the views of the local booking confirmation layout to FragementLocalConfirmBooking, then
 * releases them. It covers the round-trip field set plus ct_dash, 24 views in total, each found by
 * id inside the root view and assigned straight to a package-visible field. Construction fails
 * with an exception as soon as one id is missing or has the wrong view class. unbind reverses the
 * assignments exactly once and throws on any later call.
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
 * Returned to the fragment as an Unbinder, the single handle it uses to drop all these references
 * together.
 */
public class FragementLocalConfirmBooking_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the only record that the binding
     * was released.
     */
    private FragementLocalConfirmBooking target;

    /**
     * Build on the main thread once the layout is inflated into source, since each lookup searches
     * only beneath that view.
     */
    @UiThread
    public FragementLocalConfirmBooking_ViewBinding(FragementLocalConfirmBooking target, View source) {
        this.target = target;

        // findRequiredViewAsType both checks presence and casts. A layout that lacks pkg_details,
        // or declares it as another widget type, stops binding here with IllegalStateException.
        target.pkg_details = Utils.findRequiredViewAsType(source, R.id.pkg_details, "field 'pkg_details'", TextView.class);
        target.mTextViewConfirm = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_button, "field 'mTextViewConfirm'", TextView.class);
        target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
        target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
        target.mTextViewCab_type = Utils.findRequiredViewAsType(source, R.id.cab_type, "field 'mTextViewCab_type'", TextView.class);
        target.mTextViewCab_dist = Utils.findRequiredViewAsType(source, R.id.cab_dist, "field 'mTextViewCab_dist'", TextView.class);
        // mTextViewHRS comes from the id dash2, not an id matching its name; keep both sides
        // aligned when renaming.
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
        // ct_dash is the one view this local screen binds that the round-trip binding does not.
        target.ct_dash = Utils.findRequiredViewAsType(source, R.id.ct_dash, "field 'ct_dash'", TextView.class);
        // The four text views from here down are bound the same way as in the round-trip screen
        // and reuse its ids.
        target.txtPackageTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtPackageTermsAndCondition, "field 'txtPackageTermsAndCondition'", TextView.class);
        target.txtTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.txtTermsAndCondition, "field 'txtTermsAndCondition'", TextView.class);
        target.txtPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
        target.txtCancellationRules = Utils.findRequiredViewAsType(source, R.id.txtCancellationRules, "field 'txtCancellationRules'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the fragment into a local first, because the field is cleared on the next lines
        // and the assignments below still need it.
        FragementLocalConfirmBooking target = this.target;
        // Calling unbind twice reaches this check with a null field and throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here in the same order, which makes a
        // missing pair easy to spot.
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
        // ct_dash must be cleared here too; it is bound only by this class, so copying the
        // round-trip unbind would miss it.
        target.ct_dash = null;
        target.txtPackageTermsAndCondition = null;
        target.txtTermsAndCondition = null;
        target.txtPrivacyPolicy = null;
        target.txtCancellationRules = null;
    }
}
