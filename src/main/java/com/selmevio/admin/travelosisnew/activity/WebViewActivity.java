/*
 * Builds a form body from ten order extras, posts it to Constants.TRANS_URL in a WebView with
 * JavaScript on, and watches every page that starts loading. Once a URL begins with the redirect
 * or cancel URL taken from the intent, its order_status parameter decides the outcome. "Success"
 * opens FlightTicketBookingDetails, passing on the passenger details URL, email, name and GST flag
 * under new keys; any other value shows a toast. The activity finishes in either case.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.utility.Constants;

/**
 * The payment page: posts the order to the payment gateway and, when the gateway sends the user to
 * the redirect or cancel URL, books the ticket on a paid answer only.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Each name is both the intent extra that is read and the parameter name that is posted, and
     * this order is the order of the body.
     */
    private static final String[] ORDER_FIELDS = {"access_code", "merchant_id", "order_id", "amount", "currency",
            "redirect_url", "cancel_url", "billing_name", "billing_tel", "billing_email"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        final Intent order = getIntent();
        final String redirectUrl = order.getStringExtra("redirect_url");
        final String cancelUrl = order.getStringExtra("cancel_url");

        StringBuilder postData = new StringBuilder();
        for (String field : ORDER_FIELDS) {
            // The separator goes before every field but the first, giving field=value pairs joined
            // by PARAMETER_SEP with none at the end.
            if (postData.length() > 0) {
                postData.append(Constants.PARAMETER_SEP);
            }
            postData.append(field).append(Constants.PARAMETER_EQUALS).append(FlightTraveler_details.encodeQueryValue(order.getStringExtra(field)));
        }

        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A prefix test, so the redirect URL still matches when the gateway appends its
                // query string.
                if (url.startsWith(redirectUrl) || url.startsWith(cancelUrl)) {
                    // A URL without order_status yields null, which fails the Success test below
                    // and shows as (null) in the toast.
                    String status = Uri.parse(url).getQueryParameter("order_status");
                    if ("Success".equals(status)) {
                        Intent intent = new Intent(WebViewActivity.this, FlightTicketBookingDetails.class);
                        intent.putExtra("PASSENGER_TICKET_DETAILS_URL", order.getStringExtra("PASSENGER_DETAILS_URL_VAL"));
                        intent.putExtra("GET_USER_EMAIL_VAL", order.getStringExtra("USER_EMAIL_VAL"));
                        intent.putExtra("GET_USER_NAME_VAL", order.getStringExtra("USER_NAME_VAL"));
                        intent.putExtra("GST_ALLOWED_VAL", order.getStringExtra("GST_ALLOWED_VAL"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebViewActivity.this, "Payment not completed (" + status + ")", Toast.LENGTH_LONG).show();
                    }
                    finish();
                }
            }
        });
        webview.postUrl(Constants.TRANS_URL, postData.toString().getBytes());
    }
}
