/*
 * Renders one frame of the play screen into a SpriteBatch that is already begun, reading static
 * assets and lists from GamePlayOne and per-level state from game.playOne. Draw order sets
 * layering: background, home and buttons, then the two surfaces, fan, gear, toffee and bom items,
 * springs, optional dash lines, wood bodies and loose balloons, with the chicken last so it sits
 * on top. Every size is scaled from a 480 by 800 design frame to the current w and h. drawBounds
 * separately outlines hit areas through game.sr, or hands that job to the pause object while
 * paused.
 */
package playHandler;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import lists.BomList;
import lists.SpringList;
import lists.ToffeeList;

import screens.GamePlayOne;

public class DrawPlayObjects {

    /**
     * Not a pure render: it also advances each active spring's clock and clears isCollide while a
     * blast is showing.
     */
    public static void drawPlayObj(SpriteBatch batch, Game game) {
        batch.draw(GamePlayOne.bgAt, 0, 0, getWidth(GamePlayOne.bgAt), getHeight(GamePlayOne.bgAt));
        batch.draw(GamePlayOne.homeAt, 0, 0, getWidth(GamePlayOne.homeAt), getHeight(GamePlayOne.homeAt));
        drawRectObject(GamePlayOne.reloadAt, game.playOne.reloadRect, batch);
        drawRectObject(GamePlayOne.pauseAt, game.playOne.pauseRect, batch);

        // Lower surface sits four of its own heights below the top; with h = 800 and a 20-pixel
        // region the scaled height is 20, so y = 800 - 80 = 720.
        batch.draw(GamePlayOne.surface2, 0, GamePlayOne.h - getHeight(GamePlayOne.surface2) * 4, getWidth(GamePlayOne.surface2), getHeight(GamePlayOne.surface2));//surface Two
        // The upper surface starts half its width in and tempH above the lower one; origin 0,0
        // makes it pivot on its lower-left corner by the negated platform angle, in degrees.
        batch.draw(GamePlayOne.surface1, 0.5f * getWidth(GamePlayOne.surface1), GamePlayOne.h - getHeight(GamePlayOne.surface2) * 4 + game.playOne.tempH, 0f, 0f, getWidth(GamePlayOne.surface1), getHeight(GamePlayOne.surface1), 1, 1, -game.playOne.platfrmAngle);

        // Every fan frame is sized from fan[0], so all frames must share that size to avoid
        // stretching.
        if (GamePlayOne.obtainBody("fan") != null) {
            batch.draw((TextureRegion) game.playOne.animationFan.getKeyFrame(game.playOne.aniStartTime), game.playOne.fanRect.x, game.playOne.fanRect.y, getWidth(GamePlayOne.fan[0]), getHeight(GamePlayOne.fan[0]));
        }
        if (game.playOne.isGear) {
            // Right-aligned to the lower surface's edge less 1.1 gear widths.
            batch.draw(GamePlayOne.gearOn, getWidth(GamePlayOne.surface2) - getWidth(GamePlayOne.gearOn) * 1.1f, game.playOne.gearRect.y, getWidth(GamePlayOne.gearOn), getHeight(GamePlayOne.gearOn));

        } else {
            // Uses gearOn's size too, so switching the gear state never shifts or resizes the
            // image.
            batch.draw(GamePlayOne.gearOff, getWidth(GamePlayOne.surface2) - getWidth(GamePlayOne.gearOn) * 1.1f, game.playOne.gearRect.y, getWidth(GamePlayOne.gearOn), getHeight(GamePlayOne.gearOn));
        }
        // All toffee items read the same key frame, so they animate in step.
        for (ToffeeList toffeelist : GamePlayOne.toffeeLists) {
            batch.draw((TextureRegion) game.playOne.bugAnimation.getKeyFrame(game.playOne.aniStartTime), toffeelist.toffPos.x, toffeelist.toffPos.y, getWidth(GamePlayOne.bugAt[0]), getHeight(GamePlayOne.bugAt[0]));
        }
        for (BomList bomlist : GamePlayOne.bomLists) {
            batch.draw(GamePlayOne.bomAt, bomlist.bomPos.x, bomlist.bomPos.y, getWidth(GamePlayOne.bomAt), getHeight(GamePlayOne.bomAt));
        }


        //Draw Spring animation
        for (SpringList sprlist : GamePlayOne.springLists) {
            // Each spring keeps its own clock, which moves only while isSpring is set, so an idle
            // spring holds its frame. Time is added per call, so drawing twice in one frame would
            // double the animation speed.
            if (sprlist.isSpring) {
                sprlist.sprStartTime += Gdx.graphics.getDeltaTime();
            }
            // Offsets place the body position at the image's horizontal centre and one third of
            // its height up; the body's angle in radians is converted to degrees for the rotation.
            batch.draw((TextureRegion) game.playOne.aniSpring.getKeyFrame(sprlist.sprStartTime), sprlist.sprBody.getPosition().x - getWidth(GamePlayOne.springAt[0]) / 2, sprlist.sprBody.getPosition().y - getHeight(GamePlayOne.springAt[0]) / 3,
                    getWidth(GamePlayOne.springAt[0]) / 2, getHeight(GamePlayOne.springAt[0]) / 2, getWidth(GamePlayOne.springAt[0]), getHeight(GamePlayOne.springAt[0]), 1f, 1f, sprlist.sprBody.getAngle() * MathUtils.radDeg);
        }

        // Dash lines show only when levelNo modulo 20 is 0, 1 or 2; for example level 21 gives 1
        // and draws them, level 23 gives 3 and does not.
        if (game.levelNo % 20 < 3) {
            drawDashLine(batch, game);
        }

        // Null is checked first because the loop below iterates the returned collection directly.
        if (GamePlayOne.obtainBody("wood") != null) {
            for (Body body : GamePlayOne.obtainBody("wood")) {
                // Wood is centred on its body and rotated about its own centre.
                batch.draw(GamePlayOne.woodAt, body.getPosition().x - getWidth(GamePlayOne.woodAt) / 2, body.getPosition().y - getHeight(GamePlayOne.woodAt) / 2, getWidth(GamePlayOne.woodAt) / 2, getHeight(GamePlayOne.woodAt) / 2,
                        getWidth(GamePlayOne.woodAt), getHeight(GamePlayOne.woodAt), 1f, 1f, body.getAngle() * MathUtils.radDeg);
            }
        }

        // Loose balloons show only until isBaloon is set; after that the chicken is drawn carrying
        // one instead.
        if (GamePlayOne.obtainBody("baloon") != null && !game.playOne.isBaloon) {
            for (int i = 0; i < game.playOne.baloonPos.length; i++) {
                // Unlike bodies, each balloon position is the image's lower-left corner, and
                // rotation is always 0.
                batch.draw(GamePlayOne.baloon, game.playOne.baloonPos[i].x, game.playOne.baloonPos[i].y,
                        getWidth(GamePlayOne.baloon) / 2, getHeight(GamePlayOne.baloon) / 2, getWidth(GamePlayOne.baloon), getHeight(GamePlayOne.baloon), 1, 1, 0);
            }
        }


        if (!game.playOne.isBaloon) {
            // Normal frames show only when gear, blast and exit are all off; the flying frames
            // need the gear on with no exit or blast. Exit and blast are drawn further down.
            if (!game.playOne.isGear && !game.playOne.isBlast && !game.playOne.isExit)
                drawCharacter(game, batch, (TextureRegion) game.playOne.aniNormal.getKeyFrame(game.playOne.aniStartTime), game.playOne.chickenPos, game.playOne.chicken);
            else {
                if (game.playOne.isGear && !game.playOne.isExit && !game.playOne.isBlast) {
                    drawCharacter(game, batch, (TextureRegion) game.playOne.aniFlying.getKeyFrame(game.playOne.aniStartTime), game.playOne.chickenPos, game.playOne.chicken);
                }
            }
        } else if (game.playOne.isBaloon) {
            // Balloon pose is skipped during a blast or exit, which have their own drawing below.
            if (!game.playOne.isBlast && !game.playOne.isExit) {
                characterBalloonDraw(batch, game);
            }
        }

        if (!game.playOne.isBlast && game.playOne.isExit) {
            // Exit pose sits at a fixed spot, a tenth of the width in, on the bottom edge, scaled
            // on both axes by sin(scaleChicken) in radians; scaleChicken = π/2 gives full size and
            // 0 gives nothing.
            batch.draw(GamePlayOne.characterBalloon[3], GamePlayOne.w / 10f, 0, getWidth(GamePlayOne.characterBalloon[3]) / 2, getHeight(GamePlayOne.characterBalloon[3]) / 4,
                    getWidth(GamePlayOne.characterBalloon[3]), getHeight(GamePlayOne.characterBalloon[3]), MathUtils.sin(game.playOne.scaleChicken), MathUtils.sin(game.playOne.scaleChicken), game.playOne.chicken.getAngle() * MathUtils.radDeg);
        }

        if (game.playOne.isBlast) {
            // Blast frames use playTime, not the shared aniStartTime, and collision stays cleared
            // every frame the blast is shown.
            game.playOne.isCollide = false;
            drawCharacter(game, batch, (TextureRegion) game.playOne.aniBlast.getKeyFrame(game.playOne.playTime), game.playOne.chickenPos, game.playOne.chicken);
        }

    }


