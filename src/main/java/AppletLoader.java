/*
 * Loads image and sound assets for the applet and blocks until each image is fully decoded.
 * loadSprite turns a list of image paths into one Sprite whose frames all carry the same name,
 * calling loadImage once per path. Before each load starts, loadImage and loadSound record the
 * path in actual_path_loading and request a repaint. Failures print a message and yield null.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.InputStream;

// LOADS AN APPETS ASSETS AND RETURNS THEM AT SPECIFIED TIME
public class AppletLoader
{	
	public AppletLoader( Applet applet_handle )
	{ this.applet_handle = applet_handle; }
	public Sprite loadSprite( String[] paths, char name )
	{
		SpriteImage[] img_arr = new SpriteImage[paths.length];
		for( int i=0; i<paths.length; i++ )
		{
		    // A failed load puts a null image into that frame instead of stopping the loop.
		    img_arr[i] = new SpriteImage( loadImage( paths[i] ), name );
		}
	    return new Sprite( 0, 0, paths.length, img_arr );
	}
	public Image loadImage( String str )
	{
		Image				loaded_image;
		Image				ret_image;
		InputStream         is;
		
		loaded_image = null;
		ret_image = null;
		actual_path_loading = str;
	    applet_handle.repaint();
	    
	    try
	    {
	    	is = getClass().getResourceAsStream("/" + str);
	    }
	    catch( Exception e )
	    { 
	    	System.err.println("Loader.loadImage.getResource():" + e);
	    	return null; 
	    }
	    
	    try
	    {
			// getResourceAsStream gives null for a missing resource, so a bad path fails here with
			// an exception and the method returns null.
			byte[] imgData = is.readAllBytes();
			
			is.close();
			
			// createImage decodes asynchronously, which is why the MediaTracker below waits for
			// the pixels before the image is returned.
			loaded_image = Toolkit.getDefaultToolkit().createImage(imgData);
	    }
	    catch( Exception e )
	    { 
		    System.err.println("error loading image " + applet_handle.getCodeBase() + str + "\n" + e);
		    return null; 
	    }
		
		MediaTracker tracker = new MediaTracker( applet_handle );
		tracker.addImage( loaded_image, 0 );
		try
		{
			tracker.waitForAll();
			applet_handle.prepareImage( loaded_image, applet_handle );
			ret_image = loaded_image;
		}
		catch( Exception e )
		{ 
			ret_image = null;
			
			System.err.println("Exception occurred while loading image: '" + str + "': " + e); 
		}
		
		// A width under 1 means decoding produced no usable pixels, so the image is treated as not
		// loaded.
		if ( ret_image.getWidth(applet_handle) < 1 )
		{
		    System.out.println("Couldn't load image: '" +applet_handle.getCodeBase()+ str + "'");			
		    ret_image = null;
		}
		
		return ret_image;
	}
	public AudioClip loadSound( String str )
	{
		AudioClip ret_sound = null;
		
		actual_path_loading = str;
	    applet_handle.repaint();
		
		try{
		    // Sounds resolve against the applet's code base, unlike images, which come from the
		    // class path.
		    ret_sound = applet_handle.getAudioClip( applet_handle.getCodeBase(), str );
		} catch( Exception e ) 
		{ System.out.println("error loading " + str
		                     + "\n" + e); }
		return ret_sound;		
	}
	public String actual_path_loading = "";
	private Applet applet_handle;
} 

////////////////// "END OF AppletLoader.java" ///////////////
