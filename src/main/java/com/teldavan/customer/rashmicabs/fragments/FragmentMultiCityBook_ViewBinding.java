/*
 * Connects a FragmentMultiCityBook's view fields to widgets in its layout, and later disconnects
 * them. The constructor finds ten views by resource id under the given root view and assigns each
 * to its matching field. unbind then sets those same fields to null and drops the stored fragment,
 * so it can succeed only once per binding.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentMultiCityBook_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private FragmentMultiCityBook target;

  @UiThread
  public FragmentMultiCityBook_ViewBinding(FragmentMultiCityBook target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has the wrong class, ButterKnife
    // throws, and the error names the quoted field.
    target.mTextViewSearchCabs = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_search_button, "field 'mTextViewSearchCabs'", TextView.class);
    target.mEditTextFromCity = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_from_city, "field 'mEditTextFromCity'", EditText.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_time, "field 'mEditTextTime'", EditText.class);
    target.mEditTextToDate = Utils.findRequiredViewAsType(source, R.id.fragment_search_cabs_edittext_todate, "field 'mEditTextToDate'", EditText.class);
    target.imgBtnAdd = Utils.findRequiredViewAsType(source, R.id.imgBtnAdd, "field 'imgBtnAdd'", ImageButton.class);
    target.edtToCity = Utils.findRequiredViewAsType(source, R.id.edtToCity, "field 'edtToCity'", EditText.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'containerLayout'", LinearLayout.class);
    target.relativemain = Utils.findRequiredViewAsType(source, R.id.relativemain, "field 'relativemain'", RelativeLayout.class);
    target.llToCity = Utils.findRequiredViewAsType(source, R.id.llToCity, "field 'llToCity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMultiCityBook target = this.target;
    // A second call to unbind finds the target already null and fails here rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every field filled by the constructor back to null, so the fragment no longer holds
    // these views.
    target.mTextViewSearchCabs = null;
    target.mEditTextFromCity = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mEditTextToDate = null;
    target.imgBtnAdd = null;
    target.edtToCity = null;
    target.containerLayout = null;
    target.relativemain = null;
    target.llToCity = null;
  }
}
