/*
 * Runs one playable level as a libGDX screen. It loads the level's RUBE scene, turns the scene's
 * images and texture-masked fixtures into drawable sprites, and lets touches drag the level's
 * movable parts. Box2D contacts stay disabled until `isGear` is set; after that, contact callbacks
 * record the colliding pair and `checkCollision` acts on it once per drawn frame, before the world
 * steps. Much of the state is public or static and is shared with `DrawPlayObjects`,
 * `InitPlayObjects` and `PlayTouch` through `game`. The constructor builds everything, `init`
 * captures start positions, and `refreshGame` restores them for a replay.
 */
package screens;

import base.Game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ShortArray;
import com.gushikustudios.rube.PolySpatial;
import com.gushikustudios.rube.RubeScene;
import com.gushikustudios.rube.SimpleSpatial;
import com.gushikustudios.rube.loader.RubeSceneLoader;
import com.gushikustudios.rube.loader.serializers.utils.RubeImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lists.BomList;
import lists.SpringList;
import lists.ToffeeList;

import playHandler.DrawPlayObjects;
import playHandler.InitPlayObjects;
import playHandler.LoadPlayAssets;
import playHandler.PlayTouch;

/**
 * The screen is its own input processor, registered in `init`, and its own contact listener,
 * registered in `rubeLoader`, so touch and physics callbacks share the fields below directly.
 */
public class GamePlayOne extends AbstractScreen implements InputProcessor, ContactListener {
	public Vector2[] bW;
	/**
	 * The body picked by the current touch. It is set by the AABB query callback or by the probe
	 * test in `moveON`, and cleared on every `touchDown` and `touchUp`.
	 */
	public Body hitBody = null;
	public boolean isFanRect;
	/**
	 * Start positions of the `sdline` and `wdline` bodies, filled by `getTemporaryPosition`; the
	 * arrays are sized in `playScreenObjects` only when such bodies exist.
	 */
	public Vector2[] dashPosSpr;
	public Vector2[] dashPosWood;
	/**
	 * Start positions of the `baloon` bodies; index 0 also gives the origin of `balloonRect`
	 * during a reset.
	 */
	public Vector2[] baloonPos;
	public Body dLineSpr;
	public Body dLineWood;
	public Body rollB;
	public int platfrmAngle;
	public Rectangle balloonRect;
	public static TextureAtlas.AtlasRegion baloon;
	public int objCount;
	public int countTime;
	public boolean isBallonRect;
	public boolean isGear;
	public boolean isSpring, isBaloon;
	public boolean isReplay;
	public OrthographicCamera camera;
	public BodyDef bodyDef = new BodyDef();
	public Vector2 chickenPos;
	public Polygon chickenPoly, gatePoly;
	public boolean isCollide;
	/**
	 * Reset to 90 by `refreshGame` and lowered only while the chicken exits; see `scaling`.
	 */
	public float scaleChicken;
	public float startTimeBalloon;
	public boolean isExit;
	public float aniStartTime;
	public float springTime;
	public Rectangle gearRect, fanRect, fanOverRect;
	public Rectangle pauseRect, reloadRect;
	public Vector2[] fw;
	public Body body;
	public Body chicken;
	private Array<Body> bodies;
	public Vector2 differencePos;
	Vector2 extendedPt;
	private float rayAngle;
	private float rayLen;
	public Vector2 rectDifferencePos;
	/**
	 * Restore points for a reset. `tempChickenPos` is taken from the chicken once in
	 * `forGettingBody`; `tempBallonPos` is refreshed from `baloonPos[0]` on every `touchUp`.
	 */
	public Vector2 tempBallonPos, tempChickenPos;
	public float tempH;
	public float timer;
	/**
	 * Static pair written by `beginContact` and read and then nulled by `checkCollision`, so each
	 * recorded contact is handled at most once.
	 */
	public static Body collide1, collide2;

	public boolean isMaxHeight;
	public boolean isBlastBalloon;
	public boolean isBodySelect;
	public static TextureAtlas.AtlasRegion[] characterAt, characterFly, characterBalloon, blastAt;
	public static TextureAtlas.AtlasRegion[] bugAt, springAt, fan;
	public static TextureAtlas.AtlasRegion bgAt, bomAt, charHome, fW, fandot, gate, gearOff, gearOn, homeAt, lineAt,
			pauseAt, reloadAt, rollBelt, spr, sprNob, strip, surface1, surface2, wLine, wheel, woodAt;
	public static float[] angDLine, angWdLine;
	public static ArrayList<BomList> bomLists;
	public static ArrayList<SpringList> springLists;
	public static ArrayList<ToffeeList> toffeeLists;
	public Animation aniNormal, aniFlying, animationBalloon, animationFan, aniSpring, aniBlast, bugAnimation;
	/**
	 * World coordinates of the latest touch; `touchUp` parks it at (0, -1000), below the camera's
	 * 0 to 37.5 vertical range.
	 */
	public Vector3 testPoint = new Vector3();
	public Rectangle gateRect;
	public Body groundBody, gateBody;
	/**
	 * Shared scratch vectors for the vertex math in `createPolySpatialsFromRubeFixtures`, so no
	 * vector is allocated per vertex.
	 */
	private static final Vector2 mTmp = new Vector2();
	private static final Vector2 mTmp3 = new Vector2();
	public float chickenAngle;
	long elapsedTime = System.currentTimeMillis();
	/**
	 * Outline of the chicken as interleaved x,y pairs, all between 0 and 1; `chickenPoly` is built
	 * from it.
	 */
	public float[] vertices = new float[] { 0.5f, 0.66375f, 0.32000002f, 0.59875f, 0.18750001f, 0.46625003f,
			0.17999999f, 0.24375002f, 0.29999998f, 0.038750056f, 0.72499996f, 0.03625006f, 0.8225f, 0.24875002f,
			0.81f, 0.45875f, 0.7125f, 0.59625f };

