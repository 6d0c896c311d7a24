/*
 * Robolectric tests of the ad screens against the FuzhuServer set up in FuzhuTestBase. The first
 * follows the splash to the self-served ad, checking the ad request's parameters, the image's link
 * and the skip to MainActivity; the second checks that a type-2 interstitial opens its link on
 * skip and finishes.
 */
package com.calronix.fuzhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calronix.fuzhu.ui.activity.AdActivity;
import com.calronix.fuzhu.ui.activity.AdActivity3;
import com.calronix.fuzhu.ui.activity.MainActivity;
import com.calronix.fuzhu.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdTest extends FuzhuTestBase {

    @Test
    public void withoutASplashAdTheSelfServedAdOpensItsLinkAndSkipsHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent ad = startedActivity(AdActivity.class);
        // With no splash ad, the splash hands the self-served ad's image to AdActivity.
        assertEquals(server.url() + "img/promoted.png", ad.getStringExtra("img"));
        // The first recorded ad request must carry the app's softid and channel.
        assertEquals("1001", server.addGets.get(0).get("softid"));
        assertEquals("official", server.addGets.get(0).get("channel"));
        AdActivity screen = Robolectric.buildActivity(AdActivity.class, ad).setup().get();

        // Tapping the image opens the ad's page as an ACTION_VIEW intent.
        screen.findViewById(R.id.img).performClick();
        assertEquals(server.url() + "page/promoted", startedAction(Intent.ACTION_VIEW).getDataString());
        screen.findViewById(R.id.skip).performClick();
        startedActivity(MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anInterstitialAdOfType2OpensItsLinkOnSkipAndCloses() {
        // With type 2, skip opens the url before the screen closes.
        Intent intent = new Intent().putExtra("img", server.url() + "img/a.png").putExtra("url", server.url() + "page/a").putExtra("type", 2);
        AdActivity3 screen = Robolectric.buildActivity(AdActivity3.class, intent).setup().get();

        screen.findViewById(R.id.skip).performClick();
        assertEquals(server.url() + "page/a", startedAction(Intent.ACTION_VIEW).getDataString());
        assertTrue(screen.isFinishing());
    }
}
