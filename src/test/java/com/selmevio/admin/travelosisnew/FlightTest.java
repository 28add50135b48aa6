/*
 * Drives the flight booking path through MainActivity under Robolectric: the search form with its
 * city, date, class and traveller pickers, the result list, the detail page, the traveller form,
 * the payment web page and the ticket booking screen. Setup opens the flight search form in the
 * container, and screen() re-reads whichever fragment the last tap left there. Activities are
 * chained by next(), which takes the intent the previous activity started and builds the activity
 * from it. PostRecordingWebView captures what the payment page posts, and the gateway test replays
 * that body over HTTP. TestApi.offline() cases check that failing requests hide loaders, show
 * toasts and leave the app running when screens are left early.
 */
package com.selmevio.admin.travelosisnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selmevio.admin.travelosisnew.TestApi.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.activity.FlightDetailPage;
import com.selmevio.admin.travelosisnew.activity.FlightTicketBookingDetails;
import com.selmevio.admin.travelosisnew.activity.FlightTraveler_details;
import com.selmevio.admin.travelosisnew.activity.MainActivity;
import com.selmevio.admin.travelosisnew.activity.WebViewActivity;
import com.selmevio.admin.travelosisnew.fragment.FlightBanner;
import com.selmevio.admin.travelosisnew.fragment.FlightList;
import com.selmevio.admin.travelosisnew.fragment.HomeFragment;
import com.selmevio.admin.travelosisnew.utility.Constants;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.LocalDate;

