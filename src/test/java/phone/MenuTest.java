/*
 * Taps each main menu button and checks the result through Robolectric's shadows: started intents,
 * toasts, the activity finishing and the screen now shown. The network can be switched off and an
 * app installed, which reaches each branch of the rate, more, twitter and share actions.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vellabex.chicken.drop.Launching;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import screens.Menu;
import screens.Setting;
import screens.WorldSelect;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Phone phone = Play.menu();

    @Test
    public void playShowsTheCrackedButtonThenWorldSelect() {
        // The cracked play button is drawn at once while the menu stays; world select follows only
        // after a delay, here 1.2 seconds.
        phone.tap(240, 400);
        assertTrue(Play.drawn(phone).contains("playcrackbtn"));
        assertEquals(Menu.class, phone.screen().getClass());
        phone.seconds(1.2f);
        assertEquals(WorldSelect.class, phone.screen().getClass());
    }

    @Test
    public void settingsShowsTheSettingsScreenWithAnInterstitial() {
        phone.tap(60, 758);
        assertEquals(Setting.class, phone.screen().getClass());
        assertEquals(1, phone.interstitialsShown());
    }

    @Test
    public void rateOpensTheStorePageWhenConnected() {
        phone.tap(60, 650);
        Intent started = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.vellabex.chicken.drop", started.getDataString());
    }

    @Test
    public void moreAsksForARatingWhenConnected() {
        // (420, 758) is the more button; with a network it only shows a toast asking for a rating.
        phone.tap(420, 758);
        assertEquals("Please rate this game by 5 star", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndMoreAskForANetworkWhenNoneIsConnected() {
        phone.network(false);
        // Without a network neither rate nor more starts an activity; each shows the same toast,
        // two toasts in total.
        phone.tap(60, 650);
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
        assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
        phone.tap(420, 758);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enable wifi or data from settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterSharesTheSearchLinkWithTheTwitterApp() {
        // The share chooser is only built when the twitter package is installed; its target intent
        // is pinned to that package and carries a store search link.
        Phone.install("com.twitter.android");
        phone.tap(420, 650);
        Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select app to share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", target.getPackage());
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/search"));
    }

    @Test
    public void twitterWithoutTheAppAsksToInstallIt() {
        // Without the package only a toast appears and no activity starts.
        phone.tap(420, 650);
        assertEquals("Please Installtwitter", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
    }

    @Test
    public void theBackKeyExitsTheGame() {
        assertFalse(phone.activity.isFinishing());
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void shareAppOffersTheStoreLinkOnlyWhenConnected() {
        Launching.shareApp();
        // One frame passes before the chooser is looked for; with the network off, the same call
        // starts nothing.
        phone.frames(1);
        Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Chicken Drop", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.vellabex.chicken.drop",
                share.getStringExtra(Intent.EXTRA_TEXT));
        phone.network(false);
        Launching.shareApp();
        phone.frames(1);
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
    }
}
