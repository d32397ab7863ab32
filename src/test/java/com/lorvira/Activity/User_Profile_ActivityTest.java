/*
 * Drives the profile form as a user would, against the stub server. submitProfile fills the five
 * fields, taps Submit and waits for the screen to finish. It then checks that the product list was
 * started and returns the saved user id; ProductViewActivityTest calls it to get a saved id. The
 * test reads the profile back by that id and expects the submitted name.
 */
package com.lorvira.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorvira.MyApplication;
import com.lorvira.R;
import com.lorvira.Retrofit.ApiClient;
import com.lorvira.Retrofit.ApiInterface;
import com.lorvira.Retrofit.Response.ProfileDisplayResponse;
import com.lorvira.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class User_Profile_ActivityTest {
    /** Submits a profile as the user does, and answers the user id that the app saved. */
    static String submitProfile(String name) throws Exception {
        // Starting here lets other test classes call this helper; it does nothing after the first
        // start in a run.
        StubServer.start();
        User_Profile_Activity profile = Robolectric.buildActivity(User_Profile_Activity.class).setup().get();
        ((EditText) profile.findViewById(R.id.nameEdt)).setText(name);
        ((EditText) profile.findViewById(R.id.cmpNameEdt)).setText("Lotus Traders");
        ((EditText) profile.findViewById(R.id.addressEdt)).setText("12 Market Road");
        ((EditText) profile.findViewById(R.id.mobileEdt)).setText("9800012345");
        ((EditText) profile.findViewById(R.id.emailEdt)).setText("asha@lotus.test");
        profile.findViewById(R.id.submitBtn).performClick();
        // Only the success path finishes the screen, so this also waits for the id to be saved.
        StubServer.await(profile::isFinishing);
        assertEquals(ProductList_Activity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Null comes back if nothing was saved.
        return MyApplication.getInstance().getPreferenceSettings().getUserId(null);
    }

    @Test
    public void submittingSavesTheUserIdThatTheServerGaveAndOpensTheProductList() throws Exception {
        String userId = submitProfile("Asha");
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        ApiInterface api = ApiClient.getRestAdapter().create(ApiInterface.class);
        // The name read back by the returned id shows that the server stored what the form sent
        // under that id.
        assertEquals("Asha", StubServer.<ProfileDisplayResponse>answer(cb -> api.getProfile(userId, cb)).getResult().getName());
    }
}
