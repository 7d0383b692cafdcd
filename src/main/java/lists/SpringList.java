package lists;

import com.badlogic.gdx.physics.box2d.Body;

public class SpringList {

    public Body sprBody;
	
	/**
	 * Starts at 0 with isSpring false, so the spring shows its first frame until started.
	 */
	public float sprStartTime;
	
	public boolean isSpring;
    public SpringList(Body sprBody) {
        this.sprBody = sprBody;

    }

}
