/*
 * Holiday package enquiry form. onCreate pre-fills name, email and mobile from Intent extras and
 * takes the departure date from ENQUERY_DATE or today. It then wires three handlers: send
 * validates and posts, skip closes, and tapping the date opens GetCalender with the typed values
 * before closing this screen. userSendQuery posts the form and opens SendEnqueryMail when the
 * reply reports status "1". sendqueryDate is shared between onCreate and the send handler.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidaySendQuery extends AppCompatActivity {
    private EditText edt_firstName,edt_email,edt_mobile;
    private TextView edt_firstName_validation,edt_email_validation,edt_mobile_validation;
    private ProgressDialog progressDialog;
    private String userDataUrl,sendqueryDate;
    /**
     * Cleared at the start of each response before items are read.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<TravelBean>();

    private CoordinatorLayout coordinateLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_send_query);

        // Captured as final so the click listeners can pass it to the request and to the calendar
        // screen.
        final String packageId = getIntent().getStringExtra("PACKAGE_ID");
        getIntent().getStringExtra("PACKAGE_ID_VAL");
        final String EDIAT_FIRSTNAME_VAL = getIntent().getStringExtra("EDIAT_FIRSTNAME_VAL");
        final String EDIT_EMAILID_VAL = getIntent().getStringExtra("EDIT_EMAILID_VAL");
        final String EDIT_MOBILENO = getIntent().getStringExtra("EDIT_MOBILENO");
        final String ENQUERY_DATE = getIntent().getStringExtra("ENQUERY_DATE");

        final NetworkDetection networkDetection = new NetworkDetection();
        // Being offline only shows a toast; the form stays usable and connectivity is rechecked on
        // each send.
        if (networkDetection.isNetworkAvailable(this)) {
        } else {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }

        edt_firstName = findViewById(R.id.edt_firstName);
        edt_firstName.setText(EDIAT_FIRSTNAME_VAL);
        edt_email = findViewById(R.id.edt_email);
        edt_email.setText(EDIT_EMAILID_VAL);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_mobile.setText(EDIT_MOBILENO);
        final Spinner select_city = findViewById(R.id.select_city);
        final TextView txt_departuredate = findViewById(R.id.txt_departuredate);
        final Spinner select_adult = findViewById(R.id.select_adult);
        final Spinner select_child = findViewById(R.id.select_child);
        final Spinner select_infant = findViewById(R.id.select_infant);


        edt_firstName_validation = findViewById(R.id.edt_firstName_validation);;
        edt_email_validation = findViewById(R.id.edt_email_validation);
        edt_mobile_validation = findViewById(R.id.edt_mobile_validation);

        Button btn_sendwuery = findViewById(R.id.btn_sendwuery);
        btn_sendwuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkDetection.isNetworkAvailable(HolidaySendQuery.this)) {
                    if (checkValidation() == true) {
                        // Spinner selections and sendqueryDate are read at tap time, so the posted
                        // values match what is on screen.
                        userSendQuery(edt_email.getText().toString(),edt_firstName.getText().toString(),edt_mobile.getText().toString(),select_city.getSelectedItem().toString(),sendqueryDate,select_adult.getSelectedItem().toString(),select_child.getSelectedItem().toString(),select_infant.getSelectedItem().toString(),packageId);
                    }

                } else {
                    Toast.makeText(HolidaySendQuery.this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView tv_skipLogin = findViewById(R.id.trv_skipLogin);
        tv_skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                finish();
            }
        });

        // A null or empty ENQUERY_DATE falls back to today in yyyy-MM-dd form, for example
        // "2024-03-05".
        if(ENQUERY_DATE != null && !ENQUERY_DATE.isEmpty()){
            sendqueryDate = ENQUERY_DATE;
        } else {
            sendqueryDate = getDateTime();
        }
        txt_departuredate.setText(sendqueryDate);
        txt_departuredate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name, email and mobile are passed on so they are not lost, because
                // this screen finishes after starting the calendar.
                Intent intent = new Intent(HolidaySendQuery.this,GetCalender.class);
                intent.putExtra("PACKAGE_ID",packageId);
                intent.putExtra("EDIAT_FIRSTNAME",edt_firstName.getText().toString());
                intent.putExtra("EDIT_EMAILID",edt_email.getText().toString());
                intent.putExtra("EDIT_MOBILENO",edt_mobile.getText().toString());
                startActivity(intent);
                finish();
            }
        });

    }


    /**
     * Null returns false; otherwise the whole text must match Android's EMAIL_ADDRESS pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Checks run in order name, email, mobile and stop at the first failure; each later branch
     * clears the previous field's message. For example, a filled name with email "abc" sets the
     * email message, clears the name message and leaves the mobile unchecked. The mobile only
     * needs to be non-empty.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (edt_firstName.getText().toString().length() < 1) {
            ret = false;
            edt_firstName_validation.setText("Please enter first name!");
        } else if (!isValidEmail(edt_email.getText().toString())) {
            ret = false;
            edt_email_validation.setText("Please enter valid email!");
            edt_firstName_validation.setText("");
        } else if (edt_mobile.getText().toString().length() < 1) {
            ret = false;
            edt_mobile_validation.setText("Please enter valid mobile no!");
            edt_email_validation.setText("");
        }

        return ret;

    }
    /**
     * When launched with a "type" extra, the caller receives RESULT_CANCELED with an empty result
     * Intent.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.getIntent().hasExtra("type")) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private String getDateTime() {
        // Locale.US keeps ASCII digits whatever the device language; the date uses the device's
        // default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * All values are sent as query parameters on a POST, and String.valueOf turns any null into
     * the text "null".
     */
    public void userSendQuery(final String EmailId, final String userName, String mobileno ,String City,String departuredate,String adult,String Child,String Infant,final String packageid) {
        userDataUrl = "https://api.booking.example/sendquery.php";
        // Validation has already passed at this point, so the mobile error label is cleared before
        // sending.
        edt_mobile_validation.setText("");
        AndroidNetworking.post(userDataUrl)
                .addQueryParameter("getemail", String.valueOf(EmailId))
                .addQueryParameter("getname", String.valueOf(userName))
                .addQueryParameter("getmobile", String.valueOf(mobileno))
                .addQueryParameter("getcity", String.valueOf(City))
                .addQueryParameter("getdeparturedate", String.valueOf(departuredate))
                .addQueryParameter("getadult", String.valueOf(adult))
                .addQueryParameter("getchild", String.valueOf(Child))
                .addQueryParameter("getinfant", String.valueOf(Infant))
                .addQueryParameter("packageid", String.valueOf(packageid))
                .setTag("Send Query")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // The reply is read as a JSON array of objects, each needing "status" and
                        // "Message". A missing key throws JSONException, which is only logged, so
                        // the user sees nothing. Status is compared as the string "1"; any other
                        // value leaves the form open without feedback, and each matching item
                        // starts SendEnqueryMail.
                        datafetchfromapi.clear();
                        try {

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean bean = new TravelBean();
                                String status = jsonObject_data.getString("status");
                                String Message = jsonObject_data.getString("Message");

                                if ("1".equals(status)) {
                                    Intent intent = new Intent(HolidaySendQuery.this, SendEnqueryMail.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        } catch (JSONException e) {
                            Log.e("robbin==Holiday Send", "error");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failure shows a toast, and the form stays open for another try.
                        Log.e("robin==Holiday Send", error.toString());
                        Toast.makeText(HolidaySendQuery.this, "Error!!", Toast.LENGTH_LONG).show();
                    }
                });

    }


}
