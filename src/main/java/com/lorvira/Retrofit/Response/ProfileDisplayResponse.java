/*
 * Profile lookup answer: its result carries only the stored name and email, the fields the tests
 * read back.
 */
package com.lorvira.Retrofit.Response;

public class ProfileDisplayResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String name;
        private String email;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
