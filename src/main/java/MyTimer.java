// ************************************************************************
// ****** GENERAL SIMPLE MS TIMER *****************************************
// ************************************************************************
public class MyTimer 
{	
	private long time = -1;
	
	public MyTimer()
	{ time = System.currentTimeMillis(); }
	
	private long waitfor = 0;
	public void waitFor( long millis_to_wait )
	{ waitfor = System.currentTimeMillis() + millis_to_wait; }
	
	/**
	 * Returns true while the deadline set by waitFor is still ahead, and false once it has passed.
	 */
	public boolean waitElapsed()
	{
		if( waitfor < System.currentTimeMillis() ) return false;
		else return true;
	}
	/**
	 * Negative once the deadline has passed.
	 */
	public long restWait()
	{ return ( waitfor - System.currentTimeMillis() ); }
	/**
	 * Returns the milliseconds since construction or since the previous call, then restarts the
	 * count, so each call measures one interval.
	 */
	public long getElapsedMillis()
	{
		long c = time;
		time = System.currentTimeMillis();
		return time - c;
	}
}

////////////////// "END OF MyTimer.java" ///////////////
