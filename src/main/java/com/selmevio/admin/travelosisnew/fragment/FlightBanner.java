/*
 * Builds the flight search form and a horizontal strip of travel packages. Five selector values
 * arrive as fragment arguments. Each selector tap passes all five, unchanged, to a picker screen
 * through the host's FragmentInteraction, and the form shows new values only when a new instance
 * is created with updated arguments. In onCreateView each value is also reduced to the short form
 * the search key needs, and the search button joins those reduced values into one
 * underscore-separated string for FlightList. Separately, a package list is fetched from the
 * server, parsed into TravelBean objects and bound to the inner adapter, with a shimmer
 * placeholder shown until it arrives.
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

public class FlightBanner extends Fragment {
    /**
     * Screen size in pixels, filled in onCreateView. The adapter uses the width to resize package
     * images, so it must be set before any row is bound.
     */
    int device_height, device_width;
    private static final String ARG_PARAM1 = "flight_from";
    private static final String ARG_PARAM2 = "flight_to";
    private static final String ARG_PARAM3 = "flight_departure";
    private static final String ARG_PARAM4 = "flight_class";
    private static final String ARG_PARAM5 = "flight_traveller";
    private String flight_from;
    private String flight_to;
    private String flight_departure;
    private String flight_class;
    private String flight_traveller;
    private FragmentInteraction fragmentInteraction;
    private TextView sportswalletVal, oneway, roundtrip;
    private Button serch_flight;
    //flight search val
    private String flight_from_val, flight_to_val, flight_departure_val, flight_departure_to_val = "none", flight_traveller_val, flight_class_val, flight_class_val_get;
    /**
     * Rebuilt on every search tap from the reduced values that onCreateView computed.
     */
    private String flight_search_url;
    RecyclerView recycler_view;
    GridLayoutManager gridLayoutManager;
    private String from_destination;
    private String destiFrom, destiTo;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Adapter for the package strip. Each row shows a package's name, a formatted price and an
     * image, and tapping the image opens PackageDetails for that package's destination. It reads
     * device_width, getActivity() and fragmentInteraction from the enclosing fragment.
     */
    public class RecyclerViewPackage extends RecyclerView.Adapter<RecyclerViewPackage.MyViewHolder> {
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private ImageView package_image;
            private TextView package_text;
            private TextView package_price;
            public MyViewHolder(View itemView) {
                super(itemView);
                package_image =itemView.findViewById(R.id.package_image);
                package_text =itemView.findViewById(R.id.package_text);
                package_price =itemView.findViewById(R.id.package_price);
            }
        }
        private List<TravelBean> PackageSliderList = new ArrayList<>();
        public RecyclerViewPackage(List<TravelBean> PackageSliderList) {
            // The list is kept by reference, so the fragment's datafetchfromapip and this adapter
            // share one list object.
            this.PackageSliderList = PackageSliderList;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.package_list, parent, false);
            return new FlightBanner.RecyclerViewPackage.MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // The price string is parsed, rounded to two decimals in US format, parsed back, then
            // grouped for the default locale. For example, "12500.456" becomes "12500.46" and then
            // "Rs 12,500.46" in an English locale, while "12500" ends as "Rs 12,500" because
            // trailing zeros are dropped. A non-numeric price throws NumberFormatException here.
            holder.package_price.setText("Rs "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US,"%.2f",Double.parseDouble(travelBean.getPackagePrice())))));
            // Images are scaled to the full screen width by 400 px, and a failed load shows the
            // blank drawable instead.
            Picasso.with(getActivity()).load(PackageSliderList.get(position).getPackageImage())
                    .resize(device_width, 400)
                    .error(R.drawable.blank).into(holder.package_image);
            holder.package_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // travelBean is final, so this listener keeps the package bound at this
                    // position and opens its detail screen under the title "Package Detail".
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""),"Package Detail");
                }
            });
        }
        @Override
        public int getItemCount() {
            return PackageSliderList.size();
        }
        private TravelBean getItem(int position) {
            return PackageSliderList.get(position);
        }
    }
    private RecyclerViewPackage mAdapterPackage;
    List<TravelBean> datafetchfromapip = new ArrayList<>();
    private String getPackageResultUrl;
    private ImageView progress_imgpackage;
    private ProgressBar progress_package;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException when the fragment is attached.
        fragmentInteraction = (FragmentInteraction) context;
    }
    /**
     * Values go into the arguments bundle rather than fields, so Android can restore them when it
     * recreates the fragment. onCreate reads them back under the same keys.
     */
    public static FlightBanner newInstance(String flight_from, String flight_to, String flight_departure, String flight_class, String flight_traveller) {
        FlightBanner fragment = new FlightBanner();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, flight_from);
        args.putString(ARG_PARAM2, flight_to);
        args.putString(ARG_PARAM3, flight_departure);
        args.putString(ARG_PARAM4, flight_class);
        args.putString(ARG_PARAM5, flight_traveller);
        fragment.setArguments(args);
        return fragment;
    }
    public FlightBanner() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flight_from = getArguments().getString(ARG_PARAM1);
            flight_to = getArguments().getString(ARG_PARAM2);
            flight_departure = getArguments().getString(ARG_PARAM3);
            flight_class = getArguments().getString(ARG_PARAM4);
            flight_traveller = getArguments().getString(ARG_PARAM5);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_banner, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
         device_height = displaymetrics.heightPixels;
         device_width = displaymetrics.widthPixels;
        TextView from_destination = rootView.findViewById(R.id.from_destination);
        // Each selector tap passes the five original full-text arguments, not the reduced codes.
        // FlightCityList, for one, hands them back to a new FlightBanner with only the origin
        // replaced.
        from_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(FlightCityList.newInstance(flight_from, flight_to, flight_departure,flight_class,flight_traveller),"");
            }
        });
        // A non-empty origin is displayed, and its first three characters become the origin code.
        // Otherwise the code is cut from the layout's default text. Either text needs at least
        // three characters, or substring throws; for example, "CCU Kolkata" gives "CCU".
        if (!"".equals(flight_from))
        {
            from_destination.setText(flight_from);
            flight_from_val=flight_from.substring(0,3);
        }
        else{
            flight_from_val=from_destination.getText().toString();
            flight_from_val=flight_from_val.substring(0,3);
        }
        TextView to_destination = rootView.findViewById(R.id.to_destination);
        to_destination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(FlightCityToList.newInstance(flight_from, flight_to, flight_departure,flight_class,flight_traveller),"");
            }
        });
        // Same rule for the destination: its first three characters form the destination code.
        if (!"".equals(flight_to))
        {
            to_destination.setText(flight_to);
            flight_to_val=flight_to.substring(0,3);
        }
        else{
            flight_to_val=to_destination.getText().toString();
            flight_to_val=flight_to_val.substring(0,3);
        }
        TextView departure_selection = rootView.findViewById(R.id.departure_selection);
        departure_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(GetCalendar.newInstance(flight_from, flight_to, flight_departure,flight_class,flight_traveller),"");
            }
        });
        // The departure text goes into the search key whole. When none was chosen, today's date is
        // shown and used instead.
        if (!"".equals(flight_departure))
        {
            departure_selection.setText(flight_departure);
            flight_departure_val=flight_departure;
        }
        else{
            departure_selection.setText(getDateTime());
            flight_departure_val=getDateTime();
        }
        TextView class_section = rootView.findViewById(R.id.class_section);
        class_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(FlightClassList.newInstance(flight_from, flight_to, flight_departure,flight_class,flight_traveller),"");
            }
        });
        // Class names map to the numeric codes of the search key: "Economy" gives 1, "Premium
        // Economy" gives 2 and "Business" gives 3. Any other text falls back to 1.
        if (!"".equals(flight_class))
        {
            class_section.setText(flight_class);
            switch (flight_class) {
                case "Economy":
                    flight_class_val="1";
                    break;

                case "Premium Economy":
                    flight_class_val="2";
                    break;

                case "Business":
                    flight_class_val="3";
                    break;
                default:
                    flight_class_val="1";
                    break;
            }
        }
        else{
            // With no class argument, the label already in the layout picks the code through the
            // same mapping.
            flight_class_val_get=class_section.getText().toString();
            switch (flight_class_val_get) {
                case "Economy":
                    flight_class_val="1";
                    break;

                case "Premium Economy":
                    flight_class_val="2";
                    break;

                case "Business":
                    flight_class_val="3";
                    break;
                default:
                    flight_class_val="1";
                    break;
            }
        }
        TextView travellers = rootView.findViewById(R.id.travellers);
        travellers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentInteraction.resultFragmnet(SelectTraveller.newInstance(flight_from, flight_to, flight_departure,flight_class,flight_traveller),"");
            }
        });
        // The traveller text must hold at least three comma-separated parts, each non-empty. Only
        // the first character of each part is kept, so "2 Adults,1 Child,0 Infant" becomes
        // "2_1_0". A count of ten or more keeps only its first digit.
        if (!"".equals(flight_traveller))
        {
            travellers.setText(flight_traveller);
            String[] array_from_string= flight_traveller.split(",");
            flight_traveller_val=array_from_string[0].substring(0,1)+"_"+array_from_string[1].substring(0,1)+"_"+array_from_string[2].substring(0,1);
        }
        else{
            // Without a traveller argument, the layout's default text is reduced the same way.
            flight_traveller_val=travellers.getText().toString();
            String[] array_from_string= flight_traveller_val.split(",");
            flight_traveller_val=array_from_string[0].substring(0,1)+"_"+array_from_string[1].substring(0,1)+"_"+array_from_string[2].substring(0,1);
        }
        serch_flight= rootView.findViewById(R.id.serch_flight);
        // The click reads the reduced fields, which are assigned only in onCreateView. A search
        // therefore always uses the values this instance was built with.
        serch_flight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //"1_CCU_BOM_2018-08-16_none_1_1_1"
                flight_search_url="1"+"_"+flight_from_val+"_"+flight_to_val+"_"+flight_departure_val+"_"+flight_departure_to_val+"_"+flight_traveller_val+"_"+flight_class_val;
                // The key is "1", then origin, destination, departure, the fixed "none", the three
                // traveller digits and the class code, joined by underscores. For example, CCU,
                // BOM, travellers 2_1_0 and Business give 1_CCU_BOM_<departure>_none_2_1_0_3.
                fragmentInteraction.resultFragmnet(FlightList.newInstance(flight_search_url),"");
            }
        });
        // The request starts before the shimmer and list views are looked up. Its callback uses
        // both, which works because the response is delivered asynchronously, after onCreateView
        // has returned.
        getPackageFromApi();
        mShimmerViewContainer = rootView.findViewById( R.id.shimmer_view_container );
        // One row that scrolls horizontally, so packages sit side by side.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recycler_view = rootView.findViewById(R.id.recyclerView_trvpackage);
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recycler_view.setHasFixedSize(true);
        // Keeps up to 30 off-screen rows built, so scrolling back to them needs no rebinding.
        recycler_view.setItemViewCacheSize(30);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view.setLayoutManager(gridLayoutManager);
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The shimmer runs while the screen is visible and stops on pause. onResponse also stops
        // and hides it once data arrives.
        mShimmerViewContainer.startShimmerAnimation();
    }
    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }
    private void finish() {
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NetworkDetection networkDetection=new NetworkDetection();
    }
    private String getDateTime() {
        // Locale.US keeps the digits ASCII whatever the device locale. The yyyy-MM-dd result
        // serves as the default departure.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        return dateFormat.format(date);
    }
    public void getPackageFromApi() {
        getPackageResultUrl= "http://api.travelagency.example/get_package_india_inter.php?countrycode=US&type=list";
        // Sends a POST with no body, and the listener expects the whole response to be one JSON
        // array.
        AndroidNetworking.post(getPackageResultUrl)
                .setTag("Package Slider List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps a repeated response from duplicating packages in
                        // the shared list.
                        datafetchfromapip.clear();
                        // Each element must carry all five string fields. A missing one throws
                        // JSONException, which is caught below, leaving the adapter unset and the
                        // shimmer still showing.
                        try {
                            for (int i = 0; i < response.length(); i++)
                            {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageDestination(jsonObject_data.getString("package_destination"));
                                datafetchfromapip.add(travelBean);
                            }
                            // A new adapter is installed over the shared list each time, instead
                            // of notifying an existing one.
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
                        // Once the fragment is detached, getActivity() can be null, so the toast
                        // is skipped.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(),"Error!!",Toast.LENGTH_LONG).show();
                    }
                });
    }
}
