package com.teldavan.customer.rashmicabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldavan.customer.rashmicabs.fragments.ComplaintFragment;
import com.teldavan.customer.rashmicabs.fragments.FragementContactUs;
import com.teldavan.customer.rashmicabs.fragments.FragementProfile;
import com.teldavan.customer.rashmicabs.fragments.FragmentBookingTabs;
import com.teldavan.customer.rashmicabs.fragments.FragmentDashBoard;
import com.teldavan.customer.rashmicabs.fragments.FragmentLiveTripTabs;
import com.teldavan.customer.rashmicabs.fragments.FragmentLocalTrips;
import com.teldavan.customer.rashmicabs.fragments.FragmentOnewayOffer;
import com.teldavan.customer.rashmicabs.fragments.FragmentRoundTripTabs;
import com.teldavan.customer.rashmicabs.fragments.FragmentSeachCabs;
import com.teldavan.customer.rashmicabs.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Dashboard and drawer (issue 3): slider, passenger status, booking gate, drawer, log out, exit. */
public class DashboardTest extends AppTestBase {

    private static final int CONTAINER = R.id.activity_main_main_content_container;

    @Test
    public void dashboardShowsServerSliderAndStoredNameAndPicture() {
        signInDemoPassenger();
        prefs().edit().putString(Constant.PREFS_P_PROFILE, "demo.png").commit();
        ActivityDashBoard a = open();

        ViewPager pager = a.findViewById(R.id.pager);
        waitFor("the slider", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        waitForImage("the first slide", (ImageView) pager.getChildAt(0), 0xdc3c32);

        View header = navigation(a).getHeaderView(0);
        assertEquals("Demo Passenger", ((TextView) header.findViewById(R.id.txtUserName)).getText().toString());
        ImageView picture = header.findViewById(R.id.profileImageView);
        waitForImage("the profile picture", picture, 0x787878);
    }

    @Test
    public void activePassengerReachesEveryBookingScreen() {
        signInDemoPassenger();
        ActivityDashBoard a = open();
        Object[][] tiles = {
                {R.id.onewaybook, FragmentSeachCabs.class},
                {R.id.roundtripbook, FragmentRoundTripTabs.class},
                {R.id.packagebook, FragmentLocalTrips.class},
                {R.id.airporttransfer, FragmentOnewayOffer.class},
                {R.id.btnreqtrip, FragmentLiveTripTabs.class},
        };
        for (Object[] tile : tiles) {
            click(a.findViewById((Integer) tile[0]));
            assertSame(tile[1], current(a, CONTAINER).getClass());
            a.onBackPressed();
            assertTrue(current(a, CONTAINER) instanceof FragmentDashBoard);
        }
    }

    @Test
    public void inactivePassengerIsSentBackToLoginWithPreferencesCleared() {
        signInDemoPassenger();
        server.store().find("passengers", "id", "1").addProperty("p_status", "0");
        ActivityDashBoard a = open();

        click(a.findViewById(R.id.packagebook));
        AlertDialog d = (AlertDialog) latestDialog();
        assertEquals("Sorry, You are currently Inactive.", message(d));
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));

