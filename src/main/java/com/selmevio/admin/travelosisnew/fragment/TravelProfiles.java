/*
 * Shows a read-only profile built from the five values passed to newInstance, and offers two
 * exits. The edit link hands the host a TravelEditProfile built from four of those values; the
 * name is left out because that screen reloads names from the server. Logout blanks and clears the
 * stored session, then starts LoginActivity in a fresh task.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.activity.LoginActivity;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

public class TravelProfiles extends Fragment{
    private static final String ARG_PARAM1 = "userName";
    private static final String ARG_PARAM2 = "emailid";
    private static final String ARG_PARAM3 = "mobileno";
    private static final String ARG_PARAM4 = "profileimg";
    private static final String ARG_PARAM5 = "UserId";
    private String userName,emailid,mobileno,profileimg,UserId;
    private TextView trv_usernaame,trv_useremail,trv_usermobileno,trv_editprofile,logout_txt;
    private Button btn_login;
    private ImageView trv_userimg;
    private FragmentInteraction fragmentInteraction;
    private SharedPreferenceConstant session;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements FragmentInteraction. The edit link
        // needs this reference.
        fragmentInteraction = (FragmentInteraction) context;
    }

    /**
     * The values are kept in the arguments bundle, so they survive the system recreating the
     * fragment. TravelEditProfile builds this screen after a save.
     */
    public static TravelProfiles newInstance(String userName, String emailid, String mobileno,String profileimg,String UserId) {

        TravelProfiles fragment = new TravelProfiles();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userName);
        args.putString(ARG_PARAM2, emailid);
        args.putString(ARG_PARAM3, mobileno);
        args.putString(ARG_PARAM4, profileimg);
        args.putString(ARG_PARAM5, UserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every field stays null, and the texts below show "null" or nothing.
        if (getArguments() != null) {
            userName = getArguments().getString(ARG_PARAM1);
            emailid = getArguments().getString(ARG_PARAM2);
            mobileno = getArguments().getString(ARG_PARAM3);
            profileimg = getArguments().getString(ARG_PARAM4);
            UserId = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_profiles, container, false);

        trv_usernaame=rootView.findViewById(R.id.trv_usernaame);
        trv_usernaame.setText(userName);
        trv_useremail=rootView.findViewById(R.id.trv_useremail);
        trv_useremail.setText(emailid);
        trv_usermobileno=rootView.findViewById(R.id.trv_usermobileno);
        // Mobile numbers are stored without the country prefix. For example, "9876543210" displays
        // as "+91-9876543210", and a null number displays as "+91-null".
        trv_usermobileno.setText("+91-"+mobileno);
        trv_editprofile=rootView.findViewById(R.id.trv_editprofile);
        trv_editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // userName is not passed on; the edit screen fetches the names again by email and
                // mobile number.
                fragmentInteraction.resultFragmnet(TravelEditProfile.newInstance(emailid,mobileno,profileimg,UserId),"");
            }
        });

        trv_userimg=rootView.findViewById(R.id.trv_userimg);
        Picasso.with(getActivity()).load(profileimg).into(trv_userimg);

        logout_txt=rootView.findViewById(R.id.logout_txt);
        logout_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceConstant session = new SharedPreferenceConstant(getActivity());
                // The eight stored user values are blanked first and clearSession runs after, on a
                // new SharedPreferenceConstant bound to the current activity.
                session.setUserData("","","","","","","","");
                session.clearSession();
                Intent i = new Intent(getActivity(), LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
                // The pair removes every activity in the current task, so Back from the login
                // screen cannot return to this profile.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });

        return rootView;
    }

    private void finish() {}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As in TravelEditProfile, the instance is discarded, so only its constructor has any
        // effect.
        new NetworkDetection();

    }
}
