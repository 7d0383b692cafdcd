// Replacement for the RUBE scene library (not available from a registry): an image placed in a
// RUBE scene, with the fields the game reads.
package com.gushikustudios.rube.loader.serializers.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class RubeImage {
    /** The picture's file name, relative to the folder of the scene file. */
    public String file;
    /** The body the image is fixed to, or null for an image placed in the world. */
    public Body body;
    /** Centre in the body's frame (or the world's, without a body). */
    public final Vector2 center = new Vector2();
    public float angleInRads;
    /** Size in world units. */
    public float width, height;
    public boolean flip;
    public final Color color = new Color(Color.WHITE);
}
