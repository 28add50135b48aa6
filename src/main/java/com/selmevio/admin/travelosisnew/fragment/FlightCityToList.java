/*
 * Shows popular city names fetched from a web service and lets the user pick one as the flight
 * destination. newInstance packs five search values into arguments, and onCreate reads them back.
 * onCreateView sends the request and prepares the list; the response callback then fills
 * datafetchfromapi, attaches an adapter and hides the shimmer placeholder. Tapping a row pops this
 * screen and asks the host, through FragmentInteraction, to show a new FlightBanner whose second
 * value is the tapped city while the other four are passed on unchanged. onResume and onPause
 * start and stop the shimmer animation.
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
import android.widget.CheckBox;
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

public class FlightCityToList extends Fragment {
    private ShimmerFrameLayout mCityListShimmerViewContainer;
    private String citylistResultUrl;
    private FragmentInteraction fragmentInteraction;
    private ImageView applysort;
    private TextView sportswalletVal;


    /**
     * Filled by onResponse and handed by reference to the adapter, so both see the same entries.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    /**
     * Set from the tapped row just before it is passed to FlightBanner as the destination.
     */
    private String selectedCity = "";

    private ProgressBar progress;
    private int device_height;
    private int device_width;
    RecyclerView recycler_view;
    GridLayoutManager gridLayoutManager;

    private RecyclerViewMyOffer mAdapter;
    private String flight_from_val;
    private String flight_to_val;
    private String flight_departure;
    private String flight_class;
    private String flight_traveller;

    /**
     * Each key must be the same in newInstance and onCreate, or onCreate reads that value back as
     * null.
     */
    private static final String ARG_PARAM1 = "flight_from_val";
    private static final String ARG_PARAM2 = "flight_to_val";
    private static final String ARG_PARAM3 = "flight_departure";
    private static final String ARG_PARAM4 = "flight_class";
    private static final String ARG_PARAM5 = "flight_traveller";

    public static FlightCityToList newInstance(String flight_from_val, String flight_to_val, String flight_departure, String flight_class, String flight_traveller) {
        FlightCityToList fragment = new FlightCityToList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, flight_from_val);
        args.putString(ARG_PARAM2, flight_to_val);
        args.putString(ARG_PARAM3, flight_departure);
        args.putString(ARG_PARAM4, flight_class);
        args.putString(ARG_PARAM5, flight_traveller);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the five values stay null and are passed on as null when a city is
        // tapped.
        if (getArguments() != null) {
            flight_from_val = getArguments().getString(ARG_PARAM1);
            flight_to_val = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction; any other host makes this cast
        // throw ClassCastException.
        fragmentInteraction = (FragmentInteraction) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_city_list,
                container, false);
        mCityListShimmerViewContainer = rootView.findViewById(R.id.shimmer_citylist_view_container);

        // The request starts before recycler_view is looked up below, so onResponse relies on the
        // reply being handled after this method has returned and the field is set.
        getOfferDataFromApi();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;
        // A span count of one gives a single-column list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.HORIZONTAL));
        recycler_view.setLayoutManager(gridLayoutManager);
        NetworkDetection networkDetection = new NetworkDetection();
        // The request above is already sent whatever this check finds; when offline, the only
        // effects are a toast and a hidden shimmer placeholder.
        if(networkDetection.isNetworkAvailable(getActivity())) {
        } else {
            Toast.makeText(getActivity(),"No Internet Connection!!", Toast.LENGTH_LONG).show();
            mCityListShimmerViewContainer.setVisibility(View.GONE);
        }
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume so the placeholder animates while the list is still loading.
        mCityListShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mCityListShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    public void getOfferDataFromApi() {
        // The request is a POST with no parameters added, and the reply must be a JSON array.
        citylistResultUrl="https://booking-site.example/home/flightcitylistjson/popular";
        AndroidNetworking.post(citylistResultUrl)
                .setTag("City List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared first so that a repeated reply replaces the list instead of
                        // appending to it.
                        datafetchfromapi.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // Each element must be an object with a "team" value. For three
                                // elements where the third lacks it, getString throws on i = 2:
                                // two beans stay in the list, the adapter is never set, and the
                                // shimmer keeps showing.
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setName(jsonObject_data.getString("team"));
                                datafetchfromapi.add(travelBean);
                            }

                            // A fresh adapter is built for each reply, wrapping the same list
                            // object rather than a copy.
                            mAdapter = new RecyclerViewMyOffer(datafetchfromapi);
                            recycler_view.setAdapter(mAdapter);
                            mCityListShimmerViewContainer.stopShimmerAnimation();
                            mCityListShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Errors are logged; the shimmer stops and the user is told, unless
                        // the user has already left this screen.
                        Log.e("resdev",anError.toString());
                        // getActivity() returns null once the fragment is detached, and the Toast
                        // below needs a context.
                        if (!isAdded()) {
                            return;
                        }
                        mCityListShimmerViewContainer.stopShimmerAnimation();
                        mCityListShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Error!!", Toast.LENGTH_LONG).show();
                    }
                });
    }



    /**
     * An inner, non-static class, so its holders can reach the fragment's getActivity(),
     * selectedCity, fragmentInteraction and the passed-through search values.
     */
    public class RecyclerViewMyOffer extends RecyclerView.Adapter<RecyclerViewMyOffer.MyViewHolder> {
        private List<TravelBean> flightCityList = new ArrayList<>();

        public RecyclerViewMyOffer(List<TravelBean> list) {
            // Keeps the caller's list itself; the empty list from the field initializer is
            // replaced.
            this.flightCityList = list;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_city_list_val, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // RecyclerView supplies a position between 0 and getItemCount() - 1.
            final TravelBean travelBean = getItem(position);
            holder.citylistidNew.setText(travelBean.getName());
        }
        @Override
        public int getItemCount() {
            return flightCityList.size();
        }

        private TravelBean getItem(int position) {
            return flightCityList.get(position);
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView citylistidNew;
            private CheckBox getBrandValue;
            public MyViewHolder(View view) {
                super(view);
                citylistidNew = itemView.findViewById(R.id.citylistidNew);
                // One listener is set per holder when it is created. It reads the row's text at
                // click time, so after the holder is rebound to another position it reports the
                // city now shown.
                citylistidNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaves this screen through the activity's back handling before the host
                        // is asked to show a FlightBanner with the picked city.
                        getActivity().onBackPressed();
                        selectedCity  = citylistidNew.getText().toString();
                        // The tapped city takes the place of flight_to_val among the five values,
                        // and an empty string is passed as the second argument to resultFragmnet.
                        fragmentInteraction.resultFragmnet(FlightBanner.newInstance(flight_from_val, selectedCity,flight_departure,flight_class,flight_traveller ),"");
                    }
                });
            }



        }
    }

}
