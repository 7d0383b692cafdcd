/*
 * Runs the play screen's per-frame input and collision logic on the shared GamePlayOne state.
 * checkTouch handles taps on the pause and gear buttons and drags of the fan and balloon, and
 * keeps the chicken outline aligned with its physics body. checkTOffOverLap tests that outline
 * against toffees, bombs, the gate, the balloon and the fan's push zone. A bomb or gate hit sets
 * isExit, after which rotationExit counts steps. On the third step it either opens LevelComplete
 * or restarts the level.
 */
package playHandler;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;

import legacy.PrefsClass;

import screens.LevelComplete;

import static screens.GamePlayOne.*;

public class PlayTouch {
	
	public static void checkTouch(Game game){
		
		//* FOR PAUSE TOUCH HANDLING*/
		if(game.playOne.isPause){
			
			// While paused, input goes to the pause object and the button checks are skipped, but
			// the gear block below still advances.
			game.pauseObj.update();
			
		}else if (!game.playOne.isBallonRect &&
				!game.playOne.isFanRect && game.playOne.hitBody == null){
					if(game.playOne.pauseRect.contains(game.playOne.testPoint.x, game.playOne.testPoint.y)){
						game.soundAssets.clickSound();
						game.playOne.isPause = true;
					}
					
				// Tapping the gear starts the level; it fires once because isGear is cleared only
				// in init.
				if(!game.playOne.isGear && game.playOne.gearRect.contains(game.playOne.testPoint.x, game.playOne.testPoint.y)){
						game.playOne.chickenPoly.setScale(1, 1);
						game.soundAssets.dropSound();
						game.playOne.isGear = true;
				}
						
		}
		
		if(game.playOne.isGear){
			// The platform angle grows by 5 per call, reaching 90 after 18 calls, and the chicken
			// is made dynamic on each of those calls so it can fall.
			if(game.playOne.platfrmAngle < 90){
				game.playOne.platfrmAngle+=5;
				game.playOne.chicken.setType(BodyDef.BodyType.DynamicBody);
			}
				// tempH grows by 0.1 per call until it passes 1.25 times the gear image height.
				if(game.playOne.getHeight(gearOn)*1.25f >=game.playOne.tempH )
					game.playOne.tempH+=0.1f;
		}
		
		
		if(game.playOne.isFanRect && !game.playOne.isGear && obtainBody("fan") != null){
			// Subtracting rectDifferencePos keeps the offset between the touch point and the
			// rectangle corner while dragging.
			game.playOne.fanRect.setPosition( game.playOne.testPoint.x - game.playOne.rectDifferencePos.x,game.playOne.testPoint.y -game.playOne.rectDifferencePos.y);
			game.playOne.fanOverRect.setPosition(game.playOne.fanRect.x + game.playOne.getWidth(fan[0]),
					game.playOne.fanRect.y + game.playOne.getHeight(fan[0])/5);
		}

		// Only the first balloon follows the drag.
		if(game.playOne.isBallonRect && !game.playOne.isGear){
			game.playOne.baloonPos[0].set( game.playOne.testPoint.x -
					game.playOne.rectDifferencePos.x, game.playOne.testPoint.y -game.playOne.rectDifferencePos.y);
			game.playOne.balloonRect.setPosition(game.playOne.baloonPos[0].x, game.playOne.baloonPos[0].y);
		}

		if(!game.playOne.isBaloon){
			game.playOne.chickenPoly.setPosition(game.playOne.chickenPos.x-game.playOne.getWidth(characterAt[0])/2,
					game.playOne.chickenPos.y -game.playOne.getHeight(characterAt[0])/2);
			game.playOne.chickenPoly.setOrigin(game.playOne.getWidth(characterAt[0])/2, 
					game.playOne.getHeight(characterAt[0])/2);
		}else{

			game.playOne.chickenPoly.setPosition(game.playOne.chickenPos.x-game.playOne.getWidth(characterAt[0])/2,
					game.playOne.chickenPos.y -game.playOne.getHeight(characterAt[0])/2);
			game.playOne.chickenPoly.setOrigin(game.playOne.getWidth(characterAt[0])/2, 
					game.playOne.getHeight(characterAt[0])/2);

		}

		// Box2D angles are in radians while the polygon takes degrees.
		game.playOne.chickenPoly.setRotation(game.playOne.chicken.getAngle() * MathUtils.radiansToDegrees);
	}
	
