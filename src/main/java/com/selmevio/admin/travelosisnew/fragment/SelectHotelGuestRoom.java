/*
 * Collects a hotel guest choice of adults, at most one child and a child age from a spinner, and
 * returns it as a new hotel banner screen. newInstance stores check-in, check-out, city and guest
 * text in the argument bundle, and onCreate copies them into fields. onCreateView wires plus and
 * minus buttons that change the counters and their labels. On confirm, the label texts and the
 * selected age are joined into one string, the screen is popped, and the host activity (reached
 * through the interface cast in onAttach) receives a HotelBanner carrying that string.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectHotelGuestRoom extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; a value must be read back under the same key
     * it was stored with.
     */
    private static final String ARG_PARAM1 = "hotel_checkin";
    private static final String ARG_PARAM2 = "hotel_checkout";
    private static final String ARG_PARAM3 = "hotel_cityname";
    private static final String ARG_PARAM4 = "hotel_guest_rooms";

    private String hotel_checkin;
    private String hotel_checkout;
    private String hotel_cityname;
    private String hotel_guest_rooms;
    private FragmentInteraction fragmentInteraction;

    private String hotel_checkin_val;
    private String hotel_checkout_val;
    private String hotel_cityname_val;
    private String hotel_guest_rooms_val;

    /**
     * Counters changed only by the click listeners below, so once clicked adults stay within 0 to
     * 3 and children within 0 to 1.
     */
    int adultCount = 1;
    int childCount = 0;
    int count2 = 0;
    TextView trv_adult;
    Button trv_button;
    private String getChildAge;




    /**
     * Arguments go into a Bundle rather than constructor fields, so the system can restore them
     * when it recreates the fragment through the empty constructor.
     */
    public static SelectHotelGuestRoom newInstance(String param1, String param2, String param3, String param4) {
        SelectHotelGuestRoom fragment = new SelectHotelGuestRoom();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Context must implement FragmentInteraction; any other host makes this cast
        // throw ClassCastException.
        fragmentInteraction = (FragmentInteraction) context;
    }
    public SelectHotelGuestRoom() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the four fields stay null, and the first three reach
        // HotelBanner.newInstance as null.
        if (getArguments() != null) {
            hotel_checkin = getArguments().getString(ARG_PARAM1);
            hotel_checkout = getArguments().getString(ARG_PARAM2);
            hotel_cityname = getArguments().getString(ARG_PARAM3);
            hotel_guest_rooms = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_hotel_guest_room, container, false);

        final TextView trv_adult = rootView.findViewById(R.id.trv_adult);
        final TextView trv_child = rootView.findViewById(R.id.trv_child);

        final Spinner select_child_age = rootView.findViewById(R.id.select_child_age);

        // Takes the age shown when the view is built; the spinner needs a selected item here,
        // because toString on a null selection would throw.
        getChildAge = select_child_age.getSelectedItem().toString();

        TextView remove_item = rootView.findViewById(R.id.remove_item);
        TextView add_item = rootView.findViewById(R.id.add_item);

        add_item.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Caps adults at 3, so a plus click at 3 leaves both the counter and the
                        // label unchanged.
                        if (adultCount < 3) {
                            adultCount++;
                            trv_adult.setText(String.valueOf(adultCount));
                        }
                    }
                });

        remove_item.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Floors adults at 0, so one minus click from the starting value of 1
                        // gives 0.
                        if (adultCount > 0){
                            adultCount--;
                            trv_adult.setText(String.valueOf(adultCount));
                        }
                    }
                });



        TextView remove_item1 = rootView.findViewById(R.id.remove_item1);
        TextView add_item1 = rootView.findViewById(R.id.add_item1);

        add_item1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only one child can be chosen; a second plus click leaves childCount at
                        // 1.
                        if (childCount < 1){
                            childCount++;
                            trv_child.setText(String.valueOf(childCount));
                        }

                    }
                });

        remove_item1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (childCount > 0){
                            childCount--;
                            trv_child.setText(String.valueOf(childCount));
                        }

                    }
                });


        trv_button = rootView.findViewById(R.id.trv_button);

        trv_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // use the age selected at confirm time
                        getChildAge = select_child_age.getSelectedItem().toString();
                        // Built from the label text rather than the counters; for example, labels
                        // of 2 and 1 give "2 Adults,1 Childern," followed by the selected age
                        // text.
                        hotel_guest_rooms_val = trv_adult.getText().toString() + " Adults,"+ trv_child.getText().toString() + " Childern," + getChildAge;
                        // Pops this screen before the host is asked to show the new banner, which
                        // gets the original check-in, check-out and city with the new guest text.
                        getActivity().onBackPressed();
                        fragmentInteraction.resultFragmnet(HotelBanner.newInstance(hotel_checkin,hotel_checkout,hotel_cityname,hotel_guest_rooms_val),"");

                    }
                });

        return rootView;

    }

}
