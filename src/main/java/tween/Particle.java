package tween;

/**
 * A point that Menu and Setting tween to slide their buttons into place.
 */
public class Particle {

	private float x, y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
