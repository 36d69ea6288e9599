/*
 * Connects the login layout's RelativeLayout to the fragment's mRelativeLayoutLogin field, and
 * releases it in unbind. The constructor finds the view in the given source view and fails if it
 * is absent or of another type. Unbind clears the field and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  @UiThread
  public FragmentLogin_ViewBinding(FragmentLogin target, View source) {
    this.target = target;

    target.mRelativeLayoutLogin = Utils.findRequiredViewAsType(source, R.id.fragment_login_button_login, "field 'mRelativeLayoutLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutLogin = null;
  }
}
