// Replacement for the RUBE scene library (not available from a registry), written from the game's
// calls: reads a RUBE JSON export with libGDX's JSON reader and builds a real Box2D world from it.
// Read: gravity and sleeping; bodies (name, type, position, angle, velocities) with their circle and
// polygon fixtures (density, friction, restitution, sensor); custom properties of bodies and
// fixtures; images. Joints are not read.
package com.gushikustudios.rube.loader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.gushikustudios.rube.RubeScene;
import com.gushikustudios.rube.loader.serializers.utils.RubeImage;

public class RubeSceneLoader {

    private static final BodyDef.BodyType[] TYPES = { BodyDef.BodyType.StaticBody,
            BodyDef.BodyType.KinematicBody, BodyDef.BodyType.DynamicBody };

    public RubeScene loadScene(FileHandle file) {
        JsonValue json = new JsonReader().parse(file);
        RubeScene scene = new RubeScene(new World(vector(json, "gravity"), json.getBoolean("allowSleep", true)));
        for (JsonValue body = first(json, "body"); body != null; body = body.next)
            loadBody(scene, body);
        for (JsonValue image = first(json, "image"); image != null; image = image.next)
            scene.getImages().add(loadImage(scene, image));
        return scene;
    }

    private void loadBody(RubeScene scene, JsonValue json) {
        BodyDef def = new BodyDef();
        def.type = TYPES[json.getInt("type", 0)];
        def.position.set(vector(json, "position"));
        def.angle = json.getFloat("angle", 0);
        def.linearVelocity.set(vector(json, "linearVelocity"));
        def.angularVelocity = json.getFloat("angularVelocity", 0);
        def.awake = json.getBoolean("awake", true);
        Body body = scene.getWorld().createBody(def);
        scene.addBody(body, json.getString("name", null));
        loadCustom(scene, body, json);
        for (JsonValue fixture = first(json, "fixture"); fixture != null; fixture = fixture.next)
            loadFixture(scene, body, fixture);
    }

    private void loadFixture(RubeScene scene, Body body, JsonValue json) {
        Shape shape;
        if (json.has("circle")) {
            CircleShape circle = new CircleShape();
            circle.setPosition(vector(json.get("circle"), "center"));
            circle.setRadius(json.get("circle").getFloat("radius"));
            shape = circle;
        } else if (json.has("polygon")) {
            JsonValue vertices = json.get("polygon").get("vertices");
            float[] xs = vertices.get("x").asFloatArray(), ys = vertices.get("y").asFloatArray();
            float[] points = new float[xs.length * 2];
            for (int i = 0; i < xs.length; i++) {
                points[2 * i] = xs[i];
                points[2 * i + 1] = ys[i];
            }
            PolygonShape polygon = new PolygonShape();
            polygon.set(points);
            shape = polygon;
        } else {
            // Any other shape, such as a chain or edge, is dropped here with no fixture made,
            // whereas the RUBE library's loader builds those as well.
            return;
        }
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.density = json.getFloat("density", 0);
        def.friction = json.getFloat("friction", 0);
        def.restitution = json.getFloat("restitution", 0);
        def.isSensor = json.getBoolean("sensor", false);
        Fixture fixture = body.createFixture(def);
        shape.dispose();
        scene.addName(fixture, json.getString("name", null));
        loadCustom(scene, fixture, json);
    }

    /** Each custom property is a name and one value, under the key of its kind (string, int, float, bool). */
    private void loadCustom(RubeScene scene, Object owner, JsonValue json) {
        for (JsonValue property = first(json, "customProperties"); property != null; property = property.next) {
            for (JsonValue value = property.child; value != null; value = value.next) {
                if (value.name.equals("name"))
                    continue;
                Object read = value.isString() ? value.asString()
                        : value.isBoolean() ? (Object) value.asBoolean()
                        : value.isLong() ? (Object) value.asInt() : (Object) value.asFloat();
                scene.setCustom(owner, property.getString("name"), read);
            }
        }
    }

    /** RUBE gives an image's height as its scale, and its width relative to that as aspectScale. */
    private RubeImage loadImage(RubeScene scene, JsonValue json) {
        RubeImage image = new RubeImage();
        image.file = json.getString("file");
        int body = json.getInt("body", -1);
        image.body = body < 0 ? null : scene.getBodies().get(body);
        image.center.set(vector(json, "center"));
        image.angleInRads = json.getFloat("angle", 0);
        image.height = json.getFloat("scale", 1);
        image.width = image.height * json.getFloat("aspectScale", 1);
        image.flip = json.getBoolean("flip", false);
        if (json.has("colorTint")) {
            int[] tint = json.get("colorTint").asIntArray();
            image.color.set(tint[0] / 255f, tint[1] / 255f, tint[2] / 255f, tint[3] / 255f);
        }
        return image;
    }

    private static JsonValue first(JsonValue json, String name) {
        JsonValue array = json.get(name);
        return array == null ? null : array.child;
    }

    /** RUBE writes a zero vector as a plain 0. */
    private static Vector2 vector(JsonValue json, String name) {
        JsonValue value = json.get(name);
        if (value == null || !value.isObject())
            return new Vector2();
        return new Vector2(value.getFloat("x", 0), value.getFloat("y", 0));
    }
}
