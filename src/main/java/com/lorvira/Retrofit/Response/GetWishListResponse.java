package com.lorvira.Retrofit.Response;

/**
 * The user's wishlist, in the same shape as the product list.
 */
public class GetWishListResponse extends ProductListResponse {
}
