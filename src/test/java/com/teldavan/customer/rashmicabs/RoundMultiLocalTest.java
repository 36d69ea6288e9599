package com.teldavan.customer.rashmicabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.payumoney.sdkui.ui.utils.PaymentStandInActivity;
import com.teldavan.customer.rashmicabs.fragments.FragementConfirmRoundTripBooking;
import com.teldavan.customer.rashmicabs.fragments.FragementLocalConfirmBooking;
import com.teldavan.customer.rashmicabs.fragments.FragmentBookingDetails;
import com.teldavan.customer.rashmicabs.fragments.FragmentDashBoard;
import com.teldavan.customer.rashmicabs.fragments.FragmentLocalTripResults;
import com.teldavan.customer.rashmicabs.fragments.FragmentLocalTrips;
import com.teldavan.customer.rashmicabs.fragments.FragmentMultiCityBook;
import com.teldavan.customer.rashmicabs.fragments.FragmentRoundTrip;
import com.teldavan.customer.rashmicabs.fragments.FragmentRoundTripTabs;
import com.teldavan.customer.rashmicabs.fragments.FragmentSearchCabResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Round trip, multi-city and local packages: search, results, confirm and book (issue 5). */
public class RoundMultiLocalTest extends AppTestBase {

    private static final int CONTAINER = R.id.activity_main_main_content_container;

    private ActivityDashBoard a;

