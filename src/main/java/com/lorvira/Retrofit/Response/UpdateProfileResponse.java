package com.lorvira.Retrofit.Response;

/**
 * Profile update answer, with only RequestProductResponse's msg-carrying result.
 */
public class UpdateProfileResponse extends RequestProductResponse {
}
