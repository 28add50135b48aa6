/*
 * Hotel search form: destination, check-in, check-out and guests, plus a horizontal strip of
 * travel packages loaded from a remote list. Each field's click hands the host (through
 * FragmentInteraction) a picker fragment that receives the current four argument strings. A picker
 * such as HotelCityist then opens a fresh HotelBanner with one value changed, so the form state
 * survives the round trip. An empty argument makes onCreateView fall back to the view's layout
 * text or today's date. The search button joins the resolved values into one key string and opens
 * HotelList with it.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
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
import android.widget.Button;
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
import com.selmevio.admin.travelosisnew.interfacePackage.FragmentInteraction;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments are read once in onCreate, and onCreateView turns them into the *_val fields that the
 * search click later reads.
 */
public class HotelBanner  extends Fragment {
    private FragmentInteraction fragmentInteraction;
    /**
     * Bundle keys that newInstance writes and onCreate reads back; they are used only inside this
     * class.
     */
    private static final String ARG_PARAM1 = "hotel_checkin";
    private static final String ARG_PARAM2 = "hotel_checkout";
    private static final String ARG_PARAM3 = "hotel_cityname";
    private static final String ARG_PARAM4 = "hotel_guest_rooms";
    private String hotel_checkin;
    private String hotel_checkout;
    private String hotel_cityname;
    private String hotel_guest_rooms;
    /**
     * Comma-separated parts of the destination text; index 1 goes into the guest part of the key
     * and index 3 follows "hotels_", so at least four parts are needed.
     */
    private String[] hotel_cityname_value;
    private TextView hotel_domestic;
    private TextView hotel_international;
    private String hotel_cityname_val;
    private String hotel_checkin_val;
    private String hotel_checkout_val;
    private String hotel_guest_rooms_val;
    private String getChildAgeVal;
    private String totalAdult;
    private String totalChild;
    private String hotelGuestDetails;
    private String serch_hotel_url;
    /**
     * Screen size read in onCreateView; device_width sets the resize width of every package image.
     */
    int device_height;
    int device_width;
    private Button serch_hotel;
    private RecyclerViewPackage mAdapterPackage;
    private String getPackageResultUrl;
    private ProgressBar progress_package;
    private ImageView progress_imgpackage;
    private ShimmerFrameLayout mShimmerViewContainer;
    RecyclerView recycler_view;
    GridLayoutManager gridLayoutManager;
    /**
     * Single list reused by every package response: cleared, refilled, then wrapped by a new
     * adapter.
     */
    List<TravelBean> datafetchfromapip = new ArrayList<>();
    /**
     * Nothing in this class reassigns it, so the search key always carries 1 as the night count.
     */
    private int NoOfNights=1;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException on attach.
        fragmentInteraction = (FragmentInteraction) context;
    }

    /**
     * Stores the four strings under the ARG_PARAM keys so that they survive fragment recreation
     * through the arguments Bundle.
     */
    public static HotelBanner newInstance(String param1, String param2,String param3,String param4) {
        HotelBanner fragment = new HotelBanner();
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
        // Without arguments the four fields stay null; onCreateView then calls split on
        // hotel_cityname, so callers are expected to go through newInstance.
        if (getArguments() != null) {
            hotel_checkin = getArguments().getString(ARG_PARAM1);
            hotel_checkout = getArguments().getString(ARG_PARAM2);
            hotel_cityname = getArguments().getString(ARG_PARAM3);
            hotel_guest_rooms = getArguments().getString(ARG_PARAM4);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View  rootView= inflater.inflate(R.layout.hotel_banner, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        final TextView departure_checkin = rootView.findViewById(R.id.departure_checkin);
        final TextView departure_checkout=rootView.findViewById(R.id.departure_checkout);
        final TextView hotel_destination=rootView.findViewById(R.id.hotel_destination);
        hotel_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw arguments rather than the resolved *_val values, so a field that
                // was empty here is still empty in the picker.
                fragmentInteraction.resultFragmnet(HotelCityist.newInstance(hotel_checkin, hotel_checkout,hotel_cityname,hotel_guest_rooms), "");

            }
        });
        // Only the empty string selects the fallback, which is the destination text set in the
        // layout.
        if(!"".equals(hotel_cityname)){
            hotel_destination.setText(hotel_cityname);
            hotel_cityname_value=hotel_cityname.split(",");
        }else {
            hotel_cityname_val = hotel_destination.getText().toString();
            hotel_cityname_value=hotel_cityname_val.split(",");
        }

        departure_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(GetHotelCalendar.newInstance(hotel_checkin,hotel_checkout,hotel_cityname,hotel_guest_rooms), "");
            }
        });
        // An empty check-in becomes today's date from getDateTime, shown and used in the key.
        if(!"".equals(hotel_checkin)){
            departure_checkin.setText(hotel_checkin);
            hotel_checkin_val=hotel_checkin;
        }else {
            departure_checkin.setText(getDateTime());
            hotel_checkin_val=(getDateTime());
        }
        departure_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(GetCheckOutHotelCalendar.newInstance(hotel_checkin,hotel_checkout,hotel_cityname,hotel_guest_rooms), "");
            }
        });
        // Check-out falls back the same way, so with both arguments empty the two dates are the
        // same day.
        if(!"".equals(hotel_checkout)){
            departure_checkout.setText(hotel_checkout);
            hotel_checkout_val=hotel_checkout;
        }else {
            departure_checkout.setText(getDateTime());
            hotel_checkout_val=(getDateTime());
        }


        final TextView hoteltravellers=rootView.findViewById(R.id.hoteltravellers);
        hoteltravellers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    fragmentInteraction.resultFragmnet(SelectHotelGuestRoom.newInstance(hotel_checkin,hotel_checkout,hotel_cityname,hotel_guest_rooms), "");
            }
        });
        // Builds the guest/room part of the search key from the "adults, children" text
        if(!"".equals(hotel_guest_rooms)){
            hoteltravellers.setText(hotel_guest_rooms);
            String[] array_from_string=hotel_guest_rooms.split(",");
            // Only the first character of each part is read as the count, so "2 Adults" gives "2"
            // and the counts are single digits.
            totalAdult=array_from_string[0].substring(0,1) +"---_";
            totalChild=array_from_string[1].substring(0,1) +"---_";
            if(!array_from_string[1].substring(0,1).equals("0")){
                // The third part of the guest string is used as-is for the age slot; it is read
                // only when the child count is not "0".
                getChildAgeVal=array_from_string[2] +"_-_-_-";
            }else{
                getChildAgeVal="-_-_-_-";
            }
            // For "2 Adults,1 Childern,5" this gives "2---_1---_5_-_-_-_1_" followed by city part 1.
            // With no children the middle becomes "-_-_-_-".
            hotel_guest_rooms_val=totalAdult+totalChild+getChildAgeVal+"_1_" +hotel_cityname_value[1];
            // Display label for HotelList, for example "2 Adult, 1 Child" from "2 Adults,1
            // Childern,5".
            hotelGuestDetails=array_from_string[0].substring(0,1) +" Adult, " + array_from_string[1].substring(0,1)+" Child";

        }else {
            // With no argument, the travellers view's layout text is parsed instead; it must have
            // at least two comma parts.
            hotel_guest_rooms_val=hoteltravellers.getText().toString();
            String[] array_from_string=hotel_guest_rooms_val.split(",");
            totalAdult=array_from_string[0].substring(0,1) +"---_";
            totalChild=array_from_string[1].substring(0,1) +"---_";
            getChildAgeVal=array_from_string[1].substring(0,1) +"_-_-_-";
            if(!array_from_string[1].substring(0,1).equals("0")){
                // In this branch the age slot is filled from the child count's first character,
                // since only two parts are read here.
                getChildAgeVal=array_from_string[1].substring(0,1) +"_-_-_-";
            }else{
                getChildAgeVal="-_-_-_-";
            }
            hotel_guest_rooms_val=totalAdult+totalChild+getChildAgeVal+"_1_" +hotel_cityname_value[1];
            hotelGuestDetails=array_from_string[0].substring(0,1) +" Adult, " + array_from_string[1].substring(0,1)+" Child";
        }


        serch_hotel=rootView.findViewById(R.id.serch_hotel);
        serch_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at click time from the resolved values: for city parts A,B,C,D the key is
                // "hotels_D_" + check-in + "_" + check-out + "_1_" + the guest part, which itself
                // ends in "_1_B".
                serch_hotel_url="hotels_"+hotel_cityname_value[3] + "_"+hotel_checkin_val+"_"+hotel_checkout_val+"_"+NoOfNights+"_"+hotel_guest_rooms_val;

                // The fourth HotelList argument is passed empty; the dates go along separately
                // from the key.
                fragmentInteraction.resultFragmnet(HotelList.newInstance(serch_hotel_url,hotel_checkin_val, hotel_checkout_val,"",hotelGuestDetails), "");
            }
        });
        // This only starts the request; its listener writes to recycler_view and the shimmer,
        // which are assigned in the lines that follow.
        getPackageFromApi();
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        // One span with HORIZONTAL orientation lays the packages out as a single scrolling row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recycler_view = rootView.findViewById(R.id.recyclerView_trvpackage);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), gridLayoutManager.HORIZONTAL));
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(30);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view.setLayoutManager(gridLayoutManager);

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer is assigned in onCreateView, which runs before onResume, so the animation
        // restarts each time the fragment returns to the foreground.
        mShimmerViewContainer.startShimmerAnimation();
    }
    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NetworkDetection networkDetection=new NetworkDetection();

    }
    // Today's date as yyyy-MM-dd
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }
    /**
     * Binds each TravelBean to a package card. It keeps the list it is given rather than a copy,
     * so it shows the contents of datafetchfromapip.
     */
    public class RecyclerViewPackage extends RecyclerView.Adapter<RecyclerViewPackage.MyViewHolder> {
        private List<TravelBean> PackageSliderList = new ArrayList<>();
        public RecyclerViewPackage(List<TravelBean> PackageSliderList) {
            this.PackageSliderList = PackageSliderList;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.package_list, parent, false);

            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // Price string to two decimals in US format, then parsed again and grouped in the
            // default locale. For example, "12345.678" becomes "12345.68" and then "Rs 12,345.68".
            // "12345.60" becomes "Rs 12,345.6", because the parsed double drops the trailing zero.
            // A non-numeric price throws NumberFormatException.
            holder.package_price.setText("Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(travelBean.getPackagePrice())))));
            // The image is scaled to screen width by 400 pixels, and R.drawable.blank is shown
            // when loading fails.
            Picasso.with(getActivity())
                    .load(PackageSliderList.get(position).getPackageImage())
                    .resize(device_width, 400)
                    .error(R.drawable.blank)
                    .into(holder.package_image);
            holder.package_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the package detail screen keyed by the package destination, with
                    // "Package Detail" as the title argument.
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""), "Package Detail");
                }
            });
        }
        private TravelBean getItem(int position) {
            return PackageSliderList.get(position);
        }
        @Override
        public int getItemCount() {
            return PackageSliderList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView package_text;
            private TextView package_price;
            private ImageView package_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                package_image=itemView.findViewById(R.id.package_image) ;
                package_text=itemView.findViewById(R.id.package_text);
                package_price=itemView.findViewById(R.id.package_price);
            }
        }
    }
    /**
     * Sends a POST for the package list. Each array element must carry id, package_price,
     * package_name, image_path and package_destination.
     */
    public void getPackageFromApi(){
        getPackageResultUrl = "http://api.tripbooking.example/get_package_india_inter.php?countrycode=IN&type=list";
        AndroidNetworking.post(getPackageResultUrl)
                .setTag("Package Slider List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps a repeated response from appending duplicates to
                        // the shared list.
                        datafetchfromapip.clear();
                        try {
                            for(int i=0;i<response.length();i++){
                                JSONObject jsonObject_data=response.getJSONObject(i);
                                TravelBean travelBean=new TravelBean();
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageDestination(jsonObject_data.getString("package_destination"));
                                datafetchfromapip.add(travelBean);
                            }

                            // Reached only if every element parsed; on JSONException the adapter
                            // is not set and the shimmer keeps running.
                            mAdapterPackage = new RecyclerViewPackage(datafetchfromapip);
                            recycler_view.setAdapter(mAdapterPackage);
                            mShimmerViewContainer.stopShimmerAnimation();
                            mShimmerViewContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // Once the fragment is detached, getActivity() returns null, so the Toast
                        // is skipped instead of being built without a context.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(),"Error!!",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
