/*
 * Runs a snake game as an applet. init prepares the back buffer, connects to a highscore script,
 * fetches the top name and starts a thread whose run loads sounds and sprites, starts a game and
 * then loops in 40 ms steps. Each step moves the snake by the steering value crsr that key events
 * set, places food, checks collision, plays the dying effect and ranking, posts a finished
 * highscore entry, repaints and sleeps. paint draws into the back buffer and copies it to the
 * screen once, showing load progress until every resource is counted.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//**********************************************
//* SnakeApplet.java
//*
public class SnakeApplet extends Applet 
    implements Runnable, KeyListener {

    static final long serialVersionUID = 543437L;

    /**
     * The window is the 400x400 play field with a 100-pixel info column to its right, so
     * full_width = play_width + info_width = 500 and every height is 400.
     */
    public static final int full_width = 500;
    public static final int full_height = 400;
    public static final int play_width = 400;
    public static final int play_height = 400;
    public static final int info_width = 100;
    public static final int info_height = 400;

    public SnakeApplet () {
        super();
    } // (SnakeApplet)

    /**
     * init() will be called by the Appletviewer once and
     * at the beginning of your Applet. It will initiate your Applet
     * the same way as the Constructor does in other projects.
     */
    public void init () {
        switchAntialised();
        
        setBackground(Color.black);
        cgi = new AppletCGI(this /*applet context */, "CGI_Highscore.php");
        // Needs cgi from the line above; the top name returned by the server, or the fallback,
        // prefills the name field of the highscore window.
        scorer = new SnakeScore(getHeroOfTheDay());

        // Loading and the game loop both run on this thread, so init returns at once and paint
        // shows the load progress meanwhile.
        thdTimer = new Thread(this, "SnakeTimer");
        thdTimer.start();
    } // (init)

    /**
     * A requested but unused highscore token must be returned.
     * Stop the animation thread, and by doing so the game (and RAM/CPU-consumption).
     */
    public void destroy() {
        // doingHighscore stays true from doHighscore until the name has been posted, so a rank
        // granted by the server but never filled in is released here.
        if (scorer.doingHighscore == true) {
            try {
                cgi.postMessage("cmd=HT_UNREQUEST");
            } catch (Exception e) {
                System.err.println(e);
            }
        } // (if) :
        running = false;
    } // (destroy)

    /**
     * Paint without clearing first.
     */
    public void update(Graphics g) {
        // The default update would clear the area first; paint always draws the whole back buffer
        // image, so clearing would only add flicker.
        paint(g);
    } // (update)

    /**
     * Show the game field on the left and the info field (score, length,
     * stats, bonus letters, version) on the right. While resources are
     * loading, show the load progress instead.
     */
    public void paint (Graphics g) {
        Graphics buf = double_buffer.gfxBuffer;
        // Sprites stay null until loadResources fills them, so the game screen is only drawn once
        // every sound and sprite has been counted.
        if (resources_loaded == num_resources) {

            //==-- game field paint
            double_buffer.clear();
            // Tiles the background sprite, index 13 in sprite_paths, across the play field in
            // steps of its own width and height.
            for (int i = 0; i < play_height; i += sprites[13].height) {
                for (int j = 0; j < play_width; j += sprites[13].width) {
                    sprites[13].drawSprite(buf, j, i);
                }
            }
            snake.drawSnake(double_buffer);
            buf.setColor(Color.red);
            buf.drawRect(0, 0, play_width - 1, play_height - 1);
            buf.drawRect(0, 0, full_width - 1, play_height - 1);

            // While doRanking waits for the server, only the play field and the wait text are
            // shown and the info column stays blank.
            if (ht_progress == true) {
                buf.setFont(scoreFont);
                buf.setColor(Color.green);
                buf.drawString(this.ht_wait_text, (play_width - double_buffer.getStringWidth(ht_wait_text)) / 2, (play_height - 125));
                g.drawImage(double_buffer.imgBuffer, 0, 0, this);
                return;
            }
	    
            //==-- info field paint
            buf.setFont(scoreFont);
            buf.setColor(scoreColor);
            // Each info string is centred in the info column: x = 400 + (100 - width) / 2, so a
            // 40-pixel wide string starts at x 430.
            buf.drawString("Score", play_width + (info_width - double_buffer.getStringWidth("Score"))/2, 30);
            buf.drawString(snake.score + "", play_width + (info_width - double_buffer.getStringWidth(snake.score + ""))/2, 50);

            buf.setColor(lengthColor);
            buf.drawString("Length", play_width + (info_width - double_buffer.getStringWidth("Length"))/2, 80);
            buf.drawString(snake.size() + "", play_width + (info_width - double_buffer.getStringWidth(snake.size() + ""))/2, 100);

            if (display_stats) {
                drawStats(buf);
            } // (if) : display stats

            drawBonusItems(buf);

            buf.setFont(versionFont);
            buf.setColor(lengthColor);
            buf.drawString(versionString, full_width - double_buffer.getStringWidth(versionString) - 3, full_height - 3);

            // === paint
            g.drawImage(double_buffer.imgBuffer, 0, 0, this);
        } else { // (if) :
            drawLoadProgress(g);
        } // (if) else :
    } // (paint)

    private void drawLoadProgress(Graphics g) {
        Graphics buf = double_buffer.gfxBuffer;
        double_buffer.clear();

        // Multiplying by 1.0f forces float division; integer division would stay 0 until
        // everything loaded. With 9 of 18 resources the bar is 240 pixels wide and the colour is
        // halfway from red to green.
        float pct = 1.0f * resources_loaded / num_resources;
        buf.setColor(Color.white);
        buf.drawRect(10, 189, 480, 21);
        buf.setColor(new Color(1 - pct, pct, 0.0f));
        buf.fillRect(11, 190, (int) (480 * pct), 20);

        buf.setColor(Color.white);
        buf.setFont(new Font("Impact", Font.PLAIN, 18));
        String fname = "Loading " + loader.actual_path_loading;
        int w = (int) buf.getFontMetrics().getStringBounds(fname, buf).getWidth();
        int h = (int) buf.getFontMetrics().getStringBounds(fname, buf).getHeight();
        buf.drawString(fname, (full_width - w) / 2, (full_height + h - 4) / 2);
	
        g.drawImage(double_buffer.imgBuffer, 0, 0, this);
    } // (drawLoadProgress)

    private void drawBonusItems(Graphics g) {
        // Bits 0 to 4 of bonus_flags mark collected letters; bit i uses sprite Food.LETTER_S + i
        // and its own slot in the info column, from y 265 for bit 0 down to y 365 for bit 4.
        for (int j, i = 0; i < 5; i++) {
            if ((snake.bonus_flags & (1 << i)) > 0) {
                j = Food.LETTER_S + i;
                int sprite_width = sprites[j].width;
                sprites[j].drawSprite(g, play_width + (info_width - sprite_width) / 2, full_height - 10 - 25 * (5 - i));
            }
        }
    } // (drawBonusItems)

    private void drawStats(Graphics g) {
        // === paint statistics
        drawStatSprites(g);
        g.setColor(Color.yellow);
        drawStatString(g, snake.bananas_eaten + "", 205);
        g.setColor(Color.red);
        drawStatString(g, snake.cherries_eaten + "", 230);
        g.setColor(Color.green);
        drawStatString(g, snake.hemp_eaten + "", 255);
    } // (drawStats)

    private void drawStatString(Graphics g, String s, int y) {
        int w = (int) g.getFontMetrics().getStringBounds(s, g).getWidth();
        // Right-aligns the number so it ends at x 455, just left of the icons drawn at x 460 by
        // drawStatSprites.
        g.drawString(s, 455 - w,  y);
    } // (drawStatString)

    private void drawStatSprites(Graphics g) {
        int x = 460;
        sprites[Food.BANANA].drawSprite(g, x, 190);
        // drawSprite advances the frame, so stepping back leaves this sprites entry's animation
        // frame as it was before the icon was drawn.
        sprites[Food.BANANA].prevFrame();
        sprites[Food.CHERRY].drawSprite(g, x, 214);
        sprites[Food.CHERRY].prevFrame();
        sprites[Food.HEMP].drawSprite(g, x, 238);
        sprites[Food.HEMP].prevFrame();
    } // (drawStatSprites)

    /**
     * keyTyped
     * This method is called to inform about a typed key.
     */	
    public void keyTyped (KeyEvent evt) {
    } // (keyTyped)
	
    public void keyPressed (KeyEvent evt) {
        switch (evt.getKeyCode()) {
        //-- direction keys
        case KeyEvent.VK_UP:
            snake.has_spd_up = 15000;
            break;
        case KeyEvent.VK_LEFT:
            // crsr is the steering value handed to snake.move on every step: -1 for left, +1 for
            // right, 0 for neither.
            crsr = -1;
            break;
        case KeyEvent.VK_RIGHT:
            crsr = +1;
            break;
        case KeyEvent.VK_F4:
            newGame(3);
            break;
        case KeyEvent.VK_P:
            snake.pause();
            break;

            //-- screen toggles
        case KeyEvent.VK_S:
            display_stats = !display_stats;
            break;
        case KeyEvent.VK_A:
            display_antialised = !display_antialised;
            switchAntialised();
            break;
        case KeyEvent.VK_V:
            display_millis = !display_millis;
            // Resets the text so that turning the timing display off removes the last millisecond
            // reading left by run.
            versionString = "v1.00";
            break;
        } // (switch) key code
    } // (keyPressed)
	
    public void keyReleased (KeyEvent evt) {
        switch (evt.getKeyCode()) {
            //-- direction keys
        case KeyEvent.VK_UP:
            snake.has_spd_up = 0;
            break;
        case KeyEvent.VK_LEFT:
            // Clears the steering only if it still points this way, so releasing left while right
            // is held keeps the turn to the right.
            if (crsr == -1)
                crsr = 0;
            break;
        case KeyEvent.VK_RIGHT:
            if (crsr == 1)
                crsr = 0;
            break;
        } // (switch)
    } // (keyReleased)
	
    /*
     * Snake Thread
     * - create new Snake
     * - check collision, ate food, etc
     * - "wait" till redraw
     * - repaint
     */
    public void run() {
        // Runs on the animation thread started by init; each loaded resource raises
        // resources_loaded, which paint turns into the progress bar.
        loadResources();
        newGame(3);

        addKeyListener(this);
        // If a resource failed to load, running is already false and the loop body never runs.
        while (running) {
            timer.waitFor(40);
            // At most one of the three branches runs per step; the repaint and sleep below run on
            // every pass, also while paused.
            if (!snake.paused) {
                snake.move(crsr);
                // throw_food stays set until createFood finds a free place, so a rejected spot is
                // retried on the next step.
                if (snake.produceFood()) {
                    throw_food = true;
                } // (if)
                if (throw_food) {
                    createFood();
                } // (if)
                if (snake.collide() != 0) {
                    // Keys are detached at the collision and reattached only when doRanking finds
                    // no rank or the name has been posted, so steering, pausing and F4 are ignored
                    // meanwhile.
                    removeKeyListener(this);
                    // Saved before kill so the HT_INSERT request below can send it.
                    scorer.length = snake.size();
                    snake.kill();
                } // (if) : 0 not collide
            } // (if) : continued
            else if (snake.effect_die) {
                snake.effectDie();
                // if completely dead we can detect the highscore rank
                if (snake.dead) {
                    // doRanking runs on this thread and blocks the loop while it polls the server;
                    // it calls repaint itself to show the wait text.
                    doRanking();
                } // (if)
            } // (if) : dying effect
            else if (snake.dead && scorer.doingHighscore && scorer.nameTyped) {
                // Only the name is URL-encoded; the other values are appended as they convert to
                // strings.
                String cmd_decl =
                    "cmd=HT_INSERT" + 
                    "&score=" + snake.score +
                    "&name=" + urlEncode(scorer.txtHero.getText()) +
                    "&length=" + scorer.length +
                    "&hemps=" + snake.hemp_eaten +
                    "&cherries=" + snake.cherries_eaten +
                    "&bananas=" + snake.bananas_eaten +
                    "&multi=" + snake.multiAsString();
	    
                // Up to five attempts, stopping at the first post that does not throw; if all five
                // fail, the entry is dropped and the dialog still closes.
                for (int i = 0; i < 5; i++) {
                    try {
                        cgi.postMessage(cmd_decl);
                        break;
                    } catch (Exception e) {
                        System.out.println(e);
                    } // (catch)
                } // (for)
                // Clearing both flags keeps this branch from posting again, and focus returns to
                // the applet so its key listener receives keys.
                addKeyListener(this);
                scorer.nameTyped = false;
                scorer.doingHighscore = false;
                scorer.setVisible(false);
                this.requestFocus();
            } // (elsif) : highscore insert
            try {
                repaint();
                // restWait from the timer set with waitFor(40) decides the sleep; the value is
                // also shown in the version text when display_millis is on.
                int waitfor = (int) timer.restWait();
                if (display_millis) {
                    versionString = waitfor + "ms v" + "1.00";
                } // (if)
                Thread.sleep(waitfor);
            } // (try)
            catch (InterruptedException e) {
                System.out.println("AnimThread IE=" + e);
            } // (catch) :
            catch (IllegalArgumentException e) {
                // negative rest wait, no sleep needed
            } // (catch) :
        } // (while) : animation
    } // (run)

    /**
     * Encode a value for use in a request parameter.
     */
    private static String urlEncode(String s) {
        try {
            // The Java platform must support UTF-8, so the fallback should not run; for example a
            // b&c becomes a+b%26c.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        } // (catch)
    } // (urlEncode)

    /**
     * Init Resources.
     * - Load Sounds
     * - Load Sprite images: food, bonus letters, snake parts, background
     */
    private void loadResources() {
        for (int i = 0; i < sound_paths.length; i++) {
            // A null result stops the game before it starts by clearing running, and paint keeps
            // showing the progress reached so far.
            Snake.sounds[i] = loader.loadSound(sound_paths[i]);
            if (Snake.sounds[i] == null) {
                running = false;
                return;
            } // (if)
            resources_loaded++;
        } // (for)
        for (int i = 0; i < sprite_paths.length; i++) {
            // sprite number is index + 1
            sprites[i] = loader.loadSprite(sprite_paths[i], (char) (i + 1));
            if (sprites[i] == null) {
                running = false;
                return;
            } // (if)
            resources_loaded++;
        } // (for)

        // Snake's shared sprites are set only after all sprites loaded; SnakeTail reads
        // Snake.tail_sprite when its class is first initialised, so that must happen after this
        // point.
        Snake.head_sprite = sprites[Food.SNAKE_HEAD];
        Snake.mid_sprite = sprites[Food.SNAKE_MID];
        Snake.tail_sprite = sprites[Food.SNAKE_TAIL];
        Snake.rem_sprite = sprites[Food.SNAKE_REM];
        Snake.shit_sprite = sprites[Food.SHIT];
    } // (loadResources)

    /**
     * newGame
     * Start a new game with the given difficulty.
     */
    private void newGame(int d) {
        versionString = "v1.00";
        crsr = 0;
        snake = new Snake(14, d);
        System.gc();
    } // (newGame)

    private void switchAntialised() {
        // The hint is set on the back buffer's Graphics, so it affects everything drawn there
        // afterwards; the cast requires MDB's buffer to be a Graphics2D.
        Object anti_alising = display_antialised
            ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        Graphics2D g2d = (Graphics2D) double_buffer.gfxBuffer;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, anti_alising);
    } // (switchAntialised)

    /**
     * createFood
     * Make a nice fruit.
     */
    public void createFood() {
        int puke = snake.puke_on_table;
        // One weight per food index in sprite_paths order for MATH.rndPercent, whose result is the
        // sprite index; collected letters get 0, the rest 9, 8, 7, 7, 6 times puke_on_table, so
        // puke 10 gives letter S 90 beside banana 650.
        int weights[] = {
            /* BANANA   */ 650,
            /* CHERRY   */ 200,
            /* HEMP     */ 150,
            /* LETTER S */ (snake.bonus_flags & snake.BONUS_LETTER_S) > 0 ? 0 : 9 * puke,
            /* LETTER N */ (snake.bonus_flags & snake.BONUS_LETTER_N) > 0 ? 0 : 8 * puke,
            /* LETTER A */ (snake.bonus_flags & snake.BONUS_LETTER_A) > 0 ? 0 : 7 * puke,
            /* LETTER K */ (snake.bonus_flags & snake.BONUS_LETTER_K) > 0 ? 0 : 7 * puke,
            /* LETTER E */ (snake.bonus_flags & snake.BONUS_LETTER_E) > 0 ? 0 : 6 * puke,
        };

        int rnd = MATH.rndPercent(weights);
        // Keeps food away from the edges: nextInt(368) gives 0 to 367, so x and y run from 12 to
        // 379.
        sprites[rnd].x = 12 + MATH.rnd.nextInt(play_width - 32);
        sprites[rnd].y = 12 + MATH.rnd.nextInt(play_height - 32);
        // The position is written into the sprites entry before the check; a rejected spot leaves
        // throw_food set for a retry.
        if (snake.checkFoodPlace(sprites[rnd]) == false) {
            return;
        }
        Food f = new Food(sprites[rnd], rnd, snake.difficulty);
        snake.addFood(f);
        throw_food = false;
    } // (createFood)

    /**
     * Return Highscore top1 name.
     */
    public String getHeroOfTheDay() {
        String hero = "";
        try {
            hero = cgi.postMessage("cmd=HT_HOTD").toString();
        } // (try)
        catch (Exception ioe) {
            hero = "Snake";
        } // (catch)
        return hero;
    } // (getHeroOfTheDay)

    /**
     * Try to request a highscore token where a score is to be inserted.
     * While the server asks to wait, retry after a second.
     */
    public boolean doRanking() {
        int rank = -1;
        ht_progress = true;
        ht_wait_text = "Please wait a moment...";
        // Keeps asking while the server answers with a negative number, the seconds to wait, shown
        // as wait text; only exceptions count toward the limit of 5, after which rank stays below
        // 0.
        for (int failures = 0; rank < 0 && failures != 5; ) {
            try {
                String req = cgi.postMessage("cmd=HT_RATE&score=" + snake.score).toString();
                // A non-numeric reply throws NumberFormatException and counts as a failure.
                rank = Integer.parseInt(req);
                if (rank < 0) {
                    ht_wait_text = "Please wait " + (-rank) + "secs.";
                    repaint();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    } // (catch)
                } // (if) : just queue
            } // (try) : request highscore rank
            catch (Exception e) {
                failures++;
            } // (catch) : request failed
        } // (for) : request highscore token
        ht_progress = false;

        // Only ranks 1 to 100 open the name window; for any other result keys are reattached at
        // once so a new game can be started with F4.
        if (rank > 0 && rank <= 100) {
            scorer.doHighscore(rank, snake.score);
            return true;
        }
        this.addKeyListener(this);
        return false;
    } // (doRanking)

    /*============================*
     * Game data                  *
     *============================*/
    /**
     * Header and info data.
     */
    public static Font scoreFont = new Font(null, Font.BOLD, 18);
    private Font versionFont = new Font(null, Font.PLAIN, 12);
    private Color scoreColor = Color.green;
    private Color lengthColor = new Color(0.1f,0.1f,0.6f);

    /**
     * Version info.
     */
    private String versionString = "";

    /**
     * Highscore progress text.
     */
    private String ht_wait_text = "";

    /**
     * Back-buffer for flicker free drawing.
     */
    private MDB double_buffer = new MDB(full_width, full_height);

    /**
     * Direction request.
     */
    private int crsr = 0;

    /**
     * The player's snake.
     */
    private Snake snake = new Snake();

    /**
     * My timer for the game animation.
     */
    private Thread thdTimer = null;
    private MyTimer timer = new MyTimer();
    /**
     * volatile because destroy sets it on a different thread from the one running run.
     */
    private volatile boolean running = true;

    /**
     * Request to place new food.
     */
    private boolean throw_food = true;

    /**
     * Highscore server connection.
     */
    private AppletCGI cgi = null;

    /**
     * Scoreboard.
     */
    private SnakeScore scorer = null;

    /**
     * App control.
     */
    private boolean ht_progress = false;
    private boolean display_stats = true;
    private boolean display_antialised = true;
    private boolean display_millis = false;
	
    /**
     * Resource loading.
     */
    private AppletLoader loader = new AppletLoader(this);

    /**
     * Sound resources.
     */
    public static final String[] sound_paths =
    {"Sound/Eat.au", "Sound/Fart.au", "Sound/Stoned.au", "Sound/Clean.au"};

    /**
     * Sprite resources.
     */
    private final String[][] sprite_paths =
    {
        /* BANANA */ {"GIF/Banana/banane20x0000.gif", "GIF/Banana/banane20x0001.gif",
                          "GIF/Banana/banane20x0002.gif", "GIF/Banana/banane20x0003.gif",
                          "GIF/Banana/banane20x0004.gif", "GIF/Banana/banane20x0005.gif",
                          "GIF/Banana/banane20x0006.gif", "GIF/Banana/banane20x0007.gif",
                          "GIF/Banana/banane20x0008.gif", "GIF/Banana/banane20x0009.gif",
                          "GIF/Banana/banane20x0010.gif", "GIF/Banana/banane20x0011.gif",
                          "GIF/Banana/banane20x0012.gif", "GIF/Banana/banane20x0013.gif",
                          "GIF/Banana/banane20x0014.gif", "GIF/Banana/banane20x0015.gif",
        },
        /* KIRSCHE */{"GIF/Cherry/kirsche20x0000.gif", "GIF/Cherry/kirsche20x0001.gif",
                          "GIF/Cherry/kirsche20x0002.gif", "GIF/Cherry/kirsche20x0003.gif",
                          "GIF/Cherry/kirsche20x0004.gif", "GIF/Cherry/kirsche20x0005.gif",
                          "GIF/Cherry/kirsche20x0006.gif", "GIF/Cherry/kirsche20x0007.gif",
                          "GIF/Cherry/kirsche20x0008.gif", "GIF/Cherry/kirsche20x0009.gif",
                          "GIF/Cherry/kirsche20x0010.gif", "GIF/Cherry/kirsche20x0011.gif",
                          "GIF/Cherry/kirsche20x0012.gif", "GIF/Cherry/kirsche20x0013.gif",
                          "GIF/Cherry/kirsche20x0014.gif", "GIF/Cherry/kirsche20x0015.gif",
        },
        /* HANF */{"GIF/Hemp/hanf20x0000.gif", "GIF/Hemp/hanf20x0001.gif",
                          "GIF/Hemp/hanf20x0002.gif", "GIF/Hemp/hanf20x0003.gif",
                          "GIF/Hemp/hanf20x0004.gif", "GIF/Hemp/hanf20x0005.gif",
                          "GIF/Hemp/hanf20x0006.gif", "GIF/Hemp/hanf20x0007.gif",
                          "GIF/Hemp/hanf20x0008.gif", "GIF/Hemp/hanf20x0009.gif",
                          "GIF/Hemp/hanf20x0010.gif", "GIF/Hemp/hanf20x0011.gif",
                          "GIF/Hemp/hanf20x0012.gif", "GIF/Hemp/hanf20x0013.gif",
                          "GIF/Hemp/hanf20x0014.gif", "GIF/Hemp/hanf20x0015.gif",
        },
        /* S */{"GIF/Snake/Letter_S.gif"},
        /* N */{"GIF/Snake/Letter_N.gif"},
        /* A */{"GIF/Snake/Letter_A.gif"},
        /* K */{"GIF/Snake/Letter_K.gif"},
        /* E */{"GIF/Snake/Letter_E.gif"},
        /* Snake head */	{"GIF/Snake/SnakeHead.gif"},
        /* Snake mid */	{"GIF/Snake/SnakeMid.gif"},
        /* Snake tail */	{"GIF/Snake/SnakeTail.gif"},
        /* Snake rem */	{"GIF/Snake/SnakeRem.gif"},
        /* Snake shit */	{"GIF/Snake/SnakeShit.gif"},
        /* Background */ {"GIF/Snake/Background2.gif"},
    };

    private Sprite[] sprites = new Sprite[sprite_paths.length];

    /**
     * 4 sounds plus 14 sprite entries give 18 steps on the progress bar.
     */
    private final int num_resources =
        sound_paths.length + sprite_paths.length;

    private int resources_loaded = 0;
} // (class SnakeApplet)

// End of File.
