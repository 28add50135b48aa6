/*
 * Exercises holiday packages and the holiday enquiry from MainActivity. Package screens are
 * reached from the holiday tile, from home rows, or by putting a fragment in the container with
 * resultFragmnet. The enquiry path runs through the HolidaySendQuery, GetCalender and
 * SendEnqueryMail activities, each built from the intent the previous one started. Sent enquiries
 * are checked by reading the "enquiries" field of the TestApi object by reflection. The row helper
 * checks a list's item count before returning a row, so every row lookup also checks how many rows
 * loaded.
 */
package com.selmevio.admin.travelosisnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.activity.GetCalender;
import com.selmevio.admin.travelosisnew.activity.HolidaySendQuery;
import com.selmevio.admin.travelosisnew.activity.MainActivity;
import com.selmevio.admin.travelosisnew.activity.SendEnqueryMail;
import com.selmevio.admin.travelosisnew.fragment.HolidayPackageFullDetails;
import com.selmevio.admin.travelosisnew.fragment.HomeFragment;
import com.selmevio.admin.travelosisnew.fragment.PackageBanner;
import com.selmevio.admin.travelosisnew.fragment.PackageDetails;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Holiday packages and the holiday enquiry, run from MainActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HolidayTest {
    /**
     * Built fresh for each test and left on the home screen, unlike the flight tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApi.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
    }

    @Test
    public void packagesListsDestinationAndFullDetailsWithTabs() {
        main.findViewById(R.id.imageView_holiday).performClick();
        TestApi.settle();
        assertEquals("Goa Beach Escape", text(row(R.id.recyclerView_trvindia, 0, 4), R.id.package_text));
        // The international row opens PackageDetails for New York. Its list reuses the
        // recyclerView_trvindia id, now with 2 rows.
        row(R.id.recyclerView_trvinternational, 0, 4).findViewById(R.id.packageLinearLayout).performClick();
        TestApi.settle();
        assertEquals("Package Destination - New York", text(main.getWindow().getDecorView(), R.id.package_destination_heading));
        View second = row(R.id.recyclerView_trvindia, 1, 2);
        assertEquals("Manhattan Lights|5 Nights / 6 Days|Hotel, Broadway Show|Rs 99,500.5", text(second, R.id.package_text) + "|"
                + text(second, R.id.package_nights) + "|" + text(second, R.id.textView_include) + "|" + text(second, R.id.package_price));
        // The row's detail area opens HolidayPackageFullDetails for the second package.
        second.findViewById(R.id.packageDetailLinearLayout).performClick();
        TestApi.settle();
        View screen = current().getView();
        assertTrue(current() instanceof HolidayPackageFullDetails);
        assertEquals("Manhattan Lights|5 Nights / 6 Days|Rs 99,500.5", text(screen, R.id.package_text) + "|"
                + text(screen, R.id.package_nights) + "|" + text(screen, R.id.package_price));
        // Only checks that the gallery holds 2 items; the row itself is not used.
        row(R.id.recyclerView_packageGalley, 0, 2);
        assertEquals("Show", text(row(R.id.recyclerView_inc_int, 0, 1), R.id.inctitle));

        // These two views work as tabs over recyclerView_inc_int. The selected tab's background
        // filter uses the brand colour and the other uses white.
        TextView inclusions = screen.findViewById(R.id.txt_inclusions), itinerary = screen.findViewById(R.id.txt_itinerary);
        int brand = main.getResources().getColor(R.color.travelosiscolor), white = main.getResources().getColor(R.color.white);
        // Switching to the itinerary refills the same list with day rows. Switching back restores
        // the inclusion rows.
        itinerary.performClick();
        TestApi.settle();
        assertEquals("Day 1", text(row(R.id.recyclerView_inc_int, 0, 1), R.id.intday));
        assertEquals(brand, filter(itinerary));
        assertEquals(white, filter(inclusions));
        inclusions.performClick();
        TestApi.settle();
        assertEquals("Show", text(row(R.id.recyclerView_inc_int, 0, 1), R.id.inctitle));
        assertEquals(brand, filter(inclusions));
        assertEquals(white, filter(itinerary));
    }

    @Test
    public void packageRowsOnHomeFlightsAndHotelsOpenPackageDetails() {
        row(R.id.recyclerView_trvpackage, 2, 4).findViewById(R.id.packageLinearLayout).performClick();
        assertEquals("Kerala", opened());
        main.onBackPressed();
        TestApi.settle();
        row(R.id.recyclerView_trvflight, 2, 4).findViewById(R.id.packageLinearLayout).performClick();
        assertEquals("Las Vegas", opened());
        main.onBackPressed();
        TestApi.settle();
        main.findViewById(R.id.imageView_flight).performClick();
        TestApi.settle();
        row(R.id.recyclerView_trvpackage, 1, 4).findViewById(R.id.package_image).performClick();
        assertEquals("New York", opened());
        main.onBackPressed();
        main.onBackPressed();
        TestApi.settle();
        main.findViewById(R.id.imageView_hotel).performClick();
        TestApi.settle();
        row(R.id.recyclerView_trvpackage, 0, 4).findViewById(R.id.package_image).performClick();
        assertEquals("Goa", opened());
    }

    /** Each package screen is left before its failing requests answer. */
    @Test
    public void packageScreensLeftBeforeTheirRequestsFail() throws Exception {
        // Going offline first makes every request below fail.
        TestApi.offline();
        Fragment[] screens = {PackageBanner.newInstance("", ""), PackageDetails.newInstance("Goa", ""),
                HolidayPackageFullDetails.newInstance("101", "")};
        // Each screen is committed and then left before settling, so its failing answers arrive
        // only after it is gone.
        for (Fragment screen : screens) {
            main.resultFragmnet(screen, "Package Detail");
            main.getSupportFragmentManager().executePendingTransactions();
            main.onBackPressed();
        }
        // The app must survive those late answers and end on HomeFragment.
        TestApi.settle();
        assertTrue(current() instanceof HomeFragment);
    }

    @Test
    public void enquirySentFromFullDetailsThenBackToMain() throws Exception {
        HolidaySendQuery form = sendQueryFor("103");
        // The departure date defaults to today in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(form.getWindow().getDecorView(), R.id.txt_departuredate));
        type(form, "Meera", "meera@mail.example", "9811100011");
        form.findViewById(R.id.btn_sendwuery).performClick();
        TestApi.settle();
        JSONObject sent = lastEnquiry();
        // City "Delhi" and the counts 1, 0 and 0 are not typed here, so they come from the form's
        // defaults. packageid is the id passed to sendQueryFor.
        assertEquals("meera@mail.example|Meera|9811100011|Delhi|" + text(form.getWindow().getDecorView(), R.id.txt_departuredate)
                        + "|1|0|0|103",
                sent.getString("getemail") + "|" + sent.getString("getname") + "|" + sent.getString("getmobile") + "|"
                        + sent.getString("getcity") + "|" + sent.getString("getdeparturedate") + "|" + sent.getString("getadult") + "|"
                        + sent.getString("getchild") + "|" + sent.getString("getinfant") + "|" + sent.getString("packageid"));
        // The form finishes once the mail screen starts. Skip on that screen returns to
        // MainActivity and finishes it.
        Activity mail = Robolectric.buildActivity(SendEnqueryMail.class, started(form, SendEnqueryMail.class)).setup().get();
        assertTrue(form.isFinishing());
        mail.findViewById(R.id.trv_skipLogin).performClick();
        started(mail, MainActivity.class);
        assertTrue(mail.isFinishing());
    }

    @Test
    public void enquiryFieldsAreCheckedInOrder() throws Exception {
        HolidaySendQuery form = sendQueryFor("101");
        // The count before any taps shows later that no enquiry was sent.
        int before = enquiries().length();
        View v = form.getWindow().getDecorView();
        form.findViewById(R.id.btn_sendwuery).performClick();
        // With every field empty, only the first name is flagged, so the checks stop at the first
        // failing field.
        assertEquals("Please enter first name!||", labels(v));
        type(form, "Ravi", "ravi@mail", "");
        form.findViewById(R.id.btn_sendwuery).performClick();
        assertEquals("|Please enter valid email!|", labels(v));
        type(form, "Ravi", "ravi@mail.example", "");
        form.findViewById(R.id.btn_sendwuery).performClick();
        assertEquals("||Please enter valid mobile no!", labels(v));
        TestApi.settle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, enquiries().length());
    }

    @Test
    public void typedValuesAndPickedDateCarriedThroughGetCalender() throws Exception {
        HolidaySendQuery form = sendQueryFor("104");
        type(form, "Anil", "anil@mail.example", "9822200022");
        // Tapping the date starts GetCalender and finishes the form. The typed values must travel
        // through the intents to come back.
        form.findViewById(R.id.txt_departuredate).performClick();
        assertTrue(form.isFinishing());
        GetCalender calendar = Robolectric.buildActivity(GetCalender.class, started(form, GetCalender.class)).setup().get();
        CalendarView picker = calendar.findViewById(R.id.datePicker);
        CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(picker, "mDelegate"), "mOnDateChangeListener");
        // The month is zero-based, so month 4 becomes "2031-5-17".
        pick.onSelectedDayChange(picker, 2031, 4, 17);
        // HolidaySendQuery is rebuilt from GetCalender's intent. The typed values and the picked
        // date then appear in its fields and in the enquiry sent.
        HolidaySendQuery back = Robolectric.buildActivity(HolidaySendQuery.class, started(calendar, HolidaySendQuery.class)).setup().get();
        View v = back.getWindow().getDecorView();
        assertEquals("Anil|anil@mail.example|9822200022|2031-5-17", text(v, R.id.edt_firstName) + "|" + text(v, R.id.edt_email) + "|"
                + text(v, R.id.edt_mobile) + "|" + text(v, R.id.txt_departuredate));
        back.findViewById(R.id.btn_sendwuery).performClick();
        TestApi.settle();
        assertEquals("anil@mail.example 2031-5-17 104", lastEnquiry().getString("getemail") + " "
                + lastEnquiry().getString("getdeparturedate") + " " + lastEnquiry().getString("packageid"));
    }

    /** Opens a package's full details as a PackageDetails row does and taps Send Query. */
    private HolidaySendQuery sendQueryFor(String packageId) {
        // Puts the full details in the container, as a PackageDetails row does. The Send Query
        // view is then found through the activity, which holds the fragment's view.
        main.resultFragmnet(HolidayPackageFullDetails.newInstance(packageId, ""), "Package Detail");
        TestApi.settle();
        main.findViewById(R.id.txt_sendquery).performClick();
        return Robolectric.buildActivity(HolidaySendQuery.class, started(main, HolidaySendQuery.class)).setup().get();
    }

    private static void type(Activity form, String name, String email, String mobile) {
        ((EditText) form.findViewById(R.id.edt_firstName)).setText(name);
        ((EditText) form.findViewById(R.id.edt_email)).setText(email);
        ((EditText) form.findViewById(R.id.edt_mobile)).setText(mobile);
    }

    private static String labels(View v) {
        return text(v, R.id.edt_firstName_validation) + "|" + text(v, R.id.edt_email_validation) + "|" + text(v, R.id.edt_mobile_validation);
    }

    /**
     * Takes and removes the next started intent and checks its target class before handing it back
     * to be built.
     */
    private static Intent started(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the private "enquiries" array of the object that TestApi.start() returns.
     */
    private static JSONArray enquiries() {
        return ReflectionHelpers.getField(TestApi.start(), "enquiries");
    }

    /**
     * The newest enquiry is the last in the array. It throws if none has been recorded.
     */
    private static JSONObject lastEnquiry() throws Exception {
        return enquiries().getJSONObject(enquiries().length() - 1);
    }

    /**
     * No settling or pending transactions here, so callers settle first when a click has just
     * swapped the screen.
     */
    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The destination of the PackageDetails screen a tap opened, once its rows are in. */
    private String opened() {
        // Settles first so that the swap and the list request have completed before the fragment
        // and its rows are checked.
        TestApi.settle();
        assertTrue(current() instanceof PackageDetails);
        row(R.id.recyclerView_trvindia, 0, 2);
        return text(current().getView(), R.id.package_destination_heading).replace("Package Destination - ", "");
    }

    /** Row i of the current screen's list, after checking how many rows it has. */
    private View row(int listId, int i, int count) {
        // Asserting the count before taking the row makes a list that loaded the wrong rows fail
        // here, not later on a text check.
        RecyclerView rv = current().getView().findViewById(listId);
        assertEquals(count, rv.getAdapter().getItemCount());
        return TestApi.row(rv, i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the colour of the PorterDuffColorFilter on the tab's background. Any other kind of
     * filter fails the cast.
     */
    private static int filter(TextView tab) {
        return ((PorterDuffColorFilter) tab.getBackground().getColorFilter()).getColor();
    }
}
