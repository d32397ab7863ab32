/*
 * Profile-insert answer: the result carries the server's msg, inherited from
 * RequestProductResponse.Result, and the new user_id.
 */
package com.lorvira.Retrofit.Response;

public class InsertProfileResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends RequestProductResponse.Result {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