	public static void checkTOffOverLap(Game game){

		for(int i = 0; i < toffeeLists.size(); i++){
			// Transformed vertices are packed as x, y pairs, hence the step of 2; a single vertex
			// inside a rectangle counts as a hit.
			for(int j =0; j <game.playOne.chickenPoly.getTransformedVertices().length; j+=2){
				if(toffeeLists.get(i).toffRect.contains(game.playOne.chickenPoly.getTransformedVertices()[j], 
					game.playOne.chickenPoly.getTransformedVertices()[j+1] )){
				// During replay the toffee stays in the list and is not counted.
				if(!game.playOne.isReplay){
					toffeeLists.remove(i);
				    Game.objCount++;
				}
				    break;
			}
			}
		}
		for(int i = 0; i < bomLists.size(); i++){
			for(int j =0; j <game.playOne.chickenPoly.getTransformedVertices().length; j+=2){
				if(bomLists.get(i).bomRect.contains(game.playOne.chickenPoly.getTransformedVertices()[j], 
					game.playOne.chickenPoly.getTransformedVertices()[j+1] )){
				// Vibrates for 500 ms only when the sound preference is on.
				if(PrefsClass.getSound())
					Gdx.input.vibrate(500);
				game.soundAssets.blastSound();
				bomLists.remove(i);
				// A bomb hit freezes the chicken, hides its outline by scaling it to zero and
				// starts the exit sequence with isBlast set, so rotationExit restarts the level
				// instead of completing it.
				game.playOne.chicken.setType(BodyDef.BodyType.StaticBody);
				game.playOne.chickenPoly.setScale(0, 0);
				game.playOne.isBlast = true;
				game.playOne.isExit = true;
				game.playOne.countTime = 0;
				break;
			}
			}
		}

		// The gate counts as reached when any gate vertex lies inside the chicken outline; the
		// isExit check keeps it from triggering again or after a bomb hit.
		for(int i =0; i < game.playOne.gatePoly.getTransformedVertices().length; i+=2){
			if(game.playOne.chickenPoly.contains(game.playOne.gatePoly.getTransformedVertices()[i],
					game.playOne.gatePoly.getTransformedVertices()[i+1]) && !game.playOne.isExit){

				game.playOne.chickenAngle = game.playOne.chicken.getAngle();
				game.playOne.isExit = true;
				game.playOne.countTime = 0;
				game.playOne.chickenPoly.setRotation(0);
				game.playOne.chickenPoly.setScale(0, 0);
				}
			}
		
		// Balloon logic applies only once the gear has been tapped.
		if(game.playOne.isGear)
		baloonCheck(game);
		
		rotationExit(game);
		
		// While the chicken's body centre is inside the push zone, it gets an impulse of (5, 5) at
		// that centre on each call, so no spin is added.
		if(game.playOne.fanOverRect.contains(game.playOne.chicken.getPosition().x, game.playOne.chicken.getPosition().y)){
			game.playOne.chicken.applyLinearImpulse(5f, 5f, game.playOne.chicken.getPosition().x, game.playOne.chicken.getPosition().y,
					true);
		}

	}

	/**
	 * Attaches the chicken to the balloon on first contact and lifts it while the balloon is below
	 * the top. After that it releases the chicken and plays the pop sound.
	 */
	public static void baloonCheck(Game game){

		
		for(int j =0; !game.playOne.isBaloon && j <game.playOne.chickenPoly.getTransformedVertices().length; j+=2){
			if(game.playOne.balloonRect.contains(game.playOne.chickenPoly.getTransformedVertices()[j], 
				game.playOne.chickenPoly.getTransformedVertices()[j+1] )){
			game.playOne.isBaloon = true;
			game.playOne.isCollide = false;
			// A zero size means the balloon rectangle can no longer be hit, so attachment happens
			// once.
			game.playOne.balloonRect.setSize(0);
			game.playOne.chicken.setGravityScale(0.5f);
			game.playOne.chicken.setLinearVelocity(0, 0);
			game.playOne.chicken.setAngularVelocity(0);
			break;
		      }
		}
		// While rising, the chicken is held upright at an upward speed of 4 and the balloon's y
		// follows the chicken, until the balloon passes h - 9.
		if(!game.playOne.isBlast && obtainBody("baloon") != null && game.playOne.baloonPos[0].y <= h -9 && game.playOne.isBaloon){
		game.playOne.chicken.setAngularVelocity(0);
		game.playOne.chicken.setTransform(game.playOne.chicken.getPosition(), 0);
		game.playOne.chicken.setLinearVelocity(0, 4);
		game.playOne.baloonPos[0].y = game.playOne.chicken.getPosition().y;
		game.playOne.balloonRect.setPosition(game.playOne.baloonPos[0].x -game.playOne.getWidth(baloon)/2, 
				game.playOne.baloonPos[0].y -game.playOne.getHeight(baloon)/2);
		
		}else if(game.playOne.isBaloon){
			// Motion is stopped and full gravity restored once, the first time the chicken reaches
			// h - 10.
			if(game.playOne.chickenPos.y >= h-10 && !game.playOne.isMaxHeight){
				game.playOne.isMaxHeight = true;
				game.playOne.chicken.setLinearVelocity(0, 0);
				game.playOne.chicken.setGravityScale(1);
			}
			// isBlastBalloon limits the pop sound to one play, and startTimeBalloon then
			// accumulates frame time since release.
			if(!game.playOne.isBlastBalloon)
			    game.soundAssets.balloonBlastSound();
			game.playOne.isBlastBalloon = true;
			game.playOne.startTimeBalloon += Gdx.graphics.getDeltaTime();
			
		}
	}

	public static void rotationExit(Game game){
		
		// A step runs only when timer is at or below game.deltaTime. Afterwards timer is set one
		// past it, so the next step waits until game.deltaTime grows by more than one or timer is
		// reset, as init does.
		if(game.playOne.isExit && game.playOne.timer <= game.deltaTime){

			game.playOne.countTime++;
			if(!game.playOne.isBlast){
				// On the third step after a gate exit, the object lists are emptied and the
				// level-complete screen replaces this one.
				if(game.playOne.countTime == 3){
					springLists.clear();
					bomLists.clear();
					toffeeLists.clear();
				if(!game.playOne.isBlast){


					game.completeObj  = new LevelComplete(game);
					game.playOne.setNew(game.completeObj);


					game.playOne.countTime = 0;
				}
				}

			}else{ 
				// On the third step after a bomb hit, the level is restarted.
				if(game.playOne.countTime ==3){
					game.playOne.refreshGame();
					}

			}
			game.playOne.timer =game.deltaTime+1;
		}
	}
}
