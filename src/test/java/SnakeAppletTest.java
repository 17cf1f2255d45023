/*
 * Drives SnakeApplet the way a browser host would. A dynamic proxy answers as both AppletStub and
 * AppletContext, and then init() is called. Tests read private fields by reflection, feed key
 * events straight to the applet's key listeners, and paint into an off-screen image to check
 * pixels. start() waits until a key listener appears before it returns. stop() destroys the applet
 * and joins its timer thread, and the @After hook runs it on the applet each test stores. One
 * SnakeServer on a free port, held in stand_in, is shared by these tests and by SnakeRulesTest.
 */
import static org.junit.Assert.*;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;

/**
 * Jobs of the applet, driven as its host drives it: init(), keys to its key listeners.
 */
public class SnakeAppletTest {
    /**
     * Created lazily by start() and not stopped here, so later tests in the same JVM reuse it.
     */
    static SnakeServer stand_in;
    /**
     * Each test assigns it so that destroy() can stop it after the test.
     */
    SnakeApplet applet;

    static URL codebase(SnakeServer server) throws Exception {
        // The server is created on port 0, so the port the OS picked is read back from the bound
        // address. The trailing slash makes relative resource paths resolve under the root.
        return new URL("http://127.0.0.1:" + server.server.getAddress().getPort() + "/");
    } // (codebase)

