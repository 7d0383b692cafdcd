/*
 * Lets the tween engine read and write a Particle's position. getValues copies x and y into the
 * engine's array and reports two values, and setValues writes the interpolated pair back. Other
 * tween types are ignored, with getValues answering -1.
 */
package tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Lets the tween engine move a Particle. Type 3 moves x and y together.
 */
public class TweenParticle implements TweenAccessor<Particle> {

	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Particle target, int tweenType, float[] returnValues) {
		switch (tweenType) {
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			return 2;
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Particle target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		default:
			break;
		}
	}
}