	/**
	 * Outline of the gate in the same interleaved x,y form, used to build `gatePoly`.
	 */
	public float[] verG = new float[] { 0.18249999f, 0.04625002f, 0.17999999f, 0.32375002f, 0.17999999f, 0.65375f,
			0.21249999f, 0.65375f, 0.21f, 0.45374998f, 0.2075f, 0.19375001f, 0.2075f, 0.07375006f, 0.52f,
			0.07375006f, 0.77000004f, 0.07875005f, 0.7725f, 0.33125004f, 0.76500005f, 0.66125f, 0.81749994f,
			0.66375f, 0.81749994f, 0.48375f, 0.82f, 0.22125001f, 0.82f, 0.048750047f, 0.62250006f, 0.041250054f,
			0.345f, 0.038750056f };

	/**
	 * Used by `touchDown`'s `QueryAABB`. Returning false ends the query at the first fixture that
	 * really contains `testPoint`; returning true keeps Box2D reporting candidates whose bounding
	 * box merely overlaps.
	 */
	protected QueryCallback callback = new QueryCallback() {
		@Override
		public boolean reportFixture(Fixture fixture) {
			if (fixture.testPoint(testPoint.x, testPoint.y)) {
				hitBody = fixture.getBody();
				return false;
			} else
				return true;
		}
	};
	private RubeSceneLoader loader;
	/**
	 * Static so that the static `obtainBody` and other classes can read the most recently loaded
	 * level.
	 */
	public static RubeScene scene;
	public World world;
	private Box2DDebugRenderer renderer;
	private Array<PolySpatial> polySpatials;
	private Array<SimpleSpatial> spatials;
	private PolygonSpriteBatch polygonBatch;
	private Map<String, Texture> textureMap;
	private Map<Texture, TextureRegion> textureRegionMap;
	private ParticleEffect effect;
	private Array<ParticleEmitter> emitter;
	private ParticleEmitter emit;
	public boolean isBlast;
	public boolean isPause;
	public boolean isSleep;

	/**
	 * The order matters. `rubeLoader` needs `game.levelNo`. Both texture maps must exist before
	 * the spatial builders run. `playScreenObjects` allocates `tempChickenPos` and `tempVec`,
	 * which `forGettingBody` then writes into.
	 */
	public GamePlayOne(final Game game) {
		super(game);
		// ///// Camera Initialisation
		cameraCalculation();
		rubeLoader();
		game.chickenDrop.showAds(false);
		renderer = new Box2DDebugRenderer();
		// Replaces whatever gravity the scene file defined with 10 units per second squared
		// straight down.
		scene.getWorld().setGravity(new Vector2(0, -10));
		world = scene.getWorld();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		/************** for PolySpatials ******************************/

		polygonBatch = new PolygonSpriteBatch();
		// Texture cache keyed by file path, so fixtures or images sharing a file load it once;
		// every entry is disposed in `disposed`.
		textureMap = new HashMap<String, Texture>();
		textureRegionMap = new HashMap<Texture, TextureRegion>();
		createSpatialsFromRubeImages(scene);
		createPolySpatialsFromRubeFixtures(scene);
		// ////// Arrays initialisation
		toffeeLists = new ArrayList<ToffeeList>();
		bomLists = new ArrayList<BomList>();
		springLists = new ArrayList<SpringList>();
		playScreenObjects();
		// ///// Position Temporary for objects & fixtures
		forGettingBody();
		InitPlayObjects.forGettingPosition(game);
		// ///// Fixture Temporary position
		fixtureSetUp();
		// ////// RUBE override property
		customProperty();
		// ////////// Particle Initialisation
		effect = new ParticleEffect();
		// Load effect file, and texture is loaded automatically via texturepath.
		// Note the second parameter
		effect.load(Gdx.files.internal("particle/particle.p"), Gdx.files.internal("particle"));
		// Store tempEmitters in an array
		emitter = new Array<ParticleEmitter>(effect.getEmitters());
		// Clear the particle effect emitters
		effect.getEmitters().clear();

		// add only tempEmitters you want - you can just get tempEmitters or use
		// indexes

		effect.getEmitters().add(emitter.get(0));
	}

