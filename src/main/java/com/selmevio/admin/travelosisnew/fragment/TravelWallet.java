package com.selmevio.admin.travelosisnew.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

public class TravelWallet extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public TravelWallet() {
        // Required empty public constructor
    }

    public static TravelWallet newInstance(String param1, String param2) {
        TravelWallet fragment = new TravelWallet();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_wallet, container, false);
        TextView wallet_amount = (TextView) rootView.findViewById(R.id.wallet_amount);
        wallet_amount.setText("eCash Rs. " + new SharedPreferenceConstant(getActivity()).getAmount());
        return rootView;
    }
}
