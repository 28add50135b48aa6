/*
 * Collects one adult traveller's title and names, then hands a payment request to WebViewActivity.
 * onCreate reads passenger counts, fare, passenger-details URL and GST flag from the launching
 * Intent, builds an order id, and fills the contact fields from the saved session. The pay
 * button's handler checks connectivity again, validates the two name fields, builds URL-encoded
 * query fragments with encodeQueryValue, passes payment and billing values as extras, and closes
 * this screen.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlightTraveler_details extends AppCompatActivity implements View.OnClickListener{
    private TextView totalprice,totalpayamount,adult1mr,adult1mrs,adult1ms,adult1f_name_validation,adult1l_name_validation;
    private EditText trv_emailid,trv_edt_mobile,adult1fName,adult1lName;
    private Spinner select_title;
    /**
     * Payment values are set once in onCreate and read only when the pay button is tapped; amount
     * is the PUBLISHED_FARE string as received, with no parsing.
     */
    private String accessCode,merchantId,orderId,currency,amount,redirectUrl,cancelUrl,rsaKeyUrl,TOTAL_ADULT_COUNT,TOTAL_CHILD_COUNT,TOTAL_INFANT_COUNT,PUBLISHED_FARE;
    private String adult1fNameVal,adult1lNameVal,passengerAddress,GST_ALLOWED,PASSENGER_DETAILS_URL;
    private Toolbar toolbarflighttd;
    private List<EditText> editTextList = new ArrayList<EditText>();
    private ProgressDialog progressDialog;
    private ProgressBar progress;
    private NetworkDetection networkDetection;
    private SharedPreferenceConstant session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_traveler_details);

        session = new SharedPreferenceConstant(this);
        toolbarflighttd = findViewById(R.id.toolbartraveldtl);
        toolbarflighttd.setTitle("          Traveller Details");
        toolbarflighttd.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbarflighttd.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Payment Credentials
        accessCode = "YOUR_ACCESS_CODE";
        merchantId = "YOUR_MERCHANT_ID";
        rsaKeyUrl="https://booking.example/PaymentApi/ccave/ccavRequestHandlertest.php";
        redirectUrl="https://booking.example/PaymentApi/ccave/ccavResponseHandler.php";
        cancelUrl="https://booking.example/PaymentApi/ccave/ccavResponseHandler.php";

        // getStringExtra returns null for an absent key, so a missing PUBLISHED_FARE shows as
        // "Amount Payable Rs.null" and is sent as a null amount.
        TOTAL_ADULT_COUNT = getIntent().getStringExtra("TOTAL_ADULT_COUNT");
        TOTAL_CHILD_COUNT = getIntent().getStringExtra("TOTAL_CHILD_COUNT");
        TOTAL_INFANT_COUNT = getIntent().getStringExtra("TOTAL_INFANT_COUNT");
        PUBLISHED_FARE = getIntent().getStringExtra("PUBLISHED_FARE");
        PASSENGER_DETAILS_URL = getIntent().getStringExtra("PASSENGER_DETAILS_URL");
        GST_ALLOWED = getIntent().getStringExtra("GST_ALLOWED");
        // The generator is seeded with the current time, and nextInt(20000)+10000 gives 10000 to
        // 29999; the customer id and this number are joined with no separator, so customer "42"
        // and 15873 give "FlightApp_4215873", and nothing checks that an id is not reused.
        Random randomGenerator = new Random(System.currentTimeMillis());
        Integer genrateOrderVal = randomGenerator.nextInt(20000)+10000;
        orderId = "FlightApp_"+session.getKeyCustomerId()+genrateOrderVal;
        currency = "INR";
        amount = PUBLISHED_FARE;
        totalpayamount = findViewById(R.id.totalpayamount);
        totalpayamount.setText("Amount Payable Rs."+PUBLISHED_FARE);
        trv_emailid = findViewById(R.id.trv_emailid);
        trv_emailid.setText(session.getUserEmail());
        trv_edt_mobile = findViewById(R.id.trv_edt_mobile);
        trv_edt_mobile.setText(session.getPhone());
        select_title = findViewById(R.id.select_title);
        adult1fName = findViewById(R.id.adult1f_name);
        adult1lName = findViewById(R.id.adult1l_name);
        adult1f_name_validation = findViewById(R.id.adult1f_name_validation);
        adult1l_name_validation = findViewById(R.id.adult1l_name_validation);

        networkDetection = new NetworkDetection();
        // Being offline only shows a warning here; the screen still opens, and the check runs
        // again when the button is tapped.
        if (!networkDetection.isNetworkAvailable(this)) {

            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }

        Button paynowbtnVal = findViewById(R.id.paynowbtn);
        paynowbtnVal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paynowbtn:

                // Connectivity is checked at tap time because it may have changed since onCreate.
                if (networkDetection.isNetworkAvailable(this)) {
                        adult1fNameVal = adult1fName.getText().toString();
                        adult1lNameVal = adult1lName.getText().toString();

                        // Only one message shows at a time: the first name is checked before the
                        // last, and the other label is cleared so an old message does not linger.
                        // A name of only spaces passes, since " " has length 1.
                        if (adult1fName.getText().toString().length() < 1) {
                            adult1f_name_validation.setText("Please enter first name!");
                            adult1l_name_validation.setText("");
                        } else if (adult1lName.getText().toString().length() < 1) {
                            adult1l_name_validation.setText("Please enter last name!");
                            adult1f_name_validation.setText("");
                        } else {
                            adult1l_name_validation.setText("");
                            // The leading "&" lets this fragment be appended to another query
                            // string. The fixed address values are literal text, the title and
                            // names are encoded, and user_id is appended as returned by the
                            // session.
                            passengerAddress = "&PassengerAddressLine1=New Delhi&PassengerCity=Delhi&PassengerCountryName=India&PassengerCountryCode=IN&AdultTitle1=" + encodeQueryValue(select_title.getSelectedItem().toString()) + "&AdultFirstName1=" + encodeQueryValue(adult1fNameVal) + "&AdultLastName1=" + encodeQueryValue(adult1lNameVal) + "&user_id=" + session.getKeyCustomerId();
                            Intent intent = new Intent(FlightTraveler_details.this, WebViewActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Launches the payment screen in a new task with the gateway
                            // credentials, URLs and order values as extras.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("access_code", accessCode);
                            intent.putExtra("merchant_id", merchantId);
                            intent.putExtra("order_id", orderId);
                            intent.putExtra("currency", currency);
                            intent.putExtra("amount", amount);
                            intent.putExtra("redirect_url", redirectUrl);
                            intent.putExtra("cancel_url", cancelUrl);
                            intent.putExtra("rsa_key_url", rsaKeyUrl);

                            intent.putExtra("billing_tel", session.getPhone());
                            intent.putExtra("billing_name", session.getKeyUserName());
                            intent.putExtra("billing_email", session.getUserEmail());
                            intent.putExtra("USER_EMAIL_VAL", session.getUserEmail());
                            intent.putExtra("USER_NAME_VAL", session.getKeyUserName());
                            intent.putExtra("GST_ALLOWED_VAL", GST_ALLOWED);
                            // PASSENGER_DETAILS_URL is appended with "&", so it is expected to
                            // carry a query already; email and ContactNo come first, then the
                            // address and name fragment.
                            intent.putExtra("PASSENGER_DETAILS_URL_VAL", PASSENGER_DETAILS_URL + "&email=" + encodeQueryValue(session.getUserEmail()) + "&ContactNo=" + encodeQueryValue(session.getPhone()) + passengerAddress);

                            startActivity(intent);
                            // Closing this screen means Back from the payment screen does not
                            // return to this form.
                            finish();

                        }
                }else {
                        Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, and spaces become "+", so
     * "Ann Lee" becomes "Ann+Lee". UTF-8 is always supported on Java, so the checked exception is
     * only rethrown unchecked.
     */
    static String encodeQueryValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Applies the same name rules as the pay handler and returns false at the first failure,
     * logging the result.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (adult1fName.getText().toString().length() < 1) {
            ret = false;
            adult1f_name_validation.setText("Please enter first name!");
            adult1l_name_validation.setText("");
        } else if (adult1lName.getText().toString().length() < 1) {
            ret = false;
            adult1l_name_validation.setText("Please enter last name!");
            adult1f_name_validation.setText("");
        }

        Log.e("robin-vali", String.valueOf(ret));

        return ret;

    }
}
