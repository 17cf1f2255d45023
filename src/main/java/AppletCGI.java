/*
 * Sends one HTTP POST to a server script and returns the reply body as text. The constructor
 * resolves the script URL once: against the applet's code base when that has a host, and against
 * default_host otherwise. Each postMessage call then opens a fresh connection to that URL, writes
 * the body and reads the whole response synchronously.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

// ************************************************************************************
// ****** CLASS FOR SPEAKING TO THE SERVER AND GETTING THE RESPONSE ********************
// SPEAK INSTANTLY, GET THE ANSWER WHEN AVAILABLE, NO HANDSHAKING HERE
// ************************************************************************************
public class AppletCGI 
{
	public AppletCGI(Applet applet, String php_file)
	{ 
		applet_handle = applet;
		// The applet handle must be stored first, because getUrlForHost reads its code base.
		current_url = getUrlForHost(php_file);
	}
	public StringBuffer postMessage(String message) {
	    try {
	
	        URLConnection connection = current_url.openConnection();
	        connection.setDoOutput(true);
	        // Caching is off, so repeated identical posts still reach the server.
	        connection.setUseCaches(false);
	        connection.setRequestProperty("content-type", "application/x-www-form-urlencoded" );
	
	        DataOutputStream output = new DataOutputStream(
	                connection.getOutputStream());
	        // The message is sent as is under a form-urlencoded content type, so callers must
	        // encode it beforehand; writeBytes keeps only the low byte of each char.
	        output.writeBytes(message );
	        output.flush();
	        output.close();
	
	        BufferedReader input = new BufferedReader(
	                new InputStreamReader(connection.getInputStream()));
	        String temp;
	        StringBuffer ret = new StringBuffer();
	        // readLine strips line breaks, so a multi-line reply comes back joined into one run of
	        // text.
	        while ((temp = input.readLine()) != null) {
	        	System.out.println(temp);
	        	ret.append(temp);
	        }
	        input.close();
	        return ret;
	
	        
	    } catch (Exception e) {
	    	// Any failure, including a null URL left by the constructor, yields null rather than a
	    	// partial reply.
	    	System.out.println("postMessage() " + e);
	        return null;
	    }
	}
	public URL getUrlForHost(String php_file )
	{
		
		URL url = null;
		
		// An empty host, as when the applet runs from local files, makes the URL fall back to
		// default_host.
		if( !"".equals( applet_handle.getCodeBase().getHost() ) )
		{	
			try{
				String str="" + applet_handle.getCodeBase() + php_file;
				
				url = new URL( str );
			} catch (Exception e) { System.out.println("INVALID URL !!!\n" + e); }
		}
		else{
			try{
				url = new URL( default_host + php_file );
				
			} catch (Exception e) { System.out.println("INVALID LOCAL URL !!!\n" + e); }
		}
		
		return url;	
	}

	private Applet applet_handle;
	private URL current_url;
	public String default_host = "http://192.168.0.3/Snake/";
}

////////////////// "END OF AppletCGI.java" ///////////////
