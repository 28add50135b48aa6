/*
 * Shows two horizontally scrolling rows of holiday packages, each filled by its own POST request
 * that returns a JSON array. onCreateView starts both requests and then sets up the two
 * RecyclerViews. Each response callback does three things: it turns the array into TravelBean
 * objects in a list the fragment owns, wraps that list in a new adapter, and hides that row's
 * shimmer placeholder. The shimmers animate between onResume and onPause until a response hides
 * them. Tapping a card asks the host activity, through FragmentInteraction, to show a
 * PackageDetails fragment for that card's destination.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link PackageBanner#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PackageBanner extends Fragment {
    /**
     * Bundle keys that newInstance uses to store its two arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    RecyclerView recycler_india_view, recycler_inter_view;
    private RecyclerViewIndiaPackage mAdapterPackage;
    private RecyclerViewInternationalPackage mAdapterPackageInter;
    private ProgressBar progress_india, progress_international;
    /**
     * Backing list for the first row. The India adapter holds this same reference, and each
     * response clears and refills it.
     */
    List<TravelBean> datafetchfromapiindia = new ArrayList<>();
    /**
     * Backing list for the second row. It is shared with the international adapter in the same way
     * as the India list.
     */
    List<TravelBean> datafetchfromapiintern = new ArrayList<>();
    GridLayoutManager gridLayoutIndiaManager;
    GridLayoutManager gridLayoutInterManager;
    private String getPackageIndiaResultUrl;
    private String getPackageInetrnResultUrl;
    private ImageView progress_imgindia;
    private ImageView progress_imginternational;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainerinter;
    /**
     * Screen size in pixels, read in onCreateView. The width is the target width for every card
     * image.
     */
    int device_height, device_width;
    /**
     * Host callback set in onAttach. Every card click goes through it.
     */
    private FragmentInteraction fragmentInteraction;


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException when the fragment attaches.
        fragmentInteraction=(FragmentInteraction) context;

    }


    /**
     * Android recreates fragments through this no-argument constructor, so arguments have to
     * travel in the Bundle built by newInstance.
     */
    public PackageBanner() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PackageBanner.
     */
    public static PackageBanner newInstance(String param1, String param2) {
        PackageBanner fragment = new PackageBanner();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // setArguments keeps the values with the fragment, so onCreate can read them again after
        // the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has no arguments, and both fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.package_banner, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the default display's size before the adapters need
        // device_width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainerinter = rootView.findViewById(R.id.shimmer_view_container_inter);

        // Both requests start before the RecyclerViews below are found and configured. Their
        // callbacks use recycler_india_view and recycler_inter_view, which this method assigns
        // further down.
        getIndiaPackageFromApi();
        getInternationalPackageFromApi();
        // One span with HORIZONTAL orientation gives a single row that scrolls sideways.
        gridLayoutIndiaManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        recycler_india_view = rootView.findViewById(R.id.recyclerView_trvindia);
        // A HORIZONTAL divider draws separators between items laid side by side.
        recycler_india_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        // Tells the RecyclerView that its own size does not depend on adapter contents.
        recycler_india_view.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views before passing them to the shared recycled pool.
        recycler_india_view.setItemViewCacheSize(30);
        recycler_india_view.setDrawingCacheEnabled(true);
        recycler_india_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_india_view.setLayoutManager(gridLayoutIndiaManager);

        gridLayoutInterManager = new GridLayoutManager(getActivity(), 1, RecyclerView.HORIZONTAL, false);
        recycler_inter_view = rootView.findViewById(R.id.recyclerView_trvinternational);
        recycler_inter_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        recycler_inter_view.setHasFixedSize(true);
        recycler_inter_view.setItemViewCacheSize(30);
        recycler_inter_view.setDrawingCacheEnabled(true);
        recycler_inter_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_inter_view.setLayoutManager(gridLayoutInterManager);

        //get network connection
        NetworkDetection networkDetection=new NetworkDetection();
        // The offline check affects only the placeholders. Both requests were already issued
        // above; here the shimmers are hidden and a toast is shown.
        if(!networkDetection.isNetworkAvailable(getActivity())) {

            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mShimmerViewContainer.setVisibility(View.GONE);
            mShimmerViewContainerinter.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shimmers animate only while the fragment is resumed and stop in onPause. Visibility is
        // not touched here, so a container a response already hid stays hidden.
        mShimmerViewContainer.startShimmerAnimation();
        mShimmerViewContainerinter.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainerinter.stopShimmerAnimation();
        super.onPause();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NetworkDetection networkDetection=new NetworkDetection();

    }

    /**
     * Adapter for the first row that binds each TravelBean to a package_list card. It displays the
     * list it was given directly, without copying it.
     */
    public class RecyclerViewIndiaPackage extends RecyclerView.Adapter<RecyclerViewIndiaPackage.MyViewHolder> {

        private List<TravelBean> PackageIndiaList = new ArrayList<>();

        public RecyclerViewIndiaPackage(List<TravelBean> PackageIndiaList) {
            this.PackageIndiaList = PackageIndiaList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * Binds one card: name, price, image and click target. Price example: "12345.678" is
         * rounded by String.format to "12345.68", parsed back to 12345.68 and, with an en-US
         * default locale, grouped as "12,345.68", so the card shows "Rs 12,345.68". "1500" ends as
         * "Rs 1,500" because the number format drops zero decimals. A price string that does not
         * parse as a double makes parseDouble throw NumberFormatException here.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // round to two decimals, then format with the device's grouping
            holder.package_price.setText("Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f",
                    Double.parseDouble(travelBean.getPackagePrice())))));
            // Picasso scales the image to screen width by 400 pixels and shows R.drawable.blank if
            // loading fails.
            Picasso.with(getActivity()).load(PackageIndiaList.get(position).getPackageImage()).resize(device_width,400).error(R.drawable.blank).into(holder.package_image);
            // travelBean is final so the listener captures this card's bean. The listener is
            // replaced on every bind, so a recycled holder opens its current item.
            holder.packageLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card's destination becomes PackageDetails' first argument, which that
                    // fragment shows as its heading and sends as its destination query. The second
                    // argument is empty.
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""), "Package Detail");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row length equals the list size, so an empty response array gives an empty row.
            return PackageIndiaList.size();
        }

        private TravelBean getItem(int position) {
            return PackageIndiaList.get(position);
        }

        /**
         * Looks up the four views of one package_list card once per created holder rather than on
         * every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView package_text;
            private TextView package_price;
            private ImageView package_image;
            private LinearLayout packageLinearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                package_image = itemView.findViewById(R.id.package_image);
                package_text = itemView.findViewById(R.id.package_text);
                package_price = itemView.findViewById(R.id.package_price);
                packageLinearLayout = itemView.findViewById(R.id.packageLinearLayout);
            }
        }
    }

    /**
     * Same behaviour as the first-row adapter, bound to the second row's list.
     */
    public class RecyclerViewInternationalPackage extends RecyclerView.Adapter<RecyclerViewInternationalPackage.MyViewHolder> {

        private List<TravelBean> PackageInterList = new ArrayList<>();

        public RecyclerViewInternationalPackage(List<TravelBean> PackageInterList) {
            this.PackageInterList = PackageInterList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // round to two decimals, then format with the device's grouping
            holder.package_price.setText("Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f",
                    Double.parseDouble(travelBean.getPackagePrice())))));
            Picasso.with(getActivity()).load(PackageInterList.get(position).getPackageImage()).resize(device_width,400).error(R.drawable.blank).into(holder.package_image);
            holder.packageLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentInteraction.resultFragmnet(PackageDetails.newInstance(travelBean.getPackageDestination(),""), "Package Detail");
                }
            });
        }

        @Override
        public int getItemCount() {
            return PackageInterList.size();
        }

        private TravelBean getItem(int position) {
            return PackageInterList.get(position);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView package_text;
            private TextView package_price;
            private ImageView package_image;
            private LinearLayout packageLinearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                package_image = itemView.findViewById(R.id.package_image);
                package_text = itemView.findViewById(R.id.package_text);
                package_price = itemView.findViewById(R.id.package_price);
                packageLinearLayout = itemView.findViewById(R.id.packageLinearLayout);
            }
        }
    }

    /**
     * Requests the first row with a POST whose query carries countrycode=IN and type=list,
     * expecting a JSON array of package objects.
     */
    public void getIndiaPackageFromApi() {
        getPackageIndiaResultUrl = "http://api.tourportal.example/get_package_india_inter.php?countrycode=IN&type=list";

        AndroidNetworking.post(getPackageIndiaResultUrl)
                .setTag("Package India List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    // Runs when the array arrives. Clearing first makes a repeated call replace
                    // the row's data instead of appending to it.
                    @Override
                    public void onResponse(JSONArray response) {
                        datafetchfromapiindia.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                // getString throws JSONException if a key is missing. The catch
                                // then leaves the items parsed so far in the list, sets no
                                // adapter, and keeps the shimmer showing.
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageDestination(jsonObject_data.getString("package_destination"));
                                datafetchfromapiindia.add(travelBean);
                            }
                            // Each response builds a new adapter over the same list, replacing any
                            // adapter set earlier.
                            mAdapterPackage = new RecyclerViewIndiaPackage(datafetchfromapiindia);
                            recycler_india_view.setAdapter(mAdapterPackage);
                            mShimmerViewContainer.stopShimmerAnimation();
                            mShimmerViewContainer.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {

                        // Once the fragment is no longer added, getActivity() returns null and the
                        // toast has no context, so in that case the failure is dropped silently.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "India Error!!", Toast.LENGTH_LONG).show();

                    }
                });

    }

    /**
     * Same flow for the second row with countrycode=US. Its callbacks touch only the international
     * list, adapter and shimmer.
     */
    public void getInternationalPackageFromApi() {
        getPackageInetrnResultUrl = "http://api.tourportal.example/get_package_india_inter.php?countrycode=US&type=list";

        AndroidNetworking.post(getPackageInetrnResultUrl)
                .setTag("Package Inter List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps repeated responses from appending to the second
                        // row.
                        datafetchfromapiintern.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageDestination(jsonObject_data.getString("package_destination"));
                                datafetchfromapiintern.add(travelBean);
                            }
                            // A new adapter over the refilled list replaces the previous one, then
                            // the second shimmer stops and is hidden.
                            mAdapterPackageInter = new RecyclerViewInternationalPackage(datafetchfromapiintern);
                            recycler_inter_view.setAdapter(mAdapterPackageInter);
                            mShimmerViewContainerinter.stopShimmerAnimation();
                            mShimmerViewContainerinter.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {

                        // Skips the toast when the fragment is no longer added, because
                        // getActivity() would be null.
                        if (!isAdded()) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Error!!", Toast.LENGTH_LONG).show();

                    }
                });

    }
}
