/*
 * Shows the result of issuing a ticket after payment. onCreate puts up a loading dialog, posts the
 * passenger ticket query with the GST flag appended, and fills in the user's name and email from
 * the intent. The response is a JSON array whose objects carry booking_id and ErrorMessage, which
 * are written into their text views. The dialog is dismissed whether parsing succeeds, parsing
 * fails or the request errors. The back arrow, and a back press when a "type" extra is present,
 * lead to MainActivity.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.utility.LoadingDialog;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightTicketBookingDetails extends AppCompatActivity {
    private String getFlightBookingDetailsResultUrl;
    private TextView ticketbookingid;
    private TextView ticketbookingstusername;
    private TextView ticketbookingsendemail;
    private TextView ticketbookingerror;

    private Toolbar toolbarflightticket;

    List<TravelBean> datafetchfromapi = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_ticket_booking);

        // The dialog stays up until one of the three callback paths calls
        // LoadingDialog.cancelLoading.
        LoadingDialog.showLoadingDialog(this,"Please wait..Your tickets will be issued within few minutes!");
        String PASSENGER_TICKET_DETAILS_URL = getIntent().getStringExtra("PASSENGER_TICKET_DETAILS_URL");
        String GET_USER_EMAIL_VAL = getIntent().getStringExtra("GET_USER_EMAIL_VAL");
        String GET_USER_NAME_VAL = getIntent().getStringExtra("GET_USER_NAME_VAL");
        String GET_GST_ALLOWED_VAL = getIntent().getStringExtra("GST_ALLOWED_VAL");

        // The GST flag is added as one more query parameter. For example, "a=1&b=2" with flag "1"
        // gives "a=1&b=2&GSTAllowed=1". A null extra becomes the text "null".
        getFlightTicketDetailsFromApi(PASSENGER_TICKET_DETAILS_URL + "&GSTAllowed=" + GET_GST_ALLOWED_VAL);

        // This check only shows a toast, because the request above has already been sent.
        NetworkDetection networkDetection = new NetworkDetection();
        Boolean isInternetPresent = networkDetection.isNetworkAvailable(this);
        if (!isInternetPresent) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        ticketbookingid = findViewById(R.id.ticketbookingid);

        ticketbookingstusername = findViewById(R.id.ticketbookingstusername);
        ticketbookingstusername.setText(GET_USER_NAME_VAL);
        ticketbookingsendemail = findViewById(R.id.ticketbookingsendemail);
        ticketbookingsendemail.setText(GET_USER_EMAIL_VAL);

       ticketbookingerror = findViewById(R.id.ticketbookingerror);



        // Setting Toolbar Use the support v7 library


        toolbarflightticket =  findViewById(R.id.toolbarflightticket);
        toolbarflightticket.setTitle("your payment was successful!");
        //Add icons to toolbar use like this
        toolbarflightticket.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // The back arrow opens MainActivity and closes this screen.
        toolbarflightticket.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FlightTicketBookingDetails.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With a "type" extra present, the screen also sets RESULT_CANCELED and starts
        // MainActivity.
        if (getIntent().hasExtra("type")) {
            Intent intent = new Intent(this, MainActivity.class);
            setResult(RESULT_CANCELED,intent);
            startActivity(intent);
            finish();
        }
    }

    public void getFlightTicketDetailsFromApi(String flightticketingurl) {
        // The argument becomes the whole query string after "?".
        getFlightBookingDetailsResultUrl = "https://api.tripportal.example/flightticketbooking.php?" + flightticketingurl;
        AndroidNetworking.post(getFlightBookingDetailsResultUrl)
                .setTag("Flight Ticket Booking")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray response) {
                        datafetchfromapi.clear();
                        try {
                            // Each object overwrites the same two text views, so with several
                            // objects the last one's values are shown. An empty array writes
                            // nothing and only dismisses the dialog.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();

                                String booking_id = jsonObject_data.getString("booking_id");
                                String ErrorMessage = jsonObject_data.getString("ErrorMessage");
                                String PNR = jsonObject_data.getString("PNR");
                                ticketbookingid.setText(booking_id);
                                ticketbookingerror.setText(ErrorMessage);

                               datafetchfromapi.add(travelBean);


                            }
                            LoadingDialog.cancelLoading();

                        } catch (JSONException e) {
                            // failed to find the root json element, or one of its fields!
                            e.printStackTrace();
                            LoadingDialog.cancelLoading();
                            // Falls back to the first object's ErrorMessage, read with optString,
                            // which returns an empty string instead of throwing. A missing first
                            // object or an empty message shows "Error!!".
                            JSONObject answer = response.optJSONObject(0);
                            ticketbookingerror.setText(answer == null || answer.optString("ErrorMessage").isEmpty() ? "Error!!" : answer.optString("ErrorMessage"));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        LoadingDialog.cancelLoading();
                        // A failed request leaves the booking id and error views unset.
                        Toast.makeText(FlightTicketBookingDetails.this, "Ticket Booking issues!!", Toast.LENGTH_LONG).show();
                    }

                });
    }

}
