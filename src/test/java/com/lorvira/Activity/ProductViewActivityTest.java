/*
 * Robolectric tests for the product detail screen against the stub server. The static helpers open
 * the screen with a productId extra, wait until the name is bound, read texts, click views, wait
 * for toasts and check the next started screen or the image dots. The tests cover the shown fields
 * and dots, quantity buttons with a floor of one, the dial intent, the buy dialog, wishlist add
 * and remove, the profile redirect without a saved user id and the error for an unknown product.
 * Tests needing a saved id first run User_Profile_ActivityTest.submitProfile.
 */
package com.lorvira.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorvira.R;
import com.lorvira.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductViewActivityTest {
    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Returns without waiting; the product is fetched in the background.
     */
    static ProductViewActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductViewActivity.class).putExtra("productId", productId);
        return Robolectric.buildActivity(ProductViewActivity.class, intent).setup().get();
    }

    static ProductViewActivity loaded(String productId) throws Exception {
        ProductViewActivity activity = open(productId);
        // A non-empty name is taken as the sign that the product answer has been bound.
        StubServer.await(() -> text(activity, R.id.productNameTxt).length() > 0);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) throws Exception {
        // Equality is called on the expected text, so a null latest toast just keeps the wait
        // going.
        StubServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void assertOpened(Activity activity, Class<?> screen) {
        // Each call pops one recorded start, so successive calls check successive launches.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertDots(Activity activity, int count, int active) {
        LinearLayout dots = activity.findViewById(R.id.dotsIndicator);
        assertEquals(count, dots.getChildCount());
        for (int i = 0; i < count; i++) {
            int expected = i == active ? R.drawable.active_dot : R.drawable.nonactive_dot;
            // The dot at index active must be drawn from active_dot and every other dot from
            // nonactive_dot; getCreatedFromResId names the resource each drawable came from.
            assertEquals(expected, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void detailShowsTheProductWithOneActiveDotForTheSelectedImage() throws Exception {
        ProductViewActivity activity = loaded("1");
        assertEquals("Blue Box", text(activity, R.id.productNameTxt));
        assertEquals("A sturdy blue storage box.", text(activity, R.id.productDescTxt));
        assertEquals("\u20b9 250", text(activity, R.id.productPriceTxt));
        // quantity_txt shows the total for the current quantity, so at quantity 1 it equals the
        // price 250.
        assertEquals("250", text(activity, R.id.quantity_txt));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        // Product 1 is not in the wishlist, so the add heart shows and the remove heart is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wishlistImg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.removewishlistImg).getVisibility());
        ViewPager pager = activity.findViewById(R.id.otherImagesViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertDots(activity, 3, 0);
        // Three images give three dots; moving the pager to page 2 moves the active dot to index
        // 2.
        pager.setCurrentItem(2);
        assertDots(activity, 3, 2);

        // Product 3 has a single image, so there is one dot and it is active.
        assertDots(loaded("3"), 1, 0);
    }

    @Test
    public void plusAndMinusChangeTheQuantityAndTotalDownToOne() throws Exception {
        ProductViewActivity activity = loaded("1");
        click(activity, R.id.plusImg);
        click(activity, R.id.plusImg);
        assertEquals("3", text(activity, R.id.qtyText));
        // Two plus taps from 1 give 3, and the total is 3 × 250 = 750.
        assertEquals("750", text(activity, R.id.quantity_txt));
        click(activity, R.id.minusImg);
        assertEquals("2", text(activity, R.id.qtyText));
        assertEquals("500", text(activity, R.id.quantity_txt));
        click(activity, R.id.minusImg);
        click(activity, R.id.minusImg);
        assertEquals("1", text(activity, R.id.qtyText));
        assertEquals("250", text(activity, R.id.quantity_txt));
        // From 2, the first minus gives 1 and the second keeps 1 and toasts the floor; the total
        // returns to 250.
        assertEquals("Minimum Quantity is 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callNowDialsTheContactNumberOnlyOnceTheProductHasLoaded() throws Exception {
        // Built without a productId extra, so no product has been loaded before the tap.
        ProductViewActivity notLoaded = Robolectric.buildActivity(ProductViewActivity.class).setup().get();
        click(notLoaded, R.id.callnowBtn);
        assertEquals("Something went wrong Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notLoaded).getNextStartedActivity());

        ProductViewActivity activity = loaded("2");
        click(activity, R.id.callnowBtn);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries tel: plus the contact number; ACTION_DIAL opens the dialer
        // without placing the call.
        assertEquals("tel:+919800000002", dial.getDataString());
    }

    @Test
    public void buyOrdersTheShownQuantityOnYesAndNoShowsCancelled() throws Exception {
        User_Profile_ActivityTest.submitProfile("Meena");
        ProductViewActivity activity = loaded("1");
        click(activity, R.id.buyBtn);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Cancel is checked only through the dialog's new title.
        assertEquals("Cancelled!", dialog.getTitleText());

        click(activity, R.id.plusImg);
        click(activity, R.id.buyBtn);
        dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // One plus makes the quantity 2, so the order is 2 × 250 = 500. Only the message's ending
        // is checked, and String.valueOf turns a missing toast into "null" instead of throwing.
        StubServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" placed: 2 x Blue Box = \u20b9 500"));
    }

    @Test
    public void wishlistAddAndRemoveSwapTheHeartsAndShowTheServersMessage() throws Exception {
        User_Profile_ActivityTest.submitProfile("Kiran");
        ProductViewActivity activity = loaded("2");
        click(activity, R.id.wishlistImg);
        awaitToast("Green Ball added to your wishlist");
        assertEquals(View.GONE, activity.findViewById(R.id.wishlistImg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removewishlistImg).getVisibility());
        // A freshly loaded copy also shows the remove heart, so the added state comes back from
        // the server for this user.
        assertEquals(View.VISIBLE, loaded("2").findViewById(R.id.removewishlistImg).getVisibility());

        click(activity, R.id.removewishlistImg);
        awaitToast("Green Ball removed from your wishlist");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wishlistImg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.removewishlistImg).getVisibility());
    }

    @Test
    public void withoutASavedUserIdBuyAndWishlistOpenTheProfileScreen() throws Exception {
        // Robolectric gives each test a fresh application, so no user id is saved here.
        ProductViewActivity activity = loaded("1");
        click(activity, R.id.wishlistImg);
        assertOpened(activity, User_Profile_Activity.class);
        assertEquals("Please submit your detaiis", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.removewishlistImg);
        assertOpened(activity, User_Profile_Activity.class);
        // Buy reaches the profile redirect only after the dialog's confirm button is pressed.
        click(activity, R.id.buyBtn);
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertOpened(activity, User_Profile_Activity.class);
    }

    @Test
    public void anUnknownProductShowsTheErrorToast() throws Exception {
        // Product 999 is unknown to the stub, whose failing answer leads to the generic error
        // toast.
        open("999");
        awaitToast("Something went wrong Please try again");
    }
}
