/*
 * ButterKnife binder for FragmentSignUp: the constructor finds the sign-up layout in the inflated
 * view and assigns it to the fragment's field, and unbind clears that field.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentSignUp_ViewBinding implements Unbinder {
  private FragmentSignUp target;

  @UiThread
  public FragmentSignUp_ViewBinding(FragmentSignUp target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RelativeLayout.
    target.mRelativeLayoutSignUp = Utils.findRequiredViewAsType(source, R.id.fragment_signup_button_signup, "field 'mRelativeLayoutSignUp'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSignUp target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutSignUp = null;
  }
}
