/*
 * Shows a contact screen inside ActivityDashBoard with three tappable rows. One opens the phone
 * dialer with a fixed number, one opens an email app with a prefilled recipient and subject, and
 * one starts ChatRoomActivity. onCreate caches the host activity, and onCreateView then uses that
 * cached reference to make the dashboard's main layout visible. That order lets onCreateView rely
 * on the field already being set. The same visibility call runs again in onDestroyView.
 */
package com.teldavan.customer.rashmicabs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldavan.customer.rashmicabs.ActivityDashBoard;
import com.teldavan.customer.rashmicabs.ChatRoomActivity;
import com.teldavan.customer.rashmicabs.R;

public class FragementContactUs extends Fragment {
    /**
     * Holds the inflated root returned by onCreateView; ButterKnife binds against this view.
     */
    public View createView;
    /**
     * Set in onCreate by casting getActivity(), so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    ActivityDashBoard mActivityDashBoard;
    @BindView(R.id.help_call)
    ImageView mImageViewCall;
    @BindView(R.id.help_mail)
    ImageView mImageViewMail;
    @BindView(R.id.help_portal)
    ImageView mImageViewPortal;

    @BindView(R.id.llMail)
    LinearLayout llMail ;

    @BindView(R.id.llHelpCall)
    LinearLayout llHelpCall ;

    @BindView(R.id.llQuery)
    LinearLayout llQuery ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityDashBoard = (ActivityDashBoard) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.createView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Must come before the listener setup below, because llHelpCall, llMail and llQuery stay
        // null until binding assigns them.
        ButterKnife.bind(this, this.createView);
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
        llHelpCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"+91 5550100000")));

            }
        });

        llMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a bare mailto: URI limits matching apps to email handlers;
                // the recipient and subject travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");

                // Wrapping the intent in a chooser lets the user pick an email app each time
                // instead of using a stored default.
                startActivity(Intent.createChooser(intent, "Email via..."));
            }
        });

        llQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(),ChatRoomActivity.class);
                startActivity(i);
            }
        });
        return this.createView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs when this fragment's view is torn down and relies on mActivityDashBoard, which was
        // set in onCreate.
        mActivityDashBoard.mRelativeLayoutMain.setVisibility(View.VISIBLE);
    }
}