	/**
	 * Allocates the working vectors, rectangles and animation frame arrays. Each per-object array
	 * is sized only when the scene has bodies under that name; otherwise it stays null, and later
	 * loops guard it by rechecking the name.
	 */
	private void playScreenObjects() {
		target = new Vector2();
		tempVec = new Vector2();
		differencePos = new Vector2();

		// / for rectangle
		extendedPt = new Vector2();
		pathPack = "textures/packPlay";
		pauseRect = new Rectangle();
		reloadRect = new Rectangle();
		game.pauseObj = new Pause(game);
		gearRect = new Rectangle();
		// ///// Chicken Animation
		characterAt = new TextureAtlas.AtlasRegion[5];
		characterFly = new TextureAtlas.AtlasRegion[4];
		aniNormal = new Animation(0.150f, characterAt);
		aniFlying = new Animation(0.100f, characterFly);
		/////// RECTANGLE
		gateRect = new Rectangle();
		/********* poly saving *******************/
		chickenPos = new Vector2();
		tempChickenPos = new Vector2();
		chickenPoly = new Polygon(vertices);
		gatePoly = new Polygon(verG);
		////// spring
		springAt = new TextureAtlas.AtlasRegion[8];
		aniSpring = new Animation(0.10f, springAt);
		//////////////// blast
		blastAt = new TextureAtlas.AtlasRegion[6];
		aniBlast = new Animation(0.10f, blastAt);
		bugAt = new TextureAtlas.AtlasRegion[4];
		characterBalloon = new TextureAtlas.AtlasRegion[4];
		animationBalloon = new Animation(0.100f, characterBalloon);
		bugAnimation = new Animation(0.095f, bugAt);
		balloonRect = new Rectangle();
		fanRect = new Rectangle();
		fanOverRect = new Rectangle();
		fan = new TextureAtlas.AtlasRegion[3];
		animationFan = new Animation(0.100f, fan);
		rectDifferencePos = new Vector2();
		tempBallonPos = new Vector2();
		//////// array initialisation
		if (obtainBody("sdline") != null) {
			angDLine = new float[obtainBody("sdline").size];
			dashPosSpr = new Vector2[obtainBody("sdline").size];
		}
		if (obtainBody("wdline") != null) {
			angWdLine = new float[obtainBody("wdline").size];
			dashPosWood = new Vector2[obtainBody("wdline").size];
		}
		if (obtainBody("baloon") != null)
			baloonPos = new Vector2[obtainBody("baloon").size];
		if (obtainBody("roll") != null) {
			// `fw` is sized only when a `roll` body exists, so a level with `roll` needs `fw`
			// bodies too.
			rollB = obtainBody("roll").get(0);
			fw = new Vector2[obtainBody("fw").size];
		}
	}

	/**
	 * The camera views 20 by 37.5 world units. Centering it at half of each size puts world (0,0)
	 * at the bottom-left corner of the screen.
	 */
	private void cameraCalculation() {
		w = 20f;
		h = 37.5f;
		camera = new OrthographicCamera(w, h);
		camera.position.set(w / 2f, h / 2f, 0);
		camera.update();
	}

	private void rubeLoader() {
		loader = new RubeSceneLoader();
		// `levelNo` is zero-based, so level number 0 loads `data/level1.json`.
		scene = loader.loadScene(Gdx.files.internal("data/level" + (game.levelNo + 1) + ".json"));
		scene.getWorld().setContactListener(this);
	}

	private void forGettingBody() {
		// Every level must contain a body named `chicken`; its position at load time becomes the
		// reset position.
		chicken = scene.getNamed(Body.class, "chicken").get(0);
		tempChickenPos.set(chicken.getPosition());
		if (obtainBody("roll") != null) {
			rollB = obtainBody("roll").get(0);
			// Stores the belt's start position; dragging offsets the `fw` wheels by how far the
			// belt has moved from this point.
			tempVec.set(rollB.getPosition());
		}
	}

	/**
	 * Runs a fresh name lookup on each call, and callers call it repeatedly inside loops and per
	 * frame.
	 */
	public static Array<Body> obtainBody(String name) {
		return scene.getNamed(Body.class, name);
	}

	private void fixtureSetUp() {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(2, 2);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 10f;
		fd.friction = 10f;
		fd.restitution = 0f;
		// The shape is disposed here, after being assigned to the fixture definition.
		shape.dispose();
	}

	private void customProperty() {
		Array<Body> bodies = scene.getBodies();
		if (bodies != null && bodies.size > 0) {
			for (int idx = 0; idx < bodies.size; idx++) {
				Body body = bodies.get(idx);
				String data = (String) scene.getCustom(body, "GameInfo", null);
			}
		}
	}

	@Override
	protected void loadAssets() {
		game.pauseObj.loadAssets();
		load(pathPack);
		load("textures/packSpring");
	}

	@Override
	protected void declareAssets() {
		game.pauseObj.declareAssets();
		LoadPlayAssets.declareAssets(game);
	}

