/*
 * Takes the package id and the name, email and mobile typed in the enquiry from its intent. On the
 * first day picked, it starts HolidaySendQuery with those values and the date as a year-month-day
 * string, then finishes.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CalendarView;

import com.selmevio.admin.travelosisnew.R;

/**
 * The holiday enquiry's date picker. HolidaySendQuery finishes when it opens this screen, so a pick
 * starts it again with the typed values and the chosen date.
 */
public class GetCalender extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_get_calendar);
        CalendarView datePicker = findViewById(R.id.datePicker);
        // Fires on each change of day, but the first one starts HolidaySendQuery and closes this
        // screen, so a single tap ends the picking.
        datePicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based
                String finalDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                Intent intent = new Intent(GetCalender.this, HolidaySendQuery.class);
                intent.putExtra("PACKAGE_ID", getIntent().getStringExtra("PACKAGE_ID"));
                // Keys change on the way back: name and email gain a _VAL suffix, while
                // EDIT_MOBILENO keeps the name it came in with.
                intent.putExtra("EDIAT_FIRSTNAME_VAL", getIntent().getStringExtra("EDIAT_FIRSTNAME"));
                intent.putExtra("EDIT_EMAILID_VAL", getIntent().getStringExtra("EDIT_EMAILID"));
                intent.putExtra("EDIT_MOBILENO", getIntent().getStringExtra("EDIT_MOBILENO"));
                // Month index 0 and day 5 end the string as -1-5: the parts are joined with no
                // zero padding.
                intent.putExtra("ENQUERY_DATE", finalDate);
                startActivity(intent);
                finish();
            }
        });
    }
}
