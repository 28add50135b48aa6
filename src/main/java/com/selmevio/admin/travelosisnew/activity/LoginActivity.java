/*
 * Logs a user in by checking the email and password fields and posting them as query parameters to
 * the login endpoint. On a successful JSON reply it stores the profile and the credentials in the
 * SharedPreferenceConstant session and opens MainActivity. Extras from registration can prefill
 * both fields. Sign-up switches to SignUpActivity, and skip writes empty user data and closes the
 * screen.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******* This Activity implemented for Login purposes *********/

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText edt_email, edt_pass;
    private TextView trv_edt_email_validation,trv_edt_pass_validation;
    /**
     * Created in onCreate and reused by onClick to check connectivity before login and sign-up.
     */
    private NetworkDetection networkDetection;
    private SharedPreferenceConstant session;
    private String getEmailAddress,getPassword;
    /**
     * Used only to count the elements that passed the status check, so that an empty response can
     * be detected.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private String userDataUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        session = new SharedPreferenceConstant(this);

        /**** Find View By Id and Set Events ******/
        edt_email = findViewById(R.id.trv_edt_email);
        edt_pass = findViewById(R.id.trv_edt_pass);
        // The fields are prefilled only when "REG_SET_EMAIL" is present; the password then comes
        // from "REG_SET_PASSWORD" in the same extras.
        if(getIntent().hasExtra("REG_SET_EMAIL")){
            Intent oIntent = getIntent();
            getEmailAddress = oIntent.getExtras().getString("REG_SET_EMAIL");
            getPassword = oIntent.getExtras().getString("REG_SET_PASSWORD");
            edt_email.setText(getEmailAddress);
            edt_pass.setText(getPassword);
        }

        /** Network Detection Method **/
        networkDetection = new NetworkDetection();
        // Only warns; the screen still loads, and the check is repeated on each button press.
        if(!networkDetection.isNetworkAvailable(this)){
            Toast.makeText(this,"No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }


        // All of the clickable views below share this activity as their listener and are
        // dispatched by view id in onClick.
        Button btn_login = findViewById(R.id.trv_btn_login);
        btn_login.setOnClickListener(this);

        TextView tv_forgotPassword = findViewById(R.id.trv_forgotPassword);
        tv_forgotPassword.setOnClickListener(this);

        TextView tv_signUp = findViewById(R.id.trv_signUp);
        tv_signUp.setOnClickListener(this);

        TextView tv_skipLogin = findViewById(R.id.trv_skipLogin);
        tv_skipLogin.setOnClickListener(this);


        //For Validation
        trv_edt_email_validation = findViewById(R.id.trv_edt_email_validation);
        trv_edt_pass_validation = findViewById(R.id.trv_edt_pass_validation);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trv_btn_login:

                // A request is sent only when there is a connection and checkValidation passes;
                // otherwise nothing leaves the device.
                if(networkDetection.isNetworkAvailable(this)){
                    if(checkValidation()){
                        userDataFromApi(edt_email.getText().toString(), edt_pass.getText().toString());
                    }
                }
                else {
                    Toast.makeText(this,"No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

                break;
            case  R.id.trv_signUp:

                // The activity finishes after starting sign-up, so back from sign-up does not
                // return here.
                if(networkDetection.isNetworkAvailable(this)){
                    Intent intent = new Intent(this, SignUpActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Toast.makeText(this,"No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.trv_skipLogin:
                // Skipping stores eight empty strings as the user data and then closes the screen
                // without calling createLoginSession.
                session.setUserData("","","","","","","","");
                finish();
                break;

            default:
                break;
        }
    }








    /******** Start Form validation ********* [Email Validation and Password Validation]*/

    public boolean isValidEmail(CharSequence target) {
        // The null check runs first because the matcher needs a non-null input.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Only the first failure is reported, with the email checked first. For example, a valid email
     * with an empty password returns false, sets the password message and clears the email
     * message. Neither message is cleared here when both checks pass.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (!isValidEmail(edt_email.getText().toString())) {
            ret = false;
            trv_edt_email_validation.setText("Please enter valid email!");
        } else if (edt_pass.getText().toString().length() < 1) {
            ret = false;
            trv_edt_pass_validation.setText("Please enter passwrd!");
            trv_edt_email_validation.setText("");
        }
        return ret;
    }



    public void userDataFromApi(String EmailId,String Password)
    {
        userDataUrl ="https://api.tripbackend.example/login_signup.php?typeval=login&" +
                "email=" + Uri.encode(EmailId) +
                "&pass=" + Uri.encode(Password);

        // Clears the previous server or validation message before a new attempt.
        trv_edt_pass_validation.setText("");

        AndroidNetworking.post(userDataUrl)
                .setTag("Login")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Cleared so that the emptiness check below reflects only this response.
                        datafetchfromapi.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                // Any element whose status is not "1" shows its Message and stops.
                                // Session data saved from earlier elements stays, and no
                                // navigation happens.
                                if (!"1".equals(jsonObject_data.getString("status"))) {
                                    trv_edt_pass_validation.setText(jsonObject_data.getString("Message"));
                                    return;
                                }

                                // All nine keys, including "Message", are required; a missing key
                                // throws JSONException, which ends in the "Wrong email or
                                // password!" message.
                                String userId = jsonObject_data.getString("userId");
                                String userTitle = jsonObject_data.getString("user_title");
                                String user_first_name = jsonObject_data.getString("user_first_name");
                                String user_middle_name = jsonObject_data.getString("user_middle_name");
                                String user_last_name = jsonObject_data.getString("user_last_name");
                                String userImg = jsonObject_data.getString("profile_image");
                                String userEmail = jsonObject_data.getString("user_email_id");
                                String userMobile = jsonObject_data.getString("user_phone_no");
                                jsonObject_data.getString("Message");



                                // Written once per successful element, so if there are several
                                // elements the last one's values remain.
                                session.setUserData(userId,userTitle,user_first_name,user_middle_name,user_last_name,userImg,userEmail,userMobile);
                                // Saves the text the fields hold at the moment the response
                                // arrives.
                                session.createLoginSession(edt_email.getText().toString(), edt_pass.getText().toString());

                                datafetchfromapi.add(travelBean);

                            }
                            // A response with no elements is treated as wrong credentials.
                            if (datafetchfromapi.isEmpty()) {
                                trv_edt_pass_validation.setText("Wrong email or password!");
                                return;
                            }

                            // Finishing after starting MainActivity keeps back navigation from
                            // returning to the login screen.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        } catch (JSONException e) {

                            Log.e("dev==eeee","Email & Password not exits!!!!");
                            trv_edt_pass_validation.setText("Wrong email or password!");

                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                        // A network or HTTP failure only logs and shows a toast, and the field
                        // messages stay unchanged.
                        Log.e("dev==10",""+anError);
                        Toast.makeText(LoginActivity.this, "Error!!", Toast.LENGTH_LONG).show();

                    }
                });


    }


}
