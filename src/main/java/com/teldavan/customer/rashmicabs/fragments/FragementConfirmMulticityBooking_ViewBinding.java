/*
 * Attaches the views of the multicity booking confirmation layout to fields of
 * FragementConfirmMulticityBooking, and later detaches them. The constructor looks up each view by
 * resource id inside the given root view and writes it straight into the fragment's fields, so
 * those fields cannot be private. unbind undoes this once, nulling the same fields so the fragment
 * no longer holds views from a destroyed layout. A second unbind throws.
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
 * Implements Unbinder so the caller can keep one handle and release every bound view through it.
 */
public class FragementConfirmMulticityBooking_ViewBinding implements Unbinder {
    /**
     * Set only from construction until the first unbind; null afterward marks the binding as
     * cleared.
     */
    private FragementConfirmMulticityBooking target;

    /**
     * Must run on the main thread, and source must already contain the inflated layout, because
     * every lookup searches inside it.
     */
    @UiThread
    public FragementConfirmMulticityBooking_ViewBinding(FragementConfirmMulticityBooking target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing from source or the view is
        // not the requested class, and the quoted field name appears in the message. A field added
        // here therefore needs its id in the layout.
        target.mTextViewConfirm = Utils.findRequiredViewAsType(source, R.id.fragment_confirm_booking_button, "field 'mTextViewConfirm'", TextView.class);
        target.mTextViewFromCT = Utils.findRequiredViewAsType(source, R.id.from_ct, "field 'mTextViewFromCT'", TextView.class);
        target.mTextViewToCT = Utils.findRequiredViewAsType(source, R.id.to_ct, "field 'mTextViewToCT'", TextView.class);
        target.mTextViewCab_type = Utils.findRequiredViewAsType(source, R.id.cab_type, "field 'mTextViewCab_type'", TextView.class);
        target.mTextViewCab_dist = Utils.findRequiredViewAsType(source, R.id.cab_dist, "field 'mTextViewCab_dist'", TextView.class);
        // The id dash2 supplies mTextViewHRS; keep this pairing in step if either the layout id or
        // the field is renamed.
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
    }

    /**
     * An overriding subclass must call super.unbind(), or these fields are never cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the clearing below still has the
        // fragment to write into.
        FragementConfirmMulticityBooking target = this.target;
        // A second call finds the field already null and fails loudly instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields set in the constructor. A field bound there but left out here
        // keeps its view reachable from the fragment.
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
    }
}
