/*
 * Shows an editable profile form for the user whose email, mobile number, image path and id arrive
 * through newInstance. onCreateView fills the email, starts a lookup request, and wires three
 * title chips and a save button. The lookup's asynchronous response writes the stored title, names
 * and mobile number back into the views that onCreateView bound. gettitleVal is state shared by
 * the chip taps, the lookup response and the save handler. Saving queues an update request with
 * the edited values and, without waiting for its reply, hands the host a TravelProfiles fragment
 * built from the same values.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.squareup.picasso.Picasso;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;
import com.selmevio.admin.travelosisnew.utils.SharedPreferenceConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelEditProfile extends Fragment{
    /**
     * Title sent on save. It starts as "Mr", so a save with no chip tap and no matching lookup
     * title still sends a title; every chip tap or recognised lookup title overwrites it.
     */
    private String gettitleVal="Mr";
    private static final String ARG_PARAM1 = "emailid";
    private static final String ARG_PARAM2 = "mobileno";
    private static final String ARG_PARAM3 = "profileimg";
    private static final String ARG_PARAM4 = "UserId";
    private String emailid,mobileno,profileimg,UserId;
    private TextView trv_editemail,titlemr,titlems,titlemrs;
    private Button btn_login,save_userinfo;
    private EditText trv_edit_fname,trv_edit_mname,trv_edit_lname,trv_edit_mobileno,trv_edit_stdcode;
    private FragmentInteraction fragmentInteraction;
    private String userName,userDataUrl,userUpdateDataUrl;
    private ImageView trv_userimg;
    private SharedPreferenceConstant session;
    /**
     * Cleared at the start of each lookup response, then given one TravelBean per element of the
     * response array.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // FragmentInteraction. The save handler needs this reference to swap fragments.
        fragmentInteraction = (FragmentInteraction) context;
    }

    /**
     * The values go into the arguments bundle rather than straight into fields, so they come back
     * in onCreate when the system recreates the fragment. Any of them may be null.
     */
    public static TravelEditProfile newInstance(String emailid, String mobileno,String profileimg,String UserId) {

        TravelEditProfile fragment = new TravelEditProfile();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, emailid);
        args.putString(ARG_PARAM2, mobileno);
        args.putString(ARG_PARAM3, profileimg);
        args.putString(ARG_PARAM4, UserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all four fields stay null and are later sent, shown or loaded as
        // null.
        if (getArguments() != null) {
            emailid = getArguments().getString(ARG_PARAM1);
            mobileno = getArguments().getString(ARG_PARAM2);
            profileimg = getArguments().getString(ARG_PARAM3);
            UserId = getArguments().getString(ARG_PARAM4);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_edit_profiles, container, false);

        trv_edit_fname=rootView.findViewById(R.id.trv_edit_fname);
        trv_edit_mname=rootView.findViewById(R.id.trv_edit_mname);
        trv_edit_lname=rootView.findViewById(R.id.trv_edit_lname);
        trv_edit_mobileno=rootView.findViewById(R.id.trv_edit_mobileno);

        trv_edit_stdcode=rootView.findViewById(R.id.trv_edit_stdcode);
        // Only the digits live in trv_edit_mobileno; the prefix is fixed here, and TravelProfiles
        // adds the same "+91-" when it displays the number.
        trv_edit_stdcode.setText("+91-");
        trv_editemail=rootView.findViewById(R.id.trv_editemail);
        trv_editemail.setText(emailid);

        // Called before the title views below are looked up. The listener only runs once the
        // network reply is delivered, after onCreateView has returned, so by then titlemr, titlems
        // and titlemrs are set.
        getUserDataFromApi(emailid,mobileno);


        titlemr = rootView.findViewById(R.id.titlemr);
        titlems = rootView.findViewById(R.id.titlems);
        titlemrs = rootView.findViewById(R.id.titlemrs);

        // The three chip listeners follow one pattern. The tapped chip gets white text on a
        // travelosiscolor tint, and the other two get grey #A9A9A9 text on a white tint, so after
        // any tap exactly one chip looks selected.
        titlemr.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                gettitleVal = "Mr";
                titlemr.setTextColor(Color.parseColor("#ffffff"));
                // SRC_ATOP paints the colour only where the background drawable is already drawn,
                // so the chip keeps its shape and only its fill changes.
                titlemr.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);
                titlems.setTextColor(Color.parseColor("#A9A9A9"));
                titlems.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                titlemrs.setTextColor(Color.parseColor("#A9A9A9"));
                titlemrs.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        });
        titlems.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                gettitleVal = "Miss";
                titlems.setTextColor(Color.parseColor("#ffffff"));
                titlems.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);
                titlemr.setTextColor(Color.parseColor("#A9A9A9"));
                titlemr.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                titlemrs.setTextColor(Color.parseColor("#A9A9A9"));
                titlemrs.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        });
        titlemrs.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                gettitleVal = "Mrs";
                titlemrs.setTextColor(Color.parseColor("#ffffff"));
                titlemrs.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);
                titlems.setTextColor(Color.parseColor("#A9A9A9"));
                titlems.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                titlemr.setTextColor(Color.parseColor("#A9A9A9"));
                titlemr.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        });
        trv_userimg=rootView.findViewById(R.id.trv_userimg);
        // Picasso loads the image asynchronously; the view stays empty until the download
        // finishes.
        Picasso.with(getActivity()).load(profileimg).into(trv_userimg);

        save_userinfo=rootView.findViewById(R.id.save_userinfo);
        save_userinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update is only queued here. The name is built and the fragment is swapped
                // immediately, so the next screen shows the typed values even if the request later
                // fails.
                userUpdateDataFromApi(gettitleVal,String.valueOf(trv_edit_fname.getText()),String.valueOf(trv_edit_mname.getText()),String.valueOf(trv_edit_lname.getText()),String.valueOf(trv_edit_mobileno.getText()),UserId);
                // For example, Miss, "Jo", "" and "Ray" give "Miss Jo  Ray", with two spaces
                // because an empty middle name still adds its separator.
                userName=gettitleVal+" "+String.valueOf(trv_edit_fname.getText())+" "+trv_edit_mname.getText()+" "+trv_edit_lname.getText();
                fragmentInteraction.resultFragmnet(TravelProfiles.newInstance(userName,emailid,String.valueOf(trv_edit_mobileno.getText()),profileimg,UserId),"");
            }
        });



        return rootView;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is not kept, so any effect comes from its constructor alone.
        new NetworkDetection();
    }

    // URL-encodes a query parameter value; null is sent as "null"
    private static String encodeParam(String value) {
        // For example, "a b&c" becomes "a+b%26c", so spaces and ampersands cannot break the query
        // string. Java guarantees UTF-8 support, so the catch branch only returns the raw text if
        // that guarantee failed.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

      /**
       * Posts the email and mobile number as query parameters with typeval userinfo and expects a
       * JSON array. Each element's title selects a chip and sets gettitleVal, and its names and
       * phone number fill the edit fields. A failed request disables saving.
       */
      public void getUserDataFromApi(String EmailId, String Mobileno) {

        //calling the api
        userDataUrl = "https://api.voyagehub.example/login_signup.php?typeval=userinfo&email="+encodeParam(EmailId)+"&mobile="+encodeParam(Mobileno) ;

        AndroidNetworking.post(userDataUrl)
                .setTag("Login")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The reply can arrive after the fragment is detached. Without this check,
                        // getResources() in the title branches would throw IllegalStateException.
                        if (!isAdded()) {
                            return;
                        }
                        datafetchfromapi.clear();
                        try {



                            // An empty array leaves the fields as they were. With several
                            // elements, each one overwrites the fields, so the last element's
                            // values remain.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);

                                TravelBean travelBean = new TravelBean();
                                // The results of these lookups are discarded, but getString throws
                                // JSONException when a key is missing. So every listed key must be
                                // present, or the loop stops at that element and control jumps to
                                // the catch block.
                                jsonObject_data.getString("status");
                                jsonObject_data.getString("userId");
                                String user_first_name = jsonObject_data.getString("user_first_name");
                                String user_middle_name = jsonObject_data.getString("user_middle_name");
                                String user_last_name = jsonObject_data.getString("user_last_name");
                                jsonObject_data.getString("profile_image");
                                jsonObject_data.getString("user_email_id");
                                String userMobile = jsonObject_data.getString("user_phone_no");
                                jsonObject_data.getString("Message");
                                String user_title = jsonObject_data.getString("user_title");



                                // The comparison is exact and case-sensitive. A title such as "mr"
                                // or "Dr" highlights nothing and leaves gettitleVal at its current
                                // value; only the matching chip is tinted, and the others are not
                                // reset.
                                if(user_title.equals("Mr")){

                                    gettitleVal = "Mr";
                                    titlemr.setTextColor(Color.parseColor("#ffffff"));
                                    titlemr.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);

                                }
                                if(user_title.equals("Miss")){

                                    gettitleVal = "Miss";
                                    titlems.setTextColor(Color.parseColor("#ffffff"));
                                    titlems.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);

                                }

                                if(user_title.equals("Mrs")){

                                    gettitleVal = "Mrs";
                                    titlemrs.setTextColor(Color.parseColor("#ffffff"));
                                    titlemrs.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);

                                }

                                trv_edit_fname.setText(user_first_name);
                                trv_edit_mname.setText(user_middle_name);
                                trv_edit_lname.setText(user_last_name);
                                trv_edit_mobileno.setText(userMobile);


                                datafetchfromapi.add(travelBean);

                            }
                        } catch (JSONException e) {
                            // Fields already filled from earlier elements keep those values when a
                            // later element fails to parse.
                            Log.e("alexx==eeee", "Email & Mobile not exits!!!!");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("alex==10",error.toString());
                        // Once the lookup fails, the form cannot be saved, so fields that were
                        // never loaded cannot overwrite the stored profile.
                        save_userinfo.setEnabled(false);
                    }
                });

    }

    /**
     * Sends every value as a URL-encoded query parameter with typeval usereditinfo. A successful
     * reply is ignored; only a failure is reported, through a toast.
     */
    public void userUpdateDataFromApi(String userTitle,String fName, String mName,String lName,String mobileno,String userId) {

        //calling the api
        userUpdateDataUrl = "https://api.voyagehub.example/login_signup.php?typeval=usereditinfo&userTitle="+encodeParam(userTitle)+"&fname="+encodeParam(fName)+"&mname="+encodeParam(mName)+"&lname="+encodeParam(lName)+"&mobile="+encodeParam(mobileno)+"&userId="+encodeParam(userId) ;

        AndroidNetworking.post(userUpdateDataUrl)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("resjordan",error.toString());
                        // The toast takes its context from the EditText's view rather than from
                        // the fragment itself.
                        Toast.makeText(trv_edit_fname.getContext(), "Error!!", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
