package lists;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ToffeeList {
    public Vector2 toffPos;
    public Rectangle toffRect;

    public ToffeeList(Vector2 toffPos) {
        this.toffPos = toffPos;
        // This is a zero-size rectangle at the start position, and it doesn't follow later changes
        // to toffPos.
        toffRect=new Rectangle(toffPos.x,toffPos.y, 0, 0);
    }
}
