/*
 * Shows the result after a level: it awards stars by comparing Game.objCount with the played
 * level's objCount, animates them in one after another, and offers replay, next and menu buttons.
 * init() raises the world's unlocked level count, and a three-star result may add credits through
 * fillWorldStar(), both stored through PrefsClass. Each frame update() reads the tap and advances
 * the star animation, while drawImages() decides which stars and which banner to show.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.vellabex.chicken.drop.Launching;

import legacy.PrefsClass;

public class LevelComplete extends AbstractScreen {
	
	private Rectangle menuRect=new Rectangle(), nextRect=new Rectangle(),
			replayRect=new Rectangle();
	private TextureAtlas.AtlasRegion menuAt, bgAt, nextAt, replayAt, comtxt, snowAt, failtxt;
	private TextureAtlas.AtlasRegion[] sAt=new TextureAtlas.AtlasRegion[3], bsAt=new TextureAtlas.AtlasRegion[3];
	private boolean isCreditDone, isComplete, isFail;
	private float[] scale=new float[3], ang=new float[3];

	public LevelComplete(Game game) {
		super(game);
		pathPack="textures/packCompleteLevel";
	}
	@Override
	protected void tweenStart() {
		
	}
	@Override
	protected void loadAssets() {
		load(pathPack);
	}


	@Override
	protected void declareAssets() {
		get(pathPack);
		bgAt=image("bg");
		snowAt=image("snowfall");
		menuAt=image("menubtn");
		replayAt=image("replaybtn");
		nextAt=image("nextbtn");
		for (int i = 0; i < sAt.length; i++) {
			sAt[i]=image("star"+(i+1));
			bsAt[i]=image("bstar"+(i+1));
		}
		comtxt=image("comtxt");
		failtxt=image("failtxt");
	}

	@Override
	protected void init() {
		// Angles and scales start at zero so update() grows the stars from nothing.
		ang[1]=ang[0]=ang[2]=0;
		isCreditDone=false;
		game.soundAssets.StopPlayMusic();
		game.soundAssets.completeSound();
		replayRect.set(width/2-getWidth(menuAt)/2, getHeight(menuAt)*2.5f,
				getWidth(menuAt), getHeight(menuAt));
		nextRect.set(width/2-getWidth(menuAt)/2, getHeight(menuAt)*1.5f,
				getWidth(menuAt), getHeight(menuAt));
		menuRect.set(width/2-getWidth(menuAt)/2, getHeight(menuAt)/2,
				getWidth(menuAt), getHeight(menuAt));
		isFail=false;
		isComplete=false;
		// Unlocks one more level when the stored count is below this level's position plus two;
		// e.g. levelNo 21 gives 21%20+2 = 3, so a stored count of 2 becomes 3 and a count of 3
		// stays.
		if(PrefsClass.getLevelLock(game.worldNO-1)<game.levelNo%20+2){
			PrefsClass.setLevelLock(game.worldNO-1,PrefsClass.getLevelLock(game.worldNO-1)+1);
		}
		scale[1]=scale[2]=scale[0]=0;
		game.chickenDrop.showAds(true);
	}

	@Override
	protected void update() {
		touch();
		checkTouch();
		// Stars animate in sequence: star 0 grows by 0.05 and turns 5 degrees per frame until its
		// scale reaches 1.2, then snaps to 1 and unrotated; once star 1 has started (scale[1]
		// non-zero) star 0 stays fixed, and star 2 likewise waits for star 1, then grows by 0.04
		// up to 1.
		if(scale[0]<1.2f && scale[1]==0){
			scale[0]+=0.05f;
			ang[0]+=5;
		}
		else{
			scale[0]=1;
			ang[0]=0;
			if(scale[1]<1.2f && scale[2]==0){
				scale[1]+=0.05f;
				ang[1]+=5;
			}
			else{
				ang[1]=0;
				scale[1]=1;
				if(scale[2]<1f){
					scale[2]+=0.04f;
					ang[2]+=5;
				}
				else{
					scale[2]=1;
					ang[2]=0;
				}
			}
		}

	}

	@Override
	protected void checkTouch() {
		if(has(replayRect)){
			game.soundAssets.clickSound();
			Game.objCount=0;
			game.playOne=new GamePlayOne(game);
			setNew(game.playOne);
			// The interstitial shows on every second replay, counted in a static counter that
			// outlives this screen.
			Launching.adCounter++;
			if(Launching.adCounter%2==0)
				game.chickenDrop.showOrLoadInterstital();
		}	
		if(has(nextRect)){
			game.soundAssets.clickSound();
			Game.objCount=0;
			game.levelNo+=1;
			// An interstitial shows when the new level number is even.
			if(game.levelNo%2==0)
				game.chickenDrop.showOrLoadInterstital();
			// These are level index 16 of worlds 1 to 5 (bases 0, 20, 40, 60, 80), one past the 16
			// tiles LevelSelect offers, so play returns to the level grid instead.
			if(game.levelNo==16|| game.levelNo==36|| game.levelNo==56|| game.levelNo==76|| game.levelNo==96){
				game.levelSelectObj=new LevelSelect(game);
				setNew(game.levelSelectObj);
			}
			else{
				game.playOne=new GamePlayOne(game);
				setNew(game.playOne);
			}
			
		}	
		if(has(menuRect)){
			game.soundAssets.clickSound();
			Game.objCount=0;
			// A new world screen is created here, whereas LevelSelect's back button reuses
			// game.worldObj.
			game.worldObj=new WorldSelect(game);
			setNew(game.worldObj);
			game.chickenDrop.showOrLoadInterstital();
		}
		

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		batch.draw(bgAt, 0, 0, getWidth(bgAt), getHeight(bgAt));
		batch.draw(snowAt, 0, 0, getWidth(bgAt), getHeight(bgAt));
		draw(menuAt, menuRect);
		draw(nextAt, nextRect);
		draw(replayAt, replayRect);
		
		drawStar(batch, bsAt[0], 0.2f, 2.5f, 1, 0);
		drawStar(batch, bsAt[1], 1.2f, 3.1f, 1, 0);
		drawStar(batch, bsAt[2], 2.2f, 2.5f, 1, 0);
		
	//One Star
		if(game.playOne.objCount/2>=Game.objCount&& Game.objCount!=0){
			drawStar(batch, sAt[0], 0.2f, 2.5f, scale[0], ang[0]);
			isComplete=true;
		}
	// Two Star	
		else if(game.playOne.objCount>Game.objCount&& Game.objCount!=0){
			drawStar(batch, sAt[0], 0.2f, 2.5f, scale[0], ang[0]);
			drawStar(batch, sAt[1], 1.2f, 3.1f, scale[1], ang[1]);
			isComplete=true;
		}
	// Three Star
		if(Game.objCount>=game.playOne.objCount){
			drawStar(batch, sAt[0], 0.2f, 2.5f, scale[0], ang[0]);
			drawStar(batch, sAt[1], 1.2f, 3.1f, scale[1], ang[1]);
			drawStar(batch, sAt[2], 2.2f, 2.5f, scale[2], ang[2]);
			isComplete=true;
		
		// This runs every frame, but the flag limits the credit grant to once per screen instance.
		if(!isCreditDone){
			fillWorldStar();
			isCreditDone=true;
		}
		}
		// isComplete is only cleared in init(), so the fail banner and sound appear only while no
		// star has been earned.
		if(isComplete){
			batch.draw(comtxt, width/2-getWidth(comtxt)/2, height-getHeight(comtxt)*2,
					getWidth(comtxt), getHeight(comtxt));
		}
		else{
			batch.draw(failtxt, width/2-getWidth(failtxt)/2, height-getHeight(failtxt)*2,
					getWidth(failtxt), getHeight(failtxt));
			if(!isFail){
				isFail=true;
				game.soundAssets.failSound();
			}
		}
	}

	/**
	 * For k = levelNo%20 from 0 to 15 it adds 3 credits while the world's total is below 3*(k+1);
	 * e.g. k = 2 with 6 credits gives 9, and with 9 it stays. Other values of k change nothing.
	 */
	private void fillWorldStar() {
		switch (game.levelNo%20) {
		case 0:
			if(PrefsClass.getCredits(game.worldNO-1)<3){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 1:
			if(PrefsClass.getCredits(game.worldNO-1)<6){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 2:
			if(PrefsClass.getCredits(game.worldNO-1)<9){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 3:
			if(PrefsClass.getCredits(game.worldNO-1)<12){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 4:
			if(PrefsClass.getCredits(game.worldNO-1)<15){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 5:
			if(PrefsClass.getCredits(game.worldNO-1)<18){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 6:
			if(PrefsClass.getCredits(game.worldNO-1)<21){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 7:
			if(PrefsClass.getCredits(game.worldNO-1)<24){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 8:
			if(PrefsClass.getCredits(game.worldNO-1)<27){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 9:
			if(PrefsClass.getCredits(game.worldNO-1)<30){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 10:
			if(PrefsClass.getCredits(game.worldNO-1)<33){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 11:
			if(PrefsClass.getCredits(game.worldNO-1)<36){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 12:
			if(PrefsClass.getCredits(game.worldNO-1)<39){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 13:
			if(PrefsClass.getCredits(game.worldNO-1)<42){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 14:
			if(PrefsClass.getCredits(game.worldNO-1)<45){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		case 15:
			if(PrefsClass.getCredits(game.worldNO-1)<48){
				PrefsClass.setCredits(game.worldNO-1, PrefsClass.getCredits(game.worldNO-1)+3);	
			}
			break;
		
		default:
			break;
		}
	}
	/**
	 * xx and xy place the star in multiples of the first star's scaled size; setting the origin at
	 * the region's centre makes scaling and rotation pivot around its middle.
	 */
	private void drawStar(SpriteBatch batch, TextureAtlas.AtlasRegion img, float xx, float xy, float scale, float ang) {
		batch.draw(img, getWidth(sAt[0])*xx, getHeight(sAt[0])*xy,
				getWidth(img)/2, getHeight(img)/2, getWidth(img), getHeight(img), scale, scale, ang);
	}	
	@Override
	protected void drawBounds() {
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
