/*
 * Builds a home screen with three horizontal carousels: domestic packages, international packages
 * and hotel images. onCreateView starts one asynchronous POST per carousel, then sets up the
 * RecyclerViews those requests will fill. Each response is parsed into a list of TravelBean,
 * wrapped in a fresh adapter and attached to its RecyclerView, and the matching shimmer
 * placeholder is then hidden. The shimmer placeholders animate from onResume until their data
 * arrives. Category tiles and package cards never navigate on their own; they hand a new fragment
 * and a title to the host activity through FragmentInteraction.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * Holds the request, parsing and view setup for all three carousels, plus the inner adapters that
 * draw them.
 */
public class HomeFragment extends Fragment {
    /**
     * The host activity, cast in onAttach. Every click handler in this class, including those
     * inside the adapters, calls resultFragmnet on it.
     */
    private FragmentInteraction fragmentInteraction;
    /**
     * Screen size in pixels, filled in onCreateView. The adapters pass device_width to Picasso as
     * the target image width, so it is read only after onCreateView has set it.
     */
    int device_width,device_height;


    /**
     * Filled by getPackageFromApi, and cleared and refilled on each response. The same list object
     * is handed to the adapter by reference.
     */
    List<TravelBean> datafetchfromapip = new ArrayList<TravelBean>();
    /**
     * Filled by getInternationalPackageFromApi in the same way as the package list above.
     */
    List<TravelBean> datafetchfromapif = new ArrayList<TravelBean>();
    /**
     * Filled by getHoteltFromApi. Only the image URL of each entry is set.
     */
    List<TravelBean> datafetchfromapih = new ArrayList<TravelBean>();

    private ProgressBar progress_flight,progress_package,progress_hotel;
    private ImageView progress_imgflight,progress_imgpackage,progress_imghotel;

    private RecyclerViewPackage mAdapterPackage;
    private RecyclerViewHotel mAdapterHotel;
    private RecyclerViewInternationalPackage mAdapterFlight;
    private List<TravelBean> packageDataList;
    RecyclerView recycler_view_flight,recycler_view, recycler_view_hotel;
    GridLayoutManager gridLayoutManager,gridLayoutFlightManager,gridLayouthoteltManager;
    private Handler handler_deal;
    private Runnable runnable_deal;
    /**
     * Each fetch method writes its endpoint here just before sending its request.
     */
    private String getPackageResultUrl,getflightResultUrl,getHotelResultUrl;
    private TextView imageView_holiday,imageView_flight,imageView_hotel,imageView_car;
    /**
     * One loading placeholder per carousel. Each is hidden when its list has been parsed, or
     * straight away when no network is detected.
     */
    private ShimmerFrameLayout mShimmerViewContainer,mShimmerViewContainerinter,mShimmerViewContainerhotel;
    public NestedScrollView nestedScollview;

    private static final int PACKAGEID=1;


    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Returns a fragment with no arguments; nothing in this class reads a Bundle.
     */
    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentInteraction.
        fragmentInteraction=(FragmentInteraction) context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // These must be looked up before onResume starts their animation and before any response
        // callback hides them.
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainerinter = rootView.findViewById(R.id.shimmer_view_container_inter);
        mShimmerViewContainerhotel = rootView.findViewById(R.id.shimmer_view_container_hotel);

        // The requests start before the RecyclerViews below are found. The callbacks are delivered
        // later on the main thread, so by the time they touch recycler_view and the others, those
        // fields are set.
        getPackageFromApi();
        getInternationalPackageFromApi();
        getHoteltFromApi();

