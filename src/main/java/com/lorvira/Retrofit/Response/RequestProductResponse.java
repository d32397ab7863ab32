package com.lorvira.Retrofit.Response;

/**
 * An action's answer: a result that carries the server's message. The other action answers
 * (wishlist set and remove, profile update, feedback) share this shape.
 */
public class RequestProductResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
