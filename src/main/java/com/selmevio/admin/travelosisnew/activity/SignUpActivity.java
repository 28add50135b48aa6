/*
 * Registers an account from a form of first name, last name, email, password, confirmation and
 * mobile number. The sign-up button needs both a network connection and a passing checkValidation
 * before userSignUpDataFromApi posts the fields as URL query parameters. The reply is a JSON array
 * whose status decides the outcome: move to LoginActivity with the entered credentials, or show
 * the server message and clear the form. The validation TextViews beside each field hold the only
 * error text, and the validation chain and the request together decide which of them are cleared.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {

    private EditText edt_email, edt_pass, edt_cnfmpass,edt_firstName,edt_lastName,edt_mobile;
    private CoordinatorLayout coordinateLayout;
    private ProgressDialog progressDialog;
    private String userDataUrl,smsLaneUrl;
    /**
     * Emptied each time a sign-up reply arrives.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private TextView  edt_firstName_validation,edt_lastName_validation,edt_email_validation,edt_pass_validation,edt_cnfmpass_validation,edt_mobile_validation,message_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        coordinateLayout = findViewById(R.id.coordinateLayout);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading your store");
        progressDialog.setCancelable(false);
        final NetworkDetection networkDetection=new NetworkDetection();
        // This only warns; the buttons check connectivity again before acting.
        if (!networkDetection.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }

        TextView tv_login = findViewById(R.id.trv_login);
        edt_firstName = findViewById(R.id.edt_firstName);
        edt_lastName = findViewById(R.id.edt_lastName);
        edt_email = findViewById(R.id.edt_email);
        edt_pass = findViewById(R.id.edt_pass);
        edt_cnfmpass = findViewById(R.id.edt_cnfmpass);
        edt_mobile=findViewById(R.id.edt_mobile);

        edt_firstName_validation=findViewById(R.id.edt_firstName_validation);
        edt_lastName_validation=findViewById(R.id.edt_lastName_validation);
        edt_email_validation=findViewById(R.id.edt_email_validation);
        edt_pass_validation=findViewById(R.id.edt_pass_validation);
        edt_cnfmpass_validation=findViewById(R.id.edt_cnfmpass_validation);
        edt_mobile_validation=findViewById(R.id.edt_mobile_validation);
        message_id=findViewById(R.id.message_id);


        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at click time because connectivity may have changed since
                // onCreate.
                if (!networkDetection.isNetworkAvailable(SignUpActivity.this)) {
                    Toast.makeText(SignUpActivity.this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        TextView view = findViewById(R.id.text_loginHeader);

        Button btn_signup = findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when a connection is present, so an offline tap shows the
                // toast and leaves earlier validation messages as they were.
                if (networkDetection.isNetworkAvailable(SignUpActivity.this)) {
                    if (checkValidation()) {
                        userSignUpDataFromApi(edt_email.getText().toString(),edt_pass.getText().toString(),edt_firstName.getText().toString(),edt_lastName.getText().toString(),edt_mobile.getText().toString());
                    }
                }else {
                    Toast.makeText(SignUpActivity.this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        TextView tv_skipLogin=findViewById(R.id.trv_skipLogin);
        tv_skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


  public boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The checks run in form order and stop at the first failure, so only one error shows at a
     * time. Each branch also clears the message of the field before it, which that field has now
     * passed. For example, a filled first name with an empty last name sets the last-name message
     * and blanks the first-name one.
     */
    private boolean checkValidation()
{
    boolean ret = true;

    // length<1 rejects only an empty field, so a single character is enough.
    if (edt_firstName.getText().toString().length()<1)
    {
        ret = false;
        edt_firstName_validation.setText("Please enter first name!");
    }
    else if (edt_lastName.getText().toString().length()<1)
    {
        ret = false;
        edt_lastName_validation.setText("Please enter last name!");
        edt_firstName_validation.setText("");
    }
    else if (!(isValidEmail(edt_email.getText().toString())))
    {
        ret = false;
        edt_email_validation.setText("Please enter valid email!");
        edt_lastName_validation.setText("");

    }
    else if (edt_pass.getText().toString().length()<1)
    {
        ret = false;
        edt_pass_validation.setText("Please enter passwrd!");
        edt_email_validation.setText("");
    }
    else if (!(edt_pass.getText().toString().equals(edt_cnfmpass.getText().toString())))
    {
        // Reached only when every earlier check passed; the confirmation must equal the password
        // character for character.
        ret = false;
        edt_cnfmpass_validation.setText("Password and Confirm password mismatch!");
        edt_pass_validation.setText("");
    }

    // True only when no branch fired; an empty form returns false at the first-name check.
    return ret;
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


    public void userSignUpDataFromApi(final String EmailId,final String Password,final String userName, final String userlname, final String mobileno){
        try {
            // Each value is URL-encoded as UTF-8 so that characters such as &, = or spaces in a
            // field cannot split or break the query string.
            userDataUrl="https://api.tripapp.example/login_signup.php?typeval=signup&email="+URLEncoder.encode(EmailId, "UTF-8")+"&pass="+URLEncoder.encode(Password, "UTF-8")+"&username="+URLEncoder.encode(userName, "UTF-8")+"&userlname="+URLEncoder.encode(userlname, "UTF-8")+"&mobileno="+URLEncoder.encode(mobileno, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch only turns a checked exception
            // that cannot occur into an unchecked one.
            throw new IllegalStateException(e);
        }
        // Reaching here means checkValidation passed, so any confirmation message left from an
        // earlier mismatch is cleared.
        edt_cnfmpass_validation.setText("");
         AndroidNetworking.post(userDataUrl)
                .setTag("Sign Up")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        datafetchfromapi.clear();


                        try {
                            // Each element must hold the string fields status and Message; if
                            // either is missing, getString throws and control lands in the catch
                            // below.
                            for(int i=0; i<response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean data1 = new TravelBean();
                                String status=jsonObject_data.getString("status");
                                String Message=jsonObject_data.getString("Message");
                                // Status "1" means the account was created.
                                if("1".equals(status)) {
                                    message_id.setText("");
                                    Intent intent = new Intent(SignUpActivity.this, LoginActivity.class);

                                    intent.putExtra("REG_SET_EMAIL", edt_email.getText().toString());
                                    // The confirmation field is passed as the password;
                                    // checkValidation already required it to equal edt_pass.
                                    intent.putExtra("REG_SET_PASSWORD", edt_cnfmpass.getText().toString());
                                    startActivity(intent);
                                    finish();
                                }else{
                                    // On any other status the server's Message is shown and every
                                    // field is cleared, so the user re-enters the whole form.
                                    message_id.setText(Message);
                                    edt_firstName.setText("");
                                    edt_lastName.setText("");
                                    edt_email.setText("");
                                    edt_pass.setText("");
                                    edt_cnfmpass.setText("");
                                    edt_mobile.setText("");
                                }
                            }


                        } catch (JSONException e) {
                            Log.e("dev==SugnUpE", "error");
                            Toast.makeText(SignUpActivity.this, "Error!!", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("dev==SugnUp",error.toString());
                        // Network or HTTP failures only log and toast, and the form keeps its
                        // contents.
                        Toast.makeText(SignUpActivity.this, "Error!!", Toast.LENGTH_LONG).show();

                    }
                });
    }








    public void sendSmsFromApi(String mobileno,String randomCode){
        // The SMS text is just the greeting and the code; any reply body is ignored and failures
        // are only logged.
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

                    }
                });
    }
}
