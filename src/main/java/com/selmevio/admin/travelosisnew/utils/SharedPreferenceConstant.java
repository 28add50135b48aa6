/*
 * Keeps the signed-in user's profile, a login flag, a first-login flag and an amount in one
 * private SharedPreferences file named by PREF_NAME, opened once in the constructor. Every setter
 * writes each key through its own edit().apply() call. Getters fall back to "" (or "0" or false)
 * when a key was never written. The login flag is stored as the string "1" or "0", and
 * clearSession resets only that flag, leaving the profile keys in place. The nested class only
 * defines key-name strings.
 */
package com.selmevio.admin.travelosisnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceConstant {

    public static final String PREF_NAME = "Selmevio";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_FIRST_NAME = "user_first_name";
    private static final String KEY_MIDDLE_NAME = "user_middle_name";
    private static final String KEY_LAST_NAME = "user_last_name";
    private static final String KEY_EMAIL = "userEmail";
    private static final String KEY_PHONE = "userMobile";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_TITLE = "userTitle";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_AMOUNT = "amount";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_FIRSTLOGIN = "IS_FIRSTLOGIN";
    private static final String KEY_IMAGE = "userImg";

    /**
     * Preferences handle opened in the constructor and shared by every getter and setter below.
     */
    private SharedPreferences pref;
    private Context _context;

    public SharedPreferenceConstant(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    }

    /**
     * Writes eight profile keys with one apply each; KEY_EMAIL and KEY_PHONE are also written by
     * createLoginSession and setPhonerPhone, so whichever call runs last decides their values.
     */
    public void setUserData(String userId, String userTitle, String user_first_name, String user_middle_name, String user_last_name, String userImg, String userEmail, String userMobile) {
            pref.edit().putString(KEY_USER_ID, userId).apply();
            pref.edit().putString(KEY_USER_TITLE, userTitle).apply();
            pref.edit().putString(KEY_FIRST_NAME, user_first_name).apply();
            pref.edit().putString(KEY_MIDDLE_NAME, user_middle_name).apply();
            pref.edit().putString(KEY_LAST_NAME, user_last_name).apply();
            pref.edit().putString(KEY_EMAIL, userEmail).apply();
            pref.edit().putString(KEY_IMAGE, userImg).apply();
            pref.edit().putString(KEY_PHONE, userMobile).apply();

    }

    /**
     * Sets the login flag to "1", stores the email and removes any saved password entry, so
     * getUserPass returns "" afterwards.
     */
    public void createLoginSession(String userEmail, String password) {
        pref.edit().putString(IS_LOGIN, "1").apply();
        pref.edit().putString(KEY_EMAIL, userEmail).apply();
        pref.edit().remove(KEY_PASSWORD).apply();

    }

    public void setPhonerPhone(String PHONE) {
        pref.edit().putString(KEY_PHONE, PHONE).apply();
    }

    public void clearSession() {
        pref.edit().putString(IS_LOGIN, "0").apply();
    }

    /**
     * Returns false until setFirstLogin has stored a value.
     */
    public boolean getFirstLogin() {
        return pref.getBoolean(IS_FIRSTLOGIN, false);
    }

    public void setFirstLogin(boolean login) {
        pref.edit().putBoolean(IS_FIRSTLOGIN, login).apply();
    }

    /**
     * Joins the title with two spaces and the name parts with single spaces, so title "Mr", first
     * "A", empty middle and last "B" give "Mr  A  B".
     */
    public String getKeyUserName() {

        return pref.getString(KEY_USER_TITLE, "") + "  " + pref.getString(KEY_FIRST_NAME, "") + " "
                + pref.getString(KEY_MIDDLE_NAME, "") + " " + pref.getString(KEY_LAST_NAME, "");
    }

    public String getPhone() {
        return pref.getString(KEY_PHONE, "");
    }

    public String getKeyImage() {
        return pref.getString(KEY_IMAGE, "");
    }

    /**
     * Reads the value stored under userId by setUserData.
     */
    public String getKeyCustomerId() {
        return pref.getString(KEY_USER_ID, "");
    }


    public String getAmount() {
        return pref.getString(KEY_AMOUNT, "");
    }

    public void setAmount(String Amount) {
        pref.edit().putString(KEY_AMOUNT, Amount).apply();
    }

    public String getUserEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    public String getUserPass() {
        return pref.getString(KEY_PASSWORD, "");
    }


    /**
     * Returns the string "1" or "0", never a boolean, so callers must compare strings; "0" is also
     * returned before any login.
     */
    public String isLoggedIn() {
        return pref.getString(IS_LOGIN, "0");
    }

    /**
     * Holds only key-name strings; nothing in this class reads them.
     */
    public abstract class UserLogin {

        public static final String customer_id = "customer_id";
        public static final String email = "email";
        public static final String firstname = "firstname";
        public static final String middlename = "middlename";
        public static final String lastname = "lastname";
        public static final String dob = "dob";
        public static final String password_hash = "password_hash";

    }

}
