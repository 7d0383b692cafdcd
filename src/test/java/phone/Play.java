package phone;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import legacy.PrefsClass;

import screens.LevelComplete;

import static org.junit.Assert.assertTrue;

/** Test helpers: ways into the game's screens as a player takes them, and what a frame draws. */
final class Play {

    private Play() {
    }

    static Phone menu() {
        Phone phone = new Phone();
        phone.toMenu();
        return phone;
    }

    /** From the menu through world and level select into a level, its world's levels all opened. */
    static Phone level(int level) {
        Phone phone = menu();
        int world = (level - 1) / 20 + 1;
        PrefsClass.setLevelLock(world - 1, 16);
        levelSelect(phone, world);
        int tile = (level - 1) % 20;
        phone.tap(55 + 109 * (tile % 4), 212 + 154 * (tile / 4));
        phone.frames(2);
        return phone;
    }

    /** From the menu, play, then the world's picture in world select. */
    static void levelSelect(Phone phone, int world) {
        phone.tap(240, 400);
        phone.seconds(1.5f);
        for (int i = 1; i < world; i++)
            phone.tap(420, 400);
        phone.tap(240, 400);
    }

    /** A drag between two points of the play screen's world, 20 x 37.5 units, y up. */
    static void drag(Phone phone, float x1, float y1, float x2, float y2) {
        phone.drag(x1 * 24, (37.5f - y1) * 64 / 3, x2 * 24, (37.5f - y2) * 64 / 3);
    }

    static void gear(Phone phone) {
        phone.tap(103, 226);
    }

    /** Frames until the condition holds, at most fifteen seconds of them. */
    static void until(Phone phone, BooleanSupplier condition) {
        for (int i = 0; i < 900 && !condition.getAsBoolean(); i++)
            phone.frames(1);
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the gear and waits for the level complete screen. */
    static void complete(Phone phone) {
        gear(phone);
        until(phone, () -> phone.screen() instanceof LevelComplete);
        phone.frames(1);
    }

    /** A sound that counts how often it is played, in count[0]. */
    static Sound counting(int[] count) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("play"))
                        count[0]++;
                    return method.getReturnType() == long.class ? 1L : null;
                });
    }

    /** Records the names of the atlas regions and the texts one frame draws. */
    static List<String> drawn(Phone phone) {
        List<String> drawn = Collections.synchronizedList(new ArrayList<>());
        Game game = phone.game;
        SpriteBatch batch = game.batcher;
        BitmapFont font = game.font;
        game.batcher = new SpriteBatch() {
            @Override
            public void draw(TextureRegion region, float x, float y, float width, float height) {
                record(drawn, region);
                super.draw(region, x, y, width, height);
            }

            @Override
            public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                    float height, float scaleX, float scaleY, float rotation) {
                record(drawn, region);
                super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
            }
        };
        game.font = new BitmapFont(Gdx.files.internal("assets/font/font.fnt"), game.fontTexture, false) {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                drawn.add(text.toString());
                return super.draw(batch, text, x, y);
            }
        };
        phone.frames(1);
        game.batcher = batch;
        game.font = font;
        return drawn;
    }

    private static void record(List<String> drawn, TextureRegion region) {
        if (region instanceof AtlasRegion)
            drawn.add(((AtlasRegion) region).name);
    }
}
