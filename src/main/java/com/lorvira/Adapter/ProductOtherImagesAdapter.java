/*
 * Supplies ViewPager pages, one for each image URL in the array, and loads each image into its
 * page with Glide. instantiateItem inflates product_view_images_item, adds the page to the
 * container and returns the page view itself as its key. That is why isViewFromObject compares by
 * identity and destroyItem can cast the key back to a View to remove it.
 */
package com.lorvira.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvira.R;

public class ProductOtherImagesAdapter extends PagerAdapter {

    Activity activity;
    String[] images;
    LayoutInflater layoutInflater;

    public ProductOtherImagesAdapter(Activity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched again for every page and kept in the field.
        layoutInflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.product_view_images_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.productImageview);
        Glide.with(activity).load(images[position]).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
