/*
 * Shows a list of popular cities fetched from the server and lets the user pick the flight origin.
 * The other four search values arrive as arguments only so they can be passed back. Tapping a city
 * asks the host to go back, then opens a new FlightBanner with that city as origin and the other
 * values unchanged. A shimmer placeholder covers the list until the response is parsed into
 * TravelBean names and bound to the inner adapter. A failed request or a missing connection hides
 * the placeholder and shows a toast.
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
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightCityList extends Fragment {
    private int device_height, device_width;
    /**
     * These keys belong to this fragment's own bundle. They need not match FlightBanner's keys,
     * because values cross between the two only through newInstance parameters.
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

    ArrayAdapter<String> adapter;
    ArrayList<HashMap<String, String>> productList;
    private ListView lv;
    private FragmentInteraction fragmentInteraction;
    List<TravelBean> datafetchfromapi = new ArrayList<TravelBean>();
    RecyclerView recycler_view;
    GridLayoutManager gridLayoutManager;
    private ProgressBar progress;
    private RecyclerViewMyOffer mAdapter;
    private ImageView applysort;
    /**
     * Holds the last tapped city; it is read only right after being set in the row click.
     */
    private String selectedCity="";
    EditText editTextSearch;
    private ShimmerFrameLayout mCityListShimmerViewContainer;


    public static FlightCityList newInstance(String flight_from_val, String flight_to_val, String flight_departure, String flight_class, String flight_traveller) {
        FlightCityList fragment = new FlightCityList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, flight_from_val);
        args.putString(ARG_PARAM2, flight_to_val);
        args.putString(ARG_PARAM3, flight_departure);
        args.putString(ARG_PARAM4, flight_class);
        args.putString(ARG_PARAM5, flight_traveller);
        fragment.setArguments(args);
        return fragment;
    }
    public FlightCityList() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flight_from_val = getArguments().getString(ARG_PARAM1);
            flight_to_val = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }
    private String citylistResultUrl;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException. The row click uses it to open FlightBanner.
        fragmentInteraction = (FragmentInteraction) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_city_list, container, false);

        mCityListShimmerViewContainer = rootView.findViewById( R.id.shimmer_citylist_view_container );
        // The request starts before recycler_view is assigned. The callback reaches the list only
        // when the response is delivered, after onCreateView has returned.
        getOfferDataFromApi();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;
        // A one-column grid gives a plain vertical list, and dividers in both directions are added
        // between cells.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recycler_view.setLayoutManager(gridLayoutManager);
        NetworkDetection networkDetection=new NetworkDetection();
        // The connection check runs after the request is issued and does not cancel it. When
        // offline, it only shows a toast and hides the shimmer.
        if (!networkDetection.isNetworkAvailable(getActivity()))
        {
            Toast.makeText(getActivity(),"No Internet Connection!!",Toast.LENGTH_LONG).show();
            mCityListShimmerViewContainer.setVisibility(View.GONE);
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        mCityListShimmerViewContainer.startShimmerAnimation();
    }
    @Override
    public void onPause() {
        mCityListShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }
    /**
     * Adapter that binds city names to single text rows. The click listener is set once per
     * holder, in its constructor, and reads the text at click time. It therefore follows whichever
     * city is currently bound to the recycled view.
     */
    public class RecyclerViewMyOffer extends RecyclerView.Adapter<RecyclerViewMyOffer.MyViewHolder> {
        public class MyViewHolder extends RecyclerView.ViewHolder  {
            private CheckBox citylistid;
            private TextView citylistidNew;
            public MyViewHolder(View itemView) {
                super(itemView);
                citylistidNew = itemView.findViewById(R.id.citylistidNew);
                citylistidNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host is asked to go back before the new FlightBanner opens, and the
                        // city text is read after that call. FlightBanner later cuts the first
                        // three characters as the origin code, so each name needs at least three
                        // characters.
                        getActivity().onBackPressed();
                        selectedCity=citylistidNew.getText().toString();
                        fragmentInteraction.resultFragmnet(FlightBanner.newInstance(selectedCity, flight_to_val, flight_departure,flight_class,flight_traveller),"");
                    }
                });
            }
        }
        private List<TravelBean> flightCityList = new ArrayList<>();
        public RecyclerViewMyOffer(List<TravelBean> flightCityList) {
            // Kept by reference, so it shares the list that the response handler fills.
            this.flightCityList = flightCityList;
        }
        @Override
        public FlightCityList.RecyclerViewMyOffer.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flight_city_list_val, parent, false);
            return new FlightCityList.RecyclerViewMyOffer.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(FlightCityList.RecyclerViewMyOffer.MyViewHolder holder, int position) {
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
    }
    public void getOfferDataFromApi() {
        // Sends a POST with no body. The response must be a JSON array whose objects each carry a
        // "team" string, which is shown as the city name.
        citylistResultUrl= "https://travelagency.example/home/flightcitylistjson/popular";
        AndroidNetworking.post(citylistResultUrl)
                .setTag("City List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared first, so a repeated response replaces the rows instead of
                        // appending to them.
                        datafetchfromapi.clear();
                        // A malformed element stops parsing at the catch below. The adapter is
                        // then not installed and the shimmer keeps running.
                        try {
                            for (int i = 0; i < response.length(); i++)
                            {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();

                                travelBean.setName(jsonObject_data.getString("team"));
                                datafetchfromapi.add(travelBean);
                            }
                            mAdapter = new RecyclerViewMyOffer(datafetchfromapi);
                            recycler_view.setAdapter(mAdapter);
                            mCityListShimmerViewContainer.stopShimmerAnimation();
                            mCityListShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // A network failure is logged; the shimmer stops and the user is told,
                        // unless the user has already left this screen.
                        Log.e("debug==",error.toString());
                        if (!isAdded()) {
                            return;
                        }
                        mCityListShimmerViewContainer.stopShimmerAnimation();
                        mCityListShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(getActivity(),"Error!!",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