	/**
	 * Copies each position into a new `Vector2`, so moving the bodies later does not change the
	 * stored starts. Each loop rechecks the name on every pass, so a level without that name skips
	 * it.
	 */
	private void getTemporaryPosition() {
		for (int i = 0; obtainBody("sdline") != null && i < angDLine.length; i++) {
			angDLine[i] = obtainBody("sdline").get(i).getAngle();
			dashPosSpr[i] = new Vector2(obtainBody("sdline").get(i).getPosition());
		}
		for (int i = 0; obtainBody("wdline") != null && i < angWdLine.length; i++) {
			angWdLine[i] = obtainBody("wdline").get(i).getAngle();
			dashPosWood[i] = new Vector2(obtainBody("wdline").get(i).getPosition());
		}
		for (int i = 0; obtainBody("baloon") != null && i < baloonPos.length; i++)
			baloonPos[i] = new Vector2(obtainBody("baloon").get(i).getPosition());
		for (int i = 0; obtainBody("roll") != null && i < fw.length; i++) {
			fw[i] = new Vector2(obtainBody("fw").get(i).getPosition());
		}
	}

	@Override
	protected void init() {
		// Start positions must be captured before `InitPlayObjects.init` runs.
		getTemporaryPosition();
		game.pauseObj.init();
		InitPlayObjects.init(game);
		Gdx.input.setInputProcessor(this);
		rayAngle = 0.1f;
	}

	private int index;
	private boolean isdrawParticle;

	/**
	 * Cycles `index` modulo the emitter count; with 3 emitters it goes 0, 1, 2, 0. The emitter
	 * then used is the effect's first: its rotation high value is set randomly between -180 and
	 * 360, its x-scale high value is set to 0.13, and it is restarted.
	 */
	public void drawParticle() {
		emit = emitter.get(index);
		index = (index + 1) % emitter.size;
		emit = effect.getEmitters().first();
		emit.getRotation().setHigh(MathUtils.random(-180f, 360f));
		emit.getXScale().setHigh(1.3f / 10f);
		emit.reset();
	}

	@Override
	protected void update() {
		// Runs touch handling, then the on-screen button checks, then exit easing; the chicken
		// position is then copied for `checkCollision`, and the back key is checked last.
		touch();
		checkTouch();
		// / button touch pause,reload etc./////////
		PlayTouch.checkTouch(game);
		scaling();
		chickenPos.set(chicken.getPosition());
		PlayTouch.checkTOffOverLap(game);
		backKey();
	}// update ends

	@Override
	protected void checkTouch() {
		// The probe ray only sweeps while nothing is picked and neither the balloon nor the fan
		// rectangle is being dragged.
		if (hitBody == null && !isBallonRect && !isFanRect)
			rayCasting();
		// Once the gear is on, a chicken that is not exiting, not on the wheel, and has exactly
		// zero velocity counts as stuck, so the level resets.
		if (isGear && !isExit && !isCollide && chicken.getLinearVelocity().x == 0
				&& chicken.getLinearVelocity().y == 0) {
			chickenPoly.setScale(0, 0);
			refreshGame();
		}
	}

	/**
	 * Clears every play flag and restores the chicken to its start. Making the chicken kinematic
	 * takes it out of gravity until something sets its type again. Springs, counters and timers
	 * are zeroed, the balloon is moved back, and the object lists are emptied before
	 * `InitPlayObjects` re-places everything.
	 */
	public void refreshGame() {
		isSpring = isSleep = isExit = this.isCollide = false;
		this.isBodySelect = isBlastBalloon = isBlast = isMaxHeight = isBaloon = false;
		isGear = false;
		chicken.setLinearVelocity(0, 0);
		startTimeBalloon = 0;
		chicken.setAngularVelocity(0);
		chicken.applyLinearImpulse(0, 0, 0, 0, false);
		chicken.setTransform(tempChickenPos, 0);
		chicken.setType(BodyDef.BodyType.KinematicBody);
		for (SpringList spr : springLists) {
			spr.isSpring = false;
			spr.sprStartTime = 0;
		}
		Game.objCount = 0;
		countTime = platfrmAngle = 0;
		tempH = 0;
		playTime = timer = time = 0;
		scaleChicken = 90f;
		chickenAngle = 0;
		if (obtainBody("baloon") != null) {
			// `tempBallonPos` holds the position from the last `touchUp`, so the balloon returns
			// to where the player last dropped it.
			baloonPos[0].set(tempBallonPos);
			game.playOne.balloonRect.set(game.playOne.baloonPos[0].x,
					game.playOne.baloonPos[0].y, game.playOne.getWidth(baloon),
					game.playOne.getHeight(baloon));
		}
		toffeeLists.remove(toffeeLists);
		bomLists.remove(bomLists);
		bomLists.clear();
		toffeeLists.clear();
		InitPlayObjects.replayPosition();
		InitPlayObjects.setExactOrigin(game);
	}

	public float playTime;
	public static float w;
	public static float h;
	Vector2 target, tempVec;

	/**
	 * Places a probe point `rayLen` away from the touch, with the angle measured from the +y axis
	 * (sin for x, cos for y). At zoom 1, `rayLen` is 2; at angle 0.1 the offset is about (0.20,
	 * 1.99). The angle advances 0.5 radians per call, so the probe circles the touch and lets
	 * `moveON` pick a body the finger is near rather than on.
	 */
	private void rayCasting() {
		rayLen = (w / 10f) * camera.zoom;
		target.set(testPoint.x, testPoint.y);
		extendedPt.set(target.x + (float) (rayLen * Math.sin(rayAngle)),
				target.y + (float) (rayLen * Math.cos(rayAngle)));
		rayAngle += 0.5;
	}

