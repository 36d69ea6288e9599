package com.teldavan.customer.rashmicabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teldavan.customer.rashmicabs.fragments.FragmentDashBoard;
import com.teldavan.customer.rashmicabs.fragments.FragmentOnewayOffer;
import com.teldavan.customer.rashmicabs.fragments.FragmentOnewayOfferSearchResult;
import com.teldavan.customer.rashmicabs.fragments.InquiryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Issue 6: one-way offers from the dashboard tile, Call Now, and the offer inquiry. */
public class OnewayOfferTest extends AppTestBase {

    private static final int CONTAINER = R.id.activity_main_main_content_container;

    @Test
    public void searchListsOffersWithValidTimeAndFareDetails() {
        ActivityDashBoard dash = offerScreen();
        search(dash, "Pune", "Mumbai", LocalDate.now().plusDays(1));

        RecyclerView list = offers(dash, 2);
        String rows = texts(list);
        assertTrue(rows, rows.contains("Sedan\nNo of seats: 4\nExt. KM Rate: Rs.10\nExt. Hour Rate: Rs.100\nValid Time : 06:00 to 21:00"));
        assertTrue(rows, rows.contains("1499\nCall Now"));
        assertTrue(rows, rows.contains("SUV\nNo of seats: 7"));
        assertTrue(rows, rows.contains("1999\nCall Now"));
        assertEquals("Pune", ((TextView) dash.findViewById(R.id.from_ct)).getText().toString());
        assertEquals("Mumbai", ((TextView) dash.findViewById(R.id.to_ct)).getText().toString());
        assertEquals("4 Hr", ((TextView) dash.findViewById(R.id.est_hrs)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.custom_row_cab_serach_fare_details));
        String fare = dialogTexts(latestDialog());
        assertTrue(fare, fare.contains("Rate per KM\nRs. 10/-\nRate per HR\nRs. 100/-"));
        assertTrue(fare, fare.contains("Estimated Time\n4 Hrs"));
        assertTrue(fare, fare.contains("After: 4 hrs. extra hour charge will be applied"));
        assertTrue(fare, fare.contains("Rs. 1499/-"));
    }

