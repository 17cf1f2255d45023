/*
 * Small static helpers for clamping, comparing and weighted random choice, all sharing one Random
 * instance.
 */
import java.util.Random;

// ************************************************************************
// ****** GENERAL MATH FUNCTIONS AFTER MY TASTE ***************************
// ************************************************************************
public class MATH
{
	public static int clampInt( int x, int min, int max )
	{ if( x < min ) return min; else if( x > max ) return max; return x; }
	
	public static float clampFloat( float x, float min, float max )
	{ if( x < min ) return min; else if( x > max ) return max; return x; }
	
	public static int cmpInt( int x, int cx )
	{	if( cx < x ) return SMALLER;
		else if( cx > x ) return LARGER;
		return EQUAL;
	}
	/**
	 * The caller's array is overwritten with running totals. Example: {50,30,20} becomes
	 * {50,80,100} and nextInt(101) draws 0..100. Draws up to 50 pick 0, draws from 51 to 80 pick
	 * 1, and draws from 81 to 100 pick 2.
	 */
	public static int rndPercent( int[] percents )
	{
		int rnd_val = 0;
		int nPercents = percents.length;
		for( int i=0; i<nPercents; i++ )
			rnd_val = percents[i] += rnd_val;
		rnd_val = rnd.nextInt( percents[nPercents-1]+1 );
		for( int i=0; i<nPercents; i++ ) 
			if( rnd_val <= percents[i] ) return i;
		return 0;		
	}
	public static Random rnd = new Random();
	
	public static double deg2rad = Math.PI / 180.0;	
	
	/**
	 * These are distinct negative codes, not an ordering, so compare results only against these
	 * constants.
	 */
	public static final int SMALLER = -1;
	public static final int LARGER = -2;
	public static final int EQUAL = -3;
}

////////////////// "END OF MATH.java" ///////////////