        assertBackAtLogin(a);
    }

    @Test
    public void bookingStopShowsServerNoticeInsteadOfBookingScreen() {
        signInDemoPassenger();
        stopBooking().addProperty("sb_show_alert", "1");
        ActivityDashBoard a = open();

        click(a.findViewById(R.id.roundtripbook));
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        assertEquals("Bookings are paused for now. Please try again later.",
                ((TextView) d.findViewById(R.id.tvmsg)).getText().toString());
        ImageView image = d.findViewById(R.id.ivimage);
        waitForImage("the notice image", image, 0xc80000);
        assertTrue(current(a, CONTAINER) instanceof FragmentDashBoard);

        click(d.findViewById(R.id.btnCancel));
        assertFalse(d.isShowing());
    }

    @Test
    public void liveTripNotAvailableShowsServerMessage() {
        signInDemoPassenger();
        server.store().settings().addProperty("livetrip_unavailable_msg", "Live trips are closed today.");
        ActivityDashBoard a = open();

        click(a.findViewById(R.id.btnreqtrip));
        assertEquals("Live trips are closed today.", message((AlertDialog) latestDialog()));
        assertTrue(current(a, CONTAINER) instanceof FragmentDashBoard);
        // the booking tiles do not depend on the live-trip status
        click(a.findViewById(R.id.onewaybook));
        assertTrue(current(a, CONTAINER) instanceof FragmentSeachCabs);
    }

    @Test
    public void drawerEntriesAndHeaderPictureOpenTheirScreens() {
        signInDemoPassenger();
        ActivityDashBoard a = open();
        Object[][] entries = {
                {"My Profile", FragementProfile.class},
                {"My Rides", FragmentBookingTabs.class},
                {"Complaints", ComplaintFragment.class},
                {"Contact Us", FragementContactUs.class},
                {"Home", FragmentDashBoard.class},
        };
        for (Object[] entry : entries) {
            drawerEntry(a, (String) entry[0]);
            assertSame(entry[1], current(a, CONTAINER).getClass());
        }
        // Home is the new base: nothing to go back to
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());

        openDrawer(a);
        click(navigation(a).getHeaderView(0).findViewById(R.id.profileImageView));
        assertTrue(current(a, CONTAINER) instanceof FragementProfile);
    }

    @Test
    public void logoutYesReturnsToLoginWithPreferencesCleared() {
        signInDemoPassenger();
        ActivityDashBoard a = open();

        drawerEntry(a, "Logout");
        AlertDialog d = (AlertDialog) latestDialog();
        assertEquals("Are you sure you want to logout?", message(d));
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));

        assertBackAtLogin(a);
    }

    @Test
    public void backOnDashboardAsksToExitNoStaysYesFinishes() {
        signInDemoPassenger();
        ActivityDashBoard a = open();

        a.onBackPressed();
        drain();
        Dialog d = latestDialog();
        assertTrue(dialogTexts(d).contains("Are you sure you want to exit ?"));
        click(d.findViewById(R.id.popup_custom_common_dialog_textview_cancel));
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        drain();
        Dialog again = latestDialog();
        click(again.findViewById(R.id.popup_custom_common_dialog_textview_ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backClosesDrawerFirstThenLeavesAScreenBeforeAskingToExit() {
        signInDemoPassenger();
        ActivityDashBoard a = open();

        drawerEntry(a, "Contact Us");
        openDrawer(a);
        a.onBackPressed();
        assertTrue(current(a, CONTAINER) instanceof FragementContactUs);
        assertFalse(dialogTexts(latestDialog()).contains("exit"));
        // the drawer's closing slide never runs here (no draw pass): finish it
        ((DrawerLayout) a.findViewById(R.id.activity_main_drawer_layout)).closeDrawer(GravityCompat.START, false);

        a.onBackPressed();
        assertTrue(current(a, CONTAINER) instanceof FragmentDashBoard);
        assertFalse(dialogTexts(latestDialog()).contains("exit"));
    }

    @Test
    public void unknownPassengerGetsServerErrorAndEveryTileCountsAsInactive() {
        signInDemoPassenger();
        prefs().edit().putString(Constant.PREFS_ID, "99").commit();
        ActivityDashBoard a = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();

        waitFor("the error dialog", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        assertEquals("Passenger not found", message((AlertDialog) latestDialog()));
        click(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        click(a.findViewById(R.id.btnreqtrip));
        assertEquals("Sorry, You are currently Inactive.", message((AlertDialog) latestDialog()));
    }

    // --- helpers ---

    private static ActivityDashBoard open() {
        ActivityDashBoard a = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        waitForGate(a);
        return a;
    }

    /** Until the passenger details and the live-trip status have both been answered. */
    private static void waitForGate(ActivityDashBoard a) {
        waitFor("passenger details and live-trip status", () -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(CONTAINER);
            if (!(f instanceof FragmentDashBoard)) return false;
            try {
                java.lang.reflect.Field field = FragmentDashBoard.class.getDeclaredField("sb_show_alert");
                field.setAccessible(true);
                return field.get(f) != null && !a.pDialog.isShowing();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static JsonObject stopBooking() {
        return server.store().settings().getAsJsonObject("stop_booking");
    }

    private static NavigationView navigation(ActivityDashBoard a) {
        return a.findViewById(R.id.activity_main_navigation_view);
    }

    private static void openDrawer(ActivityDashBoard a) {
        ((DrawerLayout) a.findViewById(R.id.activity_main_drawer_layout)).openDrawer(GravityCompat.START, false);
        drain();
    }

    /** Opens the drawer and taps the entry showing title. */
    private static void drawerEntry(ActivityDashBoard a, String title) {
        openDrawer(a);
        View row = find(navigation(a), title);
        assertNotNull("drawer entry " + title, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String message(AlertDialog d) {
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Until v shows a bitmap of colour rgb. Lets the fake clock run meanwhile: Picasso delivers in
     * 200 ms batches, and with no animation running nothing else moves the clock.
     */
    private static void waitForImage(String what, ImageView v, int rgb) {
        waitFor(what, () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            return color(v) == rgb;
        });
    }

    /** Centre pixel (RGB) of the bitmap an ImageView shows, -1 if it shows none. */
    private static int color(ImageView v) {
        Drawable d = v.getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) return -1;
        android.graphics.Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF;
    }

    private static void assertBackAtLogin(ActivityDashBoard a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(prefs().getString(Constant.PREFS_ID, null));
        assertTrue(prefs().getAll().isEmpty());
    }
}
