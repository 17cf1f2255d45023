/*
 * Shows a borderless 300x200 window centred on the screen that asks for a name, prefilled with the
 * given string, after a ranking score. doHighscore fills the rank and score labels, shows the
 * window and arms the text field's action listener; pressing Enter sets nameTyped and disarms it.
 * The applet's animation thread polls doingHighscore and nameTyped, then resets both and hides the
 * window. Typed names are kept to 20 characters.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Highscore-input dialog, shown in the middle of the screen.
 */
public class SnakeScore extends Frame implements ActionListener, KeyListener {
    static final long serialVersionUID = 88300558;
	
    public SnakeScore(String winner) {
        super("Snake4Poors Highscore");
        int screen_width = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screen_height = Toolkit.getDefaultToolkit().getScreenSize().height;
        this.setSize(300, 200);
        this.setLocation((screen_width - 300) / 2, (screen_height - 200) / 2);
        this.setUndecorated(true);
        this.setLayout(new FlowLayout());
        this.setFont(new Font("Impact", Font.PLAIN, 16));
        this.setBackground(new Color(128,128,128));
		
        Label title = new Label("You made a Highscore");
        title.setFont(new Font("Impact", Font.BOLD, 20));
        title.setForeground(new Color(16,192,16));
        this.add(title);
        this.add(lblScore);
        this.add(lblRank);
        this.add(new Label("Please insert your name"));
        txtHero = new TextField(winner, 22);
        txtHero.addKeyListener(this);
        this.add(txtHero);
		
        setHighscoreLabel();
    } // (SnakeScore)

    private void setHighscoreLabel() {
        // Rank 1 gets the congratulation, ranks 2 to 14 the Good line and 15 upward the plain one;
        // the constructor runs this with rank 0, and doHighscore overwrites the text.
        if (rank == 1) {
            lblRank.setText("CONGRATS, New HiGhScOrE");
        } else if (rank < 15) {
            lblRank.setText("Good, you are now at rank " +  rank);
        } else
            lblRank.setText("You are now at rank " + rank);
        lblScore.setText("You earned " + score + " points");
    } // (setHighscoreLabel)

    public void doHighscore(int rank, int score) {
        this.doingHighscore = true;
        this.rank = rank;
        this.score = score;
        setHighscoreLabel();
        this.setVisible(true);
        // Added here and removed in actionPerformed, so only the first Enter after each
        // doHighscore sets nameTyped.
        txtHero.addActionListener(this);
        txtHero.selectAll();
        txtHero.requestFocus();
    } // (doHighscore)

    public void paint(Graphics g) {
        int imgWidth = 299;
        int imgHeight = 183;

        g.setColor(clrBorder);
        // Five rectangles, each inset one more pixel, make a 5-pixel border; drawRect spans width
        // + 1 pixels, so 299 covers the 300-pixel width.
        for (int i = 0; i < 5; i++)
            g.drawRect(i, i, imgWidth - i * 2, imgHeight - i * 2);
    } // (paint)

    public void actionPerformed(ActionEvent e) {
        nameTyped = true;
        txtHero.removeActionListener(this);
    } // (actionPerformed)
	
    public void keyTyped(KeyEvent e) {
        // RETURN is handled by actionPerformed
        if (e.getKeyChar() == 0x0A) {
            return;
        } // (if)

        // we only check the length, when we havent got a selected area.
        if (txtHero.getSelectedText().length() > 0)
            return;

        // cut the name to 20 characters
        if (txtHero.getText().length() >= 20) {
            txtHero.setText(txtHero.getText().substring(0, 20));
            txtHero.select(20, 20);
            e.consume();
        } // (if) ;
    } // (keyTyped)

    public void keyPressed(KeyEvent e) {
    } // (keyPressed)

    public void keyReleased(KeyEvent e) {
    } // (keyReleased)

    /*==========================*
     * Data Members				*
     *==========================*/
    private Label lblRank = new Label();
    private Label lblScore = new Label();
    private int score = 0;
    private int rank = 0;
    public int length = 0;
    public TextField txtHero;
    private Color clrBorder = new Color(80,64,128);
    boolean doingHighscore = false;
    boolean nameTyped = false;
} // (class SnakeScore)

// End of File.
