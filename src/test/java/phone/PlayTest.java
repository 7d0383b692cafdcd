/*
 * Plays single levels on a simulated phone and checks the physics pieces: what can be dragged
 * before the gear, how the platform turns, and how toffees, springs, bombs, the balloon, fan,
 * roller belt, home, reload, pause and music behave. Drags are given in world units, and until
 * runs frames until a condition holds or the test fails.
 */
package phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import base.Game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import legacy.PrefsClass;

import java.util.function.BooleanSupplier;

import lists.SpringList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screens.GamePlayOne;
import screens.LevelComplete;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private Phone phone;
    private GamePlayOne play;

    private void level(int level) {
        phone = Play.level(level);
        play = phone.game.playOne;
    }

    private static Body body(String name) {
        // Takes the first body that the name yields.
        return GamePlayOne.obtainBody(name).get(0);
    }

    private static void assertAt(float x, float y, Vector2 position) {
        assertEquals(x, position.x, 0.1f);
        assertEquals(y, position.y, 0.1f);
    }

    private void until(BooleanSupplier condition) {
        Play.until(phone, condition);
    }

    @Test
    public void beforeTheGearPlanksAndSpringsFollowTheFingerButTheChickenDoesNot() {
        level(8);
        // Play.drag turns world units into pixels as x times 24 and (37.5 - y) times 64/3, so this
        // drag starts at (240, about 298.7).
        Play.drag(phone, 10, 23.5f, 16.5f, 30);
        assertAt(16.5f, 30, body("wood").getPosition());
        Play.drag(phone, 10, 18, 14, 12);
        assertAt(14, 12, body("sprB").getPosition());
        Play.drag(phone, 10, 34.1f, 3, 30);
        assertAt(10, 34.1f, play.chicken.getPosition());
    }

    @Test
    public void theRollerBeltMovesWithItsWheels() {
        level(4);
        Vector2 wheel = new Vector2(GamePlayOne.obtainBody("fw").get(1).getPosition());
        Play.drag(phone, 9.5f, 17, 11.5f, 14);
        assertAt(9, 14, body("roll").getPosition());
        // The second wheel moves by the same (+2, -3) as the finger, while the belt itself lands
        // at (9, 14).
        assertAt(wheel.x + 2, wheel.y - 3, GamePlayOne.obtainBody("fw").get(1).getPosition());
    }

    @Test
    public void theBalloonAndTheFanCanBeDragged() {
        level(16);
        Play.drag(phone, 6.9f, 18, 10.9f, 20);
        assertAt(9.9f, 18.5f, play.baloonPos[0]);
        Play.drag(phone, 4.4f, 14, 2, 20);
        // The fan's rectangle corner is checked, not the finger point, so it lands at (0.75, 17.9)
        // rather than (2, 20).
        assertAt(0.75f, 17.9f, new Vector2(play.fanRect.x, play.fanRect.y));
    }

    @Test
    public void hintLinesShowInTheFirstLevelsOfAWorldUntilTheGear() {
        level(2);
        assertTrue(Play.drawn(phone).contains("wdline"));
        Play.gear(phone);
        assertFalse(Play.drawn(phone).contains("wdline"));
    }

    @Test
    public void theGearTurnsThePlatformOverEighteenFramesAndTheChickenFalls() {
        level(1);
        Play.gear(phone);
        assertTrue(play.isGear);
        assertEquals(BodyType.DynamicBody, play.chicken.getType());
        // At 5 degrees a frame the platform needs (90 - start) / 5 frames; one frame short leaves
        // it at 85, and two more show it stops at 90.
        int frames = (90 - play.platfrmAngle) / 5;
        phone.frames(frames - 1);
        assertEquals(85, play.platfrmAngle);
        phone.frames(2);
        assertEquals(90, play.platfrmAngle);
        assertTrue(play.chicken.getLinearVelocity().y < 0);
    }

    @Test
    public void toffeesTheChickenTouchesAreTakenAndCounted() {
        level(1);
        Play.gear(phone);
        until(() -> play.chicken.getPosition().y < 17);
        // By y 17 two toffees are counted and one remains in the list.
        assertEquals(2, Game.objCount);
        assertEquals(1, GamePlayOne.toffeeLists.size());
    }

    @Test
    public void aSpringBouncesTheChickenWithItsAnimationAndSoundAndIsReadyAgain() {
        level(8);
        PrefsClass.setSound(true);
        int[] sounds = { 0 };
        phone.game.soundAssets.chickenDropSound = Play.counting(sounds);
        Play.drag(phone, 10, 23.5f, 16.5f, 30);
        Play.gear(phone);
        SpringList spring = GamePlayOne.springLists.get(0);
        // isSpring is raised on contact, together with the single drop sound. After five frames
        // the chicken moves up and sprStartTime is timing the animation, and both are cleared once
        // the spring is ready.
        until(() -> spring.isSpring);
        assertEquals(1, sounds[0]);
        phone.frames(5);
        assertTrue(play.chicken.getLinearVelocity().y > 0);
        assertTrue(spring.sprStartTime > 0);
        until(() -> !spring.isSpring);
        assertEquals(0, spring.sprStartTime, 0);
    }

    @Test
    public void aBombBlastsAndTheLevelStartsAgainWithItsToffees() {
        level(3);
        PrefsClass.setSound(true);
        int[] blasts = { 0 };
        phone.game.soundAssets.blastSound = Play.counting(blasts);
        Play.gear(phone);
        until(() -> play.isBlast);
        assertEquals(1, blasts[0]);
        Vibrator vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The blast shakes the phone for 500 ms and isBlast holds beyond 1.5 s; then the level
        // restarts with the chicken at its start, three toffees back and none counted.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        phone.seconds(1.5f);
        assertTrue(play.isBlast);
        until(() -> !play.isBlast);
        assertFalse(play.isGear);
        assertAt(6.9f, 34.1f, play.chicken.getPosition());
        assertEquals(3, GamePlayOne.toffeeLists.size());
        assertEquals(0, Game.objCount);
    }

    @Test
    public void theBalloonLiftsTheChickenUprightToTheTopBurstsOnceAndLetsItFall() {
        level(7);
        PrefsClass.setSound(true);
        int[] bursts = { 0 };
        phone.game.soundAssets.balloonSound = Play.counting(bursts);
        Play.drag(phone, 6.9f, 22, 16.5f, 26);
        Play.gear(phone);
        until(() -> play.isBaloon);
        phone.frames(2);
        // Two frames after the balloon catches it, the chicken rises at exactly 4 units per second
        // with angle 0.
        assertEquals(4, play.chicken.getLinearVelocity().y, 0.001f);
        assertEquals(0, play.chicken.getAngle(), 0);
        until(() -> play.isMaxHeight);
        // The top counts as reached at y 27.5 or above; within a second the balloon bursts once
        // and the chicken falls.
        assertTrue(play.chicken.getPosition().y >= 27.5f);
        phone.seconds(1);
        assertTrue(play.chicken.getLinearVelocity().y < 0);
        assertEquals(1, bursts[0]);
    }

    @Test
    public void theFanBlowsThePassingChickenAndShowsItsParticles() {
        level(5);
        Play.gear(phone);
        assertTrue(((com.badlogic.gdx.graphics.g2d.ParticleEffect) Phone.get(play, "effect"))
                .getEmitters().first().getActiveCount() > 0);
        until(() -> play.fanOverRect.contains(play.chicken.getPosition()));
        phone.frames(3);
        assertTrue(play.chicken.getLinearVelocity().x > 5);
    }

    @Test
    public void theRollerBeltCarriesTheChickenTheWayItsWheelsTurn() {
        level(9);
        Play.gear(phone);
        until(() -> play.isCollide);
        float x = play.chicken.getPosition().x;
        phone.frames(20);
        assertTrue(GamePlayOne.obtainBody("fw").get(0).getAngularVelocity() < 0);
        // 20 frames, a third of a second at Play's 60 frames a second, move the chicken 1 unit,
        // which is 3 units per second, while the first wheel spins negative, clockwise in Box2D.
        assertEquals(x + 1, play.chicken.getPosition().x, 0.01f);
    }

    @Test
    public void aChickenAtRestOutsideHomeStartsTheLevelAgain() {
        level(2);
        Play.gear(phone);
        until(() -> play.chicken.getPosition().y < 22);
        // On level 2 the chicken falls below y 22 without reaching home; once it rests, the gear
        // is cleared and the chicken is set back, kinematic, at the start.
        until(() -> !play.isGear);
        assertAt(6.9f, 34.1f, play.chicken.getPosition());
        assertEquals(BodyType.KinematicBody, play.chicken.getType());
    }

    @Test
    public void theReloadButtonStartsTheLevelAgainAtOnce() {
        level(1);
        Play.gear(phone);
        phone.seconds(1);
        // (366, 42) is reload: it resets at once, mid-fall, and keeps no toffee count.
        phone.tap(366, 42);
        assertFalse(play.isGear);
        assertAt(6.9f, 34.1f, play.chicken.getPosition());
        assertEquals(0, Game.objCount);
    }

    @Test
    public void homeTurnsTheChickenUprightShrinksItAndCompletesTheLevel() {
        level(1);
        Play.gear(phone);
        until(() -> play.isExit);
        phone.frames(30);
        // scaleChicken falls gradually after isExit; at 0 the chicken is upright within 0.06, and
        // the complete screen still waits over half a second.
        assertTrue(play.scaleChicken < 90 && play.scaleChicken > 88);
        until(() -> play.scaleChicken == 0);
        assertEquals(0, play.chicken.getAngle(), 0.06f);
        assertEquals(GamePlayOne.class, phone.screen().getClass());
        phone.seconds(0.5f);
        until(() -> phone.screen() instanceof LevelComplete);
    }

    @Test
    public void thePauseButtonAndTheBackKeyPause() {
        level(1);
        phone.tap(438, 42);
        assertTrue(play.isPause);
        phone.tap(240, 260);
        assertFalse(play.isPause);
        phone.back();
        // The back key pauses the level just as the pause button at (438, 42) does; (240, 260)
        // resumes.
        assertTrue(play.isPause);
    }

    @Test
    public void levelMusicPlaysInPlaceOfTheMenuMusicAsTheSettingAllows() {
        level(1);
        assertTrue(phone.game.soundAssets.playMusic.isPlaying());
        assertFalse(phone.game.soundAssets.mainMusic.isPlaying());
        PrefsClass.setMusic(false);
        // The music setting is read each frame, so one frame after turning it off neither track
        // plays.
        phone.frames(1);
        assertFalse(phone.game.soundAssets.playMusic.isPlaying());
        assertFalse(phone.game.soundAssets.mainMusic.isPlaying());
    }
}
