/*
 * Product list answer: result holds the products in the order the server sent them.
 */
package com.lorvira.Retrofit.Response;

import com.lorvira.Model.ProductList;

import java.util.ArrayList;

public class ProductListResponse {
    private ArrayList<ProductList> result;

    public ArrayList<ProductList> getResult() {
        return result;
    }
}
