/*
 * Shows the full details of one holiday package: a horizontal image gallery, a header with name,
 * nights and price, fixed terms and cancellation text, and one list that switches between
 * inclusions and itinerary. newInstance puts the package id and title into the arguments, and
 * onCreate reads them back. onCreateView then binds the views and starts three POST requests for
 * details, gallery and inclusions. Each request's listener parses a JSON array into TravelBean
 * objects and hands them to one of the inner adapters. Inclusions and itinerary share one
 * RecyclerView, so tapping a tab refetches that section and swaps the adapter. A shimmer
 * placeholder covers the gallery until its data arrives.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.selmevio.admin.travelosisnew.activity.HolidaySendQuery;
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

public class HolidayPackageFullDetails extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "packageId";
    private static final String ARG_PARAM2 = "packageTitle";
    private String packageId;
    private String packageTitle;
    private FragmentInteraction fragmentInteraction;

    /**
     * Placeholder animation over the gallery. It is started in onResume, stopped in onPause, and
     * hidden once the gallery list is set or when no network is detected.
     */
    private ShimmerFrameLayout mPackageImageShimmerViewContainer;
    private ImageView progress_imgindia;
    private ProgressBar progress_india, progress_inc_int;
    RecyclerView recyclerView_packageGalley, recyclerView_packageInclusion;

    GridLayoutManager gridLayoutManager, gridLayoutManagerInclision;

    /**
     * Screen size in pixels from onCreateView; device_width sets the width of each gallery image
     * in RecyclerViewPackageImage.
     */
    int device_height, device_width;

    private TextView package_text, package_nights, package_price, txt_inclusions, txt_itinerary, txt_overview,
            tearm_val, canclepolicy_val, txt_inclusions_itinerary_val;

    private String getPackageDetailsResultUrl, getPackageInclusionResultUrl, getPackageItineraryResultUrl;

    /**
     * Backing lists for the three adapters. Each response clears its list and refills it in place,
     * and the new adapter is given this same list object.
     */
    List<TravelBean> datafetchfromapiGallery = new ArrayList<TravelBean>();
    List<TravelBean> datafetchfromapiInc = new ArrayList<TravelBean>();
    List<TravelBean> datafetchfromapiInt = new ArrayList<TravelBean>();

    private RecyclerViewPackageImage mAdapterPackage;
    private RecyclerViewPackageInclusion mAdapterPackageInclusion;
    private RecyclerViewPackageItinerary mAdapterPackageItinerary;

    /**
     * The host activity must implement FragmentInteraction; otherwise this cast throws
     * ClassCastException as soon as the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentInteraction = (FragmentInteraction) context;
    }

    /**
     * Values travel through the arguments Bundle rather than constructor fields, so the framework
     * can restore them when it recreates the fragment through the empty constructor.
     */
    public static HolidayPackageFullDetails newInstance(String param1, String param2) {
        HolidayPackageFullDetails fragment = new HolidayPackageFullDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HolidayPackageFullDetails() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, packageId stays null, and the string concatenation in every request
        // URL then appends the text "null".
        if (getArguments() != null) {
            packageId = getArguments().getString(ARG_PARAM1);
            packageTitle = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.holiday_package_full_details,
                container, false);

        // Measured once per view creation, before any gallery item is bound, so device_width is
        // set by the time Picasso resizes images.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        // Progress indicator for the shared inclusion/itinerary list; the inclusion and itinerary
        // listeners hide it after a successful parse.
        progress_inc_int = rootView.findViewById(R.id.progress_inc_int);

        mPackageImageShimmerViewContainer = rootView.findViewById(R.id.package_image_shimmer_view_container);

        // An offline device only gets a toast and a hidden shimmer here; the requests below are
        // still sent.
        NetworkDetection networkDetection = new NetworkDetection();
        if (networkDetection.isNetworkAvailable(getActivity()) == false) {
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mPackageImageShimmerViewContainer.setVisibility(View.GONE);
        }
        package_text = rootView.findViewById(R.id.package_text);
        package_price = rootView.findViewById(R.id.package_price);
        package_nights = rootView.findViewById(R.id.package_nights);
        // The header TextViews must be assigned before this call, because the response listener
        // writes into them.
        getPackageDetailsFromApi();
        tearm_val = rootView.findViewById(R.id.tearm_val);
        canclepolicy_val = rootView.findViewById(R.id.canclepolicy_val);

        // Fixed text that is not fetched from the server, so it is identical for every package.
        tearm_val.setText("√ Per person rates (in Rs.) - applicable on 2 persons staying together sharing the same room.\n" +
                "√ Service Tax extra (as applicable).\n" +
                "√ Transportation as per itinerary only (not available at disposal).\n" +
                "√ The package does not include guide services. These can be availed at an additional cost.\n" +
                "√ Package rates are subject to change without prior notice.\n" +
                "√ Meal plan: EP - Accommodation only, CP - Accommodation with breakfast, MAP - Accommodation with breakfast, lunch or dinner, AP - Accommodation with breakfast, lunch and dinner.\n" +
                "√ The package cannot be combined with any other offer.\n" +
                "√ Refund on cancellation depends upon concerned hotel's cancellation policy.\n" +
                "√ The above package is not valid during national holidays, festivals, long weekends and New Year.\n" +
                "√ Holidaytrips reserves the right to change/modify or terminate the offer any time at.\n" +
                "√ its own discretion and without any prior notice.");

        canclepolicy_val.setText("√ Prior to 45 days or more: 40% of tour cost\n" +
                "√ Between 44 and 31 days of departure: 50% of tour cost\n" +
                "√ Between 30 and 21 days of departure: 60% of tour cost\n" +
                "√ Between 20 and 14 days of departure: 75% of tour cost\n" +
                "√ 14 days prior to date of departure: 100%\n" +
                "√ In case of no show: 100%");

        // This only queues the request; its listener uses recyclerView_packageGalley, which the
        // lines below assign before the response can be delivered to this fragment.
        getPackageGalleryListFromApi();
        // One row with horizontal orientation gives a sideways-scrolling strip of images.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView_packageGalley = rootView.findViewById(R.id.recyclerView_packageGalley);
        recyclerView_packageGalley.addItemDecoration(new DividerItemDecoration(getActivity(), GridLayoutManager.HORIZONTAL));
        recyclerView_packageGalley.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views, so scrolling back through the gallery does not
        // rebind them and reload their images.
        recyclerView_packageGalley.setItemViewCacheSize(30);
        recyclerView_packageGalley.setDrawingCacheEnabled(true);
        recyclerView_packageGalley.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView_packageGalley.setLayoutManager(gridLayoutManager);

        // A one-column vertical grid; this RecyclerView shows either inclusions or itinerary,
        // depending on which adapter was set last.
        gridLayoutManagerInclision = new GridLayoutManager(getActivity(), 1);
        recyclerView_packageInclusion = rootView.findViewById(R.id.recyclerView_inc_int);
        recyclerView_packageInclusion.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView_packageInclusion.addItemDecoration(new DividerItemDecoration(getActivity(), GridLayoutManager.HORIZONTAL));
        recyclerView_packageInclusion.setLayoutManager(gridLayoutManagerInclision);

        txt_inclusions = rootView.findViewById(R.id.txt_inclusions);
        txt_itinerary = rootView.findViewById(R.id.txt_itinerary);

        // Loads inclusions as the default section before either tab is tapped.
        getPackageInclusionListFromApi();
        txt_inclusions.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Each tap sends a new request, even when inclusions are already shown; the
                // adapter is replaced when the response arrives.
                getPackageInclusionListFromApi();

                // Selected tab: white text on a background tinted with the app colour via
                // SRC_ATOP. The other tab gets grey text on a white tint. The itinerary handler
                // mirrors this.
                txt_inclusions.setTextColor(Color.parseColor("#ffffff"));
                txt_inclusions.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);
                txt_itinerary.setTextColor(Color.parseColor("#A9A9A9"));
                txt_itinerary.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

            }
        });
        txt_itinerary.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Itinerary data replaces the inclusion adapter on the same RecyclerView; the list
                // is not cached, so switching back and forth refetches each time.
                getPackageItineraryListFromApi();
                txt_itinerary.setTextColor(Color.parseColor("#ffffff"));
                txt_itinerary.getBackground().setColorFilter(getResources().getColor(R.color.travelosiscolor), PorterDuff.Mode.SRC_ATOP);
                txt_inclusions.setTextColor(Color.parseColor("#A9A9A9"));
                txt_inclusions.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        });

        // Opens the query screen for this package, passing packageId under the extra key
        // "PACKAGE_ID".
        Button txt_sendquery = rootView.findViewById(R.id.txt_sendquery);

        txt_sendquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HolidaySendQuery.class);
                i.putExtra("PACKAGE_ID", packageId);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });

        return rootView;
    }

    /**
     * Paired with onPause so the shimmer animates only while the fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPackageImageShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mPackageImageShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NetworkDetection networkDetection = new NetworkDetection();

    }

    private void finish() {
    }

    public void getPackageDetailsFromApi() {

        // The package id is concatenated into the query string as is, with no encoding.
        getPackageDetailsResultUrl = "http://api.holidaytrips.example/get_package_india_inter.php?type=fulldetails&packageid="
                + packageId;
        AndroidNetworking.post(getPackageDetailsResultUrl).setTag("Package Price , Heading etc")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONObject jsonObject_data;
                        try {
                            // Each element overwrites the same three TextViews, so with several
                            // objects the last one stays on screen; an empty array leaves the
                            // header unchanged.
                            for (int i = 0; i < response.length(); i++) {

                                jsonObject_data = response.getJSONObject(i);

                                TravelBean travelBean = new TravelBean();

                                String package_name_val = jsonObject_data.getString("package_name");
                                String package_nights_val = jsonObject_data.getString("package_nights");
                                String package_price_val = jsonObject_data.getString("package_price");

                                package_text.setText(package_name_val);
                                package_nights.setText(package_nights_val);
                                // The price is rounded to two decimals and then grouped for the
                                // device locale. For example, "1234.567" becomes "1234.57" with
                                // Locale.US, parses to 1234.57, and in an English locale prints as
                                // "Rs 1,234.57".
                                package_price.setText("Rs " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f",
                                        Double.parseDouble(package_price_val)))));

                            }

                        } catch (JSONException e) {
                            // A missing key or a non-object element stops the loop here; values
                            // already written to the header stay shown.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // The listener can fire after the fragment is detached, when getActivity()
                        // would be null; returning early avoids building a Toast without a
                        // context.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();

                    }

                });

    }

    public void getPackageGalleryListFromApi() {

        // Reuses the details URL field; it only holds the last URL built and is read by nothing
        // else.
        getPackageDetailsResultUrl = "http://api.holidaytrips.example/holidays_package_details.php?packagetype=gallerylist&packageid="
                + packageId;
        AndroidNetworking.post(getPackageDetailsResultUrl).setTag("Package Gallery List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps repeated responses from appending duplicate images
                        // to the shared list.
                        datafetchfromapiGallery.clear();

                        JSONObject jsonObject_data;
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                jsonObject_data = response.getJSONObject(i);

                                TravelBean travelBean = new TravelBean();

                                travelBean.setPackageId(jsonObject_data.getString("package_id"));

                                travelBean.setPackageImage(jsonObject_data.getString("image_name"));

                                datafetchfromapiGallery.add(travelBean);

                            }

                            // The adapter is set only after the whole array parses. If a
                            // JSONException occurs midway, no adapter is set and the shimmer keeps
                            // running.
                            mAdapterPackage = new RecyclerViewPackageImage(datafetchfromapiGallery);
                            recyclerView_packageGalley.setAdapter(mAdapterPackage);
                            // The shimmer is stopped and hidden together, so a later onResume
                            // restarts only a view that is already GONE.
                            mPackageImageShimmerViewContainer.stopShimmerAnimation();
                            mPackageImageShimmerViewContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();

                    }

                });

    }


    public void getPackageInclusionListFromApi() {

        // "Inclusion" in the packagetype parameter selects which section the server returns from
        // the same endpoint used for gallery and itinerary.
        getPackageInclusionResultUrl = "http://api.holidaytrips.example/holidays_package_details.php?packagetype=Inclusion&packageid="
                + packageId;
        AndroidNetworking.post(getPackageInclusionResultUrl).setTag("Package Inclusion List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first means both the initial load and every tab tap show the
                        // latest response only, with no duplicated rows.
                        datafetchfromapiInc.clear();

                        JSONObject jsonObject_data;
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                jsonObject_data = response.getJSONObject(i);

                                TravelBean travelBeanInc = new TravelBean();

                                travelBeanInc.setIncTitle(jsonObject_data.getString("title"));
                                travelBeanInc.setIncDescription(jsonObject_data.getString("description"));
                                travelBeanInc.setIncRoomType(jsonObject_data.getString("room_type"));
                                travelBeanInc.setIncMealType(jsonObject_data.getString("meal_type"));

                                datafetchfromapiInc.add(travelBeanInc);
                            }

                            // Replaces whatever adapter the shared RecyclerView held, including an
                            // itinerary adapter from an earlier tap.
                            mAdapterPackageInclusion = new RecyclerViewPackageInclusion(datafetchfromapiInc);
                            recyclerView_packageInclusion.setAdapter(mAdapterPackageInclusion);
                            // Hidden only on success; after a JSONException or a network error the
                            // indicator stays visible.
                            progress_inc_int.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error Inc!!", Toast.LENGTH_LONG).show();

                    }

                });

    }


    public void getPackageItineraryListFromApi() {

        // Same endpoint as inclusions, with packagetype "Itinerary" choosing the section.
        getPackageItineraryResultUrl = "http://api.holidaytrips.example/holidays_package_details.php?packagetype=Itinerary&packageid="
                + packageId;
        AndroidNetworking.post(getPackageItineraryResultUrl).setTag("Package Itinerary List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        datafetchfromapiInt.clear();

                        JSONObject jsonObject_data;
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                jsonObject_data = response.getJSONObject(i);

                                TravelBean travelBeanInt = new TravelBean();

                                // Each itinerary day carries two title/description pairs plus a
                                // day label and a destination name; a missing key throws
                                // JSONException and aborts the whole list.
                                travelBeanInt.setIntTitle(jsonObject_data.getString("title1"));
                                travelBeanInt.setIntDescription(jsonObject_data.getString("description1"));
                                travelBeanInt.setIntTitlescnd(jsonObject_data.getString("title2"));
                                travelBeanInt.setIntDescriptionscnd(jsonObject_data.getString("description2"));
                                travelBeanInt.setIntPackageday(jsonObject_data.getString("packageday"));
                                travelBeanInt.setIntdestinationName(jsonObject_data.getString("destination_name"));
                                datafetchfromapiInt.add(travelBeanInt);
                            }

                            // Set on recyclerView_packageInclusion, the same view the inclusion
                            // adapter uses, which is how the two tabs share one list.
                            mAdapterPackageItinerary = new RecyclerViewPackageItinerary(datafetchfromapiInt);
                            recyclerView_packageInclusion.setAdapter(mAdapterPackageItinerary);
                            progress_inc_int.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();

                    }

                });

    }

    /**
     * An inner, non-static class, because binding uses the fragment's getActivity() and
     * device_width.
     */
    public class RecyclerViewPackageImage extends RecyclerView.Adapter<RecyclerViewPackageImage.MyViewHolder> {

        private List<TravelBean> imagelist = new ArrayList<>();


        /**
         * Keeps the list reference it is given, here the fragment's datafetchfromapiGallery, so
         * later changes to that list change what this adapter reports.
         */
        public RecyclerViewPackageImage(List<TravelBean> imagelist) {
            this.imagelist = imagelist;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView package_image;

            public MyViewHolder(View view) {
                super(view);

                package_image = itemView.findViewById(R.id.package_image);
            }

        }

        @Override
        public RecyclerViewPackageImage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holiday_package_full_detail_list_heading, parent, false);

            return new RecyclerViewPackageImage.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewPackageImage.MyViewHolder holder, int position) {


            final TravelBean data = getItem(position);

            // Each image is loaded from the URL in image_name and resized to the screen width by
            // 400 pixels. If loading fails, the blank drawable is shown instead.
            Picasso.with(getActivity())
                    .load(imagelist.get(position).getPackageImage())
                    .resize(device_width, 400)
                    .error(R.drawable.blank)
                    .into(holder.package_image);

        }

        /**
         * Item count follows the current size of the shared list, so clearing it empties the
         * gallery on the next layout.
         */
        @Override
        public int getItemCount() {
            return imagelist.size();
        }


        private TravelBean getItem(int position) {
            return imagelist.get(position);
        }

    }

    /**
     * Binds one inclusion per row: title, description, room type and meal type.
     */
    public class RecyclerViewPackageInclusion extends RecyclerView.Adapter<RecyclerViewPackageInclusion.MyViewHolder> {

        private List<TravelBean> inclusionlist = new ArrayList<>();


        /**
         * Holds the fragment's datafetchfromapiInc by reference.
         */
        public RecyclerViewPackageInclusion(List<TravelBean> inclusionlist) {
            this.inclusionlist = inclusionlist;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView inctitle, incdescription, incroomtype, incmealtype;

            public MyViewHolder(View view) {
                super(view);

                inctitle = itemView.findViewById(R.id.inctitle);
                incdescription = itemView.findViewById(R.id.incdescription);

                incroomtype = itemView.findViewById(R.id.incroomtype);
                incmealtype = itemView.findViewById(R.id.incmealtype);

            }

        }

        @Override
        public RecyclerViewPackageInclusion.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holiday_package_full_detail_list_inclusion, parent, false);

            return new RecyclerViewPackageInclusion.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewPackageInclusion.MyViewHolder holder, int position) {


            final TravelBean data = getItem(position);

            // Values are shown exactly as the server sent them; an empty string gives an empty
            // TextView.
            holder.inctitle.setText(data.getIncTitle());
            holder.incdescription.setText(data.getIncDescription());
            holder.incroomtype.setText(data.getIncRoomType());
            holder.incmealtype.setText(data.getIncMealType());

        }

        @Override
        public int getItemCount() {
            return inclusionlist.size();
        }


        private TravelBean getItem(int position) {
            return inclusionlist.get(position);
        }

    }

    /**
     * Binds one itinerary day per row: the day label and both title/description pairs.
     */
    public class RecyclerViewPackageItinerary extends RecyclerView.Adapter<RecyclerViewPackageItinerary.MyViewHolder> {

        private List<TravelBean> itinerarylist = new ArrayList<>();


        /**
         * Holds the fragment's datafetchfromapiInt by reference.
         */
        public RecyclerViewPackageItinerary(List<TravelBean> itinerarylist) {
            this.itinerarylist = itinerarylist;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView intday, inttitle, intdescription, inttitle1, intdescription1;

            public MyViewHolder(View view) {
                super(view);

                intday = itemView.findViewById(R.id.intday);
                inttitle = itemView.findViewById(R.id.inttitle);
                intdescription = itemView.findViewById(R.id.intdescription);
                inttitle1 = itemView.findViewById(R.id.inttitle1);
                intdescription1 = itemView.findViewById(R.id.intdescription1);

            }

        }

        @Override
        public RecyclerViewPackageItinerary.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.holiday_package_full_detail_list_itinerary, parent, false);

            return new RecyclerViewPackageItinerary.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewPackageItinerary.MyViewHolder holder, int position) {


            // Only the day and the two title/description pairs are shown; the destination name
            // stored by the listener is not bound to any view.
            final TravelBean data = getItem(position);

            holder.intday.setText(data.getIntPackageday());
            holder.inttitle.setText(data.getIntTitle());
            holder.intdescription.setText(data.getIntDescription());
            holder.inttitle1.setText(data.getIntTitlescnd());
            holder.intdescription1.setText(data.getIntDescriptionscnd());


        }

        @Override
        public int getItemCount() {
            return itinerarylist.size();
        }


        private TravelBean getItem(int position) {
            return itinerarylist.get(position);
        }

    }
}
