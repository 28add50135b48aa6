package com.selmevio.admin.travelosisnew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmevio.admin.travelosisnew.R;

public class TravelTrips extends Fragment {
    public TravelTrips() {
        // Required empty public constructor
    }

    /** The callers pass two empty strings; this screen has nothing to read from them. */
    public static TravelTrips newInstance(String param1, String param2) {
        return new TravelTrips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.travel_trips, container, false);
    }
}
