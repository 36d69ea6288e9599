/*
 * Fills FragmentSeachCabs's search button and its from city, to city, date and time inputs from
 * the inflated layout, and clears them on unbind. Its ids match FragmentRoundTrip_ViewBinding's
 * apart from the to-date input, which this binding lacks. The constructor fails if any id is
 * missing or has another view type.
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

public class FragmentSeachCabs_ViewBinding implements Unbinder {
  private FragmentSeachCabs target;

  @UiThread
  public FragmentSeachCabs_ViewBinding(FragmentSeachCabs target, View source) {
    this.target = target;

    // The quoted field name only labels the error thrown when this id or type does not match the
    // layout.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextToCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_to_city, "field 'mEditTextToCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    // The time input is the last of the five required lookups.
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSeachCabs target = this.target;
    // This guard makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the five fields that the constructor set, in the same order.
    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextToCity = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
  }
}
