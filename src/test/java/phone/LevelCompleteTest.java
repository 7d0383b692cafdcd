/*
 * Drives the level complete screen on a simulated phone. Each test taps into a level, sends the
 * chicken home, then checks stars, sounds, saved progress, the banner and where each button leads.
 * Counting sounds replace the game's own so plays can be tallied, and Game.objCount is set
 * directly to choose how many toffees the screen sees.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.Game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.vellabex.chicken.drop.Launching;

import java.util.List;

import legacy.PrefsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.GamePlayOne;
import screens.LevelSelect;
import screens.WorldSelect;

@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {

    private Phone phone;

    /**
     * Leaves phone on the complete screen of the given level, counted from one, with that world's
     * levels all opened.
     */
    private void completed(int level) {
        phone = Play.level(level);
        Play.complete(phone);
    }

    /**
     * Sets the toffee count the screen reads, lets one second of frames pass, then records the
     * names drawn in a single frame.
     */
    private List<String> starsWith(int toffees) {
        Game.objCount = toffees;
        phone.seconds(1);
        return Play.drawn(phone);
    }

    @Test
    public void starsFollowTheToffeesTaken() {
        phone = Play.level(1);
        PrefsClass.setSound(true);
        int[] cleared = { 0 }, failed = { 0 };
        phone.game.soundAssets.comSound = Play.counting(cleared);
        phone.game.soundAssets.failSound = Play.counting(failed);
        Play.complete(phone);
        // With sound on, completing plays the cleared sound once, and the failed sound must stay
        // silent through every star count below.
        assertEquals(1, cleared[0]);
        List<String> drawn = starsWith(3);
        assertTrue(drawn.containsAll(List.of("star1", "star2", "star3", "comtxt")));
        drawn = starsWith(2);
        assertTrue(drawn.containsAll(List.of("star1", "star2")));
        assertFalse(drawn.contains("star3"));
        drawn = starsWith(1);
        assertTrue(drawn.contains("star1"));
        assertFalse(drawn.contains("star2"));
        assertEquals(0, failed[0]);
    }

    @Test
    public void noToffeesFailTheLevel() {
        phone = Play.level(4);
        PrefsClass.setSound(true);
        int[] failed = { 0 };
        phone.game.soundAssets.failSound = Play.counting(failed);
        // Moves a piece from (9.5, 17) to (15.5, 28) world units before the gear; the run is then
        // expected to draw no star and play the fail sound once.
        Play.drag(phone, 9.5f, 17, 15.5f, 28);
        Play.complete(phone);
        phone.seconds(1);
        List<String> drawn = Play.drawn(phone);
        assertFalse(drawn.contains("star1"));
        assertTrue(drawn.contains("failtxt"));
        assertEquals(1, failed[0]);
    }

    @Test
    public void threeStarsAddCreditsOncePerLevel() {
        completed(1);
        assertEquals(3, PrefsClass.getCredits(0));
        // (240, 590) is the replay button; finishing the same level again with three stars must
        // leave world 0's credits at 3.
        phone.tap(240, 590);
        Play.complete(phone);
        assertEquals(3, PrefsClass.getCredits(0));
        // (240, 730) is the menu button, leading to world select, which draws the text "48 / 3"
        // beside a star region.
        phone.tap(240, 730);
        List<String> drawn = Play.drawn(phone);
        assertTrue(drawn.contains("48 / 3"));
        assertTrue(drawn.contains("star"));
    }

    @Test
    public void finishingALevelOpensTheNextOneInLevelSelect() {
        phone = Play.menu();
        Play.levelSelect(phone, 1);
        phone.tap(55, 212);
        Play.complete(phone);
        // Finishing level 1 sets world 0's lock to 2, and the level select tiles follow it: 2a is
        // open and 3l is locked.
        assertEquals(2, PrefsClass.getLevelLock(0));
        phone.tap(240, 730);
        phone.tap(240, 400);
        assertTrue(Play.drawn(phone).contains("2a"));
        assertTrue(Play.drawn(phone).contains("3l"));
    }

    @Test
    public void theBannerShows() {
        completed(1);
        assertTrue(phone.bannerVisible());
    }

    @Test
    public void replayStartsTheLevelAgainWithAnInterstitialOnEvenCounts() {
        phone = Play.level(5);
        Play.drag(phone, 4.4f, 20, 2, 30);
        Play.complete(phone);
        // Counts taken after the first run; each replay must end with the same numbers, so a
        // replay frees what it loads.
        int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
        for (int replay = 0; replay < 2; replay++) {
            assertTrue(GamePlayOne.bomLists.isEmpty() && GamePlayOne.toffeeLists.isEmpty());
            int shown = phone.interstitialsShown();
            // The ad is expected when adCounter plus one is even: a counter of 1 gives 2 and one
            // more ad, while 2 gives 3 and none.
            boolean even = (Launching.adCounter + 1) % 2 == 0;
            phone.tap(240, 590);
            assertEquals(GamePlayOne.class, phone.screen().getClass());
            assertEquals(4, phone.game.levelNo);
            assertEquals(0, Game.objCount);
            assertEquals(shown + (even ? 1 : 0), phone.interstitialsShown());
            Play.drag(phone, 4.4f, 20, 2, 30);
            Play.complete(phone);
            assertEquals(textures, Texture.getNumManagedTextures());
            assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
        }
    }

    @Test
    public void nextPlaysTheNextLevelWithAnInterstitialOnEvenLevels() {
        completed(1);
        phone.tap(240, 660);
        assertEquals(GamePlayOne.class, phone.screen().getClass());
        // Next from level 1 opens levelNo 1, level 2, with no ad; next from level 2 shows one.
        assertEquals(1, phone.game.levelNo);
        assertEquals(0, phone.interstitialsShown());
        Play.drag(phone, 6.9f, 20, 16, 24);
        Play.complete(phone);
        phone.tap(240, 660);
        assertEquals(2, phone.game.levelNo);
        assertEquals(1, phone.interstitialsShown());
    }

    @Test
    public void nextAfterTheSixteenthLevelShowsLevelSelect() {
        // Play.level(16) taps the last tile, at (382, 674); two drags re-place pieces before the
        // gear.
        phone = Play.level(16);
        Play.drag(phone, 6.9f, 22, 16.5f, 30);
        Play.drag(phone, 4.4f, 14, 2, 20);
        Play.complete(phone);
        phone.tap(240, 660);
        assertEquals(LevelSelect.class, phone.screen().getClass());
    }

    @Test
    public void menuShowsWorldSelectWithAnInterstitial() {
        completed(1);
        phone.tap(240, 730);
        assertEquals(WorldSelect.class, phone.screen().getClass());
        assertEquals(1, phone.interstitialsShown());
    }
}
