/*
 * Collects a mobile number and starts phone verification. On sign-up it generates a six-digit code
 * and sends it to the number through sendSmsFromApi. It then opens MobileVerification with the
 * number and that same code as extras, so the next screen can compare what the user types. The
 * activity finishes right away, without waiting for the SMS request. A checkout extra hides the
 * login link and its header.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.security.SecureRandom;

import org.json.JSONArray;

public class SignUpMobile extends AppCompatActivity implements View.OnClickListener {


    private TextView mobilenoverification;
    /**
     * genrateCode keeps the code generated on the latest sign-up tap, the same value sent by SMS
     * and passed on as SET_PHONE_CODE.
     */
    private String getMobileCodeFromServer,genrateCode,smsLaneUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_mobile);


        TextView tv_skipLogin = findViewById(R.id.tv_skipLogin);
        tv_skipLogin.setOnClickListener(this);

        Button btn_signup = findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(this);


        mobilenoverification = findViewById(R.id.mobilenoverification);
        mobilenoverification.setOnClickListener(this);
        final NetworkDetection networkDetection = new NetworkDetection();
        if (!networkDetection.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }


        TextView tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at click time; the check in onCreate only warns.
                if (!networkDetection.isNetworkAvailable(SignUpMobile.this)) {
                    Toast.makeText(SignUpMobile.this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SignUpMobile.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        TextView text_loginHeader = findViewById(R.id.text_loginHeader);

        // When launched with a checkout extra, the login header and link are hidden so the user
        // cannot leave for LoginActivity from here.
        if(getIntent().hasExtra("checkout"))
        {
            text_loginHeader.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);
        }
    }

    public static String random ()
    {
        // Same range as MobileVerification.random: nextInt(900000)+100000 gives 100000 to 999999.
        return Integer.toString(new SecureRandom().nextInt(900000) + 100000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.btn_signup:

                // The code is generated before the length check, so a rejected tap still replaces
                // genrateCode.
                genrateCode=random();
                // Requires at least two characters; a one-digit entry shows the toast and nothing
                // is sent.
                if(mobilenoverification.getText().toString().length()>1) {

                    // The request is asynchronous, so the verification screen opens before the SMS
                    // reply arrives; a failure only logs and toasts.
                    sendSmsFromApi(mobilenoverification.getText().toString(),genrateCode);

                    Intent intent = new Intent(SignUpMobile.this, MobileVerification.class);

                    intent.putExtra("SET_PHONE_NUMBER", mobilenoverification.getText().toString());
                    intent.putExtra("SET_PHONE_CODE", genrateCode);
                    startActivity(intent);
                    finish();

                }else{
                    Toast.makeText(SignUpMobile.this, "Please Enter valid Mobile No", Toast.LENGTH_SHORT).show();
                }

                break;


            case R.id.tv_skipLogin:
                Intent intent = new Intent(SignUpMobile.this, MainActivity.class);
                startActivity(intent);
                 // Finishing drops this screen from the back stack when skipping to MainActivity.
                 finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With a type extra the caller receives RESULT_CANCELED; without it only the default back
        // behaviour applies.
        if (getIntent().hasExtra("type")) {
            final Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    public void sendSmsFromApi(String mobileno, String randomCode){
        String msg = "Hi "+randomCode+" ";

        smsLaneUrl="https://tripapp.example/TripAppApi/sendSMS.php?message="+Uri.encode(msg)+"&mobileno="+Uri.encode(mobileno);

        AndroidNetworking.post(smsLaneUrl)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {


                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("ressms",error.toString());
                        Toast.makeText(SignUpMobile.this, "Error!!", Toast.LENGTH_LONG).show();

                    }
                });
    }

}
