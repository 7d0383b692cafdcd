/*
 * Runs the title screen: it loads one texture atlas, lays out a centred play button and four edge
 * buttons, and slides them into place with a two-second elastic tween on a shared Particle. Each
 * update reads touches, passes them to the buttons only once the tween has brought a coordinate to
 * zero, and polls the back key. drawImages advances the tween and offsets each button by the
 * particle's current coordinates. Pressing play shows a cracked button for about a second before
 * the world selection screen opens.
 */
package screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.vellabex.chicken.drop.Launching;

import tween.Particle;
import tween.TweenParticle;

public class Menu extends AbstractScreen {

	public Menu(Game game) {
		super(game);
		pathPack = "textures/packMainScreen";

		playRect = new Rectangle();
		moreRect = new Rectangle();
		rateRect = new Rectangle();
		settingRect = new Rectangle();
		twitterRect = new Rectangle();
		manager = new TweenManager();
		particle = new Particle();

		// The accessor has to be registered before tweenStart calls Tween.to on a Particle,
		// because the engine uses it to read and write POSITION_XY.
		Tween.registerAccessor(Particle.class, new TweenParticle());

	}

	private TextureAtlas.AtlasRegion bgAt, playAt,
			moreAt, rateAt, settingAt, twitterAt, playCrackAt;

	private Rectangle playRect, moreRect, rateRect, settingRect, twitterRect;
	/**
	 * Seconds counted since play was pressed; checkTouch compares it with 1 to delay the screen
	 * change.
	 */
	private float timeClick;
	private boolean isClick;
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
		playAt = image("playbtn");
		moreAt = image("morebtn");
		rateAt = image("ratebtn");
		settingAt = image("settingbtn");
		twitterAt = image("Twitterbtn");
		playCrackAt = image("playcrackbtn");

	}

	@Override
	protected void tweenStart() {

		// The particle's X (800) shifts the play button along y and its Y (500) shifts the side
		// buttons sideways; both ease back to 0 with Elastic.OUT, which overshoots before it
		// settles.
		particle.setY(500);
		particle.setX(800);
		Tween.to(particle, TweenParticle.POSITION_XY, 2.0f).target(0, 0).ease(Elastic.OUT).start(manager);

	}

	@Override
	protected void init() {
		game.chickenDrop.showAds(true);
		isClick = false;
		timeClick = 0;
		// Centres the play button; for example, on a 480x800 screen with a 200x100 region the
		// rectangle starts at (140, 350).
		playRect.set((width / 2) - getWidth(playAt) / 2, (height / 2)
				- getHeight(playAt) / 2, getWidth(playAt), getHeight(playAt));
		// More and twitter sit flush with the right edge, settings and rate with the left; the
		// lower pair is raised by a fifth of its own height and the upper pair by twice its
		// height.
		moreRect.set(width - getWidth(moreAt), getHeight(moreAt) / 5,
				getWidth(moreAt), getHeight(moreAt));
		settingRect.set(0, getHeight(settingAt) / 5, getWidth(settingAt),
				getHeight(settingAt));
		rateRect.set(0, getHeight(rateAt) * 2, getWidth(rateAt),
				getHeight(rateAt));
		twitterRect.set(width - getWidth(twitterAt), getHeight(twitterAt) * 2,
				getWidth(twitterAt), getHeight(twitterAt));
	}

	@Override
	protected void update() {
		touch();
		// buttons react only once the intro tween has settled
		if (particle.getX() == 0 || particle.getY() == 0) {
			checkTouch();

		}
		// Polled every frame, even while the tween runs, so the back key can quit the application
		// at any time.
		backKey();
	}

	@Override
	protected void checkTouch() {
		if (has(playRect)) {
			game.soundAssets.clickSound();
			isClick = true;
		}
		if (has(settingRect)) {
			game.soundAssets.clickSound();
			game.settingObj = new Setting(game);
			setNew(game.settingObj);
		}
		// switch screens a moment after play was pressed, so the cracked button shows
		if (isClick) {
			// The threshold is checked before this frame's delta is added, so the switch happens
			// on the first call after more than one second has built up; the timer only grows
			// while checkTouch is being called.
			if (timeClick>1) {
				game.worldObj = new WorldSelect(game);
				setNew(game.worldObj);
			}
		}
		if (isClick) {
			timeClick+=Gdx.graphics.getDeltaTime();
		}
		if (has(moreRect)) {
			game.soundAssets.clickSound();
			Launching.moreapps();
		}
		if (has(rateRect)) {
			game.soundAssets.clickSound();
			Launching.rate();
		}
		if (has(twitterRect)) {
			game.soundAssets.clickSound();
			Launching.shareOn("twitter");
		}

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		// The tween advances here, in the draw step, so the particle only moves while this screen
		// is drawn.
		manager.update(Gdx.graphics.getDeltaTime());
		batch.draw(bgAt, 0, 0, getWidth(bgAt), getHeight(bgAt));

		if (!isClick) {
			// Before a click the play region is drawn at the cracked image's size and shifted by
			// the particle's X; after a click the cracked image fills the unshifted rectangle.
			batch.draw(playAt, playRect.x, playRect.y - particle.getX(),
					getWidth(playCrackAt), getHeight(playCrackAt));
		} else {
			draw(playCrackAt, playRect);
		}

		batch.draw(rateAt, rateRect.x - particle.getY(), rateRect.y,
				rateRect.getWidth(), rateRect.getHeight());
		batch.draw(settingAt, settingRect.x - particle.getY(), settingRect.y,
				settingRect.getWidth(), settingRect.getHeight());
		batch.draw(twitterAt, twitterRect.x + particle.getY(), twitterRect.y,
				twitterRect.getWidth(), twitterRect.getHeight());
		batch.draw(moreAt, moreRect.x + particle.getY(), moreRect.y,
				moreRect.getWidth(), moreRect.getHeight());

	}

	@Override
	protected void drawBounds() {
		bounds(moreRect);
		bounds(playRect);
		bounds(rateRect);
		bounds(settingRect);
		bounds(twitterRect);

	}

	@Override
	protected void disposed() {

		// Ends any tween still running on the particle before the atlas is released.
		manager.killAll();
		unload(pathPack);
	}

	@Override
	public void slide(int screenX, int screenY, int pointer, int button) {

	}

	@Override
	public void backKey() {
		if ((Gdx.input.isKeyPressed(Keys.BACK))
				|| (Gdx.input.isKeyPressed(Keys.BACKSPACE))) {
			Gdx.app.exit();
		}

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

}
