/*
 * ButterKnife uses this binding for FragmentFareDetails: the constructor finds txtSendInvoice in
 * the inflated view and assigns it to the fragment's package-visible field, and unbind sets it
 * back to null.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragmentFareDetails_ViewBinding implements Unbinder {
  private FragmentFareDetails target;

  @UiThread
  public FragmentFareDetails_ViewBinding(FragmentFareDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout has no
    // R.id.txtSendInvoice, naming the field in the message.
    target.txtSendInvoice = Utils.findRequiredViewAsType(source, R.id.txtSendInvoice, "field 'txtSendInvoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFareDetails target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSendInvoice = null;
  }
}
