/*
 * Shows one hotel's detail screen from the URL, name and starting price passed in the launching
 * intent. It sends two POST requests to the same base URL, which differ only in the hotelstep
 * parameter: one fetches gallery images and the other fetches hotel info. Each response is parsed
 * into a list of TravelBean objects. That list is wrapped in one of the inner adapters and set on
 * a horizontal or a vertical RecyclerView, and then the matching shimmer placeholder is stopped
 * and hidden. The shimmers animate between onResume and onPause.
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
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.selmevio.admin.travelosisnew.bean.TravelBean;
import com.selmevio.admin.travelosisnew.utils.NetworkDetection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailPage extends AppCompatActivity {

    private TextView total_amount;

    /**
     * Filled from the display metrics in onCreate; the gallery adapter uses device_width as the
     * target width when resizing each image.
     */
    private int device_width, device_height;

    RecyclerView recyclerView_hotelGalley,recyclerView_hotelInfo;
    GridLayoutManager gridLayoutManager,gridLayoutManagerHotelInfo;
    List<TravelBean> datafetchfromapi = new ArrayList<>();
    /**
     * Gallery rows; cleared and refilled on each gallery response, and the gallery adapter keeps a
     * reference to this same list object.
     */
    List<TravelBean> datafetchfromapihotelimgae = new ArrayList<>();
    /**
     * Hotel info rows; cleared and refilled on each info response and shared by reference with the
     * info adapter.
     */
    List<TravelBean> datafetchfromapihotelinfo = new ArrayList<>();
    private RecyclerViewHotelImage mAdapterHotelImage;
    private RecyclerViewHotelInfo mAdapterHotelInfo;
    private ShimmerFrameLayout mPackageImageShimmerViewContainer;
    private ShimmerFrameLayout mHotelInfoShimmerViewContainer;
    /**
     * Full request URLs, built as the base URL plus "&hotelstep=" and a step name.
     */
    private String userDataUrl,getHotelImgDetailsResultUrl,getHotelDetailsinfoResultUrl;

    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private CoordinatorLayout coordinateLayout;

    String hoteldetailinfourl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_detail_page);

        // The base URL is reused for both requests, and the hotel name and price are shown as they
        // arrive in the extras.
        final String hoteldetailinfourl = getIntent().getStringExtra("HOTEL_DETAIL_INFO_URL");
        final String gethotelname = getIntent().getStringExtra("HOTEL_FULL_NAME");
        final String getStartingPrice = getIntent().getStringExtra("HOTEL_STARTING_PRICE");

        //For Full Screen Height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Reads the screen size in pixels; only the width is used later, as the image resize
        // width.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        device_height = displaymetrics.heightPixels;
        device_width = displaymetrics.widthPixels;

        /****** Toolbar implementation *******/
        toolbar = findViewById(R.id.toolbarhotel);
        toolbar.setTitle(gethotelname);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        /****** Start To Find View by using id ********/
        total_amount = findViewById(R.id.total_amount);
        // The price extra is shown after a fixed prefix; for example, "2500" displays as "Starting
        // From Rs. 2500".
        total_amount.setText("Starting From Rs. " + getStartingPrice);

        // Both requests are asynchronous; their listeners use the RecyclerViews and shimmer
        // containers, which are assigned further down in this method.
        getHotelGalleryListFromApi(hoteldetailinfourl,"hotelimage");
        getHotelInfoFromApi(hoteldetailinfourl,"hotelinfo");

        /***** Check Internet Connection *******/
        NetworkDetection networkDetection = new NetworkDetection();
        // Only warns; the two requests above have already been issued whatever the result.
        if (!networkDetection.isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
        }

        /***** Start Implementation For Gallery List *******/
        gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView_hotelGalley = findViewById(R.id.recyclerView_hotelGalley);
        recyclerView_hotelGalley.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        // Tells the RecyclerView that adapter content changes don't alter its own size, so it can
        // skip relayout of itself.
        recyclerView_hotelGalley.setHasFixedSize(true);
        // Keeps up to 30 off-screen item views bound, so scrolling back doesn't rebind or reload
        // them.
        recyclerView_hotelGalley.setItemViewCacheSize(30);
        recyclerView_hotelGalley.setDrawingCacheEnabled(true);
        recyclerView_hotelGalley.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView_hotelGalley.setLayoutManager(gridLayoutManager);
        /***** Start Implementation For Hotel Info List *******/
        gridLayoutManagerHotelInfo = new GridLayoutManager(this, 1);
        recyclerView_hotelInfo = findViewById(R.id.recyclerView_hotelInfo);
        recyclerView_hotelInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView_hotelInfo.setHasFixedSize(true);
        recyclerView_hotelInfo.setItemViewCacheSize(30);
        recyclerView_hotelInfo.setDrawingCacheEnabled(true);
        recyclerView_hotelInfo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView_hotelInfo.setLayoutManager(gridLayoutManagerHotelInfo);


        /****** Initialize ShimmerFrameLayout ******/
        mPackageImageShimmerViewContainer = (ShimmerFrameLayout)
                findViewById(R.id.package_image_shimmer_view_container);
        mHotelInfoShimmerViewContainer = (ShimmerFrameLayout)
                findViewById(R.id.hotelinfo_shimmer_view_container);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The RESULT_CANCELED result with an empty intent is set only when the caller supplied a
        // "type" extra.
        if (getIntent().hasExtra("type")) {
            Intent resultIntent = new Intent();
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }

    }

    //ShimmerFrameLayout start in onResume()
    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every resume, so a placeholder that is still visible animates again after
        // the activity returns to the front.
        mPackageImageShimmerViewContainer.startShimmerAnimation();
        mHotelInfoShimmerViewContainer.startShimmerAnimation();

    }

    ////ShimmerFrameLayout stop when activity in pause mode
    @Override
    public void onPause() {
        // Stopped before super.onPause so the animation doesn't run while the activity is not in
        // the foreground.
        mPackageImageShimmerViewContainer.stopShimmerAnimation();
        mHotelInfoShimmerViewContainer.stopShimmerAnimation();
        super.onPause();
    }





    /**
     * Appends the step with "&", so the base URL must already carry a query string; for example,
     * "...?id=7" with "hotelimage" becomes "...?id=7&hotelstep=hotelimage".
     */
    public void getHotelGalleryListFromApi( String hoyelbookinginfourl,
                                            String hotelstep)
    {

        getHotelImgDetailsResultUrl = hoyelbookinginfourl + "&hotelstep=" + hotelstep;

        AndroidNetworking.post(getHotelImgDetailsResultUrl)
                .setTag("Hotel Gallery List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Cleared first so that a repeated call replaces the images instead of
                        // appending duplicates.
                        datafetchfromapihotelimgae.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();

                                // getString throws JSONException when "imagegallery" is missing.
                                // The catch below then skips the adapter and the shimmer hide, so
                                // the placeholder keeps showing.
                                String getHotelImage = jsonObject_data.getString("imagegallery");

                                travelBean.setPackageImage(getHotelImage);
                                datafetchfromapihotelimgae.add(travelBean);


                            }
                            // A new adapter is created on every response, pointing at the same
                            // list that was just refilled.
                            mAdapterHotelImage = new RecyclerViewHotelImage(datafetchfromapihotelimgae);
                            recyclerView_hotelGalley.setAdapter(mAdapterHotelImage);
                            // The placeholder is hidden only after the adapter is attached, so the
                            // gallery appears in its place.
                            mPackageImageShimmerViewContainer.stopShimmerAnimation();
                            mPackageImageShimmerViewContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {


                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // On a request failure the placeholder is still hidden, and the gallery is
                        // left with no adapter.
                        mPackageImageShimmerViewContainer.stopShimmerAnimation();
                        mPackageImageShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(HotelDetailPage.this, "Error!!", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Same flow as the gallery fetch with step "hotelinfo"; it uses the same request tag, so
     * anything acting on that tag affects both requests.
     */
    public void getHotelInfoFromApi( String hoyelbookinginfourl,
                                            String hotelstep)
    {

        getHotelDetailsinfoResultUrl = hoyelbookinginfourl + "&hotelstep=" + hotelstep;

        AndroidNetworking.post(getHotelDetailsinfoResultUrl)
                .setTag("Hotel Gallery List")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Cleared so that each response replaces the earlier info rows.
                        datafetchfromapihotelinfo.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject_data = response.getJSONObject(i);
                                TravelBean travelBean = new TravelBean();


                                /***** Hotel Details Data****/

                                String getHotelName = jsonObject_data.getString("HotelName");
                                // All eight keys are required; one missing key throws
                                // JSONException, which leaves the info placeholder running with no
                                // adapter set.
                                String getHotelStar = jsonObject_data.getString("StarRating");
                                String getHotelPolicy = jsonObject_data.getString("HotelPolicy");
                                String getHotelAddress = jsonObject_data.getString("Address");
                                String getHotelEmail = jsonObject_data.getString("Email");
                                String getHotelRoomData = jsonObject_data.getString("RoomData");
                                String getHotelServices = jsonObject_data.getString("Services");
                                String getHotelDescription = jsonObject_data.getString("Description");

                                // Email, RoomData and Services are stored on the bean, but the
                                // info adapter binds only name, address, description, policy and
                                // star rating.
                                travelBean.setHotelName(getHotelName);
                                travelBean.setHotelStar(getHotelStar);
                                travelBean.setHotelPolicy(getHotelPolicy);
                                travelBean.setHotelAddress(getHotelAddress);
                                travelBean.setHotelEmail(getHotelEmail);
                                travelBean.setHotelRoomData(getHotelRoomData);
                                travelBean.setHotelServices(getHotelServices);
                                travelBean.setHotelDescription(getHotelDescription);

                                datafetchfromapihotelinfo.add(travelBean);


                            }
                            // Attached only after every element has parsed, so a partial list is
                            // never shown.
                            mAdapterHotelInfo = new RecyclerViewHotelInfo(datafetchfromapihotelinfo);
                            recyclerView_hotelInfo.setAdapter(mAdapterHotelInfo);
                            mHotelInfoShimmerViewContainer.stopShimmerAnimation();
                            mHotelInfoShimmerViewContainer.setVisibility(View.GONE);

                        } catch (JSONException e) {


                            e.printStackTrace();

                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failure hides the placeholder and shows a generic toast; the info list
                        // stays empty.
                        mHotelInfoShimmerViewContainer.stopShimmerAnimation();
                        mHotelInfoShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(HotelDetailPage.this, "Error!!", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /*** RecyclerView implementation for displaying Hotel Info ****/

    public class RecyclerViewHotelInfo extends RecyclerView.Adapter<RecyclerViewHotelInfo.MyViewHolder> {

        /**
         * Replaced by the list passed to the constructor; the empty initial value is never used by
         * the shown code.
         */
        private List<TravelBean> hotelinfo = new ArrayList<>();

        public class MyViewHolder extends RecyclerView.ViewHolder{


            private TextView txt_hotelname, hotel_address,hotel_overview,HotelPolicy;
            private RatingBar hotel_star;

            public MyViewHolder(View itemView) {
                super(itemView);

                txt_hotelname = itemView.findViewById(R.id.txt_hotelname);
                hotel_star = itemView.findViewById(R.id.hotel_star);
                hotel_address = itemView.findViewById(R.id.hotel_address);
                hotel_overview = itemView.findViewById(R.id.hotel_overview);
                HotelPolicy = itemView.findViewById(R.id.HotelPolicy);

            }
        }

        public RecyclerViewHotelInfo(List<TravelBean> hotelinfo) {
            // Stores the caller's list reference, so later clear and add calls on that list change
            // what this adapter reports.
            this.hotelinfo = hotelinfo;
        }

        @Override
        public RecyclerViewHotelInfo.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated with attachToRoot false because RecyclerView attaches the view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_info, parent, false);
            return new RecyclerViewHotelInfo.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            TravelBean travelBean = getItem(position);
            holder.txt_hotelname.setText(travelBean.getHotelName());
            holder.hotel_address.setText(travelBean.getHotelAddress());
            // Description and policy are rendered through Html.fromHtml, so markup in the server
            // strings appears as formatted text.
            holder.hotel_overview.setText(Html.fromHtml(travelBean.getHoteDescription()));
            holder.HotelPolicy.setText(Html.fromHtml(travelBean.getHotelPolicy()));
            // The star string must parse as a float; for example, "4" gives a rating of 4.0, while
            // a non-numeric value throws NumberFormatException here.
            holder.hotel_star.setRating(Float.parseFloat(travelBean.getHotelStar()));
        }

        @Override
        public int getItemCount() {

            // Reads the shared list, so the count follows whatever the fetch last put into it.
            return hotelinfo.size();
        }

        private TravelBean getItem(int position) {
            return hotelinfo.get(position);
        }
    }


    /*** RecyclerView implementation for displaying Hotel Gallery ****/

    public class RecyclerViewHotelImage extends RecyclerView.Adapter<RecyclerViewHotelImage.MyViewHolder> {

        /**
         * Replaced by the constructor argument, in the same way as the info adapter's list.
         */
        private List<TravelBean> imagelist = new ArrayList<>();

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private ImageView package_image;

            public MyViewHolder(View itemView) {
                super(itemView);

                package_image = itemView.findViewById(R.id.package_image);

            }
        }

        public RecyclerViewHotelImage(List<TravelBean> imagelist) {
            // Keeps a reference to the activity's gallery list.
            this.imagelist = imagelist;
        }

        @Override
        public RecyclerViewHotelImage.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_package_full_detail_list_heading, parent, false);
            return new RecyclerViewHotelImage.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            TravelBean travelBean = getItem(position);

            // Loads the image URL resized to the device width by 600 pixels, and shows the blank
            // drawable if the load fails.
            Picasso
                    .with(getApplicationContext())
                    .load(imagelist.get(position).getPackageImage())
                    .resize(device_width, 600)
                    .error(R.drawable.blank)
                    .into(holder.package_image);
        }

        @Override
        public int getItemCount() {

            return imagelist.size();
        }

        private TravelBean getItem(int position) {
            return imagelist.get(position);
        }
    }



}
