/*
 * Prepares the play screen's shared state in GamePlayOne before a level runs. forGettingPosition
 * and replayPosition copy the centre positions of named scene bodies into the toffee, bomb and
 * spring lists. init then scales the chicken and gate outlines, resets timers and flags, and lays
 * out the pause, reload and gear buttons. It calls setExactOrigin to turn the listed centres into
 * bottom-left corners, so those lists must already be filled. It also removes the line, balloon
 * and gate bodies from the physics world.
 */
package playHandler;

import base.Game;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import lists.BomList;
import lists.SpringList;
import lists.ToffeeList;

import static screens.GamePlayOne.*;

public class InitPlayObjects {

public static void init(Game game){
		
		
		// Each coordinate is multiplied in place by the first character frame's width, e.g. 0.5
		// with a 64-wide frame becomes 32; a second init call on the same array would scale it
		// again.
		for(int i=0;i<game.playOne.vertices.length;i++){
			game.playOne.vertices[i] *=game.playOne.getWidth(characterAt[0])*1.0f;
		}
		
		
		// The gate outline is scaled the same way, by a fifth of the hut image's width.
		for(int i=0;i<game.playOne.verG.length;i++){
			game.playOne.verG[i] *=game.playOne.getWidth(homeAt)*0.20f;
		}
		game.playOne.gatePoly.setPosition(game.playOne.getWidth(homeAt)/2-game.playOne.getWidth(characterBalloon[3])/6.5f, 0);
		game.playOne.timer = game.playOne.playTime =0;
		game.playOne.scaleChicken = 90;
		game.playOne.isFanRect = game.playOne.isBallonRect =  game.playOne.isBodySelect = false;
		game.playOne.groundBody = game.playOne.world.createBody(game.playOne.bodyDef);
		// The pause button sits in the top-right corner with a margin of 0.2 of its own size: with
		// w at 800 and an 80-wide image, x is 800 - 96 = 704.
		game.playOne.pauseRect.set(w -   game.playOne.getWidth(pauseAt)*1.2f,h -   game.playOne.getHeight(pauseAt)*1.2f,
				game.playOne.getWidth(pauseAt),   game.playOne.getHeight(pauseAt));
		// The reload button is placed directly left of the pause button, each offset by 1.2 times
		// its own width.
		game.playOne.reloadRect.set(w -   game.playOne.getWidth(pauseAt)*1.2f-   game.playOne.getWidth(reloadAt)*1.2f,h -   game.playOne.getHeight(reloadAt)*1.2f,
				game.playOne.getWidth(reloadAt),   game.playOne.getHeight(reloadAt));
		
		// The gear strip spans the width of the first platform image and lies 5.2 gear heights
		// below the top edge.
		game.playOne.gearRect.set(0,h -   game.playOne.getHeight(gearOn)*5.2f,
				game.playOne.getWidth(surface1),   game.playOne.getHeight(gearOn));
		game.playOne.isReplay = false;
		game.playOne.chickenAngle = 0;
		game.playOne.isPause = game.playOne.isGear = game.playOne.isSleep =
				game.playOne.isBlast = game.playOne.isExit = false;
		
		game.playOne.aniNormal.setPlayMode(Animation.PlayMode.LOOP);
		game.playOne.aniFlying.setPlayMode(Animation.PlayMode.LOOP);
		game.playOne.aniSpring.setPlayMode(Animation.PlayMode.NORMAL);
		game.playOne.aniBlast.setPlayMode(Animation.PlayMode.NORMAL);
		game.playOne.bugAnimation.setPlayMode(Animation.PlayMode.LOOP);
		game.playOne.animationFan.setPlayMode(Animation.PlayMode.LOOP);
		game.playOne.animationBalloon.setPlayMode(Animation.PlayMode.NORMAL);
		game.playOne.platfrmAngle = game.playOne.countTime = 0;
		game.playOne.startTimeBalloon = 0;
		
		
		
		// Runs before objCount is read, turning the stored centres into the corners the hit
		// rectangles need.
		setExactOrigin(game);
		game.playOne.chickenPoly.setPosition(game.playOne.chickenPos.x-game.playOne.getWidth(characterAt[0])/2, 
				game.playOne.chickenPos.y -game.playOne.getHeight(characterAt[0])/2);
		// Each balloon centre becomes a corner; balloonRect and tempBallonPos keep only the last
		// entry, so with one balloon they match baloonPos[0]. The balloon body is checked here
		// before destroyBodies removes it.
		for(int i = 0; obtainBody("baloon")!=null && i < game.playOne.baloonPos.length; i++){
			game.playOne.baloonPos[i].set(game.playOne.baloonPos[i].x -game.playOne.getWidth(baloon)/2, 
					game.playOne.baloonPos[i].y -game.playOne.getHeight(baloon)/2);
		   game.playOne.balloonRect.set(game.playOne.baloonPos[i].x, game.playOne.baloonPos[i].y, 
				   game.playOne.getWidth(baloon), game.playOne.getHeight(baloon));
		   game.playOne.tempBallonPos.set(game.playOne.baloonPos[i]);
		}
		
		destroyBodies(game);
		// objCount starts at the number of toffees collected from the scene.
		game.playOne.objCount = toffeeLists.size();
		
		
		// Both fan rectangles use the first fan body: fanRect is centred on it, and fanOverRect
		// starts at the fan's right edge and is two thirds as tall, marking the zone where
		// PlayTouch pushes the chicken.
		if(obtainBody("fan")!=null){
			game.playOne.fanRect.set(obtainBody("fan").get(0).getPosition().x -  game.playOne.getWidth(fan[0])/2,obtainBody("fan").get(0).getPosition().y -game.playOne.getHeight(fan[0])/2, 
					game.playOne.getWidth(fan[0]), game.playOne.getHeight(fan[0]));
			game.playOne.fanOverRect.set(obtainBody("fan").get(0).getPosition().x + game.playOne.getWidth(fan[0])/2,obtainBody("fan").get(0).getPosition().y -game.playOne.getHeight(fan[0])/2.5f, 
			game.playOne.getWidth(fan[0]), game.playOne.getHeight(fan[0])/1.5f);
		}
	}

