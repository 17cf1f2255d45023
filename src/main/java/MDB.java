/*
 * Wraps an ARGB offscreen image with its Graphics, so game code can draw into it and measure text
 * with the same font settings.
 */
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

// ************************************************************************
// ****** OFFSCREEN DRAWBUFFER **** NO COMMENT NEEDED **** ****************
// ************************************************************************
public class MDB
{
	public MDB( int w, int h )
	{ newBuffer( w, h ); }
	/**
	 * Replaces both the image and its Graphics; a Graphics reference held from before keeps
	 * drawing into the old image.
	 */
	public void newBuffer( int w, int h )
	{ 
		width = w; height = h; 
		imgBuffer = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
		gfxBuffer = imgBuffer.getGraphics();
	}
	public void clear()
	{ gfxBuffer.clearRect(0, 0, width, height); }
	
	/**
	 * Text is measured with the buffer's current font, so set the font first to get widths that
	 * match what will be drawn.
	 */
	public Rectangle2D getStringRect( String name )
	{ return gfxBuffer.getFontMetrics().getStringBounds( name, gfxBuffer); }
	public int getStringWidth( String name )
	{ return (int)getStringRect( name ).getWidth(); }
	
	public int width;
	public int height;
    public Graphics gfxBuffer;
    public BufferedImage imgBuffer;	
}

////////////////// "END OF MDB.java" ///////////////
