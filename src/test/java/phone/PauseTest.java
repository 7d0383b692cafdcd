/*
 * Checks the pause overlay of a level. Play stands still and the menu music takes over while
 * paused, keep playing resumes the fall, and the three leave buttons open their screens with one
 * interstitial.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.AbstractScreen;
import screens.GamePlayOne;
import screens.LevelSelect;
import screens.WorldSelect;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    private Phone phone;
    private GamePlayOne play;

    /**
     * Pauses half a second after the gear, so the chicken is already falling when the overlay
     * opens at (438, 42).
     */
    private void pausedInTheFall() {
        phone = Play.level(1);
        play = phone.game.playOne;
        Play.gear(phone);
        phone.seconds(0.5f);
        phone.tap(438, 42);
        assertTrue(play.isPause);
    }

    @Test
    public void whilePausedTheLevelStandsStillAndTheMenuMusicPlays() {
        pausedInTheFall();
        Vector2 position = new Vector2(play.chicken.getPosition());
        phone.seconds(1);
        assertEquals(position, play.chicken.getPosition());
        assertTrue(phone.game.soundAssets.mainMusic.isPlaying());
        assertFalse(phone.game.soundAssets.playMusic.isPlaying());
    }

    @Test
    public void keepPlayingClosesTheOverlayAndTheLevelGoesOn() {
        pausedInTheFall();
        float y = play.chicken.getPosition().y;
        phone.tap(240, 260);
        assertFalse(play.isPause);
        // A lower y after closing the overlay shows the fall carried on from where it stood.
        assertTrue(play.chicken.getPosition().y < y);
        assertTrue(phone.game.soundAssets.playMusic.isPlaying());
    }

    @Test
    public void levelSelectWorldSelectAndHomeLeaveWithAnInterstitial() {
        int[] buttons = { 400, 540, 680 };
        Class<?>[] screens = { LevelSelect.class, WorldSelect.class, screens.Menu.class };
        for (int i = 0; i < buttons.length; i++) {
            // A fresh phone each round keeps the interstitial count at one per button.
            pausedInTheFall();
            // These are the screens held before the tap: level and world select must be replaced
            // by new objects, while home reuses the same menu object.
            AbstractScreen[] before = { phone.game.levelSelectObj, phone.game.worldObj, phone.game.menuObj };
            phone.tap(240, buttons[i]);
            assertEquals(screens[i], phone.screen().getClass());
            if (i < 2)
                assertNotSame(before[i], phone.screen());
            else
                assertSame(before[i], phone.screen());
            assertEquals(1, phone.interstitialsShown());
        }
    }
}