	/**
	 * Removes every wdline and sdline body and the first balloon and gate bodies, querying
	 * obtainBody again on each check.
	 */
	private static void destroyBodies(Game game) {
		
		for(int i=0; obtainBody("wdline")!=null &&i<obtainBody("wdline").size;i++)
			game.playOne.world.destroyBody(obtainBody("wdline").get(i));
		for(int i=0; obtainBody("sdline")!=null &&i<obtainBody("sdline").size;i++)
			game.playOne.world.destroyBody(obtainBody("sdline").get(i));
		if(obtainBody("baloon")!=null)
			game.playOne.world.destroyBody(obtainBody("baloon").get(0));
		if(obtainBody("gate")!=null)
			game.playOne.world.destroyBody(obtainBody("gate").get(0));
			
	}

	/**
	 * Shifts each toffee and bomb position by half its image size, from centre to bottom-left, and
	 * builds its hit rectangle there. Example: a 40 by 30 bug frame at (100, 200) gives toffPos
	 * (80, 185) and rect (80, 185, 40, 30). Running it twice would shift again.
	 */
	public static void setExactOrigin(Game game){


		for(int j = 0; j < toffeeLists.size(); j++){
			toffeeLists.get(j).toffPos.sub(game.playOne.getWidth(bugAt[0])/2,
					 game.playOne.getHeight(bugAt[0])/2);
			toffeeLists.get(j).toffRect.set(toffeeLists.get(j).toffPos.x, toffeeLists.get(j).toffPos.y,
					 game.playOne.getWidth(bugAt[0]),  game.playOne.getHeight(bugAt[0]));
		}

		for(int i = 0; i < bomLists.size(); i++){
			// Bomb rectangles are cut to 0.7 of the image height.
			bomLists.get(i).bomPos.sub(game.playOne.getWidth(bomAt)/2,  game.playOne.getHeight(bomAt)/2);
			bomLists.get(i).bomRect.set(bomLists.get(i).bomPos.x, bomLists.get(i).bomPos.y,
					 game.playOne.getWidth(bomAt),  game.playOne.getHeight(bomAt)*0.7f);

		}
}

/**
 * Appends one entry per toff, sprB and bom body and does not clear the lists first, so they must
 * be empty beforehand to avoid duplicates.
 */
public static void forGettingPosition(Game game){


	for(int i =0; i <scene.getNamed(Body.class, "toff").size; i++)
	{
		toffeeLists.add(new ToffeeList(new Vector2(scene.getNamed(Body.class, "toff").get(i).getPosition())));
	}


	if(obtainBody("sprB")!= null)
		for(int i = 0; i < obtainBody("sprB").size; i++)
		{
			// Springs keep a reference to the body itself rather than a copied position.
			springLists.add(new SpringList(scene.getNamed(Body.class, "sprB").get(i)));
		}
	
	for(int i =0; scene.getNamed(Body.class, "bom")!= null && i < scene.getNamed(Body.class, "bom").size; i++){

			bomLists.add(new BomList(new Vector2(scene.getNamed(Body.class, "bom").get(i).getPosition())));

	}

}
/**
 * Rebuilds only the toffee and bomb lists for a replay; springs are left as they are.
 */
public static void replayPosition(){

	for(int i =0; i <scene.getNamed(Body.class, "toff").size; i++)
	{
		toffeeLists.add(new ToffeeList(new Vector2(scene.getNamed(Body.class, "toff").get(i).getPosition())));
	}
	for(int i =0; scene.getNamed(Body.class, "bom")!= null && i < scene.getNamed(Body.class, "bom").size; i++){
		bomLists.add(new BomList(new Vector2(scene.getNamed(Body.class, "bom").get(i).getPosition())));

	}

}


}