    private static void characterBalloonDraw(SpriteBatch batch, Game game) {
        // A still balloon frame shows until isMaxHeight, then the balloon animation runs on its
        // own startTimeBalloon clock.
        if (!game.playOne.isMaxHeight) {
            // Corner and origin come from the plain chicken frame's size while the image uses the
            // balloon frame's size, so a larger balloon image extends up and right from where the
            // plain chicken would sit.
            batch.draw(GamePlayOne.characterBalloon[0], game.playOne.chickenPos.x - getWidth(GamePlayOne.characterAt[0]) / 2, game.playOne.chickenPos.y - getHeight(GamePlayOne.characterAt[0]) / 2,
                    getWidth(GamePlayOne.characterAt[0]) / 2, getHeight(GamePlayOne.characterAt[0]) / 2,
                    getWidth(GamePlayOne.characterBalloon[0]), getHeight(GamePlayOne.characterBalloon[0]), 1f, 1f, game.playOne.chicken.getAngle() * MathUtils.radDeg);
        } else {
            batch.draw((TextureRegion) game.playOne.animationBalloon.getKeyFrame(game.playOne.startTimeBalloon), game.playOne.chickenPos.x - getWidth(GamePlayOne.characterAt[0]) / 2, game.playOne.chickenPos.y - getHeight(GamePlayOne.characterAt[0]) / 2,
                    getWidth(GamePlayOne.characterAt[0]) / 2, getHeight(GamePlayOne.characterAt[0]) / 2,
                    getWidth(GamePlayOne.characterBalloon[0]), getHeight(GamePlayOne.characterBalloon[0]), 1f, 1f, game.playOne.chicken.getAngle() * MathUtils.radDeg);

        }
    }

