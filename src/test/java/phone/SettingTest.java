/*
 * Checks the settings screen's music, sound, reset and back buttons against the saved preferences,
 * what is drawn and what plays.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import legacy.PrefsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import screens.Menu;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Phone phone = settings();

    /**
     * Opens settings from the menu and waits 2.5 seconds before any test taps.
     */
    private static Phone settings() {
        Phone phone = Play.menu();
        phone.tap(60, 758);
        phone.seconds(2.5f);
        return phone;
    }

    @Test
    public void musicFlipsTheSettingItsIconAndTheMenuMusic() {
        assertTrue(phone.game.soundAssets.mainMusic.isPlaying());
        // (240, 218) flips music; the icon name and the menu music follow the stored setting on
        // each flip.
        phone.tap(240, 218);
        assertFalse(PrefsClass.getMusic());
        assertTrue(Play.drawn(phone).contains("musicoff"));
        assertFalse(phone.game.soundAssets.mainMusic.isPlaying());
        phone.tap(240, 218);
        assertTrue(PrefsClass.getMusic());
        assertTrue(Play.drawn(phone).contains("musicon"));
        assertTrue(phone.game.soundAssets.mainMusic.isPlaying());
    }

    @Test
    public void soundFlipsTheSettingAndClicksPlayOnlyWhileItIsOn() {
        int[] clicks = { 0 };
        phone.game.soundAssets.clickSound = Play.counting(clicks);
        assertFalse(PrefsClass.getSound());
        // Sound starts off, and the click plays by the setting before the tap, so turning it on is
        // silent and turning it off clicks once.
        phone.tap(240, 393);
        assertTrue(PrefsClass.getSound());
        assertEquals(0, clicks[0]);
        phone.tap(240, 393);
        assertFalse(PrefsClass.getSound());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void resetLocksEveryWorldAgain() {
        for (int world = 0; world < 5; world++) {
            PrefsClass.setLevelLock(world, 9);
            PrefsClass.setCredits(world, 27);
        }
        // (240, 575) resets all five worlds to lock 1 and 0 credits, whatever they held, and
        // confirms with a toast.
        phone.tap(240, 575);
        assertEquals("reset all Levels", ShadowToast.getTextOfLatestToast());
        for (int world = 0; world < 5; world++) {
            assertEquals(1, PrefsClass.getLevelLock(world));
            assertEquals(0, PrefsClass.getCredits(world));
        }
    }

    @Test
    public void backShowsTheMenu() {
        phone.tap(240, 762);
        assertEquals(Menu.class, phone.screen().getClass());
        // Back returns to the same menu object the game keeps, not a new one.
        assertTrue(phone.screen() == phone.game.menuObj);
    }
}
