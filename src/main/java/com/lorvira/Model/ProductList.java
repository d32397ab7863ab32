/*
 * One product as read from the server's JSON: each field is named after its JSON key, the price is
 * kept as a string, and there are getters only.
 */
package com.lorvira.Model;

public class ProductList {
    private String product_id;
    private String product_name;
    private String product_price;
    private String product_img;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_img() {
        return product_img;
    }
}
