/*
 * Lets the user pick a cabin class from a radio group and returns it to the search form.
 * newInstance and onCreate carry five search values through arguments. Choosing a button pops this
 * screen and asks the host, through FragmentInteraction, to show a new FlightBanner. That banner
 * carries the chosen class in place of flight_class, keeps the other four values unchanged, and
 * gets "Class Type" as the second argument.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

public class FlightClassList extends Fragment {
    private ProgressDialog progressDialog;
    private FragmentInteraction fragmentInteraction;
    private RadioGroup radio_group;
    private ImageView applybutton;
    /**
     * Holds the label of the last chosen button; it is null until one of the three known buttons
     * is checked.
     */
    private String classType;
    private TextView sportswalletVal;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException.
        fragmentInteraction=(FragmentInteraction)context;
    }

    private String flight_from;
    private String flight_to;
    private String flight_departure;
    private String flight_class;
    private String flight_traveller;


    /**
     * Each key must match between newInstance and onCreate, or that value reads back as null.
     */
    private static final String ARG_PARAM1 = "flight_from";
    private static final String ARG_PARAM2 = "flight_to";
    private static final String ARG_PARAM3 = "flight_departure";
    private static final String ARG_PARAM4 = "flight_class";
    private static final String ARG_PARAM5 = "flight_traveller";

    public static FlightClassList newInstance(String flight_from, String flight_to, String flight_departure, String flight_class, String flight_traveller) {
        FlightClassList fragment = new FlightClassList();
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
        if (getArguments() != null) {
            flight_from = getArguments().getString(ARG_PARAM1);
            flight_to = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_class_list,
                container, false);
        radio_group = rootView.findViewById(R.id.radio_group);
        // The listener fires on each change of the checked button, and a single selection both
        // records the class and leaves the screen.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // These are separate ifs, but one id matches at most one branch; radio2, for
                // example, sets "Premium Economy". An id matching none of the three leaves
                // classType unchanged.
                if(checkedId == R.id.radio1) {
                    classType ="Economy";

                }if(checkedId == R.id.radio2) {
                    classType ="Premium Economy";
                }if(checkedId == R.id.radio3) {
                    classType ="Business";
                } Log.e("dev=classType",classType);

                // The screen is left before the FlightBanner is requested, so a choice closes the
                // class list at once.
                getActivity().onBackPressed();
                fragmentInteraction.resultFragmnet(FlightBanner.newInstance(flight_from,flight_to,flight_departure,classType,flight_traveller),"Class Type");
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new NetworkDetection();
    }

}
