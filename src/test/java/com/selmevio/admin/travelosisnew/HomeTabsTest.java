/*
 * Tests the home screen rows, the bottom tab bar, back navigation, the Bus screen, double-back
 * exit and the form encoding in getPostDataString. assertTabs checks all five tabs at once: the
 * selected index must have the red text and its ON icon, and every other tab grey text and its OFF
 * icon. Tabs depend on sign-in: without stored user data, Trips, eCash and Profile show
 * LoginFragment, and with it they show their own screens. The highlight follows the title a screen
 * is opened under, both when it is opened and when back returns to it.
 */
package com.selmevio.admin.travelosisnew;

import static com.selmevio.admin.travelosisnew.TestApi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.activity.MainActivity;
import com.selmevio.admin.travelosisnew.fragment.CarBanner;
import com.selmevio.admin.travelosisnew.fragment.FlightBanner;
import com.selmevio.admin.travelosisnew.fragment.HomeFragment;
import com.selmevio.admin.travelosisnew.fragment.HotelBanner;
import com.selmevio.admin.travelosisnew.fragment.LoginFragment;
import com.selmevio.admin.travelosisnew.fragment.PackageBanner;
import com.selmevio.admin.travelosisnew.fragment.PackageDetails;
import com.selmevio.admin.travelosisnew.fragment.TravelEditProfile;
import com.selmevio.admin.travelosisnew.fragment.TravelHelp;
import com.selmevio.admin.travelosisnew.fragment.TravelProfiles;
import com.selmevio.admin.travelosisnew.fragment.TravelTrips;
import com.selmevio.admin.travelosisnew.fragment.TravelWallet;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home, tabs and back, Bus, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Indexes into TABS, ON and OFF. NONE matches no index, so it requires every tab to be grey.
     */
    private static final int HOME = 0, TRIPS = 1, ECASH = 2, MORE = 3, PROFILE = 4, NONE = -1;
    /**
     * TABS, ON and OFF are parallel arrays: the entry at each index belongs to the same tab.
     */
    private static final int[] TABS = {R.id.text_home, R.id.text_trips, R.id.text_wallet, R.id.text_traveles, R.id.text_profiles};
    private static final int[] ON = {R.drawable.ic_home, R.drawable.ic_icons8_briefcase_red, R.drawable.ic_wallet_dark,
            R.drawable.ic_more_horiz_red_24dp, R.drawable.ic_profile};
    private static final int[] OFF = {R.drawable.ic_home_grey, R.drawable.ic_icons8_briefcase, R.drawable.ic_wallet_new,
            R.drawable.ic_more_horiz_black_24dp, R.drawable.ic_profile_grey};

    private MainActivity activity;

    /**
     * Each test starts on the loaded home screen with the requests settled.
     */
    @Before
    public void setUp() {
        TestApi.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
    }

    @Test
    public void homeRowsFillFromApiAndButtonsOpenTheirScreens() {
        RecyclerView domestic = activity.findViewById(R.id.recyclerView_trvpackage);
        RecyclerView inter = activity.findViewById(R.id.recyclerView_trvflight);
        // The domestic row holds 4 packages and the hotel row 3. Each shimmer is GONE once its
        // rows are in.
        assertEquals(4, domestic.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView_trvhotel)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container_inter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container_hotel).getVisibility());
        assertEquals("Goa Beach Escape", text(row(domestic, 0), R.id.package_text));
        assertEquals("Rs 12,345.5", text(row(domestic, 0), R.id.package_price));
        assertEquals("Rs 99,500.5", text(row(inter, 1), R.id.package_price));

        int[] buttons = {R.id.imageView_flight, R.id.imageView_hotel, R.id.imageView_holiday};
        Class<?>[] screens = {FlightBanner.class, HotelBanner.class, PackageBanner.class};
        // Each home button opens its screen, and back returns to HomeFragment before the next
        // button is tried.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            TestApi.settle();
            assertTrue(screens[i].isInstance(current()));
            activity.onBackPressed();
            assertTrue(current() instanceof HomeFragment);
        }
        // International row 2 opens PackageDetails for Las Vegas.
        row(inter, 2).findViewById(R.id.packageLinearLayout).performClick();
        TestApi.settle();
        assertTrue(current() instanceof PackageDetails);
        assertEquals("Package Destination - Las Vegas", text(current().getView(), R.id.package_destination_heading));
    }

    @Test
    public void tabsShowTheirScreensAndBackReturnsWithTheRightHighlight() {
        assertTabs(HOME);
        // Without sign-in, the Trips tab shows LoginFragment tagged "Trips". Tapping it again
        // keeps the same instance.
        click(R.id.text_trips);
        Fragment login = current();
        assertTrue(login instanceof LoginFragment);
        assertEquals("Trips", login.getTag());
        assertTabs(TRIPS);
        click(R.id.text_trips);
        assertSame(login, current());
        click(R.id.text_wallet);
        assertTrue(current() instanceof LoginFragment);
        assertEquals("eCash", current().getTag());
        assertTabs(ECASH);
        click(R.id.text_profiles);
        assertTrue(current() instanceof LoginFragment);
        assertEquals("Profile", current().getTag());
        assertTabs(PROFILE);
        click(R.id.text_traveles);
        assertTrue(current() instanceof TravelHelp);
        assertTabs(MORE);
        // Switching tabs leaves only one back stack entry, so each tab replaces the last rather
        // than stacking on it.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Stores a user, so the same tabs now open the Wallet, Trips and Profiles screens. The
        // image URL points at TestApi's base URL.
        new SharedPreferenceConstant(activity).setUserData("7", "Mr", "Ravi", "K", "Sharma",
                TestApi.start().baseUrl() + "/img/placeholder.png?name=profile", "ravi@example.com", "9876543210");
        click(R.id.text_wallet);
        assertTrue(current() instanceof TravelWallet);
        click(R.id.text_trips);
        assertTrue(current() instanceof TravelTrips);
        click(R.id.text_profiles);
        assertTrue(current() instanceof TravelProfiles);
        assertEquals("Mr  Ravi K Sharma", text(current().getView(), R.id.trv_usernaame));
        assertEquals("ravi@example.com", text(current().getView(), R.id.trv_useremail));
        // The mobile number is shown with a "+91-" prefix.
        assertEquals("+91-9876543210", text(current().getView(), R.id.trv_usermobileno));
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // The drawer is locked closed away from home and unlocked again on home.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));

        // Edit profile is opened without a tab title, so no tab is highlighted. Back restores the
        // Profile highlight.
        current().getView().findViewById(R.id.trv_editprofile).performClick();
        TestApi.settle();
        assertTrue(current() instanceof TravelEditProfile);
        assertTabs(NONE);
        activity.onBackPressed();
        assertTrue(current() instanceof TravelProfiles);
        assertTabs(PROFILE);
        // The toolbar's up arrow returns to home, and no visible up arrow remains there.
        upArrow().performClick();
        TestApi.settle();
        assertTrue(current() instanceof HomeFragment);
        assertTabs(HOME);
        assertNull(upArrow());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void busOpensCarBannerUnderTitleBus() {
        activity.findViewById(R.id.imageView_car).performClick();
        TestApi.settle();
        assertTrue(current() instanceof CarBanner);
        assertEquals("Bus", current().getTag());
        assertEquals("Bus", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        // CarBanner's whole view is one TextView showing the title.
        assertEquals("Bus", ((TextView) current().getView()).getText().toString());
    }

    @Test
    public void eachBackStackTitleChoosesItsTabOnOpenAndOnReturn() {
        // The lowercase "profile" still selects PROFILE, and "Package Detail" selects no tab. In
        // each pass a screen opened under the title selects its tab, an untitled screen on top
        // clears all tabs, and back restores the tab.
        String[] titles = {"Trips", "profile", "eCash", "Home", "More", "Package Detail"};
        int[] tabs = {TRIPS, PROFILE, ECASH, HOME, MORE, NONE};
        for (int i = 0; i < titles.length; i++) {
            activity.resultFragmnet(TravelHelp.newInstance("", ""), titles[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTabs(tabs[i]);
            activity.resultFragmnet(TravelHelp.newInstance("", ""), "");
            shadowOf(Looper.getMainLooper()).idle();
            assertTabs(NONE);
            activity.onBackPressed();
            if (tabs[i] != HOME) { // no screen is opened under "Home"; back knows the tab titles only
                assertTabs(tabs[i]);
            }
        }
        // Popping every remaining entry ends on HOME without finishing the activity.
        while (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.onBackPressed();
        }
        assertTabs(HOME);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void doubleBackExitsOnlyWithinTwoSeconds() {
        // The first back press only shows the exit toast.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2000 ms the window has lapsed, so this press shows a second toast and does not
        // exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // Well inside the window: late image fades draw frames, and each frame moves the clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Inside the window, this press finishes the activity without a third toast.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Home's failing requests answer after the Home tab has replaced that Home screen with a new one. */
    @Test
    public void homeTabReopenedWhileOffline() throws Exception {
        click(R.id.text_trips);
        // Going offline after leaving Home means the new Home screen's requests fail, and the app
        // shows "Error!!".
        TestApi.offline();
        click(R.id.text_home);
        assertTrue(current() instanceof HomeFragment);
        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postDataStringEncodesPairsInOrder() throws Exception {
        // Pairs are joined as key=value with "&" in insertion order, a space is encoded as "+",
        // and the number is written as text. An empty object gives "".
        assertEquals("a=x+y&b=1", activity.getPostDataString(new JSONObject("{\"a\":\"x y\",\"b\":1}")));
        assertEquals("", activity.getPostDataString(new JSONObject()));
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        TestApi.settle();
    }

    /**
     * For each tab, compares the text colour and the resource the top compound drawable was
     * created from against the ON or OFF entry.
     */
    private void assertTabs(int selected) {
        int red = ContextCompat.getColor(activity, R.color.travelosiscolor);
        int grey = ContextCompat.getColor(activity, R.color.dark_grey);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = activity.findViewById(TABS[i]);
            assertEquals("tab " + i, i == selected ? red : grey, tab.getCurrentTextColor());
            assertEquals("tab " + i, i == selected ? ON[i] : OFF[i],
                    shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }

    /**
     * Returns the first visible ImageButton child of the toolbar, which is where the up arrow
     * appears, or null when none is visible.
     */
    private ImageButton upArrow() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton && toolbar.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }


    /**
     * Throws if the id is not a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
