/*
 * Shows a 4 by 4 grid of level tiles for the current world, lit or locked by the world's stored
 * unlock count, plus the world's title and a back button. init() lays out tap rectangles with the
 * same spacing drawLockLevelNo() uses for drawing, and sets game.levelNo to the world's first
 * level; a tap on an unlocked tile adds the tile index and starts play.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.vellabex.chicken.drop.Launching;

import legacy.PrefsClass;

public class LevelSelect extends AbstractScreen {
	
	private TextureAtlas.AtlasRegion back, bg;
	private Rectangle backRect;
	private Rectangle[] noRect;
	private TextureAtlas.AtlasRegion[] noAct, worldName;
	private Vector2 pos;
	private float w=0, h=0;

	public LevelSelect(Game game) {
		super(game);
		pathPack="textures/packLevelSelect";
		noAct=new TextureAtlas.AtlasRegion[16];
		backRect=new Rectangle();
		noRect= (new Rectangle[16]);
		worldName=new TextureAtlas.AtlasRegion[5];
		pos=new Vector2(0, 0);
		for (int i = 0; i < noRect.length; i++) {
			noRect[i]=new Rectangle();
		}
		game.chickenDrop.showAds(false);
	}
	@Override
	protected void loadAssets() {
		load(pathPack);
	}

	@Override
	protected void declareAssets() {
		get(pathPack);
		bg=image("bg");
		back=image("back");
		for (int i = 0; i < noAct.length; i++) {
			// Tiles below the unlock count use the "a" region and the rest the "l" region; a count
			// of 3 lights tiles 1 to 3.
			if(i<PrefsClass.getLevelLock(game.worldNO-1)){
				noAct[i]=image((i+1)+"a");
			}
			else{
				noAct[i]=image((i+1)+"l");
			}
		}
		worldName[0]=image("ncc");
		worldName[1]=image("nfh");
		worldName[2]=image("nob");
		worldName[3]=image("nwm");
		worldName[4]=image("nf");
	}

	@Override
	protected void init() {
		backRect.set(getWidth(back)*0.2f,height-getHeight(back)*1.2f,
				getWidth(back),getHeight(back));
		// Rows start at height/1.5 and move down by 1.4 tile heights, columns move right by 0.99
		// tile widths; h starts at 0 from its field initializer, and drawImages() puts it back to
		// 0 after drawing.
		for (int i = 0; i < 4; i++) {
			w=0;
			for (int j = 0; j < 4; j++) {
				noRect[i*4+j].set(0+w,height/1.5f-h,getWidth(noAct[0]),getHeight(noAct[0]));
				w+=getWidth(noAct[0])*0.99f;
			}
			h+=getHeight(noAct[0])*1.4f;
		}
		game.levelNo=selectLevelNO(game.worldNO);

	}

	@Override
	protected void update() {
		touch();
		checkTouch();
	}

	@Override
	protected void checkTouch() {
		if(has(backRect)){
			game.chickenDrop.showOrLoadInterstital();
			game.soundAssets.clickSound();
			setNew(game.worldObj);
		}
		for (int i = 0; i < noRect.length; i++) {
			if(has(noRect[i])){
				game.soundAssets.clickSound();
				if(PrefsClass.getLevelLock(game.worldNO-1)>i){
					// levelNo already holds the world's first index, so tile index i in world 2
					// becomes 20+i, e.g. index 2 gives 22.
					game.levelNo+=i;
					game.playOne=new GamePlayOne(game);
					setNew(game.playOne);
				}
				else{
					game.soundAssets.clickSound();
					Launching.showToast("first complete previous level");
				}
			}
		}
	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		h=0;
		w=0;
		batch.draw(bg, 0, 0, getWidth(bg), getHeight(bg));
		draw(back, backRect);
		// worldNO must lie in 1..5 to index the five titles; every title is placed using the first
		// title's size.
		batch.draw(worldName[game.worldNO-1],
				width/1.5f-getWidth(worldName[0])/2,  height-getHeight(worldName[0])*1.4f,
				getWidth(worldName[0]), getHeight(worldName[0]));
		drawLockLevelNo(batch);
		h=0;
		w=0;
	}

	private void drawLockLevelNo(SpriteBatch batch) {
		for (int i = 0; i < 4; i++) {
			w=0;
			for (int j = 0; j < 4; j++) {
				drawLevel(batch, noAct[i*4+j], 0+w, h);
				w+=getWidth(noAct[0])*0.99f;
			}
			h+=getHeight(noAct[0])*1.4f;
		}
	}
	private void drawLevel(SpriteBatch batch, TextureAtlas.AtlasRegion img,float x, float y){
		batch.draw(img, pos.x+x, height/1.5f-y, getWidth(img), getHeight(img));		
	}
	@Override
	protected void tweenStart() {
	}

	@Override
	protected void drawBounds() {
		bounds(backRect);
		for (int i = 0; i < noRect.length; i++) {
			bounds(noRect[i]);
		}
	}
	
	// First level index of the given world
	private int selectLevelNO(int worldNO) {
		switch (worldNO) {
		case 1:
			return 0;
		case 2:
			return 20;
		case 3:
			return 40;
		case 4:
			return 60;
		case 5:
			return 80;
	
		}
		// Worlds outside 1..5 fall back to the first index, 0.
		return 0;
	}
	
	@Override
	protected void paused() {
	}

	@Override
	protected void resumed() {
	}

	@Override
	protected void setNewScreen() {
	}

	@Override
	protected void disposed() {
	}

	@Override
	public void backKey() {
	}

	@Override
	public void slide(int x1, int y1, int x2, int y2) {
	}

}
