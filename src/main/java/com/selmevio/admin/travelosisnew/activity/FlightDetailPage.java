/*
 * Shows the flight options for one search. onCreate reads the detail query and the route from the
 * launching intent, posts the query to the flight-details endpoint, and sets up a one-column list
 * with divider lines and a shimmer placeholder. When the JSON array arrives, each object becomes a
 * TravelBean in datafetchfromapi, a new RecyclerViewFlightDetails adapter is attached, and the
 * shimmer is stopped and hidden. Each row shows one flight's cities, times, airports, baggage and
 * fare. Its proceed button opens FlightTraveler_details with that flight's passenger counts, fare,
 * passenger-details URL and GST flag. The shimmer runs between onResume and onPause until a
 * response hides it.
 */
package com.selmevio.admin.travelosisnew.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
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
import com.squareup.picasso.Picasso;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightDetailPage extends AppCompatActivity {

    private String flightbookingurl;
    RecyclerView recycler_view;
    private ProgressDialog progressDialog;
    /**
     * Holds the full request URL built in getFlightDetailsFromApi; it is rebuilt on each call.
     */
    private String getFlightDetailsResultUrl;
    private String userDataUrl;
    /**
     * Screen height and width in pixels, read once in onCreate from the default display.
     */
    private int device_height;
    private int device_width;

    private ProgressBar progress;
    private Toolbar toolbarflight;
    private CoordinatorLayout coordinateLayout;

    /**
     * The network callback and the adapter share this list. The adapter keeps this same list
     * object, so clearing or filling it in onResponse changes what the adapter reads.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private RecyclerViewFlightDetails mAdapter;

    GridLayoutManager gridLayoutManager;
    /**
     * Placeholder animation shown while results load; it is hidden after a response is handled, or
     * at start when no network is found.
     */
    private ShimmerFrameLayout mFlightDetailShimmerViewContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_detail_firts_page);


        // Extras set by the launching screen, any of which may be null. A null FLIGHT_FROM or
        // FLIGHT_TO shows as the text "null" in the toolbar title.
        String FLIGHT_DETAIL_URL = getIntent().getStringExtra("FLIGHT_DETAIL_URL");
        String FLIGHT_FROM = getIntent().getStringExtra("FLIGHT_FROM");
        String FLIGHT_TO = getIntent().getStringExtra("FLIGHT_TO");

        // The request starts before the views below are looked up. The library delivers the
        // listener on the main thread that is running onCreate, so recycler_view and the shimmer
        // are already set by the time onResponse runs.
        getFlightDetailsFromApi(FLIGHT_DETAIL_URL);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        //  Getting the id's
        mFlightDetailShimmerViewContainer = findViewById(R.id.shimmer_flight_detail_view_container);

        // A grid with a span count of one lays the rows out as a single vertical column.
        gridLayoutManager = new GridLayoutManager(this,1);
        recycler_view = findViewById(R.id.flight_details_recycler_view);
        // Both a vertical and a horizontal divider are added, so the rows get separating lines in
        // both directions.
        recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recycler_view.setLayoutManager(gridLayoutManager);



        // This check only warns and hides the placeholder. The request started above has already
        // been sent, and its error path shows its own toast.
        NetworkDetection networkDetection = new NetworkDetection();
        Boolean isInternetPresent = networkDetection.isNetworkAvailable(this);
        if (!isInternetPresent) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mFlightDetailShimmerViewContainer.setVisibility(View.GONE);
        }

        // Setting Toolbar Use the support v7 library


        toolbarflight =  findViewById(R.id.toolbarflight);
        // The leading spaces pad the title. For example, FLIGHT_FROM "Delhi" and FLIGHT_TO
        // "Mumbai" give "        Delhi To Mumbai".
        toolbarflight.setTitle("        " + FLIGHT_FROM+ " To "+FLIGHT_TO);

        toolbarflight.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbarflight.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes this screen without setting a result.
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer is restarted each time the screen comes to the front and stopped in onPause,
        // so the animation only runs while the screen is visible.
        mFlightDetailShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mFlightDetailShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was launched with a "type" extra, it also reports RESULT_CANCELED to its
        // caller with an empty intent.
        if (getIntent().hasExtra("type")) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Posts the search query and fills the list from a JSON array of flight objects. f_detail_url
     * is appended as-is, with no encoding, as the value of flightdetailsearch_url. Characters such
     * as & inside it therefore become part of the outer query.
     */
    public void getFlightDetailsFromApi(String f_detail_url) {
        getFlightDetailsResultUrl = "http://api.tripportal.example/flight_booking_details.php?flightdetailsearch_url=" + f_detail_url;
         AndroidNetworking.post(getFlightDetailsResultUrl)
                .setTag("Flight List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps a repeated call from adding to the earlier results.
                        datafetchfromapi.clear();
                        try {
                            // Every key is read with getString. One missing key in any object
                            // throws JSONException and lands in the catch below, so no list is
                            // built from that response.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setCityName(jsonObject_data.getString("orignCityName"));
                                travelBean.setCityCode(jsonObject_data.getString("orignCityCode"));
                                travelBean.setDestiCityName(jsonObject_data.getString("DestiCityName"));
                                travelBean.setDestiCityCode(jsonObject_data.getString("DestiCityCode"));
                                travelBean.setorignDate(jsonObject_data.getString("orignDate"));
                                travelBean.setDuration(jsonObject_data.getString("Duration"));
                                travelBean.setAirlineName(jsonObject_data.getString("AirlineName"));
                                // The top-level AirlineCode and FlightNumber keys are stored in
                                // the bean's segment fields, which the row later joins as
                                // code-number.
                                travelBean.setSegmentsAirlineCode(jsonObject_data.getString("AirlineCode"));
                                travelBean.setSegmentsFlightNumber(jsonObject_data.getString("FlightNumber"));
                                travelBean.setorgin_deptime(jsonObject_data.getString("orgin_deptime"));
                                travelBean.setArrFlightDate(jsonObject_data.getString("ArrFlightDate"));
                                travelBean.setdestination_daptime(jsonObject_data.getString("destination_daptime"));
                                travelBean.setorginAirportName(jsonObject_data.getString("orginAirportName"));
                                travelBean.setorginTerminal(jsonObject_data.getString("orginTerminal"));
                                travelBean.setBaggage(jsonObject_data.getString("Baggage"));
                                travelBean.setPublishedFareVal(jsonObject_data.getString("PublishedFareVal"));
                                travelBean.setDestiTerminal(jsonObject_data.getString("DestiTerminal"));
                                // airlineOriginLogo holds the image address that Picasso loads for
                                // the row.
                                travelBean.setFlightLogo(jsonObject_data.getString("airlineOriginLogo"));
                                travelBean.setDestiAirportName(jsonObject_data.getString("DestiAirportName"));
                                travelBean.setIsRefundableVal(jsonObject_data.getString("IsRefundableVal"));
                                travelBean.setFareClass(jsonObject_data.getString("FareClass"));
                                travelBean.setAdultPassengerCount(jsonObject_data.getString("adultPassengerCount"));
                                travelBean.setChildPassengerCount(jsonObject_data.getString("childPassengerCount"));
                                travelBean.setInfantPassengerCount(jsonObject_data.getString("infantPassengerCount"));
                                travelBean.setPasengerDetailsUrl(jsonObject_data.getString("passengerDetailsUrl"));
                                travelBean.setGSTAllowed(jsonObject_data.getString("GSTAllowed"));

                                datafetchfromapi.add(travelBean);


                            }
                            // A new adapter is built over the shared list on each response. An
                            // empty array still attaches an adapter with zero rows and hides the
                            // placeholder, which leaves a blank list.
                            mAdapter = new RecyclerViewFlightDetails(datafetchfromapi);
                            recycler_view.setAdapter(mAdapter);
                            mFlightDetailShimmerViewContainer.stopShimmerAnimation();
                            mFlightDetailShimmerViewContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // failed to find the root json element, or one of its fields!
                            e.printStackTrace();
                            // On a parse failure no new adapter is attached. Beans parsed before
                            // the failing object remain in datafetchfromapi.
                            mFlightDetailShimmerViewContainer.stopShimmerAnimation();
                            mFlightDetailShimmerViewContainer.setVisibility(View.GONE);
                            Toast.makeText(FlightDetailPage.this, "Error!!", Toast.LENGTH_LONG).show();
                        }
                    }

                    // A network or HTTP failure only shows a toast. The shimmer is not stopped or
                    // hidden on this path.
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        Toast.makeText(FlightDetailPage.this, "Flight not Found!!", Toast.LENGTH_LONG).show();
                    }

                });

    }


    /**
     * Binds each TravelBean to a row inflated from activity_flight_detail_page. As an inner class,
     * it uses the activity for Picasso's context and to start the next screen.
     */
    public class RecyclerViewFlightDetails extends RecyclerView.Adapter<RecyclerViewFlightDetails.MyViewHolder> {
        //this is the list of model
        private List<TravelBean> flightList = new ArrayList<>();


        /**
         * Keeps the list passed in rather than a copy, so it reads the same object as
         * datafetchfromapi.
         */
        public RecyclerViewFlightDetails(List<TravelBean> flightList) {
            this.flightList = flightList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_flight_detail_page, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            final TravelBean travelBean = getItem(position);
            holder.txt_f_from.setText(travelBean.getCityName());
            holder.txt_f_to.setText(travelBean.getDestiCityName());
            // Joins the date, the duration and the refundable value with bars. For example, "12
            // Mar | 2h 10m | Refundable".
            holder.txt_flight_date_time.setText(travelBean.getorignDate() + " | " +travelBean.getDuration()+ " | "+ travelBean.getIsRefundableVal());
            // Airline name, two spaces, code-number, then the fare class. For example, "Air X",
            // "AX", "101" and "Y" give "Air X  AX-101 Y".
            holder.flight_name.setText(travelBean.getAirlineName() + "  " +travelBean.getSegmentsAirlineCode()+"-"+travelBean.getSegmentsFlightNumber()+ " "+travelBean.getFareClass());
            holder.origan_from_destination.setText(travelBean.getCityName() + " - " + travelBean.getCityCode());
            holder.d_to_destination.setText(travelBean.getDestiCityName()+ " - " + travelBean.getDestiCityCode());
            holder.duration_time.setText(travelBean.getDuration());
            // Departure is shown as time then date, while arrival is shown as date then time, each
            // joined by " - ".
            holder.departure_time.setText(travelBean.getorgin_deptime() + " - " + travelBean.getorignDate());
            holder.arivel_time.setText(travelBean.getArrFlightDate() + " - " + travelBean.getdestination_daptime());
            holder.origan_airport_name.setText(travelBean.getorginAirportName() + " - "+travelBean.getorginTerminal());
            holder.checkinbackage.setText("Check in baggage - "+travelBean.getBaggage());
            holder.total_amount.setText("Total Amount :- "+travelBean.getPublishedFareVal());
            holder.desti_airport_name.setText(travelBean.getDestiAirportName() + " - "+travelBean.getDestiTerminal());
            // The logo is scaled to 50 by 40 pixels and centred inside its view. If loading fails,
            // the loadernew drawable is shown instead.
            Picasso.with(getApplicationContext()).load(travelBean.getFlightLogo()).centerInside()
                    .error(R.drawable.loadernew).resize(50,40).into(holder.flight_img);

            // The listener is set again on every bind. A recycled row therefore books the flight
            // now bound to it, which the listener reads through the final travelBean.
            holder.next_porceed.setOnClickListener(new View.OnClickListener() {
               @Override
              public void onClick(View v) {
              // Hands the chosen flight's booking values to the traveller screen as string extras.
              Intent i = new Intent(FlightDetailPage.this, FlightTraveler_details.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("TOTAL_ADULT_COUNT", travelBean.getAdultPassengerCount());
                    i.putExtra("TOTAL_CHILD_COUNT", travelBean.getChildPassengerCount());
                    i.putExtra("TOTAL_INFANT_COUNT", travelBean.getInfantPassengerCount());
                    i.putExtra("PUBLISHED_FARE", travelBean.getPublishedFareVal());
                    i.putExtra("PASSENGER_DETAILS_URL", travelBean.getPasengerDetailsUrl());
                    i.putExtra("GST_ALLOWED", travelBean.getGSTAllowed());
                    startActivity(i);
                    finish();
              }
          });

        }

        private void finish() {
        }


        @Override
        public int getItemCount() {
            // The row count follows the shared list's current size.
            return flightList.size();
        }

        private TravelBean getItem(int position) {
            return flightList.get(position);
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView txt_f_from;
            private TextView txt_f_to;
            private TextView txt_flight_date_time;
            private TextView flight_name;
            private TextView origan_from_destination;
            private TextView d_to_destination;
            private TextView departure_time;
            private TextView duration_time;
            private TextView arivel_time;
            private TextView origan_airport_name;
            private TextView checkinbackage;
            private TextView chkrefundal;
            private ImageView flight_img;
            private TextView total_amount;
            private TextView desti_airport_name;
            private TextView next_porceed;
            private TextView trv_skipLogin;

            /**
             * Each row view is looked up once when the holder is created, so binding only needs to
             * set text and images.
             */
            public MyViewHolder(View view) {
                super(view);
                txt_f_from = view.findViewById(R.id.txt_f_from);
                txt_f_to = view.findViewById(R.id.txt_f_to);
                txt_flight_date_time = view.findViewById(R.id.txt_flight_date_time);
                flight_name = view.findViewById(R.id.flight_name);
                origan_from_destination = view.findViewById(R.id.origan_from_destination);
                d_to_destination = view.findViewById(R.id.d_to_destination);
                departure_time = view.findViewById(R.id.departure_time);
                duration_time = view.findViewById(R.id.duration_time);
                arivel_time = view.findViewById(R.id.arivel_time);
                origan_airport_name = view.findViewById(R.id.origan_airport_name);
                checkinbackage = view.findViewById(R.id.checkinbackage);
                chkrefundal = view.findViewById(R.id.chkrefundal);
                flight_img = view.findViewById(R.id.flight_img);
                total_amount = view.findViewById(R.id.total_amount);
                desti_airport_name = view.findViewById(R.id.desti_airport_name);
                next_porceed = view.findViewById(R.id.next_porceed);



            }
        }

    }

}
