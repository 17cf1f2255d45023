/*
 * Models one item on the playing field and, once it is eaten, its score pop-up. The constructor
 * sets score, calories and a lifetime from the item type and the difficulty. While the item waits
 * to be eaten, ttl is negative and counts up toward zero on each collideFood call. While its score
 * text floats upward, ttl is positive and counts down. drawFood chooses between the sprite and the
 * text from the sign of ttl.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

// ************************************************************************
// ****** CLASS FOR FOOD OF THE SNAKE ( INHERITED FROM SPRITE ) ********** 
// ************************************************************************
public class Food extends Sprite
{
	static final long serialVersionUID = 88338445L;

	/**
	 * Example at difficulty 3: a banana gets ttl -550+150 = -400, so it lasts about 400 collision
	 * checks, and a cherry gets -275+105 = -170. Any type not listed here, such as 500, takes the
	 * default branch: ttl 50 and a score equal to the type, so it only ever shows as floating
	 * text.
	 */
	public Food( Sprite sprite, int n_type, int difficulty )
	{ 
		super( sprite.x, sprite.y, sprite );
		type = n_type;	
		switch( type )
		{
		
/* || BANANA */					case BANANA:
/* || CHERRY */					case CHERRY:
		
									if( type == BANANA )
									{
										score = 250;
										calories = 4;
										score_color = Color.yellow;
										ttl = -550 + (difficulty*50);
									}
									else
									{
										score = 750;
										calories = 6;
										score_color = Color.red;
										ttl = -275 + (difficulty*35);
									}
		        						break;

/* || HEMP */					case HEMP:
										score = 500;
										// Negative calories make the snake shed segments instead
										// of growing.
										calories = -6;
										score_color = Color.green;
										ttl = -255 + (difficulty*35);
										break;

/* || SPELL LETTERS */			case LETTER_S:
/* || SPELL LETTERS */			case LETTER_N:
/* || SPELL LETTERS */			case LETTER_A:
/* || SPELL LETTERS */			case LETTER_K:
/* || SPELL LETTERS */			case LETTER_E:
		
										score_color = Color.blue;
										score = 100;
										calories = 1;
										ttl = -320 + (difficulty*35);
	        							break;
	        							
/* || SHIT EATEN*/				case SHIT:
										score = 500;
										calories = 0;
		        						score_color = shitColor;
		        						ttl = -2500 + (difficulty*20);
		        						break;

/* || ERROR -> default */		default:
                                        ttl = 50;
                                        score = type;
                                        break;
		}
	}
	public void drawFood( Graphics buffer )
	{
		if( ttl < 0 )
		{
			// In its last 59 ticks the item skips every third frame, so it blinks before it
			// expires.
			if( ttl > -60 && ttl % 3 == 0)
				return;
			drawSprite( buffer );
		}
		else
		{			
			buffer.setFont( score_font );
			buffer.setColor( score_color );
			// Adding ttl to y makes the text rise as ttl counts down; from 35 after eating to 0,
			// it moves up 35 pixels.
			buffer.drawString( Integer.toString( score ),  x-14, y + ttl);			
		}		
	}
	public boolean collideFood( Sprite tail )
	{
		// A positive ttl means the item is already score text, so it only counts down and can't be
		// hit again.
		if( ttl > 0 )
		{
			ttl--;
			return false;
		}
		// Counting up brings a waiting item to 0 when its lifetime runs out, and the caller
		// removes it at 0.
		ttl ++;
		return collideSprite( tail );
	}
	static Color shitColor = new Color(120, 20, 20);
	private Font score_font = new Font("Impact", Font.PLAIN, 18);
	private Color score_color = shitColor;
	
	public static final int BANANA= 0;
	public static final int CHERRY= 1;
	public static final int HEMP= 2;
	public static final int LETTER_S= 3;
	public static final int LETTER_N= 4;
	public static final int LETTER_A= 5;
	public static final int LETTER_K= 6;
	public static final int LETTER_E= 7;
	public static final int SNAKE_HEAD= 8;
	public static final int SNAKE_MID= 9;
	public static final int SNAKE_TAIL= 10;
	public static final int SNAKE_REM= 11;
	public static final int SHIT= 12;
	
	public int type;
	public int ttl;
	public int score;
	public int calories;
}

////////////////// "END OF Food.java" ///////////////
