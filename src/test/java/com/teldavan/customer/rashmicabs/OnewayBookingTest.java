package com.teldavan.customer.rashmicabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.PaymentStandInActivity;
import com.teldavan.customer.rashmicabs.fragments.FragementConfirmBooking;
import com.teldavan.customer.rashmicabs.fragments.FragmentBookingDetails;
import com.teldavan.customer.rashmicabs.fragments.FragmentDashBoard;
import com.teldavan.customer.rashmicabs.fragments.FragmentSeachCabs;
import com.teldavan.customer.rashmicabs.fragments.FragmentSearchCabResult;
import com.teldavan.customer.rashmicabs.helper.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** Issue 4: one-way search, packages, fare details, terms, confirm (cash or online), booking confirmation. */
public class OnewayBookingTest extends AppTestBase {

    private static final int CONTAINER = R.id.activity_main_main_content_container;

    private ActivityDashBoard dash;

    // ---- the jobs

    @Test
    public void searchListsTheServersPackagesForTheRoute() {
        View form = openSearch().getView();
        assertEquals(Arrays.asList("Pune", "Mumbai", "Nashik", "Kolhapur", "Panaji"),
                pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_from_city), "Pune"));
        assertEquals(Arrays.asList("Mumbai", "Nashik", "Kolhapur", "Panaji"),
                pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_to_city), "Mumbai"));
        pickDate(form.findViewById(R.id.fragment_search_cabs_edittext_date), tomorrow());
        pickTime(form.findViewById(R.id.fragment_search_cabs_edittext_time), 10);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));

        View result = results().getView();
        assertEquals("Pune", text(result, R.id.from_ct));
        assertEquals("Mumbai", text(result, R.id.to_ct));
        assertTrue(text(result, R.id.date_n_time).endsWith(" 10:00"));
        assertEquals("3.5 Hr", text(result, R.id.est_hrs));
        assertEquals("150 KM", text(result, R.id.est_kms));
        assertLines(texts(row(result, "Sedan")), "No of seats: 4", "Ext. KM Rate: Rs.12", "Ext. Hour Rate: Rs.120", "Rs.1890");
        assertLines(texts(row(result, "SUV")), "No of seats: 7", "Ext. KM Rate: Rs.16", "Ext. Hour Rate: Rs.150", "Rs.2415");
    }

    @Test
    public void fareDetailsShowThePackagesFields() {
        View result = searchPuneMumbai(10).getView();
        click(row(result, "SUV").findViewById(R.id.custom_row_cab_serach_fare_details));
        assertSuvFare(latestDialog());
        click(latestDialog().findViewById(R.id.popup_fare_details_button_send_invoice));
        assertFalse(latestDialog().isShowing());

        View confirm = bookNow(result, "SUV");
        click(confirm.findViewById(R.id.pkg_details));
        assertSuvFare(latestDialog());
    }

    @Test
    public void termsLinksOpenTheServersTexts() {
        View confirm = bookNow(searchPuneMumbai(10).getView(), "Sedan");
        JsonObject terms = server.store().data().getAsJsonObject("terms");
        assertTerms(confirm, R.id.txtPackageTermsAndCondition, "Package Terms", terms.get("pakageterms").getAsString());
        assertTerms(confirm, R.id.txtTermsAndCondition, "Terms & Condition", terms.get("termsandcondition").getAsString());
        assertTerms(confirm, R.id.txtPrivacyPolicy, "Privacy Policy", terms.get("privacypolicy").getAsString());
        assertTerms(confirm, R.id.txtCancellationRules, "Cancellation Rules", terms.get("cancellationterms").getAsString());
    }

    @Test
    public void cashBookingIsStoredAndItsNumberShown() {
        View confirm = bookNow(searchPuneMumbai(10).getView(), "Sedan");
        assertEquals("0", text(confirm, R.id.fragment_confirm_booking_edittext_advance_pay));
        assertEquals(prefs().getString(Constant.PREFS_P_FULL_NAME, null), text(confirm, R.id.fragment_confirm_booking_edittext_trav_name));
        click(confirm.findViewById(R.id.fragment_confirm_booking_button));
        assertEquals("Please enter pickup point", alertMessage());

        fillPoints(confirm);
        click(confirm.findViewById(R.id.fragment_confirm_booking_button));
        View details = waitForFragment(FragmentBookingDetails.class).getView();
        assertEquals("BK00003", text(details, R.id.pick_date));
        assertEquals("Station Road,Pune", text(details, R.id.pkup_text));
        assertEquals("Dadar,Mumbai", text(details, R.id.drp_text));

        JsonObject b = server.store().find("bookings", "b_id", "BK00003");
        assertNotNull(b);
        assertStored(b, "b_p_id", "1", "b_package_id", "1", "b_from_city", "1", "b_to_city", "2",
                "b_from_date", isoDate(tomorrow()), "b_from_time", "10:00:00", "b_pickup_point", "Station Road",
                "b_drop_point", "Dadar", "b_payment_type", "2", "b_advance", "0", "b_payment_id", "",
                "b_estimated_rate", "1890");

        click(details.findViewById(R.id.fragment_search_cabs_search_button));
        assertTrue(current(dash, CONTAINER) instanceof FragmentDashBoard);
        assertEquals(0, dash.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void unpaidAdvanceShowsFailedPaymentAndBooksNothing() throws Exception {
        View confirm = bookNow(searchPuneMumbai(10).getView(), "SUV");
        assertEquals("483", text(confirm, R.id.fragment_confirm_booking_edittext_advance_pay));
        fillPoints(confirm);
        click(confirm.findViewById(R.id.fragment_confirm_booking_button));

        ShadowActivity.IntentForResult pay = paymentFlow();
        HashMap<String, String> params = (HashMap<String, String>) pay.intent.getSerializableExtra("params");
        assertEquals("483", params.get("amount"));
        assertEquals(sha512("YOUR_MERCHANT_KEY|" + params.get("txnid") + "|483|Drive|"
                        + prefs().getString(Constant.PREFS_P_FULL_NAME, null) + "|demo@example.com|||||||||||TESTSALT"),
                params.get("hash"));

        answerFromStandIn(pay);
        Dialog failed = latestDialog();
        assertTrue(dialogTexts(failed).contains("Payment failed"));
        click(failed.findViewById(R.id.btnRetry));
        assertFalse(failed.isShowing());

        answerFromStandIn(paymentFlow());
        click(latestDialog().findViewById(R.id.btnHome));
        assertTrue(current(dash, CONTAINER) instanceof FragmentDashBoard);
        assertEquals(2, server.store().table("bookings").size());
    }

    @Test
    public void paidAdvanceIsBookedWithTheTransactionDetails() {
        View confirm = bookNow(searchPuneMumbai(10).getView(), "SUV");
        fillPoints(confirm);
        click(confirm.findViewById(R.id.fragment_confirm_booking_button));
        ShadowActivity.IntentForResult pay = paymentFlow();
        String txnid = ((HashMap<String, String>) pay.intent.getSerializableExtra("params")).get("txnid");

        // Only the test can answer paid: it hands the dashboard a SUCCESSFUL transaction.
        Intent paid = new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                new TransactionResponse(TransactionResponse.TransactionStatus.SUCCESSFUL, "success", "paid " + txnid));
        shadowOf(dash).receiveResult(pay.intent, Activity.RESULT_OK, paid);
        assertEquals("Payment Success.", ShadowToast.getTextOfLatestToast());

        View details = waitForFragment(FragmentBookingDetails.class).getView();
        assertEquals("BK00003", text(details, R.id.pick_date));
        assertStored(server.store().find("bookings", "b_id", "BK00003"), "b_package_id", "2",
                "b_payment_type", "1", "b_advance", "483", "b_payment_id", "paid " + txnid, "b_estimated_rate", "2415");
    }

    // ---- rules the jobs rest on

    @Test
    public void searchFormNamesTheFirstMissingFieldAndTooEarlyPickup() {
        Fragment search = openSearch();
        View form = search.getView();
        touch(form.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        assertEquals("Select From City First!!!", alertMessage());
        View button = form.findViewById(R.id.fragment_search_cabs_search_button);
        click(button);
        assertEquals("Please select Departure city", alertMessage());
        pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_from_city), "Pune");
        click(button);
        assertEquals("Please select destination city", alertMessage());
        pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_to_city), "Nashik");
        click(button);
        assertEquals("Please select Journey start date", alertMessage());
        pickDate(form.findViewById(R.id.fragment_search_cabs_edittext_date), Calendar.getInstance());
        click(button);
        assertEquals("Please select Journey Time", alertMessage());
        pickTime(form.findViewById(R.id.fragment_search_cabs_edittext_time), Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        click(button);
        assertEquals(context().getString(R.string.error_pickup_time), alertMessage());
        assertTrue(current(dash, CONTAINER) == search);
    }

    @Test
    public void routeWithoutPackagesShowsNoPackagesFound() {
        JsonArray packages = server.store().table("packages");
        for (int i = packages.size() - 1; i >= 0; i--) {
            if (packages.get(i).getAsJsonObject().get("sub_type_id").getAsString().equals("2")) packages.remove(i);
        }
        submitSearch(10);
        waitFor("the no-packages message", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        assertEquals("No Packages Found", alertMessage());
        assertTrue(current(dash, CONTAINER) instanceof FragmentSeachCabs);
    }

    @Test
    public void nightPickupAddsNightChargeBeforeTaxAndAdvance() {
        View result = searchPuneMumbai(23).getView();
        // Sedan: 150 km x 12 + night 250 = 2050, +5% = 2152.5; SUV: 150 x 16 + 300 - 100 = 2600, +5% = 2730.
        assertLines(texts(row(result, "Sedan")), "Rs.2152.5");
        assertLines(texts(row(result, "SUV")), "Rs.2730");
        View confirm = bookNow(result, "SUV");
        assertEquals("546", text(confirm, R.id.fragment_confirm_booking_edittext_advance_pay));
        assertEquals("Est. Total fare " + context().getString(R.string.rs) + " 2730", text(confirm, R.id.est_total));
    }

    @Test
    public void confirmFormNamesTheFirstEmptyField() {
        View confirm = bookNow(searchPuneMumbai(10).getView(), "Sedan");
        View button = confirm.findViewById(R.id.fragment_confirm_booking_button);
        click(confirm.findViewById(R.id.other_chk));
        assertEquals("", text(confirm, R.id.fragment_confirm_booking_edittext_trav_name));
        click(button);
        assertEquals("Name should not be empty", alertMessage());
        setText(confirm, R.id.fragment_confirm_booking_edittext_trav_name, "Asha Rao");
        click(button);
        assertEquals("Mobile number should not be empty", alertMessage());
        setText(confirm, R.id.fragment_confirm_booking_edittext_trav_number, "9888877777");
        setText(confirm, R.id.fragment_confirm_booking_edittext_trav_pic_point, "Station Road");
        click(button);
        assertEquals("Please enter drop point", alertMessage());
        assertEquals(2, server.store().table("bookings").size());
    }

    // ---- private helpers

    private Fragment openSearch() {
        signInDemoPassenger();
        dash = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        Fragment home = waitForFragment(FragmentDashBoard.class);
        // The tiles act only once the passenger and live-trip answers are in.
        waitFor("the dashboard to load", () -> field(home, "sb_show_alert") != null);
        click(home.getView().findViewById(R.id.onewaybook));
        return waitForFragment(FragmentSeachCabs.class);
    }

    private void submitSearch(int hour) {
        View form = openSearch().getView();
        pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_from_city), "Pune");
        pickCity(form.findViewById(R.id.fragment_search_cabs_edittext_to_city), "Mumbai");
        pickDate(form.findViewById(R.id.fragment_search_cabs_edittext_date), tomorrow());
        pickTime(form.findViewById(R.id.fragment_search_cabs_edittext_time), hour);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
    }

    private Fragment searchPuneMumbai(int hour) {
        submitSearch(hour);
        return results();
    }

    private Fragment results() {
        Fragment result = waitForFragment(FragmentSearchCabResult.class);
        RecyclerView list = result.getView().findViewById(R.id.recyclerCabResult);
        waitFor("the packages", () -> list.getChildCount() >= 2);
        return result;
    }

    private View bookNow(View result, String category) {
        click(row(result, category).findViewById(R.id.custom_row_cab_serach_textview_booknow));
        return waitForFragment(FragementConfirmBooking.class).getView();
    }

    private Fragment waitForFragment(Class<? extends Fragment> type) {
        waitFor(type.getSimpleName(), () -> {
            Fragment f = dash.getSupportFragmentManager().findFragmentById(CONTAINER);
            return type.isInstance(f) && f.getView() != null;
        });
        drain();
        return dash.getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    private ShadowActivity.IntentForResult paymentFlow() {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Skips the dashboard's permission request, which is also started for a result.
        waitFor("the payment flow", () -> (next[0] = shadowOf(dash).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent() != null
                && next[0].intent.getComponent().getClassName().equals(PaymentStandInActivity.class.getName()));
        assertEquals(PayUmoneyFlowManager.REQUEST_CODE_PAYMENT, next[0].requestCode);
        return next[0];
    }

    /** Runs the payment stand-in on the started intent and hands its answer back to the dashboard. */
    private void answerFromStandIn(ShadowActivity.IntentForResult pay) {
        ShadowActivity standIn = shadowOf(Robolectric.buildActivity(PaymentStandInActivity.class, pay.intent).setup().get());
        shadowOf(dash).receiveResult(pay.intent, standIn.getResultCode(), standIn.getResultIntent());
        drain();
    }

    private void assertTerms(View confirm, int link, String title, String msg) {
        click(confirm.findViewById(link));
        Intent started = shadowOf(dash).getNextStartedActivity();
        assertEquals(TermsConditionActivity.class.getName(), started.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(TermsConditionActivity.class, started).setup().get();
        assertEquals(title, text(terms.findViewById(android.R.id.content), R.id.activity_terms_condition_title));
        assertEquals(msg, text(terms.findViewById(android.R.id.content), R.id.activity_terms_condition_msg));
        click(terms.findViewById(R.id.activity_terms_condition_close));
        assertTrue(terms.isFinishing());
    }

    private static void assertSuvFare(Dialog d) {
        assertTrue(d.isShowing());
        // 150 km x 16 = 2400, less 100 discount, plus 5% tax (115) = 2415
        assertLines(dialogTexts(d), "150 KM", "100 KM", "Rs. 16/-", "Rs. 2400", "Rs. 100", "3.5 Hr", "Rs. 150/-",
                "Rs. 2415/-", "Additional Tax: Rs. 115 (GST 5%)");
    }

    private static void assertLines(String texts, String... expected) {
        List<String> lines = Arrays.asList(texts.split("\n"));
        assertTrue(texts, lines.containsAll(Arrays.asList(expected)));
    }

    private static void assertStored(JsonObject row, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i], keyValues[i + 1], row.get(keyValues[i]).getAsString());
        }
    }

    private static List<String> pickCity(View field, String name) {
        touch(field);
        waitFor("the city list", () -> {
            Dialog d = latestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.lvcity) != null;
        });
        Dialog d = latestDialog();
        RecyclerView list = d.findViewById(R.id.lvcity);
        waitFor("the city rows", () -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        View hit = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            names.add(text(row, R.id.lblcityname));
            if (text(row, R.id.lblcityname).equals(name)) hit = row;
        }
        assertNotNull(names.toString(), hit);
        click(hit);
        assertFalse(d.isShowing());
        assertEquals(name, ((TextView) field).getText().toString());
        return names;
    }

    private static void pickDate(View field, Calendar day) {
        touch(field);
        DatePickerDialog d = (DatePickerDialog) latestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(View field, int hour) {
        touch(field);
        TimePickerDialog d = (TimePickerDialog) latestDialog();
        d.updateTime(hour, 0);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        drain();
    }

    private static View row(View result, String category) {
        RecyclerView list = result.findViewById(R.id.recyclerCabResult);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.custom_row_cab_serach_textview_category_vehicle).equals(category)) return row;
        }
        throw new AssertionError("no row for " + category);
    }

    private static void fillPoints(View confirm) {
        setText(confirm, R.id.fragment_confirm_booking_edittext_trav_pic_point, "Station Road");
        setText(confirm, R.id.fragment_confirm_booking_edittext_trav_drop_point, "Dadar");
    }

    private static void setText(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String alertMessage() {
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        drain();
        return message;
    }

    private static Calendar tomorrow() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    private static String isoDate(Calendar c) {
        return String.format(Locale.US, "%tF", c);
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String sha512(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
