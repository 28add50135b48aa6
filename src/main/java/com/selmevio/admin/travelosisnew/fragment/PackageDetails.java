/*
 * Lists the packages for one destination in a vertical list, where the destination is the first
 * argument passed to newInstance. onCreate reads the destination into mParam1; onCreateView shows
 * it as a heading and sends it, URL-encoded, as the destination of a details POST request. The
 * response is parsed into TravelBean objects that include nights and inclusions, wrapped in an
 * adapter, and the shimmer placeholder is then hidden. Tapping an item asks the host to show
 * HolidayPackageFullDetails for that package's id.
 */
package com.selmevio.admin.travelosisnew.fragment;

import android.content.Context;
import android.net.Uri;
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
 * Use the {@link PackageDetails#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PackageDetails extends Fragment {
    /**
     * Bundle keys that newInstance uses to store its arguments and onCreate uses to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 holds the destination. onCreate must set it before onCreateView uses it for the
     * heading and the request.
     */
    private String mParam1;
    private String mParam2;

    RecyclerView recycler_india_view;
    private RecyclerViewIndiaPackage mAdapterPackage;
    private ProgressBar progress_india;
    /**
     * Backing list shared by reference with the adapter. Each response clears and refills it.
     */
    List<TravelBean> datafetchfromapiindia = new ArrayList<>();
    GridLayoutManager gridLayoutIndiaManager;
    private String getPackageIndiaResultUrl;
    private ImageView progress_imgindia;
    private TextView package_destination_heading;
    private ShimmerFrameLayout mPackageDetailShimmerViewContainer;
    int device_height, device_width;
    private FragmentInteraction fragmentInteraction;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The host activity must implement FragmentInteraction, or this cast throws
        // ClassCastException.
        fragmentInteraction=(FragmentInteraction) context;

    }


    public PackageDetails() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PackageDetails.
     */
    public static PackageDetails newInstance(String param1, String param2) {
        PackageDetails fragment = new PackageDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and the heading then reads "Package Destination -
        // null".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.package_details, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        mPackageDetailShimmerViewContainer = rootView.findViewById(R.id.package_d_shimmer_view_container);
        package_destination_heading = rootView.findViewById(R.id.package_destination_heading);
        package_destination_heading.setText("Package Destination - "+mParam1);
        // The request starts before recycler_india_view is assigned below, and its callback uses
        // that view.
        getIndiaPackageFromApi();
        // One span with the default vertical orientation gives a single scrolling column.
        gridLayoutIndiaManager = new GridLayoutManager(getActivity(), 1);
        recycler_india_view = rootView.findViewById(R.id.recyclerView_trvindia);
        // A VERTICAL divider draws lines between stacked items.
        recycler_india_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recycler_india_view.setHasFixedSize(true);
        recycler_india_view.setItemViewCacheSize(30);
        recycler_india_view.setDrawingCacheEnabled(true);
        recycler_india_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_india_view.setLayoutManager(gridLayoutIndiaManager);
        //get network connection
        NetworkDetection networkDetection=new NetworkDetection();
        // Going offline only hides the placeholder and shows a toast; the request was already
        // issued above.
        if(!networkDetection.isNetworkAvailable(getActivity())) {

            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
            mPackageDetailShimmerViewContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animates only while the fragment is resumed. A container the response
        // already hid stays hidden.
        mPackageDetailShimmerViewContainer.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        mPackageDetailShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NetworkDetection networkDetection=new NetworkDetection();

    }


    /**
     * Adapter that binds each detail bean to a package_detail_list item, adding nights and
     * inclusions to the name, price and image.
     */
    public class RecyclerViewIndiaPackage extends RecyclerView.Adapter<RecyclerViewIndiaPackage.MyViewHolder> {

        private List<TravelBean> PackageIndiaList = new ArrayList<>();

        public RecyclerViewIndiaPackage(List<TravelBean> PackageSliderList) {
            this.PackageIndiaList = PackageSliderList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_detail_list, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * The price is formatted the same way as in PackageBanner's cards. With an en-US default
         * locale, "999.5" becomes "999.50", is parsed back to 999.5, and shows as "Rs 999.5". A
         * non-numeric price throws NumberFormatException.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final TravelBean travelBean = getItem(position);
            holder.package_text.setText(travelBean.getPackageText());
            // round to two decimals, then format with the device's grouping
            holder.package_price.setText("Rs "+ NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(String.format(Locale.US, "%.2f",
                    Double.parseDouble(travelBean.getPackagePrice())))));
            // Scales the image to screen width by 400 pixels and falls back to R.drawable.blank if
            // loading fails.
            Picasso.with(getActivity()).load(PackageIndiaList.get(position).getPackageImage()).resize(device_width,400).error(R.drawable.blank).into(holder.package_image);
            holder.package_nights.setText(travelBean.getPackageNights());
            holder.textView_include.setText(travelBean.getPackageIncludes());
            holder.packageDetailLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This screen passes the package id, not the destination, as the next
                    // fragment's first argument, and leaves the second argument empty.
                    fragmentInteraction.resultFragmnet(HolidayPackageFullDetails.newInstance(travelBean.getPackageId(),""), "Package Detail");
                }
            });
        }
        private void finish(){

        }

        @Override
        public int getItemCount() {
            return PackageIndiaList.size();
        }

        private TravelBean getItem(int position) {
            return PackageIndiaList.get(position);
        }

        /**
         * Looks up the six views of one detail item once per created holder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView package_text;
            private TextView package_price;
            private TextView package_nights;
            private TextView textView_include;
            private ImageView package_image;
            private LinearLayout packageDetailLinearLayout;

            public MyViewHolder(View itemView) {
                super(itemView);

                package_image = itemView.findViewById(R.id.package_image);
                package_text = itemView.findViewById(R.id.package_text);
                package_price = itemView.findViewById(R.id.package_price);
                package_nights = itemView.findViewById(R.id.package_nights);
                textView_include = itemView.findViewById(R.id.textView_include);
                packageDetailLinearLayout = itemView.findViewById(R.id.packageDetailLinearLayout);
            }
        }
    }

    /**
     * Uri.encode escapes the destination for the query string, so for example "Goa Beach" is sent
     * as "Goa%20Beach".
     */
    public void getIndiaPackageFromApi() {
        getPackageIndiaResultUrl = "http://api.tourportal.example/get_package_india_inter.php?type=details&destination="+Uri.encode(mParam1);

        AndroidNetworking.post(getPackageIndiaResultUrl)
                .setTag("Package India List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first makes a repeated response replace the list instead of
                        // growing it.
                        datafetchfromapiindia.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();
                                // This request reads package_nights and package_includes rather
                                // than package_destination. Any missing key throws, and the catch
                                // then sets no adapter and leaves the shimmer visible.
                                travelBean.setPackageId(jsonObject_data.getString("id"));
                                travelBean.setPackagePrice(jsonObject_data.getString("package_price"));
                                travelBean.setPackageText(jsonObject_data.getString("package_name"));
                                travelBean.setPackageImage(jsonObject_data.getString("image_path"));
                                travelBean.setPackageNights(jsonObject_data.getString("package_nights"));
                                travelBean.setPackageIncludes(jsonObject_data.getString("package_includes"));
                                datafetchfromapiindia.add(travelBean);
                            }
                            // A new adapter over the refilled list replaces any earlier one, and
                            // then the placeholder stops and is hidden.
                            mAdapterPackage = new RecyclerViewIndiaPackage(datafetchfromapiindia);
                            recycler_india_view.setAdapter(mAdapterPackage);
                            mPackageDetailShimmerViewContainer.stopShimmerAnimation();
                            mPackageDetailShimmerViewContainer.setVisibility(View.GONE);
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
