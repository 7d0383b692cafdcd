/*
 * Shows the pause overlay: a background with snowfall, a title, and four stacked buttons that can
 * continue the game, open level selection, open world selection, or go home. Touches are checked
 * on every update without any delay, and every button except continue also asks for an
 * interstitial ad after it switches screens.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class Pause extends AbstractScreen {

	public Pause(Game game) {
		super(game);
		pathPack = "textures/packPause";

		levelRect = new Rectangle();
		homeRect = new Rectangle();
		worldRect = new Rectangle();
		keepRect = new Rectangle();
	}

	private Rectangle levelRect, homeRect, worldRect, keepRect;
	private TextureAtlas.AtlasRegion bg, snow, level, keep, home, world, pause;

	@Override
	protected void loadAssets() {
		load(pathPack);
	}

	@Override
	protected void declareAssets() {

		get(pathPack);
		bg = image("bg");
		snow = image("snowfall");
		level = image("level");
		keep = image("kplay");
		home = image("home");
		world = image("worldselect");
		pause = image("pousetxt");

	}

	@Override
	protected void tweenStart() {

	}

	@Override
	protected void init() {

		// All four buttons use the size of the continue region and share one x, and their offsets
		// (+1.5, -0.5, -2.5, -4.5 heights from the centre) leave a gap of one button height
		// between neighbours.
		keepRect.set((width / 2) - getWidth(keep) / 2, (height / 2) + getHeight(keep) * 1.5f, getWidth(keep), getHeight(keep));
		levelRect.set((width / 2) - getWidth(keep) / 2, (height / 2) - getHeight(keep) * .5f, getWidth(keep), getHeight(keep));
		worldRect.set((width / 2) - getWidth(keep) / 2, (height / 2) - getHeight(keep) * 2.5f, getWidth(keep), getHeight(keep));
		homeRect.set((width / 2) - getWidth(keep) / 2, (height / 2) - getHeight(keep) * 4.5f, getWidth(keep), getHeight(keep));
	}

	@Override
	public void update() {
		touch();
		checkTouch();

	}

	@Override
	protected void checkTouch() {
		if (has(homeRect)) {
			game.soundAssets.clickSound();
			// Home returns to the menu instance already held by the game, while level and world
			// selection each build a new screen.
			setNew(game.menuObj);
			game.chickenDrop.showOrLoadInterstital();
		}
		if (has(levelRect)) {
			game.soundAssets.clickSound();
			game.levelSelectObj = new LevelSelect(game);
			setNew(game.levelSelectObj);
			game.chickenDrop.showOrLoadInterstital();
		}
		if (has(worldRect)) {
			game.soundAssets.clickSound();
			game.worldObj = new WorldSelect(game);
			setNew(game.worldObj);
			game.chickenDrop.showOrLoadInterstital();
		}
		if (has(keepRect)) {
			game.soundAssets.clickSound();
			// Continue only clears the play screen's pause flag and calls no setNew.
			game.playOne.isPause = false;
		}

	}

	@Override
	protected void drawImages(SpriteBatch batch) {

		batch.draw(bg, 0, 0, getWidth(bg), getHeight(bg));
		// The snowfall layer is stretched to the background's size so that it covers the same
		// area.
		batch.draw(snow, 0, 0, getWidth(bg), getHeight(bg));
		// The title is centred horizontally, and its top edge sits one tenth of its height below
		// the top of the screen.
		batch.draw(pause, width / 2 - getWidth(pause) / 2, height - getHeight(pause) * 1.1f, getWidth(pause), getHeight(pause));
		draw(keep, keepRect);
		draw(world, worldRect);
		draw(level, levelRect);
		draw(home, homeRect);
	}

	@Override
	protected void disposed() {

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
	public void drawBounds() {

	}

}
