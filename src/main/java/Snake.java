/*
 * Keeps a snake as a list of body segments, head first, together with the food on the table, the
 * score and the status effects. Each move adds a new head and, depending on the eating counter,
 * drops tail segments, redrawing only the changed spots into the shared snake_buffer image.
 * collide then checks hunger, the walls, food and the body. Eating runs through collideFood and
 * foodAction, which adjust growth, hunger, score and the letter bonus. The static sprites and
 * sounds must be assigned before the first move.
 */
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.LinkedList;

public class Snake extends LinkedList
{
	static final long serialVersionUID = 543L;
	
	public Snake()
	{
		x = y = rad = 0.0f;
		spd = 4.6f;
		score = 0;
		difficulty = 3;
		hunger = 0;
		hemp_eaten = 0;
		bananas_eaten = 0;
		cherries_eaten = 0;
		puke_on_table = 0;
		effect_die = false;
		dead = false;
		paused = true;
		eaten = on_hemp = 0;
		eating = 0;
		produce_food = 0;
		
		spd_up = 1.5f;
		has_spd_up = 0;
		multiplier = 1.0f;
		bonus_flags = 0;
	}
	
	/**
	 * Setting eating to nSize lets nSize calls to move(0) lay out a straight body heading right;
	 * the offset on x roughly centres that run of nSize*spd pixels.
	 */
	public Snake( int nSize, int diff )
	{
		this();
		
		difficulty = diff;
		x = ((SnakeApplet.play_width-nSize*spd)/2-8);
		y = 184;
		eating = nSize;
		while( eating > 0 )
			move( 0 );
		hunger = getMaxHunger();
		produce_food = 42;
	}

	public synchronized void pause()
	{
		if( !dead ) paused = ( paused ) ? false : true;
	}
	public synchronized void kill()
	{
		pause();
		effect_die = true;
	}
	/**
	 * Each call removes one segment and awards 10 points, and the snake is marked dead once none
	 * remain; at least one segment is needed.
	 */
	public void effectDie()
	{
		SnakeTail tail = (SnakeTail)remove( size()-1 );
		rem_sprite.drawSprite( snake_buffer.gfxBuffer, (int)(tail.x), (int)(tail.y) );
		score += 10;
		
		if( size() == 0 )
		{
			effect_die = false;
			dead = true;
		}
	}
	public void drawFood( Graphics gfxBuffer )
	{
		int n_food = food_list.size();
		for( int i=0; i<n_food; i++ )
			((Food)food_list.get(i)).drawFood( gfxBuffer );
	}
	public void drawSnake( MDB sb )
	{
		Graphics gfxBuffer = sb.gfxBuffer;
		
		int n_tails = size();		
		for( int i=0; i<n_tails; i++ )
		{
			SnakeTail tail = (SnakeTail)get( i );
			mid_sprite.drawSprite( gfxBuffer, (int)(tail.x), (int)(tail.y) );
		}
		if( n_tails > 0 )
		{
			SnakeTail head = (SnakeTail)getFirst();
			head_sprite.drawSprite( gfxBuffer, (int)( head.x ), (int)( head.y ) );	
		}
		drawFood( gfxBuffer );
		
		if( on_hemp > 0 )
			drawOnHemp( gfxBuffer );
		if( !effect_die && !dead )
			drawHunger( gfxBuffer );
		
		if( dead || paused )
		{
			gfxBuffer.setFont( dead_font );
			if( dead )
			{
				gfxBuffer.setColor( Color.red );
				if( hunger == 0 )
					gfxBuffer.drawString("HUNGERED", (SnakeApplet.play_width-sb.getStringWidth("HUNGERED"))/2, 175 );
				else
					gfxBuffer.drawString("GAME OVER", (SnakeApplet.play_width-sb.getStringWidth("GAME OVER"))/2, 175 );
				gfxBuffer.drawString("(press F4)", (SnakeApplet.play_width-sb.getStringWidth("(press F4)"))/2, 225 );				
			}
			else 
			{
				gfxBuffer.setColor( Color.green );	
				gfxBuffer.drawString("PAUSED", (SnakeApplet.play_width-sb.getStringWidth("PAUSED"))/2, 175 );
				gfxBuffer.drawString("(press p)", (SnakeApplet.play_width-sb.getStringWidth("(press p)"))/2, 225 );
			}
		}	
	}
	public void drawOnHemp( Graphics gfxBuffer )
	{
		float pecentage;
		Color col;		
		gfxBuffer.setFont( SnakeApplet.scoreFont );
		// 65 is the value set when hemp is eaten, so the bar starts at 80 pixels and shrinks, its
		// colour moving from red-orange toward green as the effect fades.
		pecentage = (float)on_hemp/65.0f;
		
		int w = (int)gfxBuffer.getFontMetrics().getStringBounds( "STONED", gfxBuffer ).getWidth();
		
		col = new Color( 0.8f*pecentage, 1.0f-0.8f*pecentage, 0 );
		gfxBuffer.setColor( col );
		gfxBuffer.fillRect( SnakeApplet.play_width+10, 118, (int)(80*pecentage), 22 );
		gfxBuffer.setColor( Color.green );
		gfxBuffer.drawString( "STONED", SnakeApplet.play_width+(SnakeApplet.info_width-w)/2, 135 );

	}
	public void drawHunger( Graphics gfxBuffer )
	{
		float pecentage;
		Color col;		
		gfxBuffer.setFont( SnakeApplet.scoreFont );
		// A full stomach gives green (0.2, 0.8, 0) and an 80 pixel bar; as hunger runs down, the
		// bar shrinks and turns red.
		pecentage = (float)hunger / (float)getMaxHunger();	
		
		int w = (int)gfxBuffer.getFontMetrics().getStringBounds( "Hunger", gfxBuffer ).getWidth();
		
		col = new Color( 1.0f-0.8f*pecentage, 0.8f*pecentage, 0 );
		gfxBuffer.setColor( col );
		gfxBuffer.fillRect( SnakeApplet.play_width+10, 155, (int)(80*pecentage), 22 );
		gfxBuffer.setColor( Color.black );
		gfxBuffer.drawString(  "Hunger", SnakeApplet.play_width+(SnakeApplet.info_width-w)/2, 172 );
	}
	