	private void scaling() {
		if (isBlast) {
			// Accumulates the time since the blast began; `touchDown`'s reload and `refreshGame`
			// reset it to 0.
			playTime += Gdx.graphics.getDeltaTime();

		}
		if (isExit) {
			// Eases the chicken's rotation toward upright by 0.05 rad per frame while it exits, and
			// sets it upright once it is within one step.
			if (chickenAngle < -0.05f) {
				chickenAngle += 0.05f;

			} else if (chickenAngle > 0.05f) {
				chickenAngle -= 0.05f;
			} else {

				chickenAngle = 0;
			}
			chicken.setTransform(chicken.getPosition(), chickenAngle);
			// Starting from 90 and losing 0.03 per frame, the value is 88.02 after 66 frames and
			// 87.99 after 67, so on the next frame it drops to 0.
			if (scaleChicken >= 88.01) {
				scaleChicken -= 0.03f;
			} else {
				scaleChicken = 0;
			}

		}

	}

	@Override
	protected void drawImages(SpriteBatch batch) {
		// The physics step sits inside this branch, so pausing also freezes the world. The music
		// calls repeat on every frame of either state.
		if (!isPause) {
			game.soundAssets.StopMainMusic();
			game.soundAssets.PlayMusic();
			aniStartTime = game.deltaTime;
			batch.setProjectionMatrix(camera.combined);
			DrawPlayObjects.drawPlayObj(batch, game);
			// /// for particles
			if (!isdrawParticle && obtainBody("fan") != null)
				drawParticle();
			if (obtainBody("fan") != null) {
				isdrawParticle = true;
				// Centers the particles on the fan sprite, using the first fan frame's size in
				// world units.
				effect.setPosition(fanRect.x + getWidth(fan[0]) / 2f,
						fanRect.y + getHeight(fan[0]) / 2f);
				effect.draw(batch, Gdx.graphics.getDeltaTime());
			}
			/////////// Polygon stuff
			if (spatials != null && spatials.size > 0) {
				batch.setProjectionMatrix(camera.combined);
				for (int s = 0; s < spatials.size; s++) {
					spatials.get(s).render(batch, 0);
				}
			}
			if (polySpatials != null && polySpatials.size > 0) {
				// Polygon spatials need their own batch, begun and ended here around their draw
				// calls.
				polygonBatch.setProjectionMatrix(camera.combined);
				polygonBatch.begin();
				for (int p = 0; p < polySpatials.size; p++) {
					polySpatials.get(p).render(polygonBatch, 0);
				}
				polygonBatch.end();
			}

			// Handles the contact recorded during the previous step before the next step runs,
			// while the world is not locked.
			checkCollision();

			// Steps with the frame's delta time and 3 velocity and 3 position iterations.
			scene.getWorld().step(Gdx.graphics.getDeltaTime(), 3, 3);
		} else {
			game.soundAssets.StopPlayMusic();
			game.soundAssets.PlayMainMusic();
			game.pauseObj.drawImages(batch);
		}
	}

	@Override
	protected void drawBounds() {
		// Also draws a debug line from the touch point to the current probe point.
		DrawPlayObjects.drawBounds(game);
		// tester Ray
		game.sr.line(target.x, target.y, extendedPt.x, extendedPt.y);
		// tester ends.
	}

	@Override
	protected void disposed() {
		// The spring, bomb and toffee lists are static, so they are cleared here rather than left
		// to the next level. Both the scene-image and the mask textures live in `textureMap`, so
		// the loop disposes both.
		springLists.clear();
		bomLists.clear();
		toffeeLists.clear();
		unload(pathPack);
		unload("textures/packSpring");
		game.pauseObj.disposed();
		for (Texture tex : textureMap.values())
			tex.dispose();
		polygonBatch.dispose();
		renderer.dispose();
		effect.dispose();
	}

