/*
 * Shows the enquiry screen with its toolbar set as the action bar, and lets the user skip straight
 * to MainActivity.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;

public class SendEnqueryMail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_enquery_mail);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);


        TextView tv_skipLogin=findViewById(R.id.trv_skipLogin);
        tv_skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendEnqueryMail.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
    }

}
