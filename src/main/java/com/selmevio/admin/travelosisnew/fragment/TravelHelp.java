package com.selmevio.admin.travelosisnew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmevio.admin.travelosisnew.R;

public class TravelHelp extends Fragment {
    public TravelHelp() {
        // Required empty public constructor
    }

    /** The callers pass two empty strings; this screen has nothing to read from them. */
    public static TravelHelp newInstance(String param1, String param2) {
        return new TravelHelp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.travel_help, container, false);
    }
}