	public void move( int dir )
	{	
		Graphics gfxBuffer = snake_buffer.gfxBuffer;
		
		// While stoned, steering is reversed; the extra sound plays when ten moves of the effect
		// are left.
		if( on_hemp > 0 )
		{
			if( on_hemp == 10 )
				sounds[3].play();
			on_hemp--;
			dir = -dir;
		}
		
		float speed_tmp = spd;
		if( has_spd_up > 0 )
		{
			speed_tmp += spd_up;
 			has_spd_up--;
		}

		x += speed_tmp * Math.cos( rad );
		y += speed_tmp * Math.sin( rad );
		// The turn is applied after moving, so it bends the next step. At base speed 4.6, one step
		// turns 4.6*pi/80, about 10.4 degrees, and a speed boost tightens the turn.
		rad += speed_tmp * (float)(Math.PI / 80) * dir;
		if( size() > 0 )
		{
			// Only the changed spots are redrawn: the old head becomes a body piece and the new
			// head is drawn over it.
			SnakeTail prev_head = (SnakeTail)getFirst();
			mid_sprite.drawSprite( gfxBuffer, (int)(prev_head.x), (int)(prev_head.y) );
		}
		SnakeTail new_tail = new SnakeTail( x, y );
		this.addFirst( new_tail );
		head_sprite.x = (int)new_tail.x;
		head_sprite.y = (int)new_tail.y;
		head_sprite.drawSprite(gfxBuffer);
		
       // A negative eating value means segments must be shed. Above 15 segments, one extra segment
       // goes here, so together with the removal below the snake shrinks by one per move; at 15 or
       // fewer it keeps its length.
       if( eating < 0 )
       {
    	   if( size() > 15 )
    	   {
			   SnakeTail tail_rem = (SnakeTail)remove( size()-1 );  
			   rem_sprite.drawSprite( gfxBuffer,  (int)(tail_rem.x), (int)(tail_rem.y) );
    	   }
    	   eating++;
        }
        // A positive value grows the body by skipping the tail removal. Otherwise the last segment
        // is removed and the new last one is drawn as the tail.
        if( eating > 0 )
        	 eating--;
        else
        {
			SnakeTail tail_rem = (SnakeTail)remove( size()-1 );  
			rem_sprite.drawSprite( gfxBuffer,  (int)(tail_rem.x), (int)(tail_rem.y) );
	
			tail_rem = (SnakeTail)getLast();
			tail_sprite.drawSprite( gfxBuffer,  (int)(tail_rem.x), (int)(tail_rem.y) );
		}
	}
	public int collide()
	{		
		// Hunger drops by one per call, and reaching 0 is fatal; drawSnake reports that case as
		// HUNGERED.
		if( --hunger == 0 )
		    return 1;	
		if( x < 1 || x > 385 || y < 1 || y > 385 )
			return 1;
			
		tail_sprite.x = (int)x;
		tail_sprite.y = (int)y;

		if( collideFood( tail_sprite ) )
			return 1;
 
		int n_tails = size();
		// The first 20 segments lie next to the head and always overlap it, so they are skipped.
		for( int i=20; i<n_tails; i++ )
		{
			SnakeTail tail = (SnakeTail)get(i);
			if( tail.collideTail( x, y ) )
				return 1;
		}
		return 0;
	}
	
