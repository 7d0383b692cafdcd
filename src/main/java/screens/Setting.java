/*
 * Runs the settings screen: it toggles music and sound preferences, resets level progress, and
 * returns to the menu. A two-second elastic tween on a Particle slides the toggle and reset
 * buttons into place, and touches are ignored until both particle coordinates reach zero. Each
 * frame reads the preferences again, so a toggle changes its icon on the next draw without any
 * other state being updated.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.vellabex.chicken.drop.Launching;

import legacy.PrefsClass;

import tween.Particle;
import tween.TweenParticle;

public class Setting extends AbstractScreen {

	public Setting(Game game) {
		super(game);
		pathPack = "textures/packSetting";

		backRect = new Rectangle();
		musicRect = new Rectangle();
		soundRect = new Rectangle();
		resetRect = new Rectangle();
		manager = new TweenManager();
		particle = new Particle();
		Tween.registerAccessor(Particle.class, new TweenParticle());

	}

	private TextureAtlas.AtlasRegion bgAt, backAt, musicAt, musicOAt, resetAt, soundAt, soundOAt, boardAt;
	private Rectangle backRect, musicRect, soundRect, resetRect;
	private TweenManager manager;
	private Particle particle;

	@Override
	protected void loadAssets() {
		load(pathPack);
	}

	@Override
	protected void declareAssets() {

		get(pathPack);
		bgAt = image("bg");
		backAt = image("backbtn");
		resetAt = image("resetbtn");
		soundAt = image("soundfxon");
		soundOAt = image("soundfxoff");
		musicAt = image("musicon");
		musicOAt = image("musicoff");
		boardAt = image("box");

	}

	@Override
	protected void tweenStart() {
		// Only the particle's Y offsets buttons when they are drawn; X (800) matters only for the
		// touch gate in update.
		particle.setY(1000);
		particle.setX(800);
		Tween.to(particle, TweenParticle.POSITION_XY, 2.0f).target(0, 0).ease(Elastic.INOUT).start(manager);

	}

	@Override
	protected void init() {
		// Hides banner ads while this screen is open and requests an interstitial each time it is
		// initialised.
		game.chickenDrop.showAds(false);
		game.chickenDrop.showOrLoadInterstital();
		backRect.set((width / 2) - getWidth(backAt) / 2, (getHeight(backAt) / 8), getWidth(backAt), getHeight(backAt));
		musicRect.set((width / 2) - getWidth(musicAt) / 2, (height / 2) + (getHeight(musicAt) * 2.1f), getWidth(musicAt), getHeight(musicAt));
		// Sound and reset are sized and centred with the music region's dimensions, so all three
		// share one x and one size.
		soundRect.set((width / 2) - getWidth(musicAt) / 2, (height / 2) - getHeight(musicAt) * .4f, getWidth(musicAt), getHeight(musicAt));
		resetRect.set((width / 2) - getWidth(musicAt) / 2, (height / 2) - getHeight(musicAt) * 3f, getWidth(musicAt), getHeight(musicAt));
	}

	@Override
	protected void update() {
		touch();
		// buttons react only once the intro tween has finished
		if (particle.getX() == 0 && particle.getY() == 0) {
			checkTouch();
		}
	}

	@Override
	protected void checkTouch() {
		if (has(backRect)) {
			game.soundAssets.clickSound();
			setNew(game.menuObj);
		}
		if (has(musicRect)) {
			game.soundAssets.clickSound();
			// Each press flips the stored preference, so a touch that registers on several updates
			// flips it again each time.
			if (PrefsClass.getMusic()) {
				PrefsClass.setMusic(false);
			} else {
				PrefsClass.setMusic(true);
			}
		}
		if (has(soundRect)) {
			game.soundAssets.clickSound();
			if (PrefsClass.getSound()) {
				PrefsClass.setSound(false);
			} else {
				PrefsClass.setSound(true);
			}
		}
		if (has(resetRect)) {
			game.soundAssets.clickSound();
			Launching.showToast("reset all Levels");
			// Walks every index of the level lock array, writing 1 to its lock entry and 0 to its
			// credits.
			for (int i = 0; i < PrefsClass.isLevelLock.length; i++) {
				PrefsClass.setLevelLock(i, 1);
				PrefsClass.setCredits(i, 0);
			}
		}

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		manager.update(Gdx.graphics.getDeltaTime());
		batch.draw(bgAt, 0, 0, getWidth(bgAt), getHeight(bgAt));
		batch.draw(boardAt, width / 2 - getWidth(boardAt) / 2, height - getHeight(boardAt) * 1.3f, getWidth(boardAt), getHeight(boardAt));
		draw(backAt, backRect);

		// The music button slides in from the left by the particle's Y; the back button and the
		// board are drawn without any offset.
		if (PrefsClass.getMusic()) {

			batch.draw(musicAt, musicRect.x - particle.getY(), musicRect.y, musicRect.getWidth(), musicRect.getHeight());
		} else {
			batch.draw(musicOAt, musicRect.x - particle.getY(), musicRect.y, musicRect.getWidth(), musicRect.getHeight());
		}
		if (PrefsClass.getSound()) {
			// The sound button moves along y when it is on and along x when it is off, so its
			// entry direction depends on the stored preference.
			batch.draw(soundAt, soundRect.x, soundRect.y - particle.getY(), soundRect.getWidth(), soundRect.getHeight());
		} else {
			batch.draw(soundOAt, soundRect.x + particle.getY(), soundRect.y, soundRect.getWidth(), soundRect.getHeight());
		}
		batch.draw(resetAt, resetRect.x + particle.getY(), resetRect.y, resetRect.getWidth(), resetRect.getHeight());
	}

	@Override
	protected void disposed() {
		// Ends the running tween before the atlas is released.
		manager.killAll();
		unload(pathPack);
	}

	@Override
	public void slide(int screenX, int screenY, int pointer, int button) {

	}

	@Override
	public void backKey() {

	}

	@Override
	protected void setNewScreen() {

	}

	@Override
	protected void resumed() {

	}

	@Override
	protected void paused() {

	}

	@Override
	protected void drawBounds() {

	}

}
