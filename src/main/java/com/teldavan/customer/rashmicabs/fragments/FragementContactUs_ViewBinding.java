/*
 * Binds the views of the contact screen for FragementContactUs and releases them. The constructor
 * finds three image views and three linear layouts by id in the given root and assigns them to the
 * fragment's fields. unbind nulls those six fields and can be called only once.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldavan.customer.rashmicabs.R;

public class FragementContactUs_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a later unbind sees that and throws.
     */
    private FragementContactUs target;

    @UiThread
    public FragementContactUs_ViewBinding(FragementContactUs target, View source) {
        this.target = target;

        // Throws IllegalStateException when the id is missing or the view is not an ImageView,
        // naming the field in the message.
        target.mImageViewCall = Utils.findRequiredViewAsType(source, R.id.help_call, "field 'mImageViewCall'", ImageView.class);
        target.mImageViewMail = Utils.findRequiredViewAsType(source, R.id.help_mail, "field 'mImageViewMail'", ImageView.class);
        target.mImageViewPortal = Utils.findRequiredViewAsType(source, R.id.help_portal, "field 'mImageViewPortal'", ImageView.class);
        // The fragment attaches its click listeners to these three layouts, so they must be bound
        // before the fragment's view setup reaches them.
        target.llMail = Utils.findRequiredViewAsType(source, R.id.llMail, "field 'llMail'", LinearLayout.class);
        target.llHelpCall = Utils.findRequiredViewAsType(source, R.id.llHelpCall, "field 'llHelpCall'", LinearLayout.class);
        target.llQuery = Utils.findRequiredViewAsType(source, R.id.llQuery, "field 'llQuery'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragementContactUs target = this.target;
        // Prevents a silent second release by throwing once the binding has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the fragment does not keep views from a
        // discarded layout.
        target.mImageViewCall = null;
        target.mImageViewMail = null;
        target.mImageViewPortal = null;
        target.llMail = null;
        target.llHelpCall = null;
        target.llQuery = null;
    }
}
