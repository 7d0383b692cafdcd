/*
 * Shows a world picker in which the player steps through five worlds with left and right arrows,
 * enters one of the first three, or returns to the menu. Regions are cut from a single atlas pack
 * in declareAssets, and init lays out the touch rectangles. On each update, touch is read and then
 * checkTouch changes the shared game.worldNO or switches screens. drawImages renders the selected
 * world's art plus a star and credit tally read from PrefsClass. game.worldNO, kept between 1 and
 * 5 by the arrows, drives both input and drawing.
 */
package screens;

import base.Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.vellabex.chicken.drop.Launching;

import legacy.PrefsClass;

public class WorldSelect extends AbstractScreen {

    private AtlasRegion bgAt, backAt, starAt, blakStar, leftAt, rightAt, boxAt, starBoxAt;
    /**
     * Each array holds five regions, where slot i belongs to world number i + 1. They are sized
     * here so that declareAssets can fill them by index.
     */
    private AtlasRegion[] world, mainAt;
    private Rectangle backRect = new Rectangle(), leftRect = new Rectangle(), rightRect = new Rectangle(), worldRect = new Rectangle();
    /**
     * These are set when a world is entered and are all reset to false in init.
     */
    protected Boolean isFirst, isSecond, isThird, isFourth, isFifth;

    public WorldSelect(Game g) {
        super(g);
        // The same pack path is queued in loadAssets, read in declareAssets and unloaded in
        // disposed.
        pathPack = "textures/packWorldSelect";
        world = new AtlasRegion[5];
        mainAt = new AtlasRegion[5];
    }

    @Override
    protected void loadAssets() {
        load(pathPack);
    }

    @Override
    protected void declareAssets() {
        get(pathPack);
        bgAt = image("bg");
        backAt = image("backbtn");
        boxAt = image("box");
        starBoxAt = image("starbox");
        leftAt = image("leftbtn");
        rightAt = image("rightbtn");
        for (int i = 0; i < world.length; i++) {
            world[i] = image("world" + (i + 1));
        }
        // Only the index matters, not the assignment order: drawWorld shows mainAt[i] when worldNO
        // is i + 1.
        mainAt[1] = image("farmhouse");
        mainAt[4] = image("Factory");
        mainAt[2] = image("oldbarn");
        mainAt[3] = image("windmill");
        mainAt[0] = image("worldH1");
        starAt = image("star");
        blakStar = image("blakstar");
    }

    @Override
    protected void init() {
        game.chickenDrop.showAds(false);
        backRect.set(getWidth(backAt) * 0.2f, height - getHeight(backAt) * 1.2f, getWidth(backAt), getHeight(backAt));
        // The hit area is three arrow sizes tall and wide, centred on the screen's middle. For an
        // arrow of height h, y = height/2 - 1.5h spans 3h, so the drawn arrow sits in its centre.
        leftRect.set(0, (height / 2.0f) - getHeight(leftAt) * 1.5f, getWidth(leftAt) * 3, getHeight(leftAt) * 3);
        // Mirrors leftRect against the right edge, using leftAt's dimensions for both position and
        // size.
        rightRect.set(width - getWidth(leftAt) * 3, (height / 2.0f) - getHeight(leftAt) * 1.5f, getWidth(leftAt) * 3, getHeight(leftAt) * 3);
        // The world target is two thirds of mainAt[0]'s size, centred on screen. For a 300 by 300
        // region it covers 200 by 200, from 100 left of centre to 100 right.
        worldRect.set(width / 2.0f - getWidth(mainAt[0]) / 3.0f, height / 2.0f - getHeight(mainAt[0]) / 3.0f, getWidth(mainAt[0]) / 1.5f, getHeight(mainAt[0]) / 1.5f);
        isFirst = isSecond = isThird = isFourth = isFifth = false;
    }

    @Override
    protected void tweenStart() {

    }

    @Override
    protected void update() {
        touch();
        checkTouch();
    }

    @Override
    protected void checkTouch() {
        // The arrows keep worldNO within 1 to 5. At either limit the touch is ignored and no click
        // sounds, matching drawImages, which hides the arrow there.
        if (has(leftRect)) {
            if (game.worldNO > 1) {
                game.soundAssets.clickSound();
                game.worldNO--;
            }
        }
        if (has(rightRect)) {
            if (game.worldNO < 5) {
                game.soundAssets.clickSound();
                game.worldNO++;
            }
        }
        // Worlds 1 to 3 clear Game.objCount and store a new LevelSelect on game before switching
        // to it. Worlds 4 and 5 only show a toast.
        if (has(worldRect)) {
            game.soundAssets.clickSound();
            switch (game.worldNO) {
                case 1:
                    isFirst = true;
                    Game.objCount = 0;
                    game.levelSelectObj= new LevelSelect(game);
                    setNew(game.levelSelectObj);
                    break;
                case 2:
                    isSecond = true;
                    Game.objCount = 0;
                    game.levelSelectObj= new LevelSelect(game);
                    setNew(game.levelSelectObj);
                    break;
                case 3:
                    isThird = true;
                    Game.objCount = 0;
                    game.levelSelectObj= new LevelSelect(game);
                    setNew(game.levelSelectObj);
                    break;
                case 4:
                    Launching.showToast("coming soon ");
                    break;
                case 5:
                    Launching.showToast("coming soon ");
                    break;
                default:
                    break;
            }
        }
        if (has(backRect)) {
            game.soundAssets.clickSound();
            setNew(game.menuObj);
        }
    }

