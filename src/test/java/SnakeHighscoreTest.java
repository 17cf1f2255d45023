/*
 * Runs the highscore round trip between the applet and a SnakeServer on a free port, which is
 * created before each test and stopped after it. Tests post the same form messages the game sends
 * through AppletCGI. They starve a snake to bring up the score dialog, then read the dialog's
 * private label and the server's stored entries. The server keeps one token: HT_RATE takes it for
 * a rank of 100 or better and, while the token is held, answers minus the seconds left. HT_INSERT
 * and HT_UNREQUEST free it.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Highscore jobs against a new server stand-in each: hero of the day, rank, wait, entry, token.
 */
public class SnakeHighscoreTest {
    /**
     * A new server for each test, so stored scores and the token never carry over between tests.
     */
    SnakeServer server;
    /**
     * Stays null in tests that never start an applet, and destroy() then skips stopping one.
     */
    SnakeApplet applet;

    @Before
    public void serve() throws Exception {
        server = new SnakeServer(0, new File("target"));
    } // (serve)

    @After
    public void destroy() throws Exception {
        if (applet != null) {
            SnakeAppletTest.stop(applet);
        } // (if)
        // stop(0) closes the server without waiting for exchanges still in progress.
        server.server.stop(0);
    } // (destroy)

    /**
     * Post to the highscore server as the game does.
     */
    String post(String message) {
        // Uses the applet the test started, so call it only after applet is set.
        return new AppletCGI(applet, "CGI_Highscore.php").postMessage(message).toString();
    } // (post)

    /**
     * Let the applet's snake starve and dissolve.
     */
    static Snake starve(SnakeApplet applet) throws Exception {
        Snake snake = SnakeAppletTest.field(applet, "snake");
        // With hunger at 2, the snake starves within a couple of steps of P unpausing it, before
        // it can reach a wall.
        snake.hunger = 2;
        SnakeAppletTest.press(applet, KeyEvent.VK_P);
        SnakeAppletTest.await(() -> snake.dead);
        return snake;
    } // (starve)

    /**
     * The applet's highscore dialog, once it takes the name.
     */
    static SnakeScore dialog(SnakeApplet applet) throws Exception {
        SnakeScore scorer = SnakeAppletTest.field(applet, "scorer");
        // The name field gets an action listener once the dialog can take input, so tests wait for
        // it before typing.
        SnakeAppletTest.await(() -> scorer.txtHero.getActionListeners().length > 0);
        return scorer;
    } // (dialog)

    static String rankLabel(SnakeScore scorer) throws Exception {
        return ((Label) SnakeAppletTest.field(scorer, "lblRank")).getText();
    } // (rankLabel)

    @Test
    public void heroOfTheDayIsTheDialogsDefaultName() throws Exception {
        // Nothing in these tests listens on port 1, so the dialog keeps its default name.
        applet = SnakeAppletTest.init(new URL("http://127.0.0.1:1/"));
        assertEquals("Snake", ((SnakeScore) SnakeAppletTest.field(applet, "scorer")).txtHero.getText());
        SnakeAppletTest.stop(applet);

        applet = SnakeAppletTest.start(server);
        // HT_RATE takes the token, and HT_INSERT stores the entry and frees it again. The next
        // applet's hero of the day is then the name of the best stored entry.
        post("cmd=HT_RATE&score=900");
        post("cmd=HT_INSERT&score=900&name=Hero+Snake");
        SnakeAppletTest.stop(applet);
        applet = SnakeAppletTest.start(server);
        assertEquals("Hero Snake", ((SnakeScore) SnakeAppletTest.field(applet, "scorer")).txtHero.getText());
    } // (heroOfTheDayIsTheDialogsDefaultName)

