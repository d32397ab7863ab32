/*
 * Checks the splash flow with Robolectric's paused main looper clock. On a first launch, once the
 * gif has appeared and more than 2000 but at most 3000 ms of looper time have passed, the profile
 * screen starts, the dat_pref flag is set and the splash finishes. A second launch in the same
 * test then goes to the product list. Without an active network the splash opens NoInternetScreen
 * during setup.
 */
package com.lorvira.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.lorvira.R;
import com.lorvira.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {
    @Test
    public void firstLaunchOpensProfileAfterTheAnimationAndLaterLaunchesOpenTheProductList() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        ImageView gif = splash.findViewById(R.id.splashgif);
        // The gif loads in the background, so the clock is advanced only after it appears.
        StubServer.await(() -> gif.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(User_Profile_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("dat_pref", false));
        assertTrue(splash.isFinishing());

        // The preference set by the first splash survives within this test, which is what routes
        // this launch to the product list.
        Splash_Activity later = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(ProductList_Activity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOpensTheNoInternetScreen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // No looper time is advanced, so the offline launch happens during setup itself.
        assertEquals(NoInternetScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