	private boolean collectLetter( int letter )
	{
		// Each letter sets its own bit, from S=1 up to E=16. With all five held (31), the
		// multiplier rises by 0.5 and collecting starts over; a repeated letter changes nothing.
		bonus_flags |= letter;
		if( bonus_flags == ALL_BONUS_LETTERS )
		{
			multiplier += 0.5f;
			bonus_flags = 0;
			return true;
		}
		return false;
	}
	public boolean collideFood( Sprite tail )
	{
		int n_food = food_list.size();
		for( int i=0; i<n_food; i++ )
		{
			Food food = (Food)food_list.get(i);
			if( food.collideFood( tail ) )
			{
				boolean die_from_food = foodAction( food.type );
				if( die_from_food )
					return true;
				eating += food.calories;
				
				// The int score is scaled and truncated, e.g. 250*1.5 = 375. Setting ttl to 35
				// turns the item into rising score text.
				food.score *= multiplier;
				score += food.score;
				food.ttl = 35;
			}
			
			// Expired items and finished score texts are removed here; stepping i back keeps the
			// next item from being skipped.
			if( food.ttl == 0 )
			{
				food_list.remove( i );
				n_food = n_food - 1;
				i--;
				if( food.type == Food.SHIT )
					puke_on_table--;
			}
		}
		return false;
	}
	private boolean foodAction( int food_type )
	{		
		switch( food_type )
		{
/* || CHERRY */						case Food.CHERRY:
/* || BANANA */						case Food.BANANA:        	   
												sounds[0].play();
												if( food_type == Food.BANANA )
													bananas_eaten++;
												else
													cherries_eaten++;
												hunger = getMaxHunger();
												// eaten counts fruit since the last drop. The check
												// passes on the sixth fruit, when eaten was 5, and
												// shit() resets the count.
												if( eaten++ > 4 )
													shit();
												break;
													
/* || HEMP */							case Food.HEMP:            
												sounds[2].play();
												shit();
												on_hemp = 65;
												hemp_eaten++;
												break; 
												
/* || COLLECT SPELL LETTERS */			case Food.LETTER_S:
/* || COLLECT SPELL LETTERS */			case Food.LETTER_N:
/* || COLLECT SPELL LETTERS */			case Food.LETTER_A:
/* || COLLECT SPELL LETTERS */			case Food.LETTER_K:
/* || COLLECT SPELL LETTERS */			case Food.LETTER_E:                
			        						// Maps LETTER_S..LETTER_E to bits 1, 2, 4, 8 and 16,
			        						// matching the BONUS_LETTER constants.
			        						collectLetter( 1 << (food_type-Food.LETTER_S) );
			        						break;
            			
/* || SHIT EATEN -> dies */ 
 											case Food.SHIT: 
													return true;
													
/* || ERROR -> default */			default:
        											System.err.println("BAD FOOD TYPE !!");
        											break;        
		}
		return false;
	}
	
