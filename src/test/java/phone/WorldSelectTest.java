/*
 * Drives the world select with taps on the 480x800 test phone, starting from a phone from
 * Play.menu that has had its centre tapped and then 1.5 s of frames. On the middle row, taps at x
 * 60 and x 420 step the world down and up, and the centre opens the chosen world. A tap at (70,
 * 42) leads back. The tests check the game's worldNO, the screen class, toasts and the names
 * Play.drawn reports as drawn.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import legacy.PrefsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import screens.LevelSelect;
import screens.Menu;
import screens.WorldSelect;

@RunWith(RobolectricTestRunner.class)
public class WorldSelectTest {

    /**
     * A field initializer, so JUnit builds a new phone for each test, and no test's taps or world
     * number carry into another.
     */
    private final Phone phone = worldSelect();

    private static Phone worldSelect() {
        Phone phone = Play.menu();
        phone.tap(240, 400);
        phone.seconds(1.5f);
        return phone;
    }

    @Test
    public void theArrowsStepTheWorldBetweenOneAndFive() {
        // A left tap first checks the lower bound: the world must read 1 after it.
        phone.tap(60, 400);
        assertEquals(1, phone.game.worldNO);
        for (int world = 2; world <= 5; world++) {
            phone.tap(420, 400);
            assertEquals(world, phone.game.worldNO);
            assertTrue(Play.drawn(phone).contains("world" + world));
        }
        // One more right tap at world 5 must leave it at 5, with Factory among the drawn names.
        phone.tap(420, 400);
        assertEquals(5, phone.game.worldNO);
        assertTrue(Play.drawn(phone).contains("Factory"));
        phone.tap(60, 400);
        assertEquals(4, phone.game.worldNO);
        assertTrue(Play.drawn(phone).contains("windmill"));
    }

    @Test
    public void theCreditsAndGoldStarsFollowTheWorldsCredits() {
        // Credit totals paired with the gold stars each should show. For example, 15 credits still
        // give one star, 16 give two and 48 give three, while the label always reads 48 / credits.
        int[] credits = { 0, 3, 15, 16, 47, 48 };
        int[] stars = { 0, 1, 1, 2, 2, 3 };
        for (int i = 0; i < credits.length; i++) {
            PrefsClass.setCredits(0, credits[i]);
            List<String> drawn = Play.drawn(phone);
            assertTrue(drawn.contains("48 / " + credits[i]));
            assertEquals("credits " + credits[i], stars[i], Collections.frequency(drawn, "star"));
        }
    }

    @Test
    public void theFirstThreeWorldsOpenTheirLevelSelect() {
        for (int world = 1; world <= 3; world++) {
            phone.tap(240, 400);
            assertEquals(LevelSelect.class, phone.screen().getClass());
            assertEquals(world, phone.game.worldNO);
            // Back to the world select, then one step right so that the next pass opens the next
            // world.
            phone.tap(70, 42);
            phone.tap(420, 400);
        }
    }

    @Test
    public void worldsFourAndFiveAreComingSoon() {
        // Three right taps move from world 1 to world 4.
        for (int world = 1; world <= 3; world++)
            phone.tap(420, 400);
        phone.tap(240, 400);
        assertEquals("coming soon ", ShadowToast.getTextOfLatestToast());
        phone.tap(420, 400);
        phone.tap(240, 400);
        // Worlds 4 and 5 each give one toast and no screen change, so two toasts in total.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(WorldSelect.class, phone.screen().getClass());
    }

    @Test
    public void backShowsTheMenu() {
        phone.tap(70, 42);
        assertEquals(Menu.class, phone.screen().getClass());
    }
}
