/*
 * Lets the user pick a hotel check-in date and returns it inside a rebuilt hotel search.
 * newInstance packs the check-in, check-out, city and guest-room values into arguments, onCreate
 * reads them back, and onAttach keeps the host as a FragmentInteraction. onCreateView wires the
 * calendar so that a picked day reaches the host as a new HotelBanner.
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

public class GetHotelCalendar extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; they are the same strings the check-out
     * calendar uses.
     */
    private static final String ARG_PARAM1 = "hotel_checkin";
    private static final String ARG_PARAM2 = "hotel_checkout";
    private static final String ARG_PARAM3 = "hotel_cityname";
    private static final String ARG_PARAM4 = "hotel_guest_rooms";
    Button changeDate;
    TextView displayDate;
    int month;
    private String hotel_checkin;
    private FragmentInteraction fragmentInteraction;
    private String hotel_checkout;
    private String hotel_cityname;
    private String hotel_guest_rooms;
    CalendarView hoteldatePicker;
    private String hotel_checkin_val,hotel_checkout_val,hotel_cityname_val,hotel_guest_rooms_val;

    public GetHotelCalendar() {
    }

    /**
     * The check-in value is carried in but replaced by the picked date; the other three values
     * pass through to the new banner.
     */
    public static GetHotelCalendar newInstance(String hotel_checkin, String hotel_checkout, String hotel_cityname, String hotel_guest_rooms) {
        GetHotelCalendar fragment = new GetHotelCalendar();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, hotel_checkin);
        args.putString(ARG_PARAM2, hotel_checkout);
        args.putString(ARG_PARAM3, hotel_cityname);
        args.putString(ARG_PARAM4, hotel_guest_rooms);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave every field null, and those nulls are handed on to HotelBanner.
        if (getArguments() != null) {
            hotel_checkin = getArguments().getString(ARG_PARAM1);
            hotel_checkout = getArguments().getString(ARG_PARAM2);
            hotel_cityname = getArguments().getString(ARG_PARAM3);
            hotel_guest_rooms = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException.
        fragmentInteraction = (FragmentInteraction) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.get_hotel_calandar, container, false);
        hoteldatePicker = rootView.findViewById(R.id.hoteldatePicker);
        // Fires on each day pick; months are zero-based and unpadded, so month 0 and day 31 become
        // "<year>-1-31".
        hoteldatePicker.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based
                String finalDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                getActivity().onBackPressed();
                // finalDate fills the first position, where the stored check-in was; check-out,
                // city and guest rooms stay as received.
                fragmentInteraction.resultFragmnet(HotelBanner.newInstance(finalDate,hotel_checkout,hotel_cityname,hotel_guest_rooms), "");
            }
        });
        return rootView;
    }

}
