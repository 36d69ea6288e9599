/*
 * Binds one TextView and eight EditText inputs of a FragmentRequestLiveTrip layout to the
 * fragment's fields, and clears them on unbind. The constructor needs a source view that contains
 * all nine ids. unbind then nulls the same fields. A second unbind call throws because target is
 * already null, so each instance releases its views once. Any new widget has to be added to both
 * the constructor and unbind, or its reference will outlive the binding.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentRequestLiveTrip_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private FragmentRequestLiveTrip target;

  @UiThread
  public FragmentRequestLiveTrip_ViewBinding(FragmentRequestLiveTrip target, View source) {
    this.target = target;

    // tvcalculatefare is looked up by an id with the same name as the field. The other ids carry
    // the fragment_search_cabs_ prefix.
    target.tvcalculatefare = Utils.findRequiredViewAsType(source, R.id.tvcalculatefare, "field 'tvcalculatefare'", TextView.class);
    // A missing id or a view that is not an EditText throws here, before any later field is
    // assigned.
    target.mEditTextVehCat = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_vehcat, "field 'mEditTextVehCat'", EditText.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextToCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_to_city, "field 'mEditTextToCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextFromTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextFromTime'", EditText.class);
    target.mEditTextToDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_dropdate, "field 'mEditTextToDate'", EditText.class);
    target.mEditTextToTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_totime, "field 'mEditTextToTime'", EditText.class);
    target.mEditTextNotes = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_notes, "field 'mEditTextNotes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRequestLiveTrip target = this.target;
    // unbind requires a completed construction and no earlier unbind on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order the constructor bound them, which keeps the two
    // lists easy to compare.
    target.tvcalculatefare = null;
    target.mEditTextVehCat = null;
    target.mEditTextFromCity = null;
    target.mEditTextToCity = null;
    target.mEditTextDate = null;
    target.mEditTextFromTime = null;
    target.mEditTextToDate = null;
    target.mEditTextToTime = null;
    target.mEditTextNotes = null;
  }
}
