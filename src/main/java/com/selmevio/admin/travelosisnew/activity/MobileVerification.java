/*
 * Confirms a phone number by comparing the code the user types with a six-digit code passed in
 * from the previous screen. It also lets the user request a fresh code by SMS. onCreate reads the
 * number and the expected code from the launching intent. onClick either replaces that code with a
 * new random one sent through sendSmsFromApi or, when the typed code matches, hands the number to
 * SetPasswordMobile. A Timer started in onCreate and cancelled in onDestroy ticks a countdown
 * field once a minute.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileVerification extends AppCompatActivity implements View.OnClickListener {
    /**
     * getMobilenoCode holds the code the typed text must equal. It starts as the SET_PHONE_CODE
     * extra and is overwritten on each resend, so only the most recent code is accepted.
     */
    private String getMobileno,getMobilenoCode,genrateCode;
    private TextView mobilenoverificationcode,verifymobileno,testgntrcode,resend_code,resendmessage,countdownid;
    private CoordinatorLayout coordinateLayout;
    private String smsLaneUrl;
    private NetworkDetection networkDetection;
    /**
     * Minutes left on the countdown; only the timer task changes it, and it does so on the UI
     * thread.
     */
    private int countdownNumber=10;
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_verification);
        NetworkDetection networkDetection=new NetworkDetection();
        if (!networkDetection.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }
        Intent oIntent=getIntent();
        // getExtras() is dereferenced directly, so the activity must be started with extras, as
        // SignUpMobile does with SET_PHONE_NUMBER and SET_PHONE_CODE.
        getMobileno=oIntent.getExtras().getString("SET_PHONE_NUMBER");
        getMobilenoCode=oIntent.getExtras().getString("SET_PHONE_CODE");

        Button verifymobile_code=findViewById(R.id.verifymobile_code);
        verifymobile_code.setOnClickListener(this);

        resend_code=findViewById(R.id.resend_code);
        resend_code.setOnClickListener(this);


        mobilenoverificationcode=findViewById(R.id.mobilenoverificationcode);
        verifymobileno=findViewById(R.id.verifymobileno);
        // The number is shown with a fixed +91 prefix, but the stored number has no prefix and is
        // sent to the SMS endpoint as typed.
        verifymobileno.setText("+91"+getMobileno);

        // Points at the same view as mobilenoverificationcode.
        testgntrcode=findViewById(R.id.mobilenoverificationcode);

        resendmessage=findViewById(R.id.resendmessage);
        countdownid=findViewById(R.id.countdownid);


        // Counts down once a minute and stops after reaching zero
         TimerTask countdownTask = new TimerTask() {

            @Override
            public void run() {
                // Moving to the UI thread keeps every read and write of countdownNumber on one
                // thread.
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if(countdownNumber==0){
                            // Runnable has no cancel method, so this call resolves to the
                            // enclosing TimerTask's cancel, which stops later ticks.
                            cancel();

                        }
                        countdownNumber -= 1;

                    }
                });
            }
        };

        timer = new Timer();
        // With delay 0 and period 60000 ms the first tick runs at once, taking countdownNumber
        // from 10 to 9; the tick that finds it at 0 cancels the task.
        timer.schedule(countdownTask,
                0,60000);



    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so that no more ticks are posted to a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.resend_code:
                // A resend overwrites getMobilenoCode before the SMS request goes out, so the
                // earlier code stops matching.
                genrateCode=random();
                getMobilenoCode=genrateCode;
                sendSmsFromApi(getMobileno,genrateCode);
                resendmessage.setText("Verification Code Send your numbe!");

                break;
              case R.id.verifymobile_code:

                // The comparison is an exact string match, so surrounding spaces or an older code
                // fail and show the toast.
                if(mobilenoverificationcode.getText().toString().equals(getMobilenoCode)){

                    Intent intent = new Intent(MobileVerification.this,SetPasswordMobile.class);
                    intent.putExtra("REG_SET_PHONE_NUMBER",getMobileno);
                    startActivity(intent);
                    finish();

                }else
                {

                    Toast.makeText(MobileVerification.this, "Please Enter valid Code!", Toast.LENGTH_SHORT).show();

                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().hasExtra("type")) {

        }else {
            Intent i=new Intent(this,SignUpMobile.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }

    }

    /**
     * Builds a form-encoded string from each key of params, joining pairs with '&' and
     * URL-encoding keys and values as UTF-8. For {"a":"x y","b":1} it gives a=x+y&b=1, and an
     * empty object gives an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    public void sendSmsFromApi(String mobileno,String randomCode){
        String msg = "Hi "+randomCode+" is your Playarena verification code.Code valid for 10 minutes only on time use.Please Do Not share this OTP with anyone to ensure account's security";


        // Uri.encode escapes the message and the number so that spaces and punctuation survive as
        // query parameters.
        smsLaneUrl="https://www.playarena.example/webservices/sendSMS.php?message="+Uri.encode(msg)+"&mobileno="+Uri.encode(mobileno);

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
                        resendmessage.setText("");
                        Toast.makeText(MobileVerification.this, "Error!!", Toast.LENGTH_LONG).show();

                    }
                });
    }

    public static String random ()
    {
        // nextInt(900000) returns 0 to 899999, so adding 100000 always yields six digits, from
        // 100000 to 999999.
        return Integer.toString(new SecureRandom().nextInt(900000) + 100000);
    }

}
