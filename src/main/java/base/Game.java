/*
 * Runs the libGDX application lifecycle for the game. create() builds a camera 480 world units
 * wide, loads the loading atlas synchronously, creates the screen objects and shared drawing
 * resources. Each frame, render() draws an animated loading screen for the first 4.5 seconds, then
 * hands rendering to the current AbstractScreen. set() swaps that screen and calls its create();
 * pause, resume, dispose and back delegate to it. The static width, height, getWidth and getHeight
 * scale atlas region sizes from a 480x800 layout to the device's aspect ratio.
 */
package base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.vellabex.chicken.drop.Launching;

import legacy.PrefsClass;

import lists.SoundAssets;

import screens.AbstractScreen;
import screens.GamePlayOne;
import screens.LevelComplete;
import screens.LevelSelect;
import screens.Menu;
import screens.Pause;
import screens.Setting;
import screens.WorldSelect;

public class Game implements ApplicationListener {
  /**
   * World height in camera units, derived from the screen's aspect ratio; width is fixed at 480 in
   * create().
   */
  public static float height;
  public static float width;

  public TextureAtlas.AtlasRegion bgAt, loadingAt, dotAt;
  public GamePlayOne playOne;
  public TextureAtlas atlas;
  public AssetManager manager;
  public BitmapFont font;
  /**
   * stateTime drives the egg animation; loadTime cycles from 0 to 4.5 seconds to time the loading
   * dots.
   */
  public float stateTime, loadTime;
  public LevelComplete completeObj;
  public Setting settingObj;
  public TextureRegion fontTexture;
  public Menu menuObj;
  /**
   * Total seconds since the first render, summed across frames rather than the last frame's delta;
   * it decides when the loading screen ends.
   */
  public float deltaTime;
  public Pause pauseObj;
  public TextureAtlas.AtlasRegion[] egg;
  public Animation eggAnimation;
  public OrthographicCamera camera;
  public SoundAssets soundAssets;
  public ShapeRenderer sr;
  public Launching chickenDrop;
  public SpriteBatch batcher;
  public LevelSelect levelSelectObj;
  public WorldSelect worldObj;
  public static int objCount;
  public int levelNo;
  public int worldNO;
  public boolean isLoad;
  public long time;

  /**
   * The active screen; only set() changes it.
   */
  private AbstractScreen screen;

  public Game(Launching launching) {
    this.chickenDrop = launching;
  }

  public final Vector3 touch = new Vector3();

  @Override
  public void create() {
    width = 480;
    // Keeps the device aspect ratio, e.g. a 1080x1920 screen gives 480 * 1920 / 1080 = 853.33
    // units high.
    height = width * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
    camera = new OrthographicCamera(width, height);
    camera.position.set(width / 2, height / 2, 0);
    manager = new AssetManager();
    // The Animation is built around this array before load() fills it, so load() must run before
    // the first getKeyFrame call.
    egg = new TextureAtlas.AtlasRegion[4];
    eggAnimation = new Animation(0.5f, egg);
    load();
    batcher = new SpriteBatch();
    sr = new ShapeRenderer();
    PrefsClass.createPrefs();
    eggAnimation.setPlayMode(Animation.PlayMode.LOOP);

    stateTime = Gdx.graphics.getDeltaTime();

    isLoad = true;

    loadTime = Gdx.graphics.getDeltaTime();

    // Menu.create() runs from here through set(), before font and soundAssets are assigned below,
    // so they are still null at that point.
    classObjects();
    objCount = 0;
    levelNo = 0;
    worldNO = 1;

    fontTexture = new TextureRegion(new Texture(Gdx.files
            .internal("assets/font/font.png")));

    fontTexture.getTexture()
            .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    font = new BitmapFont(Gdx.files.internal("assets/font/font.fnt"),
            fontTexture, false);

    font.setColor(Color.WHITE);

    soundAssets = new SoundAssets();
    soundAssets.LoadSound();
  }

  public void load() {
    // finishLoading blocks until the atlas is ready, so the regions can be looked up right after.
    manager.load("assets/textures/packLoading", TextureAtlas.class);
    manager.finishLoading();
    atlas = manager.get("assets/textures/packLoading",
            TextureAtlas.class);
    bgAt = atlas.findRegion("bg");
    loadingAt = atlas.findRegion("loading");
    dotAt = atlas.findRegion("dot");
    for (int i = 0; i < egg.length; i++) {
      // Frames are looked up by name, egg1 to egg4, to match the four array slots.
      egg[i] = atlas.findRegion("egg" + (i + 1));
    }
  }

