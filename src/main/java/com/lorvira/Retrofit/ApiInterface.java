/*
 * Declares the backend calls as asynchronous Retrofit 1 methods. Each returns void and delivers
 * its parsed response to the Callback given as its last parameter. Every method is a POST with a
 * JSON Content-Type header, yet its arguments go into the URL query string under the names in the
 * @Query annotations rather than into a body. Each path begins with "/" and is resolved against
 * the endpoint set on the RestAdapter.
 */
package com.lorvira.Retrofit;

import com.lorvira.Retrofit.Response.GetProductResponse;
import com.lorvira.Retrofit.Response.GetWishListResponse;
import com.lorvira.Retrofit.Response.InsertProfileResponse;
import com.lorvira.Retrofit.Response.ProductListResponse;
import com.lorvira.Retrofit.Response.ProfileDisplayResponse;
import com.lorvira.Retrofit.Response.RemoveWishlistResponse;
import com.lorvira.Retrofit.Response.RequestProductResponse;
import com.lorvira.Retrofit.Response.SendFeedbackResponse;
import com.lorvira.Retrofit.Response.SetWishListResponse;
import com.lorvira.Retrofit.Response.UpdateProfileResponse;

import retrofit.Callback;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiInterface {
    @Headers("Content-Type:application/json")
    @POST("/product_list.php")
    void getProductList(Callback<ProductListResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/product_particular_list.php")
    void getProduct(@Query("product_id")String product_id,@Query("user_id")String user_id,Callback<GetProductResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/request_product.php")
    void requestProduct(@Query("user_id")String user_id,@Query("product_id")String product_id,@Query("product_qty")String product_qty,Callback<RequestProductResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/wishlist_set.php")
    void setWishList(@Query("user_id")String user_id,@Query("product_id")String product_id,Callback<SetWishListResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/wishlist_get.php")
    void getWishList(@Query("user_id")String user_id,Callback<GetWishListResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/removewishlist.php")
    void removewishlist(@Query("user_id")String user_id,@Query("product_id")String product_id,Callback<RemoveWishlistResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/profile_insert.php")
    void insertProfile(@Query("name")String name,@Query("cmp_name")String cmp_name,@Query("address")String address,@Query("mobile")String mobile,@Query("email")String email,Callback<InsertProfileResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/profile_display.php")
    void getProfile(@Query("user_id")String user_id,Callback<ProfileDisplayResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/profile_update.php")
    void updateProfile(@Query("id")String id,@Query("name")String name,@Query("cmp_name")String cmp_name,@Query("address")String address,@Query("mobile")String mobile,@Query("email")String email,Callback<UpdateProfileResponse> response);
    @Headers("Content-Type:application/json")
    @POST("/feedback.php")
    void sendFeedback(@Query("user_id")String user_id,@Query("description")String description,Callback<SendFeedbackResponse> response);

}
