/**
 * Stores one tail segment's position and reports whether a point lies within the tail sprite's
 * width of it, comparing squared distances; Snake.tail_sprite must be set before first use.
 */
public class SnakeTail {
    public float x, y;

    public SnakeTail(float x, float y) {
        this.x = x;
        this.y = y;
    } // (SnakeTail)

    public boolean collideTail(float x2, float y2) {
        float pow_dist = (x2 - x) * (x2 - x) + (y2 - y) * (y2 - y);
        if (pow_dist < TAIL_SIZE_POW_2) {
            return true;
        } // (if)
        return false;
    } // (collideTail)
	
    private final static int TAIL_SIZE = Snake.tail_sprite.width;
    private final static int TAIL_SIZE_POW_2 = TAIL_SIZE * TAIL_SIZE;
} // (class SnakeTail)

// End of File.
