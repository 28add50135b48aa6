/*
 * Robolectric tests that drive the real account screens by clicking their views: log in, sign-up
 * by email and by mobile with an SMS code, setting the password, and viewing, editing and leaving
 * the profile, then the validation rules of each form. Screens are chained the way the app chains
 * them: start() takes the intent the previous screen started and builds the next activity from it,
 * so every screen gets exactly the extras it was sent. Clicks that issue requests are followed by
 * TestApi.settle() before anything is asserted. SMS codes are read from standard output captured
 * around the click.
 */
package com.selmevio.admin.travelosisnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.activity.LoginActivity;
import com.selmevio.admin.travelosisnew.activity.MainActivity;
import com.selmevio.admin.travelosisnew.activity.MobileVerification;
import com.selmevio.admin.travelosisnew.activity.SetPasswordMobile;
import com.selmevio.admin.travelosisnew.activity.SignUpActivity;
import com.selmevio.admin.travelosisnew.activity.SignUpMobile;
import com.selmevio.admin.travelosisnew.fragment.LoginFragment;
import com.selmevio.admin.travelosisnew.fragment.TravelEditProfile;
import com.selmevio.admin.travelosisnew.fragment.TravelProfiles;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up by email, sign up by mobile, profile; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * TestApi.start() runs before every test; profileEditLeftEarlyOrSaveFailing calls it again to
     * read baseUrl().
     */
    @Before
    public void setUp() {
        TestApi.start();
    }

    @Test
    public void logInFromProfileTabSavesSessionAndSkipClearsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        Fragment tab = openTab(main, R.id.text_profiles);
        // With no saved session, the profile tab holds LoginFragment rather than the profile.
        assertTrue(tab instanceof LoginFragment);
        tab.getView().findViewById(R.id.btn_login).performClick();
        LoginActivity login = start(main, LoginActivity.class);
        logIn(login, "asha@travel.test", "asha1234");
        SharedPreferenceConstant session = new SharedPreferenceConstant(login);
        assertEquals("2", session.getKeyCustomerId());
        // Asserted character for character, double space included, so any change in how the stored
        // name parts are joined breaks this line.
        assertEquals("Miss  Asha K Rao", session.getKeyUserName());
        assertEquals("asha@travel.test", session.getUserEmail());
        assertEquals("9123456780", session.getPhone());
        assertTrue(session.getKeyImage().contains("placeholder.png"));
        // No key named password may exist in the preference file after login.
        assertFalse(login.getSharedPreferences(SharedPreferenceConstant.PREF_NAME, 0).contains("password"));
        assertNext(login, MainActivity.class);
        assertTrue(login.isFinishing());

        // A second LoginActivity reads the same preferences, so its Skip clears the session saved
        // above; the cleared values read back as empty strings, not null.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.trv_skipLogin).performClick();
        assertEquals("", session.getKeyCustomerId());
        assertEquals("", session.getUserEmail());
        assertTrue(again.isFinishing());
    }

    @Test
    public void signUpByEmailFillsInLogin() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.trv_signUp).performClick();
        SignUpActivity signUp = start(first, SignUpActivity.class);
        String email = "new" + System.nanoTime() + "@travel.test";
        signUp(signUp, "Ravi", "Kumar", email, "pass9876", "pass9876", "");
        LoginActivity login = start(signUp, LoginActivity.class);
        // Sign-up hands the new email and password to LoginActivity already typed in.
        assertEquals(email, text(login, R.id.trv_edt_email));
        assertEquals("pass9876", text(login, R.id.trv_edt_pass));
        login.findViewById(R.id.trv_btn_login).performClick();
        TestApi.settle();
        assertEquals(email, new SharedPreferenceConstant(login).getUserEmail());
        assertNext(login, MainActivity.class);
    }

    @Test
    public void signUpByMobileWithSmsCode() {
        String number = newNumber();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        openTab(main, R.id.text_profiles).getView().findViewById(R.id.btn_signup_mobile).performClick();
        SignUpMobile signUp = start(main, SignUpMobile.class);
        type(signUp, R.id.mobilenoverification, number);
        // capture() returns what was printed during the click, which holds the SMS line for this
        // number.
        String sms = capture(signUp, R.id.btn_signup);
        Intent sent = shadowOf(signUp).getNextStartedActivity();
        String code = sent.getStringExtra("SET_PHONE_CODE");
        // The code sent in the intent to MobileVerification must equal the one in the SMS text.
        assertEquals(code, smsCode(sms, number));
        // Built straight from sent rather than through start(), because getNextStartedActivity
        // already took this intent off the queue.
        MobileVerification verify = Robolectric.buildActivity(MobileVerification.class, sent).setup().get();
        // The number was typed without a prefix, and the verify screen shows it with +91.
        assertEquals("+91" + number, text(verify, R.id.verifymobileno));
        type(verify, R.id.mobilenoverificationcode, code);
        verify.findViewById(R.id.verifymobile_code).performClick();
        SetPasswordMobile setPassword = start(verify, SetPasswordMobile.class);
        type(setPassword, R.id.edt_pass, "mobile123");
        type(setPassword, R.id.edt_cnfmpass, "mobile123");
        setPassword.findViewById(R.id.btn_signup).performClick();
        TestApi.settle();
        assertNext(setPassword, LoginActivity.class);
    }

    @Test
    public void profileShowEditSaveAndLogout() {
        // A unique email and number for this run, since this sign-up also registers a mobile
        // number.
        String email = "prof" + System.nanoTime() + "@travel.test", number = newNumber();
        signUp(Robolectric.buildActivity(SignUpActivity.class).setup().get(), "Anil", "Shah", email, "prof1234", "prof1234", number);
        // logIn saves the session that the MainActivity built next reads for the profile tab.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), email, "prof1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        View profile = openTab(main, R.id.text_profiles).getView();
        // The name's spacing is asserted exactly, and the mobile number gains a +91- prefix.
        assertEquals("  Anil  Shah", text(profile, R.id.trv_usernaame));
        assertEquals(email, text(profile, R.id.trv_useremail));
        assertEquals("+91-" + number, text(profile, R.id.trv_usermobileno));

        View edit = openEdit(main, profile);
        assertEquals("Anil", text(edit, R.id.trv_edit_fname));
        assertEquals("Shah", text(edit, R.id.trv_edit_lname));
        assertEquals(number, text(edit, R.id.trv_edit_mobileno));
        // Picks the Mrs title before the names change, so the saved name starts with Mrs.
        edit.findViewById(R.id.titlemrs).performClick();
        ((TextView) edit.findViewById(R.id.trv_edit_fname)).setText("Neha");
        ((TextView) edit.findViewById(R.id.trv_edit_lname)).setText("Verma");
        edit.findViewById(R.id.save_userinfo).performClick();
        TestApi.settle();
        // The container's fragment is looked up again after the save instead of reusing the
        // earlier view.
        profile = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("Mrs Neha  Verma", text(profile, R.id.trv_usernaame));

        edit = openEdit(main, profile);
        assertEquals("Neha", text(edit, R.id.trv_edit_fname));
        // The saved title is shown in white and Mr in some other colour, so reopening Edit keeps
        // the chosen title marked.
        assertEquals(Color.WHITE, ((TextView) edit.findViewById(R.id.titlemrs)).getCurrentTextColor());
        assertFalse(Color.WHITE == ((TextView) edit.findViewById(R.id.titlemr)).getCurrentTextColor());

        // Pops Edit off the back stack to return to the profile, whose Logout starts
        // LoginActivity.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.logout_txt).performClick();
        assertNext(main, LoginActivity.class);
        assertEquals("", new SharedPreferenceConstant(main).getKeyCustomerId());
        // isLoggedIn reports the flag as the string "0" after logout.
        assertEquals("0", new SharedPreferenceConstant(main).isLoggedIn());
    }

    /** A profile reply that comes after Edit is left is dropped; a save that fails says so. */
    @Test
    public void profileEditLeftEarlyOrSaveFailing() throws Exception {
        // Writes a session straight into the preferences, with an image URL on TestApi's baseUrl,
        // so no login is needed.
        new SharedPreferenceConstant(RuntimeEnvironment.getApplication()).setUserData("2", "Miss", "Asha", "K", "Rao",
                TestApi.start().baseUrl() + "/img/placeholder.png?name=profile", "asha@travel.test", "9123456780");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.settle();
        openTab(main, R.id.text_profiles).getView().findViewById(R.id.trv_editprofile).performClick();
        // executePendingTransactions attaches Edit before the back press, so Back leaves it while
        // its work is still unsettled.
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        // Settling after Back runs whatever was pending for the Edit screen that was left; a later
        // Edit must still show the stored first name.
        TestApi.settle();
        View edit = openEdit(main, main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        assertEquals("Asha", text(edit, R.id.trv_edit_fname));
        // With TestApi.offline() in force, the save must end in the Error!! toast.
        TestApi.offline();
        edit.findViewById(R.id.save_userinfo).performClick();
        TestApi.settle();
        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
    }

    /** Login checks email, then password; a wrong password signs no one in. */
    @Test
    public void loginValidationOrder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // demo@travel is refused as an email while the password is also empty. The password
        // message stays blank, which shows that the email is checked first and that a failure
        // there stops the checks.
        logIn(login, "demo@travel", "");
        assertEquals("Please enter valid email!", text(login, R.id.trv_edt_email_validation));
        assertEquals("", text(login, R.id.trv_edt_pass_validation));
        logIn(login, "demo@travel.test", "");
        assertEquals("", text(login, R.id.trv_edt_email_validation));
        assertEquals("Please enter passwrd!", text(login, R.id.trv_edt_pass_validation));
        // A well-formed email with a wrong password must leave no session, start no activity and
        // keep the screen open.
        logIn(login, "demo@travel.test", "wrong");
        assertEquals("Wrong email or password", text(login, R.id.trv_edt_pass_validation));
        assertEquals("", new SharedPreferenceConstant(login).getKeyCustomerId());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    /** Sign-up checks its fields in order and goes on only when all pass; a taken email clears the form. */
    @Test
    public void signUpValidationOrders() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each row fixes the field that failed in the row before, so row i reaches check i.
        // messages[i] must then appear in shown[i], and the previous field's message must be
        // cleared.
        String[][] steps = {{"", "", "", "", ""}, {"Ravi", "", "", "", ""}, {"Ravi", "Kumar", "ravi@", "", ""},
                {"Ravi", "Kumar", "ravi@travel.test", "", ""}, {"Ravi", "Kumar", "ravi@travel.test", "abc", "abd"}};
        int[] shown = {R.id.edt_firstName_validation, R.id.edt_lastName_validation, R.id.edt_email_validation,
                R.id.edt_pass_validation, R.id.edt_cnfmpass_validation};
        String[] messages = {"Please enter first name!", "Please enter last name!", "Please enter valid email!",
                "Please enter passwrd!", "Password and Confirm password mismatch!"};
        for (int i = 0; i < steps.length; i++) {
            signUp(signUp, steps[i][0], steps[i][1], steps[i][2], steps[i][3], steps[i][4], "");
            assertEquals(messages[i], text(signUp, shown[i]));
            if (i > 0) {
                assertEquals("", text(signUp, shown[i - 1]));
            }
            assertNull(shadowOf(signUp).getNextStartedActivity());
        }
        // This pair passes every local check, so only the reply for the taken address stops it.
        signUp(signUp, "Ravi", "Kumar", "demo@travel.test", "abc", "abc", "");
        assertEquals("This email or mobile number is already registered", text(signUp, R.id.message_id));
        assertEquals("", text(signUp, R.id.edt_email));
        assertNull(shadowOf(signUp).getNextStartedActivity());

        SignUpMobile mobile = Robolectric.buildActivity(SignUpMobile.class).setup().get();
        // A single digit is refused with a toast, and nothing starts.
        type(mobile, R.id.mobilenoverification, "9");
        mobile.findViewById(R.id.btn_signup).performClick();
        assertEquals("Please Enter valid Mobile No", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mobile).getNextStartedActivity());
        // A number typed with +91 is accepted, and the SMS log names it as typed, prefix included.
        String typed = "+91" + newNumber();
        type(mobile, R.id.mobilenoverification, typed);
        smsCode(capture(mobile, R.id.btn_signup), typed);
        assertNext(mobile, MobileVerification.class);

        // Built with only a number, skipping verification, to test the password form on its own.
        Intent verified = new Intent().putExtra("REG_SET_PHONE_NUMBER", newNumber());
        SetPasswordMobile setPassword = Robolectric.buildActivity(SetPasswordMobile.class, verified).setup().get();
        setPassword.findViewById(R.id.btn_signup).performClick();
        assertEquals("Please enter passwrd!", text(setPassword, R.id.edt_pass_validation));
        type(setPassword, R.id.edt_pass, "abc");
        type(setPassword, R.id.edt_cnfmpass, "abd");
        setPassword.findViewById(R.id.btn_signup).performClick();
        assertEquals("Password and Confirm password mismatch!", text(setPassword, R.id.edt_cnfmpass_validation));
        // On a mismatch the password message is cleared, so only the confirm field shows an error.
        assertEquals("", text(setPassword, R.id.edt_pass_validation));
        assertNull(shadowOf(setPassword).getNextStartedActivity());
    }

    /** A wrong code is refused; Resend sends a new code by SMS, after which only the new code passes. */
    @Test
    public void verificationCodeCheck() {
        String number = "+91" + newNumber();
        // Starts the screen with a known code for the typed entry to be compared against.
        Intent in = new Intent().putExtra("SET_PHONE_NUMBER", number).putExtra("SET_PHONE_CODE", "123456");
        MobileVerification verify = Robolectric.buildActivity(MobileVerification.class, in).setup().get();
        type(verify, R.id.mobilenoverificationcode, "654321");
        verify.findViewById(R.id.verifymobile_code).performClick();
        assertEquals("Please Enter valid Code!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).getNextStartedActivity());

        // Resend prints a new SMS, and its code must differ from the original one.
        String code = smsCode(capture(verify, R.id.resend_code), number);
        assertEquals("Verification Code Send your numbe!", text(verify, R.id.resendmessage));
        assertFalse(code.equals("123456"));
        type(verify, R.id.mobilenoverificationcode, "123456");
        verify.findViewById(R.id.verifymobile_code).performClick();
        // After a resend the original code no longer passes, so nothing starts.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.mobilenoverificationcode, code);
        verify.findViewById(R.id.verifymobile_code).performClick();
        // The number, +91 included, is passed on unchanged as REG_SET_PHONE_NUMBER.
        assertEquals(number, start(verify, SetPasswordMobile.class).getIntent().getStringExtra("REG_SET_PHONE_NUMBER"));
    }

    private static Fragment openTab(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Idling the main looper lets the tab's fragment transaction commit before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View openEdit(MainActivity main, View profile) {
        profile.findViewById(R.id.trv_editprofile).performClick();
        TestApi.settle();
        Fragment edit = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Fails early if the edit click did not put TravelEditProfile into the container.
        assertTrue(edit instanceof TravelEditProfile);
        return edit.getView();
    }

    private static void logIn(LoginActivity login, String email, String pass) {
        type(login, R.id.trv_edt_email, email);
        type(login, R.id.trv_edt_pass, pass);
        login.findViewById(R.id.trv_btn_login).performClick();
        TestApi.settle();
    }

    /**
     * ids and values are matched by index, so the six fields are typed in form order before Sign
     * up is clicked.
     */
    private static void signUp(SignUpActivity a, String first, String last, String email, String pass, String confirm, String mobile) {
        int[] ids = {R.id.edt_firstName, R.id.edt_lastName, R.id.edt_email, R.id.edt_pass, R.id.edt_cnfmpass, R.id.edt_mobile};
        String[] values = {first, last, email, pass, confirm, mobile};
        for (int i = 0; i < ids.length; i++) {
            type(a, ids[i], values[i]);
        }
        a.findViewById(R.id.btn_signup).performClick();
        TestApi.settle();
    }

    /** Clicks the view and returns what the stand-in printed meanwhile (its SMS log). */
    private static String capture(Activity a, int id) {
        // System.out is swapped for a buffer and restored in finally, so a failing click cannot
        // leave later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(log, true));
        try {
            a.findViewById(id).performClick();
            TestApi.settle();
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    private static String smsCode(String log, String number) {
        // Pattern.quote makes a number starting with +91 match literally; unquoted, its + would be
        // read as a quantifier. The code is the six digits after Hi, and they must be followed by
        // a space.
        Matcher m = Pattern.compile("SMS to " + Pattern.quote(number) + ": Hi (\\d{6}) ").matcher(log);
        // On no match, the whole captured log becomes the failure message.
        assertTrue(log, m.find());
        return m.group(1);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void assertNext(Activity from, Class<?> type) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String newNumber() {
        // Gives a ten-digit number from 7000000000 upwards when nanoTime is not negative; a
        // nanoTime ending in 123456789 gives 7123456789.
        return String.valueOf(7000000000L + System.nanoTime() % 1000000000L);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Searches the whole window from the decor view, so any view in the activity can be found by
     * id.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
