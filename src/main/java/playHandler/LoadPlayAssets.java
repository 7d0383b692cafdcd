/*
 * Fetches every texture region the play screen draws and stores it in the static fields of
 * GamePlayOne. The regions come first from the pack at pathPack and then from the spring pack.
 * Numbered frames use names ending in 1 up to the array length.
 */
package playHandler;

import base.Game;

import static screens.GamePlayOne.*;

public class LoadPlayAssets {

	public static void declareAssets(Game game){

		
		game.playOne.get(game.playOne.pathPack);
		bgAt = game.playOne.image("bg");
		pauseAt = game.playOne.image("menubtn");
		reloadAt = game.playOne.image("replaybtn");
		gearOff = game.playOne.image("scrp");
		gearOn = game.playOne.image("scr");
		surface1 = game.playOne.image("plat1");
		surface2 = game.playOne.image("plat2");
		fandot = game.playOne.image("aird");
		sprNob = game.playOne.image("spnob");
		
		// One frame per fan slot, named f1, f2 and so on.
		for(int i=0;i<fan.length;i++){
			fan[i] = game.playOne.image("f"+ (i+1));
		}
		
		homeAt = game.playOne.image("hut");
		
		// characterFly and characterBalloon are filled at the same index, so both must be at least
		// as long as bugAt.
		for(int i = 0; i < bugAt.length; i++){
		bugAt[i] = game.playOne.image( "bg"+(i+1));
		characterFly[i] = game.playOne.image( "chf"+(i+1));
		characterBalloon[i] = game.playOne.image( "chb"+(i+1));
		}
		
		woodAt = game.playOne.image("wood");	
		bomAt = game.playOne.image("bomb");
		baloon = game.playOne.image("balloon");
		lineAt = game.playOne.image("sprdline");
		wLine = game.playOne.image("wdline");

		for(int i = 0; i < characterAt.length; i++){
		characterAt[i] = game.playOne.image( "ch"+(i+1));}
		
		for(int i = 0; i < blastAt.length; i++){
			blastAt[i] = game.playOne.image( "b"+(i+1));
			}
		
		rollBelt = game.playOne.image( "rollerbelt");
		wheel = game.playOne.image( "wheel");
		charHome = game.playOne.image("chh");
		
		// The spring frames are requested only after this second get call with the spring pack
		// path.
		game.playOne.get("textures/packSpring");
		for( int i = 0; i < springAt.length; i++){
			springAt[i] = game.playOne.image("SP"+ (i+1));
		}
	}
	
}