        // Reads the full display size once; the adapters use it to size images.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        imageView_flight=rootView.findViewById(R.id.imageView_flight);
        imageView_flight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the flight screen with every argument empty, titled "Flights".
                fragmentInteraction.resultFragmnet(FlightBanner.newInstance("","","","",""),"Flights");
            }
        });
        imageView_hotel=rootView.findViewById(R.id.imageView_hotel);
        imageView_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel screen with four empty arguments.
                fragmentInteraction.resultFragmnet(HotelBanner.newInstance("","","",""),"Hotels");
            }
        });
        imageView_holiday=rootView.findViewById(R.id.imageView_holiday);
        imageView_holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the holiday package screen with two empty arguments.
                fragmentInteraction.resultFragmnet(PackageBanner.newInstance("", ""),"Holiday Packages");
            }
        });
        imageView_car=rootView.findViewById(R.id.imageView_car);
        imageView_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The car tile opens CarBanner, but under the title "Bus".
                fragmentInteraction.resultFragmnet(CarBanner.newInstance("",""),"Bus");
            }
        });


        //holiday package list view start
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recycler_view = rootView.findViewById(R.id.recyclerView_trvpackage);
        // Draws a divider between neighbouring cards along the horizontal axis.
        recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recycler_view.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views bound, so scrolling back does not rebind them or
        // reload their images.
        recycler_view.setItemViewCacheSize(30);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view.setLayoutManager(gridLayoutManager);

        //international package list view start
        gridLayoutFlightManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recycler_view_flight = rootView.findViewById(R.id.recyclerView_trvflight);
        recycler_view_flight.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recycler_view_flight.setHasFixedSize(true);
        recycler_view_flight.setItemViewCacheSize(30);
        recycler_view_flight.setDrawingCacheEnabled(true);
        recycler_view_flight.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view_flight.setLayoutManager(gridLayoutFlightManager);

        //Hotel Package List
        gridLayouthoteltManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recycler_view_hotel = rootView.findViewById(R.id.recyclerView_trvhotel);
        recycler_view_hotel.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL));
        recycler_view_hotel.setHasFixedSize(true);
        recycler_view_hotel.setItemViewCacheSize(30);
        recycler_view_hotel.setDrawingCacheEnabled(true);
        recycler_view_hotel.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view_hotel.setLayoutManager(gridLayouthoteltManager);

        NetworkDetection networkDetection = new NetworkDetection();
        // When offline, the placeholders are hidden at once and a toast is shown. The three
        // requests were already started above and are not cancelled here.
        if(!networkDetection.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mShimmerViewContainer.setVisibility(View.GONE);
            mShimmerViewContainerinter.setVisibility(View.GONE);
            mShimmerViewContainerhotel.setVisibility(View.GONE);
        }

        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in a public field so code outside this fragment can reach the scroll container.
        nestedScollview=view.findViewById(R.id.nestedScollview);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts all three placeholders on every resume, including ones already hidden after
        // their data loaded.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainerinter.startShimmerAnimation();
        mShimmerViewContainerhotel.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        // Animations are stopped before super.onPause, so they do not keep running while the
        // fragment is paused.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainerinter.stopShimmerAnimation();
        mShimmerViewContainerhotel.stopShimmerAnimation();
        super.onPause();
    }

    public void getPackageFromApi(){
        // Domestic list: countrycode=IN, sent as a POST with no body parameters.
        getPackageResultUrl="https://api.tourdeals.example/get_package_india_inter.php?countrycode=IN&type=list";
        AndroidNetworking.post(getPackageResultUrl)
                .setTag("Package Slider List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first means a repeated response replaces the list rather than
                        // appending duplicates.
                        datafetchfromapip.clear();
                        try {
                            // Each element must carry all five string keys. A missing key throws
                            // JSONException, which ends the loop early. The partial list then
                            // stays in the field, no adapter is set and the shimmer stays visible.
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
                            // A new adapter is built on every response. It shares the field's list
                            // rather than copying it.
                            mAdapterPackage = new RecyclerViewPackage(datafetchfromapip);
                            recycler_view.setAdapter(mAdapterPackage);
                            mShimmerViewContainer.stopShimmerAnimation();
                            mShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // Once the fragment is detached, getActivity() would be null. Returning
                        // here avoids building a Toast with no Context.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();
                    }
                });
    }
    public  void getInternationalPackageFromApi(){
        // Same endpoint as the domestic list but with countrycode=US; the parsing is identical.
        getflightResultUrl="https://api.tourdeals.example/get_package_india_inter.php?countrycode=US&type=list";
        AndroidNetworking.post(getflightResultUrl)
                .setTag("Package Inter List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared for the same reason as the domestic list.
                        datafetchfromapif.clear();
                        try {
                            for(int i=0;i<response.length();i++){
                                JSONObject jsonObject_data=response.getJSONObject(i);
                                TravelBean travelBean=new TravelBean();
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageDestination(jsonObject_data.getString("package_destination"));
                                datafetchfromapif.add(travelBean);
                            }

                            // Uses the international adapter, which has the same card layout and
                            // click behaviour as the domestic one.
                            mAdapterFlight = new RecyclerViewInternationalPackage(datafetchfromapif);
                            recycler_view_flight.setAdapter(mAdapterFlight);
                            mShimmerViewContainerinter.stopShimmerAnimation();
                            mShimmerViewContainerinter.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();
                    }
                });
    }
    public  void getHoteltFromApi(){
        // A different endpoint. Each element only needs an "image" key.
        getHotelResultUrl="https://api.tourdeals.example/getPackageData.php?typeval=hotel";
        AndroidNetworking.post(getHotelResultUrl)
                .setTag("Hotel Slider List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        datafetchfromapih.clear();
                        try {
                            for(int i=0;i<response.length();i++){
                                JSONObject jsonObject_data=response.getJSONObject(i);
                                TravelBean travelBean=new TravelBean();
                                // The hotel image URL is stored through setFlightLogo;
                                // RecyclerViewHotel reads it back with getFlightLogo.
                                travelBean.setFlightLogo(jsonObject_data.getString("image"));
                                datafetchfromapih.add(travelBean);
                            }
                            // Shares datafetchfromapih with the adapter, as the other two
                            // carousels do.
                            mAdapterHotel = new RecyclerViewHotel(datafetchfromapih);
                            recycler_view_hotel.setAdapter(mAdapterHotel);
                            mShimmerViewContainerhotel.stopShimmerAnimation();
                            mShimmerViewContainerhotel.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    //holiday package list adapter
    public class RecyclerViewPackage extends RecyclerView.Adapter<RecyclerViewPackage.MyViewHolder> {
        /**
         * This starting list is replaced by the list passed to the constructor.
         */
        private List<TravelBean> PackageSliderList=new ArrayList<TravelBean>();
        public RecyclerViewPackage(List<TravelBean> PackageSliderList) {
            this.PackageSliderList=PackageSliderList;
        }

        @Override
        public RecyclerViewPackage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list, parent, false);
            // Each card inflates package_list; MyViewHolder caches its child views.
            return new RecyclerViewPackage.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewPackage.MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // The price string is parsed, rounded to two decimals in the US locale, parsed again,
            // then formatted with the device locale. For example, "12500" becomes 12500.0, then
            // "12500.00", then 12500.0, giving "Rs 12,500" in an English locale. "1999.999" rounds
            // to "2000.00" and shows as "Rs 2,000". A non-numeric price throws
            // NumberFormatException during binding.
            String getFormatedPrice="Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(travelBean.getPackagePrice()))));
            holder.package_price.setText(getFormatedPrice);
            // Loads the image scaled to screen width by 350 px, and shows the blank drawable if
            // loading fails.
            Picasso.with(getActivity())
                    .load(PackageSliderList.get(position).getPackageImage())
                    .resize(device_width,350)
                    .error(R.drawable.blank)
                    .into(holder.package_image);
            // The listener is set again on every bind so a recycled view opens the item now at
            // this position. The travelBean captured here is that item.
            holder.packageLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens details keyed by the package destination, not its id, with an empty
                    // second argument.
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""),"Package Detail");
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
        /**
         * Looks up the card's views once per holder, so onBindViewHolder does not search the
         * layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private ImageView package_image;
            private TextView package_text,package_price;
            private LinearLayout packageLinearLayout;
            public MyViewHolder(View itemView) {
                super(itemView);
                package_image=itemView.findViewById(R.id.package_image);
                package_text=itemView.findViewById(R.id.package_text);
                package_price=itemView.findViewById(R.id.package_price);
                packageLinearLayout=itemView.findViewById(R.id.packageLinearLayout);
            }
        }
    }


    //international package list adapter
    public class RecyclerViewInternationalPackage extends RecyclerView.Adapter<RecyclerViewInternationalPackage.MyViewHolder> {
        /**
         * Replaced by the list passed to the constructor, which is datafetchfromapif.
         */
        private List<TravelBean> PackageInterList=new ArrayList<TravelBean>();
        public RecyclerViewInternationalPackage(List<TravelBean> PackageInterList) {
            this.PackageInterList=PackageInterList;
        }

        @Override
        public RecyclerViewInternationalPackage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list, parent, false);
            return new RecyclerViewInternationalPackage.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewInternationalPackage.MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // Same price pipeline and "Rs" prefix as the domestic adapter, even though the data
            // comes from the US query.
            String getFormatedPrice="Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(travelBean.getPackagePrice()))));
            holder.package_price.setText(getFormatedPrice);
            // Same image sizing and error drawable as the domestic cards.
            Picasso.with(getActivity())
                    .load(PackageInterList.get(position).getPackageImage())
                    .resize(device_width,350)
                    .error(R.drawable.blank)
                    .into(holder.package_image);
            holder.packageLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same navigation as the domestic cards: the destination goes to
                    // PackageDetails.
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""),"Package Detail");
                }
            });
        }

        private TravelBean getItem(int position) {
            return PackageInterList.get(position);
        }

        @Override
        public int getItemCount() {
            return PackageInterList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private ImageView package_image;
            private TextView package_text,package_price;
            private LinearLayout  packageLinearLayout;
            public MyViewHolder(View itemView) {
                super(itemView);
                package_image=itemView.findViewById(R.id.package_image);
                package_text=itemView.findViewById(R.id.package_text);
                package_price=itemView.findViewById(R.id.package_price);
                packageLinearLayout=itemView.findViewById(R.id.packageLinearLayout);
            }
        }
    }
    /**
     * Draws one image per item from slider_layout, loading each TravelBean's flight logo URL.
     */
    public class RecyclerViewFlight extends RecyclerView.Adapter<RecyclerViewFlight.MyViewHolder> {
        private List<TravelBean> flightSliderList=new ArrayList<TravelBean>();
        public RecyclerViewFlight(List<TravelBean> flightSliderList) {
            this.flightSliderList=flightSliderList;
        }

        @Override
        public RecyclerViewFlight.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, parent, false);
            return new RecyclerViewFlight.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewFlight.MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            // Loads the flight logo at screen width by 350 px, with the blank drawable as the
            // error image.
            Picasso.with(getActivity())
                    .load(flightSliderList.get(position).getFlightLogo())
                    .resize(device_width,350)
                    .error(R.drawable.blank)
                    .into(holder.staticnew_img_flight);
        }

        private TravelBean getItem(int position) {
            return flightSliderList.get(position);
        }

        @Override
        public int getItemCount() {
            return flightSliderList.size();
        }
        /**
         * Holds only the single image view of slider_layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private ImageView staticnew_img_flight;
            public MyViewHolder(View itemView) {
                super(itemView);
                staticnew_img_flight=itemView.findViewById(R.id.homesliderimgval);
            }
        }
    }



    //hotel slider adapter
    public class RecyclerViewHotel extends RecyclerView.Adapter<RecyclerViewHotel.MyViewHolder> {
        /**
         * Replaced by datafetchfromapih through the constructor.
         */
        private List<TravelBean> hotelSliderList=new ArrayList<TravelBean>();
        public RecyclerViewHotel(List<TravelBean> hotelSliderList) {
            this.hotelSliderList=hotelSliderList;
        }

        @Override
        public RecyclerViewHotel.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, parent, false);
            // Uses the same slider_layout as RecyclerViewFlight.
            return new RecyclerViewHotel.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHotel.MyViewHolder holder, int position) {
            final TravelBean travelBean = getItem(position);
            // Hotel images are requested 450 px tall, taller than the 350 px used by the other
            // carousels.
            Picasso.with(getActivity())
                    .load(hotelSliderList.get(position).getFlightLogo())
                    .resize(device_width,450)
                    .error(R.drawable.blank)
                    .into(holder.staticnew_img_hotel);
        }

        private TravelBean getItem(int position) {
            return hotelSliderList.get(position);
        }

        @Override
        public int getItemCount() {
            return hotelSliderList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder{
            private ImageView staticnew_img_hotel;
            public MyViewHolder(View itemView) {
                super(itemView);
                // Both slider adapters bind the homesliderimgval view of slider_layout.
                staticnew_img_hotel=itemView.findViewById(R.id.homesliderimgval);
            }
        }
    }
}