	@Override
	public void backKey() {
		// Only sets the pause flag; nothing here clears it.
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
			if (!isPause) {
				isPause = true;
			}
		}
	}

	@Override
	public void beginContact(Contact contact) {
		// While the gear is off, every contact is disabled so dragged parts and the chicken do not
		// push each other. Otherwise only the pair is stored, because Box2D's world is locked
		// during callbacks; when several contacts begin in one step, the last one wins.
		if (!isGear) {
			contact.setEnabled(false);
			return;
		}
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		collide1 = f1.getBody();
		collide2 = f2.getBody();
	}

	@Override
	public void endContact(Contact contact) {
		// / Disable the contact until the gear is on
		if (!isGear) {
			contact.setEnabled(false);
		}
		for (SpringList s : springLists) {
			if (aniSpring.isAnimationFinished(s.sprStartTime)) {
				s.isSpring = false;
				s.sprStartTime = 0;
			}
		}

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		// Disables the contact again while the gear is off.
		if (!isGear) {
			contact.setEnabled(false);
			return;
		}

	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converts the touch to world units, then queries a box 0.0002 wide around it for the body
		// under the finger.
		camera.unproject(testPoint.set(screenX, screenY, 0));
		hitBody = null;
		world.QueryAABB(callback, testPoint.x - 0.0001f, testPoint.y - 0.0001f, testPoint.x + 0.0001f,
				testPoint.y + 0.0001f);
		// Touching any `fw` wheel is treated as touching the belt, so the whole belt is dragged.
		for (int i = 0; obtainBody("roll") != null && i < obtainBody("fw").size; i++)
			if (hitBody == obtainBody("fw").get(i))
				hitBody = obtainBody("roll").get(0);
		if (reloadRect.contains(testPoint.x, testPoint.y)) {
			game.soundAssets.clickSound();
			playTime = 0;
			isBlast = false;
			isReplay = true;
			isExit = false;
			// Reload resets now, and `isReplay` makes `touchUp` reset once more on release.
			game.playOne.refreshGame();
		}
		if (balloonRect.contains(testPoint.x, testPoint.y)) {
			isBallonRect = true;
			rectDifferencePos.set(testPoint.x - balloonRect.x, testPoint.y - balloonRect.y);
		}
		if (fanRect.contains(testPoint.x, testPoint.y)) {
			isFanRect = true;
			rectDifferencePos.set(testPoint.x - fanRect.x, testPoint.y - fanRect.y);
		}
		// `moveON` runs only when the touch is not on the balloon or fan. `checkTouchPoint` runs
		// only when the probe selected nothing, so a probe hit keeps its own grab offset.
		if ((!isBallonRect && !isFanRect))
			moveON();
		if (!isBodySelect)
			checkTouchPoint();
		return false;
	}// touchdown

	/**
	 * The chicken can never be dragged. For a `sprB`, `wood` or `roll` hit, the grab offset is
	 * stored so the body keeps its position relative to the finger instead of jumping its center
	 * to it.
	 */
	private void checkTouchPoint() {
		if (hitBody == chicken)
			hitBody = null;
		if (obtainBody("sprB") != null)
			for (int i = 0; i < obtainBody("sprB").size; i++) {
				if (hitBody == obtainBody("sprB").get(i))
					differencePos.set(testPoint.x - hitBody.getPosition().x, testPoint.y - hitBody.getPosition().y);
			}
		if (obtainBody("wood") != null)
			for (int i = 0; i < obtainBody("wood").size; i++) {
				if (hitBody == obtainBody("wood").get(i))
					differencePos.set(testPoint.x - hitBody.getPosition().x, testPoint.y - hitBody.getPosition().y);

			}
		if (obtainBody("roll") != null && hitBody == obtainBody("roll").get(0))
			differencePos.set(testPoint.x - hitBody.getPosition().x, testPoint.y - hitBody.getPosition().y);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		camera.unproject(testPoint.set(screenX, screenY, 0));
		if (!isBallonRect && !isFanRect) {
			moveON();
			// Only kinematic bodies move, and only before the gear is on. Each is placed at the
			// finger minus the grab offset, keeping its angle.
			if (!isGear && hitBody != null && hitBody != rollB && hitBody.getType() == BodyDef.BodyType.KinematicBody) {
				hitBody.setTransform(testPoint.x - differencePos.x, testPoint.y - differencePos.y,
						hitBody.getAngle());
			} else if (rollB != null && hitBody == rollB && !isGear) {
				hitBody.setTransform(testPoint.x - differencePos.x, testPoint.y - differencePos.y,
						hitBody.getAngle());
				// The wheels keep their start offset from the belt. For example, a belt starting
				// at (5,3) and now at (6,3) moves a wheel that started at (4,2) to (5,2).
				for (int i = 0; i < obtainBody("fw").size; i++)
					obtainBody("fw").get(i).setTransform(fw[i].x + hitBody.getPosition().x - tempVec.x,
							fw[i].y + hitBody.getPosition().y - tempVec.y, 0);
			}
			if (System.currentTimeMillis() - elapsedTime > 25000) {
				elapsedTime = System.currentTimeMillis();
			}
		}
		return false;
	}

	/**
	 * Tests the probe point against every fixture of the `wood`, then `sprB`, then `roll` bodies.
	 * A later match overwrites an earlier one, so a belt hit wins over the others.
	 */
	private void moveON() {
		for (int i = 0; obtainBody("wood") != null && i < obtainBody("wood").size; i++) {
			for (int j = 0; j < obtainBody("wood").get(i).getFixtureList().size; j++)
				if (obtainBody("wood").get(i).getFixtureList().get(j).testPoint(extendedPt.x, extendedPt.y)) {
					hitBody = obtainBody("wood").get(i);
					differencePos.set(extendedPt.x - hitBody.getPosition().x, extendedPt.y - hitBody.getPosition().y);
					isBodySelect = true;
				}
		}
		for (int i = 0; obtainBody("sprB") != null && i < obtainBody("sprB").size; i++) {
			for (int j = 0; j < obtainBody("sprB").get(i).getFixtureList().size; j++)
				if (obtainBody("sprB").get(i).getFixtureList().get(j).testPoint(extendedPt.x, extendedPt.y)) {
					hitBody = obtainBody("sprB").get(i);
					differencePos.set(extendedPt.x - hitBody.getPosition().x, extendedPt.y - hitBody.getPosition().y);
					isBodySelect = true;
				}
		}

		for (int i = 0; obtainBody("roll") != null && i < obtainBody("roll").get(0).getFixtureList().size; i++) {
			if (obtainBody("roll").get(0).getFixtureList().get(i).testPoint(extendedPt.x, extendedPt.y)) {
				hitBody = obtainBody("roll").get(0);
				differencePos.set(extendedPt.x - hitBody.getPosition().x, extendedPt.y - hitBody.getPosition().y);
				isBodySelect = true;
				for (int j = 0; j < obtainBody("fw").size; j++) {
					obtainBody("fw").get(j).setTransform(fw[j].x + hitBody.getPosition().x - tempVec.x,
							fw[j].y + hitBody.getPosition().y - tempVec.y, 0);

				}
			}
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		hitBody = null;
		// Parking the point far below the view keeps rectangle and probe tests from matching
		// between touches.
		testPoint.set(0, -1000, 0);
		differencePos.set(0, 0);
		if (obtainBody("baloon") != null)
			tempBallonPos.set(baloonPos[0]);
		isBodySelect = false;
		isFanRect = false;
		isBallonRect = false;
		if (isReplay) {
			refreshGame();
			isReplay = false;
		}
		return false;
	}

	/**
	 * Builds one sprite per scene image. Each image path is prefixed with `data/`, and the image
	 * angle is converted from radians to degrees.
	 */
	private void createSpatialsFromRubeImages(RubeScene scene) {
		Array<RubeImage> images = scene.getImages();

		if (images != null && images.size > 0) {
			spatials = new Array<SimpleSpatial>();

			for (int i = 0; i < images.size; i++) {

				RubeImage image = images.get(i);

				mTmp.set(image.width, image.height);

				String texLoc = "data/" + image.file;

				Texture tex = textureMap.get(texLoc);

				if (tex == null) {
					tex = new Texture(texLoc);

					textureMap.put(texLoc, tex);
				}

				SimpleSpatial s = new SimpleSpatial(tex, image.flip, image.body, image.color, mTmp, image.center,
						image.angleInRads * MathUtils.radiansToDegrees);

				spatials.add(s);
			}
		}
	}

	/**
	 * Only fixtures carrying a `TextureMask` custom property get a textured polygon. Vertices are
	 * scaled by 32. Static bodies have their vertices rotated by the body angle and shifted by the
	 * body position once here, since they never move; other bodies keep body-local vertices and
	 * pass the body to the sprite to follow.
	 */
	private void createPolySpatialsFromRubeFixtures(RubeScene scene) {
		// / Init some collections for later
		bodies = scene.getBodies();
		final EarClippingTriangulator earClippingTriangulator = new EarClippingTriangulator();
		if (bodies != null && bodies.size > 0) {
			polySpatials = new Array<PolySpatial>();
			final Vector2 temp = new Vector2();
			for (int b = 0; b < bodies.size; b++) {

				Body body = bodies.get(b);

				temp.set(body.getPosition());

				Array<Fixture> fxs = body.getFixtureList();

				if (fxs != null && fxs.size > 0)
					for (int f = 0; f < fxs.size; f++) {

						Fixture fx = fxs.get(f);

						// using "TextureMask" Key from FixtureEditor Tool:
						String maskId = (String) scene.getCustom(fx, "TextureMask", null);

						if (maskId != null) {

							String texLoc = "data/" + maskId;

							Texture tex = textureMap.get(texLoc);

							TextureRegion texReg;

							// Added hacky caching for textures :/
							if (tex == null) {
								tex = new Texture(texLoc);
								// Repeat wrapping lets the texture tile across polygons larger
								// than the image.
								tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
								textureMap.put(texLoc, tex);
								texReg = new TextureRegion(tex);
								textureRegionMap.put(tex, texReg);

							} else {
								texReg = textureRegionMap.get(tex);
							}

							if (fx.getType() == Shape.Type.Polygon) {

								PolygonShape shp = (PolygonShape) fx.getShape();

								float verts[] = new float[shp.getVertexCount() * 2];

								int vc = 0;
								if (body.getType() == BodyDef.BodyType.StaticBody) {
									for (int v = 0; v < verts.length / 2; v++) {
										shp.getVertex(v, mTmp);

										mTmp.rotate(body.getAngle() * MathUtils.radiansToDegrees);
										mTmp.add(temp);
										verts[vc++] = mTmp.x * 32f;
										verts[vc++] = mTmp.y * 32f;
									}

									// Splits the outline into triangles, as a `PolygonRegion`
									// needs.
									ShortArray saVertices = earClippingTriangulator.computeTriangles(verts);

									PolygonRegion polyReg = new PolygonRegion(texReg, verts, saVertices.toArray());
									PolySpatial polySprite = new PolySpatial(polyReg, Color.BLACK);

									polySpatials.add(polySprite);
								} else {
									for (int v = 0; v < verts.length / 2; v++) {
										shp.getVertex(v, mTmp);

										verts[vc++] = mTmp.x * 32f;
										verts[vc++] = mTmp.y * 32f;
									}

									ShortArray saVertices = earClippingTriangulator.computeTriangles(verts);

									PolygonRegion polyReg = new PolygonRegion(texReg, verts, saVertices.toArray());
									PolySpatial polySprite = new PolySpatial(polyReg, body, Color.BLACK);

									polySpatials.add(polySprite);
								}

							} else if (fx.getType() == Shape.Type.Circle) {
								CircleShape shp = (CircleShape) fx.getShape();

								float radi = shp.getRadius(), angle = 360f;
								// Circles become polygons with 12 segments per unit of radius, and
								// at least three. A radius of 1 gives 12 points 30 degrees apart.
								int segs = Math.max(3, (int) (12f * radi));

								int vc = 0;
								float verts[] = new float[segs * 2];
								if (body.getType() == BodyDef.BodyType.StaticBody) {
									mTmp3.set(shp.getPosition()).rotate(body.getAngle() * MathUtils.radiansToDegrees);
									for (int v = 0; v < segs; v++) {
										mTmp.set(radi, 0);
										mTmp.rotate((v * angle) / segs);
										mTmp.rotate(body.getAngle() * MathUtils.radiansToDegrees);
										mTmp.add(mTmp3);
										mTmp.add(temp);

										verts[vc++] = mTmp.x * 32f;
										verts[vc++] = mTmp.y * 32f;
									}

									ShortArray saVertices = earClippingTriangulator.computeTriangles(verts);

									PolygonRegion polyReg = new PolygonRegion(texReg, verts, saVertices.toArray());
									PolySpatial polySprite = new PolySpatial(polyReg, Color.BLACK);

									polySpatials.add(polySprite);
								} else {
									mTmp3.set(shp.getPosition());
									for (int v = 0; v < segs; v++) {
										mTmp.set(radi, 0);
										mTmp.rotate((v * angle) / segs);
										mTmp.add(mTmp3);

										verts[vc++] = mTmp.x * 32f;
										verts[vc++] = mTmp.y * 32f;
									}

									ShortArray saVertices = earClippingTriangulator.computeTriangles(verts);

									PolygonRegion polyReg = new PolygonRegion(texReg, verts, saVertices.toArray());
									PolySpatial polySprite = new PolySpatial(polyReg, body, Color.BLACK);

									polySpatials.add(polySprite);
								}
							}
						}

					}
			}
		}
	}

	/**
	 * Acts on the contact pair recorded by `beginContact`. Touching a spring body sets that
	 * spring's `isSpring` flag and plays the drop sound. Touching the belt stops the chicken and
	 * sets `isCollide`; any other pair clears it. While `isCollide` holds, the chicken is carried
	 * 0.05 units per frame along x, leftward when the first wheel spins counter-clockwise
	 * (positive) and rightward when it spins clockwise.
	 */
	void checkCollision() {
		// / Collision for every floor
		if (collide1 != null && collide2 != null) {
			// While the world is stepping it is locked, so the pair is then dropped without
			// action; it is still nulled below.
			if (!scene.getWorld().isLocked()) {
				// / for spring
				if (obtainBody("sprB") != null) {
					for (SpringList s : springLists) {
						if (collide1 == s.sprBody || collide2 == s.sprBody) {
							game.soundAssets.chickenDropSound();
							s.isSpring = true;

						}
					}
				}

				// / for Wheel collision
				if (obtainBody("roll") != null) {
					if (collide1 == obtainBody("roll").get(0) || collide2 == obtainBody("roll").get(0)) {
						chicken.setLinearVelocity(0, 0);
						chicken.setAngularVelocity(0);
						isCollide = true;
					} else
						isCollide = false;
				}

			}
			collide1 = collide2 = null;
		}
		////////// for character Roll
		if (isCollide) {
			// `isCollide` is set only when a `roll` body exists, so an `fw` body is expected here.
			if (obtainBody("fw").get(0).getAngularVelocity() > 0) {
				chickenPos.x -= 0.05f;
				chicken.setTransform(chickenPos, chicken.getAngle());
			} else if (obtainBody("fw").get(0).getAngularVelocity() < 0) {
				chickenPos.x += 0.05f;
				chicken.setTransform(chickenPos, chicken.getAngle());
			}
		}

	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Returning true consumes scroll events.
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void slide(int x, int y, int pointer, int button) {

	}

	@Override
	protected void resumed() {

	}

	@Override
	protected void paused() {

	}

	@Override
	protected void setNewScreen() {

	}

	@Override
	protected void tweenStart() {

	}

	@Override
	public float getHeight(TextureAtlas.AtlasRegion region) {
		return (region.getRegionHeight() * h) / 800f;
	}

	@Override
	public float getWidth(TextureAtlas.AtlasRegion region) {
		return region.getRegionWidth() * w / 480f;
	}
}// life class ends.
