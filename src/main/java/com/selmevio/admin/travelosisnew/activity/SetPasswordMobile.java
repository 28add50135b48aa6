/*
 * Takes the verified number from REG_SET_PHONE_NUMBER and shows it with a +91 prefix. On Sign up
 * it checks the password and its confirmation on the device, then posts a signup request that
 * carries the bare number and the password as URL query parameters. The reply is read as a JSON
 * array whose first object decides: status "1" opens LoginActivity and closes this screen, and any
 * other status shows that object's Message. Request failures and unreadable replies are only
 * logged, so the screen stays as it was.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.selmevio.admin.travelosisnew.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of the sign-up by mobile: the verified number gets a password and the account is created.
 */
public class SetPasswordMobile extends AppCompatActivity {

    private EditText edt_pass, edt_cnfmpass;
    private TextView edt_pass_validation, edt_cnfmpass_validation, message_id;
    /**
     * Set once in onCreate and read later by setPasswordFromApi when the request URL is built.
     */
    private String mobileno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_mobile);
        mobileno = getIntent().getStringExtra("REG_SET_PHONE_NUMBER");
        TextView verifymobileno = findViewById(R.id.verifymobileno);
        verifymobileno.setText("+91" + mobileno);
        edt_pass = findViewById(R.id.edt_pass);
        edt_cnfmpass = findViewById(R.id.edt_cnfmpass);
        edt_pass_validation = findViewById(R.id.edt_pass_validation);
        edt_cnfmpass_validation = findViewById(R.id.edt_cnfmpass_validation);
        message_id = findViewById(R.id.message_id);

        Button btn_signup = findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkValidation()) {
                    setPasswordFromApi(edt_pass.getText().toString());
                }
            }
        });
    }

    /**
     * Checks for an empty password before checking equality, so an empty password never reaches
     * the mismatch message. The strings are compared exactly, so "abc " and "abc" count as
     * different.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (edt_pass.getText().toString().length() < 1) {
            ret = false;
            edt_pass_validation.setText("Please enter passwrd!");
        } else if (!(edt_pass.getText().toString().equals(edt_cnfmpass.getText().toString()))) {
            ret = false;
            edt_cnfmpass_validation.setText("Password and Confirm password mismatch!");
            edt_pass_validation.setText("");
        }
        return ret;
    }

    private void setPasswordFromApi(String Password) {
        String userDataUrl;
        try {
            // URLEncoder makes each value fit inside the query: a password "p w&1" goes out as
            // p+w%261, so its & cannot start a new parameter.
            userDataUrl = "https://api.tripapp.example/login_signup.php?typeval=signup&mobileno=" + URLEncoder.encode(mobileno, "UTF-8") + "&pass=" + URLEncoder.encode(Password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
        // Clears the mismatch message once a valid pair is on its way.
        edt_cnfmpass_validation.setText("");
        AndroidNetworking.post(userDataUrl)
                .setTag("Set Password")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element is read; an empty array throws JSONException
                            // and lands in the catch below.
                            JSONObject jsonObject_data = response.getJSONObject(0);
                            // getString also turns a numeric 1 into "1", so either form counts as
                            // success.
                            if ("1".equals(jsonObject_data.getString("status"))) {
                                startActivity(new Intent(SetPasswordMobile.this, LoginActivity.class));
                                finish();
                            } else {
                                message_id.setText(jsonObject_data.getString("Message"));
                            }
                        } catch (JSONException e) {
                            Log.e("dev==SetPassword", "error");
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("dev==SetPassword", error.toString());
                    }
                });
    }
}
