/*
 * Robolectric tests for the product list against the stub server. Setup starts the server, creates
 * the activity and waits until three rows are bound. One test checks the second row's name, price
 * and image, and that tapping the row starts ProductViewActivity for product 2. The other removes
 * the active network after loading and checks that a tap then opens NoInternetScreen with its
 * message.
 */
package com.lorvira.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvira.R;
import com.lorvira.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductList_ActivityTest {
    ProductList_Activity activity;
    RecyclerView list;

    @Before
    public void showList() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(ProductList_Activity.class).setup().get();
        list = activity.findViewById(R.id.productListRecyclerView);
        // Assumes the stub's list has exactly three products; any other count times out after 15
        // seconds.
        StubServer.await(() -> list.getChildCount() == 3);
    }

    @Test
    public void showsEachProductAndATapOpensItsDetail() throws Exception {
        View second = list.getChildAt(1);
        assertEquals("Green Ball", ((TextView) second.findViewById(R.id.productNameTxt)).getText().toString());
        // The price text is the rupee sign, a space and the product's price.
        assertEquals("\u20b9 120", ((TextView) second.findViewById(R.id.productPriceTxt)).getText().toString());
        // The image loads in the background, so the test waits for its drawable.
        StubServer.await(() -> ((ImageView) second.findViewById(R.id.productImageview)).getDrawable() != null);

        second.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("productId"));
    }

    @Test
    public void withoutNetworkATapOpensTheNoInternetScreenWithItsMessage() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is simulated after the list has loaded, so only the check made on the tap sees
        // it.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoInternetScreen.class.getName(), next.getComponent().getClassName());

        NoInternetScreen screen = Robolectric.buildActivity(NoInternetScreen.class, next).setup().get();
        assertEquals(screen.getString(R.string.no_internet), ((TextView) screen.findViewById(R.id.noInternetTxt)).getText().toString());
    }
}
