/*
 * Checks that the game survives the activity going to the background and back, that banner and
 * interstitial ads appear where each screen asks for them, and that saved progress and settings
 * outlast a relaunch.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import legacy.PrefsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.GamePlayOne;
import screens.LevelComplete;
import screens.Setting;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void theMenuComesBackFromTheBackgroundDrawingAndAnsweringTaps() {
        Phone phone = Play.menu();
        phone.pause();
        assertFalse(phone.view().getKeepScreenOn());
        // Pausing turns keep-screen-on off and unloads the main screen pack; resume must reload it
        // before the menu draws and answers taps again.
        assertFalse(phone.game.manager.isLoaded("assets/textures/packMainScreen"));
        phone.resume();
        assertTrue(phone.view().getKeepScreenOn());
        assertTrue(Play.drawn(phone).contains("playbtn"));
        phone.tap(60, 758);
        assertEquals(Setting.class, phone.screen().getClass());
    }

    @Test
    public void aLevelComesBackFromTheBackgroundAndGoesOn() {
        Phone phone = Play.level(1);
        Play.gear(phone);
        phone.seconds(0.5f);
        phone.pause();
        phone.resume();
        assertTrue(Play.drawn(phone).containsAll(java.util.List.of("hut", "menubtn", "plat1")));
        // Pausing half a second into the fall must not stop the run from reaching the level
        // complete screen.
        Play.until(phone, () -> phone.screen() instanceof LevelComplete);
    }

    @Test
    public void theBannerShowsWhereTheScreensAskForIt() {
        Phone phone = Play.menu();
        phone.tap(60, 758);
        assertFalse(phone.bannerVisible());
        // Waits on the settings screen before tapping back at (240, 762), as SettingTest does.
        phone.seconds(2.5f);
        phone.tap(240, 762);
        assertTrue(phone.bannerVisible());
        phone.seconds(2.5f);
        phone.tap(240, 400);
        // (240, 400) opens world select after play's delay, and then the world picture opens level
        // select; neither shows the banner, and neither does a level.
        phone.seconds(1.5f);
        assertFalse(phone.bannerVisible());
        phone.tap(240, 400);
        assertFalse(phone.bannerVisible());
        phone.tap(55, 212);
        assertEquals(GamePlayOne.class, phone.screen().getClass());
        assertFalse(phone.bannerVisible());
        Play.complete(phone);
        assertTrue(phone.bannerVisible());
    }

    @Test
    public void interstitialsShowOnlyOnceLoadedAndAClosedOneLoadsTheNext() throws Exception {
        Phone phone = Play.menu();
        phone.tap(60, 758);
        assertEquals(1, phone.interstitialsShown());
        // The ad object behind the first showing is loaded again once closed; swapping in a fresh,
        // never loaded one means the next settings visit shows nothing.
        InterstitialAd shown = (InterstitialAd) Phone.get(phone.activity, "interstitial");
        assertTrue(shown.isLoaded());
        Field field = phone.activity.getClass().getDeclaredField("interstitial");
        field.setAccessible(true);
        field.set(phone.activity, new InterstitialAd(phone.activity));
        phone.seconds(2.5f);
        phone.tap(240, 762);
        phone.tap(60, 758);
        assertEquals(0, phone.interstitialsShown());
    }

    @Test
    public void progressAndTheMusicSettingAreThereAtTheNextLaunch() {
        Phone phone = Play.level(1);
        PrefsClass.setLevelLock(0, 1);
        Play.complete(phone);
        PrefsClass.setMusic(false);
        // relaunch builds a new phone on the same saved preferences; tile (164, 212), level 2, is
        // then open because finishing level 1 raised the lock.
        phone = phone.relaunch();
        phone.toMenu();
        assertEquals(2, PrefsClass.getLevelLock(0));
        assertEquals(3, PrefsClass.getCredits(0));
        assertFalse(PrefsClass.getMusic());
        Play.levelSelect(phone, 1);
        phone.tap(164, 212);
        assertEquals(GamePlayOne.class, phone.screen().getClass());
    }
}
