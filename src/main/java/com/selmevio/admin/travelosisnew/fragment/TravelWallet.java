/*
 * Shows the eCash amount stored through SharedPreferenceConstant. The amount is read each time the
 * view is created, so the figure changes only when the fragment's view is rebuilt.
 */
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
    public TravelWallet() {
        // Required empty public constructor
    }

    /** The callers pass two empty strings; this screen has nothing to read from them. */
    public static TravelWallet newInstance(String param1, String param2) {
        return new TravelWallet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_wallet, container, false);
        TextView wallet_amount = rootView.findViewById(R.id.wallet_amount);
        // The amount is appended as returned, after the fixed "eCash Rs. " prefix, with no number
        // formatting.
        wallet_amount.setText("eCash Rs. " + new SharedPreferenceConstant(getActivity()).getAmount());
        return rootView;
    }
}