  private void classObjects() {
    menuObj = new Menu(this);
    set(menuObj);
    completeObj = new LevelComplete(this);
    levelSelectObj = new LevelSelect(this);
    worldObj = new WorldSelect(this);
    playOne = new GamePlayOne(this);
  }

  public void set(AbstractScreen screen) {
    this.screen = screen;
    this.screen.create();
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void dispose() {
    // Disposes the active screen first, then the batch, asset manager (and its atlas), shape
    // renderer, font and font texture.
    screen.dispose();
    batcher.dispose();
    manager.dispose();
    sr.dispose();
    font.dispose();
    fontTexture.getTexture().dispose();

    soundAssets.dispose();
  }

  @Override
  public void pause() {
    screen.pause();
    // Requests the loading atlas again and blocks until it is available before the app goes to the
    // background.
    manager.load("assets/textures/packLoading", TextureAtlas.class);
    manager.finishLoading();
    atlas = manager.get("assets/textures/packLoading",
            TextureAtlas.class);
  }

  @Override
  public void render() {
    deltaTime += Gdx.graphics.getDeltaTime();

    camera.update();
    batcher.setProjectionMatrix(camera.combined);
    sr.setProjectionMatrix(camera.combined);
    // Clearing before batcher.begin() leaves each frame drawn on an empty colour buffer.
    Gdx.gl.glClear(Gdx.gl20.GL_COLOR_BUFFER_BIT);
    batcher.begin();

    if (isLoad)
      loadingScreen(batcher);

    batcher.end();
    // The screen renders only when the asset manager reports no pending loads and the loading
    // phase is over.
    if (manager.update())
      if (!isLoad)
        screen.render();

    // Once 4.5 seconds have passed in total, the loading screen stops; nothing in this class sets
    // isLoad back to true.
    if (deltaTime > 4.5)
      isLoad = false;
  }

  public void loadingScreen(SpriteBatch batch) {
    stateTime += Gdx.graphics.getDeltaTime();
    loadTime += Gdx.graphics.getDeltaTime();
    batch.draw(bgAt, 0, 0, getWidth(bgAt), getHeight(bgAt));
    // Dividing by 1.7 instead of 2 shifts the loading image left of centre, leaving room for the
    // dots on its right.
    batch.draw(loadingAt, width / 2 - getWidth(loadingAt) / 1.7f, height / 3 - getHeight(loadingAt) / 2, getWidth(loadingAt),
            getHeight(loadingAt));
    // Each frame lasts 0.5 s and loops over 4 frames, so stateTime 1.2 picks frame index 2 (egg3).
    batch.draw((TextureRegion) eggAnimation.getKeyFrame(stateTime),
            width / 2 - getWidth(egg[0]) / 2, height / 2 - getHeight(egg[0]) / 4, getWidth(egg[0]), getHeight(egg[0]));
    // Dots appear one by one at 1.5, 2.5 and 3.5 seconds, each placed one dot width further right
    // of the loading image.
    if (loadTime > 1.5f)
      batch.draw(dotAt, width / 2 - getWidth(loadingAt) / 1.7f + getWidth(loadingAt), height / 3.5f, getWidth(dotAt),
              getHeight(dotAt));
    if (loadTime > 2.5f)
      batch.draw(dotAt, (width / 2 - getWidth(loadingAt) / 1.7f + getWidth(loadingAt)) + getWidth(dotAt), height / 3.5f,
              getWidth(dotAt), getHeight(dotAt));
    if (loadTime > 3.5f)
      batch.draw(dotAt, width / 2 - getWidth(loadingAt) / 1.7f + getWidth(loadingAt) + getWidth(dotAt) * 2, height / 3.5f,
              getWidth(dotAt), getHeight(dotAt));
    // Resetting after 4.5 seconds restarts the dot sequence from none.
    if (loadTime > 4.5f)
      loadTime = 0;
  }

  @Override
  public void resume() {
    load();
    screen.resume();
  }

  public void back() {
    screen.backKey();
  }

  /**
   * Scales from an 800-unit-high layout, e.g. a 100 px region with height 853.33 gives 100 *
   * 853.33 / 800 = 106.67.
   */
  public static float getHeight(TextureAtlas.AtlasRegion object) {
    return object.getRegionHeight() * height / 800;
  }

  /**
   * Because width is always 480 after create(), this returns the region's pixel width unchanged.
   */
  public static float getWidth(TextureAtlas.AtlasRegion object) {
    return object.getRegionWidth() * width / 480;
  }
}
