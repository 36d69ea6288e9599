package com.teldavan.customer.rashmicabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldavan.customer.rashmicabs.fragments.FragementProfile;
import com.teldavan.customer.rashmicabs.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** Issue 9: the profile from the dashboard of a stored passenger. */
public class ProfileTest extends AppTestBase {

    @Test
    public void viewShowsTheServersDetails() {
        ActivityDashBoard dash = openProfileFromDrawer();
        assertEquals("Demo User", field(dash, R.id.fragment_profile_name));
        assertEquals("9999999999", field(dash, R.id.fragment_profile_mobile));
        assertEquals("demo@example.com", field(dash, R.id.fragment_profile_email));
        assertEquals("Maharashtra", field(dash, R.id.fragment_profile_state));
        assertEquals("Pune", field(dash, R.id.fragment_profile_city));
    }

    @Test
    public void editIsStoredAndTheDrawerFollows() {
        ActivityDashBoard dash = openProfileFromDrawer();
        type(dash, R.id.fragment_profile_name, "Asha Rao");
        type(dash, R.id.fragment_profile_mobile, "9876543210");
        click(dash.findViewById(R.id.fragment_profile_state));
        waitFor("the state list", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        ListView states = ((AlertDialog) latestDialog()).getListView();
        states.performItemClick(states.getAdapter().getView(1, null, states), 1, 1);
        drain();
        assertEquals("Goa", field(dash, R.id.fragment_profile_state));
        type(dash, R.id.fragment_profile_city, "Panaji");
        assertEquals("Profile updated", clickForMessage(dash.findViewById(R.id.fragment_profile_update_button)));
        JsonObject p = passenger();
        assertEquals("Asha Rao", p.get("p_full_name").getAsString());
        assertEquals("9876543210", p.get("p_contact").getAsString());
        assertEquals("Goa", p.get("p_state").getAsString());
        assertEquals("Panaji", p.get("p_city").getAsString());
        assertEquals("Asha Rao", prefs().getString(Constant.PREFS_P_FULL_NAME, ""));
        assertEquals("9876543210", prefs().getString(Constant.PREFS_P_CONTACT, ""));
        assertEquals("Goa", prefs().getString(Constant.PREFS_P_STATE, ""));
        assertEquals("Panaji", prefs().getString(Constant.PREFS_P_CITY, ""));
        assertEquals("Asha Rao", ActivityDashBoard.txtUserName.getText().toString());
    }

    @Test
    public void pictureIsUploadedAndShownInTheHeader() throws Exception {
        signInDemoPassenger();
        ActivityDashBoard dash = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        drain();
        click(ActivityDashBoard.mCircleImageView);
        waitFor("the profile", () -> !field(dash, R.id.fragment_profile_name).isEmpty());

        click(dash.findViewById(R.id.txtChangeProfilePic));
        Intent picker = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File image = solidImage(Color.rgb(200, 30, 40));
        Dialog before = latestDialog();
        shadowOf(dash).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("Profile picture updated", awaitMessage(before));
        String stored = passenger().get("p_profile").getAsString();
        assertNotEquals("demo.png", stored);
        assertEquals(stored, prefs().getString(Constant.PREFS_P_PROFILE, ""));
        waitFor("the header picture", () -> centerPixel(ActivityDashBoard.mCircleImageView) == Color.rgb(200, 30, 40));
    }

    @Test
    public void passwordIsChangedAndWorksForLogin() {
        ActivityDashBoard dash = openProfileFromDrawer();
        type(dash, R.id.fragment_profile_old_password, "wrong1");
        type(dash, R.id.fragment_profile_new_password, "secret9");
        type(dash, R.id.fragment_profile_confirm_password, "secret9");
        assertEquals("The old password is wrong", clickForMessage(dash.findViewById(R.id.txtChangePassword)));
        latestDialog().dismiss();
        assertEquals("demo123", passenger().get("p_password").getAsString());

        type(dash, R.id.fragment_profile_old_password, "demo123");
        assertEquals("Password changed", clickForMessage(dash.findViewById(R.id.txtChangePassword)));
        assertEquals("secret9", passenger().get("p_password").getAsString());

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        type(login, R.id.activity_login_edittext_email, "demo@example.com");
        type(login, R.id.activity_login_edittext_password, "secret9");
        click(login.findViewById(R.id.fragment_login_button_login));
        waitFor("the dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ActivityDashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The checks before sending, and the server refusing a bad mobile number. */
    @Test
    public void invalidEditsAreRefused() {
        ActivityDashBoard dash = openProfileFromDrawer();
        type(dash, R.id.fragment_profile_name, "");
        click(dash.findViewById(R.id.fragment_profile_update_button));
        assertEquals("Please enter Name.", message(latestDialog()));

        type(dash, R.id.fragment_profile_name, "Asha Rao");
        type(dash, R.id.fragment_profile_mobile, "");
        click(dash.findViewById(R.id.fragment_profile_update_button));
        assertEquals("Please enter Mobile Number.", message(latestDialog()));

        type(dash, R.id.fragment_profile_mobile, "12345");
        assertEquals("Please enter a valid 10 digit mobile number", clickForMessage(dash.findViewById(R.id.fragment_profile_update_button)));
        assertEquals("Demo User", passenger().get("p_full_name").getAsString());
        assertEquals("Demo Passenger", ActivityDashBoard.txtUserName.getText().toString());

        type(dash, R.id.fragment_profile_old_password, "demo123");
        type(dash, R.id.fragment_profile_new_password, "secret9");
        type(dash, R.id.fragment_profile_confirm_password, "secret8");
        click(dash.findViewById(R.id.txtChangePassword));
        assertEquals("Both Password should be same", message(latestDialog()));
        assertEquals("demo123", passenger().get("p_password").getAsString());
    }

    private static ActivityDashBoard openProfileFromDrawer() {
        signInDemoPassenger();
        ActivityDashBoard dash = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        drain();
        ((DrawerLayout) dash.findViewById(R.id.activity_main_drawer_layout)).openDrawer(GravityCompat.START, false);
        drain();
        NavigationView nav = dash.findViewById(R.id.activity_main_navigation_view);
        click(clickableWithText(nav, "My Profile"));
        assertTrue(current(dash, R.id.activity_main_main_content_container) instanceof FragementProfile);
        waitFor("the passenger's details", () -> !field(dash, R.id.fragment_profile_name).isEmpty());
        return dash;
    }

    /** The clickable view holding a text, e.g. a drawer menu row. */
    private static View clickableWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (c != null && !c.hasOnClickListeners()) c = (View) c.getParent();
            return c;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the server's answer shown in a message dialog; returns its text. */
    private static String clickForMessage(View v) {
        Dialog before = latestDialog();
        click(v);
        return awaitMessage(before);
    }

    private static String awaitMessage(Dialog before) {
        waitFor("the server's message", () -> latestDialog() != before && latestDialog() instanceof AlertDialog
                && latestDialog().isShowing());
        return message(latestDialog());
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static JsonObject passenger() {
        return server.store().find("passengers", "id", "1");
    }

    private static File solidImage(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static int centerPixel(ImageView v) {
        if (!(v.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
