/*
 * Shows one product fetched from the server by the id in the launching intent. The user can change
 * a quantity, call the seller, place an order, and add the product to or remove it from a
 * wishlist. onCreate binds the views and wires every click handler, then calls callAPI only when
 * an id was given. callAPI fills the text, rating, phone number, image pager and dots. The
 * quantity buttons read the price back out of the displayed price text, and the call button reads
 * the phoneNumber that the fetch stores.
 */
package com.lorvira.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorvira.Adapter.ProductOtherImagesAdapter;
import com.lorvira.MyApplication;
import com.lorvira.PreferenceSettings;
import com.lorvira.R;
import com.lorvira.Retrofit.ApiClient;
import com.lorvira.Retrofit.ApiInterface;
import com.lorvira.Retrofit.Response.GetProductResponse;
import com.lorvira.Retrofit.Response.RemoveWishlistResponse;
import com.lorvira.Retrofit.Response.RequestProductResponse;
import com.lorvira.Retrofit.Response.SetWishListResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductViewActivity extends AppCompatActivity {
    ImageView ivBack,wishlistImg,removewishlistImg;
    TextView productNameTxt,productDescTxt,productPriceTxt,quantity_txt;
    ViewPager otherImagesViewPager;
    LinearLayout dotsIndicator;
    /**
     * One indicator image per pager page, built in callAPI; dotscount holds the adapter's page
     * count and bounds the loops that build and reset the dots.
     */
    ImageView[] dots;
    int dotscount;
    ImageView minusImg,plusImg;
    TextView qtyText;
    Button callnowBtn,buyBtn;
    private ApiInterface apiInterface;
    RatingBar ratingBar;
    /**
     * Read from the "productId" intent extra; when it is null, onCreate skips the fetch and the
     * screen keeps its layout defaults.
     */
    String productId;
    /**
     * Quantity mirrored in qtyText; it starts at 1, and the minus handler refuses to go below 1.
     */
    int currentQty = 1;
    private PreferenceSettings mPreferenceSettings;
    /**
     * Seller contact number, set only by a successful product fetch; until then the call button
     * shows an error toast instead of dialing.
     */
    String phoneNumber = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_view);
        // Gives the stored user id; every user-specific request treats a null result of
        // getUserId(null) as no user and sends the user to the profile screen.
        mPreferenceSettings = MyApplication.getInstance().getPreferenceSettings();
        // One API proxy, built once here and reused by every server call on this screen.
        apiInterface  = ApiClient.getRestAdapter() .create(ApiInterface.class);
        productId = getIntent().getStringExtra("productId");
        ivBack=findViewById(R.id.ivBack);
        productNameTxt=findViewById(R.id.productNameTxt);
        productDescTxt=findViewById(R.id.productDescTxt);
        productPriceTxt=findViewById(R.id.productPriceTxt);
        otherImagesViewPager=findViewById(R.id.otherImagesViewPager);
        dotsIndicator=findViewById(R.id.dotsIndicator);
        minusImg=findViewById(R.id.minusImg);
        plusImg=findViewById(R.id.plusImg);
        qtyText=findViewById(R.id.qtyText);
        callnowBtn=findViewById(R.id.callnowBtn);
        buyBtn=findViewById(R.id.buyBtn);
        wishlistImg=findViewById(R.id.wishlistImg);
        removewishlistImg = findViewById(R.id.removewishlistImg);
        ratingBar = findViewById(R.id.ratingBar);
        quantity_txt=findViewById(R.id.quantity_txt);
        // Shows the starting quantity before any price is known; the total stays empty until
        // callAPI runs count.
        qtyText.setText(""+currentQty);
        minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentQty!= 1){
                    // Splits the displayed price, set in callAPI as a currency sign, a space and
                    // the number (for example "₹ 250"), so split[1] is the bare number "250".
                    String[] split = productPriceTxt.getText().toString().split("\\s+");

                    // The quantity is lowered before count runs, so going from 3 to 2 at price 250
                    // shows 500.
                    currentQty--;
                    qtyText.setText("" + currentQty);
                    count(qtyText.getText().toString(), split[1]);
                }
                else{
                    Toast.makeText(ProductViewActivity.this, "Minimum Quantity is 1", Toast.LENGTH_SHORT).show();

                }
            }
        });
        plusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] split = productPriceTxt.getText().toString().split("\\s+");

                // There is no upper bound; each tap adds one and recomputes, e.g. quantity 2 to 3
                // at price 250 shows 750.
                currentQty++;
                qtyText.setText(""+currentQty);
                count(qtyText.getText().toString(), split[1]);

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        callnowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(phoneNumber!=null){
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));

                    startActivity(intent);
                }
                else{
                    Toast.makeText(ProductViewActivity.this, "Something went wrong Please try again", Toast.LENGTH_LONG).show();
                }

            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The order request is sent only from the confirm button; the cancel path only
                // turns the same dialog into an error message and sends nothing.
                new SweetAlertDialog(ProductViewActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Won't be able to cancel this order!")

                        .setCancelText("No,cancel pls!")
                        .setConfirmText("Yes,order it!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Clearing both listeners means a later tap on OK runs neither
                                // handler again.
                                sDialog.setTitleText("Cancelled!")
                                        .setContentText("Your order was cancel :)")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)

                                        .setConfirmClickListener(null)

                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);

                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The dialog switches to success at once; the server's own
                                // message, or an error toast, arrives later from the request
                                // callback.
                                sDialog.setTitleText("Ordered!")
                                        .setContentText("Your Order was confirm!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                //call api for buy
                                if(isNetworkConnected()) {
                                    // Both the product id and a stored user id are needed; if
                                    // either is missing, the user is sent to the profile screen to
                                    // enter details.
                                    if(productId != null && mPreferenceSettings.getUserId(null)!= null){
                                        // The quantity is sent as the trimmed qtyText string, e.g.
                                        // "3", not as the currentQty int.
                                        apiInterface.requestProduct(mPreferenceSettings.getUserId(null), productId,
                                                qtyText.getText().toString().trim(), new Callback<RequestProductResponse>() {
                                                    @Override
                                                    public void success(RequestProductResponse requestProductResponse, Response response) {
                                                        Toast.makeText(ProductViewActivity.this, requestProductResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void failure(RetrofitError error) {
                                                        Log.e("ProductBuy",""+error.getMessage());
                                                        Toast.makeText(ProductViewActivity.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                    else {
                                        Toast.makeText(ProductViewActivity.this, "Please submit your detaiis", Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(ProductViewActivity.this, User_Profile_Activity.class));
                                    }
                                }
                                else {
                                    //Check Exist Internet Connection
                                    startActivity(new Intent(ProductViewActivity.this,NoInternetScreen.class));
                                }
                            }
                        })
                        .show();
            }
        });

        wishlistImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isNetworkConnected()) {
                    if(productId != null && mPreferenceSettings.getUserId(null)!= null){
                        // On success the add icon is hidden and the remove icon shown, so one of
                        // the pair is visible; the remove handler and callAPI toggle the same
                        // pair.
                        apiInterface.setWishList(mPreferenceSettings.getUserId(null), productId, new Callback<SetWishListResponse>() {
                            @Override
                            public void success(SetWishListResponse setWishListResponse, Response response) {
                                wishlistImg.setVisibility(View.GONE);
                                removewishlistImg.setVisibility(View.VISIBLE);
                                Toast.makeText(ProductViewActivity.this, setWishListResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();


                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(ProductViewActivity.this, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(ProductViewActivity.this, "Please submit your detaiis", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProductViewActivity.this, User_Profile_Activity.class));
                    }
                }
                else {
                    //Check Exist Internet Connection
                    startActivity(new Intent(ProductViewActivity.this,NoInternetScreen.class));
                }
            }
        });


        removewishlistImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isNetworkConnected()) {
                    // Only the stored user id is checked before this request.
                    if (mPreferenceSettings.getUserId(null) != null) {
                        apiInterface.removewishlist(mPreferenceSettings.getUserId(null), productId, new Callback<RemoveWishlistResponse>() {

                            @Override
                            public void success(RemoveWishlistResponse removeWishlistResponse, Response response) {
                                // The icons are swapped back only when the response carries a
                                // result; a response without one changes nothing and shows no
                                // toast.
                                if (removeWishlistResponse.getResult() != null) {
                                    wishlistImg.setVisibility(View.VISIBLE);
                                    removewishlistImg.setVisibility(View.GONE);
                                    Toast.makeText(ProductViewActivity.this, "" + removeWishlistResponse.getResult().getMsg(), Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(ProductViewActivity.this, "Something went to wrong Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(ProductViewActivity.this, "Please submit your detaiis", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ProductViewActivity.this, User_Profile_Activity.class));
                    }
                } else {
                    //Check Exist Internet Connection
                    startActivity(new Intent(ProductViewActivity.this, NoInternetScreen.class));
                }


            }
        });
        // Without an id there is nothing to fetch, though all the handlers above stay wired.
        if (productId!= null) {
            callAPI();
        }
    }

    /**
     * Fetches the product for productId and the stored user id, and fills the screen from the
     * result, including a wishlist flag that picks which icon shows.
     */
    private void callAPI() {
        if(isNetworkConnected()) {
            apiInterface.getProduct(productId,mPreferenceSettings.getUserId(null),new Callback<GetProductResponse>() {
                @Override
                public void success(GetProductResponse getProductResponse, Response response) {
                    if(getProductResponse!= null){
                        productNameTxt.setText(getProductResponse.getResult().getProduct_name());
                        productDescTxt.setText(getProductResponse.getResult().getDescription());
                        // The price gets a currency sign and one space in front; the quantity
                        // handlers rely on that whitespace to split the number back out.
                        productPriceTxt.setText("\u20b9 "+getProductResponse.getResult().getProduct_price());
                        phoneNumber = getProductResponse.getResult().getContact_number();
                        // The rating arrives as a string and is parsed into a float for the bar,
                        // e.g. "4.5" gives 4.5 stars.
                        ratingBar.setRating(Float.parseFloat(getProductResponse.getResult().getProduct_rate()));

                        // Sets the first total from the raw price, e.g. quantity "1" and price
                        // "250" shows 250.
                        count(qtyText.getText().toString(), getProductResponse.getResult().getProduct_price());
                        // The image list is copied into an array because the adapter's constructor
                        // takes a String[].
                        String strings[] = new String[getProductResponse.getResult().getOther_img().size()];
                        for(int i = 0; i<getProductResponse.getResult().getOther_img().size(); i++){
                            strings[i] = getProductResponse.getResult().getOther_img().get(i);
                            Log.e("getProductResponseimg",getProductResponse.getResult().getOther_img().get(i));
                        }
                        ProductOtherImagesAdapter productOtherImagesAdapter = new ProductOtherImagesAdapter(ProductViewActivity.this, strings);
                        otherImagesViewPager.setAdapter(productOtherImagesAdapter);
                        // The dot count is taken from the adapter, so there is one dot per page.
                        dotscount = productOtherImagesAdapter.getCount();
                        dots = new ImageView[dotscount];
                        // The server's wishlist flag decides the starting icon: flagged products
                        // show the remove icon, others the add icon.
                        if (getProductResponse.getResult().isWishlist_check()){
                            wishlistImg.setVisibility(View.GONE);
                            removewishlistImg.setVisibility(View.VISIBLE);
                        }
                        else {
                            wishlistImg.setVisibility(View.VISIBLE);
                            removewishlistImg.setVisibility(View.GONE);
                        }
                        // Each dot starts inactive with 8 pixels of left and right margin, and is
                        // added in page order so dot i stands for page i.
                        for (int i = 0; i < dotscount; i++) {

                            dots[i] = new ImageView(ProductViewActivity.this);
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            params.setMargins(8, 0, 8, 0);

                            dotsIndicator.addView(dots[i], params);

                        }

                        // The first page is selected, so its dot is highlighted. With no image, the
                        // dot array is empty and this is skipped.
                        if(dots.length>0) {
                            dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                        }

                        otherImagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                // Resets every dot and then marks the selected one, so one dot is
                                // active; e.g. moving to page 2 of 4 lights dots[2].
                                for (int i = 0; i < dotscount; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                                }

                                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });


                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed fetch leaves the layout defaults in place and phoneNumber null, so
                    // the call button keeps showing its error toast.
                    Log.e("getProductResponse",""+error.getMessage());
                    Toast.makeText(ProductViewActivity.this, "Something went wrong Please try again", Toast.LENGTH_LONG).show();
                }
            });
        }
        else {
            //Check Exist Internet Connection
            startActivity(new Intent(ProductViewActivity.this,NoInternetScreen.class));
        }

    }

    /**
     * True when the system reports an active network; this does not test whether that network
     * actually reaches the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Parses both strings as ints and shows their product in quantity_txt, e.g. "3" and "250" give
     * 750; a non-integer price such as "249.99" makes parseInt throw NumberFormatException.
     */
    public void count( String quantity, String price)
    {
        int qty = Integer.parseInt(quantity);

        int product_price = Integer.parseInt(price);


        int amount=qty*product_price;
        quantity_txt.setText(""+amount);


    }
}