/** Flight search, results, details, traveller details with payment, ticket booking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlightTest.PostRecordingWebView.class)
public class FlightTest {
    /**
     * Search-form fields in the order the expected strings use: from, to, date, class, travellers.
     * text() joins them with "|".
     */
    private static final int[] FORM = {R.id.from_destination, R.id.to_destination, R.id.departure_selection, R.id.class_section,
            R.id.travellers};
    /**
     * First-name and last-name labels for adult 1. An empty label means no message is shown, so
     * "Please enter first name!|" means only the first name was flagged.
     */
    private static final int[] NAME_CHECKS = {R.id.adult1f_name_validation, R.id.adult1l_name_validation};
    /**
     * Built fresh for each test in openFlights; fragment screens are swapped inside its
     * R.id.container.
     */
    private MainActivity main;

    /** ShadowWebView of 4.18.1 keeps no postUrl call: this one records what the page posts. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * URL and body from the most recent postUrl call on this web view; both stay null until
         * the page posts.
         */
        String url;
        byte[] data;

        /**
         * Replaces WebView.postUrl so nothing is loaded, only recorded. The gateway test reads
         * both fields through Shadow.extract.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }
    }

    /**
     * TestApi is started before MainActivity is built, and it is settled before the flight tile is
     * clicked, so every test begins on the flight search form.
     */
    @Before
    public void openFlights() {
        TestApi.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        main.findViewById(R.id.imageView_flight).performClick();
    }

    /**
     * Settles and runs pending fragment transactions before the lookup, so a fragment swapped in
     * by the last click is the one returned. Callers call it again after each action instead of
     * keeping an older fragment.
     */
    private Fragment screen() {
        TestApi.settle();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Looks the id up in the current screen's view. An id missing from that screen gives a
     * NullPointerException.
     */
    private void tap(int id) {
        screen().getView().findViewById(id).performClick();
    }

    /**
     * Joins the texts with "|" and puts no separator before the first. For example, the from and
     * to fields on the default form give "CCU Kolkata|BOM Mumbai". Every id must be a TextView, or
     * the cast fails.
     */
    private static String text(View root, int... ids) {
        String out = "";
        for (int i = 0; i < ids.length; i++) {
            out += (i > 0 ? "|" : "") + ((TextView) root.findViewById(ids[i])).getText();
        }
        return out;
    }

    /**
     * Opens the picker for the field and clicks row index of its recycler_view. The following taps
     * on form ids rely on that click returning to the search form.
     */
    private void pickCity(int field, int index) {
        tap(field);
        row((RecyclerView) screen().getView().findViewById(R.id.recycler_view), index).performClick();
    }

    /**
     * Tapping search moves to FlightList, and the key is read from that fragment's
     * "flight_search_url" argument. For example, the default form gives
     * "1_CCU_BOM_<today>_none_1_0_0_1".
     */
    private String searchKey() {
        tap(R.id.serch_flight);
        return screen().getArguments().getString("flight_search_url");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started activity can be
     * followed only once. The class check runs before the activity is built from that intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestApi.settle();
        return activity;
    }

    /** Default search (CCU to BOM, 1 adult, Economy), first flight, details, proceed, signed in. */
    private FlightTraveler_details travellerForm() {
        // Stores a signed-in user before searching. Their id, email and mobile reappear in the
        // payment URL and on the booking screen.
        new SharedPreferenceConstant(main).setUserData("1", "Mr", "Demo", "", "User", "", "demo@travel.test", "9876543210");
        tap(R.id.serch_flight);
        // The first result is the 5,100 IndiGo flight, which sets the amount payable checked
        // later.
        row((RecyclerView) screen().getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.flightdetail).performClick();
        FlightDetailPage details = next(main, FlightDetailPage.class);
        row((RecyclerView) details.findViewById(R.id.flight_details_recycler_view), 0).findViewById(R.id.next_porceed).performClick();
        return next(details, FlightTraveler_details.class);
    }

    /**
     * Fills the adult 1 names and taps pay now. next() then fails unless the form started
     * WebViewActivity, so validation errors must not occur here.
     */
    private static WebViewActivity pay(FlightTraveler_details form, String first, String last) {
        ((TextView) form.findViewById(R.id.adult1f_name)).setText(first);
        ((TextView) form.findViewById(R.id.adult1l_name)).setText(last);
        form.findViewById(R.id.paynowbtn).performClick();
        return next(form, WebViewActivity.class);
    }

    /**
     * Calls the page's WebViewClient directly with a URL, the way a navigation would, so the
     * page's redirect handling runs without loading anything.
     */
    private static void pageStarted(WebViewActivity page, String url) {
        WebView webView = page.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    /**
     * Builds the success answer from the page's own "redirect_url" extra and expects the booking
     * activity to start from it.
     */
    private static FlightTicketBookingDetails paid(WebViewActivity page) {
        pageStarted(page, page.getIntent().getStringExtra("redirect_url") + "?order_status=Success");
        return next(page, FlightTicketBookingDetails.class);
    }

    @Test
    public void searchFormPickersKeepEachOtherAndSearch() {
        View form = screen().getView();
        // Default form: CCU to BOM, today's date in ISO form from LocalDate.now(), Economy, and 1
        // adult.
        assertEquals("CCU Kolkata|BOM Mumbai|" + LocalDate.now() + "|Economy|1 Adults,0 Childern,0 Infant", text(form, FORM));
        tap(R.id.from_destination);
        RecyclerView cities = screen().getView().findViewById(R.id.recycler_view);
        // The city picker lists five cities, with DEL New Delhi first.
        assertEquals(5, cities.getAdapter().getItemCount());
        assertEquals("DEL New Delhi", ((TextView) row(cities, 0)).getText().toString());
        row(cities, 0).performClick();
        pickCity(R.id.to_destination, 1);
        tap(R.id.departure_selection);
        CalendarView calendar = screen().getView().findViewById(R.id.datePicker);
        // The calendar's private listener is reached through its delegate by reflection, so a day
        // change can be fired without tapping a day.
        CalendarView.OnDateChangeListener onDay = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // CalendarView months are zero-based, so month 2 appears as "2026-3-5", with no zero
        // padding.
        onDay.onSelectedDayChange(calendar, 2026, 2, 5);
        tap(R.id.class_section);
        tap(R.id.radio2);
        tap(R.id.travellers);
        // add_item raises adults from 1 to 2, and add_item1 raises children from 0 to 1, as the
        // expected "2 Adults,1 Childern" shows.
        tap(R.id.add_item);
        tap(R.id.add_item1);
        tap(R.id.trv_button);
        form = screen().getView();
        // trv_button returns to FlightBanner with every earlier choice kept, not reset by the
        // later pickers.
        assertTrue(screen() instanceof FlightBanner);
        assertEquals("DEL New Delhi|BOM Mumbai|2026-3-5|Premium Economy|2 Adults,1 Childern,0 Infant", text(form, FORM));
        // The key reads 1, from code, to code, date, "none", adults 2, children 1, infants 0, and
        // finally the class code, which is 2 for Premium Economy.
        assertEquals("1_DEL_BOM_2026-3-5_none_2_1_0_2", searchKey());
        assertTrue(screen() instanceof FlightList);
    }

    @Test
    public void resultsForTheKeyAndFlightNotFound() {
        tap(R.id.serch_flight);
        RecyclerView flights = screen().getView().findViewById(R.id.recycler_view);
        // The default search returns two flights. The first is checked across all six fields, and
        // the second on three.
        assertEquals(2, flights.getAdapter().getItemCount());
        View first = row(flights, 0), second = row(flights, 1);
        assertEquals("IndiGo|5321-6E Economy|07:15 - 10:05|2h 50m | 0 Stop|Non Refundable|Rs 5,100", text(first, R.id.flight_name,
                R.id.flight_number, R.id.flight_timeing, R.id.flight_details, R.id.flight_refundable, R.id.flight_price));
        assertEquals("Air India|3h 10m | 1 Stop|Rs 5,850", text(second, R.id.flight_name, R.id.flight_details, R.id.flight_price));

        // Back returns to the search form. This second search finds nothing: the form stays
        // current instead of FlightList opening, and a toast is shown.
        main.onBackPressed();
        pickCity(R.id.from_destination, 1);
        tap(R.id.serch_flight);
        assertTrue(screen() instanceof FlightBanner);
        assertEquals("Flight not Found!!", ShadowToast.getTextOfLatestToast());
        assertEquals("CCU Kolkata", text(screen().getView(), R.id.from_destination));
    }

    @Test
    public void detailsAndProceed() {
        tap(R.id.serch_flight);
        row((RecyclerView) screen().getView().findViewById(R.id.recycler_view), 1).findViewById(R.id.flightdetail).performClick();
        FlightDetailPage details = next(main, FlightDetailPage.class);
        // The toolbar title is built from the city names and is trimmed before comparing.
        assertEquals("Kolkata To Mumbai", ((Toolbar) details.findViewById(R.id.toolbarflight)).getTitle().toString().trim());
        View leg = row((RecyclerView) details.findViewById(R.id.flight_details_recycler_view), 0);
        // The name and flight number are separated by two spaces, and the total is the plain fare
        // 5850, without grouping.
        assertEquals("Air India  AI-773 Economy|Total Amount :- 5850", text(leg, R.id.flight_name, R.id.total_amount));
        leg.findViewById(R.id.next_porceed).performClick();
        // Reads the intent without building the traveller form, so only its extras are checked.
        Intent proceed = shadowOf(details).getNextStartedActivity();
        assertEquals(FlightTraveler_details.class.getName(), proceed.getComponent().getClassName());
        // Extras for 1 adult, 0 children and 0 infants, the published fare and the GST flag are
        // joined so that one assertion covers all of them.
        assertEquals("1|0|0|5850|true", proceed.getStringExtra("TOTAL_ADULT_COUNT") + "|" + proceed.getStringExtra("TOTAL_CHILD_COUNT")
                + "|" + proceed.getStringExtra("TOTAL_INFANT_COUNT") + "|" + proceed.getStringExtra("PUBLISHED_FARE")
                + "|" + proceed.getStringExtra("GST_ALLOWED"));
        // ResultIndex F4 belongs to the second result, the one tapped here.
        assertTrue(proceed.getStringExtra("PASSENGER_DETAILS_URL").endsWith("&TokenId=1-0-0&ResultIndex=F4&CabinClass=1"));
    }

    @Test
    public void travellerDetailsHandOverToAnUnpaidGateway() throws Exception {
        FlightTraveler_details form = travellerForm();
        // The amount payable equals the first flight's fare of 5100.
        assertEquals("Amount Payable Rs.5100", text(form.getWindow().getDecorView(), R.id.totalpayamount));
        String url = form.getIntent().getStringExtra("PASSENGER_DETAILS_URL");
        WebViewActivity page = pay(form, "Ravi", "Kumar & Sons");
        Intent order = page.getIntent();
        // The order id is "FlightApp_1" followed by five digits.
        assertTrue(order.getStringExtra("order_id").matches("FlightApp_1\\d{5}"));
        assertEquals("5100 INR", order.getStringExtra("amount") + " " + order.getStringExtra("currency"));
        // The passenger URL gains contact details, fixed address fields, the adult 1 names and the
        // user id. "@" is encoded as %40 and "Kumar & Sons" as Kumar+%26+Sons, so the ampersand
        // does not split a parameter, while "New Delhi" keeps its space.
        assertEquals(url + "&email=demo%40travel.test&ContactNo=9876543210&PassengerAddressLine1=New Delhi&PassengerCity=Delhi"
                + "&PassengerCountryName=India&PassengerCountryCode=IN&AdultTitle1=Mr&AdultFirstName1=Ravi&AdultLastName1=Kumar+%26+Sons"
                + "&user_id=1", order.getStringExtra("PASSENGER_DETAILS_URL_VAL"));

        // Shadow.extract returns the PostRecordingWebView, because the class-level @Config
        // installs it for WebView.
        PostRecordingWebView posted = Shadow.extract(page.findViewById(R.id.webview));
        assertEquals(Constants.TRANS_URL, posted.url);
        // The recorded body is sent to the path of TRANS_URL on the host given by the api.base
        // system property. Redirects are not followed, so the 302 and its Location header can be
        // read.
        HttpURLConnection gateway = (HttpURLConnection) new URL(System.getProperty("api.base")
                + URI.create(posted.url).getPath()).openConnection();
        gateway.setInstanceFollowRedirects(false);
        gateway.setRequestMethod("POST");
        gateway.setDoOutput(true);
        gateway.getOutputStream().write(posted.data);
        assertEquals(302, gateway.getResponseCode());
        String answer = gateway.getHeaderField("Location");
        // The gateway answers with a redirect that ends with the same order id, and that URL is
        // then handed to the page.
        assertTrue(answer.endsWith("order_id=" + order.getStringExtra("order_id")));
        pageStarted(page, answer);
        // An answer without payment makes the page show the aborted toast and finish without
        // starting the booking screen.
        assertEquals("Payment not completed (Aborted)", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void paidAnswerBooksTheTicket() {
        FlightTicketBookingDetails booking = paid(pay(travellerForm(), "Ravi", "Kumar"));
        Intent extras = booking.getIntent();
        // The booking extras carry the stored user email and a GST flag of "false".
        assertEquals("demo@travel.test|false", extras.getStringExtra("GET_USER_EMAIL_VAL") + "|" + extras.getStringExtra("GST_ALLOWED_VAL"));
        assertTrue(extras.getStringExtra("PASSENGER_TICKET_DETAILS_URL").contains("&AdultFirstName1=Ravi&AdultLastName1=Kumar&"));
        // The latest dialog is the booking progress dialog. By the time the screen has settled, it
        // has been dismissed.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait..Your tickets will be issued within few minutes!", shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        View screen = booking.getWindow().getDecorView();
        // A successful booking shows an id of "TB" followed by four digits and leaves the error
        // field empty, which is the final part of the next assertion.
        assertTrue(text(screen, R.id.ticketbookingid).matches("TB\\d{4}"));
        assertEquals("Mr  Demo  User|demo@travel.test|", text(screen,
                R.id.ticketbookingstusername, R.id.ticketbookingsendemail, R.id.ticketbookingerror));
    }

    @Test
    public void searchKeyFollowsClassCodesTravellerDigitsAndToday() {
        // On the default form the key ends with class code 1 for Economy.
        assertEquals("1_CCU_BOM_" + LocalDate.now() + "_none_1_0_0_1", searchKey());
        String[] classes = {"Economy", "Premium Economy", "Business"};
        for (int code = 1; code <= 3; code++) {
            // Each pass puts a new FlightBanner in the container with the class name given.
            // searchKey() then shows the code: Economy 1, Premium Economy 2, Business 3.
            main.resultFragmnet(FlightBanner.newInstance("DEL New Delhi", "BOM Mumbai", "2026-3-5", classes[code - 1], ""), "");
            assertEquals("1_DEL_BOM_2026-3-5_none_1_0_0_" + code, searchKey());
        }
        // Back returns from FlightList to the last banner, which is Business, DEL to BOM, on
        // 2026-3-5.
        main.onBackPressed();
        tap(R.id.travellers);
        // Eight adult taps, one remove_item1 tap and two add_item2 taps end with the screen
        // reading 7 adults, 0 children and 2 infants. The key carries those digits followed by
        // class 3.
        for (int i = 0; i < 8; i++) {
            tap(R.id.add_item);
        }
        tap(R.id.remove_item1);
        tap(R.id.add_item2);
        tap(R.id.add_item2);
        tap(R.id.trv_button);
        assertEquals("7 Adults,0 Childern,2 Infant", text(screen().getView(), R.id.travellers));
        assertEquals("1_DEL_BOM_2026-3-5_none_7_0_2_3", searchKey());
    }

    @Test
    public void travellerNamesAreCheckedFirstNameFirst() {
        FlightTraveler_details form = travellerForm();
        View screen = form.getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.adult1l_name)).setText("Kumar");
        form.findViewById(R.id.paynowbtn).performClick();
        // With the first name empty, only the first-name label shows a message.
        assertEquals("Please enter first name!|", text(screen, NAME_CHECKS));
        ((TextView) form.findViewById(R.id.adult1f_name)).setText("Ravi");
        ((TextView) form.findViewById(R.id.adult1l_name)).setText("");
        form.findViewById(R.id.paynowbtn).performClick();
        // Once the first name is filled, the last-name check runs and clears the first label.
        assertEquals("|Please enter last name!", text(screen, NAME_CHECKS));
        // Failed validation starts no payment page and leaves the form open.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void paymentPageBooksOnlyOnAPaidAnswerAtTheRedirect() {
        WebViewActivity page = pay(travellerForm(), "Ravi", "Kumar");
        // A success answer at TRANS_URL, which is not the redirect URL, is ignored, and the page
        // stays open.
        pageStarted(page, Constants.TRANS_URL + "?order_status=Success");
        assertFalse(page.isFinishing());
        // A failure answer at the page's cancel_url shows the status in the toast and closes the
        // page without booking.
        pageStarted(page, page.getIntent().getStringExtra("cancel_url") + "?order_status=Failure");
        assertEquals("Payment not completed (Failure)", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        // A new page built from the same intent still books on a success answer at redirect_url,
        // because paid() asserts that the booking screen starts.
        paid(Robolectric.buildActivity(WebViewActivity.class, page.getIntent()).setup().get());
    }

    @Test
    public void bookingShowsTheErrorAnswerForABlankPassengerName() {
        // A blank first name passes the form check, because pay() reaches the web page. The
        // booking screen then shows the error text in place of a booking id.
        FlightTicketBookingDetails booking = paid(pay(travellerForm(), " ", "Kumar"));
        View screen = booking.getWindow().getDecorView();
        assertEquals("|Passenger name is missing", text(screen, R.id.ticketbookingid, R.id.ticketbookingerror));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBookingRequestThatFailsClosesTheLoadingDialog() throws Exception {
        WebViewActivity page = pay(travellerForm(), "Ravi", "Kumar");
        // Going offline after the payment page is open makes only the booking request fail.
        TestApi.offline();
        paid(page);
        // Even when the request fails, the loading dialog is closed and a toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ticket Booking issues!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCityListThatFailsStopsItsPlaceholderAndSaysError() throws Exception {
        // Settles the search form before going offline, so only the city list request fails.
        screen();
        TestApi.offline();
        tap(R.id.to_destination);
        // The shimmer placeholder is hidden when the request fails, not only when it succeeds.
        assertEquals(View.GONE, screen().getView().findViewById(R.id.shimmer_citylist_view_container).getVisibility());
        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
    }

    /** Each screen is left before its request fails: the city list, then the results and the search form. */
    @Test
    public void leavingFlightScreensBeforeTheirRequestsFailKeepsTheAppRunning() throws Exception {
        // The form is settled first, so that only requests made while offline fail.
        screen();
        TestApi.offline();
        tap(R.id.to_destination);
        // Leaves the city list before its failing request answers, then opens the results.
        main.onBackPressed();
        tap(R.id.serch_flight);
        // Commits FlightList now, so that the two back presses leave the results and then the
        // search form before they answer.
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        main.onBackPressed();
        // After both screens are left, the Home screen is back in the container and the app is
        // still running.
        assertTrue(screen() instanceof HomeFragment);
    }
}
