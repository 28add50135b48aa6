/*
 * Fetches flight search results for a search key and shows one row per flight, each opening a
 * detail screen. newInstance stores the key in arguments, and onCreate reads it. onCreateView
 * sends the request and sets up the list; the response callback turns each JSON object into a
 * TravelBean, attaches an adapter and hides the shimmer placeholder. If the request fails, this
 * screen is popped and a blank FlightBanner is shown instead. Tapping a row starts
 * FlightDetailPage with the departure and arrival city names and a detail key built from six
 * values of that flight.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.activity.FlightDetailPage;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightList extends Fragment {
    private ShimmerFrameLayout mFlightListShimmerViewContainer;
    private FragmentInteraction fragmentInteraction;
    private ProgressDialog progressDialog;
    private String getFlightListResultUrl;
    /**
     * Filled by onResponse and handed by reference to the adapter, so both see the same beans.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private ProgressBar progress;
    private int device_height;
    private int device_width;
    RecyclerView recycler_view;
    GridLayoutManager gridLayoutManager;
    private RecyclerViewMyOffer mAdapter;
    private String flight_search_url;

    /**
     * Must be the same key in newInstance and onCreate for the search key to come back.
     */
    private static final String FLIGHR_SEARCH_URL = "flight_search_url";


    public static FlightList newInstance(String flight_search_url) {
        FlightList fragment = new FlightList();
        Bundle args = new Bundle();
        args.putString(FLIGHR_SEARCH_URL, flight_search_url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null without arguments; string concatenation then puts the text "null" after
            // the "android_" prefix in the request.
            flight_search_url = getArguments().getString(FLIGHR_SEARCH_URL);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteraction, or this cast throws ClassCastException;
        // onError relies on this field.
        fragmentInteraction = (FragmentInteraction) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_list,
                container, false);
        mFlightListShimmerViewContainer = rootView.findViewById(R.id.shimmer_flight_list_view_container);

        // Sent before recycler_view is looked up below, so onResponse relies on the reply being
        // handled after this method returns and the field is set.
        getFlightListFromApi();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);

        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.HORIZONTAL));
        recycler_view.setLayoutManager(gridLayoutManager);
        NetworkDetection networkDetection = new NetworkDetection();
        // The request is already under way whatever this check finds; offline, the only effects
        // are a toast and a hidden placeholder.
        if(networkDetection.isNetworkAvailable(getActivity())) {
        } else {
            Toast.makeText(getActivity(),"No Internet Connection!!", Toast.LENGTH_LONG).show();
            mFlightListShimmerViewContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFlightListShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mFlightListShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    public void getFlightListFromApi() {
        // The search key from the arguments is appended as is after the "android_" prefix as the
        // query value; for key "abc", the value sent is "android_abc".
        getFlightListResultUrl="https://booking-site.example/SelmevioApi/flightlist.php?flightsearch_url=android_"+flight_search_url;
        AndroidNetworking.post(getFlightListResultUrl)
                .setTag("Flight List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared first so that a repeated reply replaces the rows instead of
                        // adding to them.
                        datafetchfromapi.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // Every element must be an object holding all 26 keys read below,
                                // because getString throws JSONException on any missing one. If
                                // row 5 lacks "TraceId", rows 0 to 4 stay in the list, no adapter
                                // is set, and the shimmer keeps running.
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setFlightLogo(jsonObject_data.getString("airlineOriginLogo"));
                                travelBean.setAirlineName(jsonObject_data.getString("SegmentsAirlineName"));
                                travelBean.setFareClass(jsonObject_data.getString("SegmentsFareClass"));
                                travelBean.setDepMultTime(jsonObject_data.getString("DepMultTime"));
                                travelBean.setFlightDate(jsonObject_data.getString("Depa_Flight_Date"));
                                travelBean.setCityName(jsonObject_data.getString("firstSegmentDataCityName"));
                                travelBean.setCityCode(jsonObject_data.getString("firstSegmentDataCityCode"));
                                travelBean.setArrTime(jsonObject_data.getString("ArrTime"));
                                travelBean.setArrDate(jsonObject_data.getString("Arr_Flight_Date"));
                                travelBean.setAirportCityName(jsonObject_data.getString("SegmentsDestinationAirportCityName"));
                                travelBean.setAirportCityCode(jsonObject_data.getString("SegmentsDestinationAirportCityCode"));
                                travelBean.setDuration(jsonObject_data.getString("SegmentsDuration"));
                                travelBean.setcheckStopPoint(jsonObject_data.getString("checkStopPoint"));
                                travelBean.setIsRefundableVal(jsonObject_data.getString("IsRefundableVal"));
                                travelBean.setPublishedFare(jsonObject_data.getString("PublishedFare"));
                                travelBean.setSegmentsFlightNumber(jsonObject_data.getString("SegmentsFlightNumber"));
                                travelBean.setSegmentsAirlineCode(jsonObject_data.getString("SegmentsAirlineCode"));
                                // In this file, this value and the next five are read back only to
                                // build the detail key in onClick.
                                travelBean.setJourneyType(jsonObject_data.getString("getJourneyType"));
                                travelBean.setTraceId(jsonObject_data.getString("TraceId"));
                                travelBean.setTokenId(jsonObject_data.getString("TokenId"));
                                travelBean.setResultIndex(jsonObject_data.getString("ResultIndex"));
                                travelBean.setFlightCabinClass(jsonObject_data.getString("getFlightCabinClass"));
                                travelBean.setIsLCC(jsonObject_data.getString("IsLCC"));
                                travelBean.setAdultPassengerCount(jsonObject_data.getString("AdultFareBreakdownPassengerCount"));
                                travelBean.setChildPassengerCount(jsonObject_data.getString("ChildFareBreakdownPassengerCountVal"));
                                travelBean.setInfantPassengerCount(jsonObject_data.getString("InfantFareBreakdownPassengerCountVal"));
                                datafetchfromapi.add(travelBean);
                            }
                            // A fresh adapter is built for each reply, wrapping the same list
                            // object rather than a copy.
                            mAdapter = new RecyclerViewMyOffer(datafetchfromapi);
                            recycler_view.setAdapter(mAdapter);
                            mFlightListShimmerViewContainer.stopShimmerAnimation();
                            mFlightListShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the user is told, this fragment is popped, and a FlightBanner
                        // with five empty strings replaces it, so the search form starts blank.
                        // Once the user has left this screen, there is nothing to tell or pop.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(),"Flight not Found!!", Toast.LENGTH_LONG).show();
                        getActivity().onBackPressed();
                        fragmentInteraction.resultFragmnet(FlightBanner.newInstance("","","","","" ),"");
                    }
                });
    }



    public class RecyclerViewMyOffer extends RecyclerView.Adapter<RecyclerViewMyOffer.MyViewHolder> {
        /**
         * Replaced in the constructor by the caller's list, so this initial empty list is never
         * shown.
         */
        private List<TravelBean> flightList = new ArrayList<>();

        public RecyclerViewMyOffer(List<TravelBean> list) {
            this.flightList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_list_val, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            // Each call refreshes every text, the logo and the click listener, since the holder
            // may have shown another flight before.
            holder.flight_name.setText(travelBean.getAirlineName());

            // For example, flight number "101", airline code "XY" and fare class "Q" give "101-XY
            // Q".
            holder.flight_number.setText(travelBean.getSegmentsFlightNumber() + "-" + travelBean.getSegmentsAirlineCode() + " " + travelBean.getFareClass());
            holder.flight_timeing.setText(travelBean.getDepMultTime()+" - "+travelBean.getArrTime());
            // For example, duration "2h 5m" with checkStopPoint "0" reads "2h 5m | 0 Stop".
            holder.flight_details.setText(travelBean.getDuration()+" | "+travelBean.getcheckStopPoint()+" Stop");

            holder.flight_refundable.setText(travelBean.getIsRefundableVal());

            // The fare is first rounded to two decimals with Locale.US, so the decimal separator
            // is a dot that parseDouble can read back. It is then grouped in the default locale:
            // in US English, "12345.678" becomes 12345.68 and shows "Rs 12,345.68", while "1500"
            // shows "Rs 1,500". A fare that is not a number makes parseDouble throw
            // NumberFormatException here.
            holder.flight_price.setText("Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(travelBean.getPublishedFare())))));
            // The logo is fetched from the bean's URL, scaled into a 50 by 40 pixel box and
            // centred, and loadernew is shown if the load fails.
            Picasso.with(getActivity())
                    .load(travelBean.getFlightLogo())
                    .centerInside()
                    .error(R.drawable.loadernew)
                    .resize(50, 40)
                    .into(holder.flight_img);

            // A new listener on every bind captures this row's travelBean, so a tap always opens
            // the flight currently shown.
            holder. flightdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FlightDetailPage.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the two city names and the detail key are passed, so FlightDetailPage
                    // gets no other data from this bean.
                    i.putExtra("FLIGHT_FROM", travelBean.getCityName());
                    i.putExtra("FLIGHT_TO", travelBean.getAirportCityName());
                    // Six values are joined with underscores after "flightdetails_". For example,
                    // journey type "1", trace "T", token "K", index "0", cabin class "2" and LCC
                    // "true" give "flightdetails_1_T_K_0_2_true".
                    i.putExtra("FLIGHT_DETAIL_URL", "flightdetails_" + travelBean.getJourneyType() + "_" + travelBean.getTraceId() + "_" + travelBean.getTokenId() + "_" + travelBean.getResultIndex() + "_" + travelBean.getFlightCabinClass() + "_" + travelBean.getIsLCC());
                    startActivity(i);
                    finish();
                }
            });
        }
        private void finish() {
        }
        @Override
        public int getItemCount() {
            return flightList.size();
        }

        private TravelBean getItem(int position) {
            // RecyclerView supplies a position between 0 and getItemCount() - 1.
            return flightList.get(position);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView flight_name, flight_timeing,flight_number,flight_details,flight_price,flight_refundable;
            private ImageView flight_img;
            private LinearLayout flightdetail;
            private String flightdetailurl;
            /**
             * Views are looked up once per holder here and reused on each bind.
             */
            public MyViewHolder(View view) {
                super(view);
                flight_name = itemView.findViewById(R.id.flight_name);
                flight_timeing = itemView.findViewById(R.id.flight_timeing);
                flight_details = itemView.findViewById(R.id.flight_details);
                flight_price = itemView.findViewById(R.id.flight_price);
                flight_refundable = itemView.findViewById(R.id.flight_refundable);

                flight_number = itemView.findViewById(R.id.flight_number);
                flight_img = itemView.findViewById(R.id.flight_img);
                flightdetail = itemView.findViewById(R.id.flightdetail);
            }
        }
    }
}
