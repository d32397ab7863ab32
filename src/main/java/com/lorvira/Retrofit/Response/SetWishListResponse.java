/*
 * Wishlist add answer, with only RequestProductResponse's msg-carrying result.
 */
package com.lorvira.Retrofit.Response;

public class SetWishListResponse extends RequestProductResponse {
}