    @Test
    public void roundTripIsSearchedConfirmedAndBookedWithCash() {
        View form = roundTripForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        pickCity("Mumbai");
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(2));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_todate));
        pickDate(day(3));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(23, 0);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));

        // 2 days, 2 x 150 km against 2 x 250 km minimum at 11/km, 2 x 300 allowance, 250 night, 5% tax
        View results = resultsOf(FragmentSearchCabResult.class);
        assertEquals("2 day", text(results, R.id.est_hrs));
        assertEquals("300 KM", text(results, R.id.est_kms));
        View sedan = row(results, "Sedan");
        assertTrue(texts(sedan).contains("Rs.6667.5"));
        click(sedan.findViewById(R.id.custom_row_cab_serach_fare_details));
        String fare = dialogTexts(latestDialog());
        assertTrue(fare, fare.contains("2 Days") && fare.contains("Rs. 600(300/D)") && fare.contains("Rs. 250\n"));
        latestDialog().dismiss();

        click(sedan.findViewById(R.id.custom_row_cab_serach_textview_booknow));
        View confirm = shown(FragementConfirmRoundTripBooking.class);
        assertEquals("CASH TO EXAMPLECABS", text(confirm, R.id.fragment_confirm_booking_edittext_payment_type));
        book(confirm);

        assertEquals("BK00003", text(shown(FragmentBookingDetails.class), R.id.pick_date));
        JsonObject b = booking("3");
        assertEquals("3", b.get("b_package_id").getAsString());
        assertEquals("1", b.get("b_from_city").getAsString());
        assertEquals("2", b.get("b_to_city").getAsString());
        assertEquals(iso(day(2)), b.get("b_from_date").getAsString());
        assertEquals(iso(day(3)), b.get("b_to_date").getAsString());
        assertEquals("23:00:00", b.get("b_from_time").getAsString());
        assertEquals("6667.5", b.get("b_estimated_rate").getAsString());
        assertEquals("2", b.get("b_payment_type").getAsString());
    }

    @Test
    public void multiCityIsBookedWithEveryStopPickedInEitherOrder() {
        View form = multiCityForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        tap(form.findViewById(R.id.edtToCity));
        pickStop("Mumbai");
        View[] stops = addStops(form, 2);
        tap(stops[1]);
        pickStop("Kolhapur");
        tap(stops[0]);
        pickStop("Nashik");
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(2));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_todate));
        pickDate(day(4));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(10, 0);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));

        // Pune-Mumbai 150 + Mumbai-Nashik 170 + Nashik-Kolhapur 440 + back to Pune 230, 3 days
        View results = resultsOf(FragmentSearchCabResult.class);
        assertEquals("Mumbai,Nashik,Kolhapur", text(results, R.id.to_ct));
        assertEquals("3 day", text(results, R.id.est_hrs));
        assertEquals("990 KM", text(results, R.id.est_kms));
        View sedan = row(results, "Sedan");
        assertTrue(texts(sedan).contains("Rs.12379.5"));
        click(sedan.findViewById(R.id.custom_row_cab_serach_textview_booknow));
        book(shown(FragementConfirmRoundTripBooking.class));

        assertEquals("BK00003", text(shown(FragmentBookingDetails.class), R.id.pick_date));
        JsonObject b = booking("3");
        assertEquals("5", b.get("b_package_id").getAsString());
        assertEquals("2,3,4", b.get("b_to_city").getAsString());
        assertEquals("Pune - Mumbai - Nashik - Kolhapur - Pune", b.get("b_route").getAsString());
        assertEquals(iso(day(4)), b.get("b_to_date").getAsString());
    }

    @Test
    public void localPackageIsSearchedConfirmedAndBookedWithCash() {
        View form = localForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        click(form.findViewById(R.id.checkbox2));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(1));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(10, 30);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));

        View results = resultsOf(FragmentLocalTripResults.class);
        assertEquals("8 Hr", text(results, R.id.est_hrs));
        assertEquals("80 Km", text(results, R.id.est_kms));
        assertTrue(texts(row(results, "SUV")).contains("2625"));
        View sedan = row(results, "Sedan");
        assertTrue(texts(sedan).contains("1890"));
        click(sedan.findViewById(R.id.custom_row_cab_serach_textview_booknow));
        book(shown(FragementLocalConfirmBooking.class));

        assertEquals("BK00003", text(shown(FragmentBookingDetails.class), R.id.pick_date));
        JsonObject b = booking("3");
        assertEquals("8", b.get("b_package_id").getAsString());
        assertEquals("1", b.get("b_from_city").getAsString());
        assertEquals(iso(day(1)), b.get("b_from_date").getAsString());
        assertEquals("10:30:00", b.get("b_from_time").getAsString());
        assertEquals("1890", b.get("b_estimated_rate").getAsString());
    }

    @Test
    public void unpaidOnlinePaymentBooksNothingAndOffersRetryAndHome() {
        View form = localForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        click(form.findViewById(R.id.checkbox1));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(1));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(9, 0);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
        click(row(resultsOf(FragmentLocalTripResults.class), "SUV")
                .findViewById(R.id.custom_row_cab_serach_textview_booknow));
        View confirm = shown(FragementLocalConfirmBooking.class);
        assertEquals("ONLINE PAYMENT", text(confirm, R.id.fragment_confirm_booking_edittext_payment_type));
        assertEquals("294", text(confirm, R.id.fragment_confirm_booking_edittext_advance_pay));
        book(confirm);

        Dialog failed = payWithStandIn();
        assertNotNull(failed.findViewById(R.id.btnRetry));
        assertEquals(2, server.store().table("bookings").size());
        click(failed.findViewById(R.id.btnRetry));
        failed = payWithStandIn();
        click(failed.findViewById(R.id.btnHome));
        assertTrue(current(a, CONTAINER) instanceof FragmentDashBoard);
        assertEquals(2, server.store().table("bookings").size());
    }

    @Test
    public void roundTripSearchNeedsDestinationAndSixHoursNotice() {
        View form = roundTripForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
        assertEquals("Please enter destination city", message());

        tap(form.findViewById(R.id.fragment_search_cabs_edittext_to_city));
        pickCity("Nashik");
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_todate));
        pickDate(day(1));
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 5);
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(soon);
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
        assertEquals(context().getString(R.string.error_pickup_time), message());
        assertTrue(current(a, CONTAINER) instanceof FragmentRoundTripTabs);
    }

    @Test
    public void removingAStopDropsItsCityFromTheSearch() {
        View form = multiCityForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Pune");
        tap(form.findViewById(R.id.edtToCity));
        pickStop("Mumbai");
        View[] stops = addStops(form, 2);
        tap(stops[0]);
        pickStop("Panaji");
        tap(stops[1]);
        pickStop("Nashik");
        click(((View) stops[0].getParent()).findViewById(R.id.imgBtnCancel));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(2));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(8, 0);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));

        // Pune-Mumbai 150 + Mumbai-Nashik 170 + Nashik-Pune 210; no return date: 1 day
        View results = resultsOf(FragmentSearchCabResult.class);
        assertEquals("Mumbai,Nashik", text(results, R.id.to_ct));
        assertEquals("1 day", text(results, R.id.est_hrs));
        assertEquals("530 KM", text(results, R.id.est_kms));
    }

    @Test
    public void localPickupMustBeTwoHoursAheadAndOutsideTenPmToSixAm() {
        View form = localForm();
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_from_city));
        pickCity("Mumbai");
        click(form.findViewById(R.id.checkbox3));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(1));
        int[][] refused = {{22, 0}, {23, 30}, {5, 59}};
        for (int[] t : refused) {
            tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
            pickTime(t[0], t[1]);
            click(form.findViewById(R.id.fragment_search_cabs_search_button));
            assertEquals(t[0] + ":" + t[1], "Booking not allow 10:00 PM to 06.00 AM.", message());
        }
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 1);
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(soon);
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
        assertEquals(context().getString(R.string.error_pickup_time_2hr), message());
        assertTrue(current(a, CONTAINER) instanceof FragmentLocalTrips);

        tap(form.findViewById(R.id.fragment_search_cabs_edittext_date));
        pickDate(day(1));
        tap(form.findViewById(R.id.fragment_search_cabs_edittext_time));
        pickTime(6, 0);
        click(form.findViewById(R.id.fragment_search_cabs_search_button));
        assertEquals("12 Hr", text(resultsOf(FragmentLocalTripResults.class), R.id.est_hrs));
    }

    // ---- the way a person goes through the screens ----

    private void openDashboard() {
        signInDemoPassenger();
        a = Robolectric.buildActivity(ActivityDashBoard.class).setup().get();
        Fragment home = current(a, CONTAINER);
        waitFor("the passenger and booking status", () -> field(home, "sb_show_alert") != null);
    }

    private View roundTripForm() {
        openDashboard();
        click(a.findViewById(R.id.roundtripbook));
        return page(FragmentRoundTrip.class);
    }

    private View multiCityForm() {
        openDashboard();
        click(a.findViewById(R.id.roundtripbook));
        page(FragmentRoundTrip.class);
        click(a.findViewById(R.id.fragment_survivor_details_framelayout_tab_insight));
        return page(FragmentMultiCityBook.class);
    }

    private View localForm() {
        openDashboard();
        click(a.findViewById(R.id.packagebook));
        return shown(FragmentLocalTrips.class);
    }

    /** The view of a page of the round trip tabs. */
    private View page(Class<? extends Fragment> type) {
        FragmentRoundTripTabs tabs = (FragmentRoundTripTabs) current(a, CONTAINER);
        waitFor(type.getSimpleName(), () -> tabs.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get()
                .getView();
    }

    private View shown(Class<? extends Fragment> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(current(a, CONTAINER)));
        return current(a, CONTAINER).getView();
    }

    private View resultsOf(Class<? extends Fragment> type) {
        View v = shown(type);
        RecyclerView list = v.findViewById(R.id.recyclerCabResult);
        waitFor("packages", () -> list.getChildCount() > 0 && !a.pDialog.isShowing());
        return v;
    }

    private View row(View results, String category) {
        RecyclerView list = results.findViewById(R.id.recyclerCabResult);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(category + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError("no " + category + " row in\n" + texts(list));
    }

    private View[] addStops(View form, int n) {
        View[] stops = new View[n];
        ViewGroup rows = form.findViewById(R.id.layout_container);
        for (int i = 0; i < n; i++) {
            click(form.findViewById(R.id.imgBtnAdd));
            stops[i] = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.edtToCity);
        }
        return stops;
    }

    private void book(View confirm) {
        ((TextView) confirm.findViewById(R.id.fragment_confirm_booking_edittext_trav_pic_point)).setText("FC Road");
        ((TextView) confirm.findViewById(R.id.fragment_confirm_booking_edittext_trav_drop_point)).setText("Station");
        click(confirm.findViewById(R.id.fragment_confirm_booking_button));
    }

    /** Runs the payment stand-in the confirm screen started and hands its answer back: the failed-payment popup. */
    private Dialog payWithStandIn() {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor("the payment screen", () -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent() != null);
        ShadowActivity.IntentForResult started = next[0];
        assertEquals(PaymentStandInActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity pay = Robolectric.buildActivity(PaymentStandInActivity.class, started.intent).create().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        drain();
        assertTrue(latestDialog().isShowing());
        return latestDialog();
    }

    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        drain();
    }

    /** Chooses a city in the city list dialog (cityselectalert). */
    private static void pickCity(String name) {
        View[] rowView = new View[1];
        waitFor("city " + name, () -> {
            Dialog d = latestDialog();
            RecyclerView list = d == null || !d.isShowing() ? null : d.findViewById(R.id.lvcity);
            if (list == null) return false;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).equals(name + "\n")) rowView[0] = list.getChildAt(i);
            }
            return rowView[0] != null;
        });
        click(rowView[0]);
    }

    /** Chooses a city in the destination list dialog (custompopup). */
    private static void pickStop(String name) {
        ListView[] list = new ListView[1];
        waitFor("destination " + name, () -> {
            list[0] = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.lststate) != null) list[0] = d.findViewById(R.id.lststate);
            }
            if (list[0] == null || list[0].getAdapter() == null) return false;
            for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                if (name.equals(list[0].getAdapter().getItem(i))) return true;
            }
            return false;
        });
        drain();
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            if (name.equals(list[0].getAdapter().getItem(i))) {
                list[0].performItemClick(list[0].getChildAt(i), i, i);
                break;
            }
        }
        drain();
    }

    private static void pickDate(Calendar c) {
        DatePickerDialog d = (DatePickerDialog) latestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) latestDialog();
        d.updateTime(hour, minute);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String message() {
        TextView m = latestDialog().findViewById(android.R.id.message);
        String text = m.getText().toString();
        latestDialog().dismiss();
        drain();
        return text;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    private static String iso(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
    }

    private static JsonObject booking(String id) {
        JsonObject b = server.store().find("bookings", "id", id);
        assertNotNull("booking " + id + " stored", b);
        return b;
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
}
