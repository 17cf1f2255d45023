/*
 * Wraps a loaded image with its size and a per-pixel collision mask, where each pixel with nonzero
 * alpha holds the sprite's number and each transparent pixel holds zero.
 */
import java.awt.Image;
import java.awt.image.PixelGrabber;

public class SpriteImage {
    public SpriteImage(Image image, char number) {
        this.m_Number = number;
        this.m_Image = image;
		
        this.m_Width = image.getWidth(null);
        this.m_Height = image.getHeight(null);
		
        int[] pixels = new int[m_Width * m_Height];
        this.m_Scan = new char[m_Width * m_Height];

        try {
            PixelGrabber pg = new PixelGrabber(image, 0, 0, m_Width, m_Height, pixels, 0, m_Width);
            pg.grabPixels();
            for (int i = 0; i < m_Width * m_Height; i++) {
                // Only the alpha byte is tested, so a partly visible pixel counts as solid; if
                // grabPixels throws, the mask keeps zero entries, which collideSprite treats as
                // transparent.
                if ((pixels[i] & 0xff000000) != 0) {
                    this.m_Scan[i] = this.m_Number;
                } else {
                    this.m_Scan[i] = 0;
                } // (if) ;
            } // (for)
        } catch (Exception e) {
            System.out.println(e);
        } // (catch)
    } // (SpriteImage)

    public int m_Width;
    public int m_Height;
    public char[] m_Scan;
    public Image m_Image = null;
    private char m_Number;
} // (class SpriteImage)

// End of File.