	private void shit()
	{
		sounds[1].play();
		
		SnakeTail tail_rem = (SnakeTail)getLast();
		shit_sprite.x = (int)(tail_rem.x);
		shit_sprite.y = (int)(tail_rem.y);
		
		// Two items are placed at the tail. The first is a SHIT item that kills when eaten. The
		// second has type 500, which Food treats as floating text only, so the 500 points are
		// added directly below.
		Food puke_food = new Food( shit_sprite, Food.SHIT, difficulty );
		addFood( puke_food );
		puke_on_table++;
		
		Food shit_bonus = new Food( shit_sprite, 500, difficulty );
		addFood( shit_bonus );
		eaten = 0;
		score += 500;
	}
	
	public void addFood( Food new_food )
	{ 
		food_list.addLast( new_food ); 
	}
	boolean checkFoodPlace( Sprite check )
	{
		// Both boxes grow by 30 pixels on each side, so a spot is rejected within about 60 pixels
		// of the head or 30 pixels of any existing food.
		Rectangle check_rect = new Rectangle( check.x-30, check.y-30, 
											  check.width+60, check.height+60 );
		Rectangle snake_rect = new Rectangle( head_sprite.x-30, head_sprite.y-30, 
				head_sprite.width+60, head_sprite.height+60 );
		if( snake_rect.intersects(check_rect) )
			return false;
		
		int n_food = food_list.size();
		for( int i=0; i<n_food; i++ )
			if( ((Food)food_list.get(i)).intersects( check_rect ) )
				return false;
		return true;
	}
	
	public boolean produceFood()
	{ 
		// Returns true once every 42 calls and then reloads the count.
		if( --produce_food == 0 ) 
		{
			produce_food = 42;
			return true;			
		}
		else
			return false; 
	}
	
	private int getMaxHunger()
	{ 
		// For example, 40 segments give 210 + 10 = 220 steps of hunger.
		return 210+(size()/4); 
	}
	
	public String multiAsString()
	{
		// Keeps one digit after the point: 1.5 gives 1.5 and 2.0 gives 2.0.
		final String str = multiplier + "";
		return str.substring( 0, 
				              str.lastIndexOf(".")+2 );
	}
	
	private float x;
	private float y;
	private float rad;
	private float spd;		
	
	private float spd_up;
	public int has_spd_up;
	private int on_hemp;
	private int eaten;
	private LinkedList food_list = new LinkedList();	
	private int produce_food;
	
	public int score;	
	public int difficulty;
	public int hunger;
	
	public int hemp_eaten;
	public int bananas_eaten;
	public int cherries_eaten;
	public int puke_on_table;
	
	public float multiplier;
	public int bonus_flags;
	
	public boolean effect_die;	
	public boolean dead;
	public boolean paused;
	
	/**
	 * Positive means segments still to grow and negative means segments to shed; each move steps
	 * the value one toward zero.
	 */
	public int eating;
	
	/**
	 * Indexes used here: 0 for fruit eaten, 1 for dropping an item, 2 for hemp eaten, 3 for the
	 * hemp effect about to end.
	 */
	public static AudioClip[] sounds = new AudioClip[SnakeApplet.sound_paths.length];
	
	public static Sprite shit_sprite;
	public static Sprite rem_sprite;
	public static Sprite head_sprite;
	public static Sprite mid_sprite;
	public static Sprite tail_sprite;
	
	/**
	 * Shared by every Snake; move and effectDie draw into it piece by piece instead of repainting
	 * the whole body.
	 */
	public static MDB snake_buffer = new MDB( SnakeApplet.play_width, SnakeApplet.play_height );
	public Font dead_font = new Font(null, Font.BOLD, 24);

	public final int BONUS_LETTER_S = 1;
	public final int BONUS_LETTER_N = 2;
	public final int BONUS_LETTER_A = 4;
	public final int BONUS_LETTER_K = 8;
	public final int BONUS_LETTER_E = 16;
	public final int ALL_BONUS_LETTERS = 31;
}

////////////////// "END OF Snake.java" ///////////////