    private static void drawCharacter(Game game, SpriteBatch batch, TextureRegion animation, Vector2 positionChk, Body characterBody) {
        // Every chicken frame is drawn at characterAt[0]'s size, centred on the given position and
        // rotated by the body angle converted to degrees.
        batch.draw(animation, positionChk.x - getWidth(GamePlayOne.characterAt[0]) / 2, positionChk.y - getHeight(GamePlayOne.characterAt[0]) / 2,
                getWidth(GamePlayOne.characterAt[0]) / 2, getHeight(GamePlayOne.characterAt[0]) / 2,
                getWidth(GamePlayOne.characterAt[0]), getHeight(GamePlayOne.characterAt[0]), 1f, 1f, characterBody.getAngle() * MathUtils.radDeg);
    }

    //Function to draw an Object Using Rectangle Bounds
    private static void drawRectObject(TextureAtlas.AtlasRegion spriteObject, Rectangle rectangleObject, SpriteBatch batch) {
        // The rectangle supplies both position and size, so the image covers exactly the area that
        // rectangle describes.
        batch.draw(spriteObject, rectangleObject.x, rectangleObject.y, rectangleObject.getWidth(), rectangleObject.getHeight());

    }

    private static void drawDashLine(SpriteBatch batch, Game game) {
        // Each counter steps with its loop index, so each angle array must be at least as long as
        // its position array.
        int count1 = 0, count2 = 0;
        // Both line sets are hidden once the gear is on.
        if (!game.playOne.isGear && GamePlayOne.obtainBody("sdline") != null) {
            for (int i = 0; i < game.playOne.dashPosSpr.length; i++) {
                batch.draw(GamePlayOne.lineAt, game.playOne.dashPosSpr[i].x - getWidth(GamePlayOne.lineAt) / 2, game.playOne.dashPosSpr[i].y - getHeight(GamePlayOne.lineAt) / 2,
                        getWidth(GamePlayOne.lineAt) / 2, getHeight(GamePlayOne.lineAt) / 2, getWidth(GamePlayOne.lineAt), getHeight(GamePlayOne.lineAt), 1f, 1f, GamePlayOne.angDLine[count1++] * MathUtils.radDeg);
            }
        }
        if (!game.playOne.isGear && GamePlayOne.obtainBody("wdline") != null) {
            for (int i = 0; i < game.playOne.dashPosWood.length; i++) {
                batch.draw(GamePlayOne.wLine, game.playOne.dashPosWood[i].x - getWidth(GamePlayOne.wLine) / 2, game.playOne.dashPosWood[i].y - getHeight(GamePlayOne.wLine) / 2,
                        getWidth(GamePlayOne.wLine) / 2, getHeight(GamePlayOne.wLine) / 2, getWidth(GamePlayOne.wLine), getHeight(GamePlayOne.wLine), 1f, 1f, GamePlayOne.angWdLine[count2++] * MathUtils.radDeg);
            }
        }
    }

