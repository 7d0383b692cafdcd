/*
 * Starts the app, checks that one frame leaves the game loading, then plays frames until loading
 * ends and expects the Menu screen.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.Menu;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartPlaysTheLoadingScreenIntoTheMenu() {
        Phone phone = new Phone();
        phone.frames(1);
        assertTrue(phone.game.isLoad);
        phone.toMenu();
        assertEquals(Menu.class, phone.screen().getClass());
    }
}
