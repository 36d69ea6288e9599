/*
 * Attaches the search control and three text inputs of a FragmentOnewayOffer layout to the
 * fragment's fields, and detaches them on unbind. The constructor assigns the fields and unbind
 * nulls the same ones, so adding a view means editing both methods. A second unbind throws because
 * the first call clears target.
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

public class FragmentOnewayOffer_ViewBinding implements Unbinder {
  private FragmentOnewayOffer target;

  @UiThread
  public FragmentOnewayOffer_ViewBinding(FragmentOnewayOffer target, View source) {
    this.target = target;

    // The search control is bound as a TextView, so the layout view must be a TextView or one of
    // its subclasses.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextToCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_to_city, "field 'mEditTextToCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOnewayOffer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views once the binding is released.
    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextToCity = null;
    target.mEditTextDate = null;
  }
}