    /**
     * Host the applet with the given codebase and call its init().
     */
    static SnakeApplet init(URL codebase) {
        // One proxy implements both interfaces. getAppletContext returns the proxy itself, so
        // context calls come back into this same handler. Any other method answers null.
        Object host = Proxy.newProxyInstance(SnakeAppletTest.class.getClassLoader(),
            new Class<?>[] {AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getCodeBase": case "getDocumentBase": return codebase;
                case "getAppletContext": return proxy;
                // Builds clips straight from the requested URL, so sounds are fetched from the
                // server over HTTP.
                case "getAudioClip": return Applet.newAudioClip((URL) args[0]);
                case "isActive": return true;
                default: return null;
                } // (switch)
            });
        SnakeApplet applet = new SnakeApplet();
        // Applet.getCodeBase and getAppletContext delegate to the stub, so the stub has to be in
        // place before init().
        applet.setStub((AppletStub) host);
        applet.init();
        return applet;
    } // (init)

    /**
     * Start the applet on the given server and wait for the game.
     */
    static SnakeApplet start(SnakeServer server) throws Exception {
        SnakeApplet applet = init(codebase(server));
        // A registered key listener is taken as the sign that loading is done. await gives up
        // after about ten seconds.
        await(() -> applet.getKeyListeners().length > 0);
        return applet;
    } // (start)

    static SnakeApplet start() throws Exception {
        if (stand_in == null) {
            // Port 0 takes any free port, and files are served from the build folder target.
            stand_in = new SnakeServer(0, new File("target"));
        } // (if)
        return start(stand_in);
    } // (start)

    static void stop(SnakeApplet applet) throws Exception {
        // The timer thread is joined so it has ended before the next test begins. If it is still
        // alive after five seconds, join simply returns.
        applet.destroy();
        ((Thread) field(applet, "thdTimer")).join(5000);
    } // (stop)

    @After
    public void destroy() throws Exception {
        stop(applet);
    } // (destroy)

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    } // (field)

    static void await(Callable<Boolean> done) throws Exception {
        // Polls every 50 ms, up to 200 times (about ten seconds). It then checks once more, so a
        // condition that never held fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        } // (for)
        assertTrue(done.call());
    } // (await)

    static void key(SnakeApplet applet, int code, boolean down) {
        // Listeners are called directly on the test thread, not through the AWT event queue. Their
        // effects are therefore visible as soon as key() returns.
        KeyEvent evt = new KeyEvent(applet, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
                                    System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : applet.getKeyListeners()) {
            if (down) {
                listener.keyPressed(evt);
            } else {
                listener.keyReleased(evt);
            } // (if) else :
        } // (for)
    } // (key)

    static void press(SnakeApplet applet, int code) {
        key(applet, code, true);
        // A full press sends down and then up. A held key, as steering needs, calls key() twice
        // with time in between.
        key(applet, code, false);
    } // (press)

    static BufferedImage screen(SnakeApplet applet) {
        // paint draws into a 500×400 RGB image, so pixels can be read without a window.
        BufferedImage screen = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        applet.paint(screen.getGraphics());
        return screen;
    } // (screen)

    @Test
    public void startLoadsResourcesAndShowsPausedSnake() throws Exception {
        applet = start();
        Snake snake = field(applet, "snake");
        // A new game is expected to be paused with 14 segments.
        assertEquals(14, snake.size());
        assertTrue(snake.paused);
        for (AudioClip clip : Snake.sounds) {
            assertNotNull(clip);
        } // (for)
        BufferedImage screen = screen(applet);
        // getRGB returns the alpha byte too, so it is masked off before comparing. The second
        // point lies eight pixels into the head sprite in both directions.
        assertEquals(0x202820, screen.getRGB(50, 350) & 0xffffff);
        assertEquals(0xff8000, screen.getRGB(Snake.head_sprite.x + 8, Snake.head_sprite.y + 8) & 0xffffff);
    } // (startLoadsResourcesAndShowsPausedSnake)

    /**
     * An image from a jar comes in whole, also when the jar hands it over in parts.
     */
    @Test
    public void loaderReadsTheWholeImageFromAJar() throws Exception {
        applet = start();
        // The indexed image maps each random colour onto its palette. The expected pixels are
        // therefore read back from art itself, and seed 1 makes every run draw the same picture.
        BufferedImage art = new BufferedImage(300, 300, BufferedImage.TYPE_BYTE_INDEXED);
        Random rnd = new Random(1);
        for (int i = 0; i < 300 * 300; i++) {
            art.setRGB(i % 300, i / 300, rnd.nextInt());
        } // (for)
        File jar = File.createTempFile("art", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("GIF/Art.gif"));
            ImageIO.write(art, "gif", out);
        } // (try)
        // A new loader searches the temporary jar first and then the compiled classes, with the
        // platform loader as parent. So AppletLoader is loaded afresh and finds GIF/Art.gif inside
        // the jar.
        URL classes = AppletLoader.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader jars = new URLClassLoader(new URL[] {jar.toURI().toURL(), classes},
                                                      ClassLoader.getPlatformClassLoader())) {
            // This AppletLoader class differs from the one the test was compiled against, so it
            // can only be reached by reflection.
            Object loader = jars.loadClass("AppletLoader").getConstructor(Applet.class).newInstance(applet);
            Image image = (Image) loader.getClass().getMethod("loadImage", String.class).invoke(loader, "GIF/Art.gif");
            BufferedImage seen = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            // With a null observer, only pixels that are already loaded get drawn. An image read
            // only in part would break the pixel-by-pixel comparison below.
            seen.getGraphics().drawImage(image, 0, 0, null);
            for (int i = 0; i < 300 * 300; i++) {
                assertEquals(art.getRGB(i % 300, i / 300), seen.getRGB(i % 300, i / 300));
            } // (for)
        } // (try)
    } // (loaderReadsTheWholeImageFromAJar)

    @Test
    public void playEatsSteersAndDiesAtTheWall() throws Exception {
        applet = start();
        Snake snake = field(applet, "snake");
        Sprite cherry = ((Sprite[]) field(applet, "sprites"))[Food.CHERRY];
        // Puts the cherry in the head's row, 40 pixels further along x, so the head runs into it
        // soon after P unpauses the game.
        cherry.x = Snake.head_sprite.x + 40;
        cherry.y = Snake.head_sprite.y;
        snake.addFood(new Food(cherry, Food.CHERRY, snake.difficulty));
        press(applet, KeyEvent.VK_P);
        await(() -> snake.cherries_eaten == 1);
        // At least the cherry's 750 points. The snake is then expected to grow to 20 or more
        // segments.
        assertTrue(snake.score >= 750);
        await(() -> snake.size() >= 20);

        int y = Snake.head_sprite.y;
        // LEFT stays down until the head's y has dropped by more than ten pixels, and only then is
        // it released.
        key(applet, KeyEvent.VK_LEFT, true);
        await(() -> Snake.head_sprite.y < y - 10);
        key(applet, KeyEvent.VK_LEFT, false);

        await(() -> snake.dead);
        assertTrue(snake.hunger > 0);
        // The score must have grown by at least 20 times 10 beyond the cherry's 750. The highscore
        // dialog is then expected to take over.
        assertTrue(snake.score >= 750 + 20 * 10);
        await(() -> ((SnakeScore) field(applet, "scorer")).doingHighscore);
    } // (playEatsSteersAndDiesAtTheWall)

    @Test
    public void pauseContinuesAndF4StartsANewGame() throws Exception {
        applet = start();
        Snake snake = field(applet, "snake");
        press(applet, KeyEvent.VK_P);
        // Pause toggles at once, since key() calls the listener on this thread.
        assertFalse(snake.paused);
        press(applet, KeyEvent.VK_P);
        int x = Snake.head_sprite.x;
        // While paused, the head's x must not change over 200 ms.
        Thread.sleep(200);
        assertEquals(x, Snake.head_sprite.x);
        press(applet, KeyEvent.VK_P);
        await(() -> Snake.head_sprite.x != x);

        press(applet, KeyEvent.VK_F4);
        // F4 puts a new Snake object in the field, so the field has to be read again.
        Snake fresh = field(applet, "snake");
        assertNotSame(snake, fresh);
        assertTrue(fresh.paused);
        assertEquals(14, fresh.size());
        assertEquals(0, fresh.score);
    } // (pauseContinuesAndF4StartsANewGame)

    @Test
    public void screenTogglesSwitchStatsAntialiasingAndMillis() throws Exception {
        applet = start();
        // The pixel at (470, 200) shows one colour before S and a different one after it.
        assertEquals(0xf0e020, screen(applet).getRGB(470, 200) & 0xffffff);
        press(applet, KeyEvent.VK_S);
        assertNotEquals(0xf0e020, screen(applet).getRGB(470, 200) & 0xffffff);

        // The buffer's Graphics object is fetched once and read again after A. A must therefore
        // change the hint on this same object.
        Graphics2D buffer = (Graphics2D) ((MDB) field(applet, "double_buffer")).gfxBuffer;
        assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, buffer.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        press(applet, KeyEvent.VK_A);
        assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, buffer.getRenderingHint(RenderingHints.KEY_ANTIALIASING));

        press(applet, KeyEvent.VK_V);
        // The millisecond text is awaited because it appears on its own thread. The second V gets
        // 100 ms before the plain version text is expected back.
        await(() -> ((String) field(applet, "versionString")).endsWith("ms v1.00"));
        press(applet, KeyEvent.VK_V);
        Thread.sleep(100);
        assertEquals("v1.00", field(applet, "versionString"));
    } // (screenTogglesSwitchStatsAntialiasingAndMillis)
} // (class SnakeAppletTest)

// End of File.
