/*
 * Lets the user pick a flight departure date on a calendar and returns it inside a rebuilt flight
 * search. newInstance packs the five search values into arguments, onCreate reads them back, and
 * onAttach keeps the host activity as a FragmentInteraction. onCreateView wires the calendar so
 * that a picked day goes to the host as a new FlightBanner.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;

public class GetCalendar extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; a value stored under one key and read under
     * another would come back null.
     */
    private static final String ARG_PARAM1 = "flight_from";
    private static final String ARG_PARAM2 = "flight_to";
    private static final String ARG_PARAM3 = "flight_departure";
    private static final String ARG_PARAM4 = "flight_class";
    private static final String ARG_PARAM5 = "flight_traveller";
    Button changeDate;
    TextView displayDate;
    int month;
    private String flight_from;
    private String flight_to;
    private FragmentInteraction fragmentInteraction;
    private String flight_departure;
    private String flight_class;
    private String flight_traveller;
    CalendarView datePicker,calendarView;

    public GetCalendar() {
    }

    /**
     * Arguments are kept by the framework when the fragment is recreated, so the search values
     * survive where constructor parameters would not.
     */
    public static GetCalendar newInstance(String flight_from, String flight_to, String flight_departure, String flight_class, String flight_traveller) {
        GetCalendar fragment = new GetCalendar();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, flight_from);
        args.putString(ARG_PARAM2, flight_to);
        args.putString(ARG_PARAM3, flight_departure);
        args.putString(ARG_PARAM4, flight_class);
        args.putString(ARG_PARAM5, flight_traveller);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as after the bare constructor, every field stays null and is passed
        // on to FlightBanner as null.
        if (getArguments() != null) {
            flight_from = getArguments().getString(ARG_PARAM1);
            flight_to = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException at attach time.
        fragmentInteraction = (FragmentInteraction) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_get_calendar, container, false);
        datePicker = rootView.findViewById(R.id.datePicker);

        // Fires on each day pick; the date is built without zero padding, so month 2 and day 5
        // give "<year>-3-5".
        datePicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based
                String finalDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                getActivity().onBackPressed();
                // Only the departure changes: from, to, class and traveller pass through as
                // received, and the second argument is an empty string.
                fragmentInteraction.resultFragmnet(FlightBanner.newInstance(flight_from,flight_to,finalDate,flight_class,flight_traveller), "");
            }
        });
        return rootView;
    }
}
