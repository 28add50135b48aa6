package com.selmevio.admin.travelosisnew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.activity.LoginActivity;
import com.selmevio.admin.travelosisnew.activity.SignUpMobile;

/**
 * Shown in place of Profile, eCash and Trips while no user is signed in.
 */
public class LoginFragment extends Fragment {
    public LoginFragment() {
        // Required empty public constructor
    }

    /** The callers pass two empty strings; this screen has nothing to read from them. */
    public static LoginFragment newInstance(String param1, String param2) {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_fragment, container, false);
        Button btn_login = rootView.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        Button btn_signup_mobile = rootView.findViewById(R.id.btn_signup_mobile);
        btn_signup_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SignUpMobile.class));
            }
        });
        return rootView;
    }
}