    @Override
    protected void drawImages(SpriteBatch b) {
        b.draw(bgAt, 0, 0, getWidth(bgAt), getHeight(bgAt));
        if (game.worldNO > 1) {
            // The arrow is drawn at its normal size at half an arrow width from the edge, inside a
            // hit rectangle three widths wide, which puts it in the middle of that rectangle.
            b.draw(leftAt, getWidth(leftAt) * 0.5f, height / 2.0f - getHeight(leftAt) / 2.0f, getWidth(leftAt), getHeight(leftAt));
        }
        if (game.worldNO < 5) {
            b.draw(rightAt, width - getWidth(leftAt) * 1.5f, height / 2.0f - getHeight(leftAt) / 2.0f, getWidth(leftAt), getHeight(leftAt));
        }
        // The first world's regions are passed in as the fallback that drawWorld uses when worldNO
        // falls outside 1 to 5.
        drawWorld(b, mainAt[0], world[0], game.worldNO);
        draw(backAt, backRect);
        b.draw(starBoxAt, width / 2.0f - getWidth(starBoxAt) / 1.8f, height * 0.09f, getWidth(starBoxAt), getHeight(starBoxAt));
        // The credit total shown is read from PrefsClass at index worldNO - 1, the same zero-based
        // index used for the star tiers.
        game.font.draw(b, "48 / " + PrefsClass.getCredits(game.worldNO - 1), width / 2.45f, height / 6.0f);
    }

    private void drawWorld(SpriteBatch b, AtlasRegion r, AtlasRegion region, int worldNO) {
        AtlasRegion mainRegion, worldRegion;
        switch (worldNO) {
            case 1:
                mainRegion = mainAt[0];
                worldRegion = world[0];
                break;
            case 2:
                mainRegion = mainAt[1];
                worldRegion = world[1];
                break;
            case 3:
                mainRegion = mainAt[2];
                worldRegion = world[2];
                break;
            case 4:
                mainRegion = mainAt[3];
                worldRegion = world[3];
                break;
            case 5:
                mainRegion = mainAt[4];
                worldRegion = world[4];
                break;
            default:
                mainRegion = r;
                worldRegion = region;
                break;
        }
        // Every world is drawn at mainAt[0]'s and world[0]'s dimensions, so a region of any other
        // size is stretched to fit.
        b.draw(mainRegion, width / 2.0f - getWidth(mainAt[0]) / 2.0f, height / 2.0f - getHeight(mainAt[0]) / 2.0f, getWidth(mainAt[0]), getHeight(mainAt[0]));
        b.draw(worldRegion, width / 2.0f - getWidth(world[0]) / 2.0f, height * 0.02f, getWidth(world[0]), getHeight(world[0]));
        b.draw(boxAt, width - getWidth(boxAt), height - getHeight(boxAt) * 1.2f, getWidth(boxAt), getHeight(boxAt));
        drawNOStar(b, worldNO);
    }

    // Gold stars by the world's credit tier, then the three star outlines.
    private void drawNOStar(SpriteBatch b, int worldNO) {
        // Credits are read for index worldNO - 1. A value of 0 draws no gold star, values below 16
        // draw one, 16 to 47 draw two, and exactly 48 draws three.
        if (PrefsClass.getCredits((worldNO - 1)) != 0) {
            if (PrefsClass.getCredits((worldNO - 1)) < 16) {
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 0.3f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
            } else if (PrefsClass.getCredits((worldNO - 1)) < 48) {
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 0.3f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 1.4f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
            } else if (PrefsClass.getCredits((worldNO - 1)) == 48) {
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 0.3f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 1.4f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
                b.draw(starAt, width - getWidth(boxAt) + getWidth(blakStar) * 2.5f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
            }
        }
        // The outlines are drawn after the gold stars at the same three offsets (0.3, 1.4 and 2.5
        // star widths into the box), so they always render on top of them.
        b.draw(blakStar, width - getWidth(boxAt) + getWidth(blakStar) * 0.3f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
        b.draw(blakStar, width - getWidth(boxAt) + getWidth(blakStar) * 1.4f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
        b.draw(blakStar, width - getWidth(boxAt) + getWidth(blakStar) * 2.5f, height - getHeight(boxAt) * 1.0f, getWidth(blakStar), getHeight(blakStar));
    }

    @Override
    protected void drawBounds() {
        // Outlines the four touch rectangles that checkTouch tests.
        bounds(backRect);
        bounds(leftRect);
        bounds(rightRect);
        bounds(worldRect);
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
    protected void disposed() {
        // Releases the pack queued in loadAssets.
        unload(pathPack);
    }

    @Override
    public void slide(int x, int y, int deltaX, int deltaY) {

    }
}
