/*
 * Copies the profile screen's views into the fields of FragementProfile and nulls them again on
 * unbind. The constructor resolves every id once against the inflated root. unbind() must run
 * exactly once, after which the fields are null. The profile image is bound as a CircleImageView
 * from the de.hdodenhof library, not a plain ImageView.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds only the fragment reference. It serves one inflated view of the profile layout.
 */
public class FragementProfile_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind(). Null means the bindings are already
   * released.
   */
  private FragementProfile target;

  @UiThread
  public FragementProfile_ViewBinding(FragementProfile target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException here. The quoted
    // label appears in the message.
    target.mTextViewUpdate = Utils.findRequiredViewAsType(source, R.id.fragment_profile_update_button, "field 'mTextViewUpdate'", TextView.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.fragment_profile_name, "field 'mEditTextName'", EditText.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.fragment_profile_mobile, "field 'mEditTextMobile'", EditText.class);
    target.mEditTextMobileSecond = Utils.findRequiredViewAsType(source, R.id.fragment_profile_mobile_second, "field 'mEditTextMobileSecond'", EditText.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.fragment_profile_email, "field 'mEditTextEmail'", EditText.class);
    target.mEditTextState = Utils.findRequiredViewAsType(source, R.id.fragment_profile_state, "field 'mEditTextState'", EditText.class);
    target.mEditTextCity = Utils.findRequiredViewAsType(source, R.id.fragment_profile_city, "field 'mEditTextCity'", EditText.class);
    // The tax number field is bound like the other EditTexts. Nothing here checks its content.
    target.edtGstNo = Utils.findRequiredViewAsType(source, R.id.edtGstNo, "field 'edtGstNo'", EditText.class);
    // The cast target is CircleImageView, so the layout must declare that class at this id or
    // binding fails.
    target.mCircleImageViewProfile = Utils.findRequiredViewAsType(source, R.id.prof_user_img, "field 'mCircleImageViewProfile'", CircleImageView.class);
    target.txtChangeProfilePic = Utils.findRequiredViewAsType(source, R.id.txtChangeProfilePic, "field 'txtChangeProfilePic'", TextView.class);
    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txtChangePassword, "field 'txtChangePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is cleared on the next line.
    FragementProfile target = this.target;
    // Calling unbind twice throws instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields lets the old view tree be collected while the fragment itself
    // lives on.
    target.mTextViewUpdate = null;
    target.mEditTextName = null;
    target.mEditTextMobile = null;
    target.mEditTextMobileSecond = null;
    target.mEditTextEmail = null;
    target.mEditTextState = null;
    target.mEditTextCity = null;
    target.edtGstNo = null;
    target.mCircleImageViewProfile = null;
    target.txtChangeProfilePic = null;
    target.txtChangePassword = null;
  }
}
