/*
 * Animates a rectangle-bounded image through a cycle of frames and tests pixel-level overlap with
 * another sprite. Each draw advances the current frame first and then paints it, which is why
 * constructors start at the last frame so the first draw shows frame zero; prevFrame steps back
 * one to undo an advance. Collision first intersects the two bounding rectangles and then scans
 * the overlap for a pixel that is opaque in both current frames' masks.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class Sprite extends Rectangle {
    static final long serialVersionUID = 88297843;
	
    public Sprite(int x, int y, Sprite src) {
        super.x = x;
        super.y = y;
		
        m_Image = src.m_Image;
        numFrames = src.numFrames;
        width = src.width;
        height = src.height;
        actFrame = numFrames - 1; // draw 1st frame on first call
    } // (Sprite)

    public Sprite (int x, int y, int tiles, SpriteImage[] src_image) {
        super.x = x;
        super.y = y;
        numFrames = tiles;
        m_Image = new SpriteImage[numFrames];
        width = src_image[0].m_Width;
        height = src_image[0].m_Height;
		
        for (int i = 0; i < numFrames; i++) {
            m_Image[i] = src_image[i];
        } // (for)
		
        actFrame = numFrames - 1;
    } // (Sprite)

    public void nextFrame() {
        actFrame++;
        if (actFrame == numFrames)
            actFrame = 0;
    } // (nextFrame)

    public void prevFrame() {
        if (actFrame-- == 0)
            actFrame = numFrames -1;
    } // (prevFrame)
	
    public void drawSprite(Graphics g, int x, int y) {
        actFrame++;
        if (actFrame == numFrames)
            actFrame = 0;
        g.drawImage(m_Image[actFrame].m_Image, x, y, null);
    } // (drawSprite)

    public void drawSprite(Graphics g) {
        actFrame++;
        if (actFrame == numFrames)
            actFrame = 0;
        g.drawImage(m_Image[actFrame].m_Image, x, y, null);
    } // (drawSprite)

    public boolean collideSprite(Sprite c) {
        Rectangle colRect = intersection(c);
        if (colRect.isEmpty())
            return false;

        // Offsets of the overlap inside each sprite's own mask; both are zero or more because the
        // intersection lies inside both rectangles.
        int src_start_x = colRect.x - x;
        int src_start_y = colRect.y - y;

        int dst_start_x = colRect.x - c.x;
        int dst_start_y = colRect.y - c.y;

        char[] src_scan = m_Image[actFrame].m_Scan;
        char[] dst_scan = c.m_Image[c.actFrame].m_Scan;

        int pixels = colRect.width * colRect.height;
        int i = 0;
        // Row counter; it hides the field y, which the offsets above already used.
        int y = 0;
        while (pixels > 0) {
            // both sprites opaque at this pixel
            if ((src_scan[src_start_x + i + ((src_start_y + y) * width)] != 0)
                && (dst_scan[dst_start_x + i + ((dst_start_y + y) * c.width)] != 0)) {
                return true;
            } // (if)
            pixels--;
            // Wraps to the next row after width columns; a 3x2 overlap visits (0,0), (1,0), (2,0),
            // (0,1), (1,1), (2,1).
            if ((i + 1) % colRect.width == 0) {
                i = 0; y++;
            } else {
                i++;
            } // (if) else :
        } // (while)
        return false;
    } // (collideSprite)

    /*============================*
     * Data Members               *
     *============================*/
    private SpriteImage[] m_Image;
    private int actFrame = 0;
    private int numFrames = 0;
} // (class Sprite)

// End of File.
