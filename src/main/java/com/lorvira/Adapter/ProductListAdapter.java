/*
 * Shows a list of products as RecyclerView rows, each with an image, a name and a rupee-prefixed
 * price, and opens a detail screen when a row is tapped. onCreateViewHolder inflates
 * product_list_item, and MyViewHolder looks up its three views once so rebinding does not search
 * again. onBindViewHolder fills those views from the item at the given position and attaches a
 * click listener that checks connectivity before choosing which screen to start. The list and the
 * context come in through the constructor and are used for binding, image loading, counting rows
 * and launching activities.
 */
package com.lorvira.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvira.Activity.NoInternetScreen;
import com.lorvira.Activity.ProductViewActivity;
import com.lorvira.Model.ProductList;
import com.lorvira.R;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    Context context;


    private ArrayList<ProductList> productListList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameTxt,productPriceTxt;
        ImageView productImageview;
        public MyViewHolder(View view) {
            super(view);
            productNameTxt = view.findViewById(R.id.productNameTxt);
            productPriceTxt = view.findViewById(R.id.productPriceTxt);
            productImageview = view.findViewById(R.id.productImageview);


        }
    }


    public ProductListAdapter(ArrayList<ProductList> productListList,Context context) {
        this.productListList = productListList;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.product_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the anonymous click listener can capture the item bound at this
        // position.
        final ProductList productList = productListList.get(position);
        Glide.with(context).load(productList.getProduct_img()).into(holder.productImageview);
        holder.productNameTxt.setText(productList.getProduct_name());
        // For example, a product_price of "250" is shown as "₹ 250", with a space after the rupee
        // sign.
        holder.productPriceTxt.setText("\u20B9 "+productList.getProduct_price());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    Intent intent = new Intent(context, ProductViewActivity.class);
                    intent.putExtra("productId", productList.getProduct_id());
                    // NEW_TASK lets startActivity succeed when the context passed in is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, NoInternetScreen.class));
                }
            }
        });

    }
    /**
     * Counts the device as online whenever any active network exists, without asking whether that
     * network is actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }
    @Override
    public int getItemCount() {
        return productListList.size();
    }




}
