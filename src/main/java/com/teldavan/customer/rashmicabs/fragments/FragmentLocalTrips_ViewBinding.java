/*
 * Assigns the five @BindView fields of FragmentLocalTrips from the inflated view and clears them
 * again on unbind.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentLocalTrips_ViewBinding implements Unbinder {
  private FragmentLocalTrips target;

  @UiThread
  public FragmentLocalTrips_ViewBinding(FragmentLocalTrips target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view is not of the declared
    // type.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextTime'", EditText.class);
    target.mRadioGroupList = Utils.findRequiredViewAsType(source, R.id.radiogrp, "field 'mRadioGroupList'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLocalTrips target = this.target;
    // A second unbind throws because the target reference was cleared on the first. Nulling the
    // fields lets the fragment drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mRadioGroupList = null;
  }
}
