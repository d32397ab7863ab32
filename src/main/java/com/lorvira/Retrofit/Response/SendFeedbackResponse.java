/*
 * Feedback answer, with only RequestProductResponse's msg-carrying result.
 */
package com.lorvira.Retrofit.Response;

public class SendFeedbackResponse extends RequestProductResponse {
}
