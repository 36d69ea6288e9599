/*
 * Looks up nine views in the booking layout by id and assigns them to FragmentMultiCityBook1's
 * fields on the UI thread. Unbind nulls each one again. Each lookup is required, so a missing id
 * or wrong view type fails at construction rather than at first use.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentMultiCityBook1_ViewBinding implements Unbinder {
  private FragmentMultiCityBook1 target;

  @UiThread
  public FragmentMultiCityBook1_ViewBinding(FragmentMultiCityBook1 target, View source) {
    this.target = target;

    // The four date, time and city inputs plus the search button share one id prefix. Any layout
    // this binds must define all of them along with listToCity, imgBtnAdd and edtToCity.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextToCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_to_city, "field 'mEditTextToCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextTime'", EditText.class);
    target.mEditTextToDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_todate, "field 'mEditTextToDate'", EditText.class);
    target.listToCity = Utils.findRequiredViewAsType(source, R.id.listToCity, "field 'listToCity'", ListView.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.imgBtnAdd, "field 'imgBtnAdd'", ImageButton.class);
    target.edtToCity = Utils.findRequiredViewAsType(source, R.id.edtToCity, "field 'edtToCity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a later unbind sees null and throws instead of
    // clearing twice.
    FragmentMultiCityBook1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. Code that touches them after unbind gets
    // null.
    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextToCity = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mEditTextToDate = null;
    target.listToCity = null;
    target.imgBtnAdd = null;
    target.edtToCity = null;
  }
}
