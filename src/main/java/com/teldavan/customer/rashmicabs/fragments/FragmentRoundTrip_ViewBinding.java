/*
 * Fills FragmentRoundTrip's search button and five text inputs from its inflated layout by id, and
 * clears them again on unbind. It uses the same ids as FragmentSeachCabs_ViewBinding plus one
 * extra, the to-date input. Each lookup is required, so the layout must contain all six ids with
 * the declared view types.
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

public class FragmentRoundTrip_ViewBinding implements Unbinder {
  private FragmentRoundTrip target;

  @UiThread
  public FragmentRoundTrip_ViewBinding(FragmentRoundTrip target, View source) {
    this.target = target;

    // The search button is bound as a TextView, so the layout view with this id must be a TextView
    // or a subclass of it.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextToCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_to_city, "field 'mEditTextToCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextTime'", EditText.class);
    // This extra to-date input is the only id not shared with the one-way search binding.
    target.mEditTextToDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_todate, "field 'mEditTextToDate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRoundTrip target = this.target;
    // Throws if the bindings were already cleared, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled after the target reference is dropped, leaving the fragment with no
    // views held.
    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextToCity = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mEditTextToDate = null;
  }
}
