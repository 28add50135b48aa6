/*
 * Collects a flight traveller count of adults, children and infants and returns it as a new flight
 * banner screen. newInstance stores origin, destination, departure, class and traveller text in
 * the argument bundle, and onCreate copies them into fields. onCreateView wires three pairs of
 * plus and minus buttons, each pair changing one counter and its label. On confirm, the three
 * label texts are joined into one string, the screen is popped, and the host (reached through the
 * interface cast in onAttach) receives a FlightBanner carrying the original flight details and the
 * new traveller text.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;

/**
 * A simple {@link Fragment} subclass.
 */
public class SelectTraveller extends Fragment {


    /**
     * Bundle keys shared by newInstance and onCreate, in the same order as the five factory
     * parameters.
     */
    private static final String ARG_PARAM1 = "flight_from_val";
    private static final String ARG_PARAM2 = "flight_to_val";
    private static final String ARG_PARAM3 = "flight_departure";
    private static final String ARG_PARAM4 = "flight_class";
    private static final String ARG_PARAM5 = "flight_traveller";

    private String flight_from_val;
    private String flight_to_val;
    private String flight_departure;
    private String flight_class;
    private String flight_traveller;

    /**
     * Set only when the confirm button is pressed, and passed as the last argument to
     * FlightBanner.newInstance.
     */
    private String flight_traveller_val;

    private FragmentInteraction fragmentInteraction;

    /**
     * Parameter order matters: param1 to param5 map to from, to, departure, class and traveller,
     * and FlightBanner.newInstance later receives the first four in that same order.
     */
    public static SelectTraveller newInstance(String param1, String param2, String param3, String param4, String param5) {
        SelectTraveller fragment = new SelectTraveller();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Context must implement FragmentInteraction; otherwise this cast throws
        // ClassCastException.
        fragmentInteraction = (FragmentInteraction) context;
    }
    public SelectTraveller() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all five fields stay null, and the first four reach
        // FlightBanner.newInstance as null.
        if (getArguments() != null) {
            flight_from_val = getArguments().getString(ARG_PARAM1);
            flight_to_val = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }

    /**
     * Each counter is changed only by its own pair of listeners below, so after any clicks adults,
     * children and infants each stay within 0 to 7.
     */
    int adultCount = 1;
    int childCount = 0;
    int infantCount = 0;
    TextView trv_adult;
    Button trv_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_traveller, container, false);

        final TextView trv_adult = rootView.findViewById(R.id.trv_adult);
        final TextView trv_child = rootView.findViewById(R.id.trv_child);
        final TextView trv_infant = rootView.findViewById(R.id.trv_infant);

        TextView remove_item = rootView.findViewById(R.id.remove_item);
        TextView add_item = rootView.findViewById(R.id.add_item);

        add_item.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Caps adults at 7, so a plus click at 7 changes neither the counter nor
                        // the label.
                        if (adultCount < 7){
                            adultCount++;
                            trv_adult.setText(String.valueOf(adultCount));
                        }

                    }
                });

        remove_item.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Floors adults at 0; one minus click from the starting value of 1 reaches
                        // 0.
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
                        // The child limit is checked only against childCount. It ignores the adult and
                        // infant counts.
                        if (childCount < 7){
                            childCount++;
                            trv_child.setText(String.valueOf(childCount));
                        }

                    }
                });

        remove_item1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Floors children at 0, so a minus click at 0 leaves the counter and the
                        // label as they are.
                        if (childCount > 0){
                            childCount--;
                            trv_child.setText(String.valueOf(childCount));
                        }
                    }
                });

        TextView remove_item2 = rootView.findViewById(R.id.remove_item2);
        TextView add_item2 = rootView.findViewById(R.id.add_item2);

        add_item2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The infant limit is checked only against infantCount. It does not depend on
                        // the adult count.
                        if (infantCount < 7){
                            infantCount++;
                            trv_infant.setText(String.valueOf(infantCount));
                        }

                    }
                });

        remove_item2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same floor for infants: the counter never goes below 0, whatever the
                        // adult count.
                        if (infantCount > 0){
                            infantCount--;
                            trv_infant.setText(String.valueOf(infantCount));
                        }

                    }
                });

        trv_button = rootView.findViewById(R.id.trv_button);

        trv_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built from the label texts rather than the counters; for example, labels
                        // of 2, 1 and 0 give "2 Adults,1 Childern,0 Infant".
                        flight_traveller_val = trv_adult.getText().toString() + " Adults," + trv_child.getText().toString() + " Childern," + trv_infant.getText().toString() + " Infant";

                        // Pops this screen first; the host then receives the new FlightBanner with
                        // the unchanged route, departure and class.
                        getActivity().onBackPressed();

                        fragmentInteraction.resultFragmnet(FlightBanner.newInstance(flight_from_val,flight_to_val,flight_departure,flight_class,flight_traveller_val),"");

                    }
                });

        return rootView;

    }

}
