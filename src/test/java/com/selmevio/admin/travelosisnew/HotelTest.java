/*
 * Robolectric tests of the hotel flow behind MainActivity's hotel tile, run against the in-process
 * API server that TestApi starts. Each test begins on the hotel search form that openHotels opens.
 * The helpers at the end find the fragment currently in R.id.container and act on its views,
 * settling the main looper after taps so fragment changes and request callbacks have finished. The
 * tests fill the form, read the search key passed to HotelList as its "hotellist" argument, open
 * HotelDetailPage from a result row and check the screens when requests fail.
 */
package com.selmevio.admin.travelosisnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CalendarView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.activity.HotelDetailPage;
import com.selmevio.admin.travelosisnew.activity.MainActivity;
import com.selmevio.admin.travelosisnew.fragment.HomeFragment;
import com.selmevio.admin.travelosisnew.fragment.HotelList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The hotel search form, hotel results and details, run from MainActivity > Hotels. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {
    private MainActivity activity;
    /**
     * Zero-padded date the form should show for both check-in and check-out before any date is
     * picked; picked dates are expected unpadded, as "2030-3-9".
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void openHotels() {
        // Must run before the activity is built so its first requests reach the server; it also
        // resets api.base after a test that called TestApi.offline(), since that system property
        // outlives the test.
        TestApi.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        activity.findViewById(R.id.imageView_hotel).performClick();
        TestApi.settle();
    }

    @Test
    public void searchFormPicksEachValueAndSearches() {
        assertEquals(today, text(R.id.departure_checkin));
        tap(R.id.hotel_destination);
        // The city list has replaced the form in R.id.container, so screen() now returns it.
        RecyclerView cities = screen().getView().findViewById(R.id.recycler_view);
        assertEquals(3, cities.getAdapter().getItemCount());
        // Row 1 is the second city; clicking it should fill the destination and bring the form
        // back, which the next assertion reads.
        TestApi.row(cities, 1).findViewById(R.id.hotelhcitylistid).performClick();
        TestApi.settle();
        assertEquals("Mumbai,IN,India,144306", text(R.id.hotel_destination));
        tap(R.id.departure_checkin);
        // GregorianCalendar months are zero-based, so 2 is March and the field should read
        // "2030-3-9".
        pickDate(R.id.hoteldatePicker, 2030, 2, 9);
        assertEquals("2030-3-9", text(R.id.departure_checkin));
        // Picking check-in should leave check-out at today.
        assertEquals(today, text(R.id.departure_checkout));
        tap(R.id.departure_checkout);
        pickDate(R.id.hotelcheckoutdatePicker, 2030, 2, 12);
        // From the one adult already counted: one add click gives 2 adults, plus one child, and
        // spinner position 3, which the travellers field should show as age 5.
        chooseGuests(2, 1, 3);
        assertEquals("Mumbai,IN,India,144306", text(R.id.hotel_destination));
        assertEquals("2030-3-9", text(R.id.departure_checkin));
        assertEquals("2030-3-12", text(R.id.departure_checkout));
        assertEquals("2 Adults,1 Childern,5", text(R.id.hoteltravellers));
        tap(R.id.serch_hotel);
        // City id 144306 and country code IN come from the destination text; then the picked
        // dates, guests as "2---" and "1---", and age 5 in the first of four age slots with "-" in
        // the rest.
        assertEquals("hotels_144306_2030-3-9_2030-3-12_1_2---_1---_5_-_-_-_1_IN",
                ((HotelList) screen()).getArguments().getString("hotellist"));
    }

    @Test
    public void resultsOpenHotelDetails() {
        // Searches with the untouched form, whose destination gives city 130443, as
        // searchKeyAndHeadingFollowTheForm shows.
        tap(R.id.serch_hotel);
        RecyclerView hotels = screen().getView().findViewById(R.id.recyclerView_trvindia);
        assertEquals(2, hotels.getAdapter().getItemCount());
        View row = TestApi.row(hotels, 1);
        assertEquals("Lodhi Garden Inn", ((TextView) row.findViewById(R.id.hotel_name)).getText().toString());
        assertEquals("Lodhi Road, New Delhi", ((TextView) row.findViewById(R.id.hotel_address)).getText().toString());
        // The list groups thousands after "Rs - ", while the detail page should show the same
        // amount as "2200".
        assertEquals("Rs - 2,200", ((TextView) row.findViewById(R.id.hotel_price)).getText().toString());
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.hotel_star)).getRating(), 0f);
        row.findViewById(R.id.hoteldetailpage).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built from it here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        HotelDetailPage details = Robolectric.buildActivity(HotelDetailPage.class, opened).setup().get();
        TestApi.settle();
        View page = details.getWindow().getDecorView();
        assertEquals("Lodhi Garden Inn", ((Toolbar) details.findViewById(R.id.toolbarhotel)).getTitle().toString());
        assertEquals("Starting From Rs. 2200", ((TextView) details.findViewById(R.id.total_amount)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerView_hotelGalley)).getAdapter().getItemCount());
        View info = TestApi.row((RecyclerView) page.findViewById(R.id.recyclerView_hotelInfo), 0);
        assertEquals("Lodhi Garden Inn", ((TextView) info.findViewById(R.id.txt_hotelname)).getText().toString());
        assertEquals(3f, ((RatingBar) info.findViewById(R.id.hotel_star)).getRating(), 0f);
        assertEquals("Lodhi Road, New Delhi", ((TextView) info.findViewById(R.id.hotel_address)).getText().toString());
        // Trimmed so whitespace around the overview and policy text does not affect the match.
        assertEquals("Quiet inn next to Lodhi Garden.", ((TextView) info.findViewById(R.id.hotel_overview)).getText().toString().trim());
        assertEquals("Check-in from 14:00, check-out by 12:00.", ((TextView) info.findViewById(R.id.HotelPolicy)).getText().toString().trim());
    }

    @Test
    public void searchKeyAndHeadingFollowTheForm() {
        // Both dates are today, and the next field stays 1 in all three keys.
        String dates = today + "_" + today + "_1_";
        // One adult, no children, every age slot "-"; the heading uses "Adult"/"Child", unlike the
        // travellers field.
        searchAndCheck("hotels_130443_" + dates + "1---_0---_-_-_-_-_1_IN", "1 Adult, 0 Child");
        // Spinner position 8 should appear as age 10 in the first age slot.
        chooseGuests(2, 1, 8);
        searchAndCheck("hotels_130443_" + dates + "2---_1---_10_-_-_-_1_IN", "2 Adult, 1 Child");
        chooseGuests(3, 0, 0);
        searchAndCheck("hotels_130443_" + dates + "3---_0---_-_-_-_-_1_IN", "3 Adult, 0 Child");
    }

    @Test
    public void guestCountersStayWithinLimits() {
        // Four clicks on each add button, from one adult and no children, should stop at 3 adults
        // and 1 child; four on each remove button should stop both at 0.
        tap(R.id.hoteltravellers);
        for (int i = 0; i < 4; i++) {
            view(R.id.add_item).performClick();
            view(R.id.add_item1).performClick();
        }
        assertEquals("3", text(R.id.trv_adult));
        assertEquals("1", text(R.id.trv_child));
        for (int i = 0; i < 4; i++) {
            view(R.id.remove_item).performClick();
            view(R.id.remove_item1).performClick();
        }
        assertEquals("0", text(R.id.trv_adult));
        assertEquals("0", text(R.id.trv_child));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void packagePricesShowInALocaleWithADecimalComma() {
        // Row 0 of the package list under the de-rDE qualifiers: a dot groups thousands and a
        // comma comes before the one decimal digit kept.
        View first = TestApi.row((RecyclerView) view(R.id.recyclerView_trvpackage), 0);
        assertEquals("Rs 12.345,5", ((TextView) first.findViewById(R.id.package_price)).getText().toString());
    }

    @Test
    public void hotelDetailsAndCitiesThatFailStopTheirPlaceholdersAndSayError() throws Exception {
        tap(R.id.serch_hotel);
        TestApi.row((RecyclerView) view(R.id.recyclerView_trvindia), 0).findViewById(R.id.hoteldetailpage).performClick();
        // Going offline after the row click but before the detail activity is built makes that
        // page's requests fail; api.base stays on the closed port for the rest of this test.
        TestApi.offline();
        HotelDetailPage details = Robolectric.buildActivity(HotelDetailPage.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestApi.settle();
        assertEquals(View.GONE, details.findViewById(R.id.package_image_shimmer_view_container).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.hotelinfo_shimmer_view_container).getVisibility());
        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
        // Still offline, so the city list's request fails too and its placeholder should be
        // hidden.
        activity.onBackPressed();
        tap(R.id.hotel_destination);
        assertEquals(View.GONE, view(R.id.shimmer_hotelcitylist_view_container).getVisibility());
    }

    /** Each screen is left before its request fails: the city list, then the results and the search form. */
    @Test
    public void leavingHotelScreensBeforeTheirRequestsFailKeepsTheAppRunning() throws Exception {
        // Every request here fails, and no click is followed by settle, so each screen is left
        // while its request is pending.
        TestApi.offline();
        view(R.id.hotel_destination).performClick();
        activity.onBackPressed();
        view(R.id.serch_hotel).performClick();
        // Adds the results fragment, so it can send its request, before the back presses leave it.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        activity.onBackPressed();
        // Only now do the failed requests' callbacks run, after their fragments are gone; the test
        // passes if this raises nothing and HomeFragment is shown.
        TestApi.settle();
        assertTrue(screen() instanceof HomeFragment);
    }

    /**
     * The back press and settle return to the form before the next chooseGuests.
     */
    private void searchAndCheck(String key, String guests) {
        tap(R.id.serch_hotel);
        assertEquals(key, screen().getArguments().getString("hotellist"));
        // With the defaults this reads "<today> - <today>, 1 Room, 1 Adult, 0 Child".
        assertEquals(today + " - " + today + ", 1 Room, " + guests, text(R.id.hotel_desc_heading));
        activity.onBackPressed();
        TestApi.settle();
    }

    /**
     * Counts from the one adult the counter already holds, so adults - 1 add clicks; these clicks
     * run at once without settling.
     */
    private void chooseGuests(int adults, int children, int agePosition) {
        tap(R.id.hoteltravellers);
        for (int i = 1; i < adults; i++) {
            view(R.id.add_item).performClick();
        }
        for (int i = 0; i < children; i++) {
            view(R.id.add_item1).performClick();
        }
        ((Spinner) view(R.id.select_child_age)).setSelection(agePosition);
        // Confirms the guests; tap settles so the travellers field is updated before the caller
        // reads it.
        tap(R.id.trv_button);
    }

    /** Shows the month of the date and taps its day, as TalkBack would, on the month view that shows it. */
    private void pickDate(int pickerId, int year, int month, int day) {
        // setDate scrolls the picker to the date's month; the following settle lets the month
        // views be laid out before their days are searched.
        CalendarView calendar = (CalendarView) view(pickerId);
        GregorianCalendar date = new GregorianCalendar(year, month, day);
        calendar.setDate(date.getTimeInMillis());
        TestApi.settle();
        // The description, such as "09 March 2030", must match the day's content description; the
        // assertion fails the test if no shown month view clicked that day.
        assertTrue(tapDay(calendar, day, android.text.format.DateFormat.format("dd MMMM yyyy", date).toString()));
        TestApi.settle();
    }

    /**
     * Depth-first search for a SimpleMonthView whose virtual node with id DAY has the expected
     * description, then clicks that node as an accessibility service would. Matching the whole
     * description skips neighbouring months the picker keeps that have the same day number;
     * returns true after the first click.
     */
    private static boolean tapDay(View view, int day, String description) {
        AccessibilityNodeProvider days = view.getClass().getSimpleName().equals("SimpleMonthView")
                ? view.getAccessibilityNodeProvider() : null;
        if (days != null && description.contentEquals(days.createAccessibilityNodeInfo(day).getContentDescription())) {
            return days.performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day, description)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every helper goes through this, so a new screen is seen only after its fragment transaction
     * has run, which tap's settle ensures.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches only the current fragment's view; views of the activity itself, such as the detail
     * page's toolbar, are read through the activity.
     */
    private View view(int id) {
        return screen().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Tests that need a request still pending call view(id).performClick() directly instead.
     */
    private void tap(int id) {
        view(id).performClick();
        TestApi.settle();
    }
}
