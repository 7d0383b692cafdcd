/*
 * Base for every screen: subclasses supply the abstract hooks, and these shared methods drive them
 * through the game object's asset manager, sprite batch, shape renderer and camera. The atlas
 * fetched by get() is stored in game.atlas, which image() reads, so get() must come before any
 * image() call.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public abstract class AbstractScreen {
	protected Game game;
	protected float width, height;
	protected int option;
	public String pathPack=null;
	public float time;
	protected int type;
	protected abstract void tweenStart();
	protected abstract void loadAssets();
	protected abstract void declareAssets();
	protected abstract void init();
	protected abstract void update();
	protected abstract void checkTouch();
	protected abstract void drawImages(SpriteBatch batch);
	protected abstract void drawBounds();
	protected abstract void paused();
	protected abstract void resumed();
	protected abstract void setNewScreen();
	protected abstract void disposed();
	public abstract void backKey();
	public abstract void slide(int x1, int y1, int x2, int y2);

	public AbstractScreen(Game game){
		this.game=game;
		this.width=Game.width;
		this.height=Game.height;
	}

	public void create() {
		// Assets are loaded before declareAssets looks regions up, so init() can rely on the
		// regions being set.
		loadAssets();
		declareAssets();
		tweenStart();
		init();
	}

	public void setNew(AbstractScreen screen) {
		dispose();
		game.set(screen);
	}

	public void render() {
		game.soundAssets.PlayMainMusic();
		game.batcher.begin();	
		drawImages(game.batcher);
		game.batcher.end();

		game.sr.begin(ShapeRenderer.ShapeType.Line);
		game.sr.end();
		// update() runs after drawing, so a tap that switches screens takes effect after this
		// frame has been drawn.
		update();
	}

	public void pause() {
		paused();	
		game.manager.clear();	
	}

	public void resume() {
		// pause() cleared the manager, so the atlas is loaded again and every region looked up
		// afresh; init() is not rerun, so layout kept in fields survives.
		loadAssets();
		declareAssets();	
		resumed();
	}

	public void dispose() {
		disposed();
	}

	protected void load(String img){
		// Loads synchronously: finishLoading blocks until the atlas is ready, and a path that is
		// already loaded is skipped.
		if(!game.manager.isLoaded("assets/"+img)){
			game.manager.load("assets/"+img, TextureAtlas.class);
			game.manager.finishLoading();
		}
	}

	public void get(String img){
		game.atlas = game.manager.get("assets/"+img, TextureAtlas.class);
	}

	public TextureAtlas.AtlasRegion image(String region) {
		return game.atlas.findRegion(region);
	}

	protected void draw(TextureAtlas.AtlasRegion image, Rectangle shapeObject) {
		game.batcher.draw(image, shapeObject.x, shapeObject.y, shapeObject.width, shapeObject.height);
	}

	protected void touch() {
		// The touch point is reset to (-10,-10) each frame so has() only reports a tap made this
		// frame; on a tap the screen coordinates are unprojected into camera space.
		game.touch.set(-10,-10,-10); 
		if(Gdx.input.justTouched()){
			game.camera.unproject(game.touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}
	}

	protected boolean has(Rectangle shapeObject) {
		if(shapeObject.contains(game.touch.x, game.touch.y)) return true;
		return false;
	}	
	public void bounds(Rectangle shapeObject){
		game.sr.setColor(Color.RED);
		game.sr.rect(shapeObject.x, shapeObject.y, shapeObject.width, shapeObject.height);
	}	

	protected void unload(String img){
		if(game.manager.isLoaded("assets/"+img)){
			game.manager.unload("assets/"+img);	
		}
	}

	// Scales region size from the 480x800 design resolution to the screen
	public float getHeight(TextureAtlas.AtlasRegion image){
		return image.getRegionHeight() * Game.height/800f;
	}

	public float getWidth(TextureAtlas.AtlasRegion image){
		// For example, a region 96 pixels wide on a 720-pixel-wide screen is drawn 96*720/480 =
		// 144 wide.
		return image.getRegionWidth() * Game.width/480f;
	}
	
}