    //Function to get all objects Width based on device Width
    public static float getWidth(TextureAtlas.AtlasRegion region) {

        // Scales a 480-wide design width to the screen; a 48-pixel region on a 720-wide screen
        // gives 48 * 720 / 480 = 72.
        return region.getRegionWidth() * GamePlayOne.w / 480f;
    }

    //Function to get all objects height based on device height
    public static float getHeight(TextureAtlas.AtlasRegion region) {

        // Height scales separately from width, so images stretch when the screen ratio differs
        // from 480:800; a 100-pixel region at h = 1200 gives 150.
        return region.getRegionHeight() * GamePlayOne.h / 800f;
    }

    //This Function is to Draw boundaries to check collision
    public static void drawBounds(Game game) {
        // While paused, only the pause object's bounds are outlined.
        if (!game.playOne.isPause) {
            // Outlines use the play camera's coordinates so they line up with the game's world
            // positions.
            game.sr.setProjectionMatrix(game.playOne.camera.combined);
            game.playOne.bounds(game.playOne.gearRect);
            game.playOne.bounds(game.playOne.pauseRect);
            game.playOne.bounds(game.playOne.reloadRect);
            game.playOne.bounds(game.playOne.gateRect);
            for (ToffeeList toffeelist : GamePlayOne.toffeeLists) {
                game.playOne.bounds(toffeelist.toffRect);
            }
            for (BomList bomlist : GamePlayOne.bomLists) {
                game.playOne.bounds(bomlist.bomRect);
            }
            // Chicken and gate are polygons; transformed vertices include their current position
            // and rotation.
            game.sr.polygon(game.playOne.chickenPoly.getTransformedVertices());

            // Balloon bounds need balloon bodies, while both fan rectangles below are outlined
            // even when no fan body exists.
            if (GamePlayOne.obtainBody("baloon") != null) {
                game.playOne.bounds(game.playOne.balloonRect);
            }
            game.sr.polygon(game.playOne.gatePoly.getTransformedVertices());
            game.playOne.bounds(game.playOne.fanRect);
            game.playOne.bounds(game.playOne.fanOverRect);
        } else {
            game.pauseObj.drawBounds();
        }
    }
}
