/*
 * Hosts the app's main screen: one fragment container, a side drawer and five text views that act
 * as tabs, with the selected tab marked by its text colour and top icon. Home is placed in the
 * container without a back-stack entry, and every other screen is pushed with a title that serves
 * as both its fragment tag and its back-stack name. Those names decide which tab is lit, both when
 * a screen is pushed and when Back reveals an earlier one. A back-stack listener switches the
 * toolbar between an up arrow that acts as Back and a button that opens the drawer. A helper also
 * turns a JSON object into a URL-encoded form string.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.fragment.HomeFragment;
import com.selmevio.admin.travelosisnew.fragment.LoginFragment;
import com.selmevio.admin.travelosisnew.fragment.TravelHelp;
import com.selmevio.admin.travelosisnew.fragment.TravelProfiles;
import com.selmevio.admin.travelosisnew.fragment.TravelTrips;
import com.selmevio.admin.travelosisnew.fragment.TravelWallet;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Hosted fragments reach this activity through the FragmentInteraction callback to open new
 * screens, and the activity itself handles clicks on the five tab views.
 */
public class MainActivity extends AppCompatActivity implements FragmentInteraction, View.OnClickListener {

    ProgressDialog progressDialog;
    public static int count_sync = 0;
    /**
     * Set by the first Back press on Home and cleared 2000 ms later, so a second press within that
     * window exits the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private Toolbar toolbar;
    private ImageView toolbar_logo;
    private TextView text_traveles, text_profiles, text_trips, text_wallet, text_home;
    /**
     * A customer id read from here decides whether the Profile, eCash and Trips tabs open their
     * screens or a LoginFragment.
     */
    private SharedPreferenceConstant session;
    private List<String> listDataHeader;
    private NetworkDetection networkDetection;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listDataHeader = new ArrayList<>();
        networkDetection = new NetworkDetection();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setTitleTextColor(ContextCompat.getColor(MainActivity.this, R.color.offer_color_green));
        toolbar_logo = toolbar.findViewById(R.id.toolbar_logo);
        session = new SharedPreferenceConstant(this);
        text_traveles = findViewById(R.id.text_traveles);
        text_profiles = findViewById(R.id.text_profiles);
        text_home = findViewById(R.id.text_home);
        text_wallet = findViewById(R.id.text_wallet);
        text_trips = findViewById(R.id.text_trips);
        drawerLayout = findViewById(R.id.drawer);
        text_home.setOnClickListener(this);
        text_profiles.setOnClickListener(this);
        text_traveles.setOnClickListener(this);
        text_wallet.setOnClickListener(this);
        text_trips.setOnClickListener(this);
        // Home goes in without a back-stack entry, so the stack count is 0 while Home shows.
        // onBackPressed and the listener below treat a count of 0 as the Home state.
        addfragment(HomeFragment.newInstance());
        // The connectivity check only shows a toast and does not stop the screen from loading.
        if (!networkDetection.isNetworkAvailable(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Registered after the first Home transaction, so until the back stack first changes, this
        // code sets no navigation click handler on the toolbar.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Any stacked entry means a pushed screen is showing. The drawer is locked shut
                // and the navigation icon runs the same Back logic as the hardware key, which
                // keeps the tab highlight in step with the pop.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });

                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    // With the stack empty again, the drawer is unlocked and the navigation icon
                    // opens it from the start edge.
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawerLayout.openDrawer(Gravity.START);
                        }
                    });
                }
            }
        });
    }

    /**
     * Replaces the container with the fragment under the fixed tag "HOME" without adding a
     * back-stack entry, then paints Home as the selected tab when the fragment's tag matches that
     * name, ignoring case.
     */
    private void addfragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "HOME").commit();
        if (fragment.getTag().equalsIgnoreCase("HOME")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked, so a drag that starts inside a focused EditText keeps the
        // keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // A touch outside the focused field's visible rectangle clears its focus and hides
                // the soft keyboard.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap that dismissed the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Callback used by fragments and by the tab clicks. The title becomes the tag and back-stack
     * name, and onBackPressed later matches it against the tab names "Trips", "Profile", "eCash"
     * and "More".
     */
    @Override
    public void resultFragmnet(Fragment result, String title) {
        addfragmentWithBackStack(result, title);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press, and nothing else happens on that press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            // With an empty stack, or one entry whose pop returns to Home, Home is restored as the
            // selected tab before the exit check runs.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
                text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home, 0, 0);
                text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
                text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
                text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
                text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);
                // With one entry, super pops it and the non-stacked Home fragment reappears, so no
                // confirmation is asked. With zero entries, super finishes the activity, so exit
                // needs two presses. For example, a press at 0 s shows the toast, a second at 1.5
                // s exits, and a second at 2.5 s only shows the toast again.
                if (doubleBackToExitPressedOnce || getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    super.onBackPressed();
                } else {
                    this.doubleBackToExitPressedOnce = true;

                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    // The Handler is created on the main thread and posts back to it, so the flag
                    // is only ever changed on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }

            } else {
                // This is the name of the entry under the top one, the screen this press returns
                // to. Names are titles given to addToBackStack and are matched without regard to
                // case. An unknown name leaves every tab grey.
                String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
                if (tag.equalsIgnoreCase("Trips")) {

                    text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
                    text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
                    text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
                    text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
                    text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
                    text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase_red, 0, 0);
                } else if (tag.equalsIgnoreCase("Profile")) {

                    text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
                    text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
                    text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
                    text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile, 0, 0);
                    text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
                    text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

                } else if (tag.equalsIgnoreCase("eCash")) {
                    text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
                    text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
                    text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
                    text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
                    text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_dark, 0, 0);
                    text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

                } else if (tag.equalsIgnoreCase("More")) {
                    text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
                    text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
                    text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_red_24dp, 0, 0);
                    text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
                    text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
                    text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);
                } else {
                    text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
                    text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
                    text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
                    text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
                    text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
                    text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

                }
                // The pop runs after the recolouring, so the highlight already matches the screen
                // that the pop reveals. Because the count is at least 2 here, super pops an entry
                // rather than finishing the activity.
                super.onBackPressed();
            }

        }

    }

    /**
     * Each tab reacts only when its text is dark_grey, meaning not selected, so tapping the lit
     * tab does nothing. If the colours used for painting change, this test must change with them.
     * When an entry with an unknown name left every tab grey, every tab, Home included, responds.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.text_home:
                if (text_home.getCurrentTextColor() == ContextCompat.getColor(MainActivity.this, R.color.dark_grey)) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is
                    // queued ahead of the transaction that follows it, so each tab starts from a
                    // one-entry stack, or from no entries for Home.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Home is re-added without a back-stack entry, so the stack ends empty and the
                    // drawer unlocks through the listener.
                    addfragment(HomeFragment.newInstance());
                }
                break;

            case R.id.text_profiles:
                if (text_profiles.getCurrentTextColor() == ContextCompat.getColor(MainActivity.this, R.color.dark_grey)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // A non-empty customer id opens the profile, built from the stored name,
                    // email, phone, image and id. Otherwise a LoginFragment is pushed under the
                    // same "Profile" name, so the Profile tab still lights up for the login
                    // screen.
                    if (!session.getKeyCustomerId().equalsIgnoreCase("")) {
                        resultFragmnet(TravelProfiles.newInstance(session.getKeyUserName(), session.getUserEmail(), session.getPhone(), session.getKeyImage(), session.getKeyCustomerId()), "Profile");
                    } else {
                        resultFragmnet(LoginFragment.newInstance("", ""), "Profile");
                    }
                    // The lock here matches what the back-stack listener does once the new entry
                    // lands.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
                break;
            case R.id.text_traveles:
                if (text_traveles.getCurrentTextColor() == ContextCompat.getColor(MainActivity.this, R.color.dark_grey)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // The "More" tab has no login check and always opens TravelHelp.
                    resultFragmnet(TravelHelp.newInstance("", ""), "More");
                }
                break;
            case R.id.text_wallet:
                if (text_wallet.getCurrentTextColor() == ContextCompat.getColor(MainActivity.this, R.color.dark_grey)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if (!session.getKeyCustomerId().equalsIgnoreCase("")) {
                        // A stored customer id opens the wallet. Otherwise the login screen is
                        // shown under "eCash", so the wallet tab stays lit.
                        resultFragmnet(TravelWallet.newInstance("", ""), "eCash");

                    } else {
                        resultFragmnet(LoginFragment.newInstance("", ""), "eCash");
                    }
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

                break;
            case R.id.text_trips:
                if (text_trips.getCurrentTextColor() == ContextCompat.getColor(MainActivity.this, R.color.dark_grey)) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if (!session.getKeyCustomerId().equalsIgnoreCase("")) {
                        // Same pattern as the other tabs: the trips list when a customer id is
                        // stored, otherwise a login screen under the name "Trips".
                        resultFragmnet(TravelTrips.newInstance("", ""), "Trips");
                    } else {
                        resultFragmnet(LoginFragment.newInstance("", ""), "Trips");
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                }
                break;
        }
    }

    /**
     * Uses the title as both the fragment tag and the back-stack name, then paints the tab whose
     * name matches that tag, ignoring case. For example, a title of "ECASH" still lights the
     * wallet tab.
     */
    private void addfragmentWithBackStack(Fragment fragment, String title) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment, title).addToBackStack(title).commit();
        // The "Home" branch is reached only when a caller pushes with the title Home. Home shown
        // through addfragment never passes through this method.
        if (fragment.getTag().equalsIgnoreCase("Home")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

        } else if (fragment.getTag().equalsIgnoreCase("Trips")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase_red, 0, 0);

        } else if (fragment.getTag().equalsIgnoreCase("Profile")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

        } else if (fragment.getTag().equalsIgnoreCase("eCash")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_dark, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

        } else if (fragment.getTag().equalsIgnoreCase("More")) {
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.travelosiscolor));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_red_24dp, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);
        } else {

            // A title that matches no tab name, such as a detail screen pushed by a fragment,
            // leaves all five tabs grey. After that, every tab answers clicks in onClick.
            text_home.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_profiles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_traveles.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_wallet.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_trips.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.dark_grey));
            text_home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_grey, 0, 0);
            text_profiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_profile_grey, 0, 0);
            text_traveles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_horiz_black_24dp, 0, 0);
            text_wallet.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wallet_new, 0, 0);
            text_trips.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_icons8_briefcase, 0, 0);

        }
    }

    /**
     * Joins each key and value as key=value pairs separated by '&', both URL-encoded as UTF-8, in
     * the order the JSON object's key iterator yields. For example, a key a with value "x y" and a
     * key b with value 1 give a=x+y&b=1. An empty object gives an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            // The first flag puts a separator only between pairs, so the result never starts or
            // ends with '&'.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // Values of any JSON type are turned into text with toString before encoding, so
            // numbers and booleans appear as their plain text.
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }
}
