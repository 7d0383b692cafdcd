// Replacement for the RUBE scene library (not available from a registry), written from the game's
// calls: the Box2D world a RUBE JSON file describes, with its bodies, names, custom properties and
// images.
package com.gushikustudios.rube;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.gushikustudios.rube.loader.serializers.utils.RubeImage;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RubeScene {

    private final World world;
    private final Array<Body> bodies = new Array<Body>();
    private final Array<RubeImage> images = new Array<RubeImage>();
    private final Map<String, Array<Object>> named = new HashMap<String, Array<Object>>();
    private final Map<Object, Map<String, Object>> custom = new IdentityHashMap<Object, Map<String, Object>>();

    public RubeScene(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public Array<Body> getBodies() {
        return bodies;
    }

    public Array<RubeImage> getImages() {
        return images;
    }

    /** The objects of the given type that the file gave this name, in file order; null when none. */
    @SuppressWarnings("unchecked")
    public <T> Array<T> getNamed(Class<T> type, String name) {
        Array<Object> all = named.get(name);
        if (all == null)
            return null;
        Array<T> found = new Array<T>();
        for (Object object : all)
            if (type.isInstance(object))
                found.add((T) object);
        return found.size > 0 ? found : null;
    }

    /** The custom property of a body or fixture, or the given default when it has none of that name. */
    public Object getCustom(Object object, String name, Object defaultValue) {
        Map<String, Object> properties = custom.get(object);
        if (properties == null || !properties.containsKey(name))
            return defaultValue;
        return properties.get(name);
    }

    public void addBody(Body body, String name) {
        bodies.add(body);
        addName(body, name);
    }

    public void addName(Object object, String name) {
        if (name == null)
            return;
        Array<Object> all = named.get(name);
        if (all == null)
            named.put(name, all = new Array<Object>());
        all.add(object);
    }

    public void setCustom(Object object, String name, Object value) {
        Map<String, Object> properties = custom.get(object);
        if (properties == null)
            custom.put(object, properties = new HashMap<String, Object>());
        properties.put(name, value);
    }
}
