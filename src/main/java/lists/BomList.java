package lists;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BomList {
    /**
     * This keeps the caller's vector. The rectangle only copies x and y now, so it won't follow
     * later moves.
     */
    public Vector2 bomPos;
     public Rectangle bomRect;

    public BomList(Vector2 bomPos) {
        this.bomPos = bomPos;
         // The rectangle has zero size and covers no area until its width and height are set.
         bomRect = new Rectangle(bomPos.x, bomPos.y, 0, 0);
    }

}
