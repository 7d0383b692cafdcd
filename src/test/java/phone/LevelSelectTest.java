/*
 * Checks level select tiles against the saved lock: which tiles draw open, which level an open
 * tile starts, the toast for a locked one, and the back button.
 */
package phone;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import legacy.PrefsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import screens.GamePlayOne;
import screens.LevelSelect;
import screens.WorldSelect;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

    private final Phone phone = Play.menu();

    /**
     * world counts from one, but the lock is stored per zero-based world index and is set before
     * the screen opens, so its tiles are built from it.
     */
    private void levelSelect(int world, int lock) {
        PrefsClass.setLevelLock(world - 1, lock);
        Play.levelSelect(phone, world);
    }

    @Test
    public void tilesAreOpenUpToTheWorldsLevelLock() {
        levelSelect(2, 3);
        AtlasRegion[] tiles = (AtlasRegion[]) Phone.get(phone.screen(), "noAct");
        for (int i = 0; i < 16; i++)
            assertEquals((i + 1) + (i < 3 ? "a" : "l"), tiles[i].name);
    }

    @Test
    public void anOpenTilePlaysItsLevelOfTheWorld() {
        levelSelect(2, 16);
        // (273, 366) is column 2, row 1 of the 4-wide grid, tile 7; world 2 starts after 20
        // levels, so this is level 27, levelNo 26.
        phone.tap(273, 366);
        assertEquals(GamePlayOne.class, phone.screen().getClass());
        assertEquals(27, phone.game.levelNo + 1);
        assertEquals(8.5f, phone.game.playOne.chicken.getPosition().x, 0.001f);
    }

    @Test
    public void aLockedTileAsksForThePreviousLevel() {
        levelSelect(1, 2);
        phone.tap(273, 212);
        assertEquals("first complete previous level", ShadowToast.getTextOfLatestToast());
        assertEquals(LevelSelect.class, phone.screen().getClass());
    }

    @Test
    public void backShowsWorldSelectWithAnInterstitial() {
        levelSelect(1, 1);
        phone.tap(70, 42);
        assertEquals(WorldSelect.class, phone.screen().getClass());
        assertEquals(1, phone.interstitialsShown());
    }
}