    @Test
    public void callNowOpensTheDialer() {
        ActivityDashBoard dash = offerScreen();
        search(dash, "Pune", "Mumbai", LocalDate.now().plusDays(1));

        click(offers(dash, 2).getChildAt(1).findViewById(R.id.custom_row_cab_serach_textview_booknow));

        Intent dial = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void inquiryForADateWithoutOfferIsStored() {
        for (JsonElement e : server.store().table("oneway_offers")) {
            e.getAsJsonObject().addProperty("valid_to_date", LocalDate.now().plusDays(1).toString());
        }
        ActivityDashBoard dash = offerScreen();
        LocalDate day = LocalDate.now().plusDays(2);
        search(dash, "Pune", "Mumbai", day);

        waitFor("the inquiry question", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        AlertDialog ask = (AlertDialog) latestDialog();
        assertTrue(dialogTexts(ask), dialogTexts(ask).contains("Do you want to send offer inquiry?"));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(current(dash, CONTAINER) instanceof InquiryFragment);
        waitFor("the vehicle categories", () -> !dash.pDialog.isShowing());

        ((EditText) dash.findViewById(R.id.edtFromCity)).setText("Pune");
        ((EditText) dash.findViewById(R.id.edtToCity)).setText("Mumbai");
        touch(dash.findViewById(R.id.edtVehicleCategory));
        pickRow(latestDialog(), "SUV");
        touch(dash.findViewById(R.id.edtPlanDate));
        pickDate(day);
        touch(dash.findViewById(R.id.edtPlanTime));
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(10, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) dash.findViewById(R.id.edtOpenNotes)).setText("Two bags");
        click(dash.findViewById(R.id.txtAddInquiry));

        waitFor("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your enquiry has been sent. We will call you back soon.", ShadowToast.getTextOfLatestToast());
        assertTrue(current(dash, CONTAINER) instanceof FragmentDashBoard);
        assertEquals(1, server.store().table("enquiries").size());
        JsonObject e = server.store().table("enquiries").get(0).getAsJsonObject();
        assertEquals("1", e.get("user").getAsString());
        assertEquals("9999999999", e.get("mobile").getAsString());
        assertEquals("Pune", e.get("from_city").getAsString());
        assertEquals("Mumbai", e.get("to_city").getAsString());
        assertEquals("2", e.get("category_id").getAsString());
        assertEquals("SUV", e.get("category_name").getAsString());
        assertEquals(String.format("%02d-%02d-%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                e.get("plan_date").getAsString());
        assertEquals("10:30", e.get("plan_time").getAsString());
        assertEquals("Two bags", e.get("open_notes").getAsString());
    }

    @Test
    public void inquiryWithoutCategoryIsRefused() {
        signInDemoPassenger();
        ActivityDashBoard dash = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        dash.replacesFragment(new InquiryFragment(), true, null, 0);
        assertTrue(current(dash, CONTAINER) instanceof InquiryFragment);
        waitFor("the vehicle categories", () -> !dash.pDialog.isShowing());

        click(dash.findViewById(R.id.txtAddInquiry));
        assertEquals("Please select departure city", message(latestDialog()));

        ((EditText) dash.findViewById(R.id.edtFromCity)).setText("Pune");
        ((EditText) dash.findViewById(R.id.edtToCity)).setText("Nashik");
        click(dash.findViewById(R.id.txtAddInquiry));
        assertEquals("Please select vehicle category", message(latestDialog()));
        assertEquals(0, server.store().table("enquiries").size());
    }

    @Test
    public void offerSearchNeedsCitiesAndDateInOrder() {
        ActivityDashBoard dash = offerScreen();
        View searchButton = dash.findViewById(R.id.fragment_search_cabs_search_button);

        click(searchButton);
        assertEquals("Please select Departure city", message(latestDialog()));

        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        assertEquals("Select From City First!!!", message(latestDialog()));

        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickRow(waitForListDialog(), "Pune");
        drain();
        click(searchButton);
        assertEquals("Please select destination city", message(latestDialog()));

        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        pickRow(waitForListDialog(), "Mumbai");
        drain();
        click(searchButton);
        assertEquals("Please select Journey start date", message(latestDialog()));
        assertTrue(current(dash, CONTAINER) instanceof FragmentOnewayOffer);
    }

    /** Dashboard (signed in) → tile airporttransfer → FragmentOnewayOffer. */
    private static ActivityDashBoard offerScreen() {
        signInDemoPassenger();
        ActivityDashBoard dash = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        Fragment board = current(dash, CONTAINER);
        waitFor("the passenger and live-trip status", () -> field(board, "sb_show_alert") != null);
        click(dash.findViewById(R.id.airporttransfer));
        assertTrue(current(dash, CONTAINER) instanceof FragmentOnewayOffer);
        return dash;
    }

    private static void search(ActivityDashBoard dash, String from, String to, LocalDate day) {
        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickRow(waitForListDialog(), from);
        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        pickRow(waitForListDialog(), to);
        touch(dash.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day);
        drain();
        click(dash.findViewById(R.id.fragment_search_cabs_search_button));
    }

    private static RecyclerView offers(ActivityDashBoard dash, int count) {
        assertTrue(current(dash, CONTAINER) instanceof FragmentOnewayOfferSearchResult);
        RecyclerView list = dash.findViewById(R.id.recyclerCabResult);
        waitFor(count + " offers", () -> list.getChildCount() == count);
        return list;
    }

    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        drain();
    }

    /** The city/category picker (cityselectalert) once the server's list has arrived. */
    private static Dialog waitForListDialog() {
        waitFor("the list dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.lvcity) != null);
        return latestDialog();
    }

    private static void pickRow(Dialog d, String text) {
        RecyclerView rows = d.findViewById(R.id.lvcity);
        waitFor("row " + text, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).equals(text + "\n")) return true;
            }
            return false;
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).equals(text + "\n")) {
                click(rows.getChildAt(i));
                return;
            }
        }
    }

    private static void pickDate(LocalDate day) {
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