    @Test
    public void deadSnakeGetsItsRankAndEnterPostsTheEntry() throws Exception {
        applet = SnakeAppletTest.start(server);
        Snake snake = starve(applet);
        SnakeScore scorer = dialog(applet);
        assertEquals("CONGRATS, New HiGhScOrE", rankLabel(scorer));
        scorer.txtHero.setText("Hungry Snake");
        // Firing the field's action listeners acts as Enter in the name field.
        for (ActionListener listener : scorer.txtHero.getActionListeners()) {
            listener.actionPerformed(new ActionEvent(scorer.txtHero, ActionEvent.ACTION_PERFORMED, ""));
        } // (for)
        SnakeAppletTest.await(() -> !scorer.doingHighscore && applet.getKeyListeners().length > 0);
        // The server stores the whole posted form, so every field the game sends is compared. A
        // starved new snake keeps length 14 and has eaten nothing.
        assertEquals(Map.of("cmd", "HT_INSERT", "score", "" + snake.score, "name", "Hungry Snake", "length", "14",
                            "hemps", "0", "cherries", "0", "bananas", "0", "multi", "1.0"), server.scores.get(0));
    } // (deadSnakeGetsItsRankAndEnterPostsTheEntry)

    @Test
    public void waitForTheTokenIsShownAndRetried() throws Exception {
        applet = SnakeAppletTest.start(server);
        // On an empty table, score 5 gets rank 1 and takes the token, so the applet's own rating
        // after death has to wait.
        assertEquals("1", post("cmd=HT_RATE&score=5"));
        starve(applet);
        // The server gives the wait in whole seconds, rounded up: for example, 59001 ms left gives
        // 60.
        SnakeAppletTest.await(() -> ((String) SnakeAppletTest.field(applet, "ht_wait_text")).matches("Please wait \\d+secs\\."));
        BufferedImage screen = SnakeAppletTest.screen(applet);
        int green = 0;
        // Counts pure green pixels for x 0 to 399 and y 250 to 279, where the wait text is
        // expected.
        for (int y = 250; y < 280; y++) {
            for (int x = 0; x < 400; x++) {
                green += screen.getRGB(x, y) == Color.green.getRGB() ? 1 : 0;
            } // (for)
        } // (for)
        assertTrue(green > 20);

        // Once the token is freed, the applet's retry gets rank 1.
        post("cmd=HT_UNREQUEST");
        assertEquals("CONGRATS, New HiGhScOrE", rankLabel(dialog(applet)));
    } // (waitForTheTokenIsShownAndRetried)

    @Test
    public void destroyDuringTheDialogGivesTheTokenBack() throws Exception {
        applet = SnakeAppletTest.start(server);
        starve(applet);
        dialog(applet);
        // While the dialog is open its rating holds the token, so another rating answers a
        // negative wait. destroy() must give the token back.
        assertTrue(Integer.parseInt(post("cmd=HT_RATE&score=5")) < 0);
        applet.destroy();
        assertEquals("1", post("cmd=HT_RATE&score=5"));
    } // (destroyDuringTheDialogGivesTheTokenBack)

    @Test
    public void dialogLabelsTheRankAndCutsTheNameAt20() throws Exception {
        SnakeScore scorer = new SnakeScore("Snake");
        String[] labels = {"CONGRATS, New HiGhScOrE", "Good, you are now at rank 14", "You are now at rank 15"};
        for (int rank : new int[] {1, 14, 15}) {
            scorer.doHighscore(rank, 100);
            // Rank 1 picks label 0, 14 picks label 1, and 15 picks label 2.
            assertEquals(labels[rank == 1 ? 0 : rank - 13], rankLabel(scorer));
        } // (for)

        KeyEvent typed = new KeyEvent(scorer.txtHero, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'z');
        scorer.txtHero.setText("abcdefghijklmnopqrstuvwxy");
        // keyTyped is called directly and inserts nothing itself; only whether it consumes the
        // event matters. With five characters selected, the typed key is let through.
        scorer.txtHero.select(0, 5);
        scorer.keyTyped(typed);
        assertEquals(25, scorer.txtHero.getText().length());
        assertFalse(typed.isConsumed());
        // With the caret at the end and nothing selected, the 25-character text is cut to its
        // first 20 characters and the key is consumed.
        scorer.txtHero.select(25, 25);
        scorer.keyTyped(typed);
        assertEquals("abcdefghijklmnopqrst", scorer.txtHero.getText());
        assertTrue(typed.isConsumed());
        scorer.dispose();
    } // (dialogLabelsTheRankAndCutsTheNameAt20)
} // (class SnakeHighscoreTest)

// End of File.
