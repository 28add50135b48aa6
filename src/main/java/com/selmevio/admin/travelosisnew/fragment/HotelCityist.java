/*
 * List of popular hotel cities, fetched from a remote endpoint and shown under a shimmer
 * placeholder until data arrives or the request fails. It is created with the four search-form
 * strings of HotelBanner and keeps them unchanged. Tapping a city goes back and opens a new
 * HotelBanner with the tapped text as the destination, with the other three values passed through.
 * Being offline only shows a Toast and hides the shimmer, because the request has already been
 * sent by then.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelCityist extends Fragment {
    /**
     * Rebuilt on every successful response, around the same datafetchfromapi list.
     */
    private com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer mAdapter;
    RecyclerView recycler_view;
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private String citylistResultUrl;
    private ProgressBar progress;
    private FragmentInteraction fragmentInteraction;
    GridLayoutManager gridLayoutManager;
    private ImageView applysort;
    private int device_height;
    private int device_width;
    private ShimmerFrameLayout mCityListShimmerViewContainer;
    /**
     * Holds the most recently tapped city text; it is copied into hotel_cityname_val before the
     * form is reopened.
     */
    private String selectedCity = "";
    /**
     * Keys private to this class; newInstance writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "hotel_checkin_val";
    private static final String ARG_PARAM2 = "hotel_checkout_val";
    private static final String ARG_PARAM3 = "hotel_cityname_val";
    private static final String ARG_PARAM4 = "hotel_guest_rooms";


    /**
     * Kept only to be handed back to HotelBanner, so the dates and guests the user chose are not
     * lost.
     */
    private String hotel_checkin_val;
    private String hotel_checkout_val;
    private String hotel_cityname_val;
    private String hotel_guest_rooms;

    public static HotelCityist newInstance(String param1, String param2,String param3,String param4) {
        HotelCityist fragment = new HotelCityist();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2,param2);
        args.putString(ARG_PARAM3,param3);
        args.putString(ARG_PARAM4,param4);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hotel_checkin_val = getArguments().getString(ARG_PARAM1);
            hotel_checkout_val = getArguments().getString(ARG_PARAM2);
            hotel_cityname_val = getArguments().getString(ARG_PARAM3);
            hotel_guest_rooms = getArguments().getString(ARG_PARAM4);

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or the cast throws
        // ClassCastException.
        fragmentInteraction = (FragmentInteraction) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.hotel_city_list, container, false);
        mCityListShimmerViewContainer = rootView.findViewById(R.id.shimmer_hotelcitylist_view_container);
        // Called before recycler_view is assigned; only the response listener uses it, and it is
        // set a few lines below.
        getCityNameDataFromApi();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recycler_view.setLayoutManager(gridLayoutManager);
        NetworkDetection networkDetection = new NetworkDetection();
        if (networkDetection.isNetworkAvailable(getActivity())) {

        } else {
            // The request started above is not cancelled here; only the placeholder is hidden and
            // the user is told.
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mCityListShimmerViewContainer.setVisibility(View.GONE);
        }

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer view is assigned in onCreateView, so onResume can always reach it.
        mCityListShimmerViewContainer.startShimmerAnimation();
    }
    @Override
    public void onPause() {
        mCityListShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    /**
     * Sends a POST for the popular-city list. Each element's "hotelCityListValue" becomes the name
     * of one TravelBean.
     */
    public void getCityNameDataFromApi() {
        citylistResultUrl = "https://tripbooking.example/BookingApi/hotelcitylist.php?hoteltype=popular";
        AndroidNetworking.post(citylistResultUrl)
                .setTag("Hotel City List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps repeated responses from duplicating rows in the
                        // shared list.
                        datafetchfromapi.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setName(jsonObject_data.getString("hotelCityListValue"));
                                datafetchfromapi.add(travelBean);
                            }

                            // Reached only when every element has the key; on JSONException no
                            // adapter is set and the shimmer keeps running.
                            mAdapter = new com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer(datafetchfromapi);
                            recycler_view.setAdapter(mAdapter);
                            mCityListShimmerViewContainer.stopShimmerAnimation();
                            mCityListShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // Errors are logged; the shimmer stops and the user is told, unless the
                        // user has already left this screen. The list stays empty.
                        Log.e("HotelCityist==", error.toString());
                        if (!isAdded()) {
                            return;
                        }
                        mCityListShimmerViewContainer.stopShimmerAnimation();
                        mCityListShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();

                    }
                });
    }
    /**
     * Shows one city name per row. It keeps the list it is given rather than a copy.
     */
    public class RecyclerViewMyOffer extends RecyclerView.Adapter<com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer.MyViewHolder> {

        private List<TravelBean> hotelCityList = new ArrayList<>();

        public RecyclerViewMyOffer(List<TravelBean> hotelCityList) {
            this.hotelCityList = hotelCityList;
        }

        @Override
        public com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_city_list_val, parent, false);

            return new com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(com.selmevio.admin.travelosisnew.fragment.HotelCityist.RecyclerViewMyOffer.MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            // Only the name is bound; the tap handler is attached once in the holder's
            // constructor.
            holder.hotelhcitylistid.setText(travelBean.getName());


        }
        private TravelBean getItem(int position) {
            return hotelCityList.get(position);
        }
        @Override
        public int getItemCount() {
            return hotelCityList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView hotelhcitylistid;
            private String countryListVal;

            public MyViewHolder(View itemView) {
                super(itemView);

                hotelhcitylistid = itemView.findViewById(R.id.hotelhcitylistid);

                // The listener reads the row's text when tapped, not when created, so it follows
                // whatever city the recycled holder currently shows.
                hotelhcitylistid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Asks the activity to go back before the new form is opened, so the list
                       // is left behind.
                       getActivity().onBackPressed();
                        selectedCity = hotelhcitylistid.getText().toString();
                        // HotelBanner splits this text on commas and reads parts 1 and 3, so each
                        // city value needs at least four parts.
                        hotel_cityname_val = selectedCity;
                        // Only the destination changes; the check-in, check-out and guest strings
                        // go back exactly as this fragment received them.
                        fragmentInteraction.resultFragmnet(HotelBanner.newInstance(hotel_checkin_val,hotel_checkout_val,hotel_cityname_val,hotel_guest_rooms), "");

                    }
                });

            }
        }
    }
}
