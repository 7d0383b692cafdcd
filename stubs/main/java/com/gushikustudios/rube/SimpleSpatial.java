// Replacement for the RUBE scene library (not available from a registry): draws a scene image at
// its body, turning with it, or where the scene placed it when it has no body.
package com.gushikustudios.rube;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class SimpleSpatial {

    private final Sprite sprite;
    private final Body body;
    private final Vector2 center;
    private final float angleDeg;
    private final Vector2 tmp = new Vector2();

    public SimpleSpatial(Texture texture, boolean flip, Body body, Color color, Vector2 size, Vector2 center,
            float angleDeg) {
        sprite = new Sprite(texture);
        sprite.setSize(size.x, size.y);
        sprite.setOrigin(size.x / 2, size.y / 2);
        sprite.flip(flip, false);
        sprite.setColor(color);
        this.body = body;
        this.center = new Vector2(center);
        this.angleDeg = angleDeg;
        place();
    }

    private void place() {
        tmp.set(center);
        float angle = angleDeg;
        if (body != null) {
            tmp.rotateRad(body.getAngle()).add(body.getPosition());
            angle += body.getAngle() * MathUtils.radiansToDegrees;
        }
        sprite.setPosition(tmp.x - sprite.getWidth() / 2, tmp.y - sprite.getHeight() / 2);
        sprite.setRotation(angle);
    }

    public void render(SpriteBatch batch, float delta) {
        if (body != null)
            place();
        sprite.draw(batch);
    }
}
