/*
 * Shows hotel search results fetched as a JSON array from a remote API in a single-column
 * RecyclerView. newInstance stores the search query, dates, room count and guest count as
 * arguments, and onCreate reads them back into fields. onCreateView then fills the heading, starts
 * the request and sets up the list. Each response object becomes a TravelBean in the shared
 * datafetchfromapi list, which a new inner adapter renders while the shimmer placeholder is
 * stopped and hidden. Tapping a row opens HotelDetailPage with that hotel's booking URL, name and
 * price.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.selmevio.admin.travelosisnew.R;
import com.selmevio.admin.travelosisnew.activity.HotelDetailPage;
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

public class HotelList extends Fragment {
    /**
     * Loading placeholder: started in onResume, stopped in onPause, and stopped and hidden once
     * results are parsed.
     */
    private ShimmerFrameLayout mHotelListShimmerViewContainer;
    /**
     * Bundle key for the search value that getHotelListFromApi appends to the request URL.
     */
    private static final String HOTEL_SEARCH_URL = "hotellist";
    private static final String HOTEL_CHECKINDATE = "checkindate";
    private static final String HOTEL_CHECKOUTDATE = "checkoutdate";
    private static final String HOTEL_NOOFROOM = "noOfRoom";
    private static final String HOTEL_NOOFGUEST = "noOfGuest";
    private String getHotelListResultUrl;
    RecyclerView recycler_hotellist_view;
    /**
     * Shared with the adapter by reference and cleared at the start of every response, so a
     * repeated request replaces the rows instead of appending to them.
     */
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    private HotelList.RecyclerViewHotelList mAdapterHotelList;
    GridLayoutManager gridLayoutHotelListManager;
    private String hotellist;
    private String checkindate;
    private String checkoutdate;
    private String noOfRoom;
    private String noOfGuest;
    /**
     * device_width is the target width for each row image, so it must be set in onCreateView
     * before rows bind.
     */
    int device_width,device_height;
    private TextView hotel_desc_heading;
    private FragmentInteraction fragmentInteraction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException on attach.
        this.fragmentInteraction = (FragmentInteraction) context;
    }


    /**
     * All five values travel as strings under the keys above, so onCreate must read them back with
     * the same keys.
     */
    public static HotelList newInstance(String hotellist, String checkindate, String checkoutdate, String noOfRoom,String noOfGuest) {
        HotelList fragment = new HotelList();
        Bundle args = new Bundle();
        args.putString(HOTEL_SEARCH_URL, hotellist);
        args.putString(HOTEL_CHECKINDATE, checkindate);
        args.putString(HOTEL_CHECKOUTDATE, checkoutdate);
        args.putString(HOTEL_NOOFROOM, noOfRoom);
        args.putString(HOTEL_NOOFGUEST, noOfGuest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null, and string concatenation then puts the text
        // "null" into the heading and the URL.
        if (getArguments() != null) {
            hotellist = getArguments().getString(HOTEL_SEARCH_URL);
            checkindate = getArguments().getString(HOTEL_CHECKINDATE);
            checkoutdate = getArguments().getString(HOTEL_CHECKOUTDATE);
            noOfRoom = getArguments().getString(HOTEL_NOOFROOM);
            noOfGuest = getArguments().getString(HOTEL_NOOFGUEST);
        }
    }

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so data
     * must come through the arguments set in newInstance.
     */
    public HotelList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.hotel_list, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();

        // Screen metrics are read before any row binds because the adapter's image resize uses
        // device_width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;


        mHotelListShimmerViewContainer = rootView.findViewById(R.id.hotellist_shimmer_view_container);

        hotel_desc_heading = rootView.findViewById(R.id.hotel_desc_heading);

        // The literal "1" sits directly before noOfRoom, so noOfRoom "2" and noOfGuest "3" end the
        // heading with ", 12 Room, 3".
        hotel_desc_heading.setText(checkindate+" - "+checkoutdate+", 1"+noOfRoom +" "+"Room, "+noOfGuest);


        // The request runs asynchronously, and the adapter is only attached in its response
        // callback.
        getHotelListFromApi();
        // A span count of 1 makes the grid lay out as a plain vertical list.
        gridLayoutHotelListManager = new GridLayoutManager(getActivity(), 1);
        recycler_hotellist_view = rootView.findViewById(R.id.recyclerView_trvindia);
        recycler_hotellist_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler_hotellist_view.setHasFixedSize(true);
        // Keeps up to 30 off-screen rows bound so they can reappear without rebinding.
        recycler_hotellist_view.setItemViewCacheSize(30);
        recycler_hotellist_view.setDrawingCacheEnabled(true);
        recycler_hotellist_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_hotellist_view.setLayoutManager(gridLayoutHotelListManager);

        NetworkDetection networkDetection = new NetworkDetection();
        // The offline check only warns and hides the placeholder; the request started above is not
        // cancelled, and its failure goes to onError.
        if (!networkDetection.isNetworkAvailable(getActivity()))  {
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mHotelListShimmerViewContainer.setVisibility(View.GONE);

        }

        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        mHotelListShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mHotelListShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new NetworkDetection();
    }

    public void getHotelListFromApi() {
        // hotellist is appended without URL encoding, so it must already be a valid query value.
        getHotelListResultUrl = "https://hotels.example/SearchApi/hotellist.php?hotelsearch_url=" + hotellist;
        // Sent as a POST at medium priority, and the tag names the request inside the networking
        // library.
        AndroidNetworking.post(getHotelListResultUrl).setTag("Package India List").setPriority(Priority.MEDIUM).build().getAsJSONArray(new JSONArrayRequestListener() {

            @Override
            public void onResponse(JSONArray response) {
                datafetchfromapi.clear();
                try {
                    // Every element must be an object with all twelve keys. A missing key makes
                    // getString throw JSONException, which leaves the loop early: rows parsed so
                    // far stay in the list, but no adapter is set and the shimmer keeps running.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject_data = response.getJSONObject(i);
                        TravelBean travelBean = new TravelBean();
                        travelBean.setHotelName(jsonObject_data.getString("HotelName"));
                        travelBean.setHotelImage(jsonObject_data.getString("HotelPicture"));
                        travelBean.setHotelAddress(jsonObject_data.getString("HotelAddress"));
                        travelBean.setHotelPrice(jsonObject_data.getString("PublishedPrice"));
                        travelBean.setHotelStar(jsonObject_data.getString("StarRating"));
                        travelBean.setHotelCheckInDate(jsonObject_data.getString("CheckInDate"));
                        travelBean.setHotelCheckOutDate(jsonObject_data.getString("CheckOutDate"));
                        travelBean.setHotelgetNoOfAdults(jsonObject_data.getString("getNoOfAdults"));
                        travelBean.setHotelNoOfChild(jsonObject_data.getString("getNoOfChild"));
                        travelBean.setHotelNoOfGuest(jsonObject_data.getString("NoOfGuest"));
                        travelBean.setHotelNoOfRooms(jsonObject_data.getString("NoOfRooms"));
                        travelBean.setHotelBookingUrl(jsonObject_data.getString("BookingUrl"));
                        datafetchfromapi.add(travelBean);
                    }

                    // A new adapter is built for each response rather than notifying the existing
                    // one.
                    mAdapterHotelList = new HotelList.RecyclerViewHotelList(datafetchfromapi);
                    recycler_hotellist_view.setAdapter(mAdapterHotelList);
                    mHotelListShimmerViewContainer.stopShimmerAnimation();
                    mHotelListShimmerViewContainer.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(ANError anError) {
                // After detachment getActivity can return null, so the toast is skipped.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Non-static inner class, so it can use getActivity, startActivity and device_width from the
     * enclosing fragment.
     */
    public class RecyclerViewHotelList extends RecyclerView.Adapter<RecyclerViewHotelList.MyViewHolder> {

        private List<TravelBean> hotels = new ArrayList<>();

        /**
         * Keeps the caller's list itself, so later changes to datafetchfromapi show through here.
         */
        public RecyclerViewHotelList(List<TravelBean> hotels) {

            this.hotels = hotels;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_list_val ,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // position comes from the RecyclerView and is always within 0..getItemCount()-1.
            final TravelBean travelBean = getItem(position);

            holder.hotel_name.setText(travelBean.getHotelName());
            holder.hotel_address.setText(travelBean.getHotelAddress());

            // Round with a fixed decimal point so parseDouble works in any locale
            String formattedPrice = NumberFormat.getNumberInstance(Locale.getDefault()).format(
                    Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(travelBean.getHotelPrice()))));

            // A price of "1234.5" is rounded to "1234.50", parsed back to 1234.5, and formatted
            // under a US default locale as "1,234.5", giving "Rs - 1,234.5". Price text that is
            // not numeric throws NumberFormatException while binding.
            holder.hotel_price.setText("Rs - " + formattedPrice);
            // The star rating arrives as text and must parse as a float, for example "4" gives
            // four stars.
            holder.hotel_star.setRating(Float.parseFloat(travelBean.getHotelStar()));

            // Load image Picasso Library
            Picasso.with(getActivity()).load(hotels.get(position).getHotelImage()).resize(device_width, 120).error(R.drawable.blank).into(holder.hotel_image);
            // The image above is resized to device_width by 120 pixels, with a blank drawable on
            // failure. The listener captures this row's travelBean, so each click sends that row's
            // data.
            holder.hoteldetailpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(),HotelDetailPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // HotelDetailPage reads these three extras by these exact key names.
                    intent.putExtra("HOTEL_DETAIL_INFO_URL", travelBean.getHoteBookingUrl());
                    intent.putExtra("HOTEL_FULL_NAME",travelBean.getHotelName());
                    intent.putExtra("HOTEL_STARTING_PRICE",travelBean.getHotelPrice());
                    startActivity(intent);
                    finish();
                }
            });
        }

        private void finish() {
        }

        @Override
        public int getItemCount() {
            return hotels.size();
        }

        private TravelBean getItem(int position) {
            return hotels.get(position);
        }

        /**
         * Looks up each row's views once, so binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            // RecycleView hotel Variable
            private ImageView hotel_image;
            private TextView hotel_price;
            private TextView hotel_address;
            private TextView hotel_name;
            private RatingBar hotel_star;
            private LinearLayout hoteldetailpage;

            public MyViewHolder(View itemView) {
                super(itemView);
                hotel_image = itemView.findViewById(R.id.hotel_image);
                hotel_price = itemView.findViewById(R.id.hotel_price);
                hotel_address = itemView.findViewById(R.id.hotel_address);
                hotel_name = itemView.findViewById(R.id.hotel_name);
                hotel_star = itemView.findViewById(R.id.hotel_star);
                hoteldetailpage = itemView.findViewById(R.id.hoteldetailpage);
            }
        }
    }
}
