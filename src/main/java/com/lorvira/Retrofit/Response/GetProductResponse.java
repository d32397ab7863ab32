/*
 * Answer for one product's detail. Its result adds a description, contact number, rate, a list of
 * other images as strings and a wishlist flag to the list fields of ProductList.
 */
package com.lorvira.Retrofit.Response;

import com.lorvira.Model.ProductList;

import java.util.List;

public class GetProductResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends ProductList {
        private String description;
        private String contact_number;
        private String product_rate;
        private List<String> other_img;
        /**
         * Stays false when the answer leaves it out, since Java starts a boolean field as false.
         */
        private boolean wishlist_check;

        public String getDescription() {
            return description;
        }

        public String getContact_number() {
            return contact_number;
        }

        public String getProduct_rate() {
            return product_rate;
        }

        public List<String> getOther_img() {
            return other_img;
        }

        public boolean isWishlist_check() {
            return wishlist_check;
        }
    }
}
