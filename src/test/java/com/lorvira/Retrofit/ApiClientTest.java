/*
 * Calls API methods directly through StubServer.answer, which throws when a call fails. It inserts
 * a profile for an id, updates it and reads it back, adds product 3 to the wishlist and reads the
 * list, then sends feedback, checking the server's messages and data along the way.
 */
package com.lorvira.Retrofit;

import static org.junit.Assert.assertEquals;

import com.lorvira.Model.ProductList;
import com.lorvira.Retrofit.Response.GetWishListResponse;
import com.lorvira.Retrofit.Response.InsertProfileResponse;
import com.lorvira.Retrofit.Response.ProfileDisplayResponse;
import com.lorvira.Retrofit.Response.SendFeedbackResponse;
import com.lorvira.Retrofit.Response.SetWishListResponse;
import com.lorvira.Retrofit.Response.UpdateProfileResponse;
import com.lorvira.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Test
    public void theCallsThatNoScreenUsesYetSendWhatIsGivenAndParseTheAnswers() throws Exception {
        StubServer.start();
        ApiInterface api = ApiClient.getRestAdapter().create(ApiInterface.class);
        // The new user's id drives each later call.
        String id = StubServer.<InsertProfileResponse>answer(cb -> api.insertProfile("Ravi", "Acme", "1 Road", "98000", "ravi@acme.test", cb))
                .getResult().getUser_id();

        assertEquals("Profile updated", StubServer.<UpdateProfileResponse>answer(
                cb -> api.updateProfile(id, "Ravi K", "Acme Ltd", "2 Road", "98001", "ravi@acme.in", cb)).getResult().getMsg());
        // Reading back shows the update replaced the name and email given at insert.
        ProfileDisplayResponse.Result profile = StubServer.<ProfileDisplayResponse>answer(cb -> api.getProfile(id, cb)).getResult();
        assertEquals("Ravi K", profile.getName());
        assertEquals("ravi@acme.in", profile.getEmail());

        // The add's answer is not checked; only the list read next shows its effect.
        StubServer.<SetWishListResponse>answer(cb -> api.setWishList(id, "3", cb));
        List<ProductList> wishlist = StubServer.<GetWishListResponse>answer(cb -> api.getWishList(id, cb)).getResult();
        // The user is new, so the wishlist holds just the product added above.
        assertEquals(1, wishlist.size());
        assertEquals("Orange Tent", wishlist.get(0).getProduct_name());

        assertEquals("Thank you for your feedback", StubServer.<SendFeedbackResponse>answer(
                cb -> api.sendFeedback(id, "Fast delivery", cb)).getResult().getMsg());
    }
}
