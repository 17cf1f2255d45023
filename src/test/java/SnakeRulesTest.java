/*
 * Checks the game rules on Snake, Food, Sprite and MATH objects directly, without the applet's
 * timer moving the game. An applet is started and stopped once first, so the static sprites and
 * sounds are loaded. Each test then builds its own Snake, puts food under the head with eat(), and
 * steps collide() and move() by hand. The expected figures are the values at difficulty 3.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the game rests on: food, letters, collision, death, weighted choice.
 */
public class SnakeRulesTest {

    @BeforeClass
    public static void loadSpritesAndSounds() throws Exception {
        // A real start fills Snake.head_sprite, Snake.shit_sprite and Snake.sounds, and the applet
        // is stopped at once.
        SnakeAppletTest.stop(SnakeAppletTest.start());
    } // (loadSpritesAndSounds)

    /**
     * Put food of the given type under the snake's head and take one step of collision.
     */
    static int eat(Snake snake, int type) {
        // Moves the shared shit sprite onto the head and reuses it for the food, so any type is
        // hit on the next collide(). In these tests collide() gives 0 after a meal and 1 on death.
        Snake.shit_sprite.x = Snake.head_sprite.x;
        Snake.shit_sprite.y = Snake.head_sprite.y;
        snake.addFood(new Food(Snake.shit_sprite, type, snake.difficulty));
        return snake.collide();
    } // (eat)

    @Test
    public void foodKindsGiveScoreCaloriesAndTimeToLive() {
        // Type 500 is not one of the named kinds, and it expects score 500, no calories and ttl
        // 50.
        int[][] kinds = {
            // type, score, calories, ttl at difficulty 3
            {Food.BANANA, 250, 4, -400}, {Food.CHERRY, 750, 6, -170}, {Food.HEMP, 500, -6, -150},
            {Food.LETTER_K, 100, 1, -215}, {Food.SHIT, 500, 0, -2440}, {500, 500, 0, 50},
        };
        for (int[] kind : kinds) {
            Food food = new Food(Snake.shit_sprite, kind[0], 3);
            assertArrayEquals(kind, new int[] {food.type, food.score, food.calories, food.ttl});
        } // (for)
    } // (foodKindsGiveScoreCaloriesAndTimeToLive)

    @Test
    public void eatingScoresTimesMultiplierGrowsAndRefillsHunger() {
        Snake snake = new Snake(14, 3);
        snake.multiplier = 1.5f;
        snake.hunger = 50;
        assertEquals(0, eat(snake, Food.CHERRY));
        // 750 × 1.5 = 1125. Hunger goes from 50 to 213, and eating takes the cherry's 6 calories.
        assertEquals(1125, snake.score);
        assertEquals(6, snake.eating);
        assertEquals(213, snake.hunger);
        assertEquals(1, snake.cherries_eaten);

        for (int i = 0; i < 4; i++) {
            eat(snake, Food.BANANA);
        } // (for)
        // The fifth banana leaves puke. The score adds five bananas at 250 × 1.5 = 375 each, plus
        // 500.
        assertEquals(0, snake.puke_on_table);
        eat(snake, Food.BANANA);
        assertEquals(1, snake.puke_on_table);
        assertEquals(1125 + 5 * 375 + 500, snake.score);
    } // (eatingScoresTimesMultiplierGrowsAndRefillsHunger)

    @Test
    public void hempStonesReversesSteeringAndShrinks() {
        Snake snake = new Snake(30, 3);
        eat(snake, Food.HEMP);
        assertEquals(1, snake.hemp_eaten);
        assertEquals(1, snake.puke_on_table);
        assertEquals(500 + 500, snake.score);
        int y = Snake.head_sprite.y;
        for (int i = 0; i < 6; i++) {
            // After hemp, six moves steering +1 lift the head (y falls) and shorten the snake from
            // 30 to 24.
            snake.move(+1);
        } // (for)
        assertTrue(Snake.head_sprite.y < y);
        assertEquals(24, snake.size());
    } // (hempStonesReversesSteeringAndShrinks)

    @Test
    public void allFiveLettersRaiseTheMultiplier() {
        Snake snake = new Snake(14, 3);
        // LETTER_S up to just before LETTER_E sets four bits, giving 15. Only E raises the
        // multiplier to 1.5, and it clears the bits.
        for (int letter = Food.LETTER_S; letter < Food.LETTER_E; letter++) {
            eat(snake, letter);
        } // (for)
        assertEquals(15, snake.bonus_flags);
        assertEquals("1.0", snake.multiAsString());
        eat(snake, Food.LETTER_E);
        assertEquals(0, snake.bonus_flags);
        assertEquals("1.5", snake.multiAsString());
    } // (allFiveLettersRaiseTheMultiplier)

    @Test
    public void foodExpiresAfterItsTimeToLive() {
        Snake snake = new Snake(14, 3);
        Food food = new Food(Snake.shit_sprite, Food.BANANA, 3);
        food.x = 20;
        food.y = 20;
        // With ttl at -2, the first collide() leaves checkFoodPlace false for this food, and the
        // second turns it true.
        food.ttl = -2;
        snake.addFood(food);
        snake.collide();
        assertFalse(snake.checkFoodPlace(food));
        snake.collide();
        assertTrue(snake.checkFoodPlace(food));
    } // (foodExpiresAfterItsTimeToLive)

    static Sprite dot(int width, int height, int x, int y) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(x, y, 0xff000000);
        // One opaque pixel in an otherwise transparent image, as a one-frame sprite.
        return new Sprite(0, 0, 1, new SpriteImage[] {new SpriteImage(image, (char) 1)});
    } // (dot)

    @Test
    public void spritesCollideOnlyOnOpaquePixels() {
        Sprite big = dot(10, 8, 7, 3);
        Sprite small = dot(4, 4, 1, 2);
        // Each row gives small's x, y and whether it hits. At (6,1) small's dot lands exactly on
        // big's (7,3), one pixel off either way misses, and each pair is checked in both orders.
        int[][] places = {{6, 1, 1}, {6, 2, 0}, {5, 1, 0}, {30, 30, 0}};
        for (int[] place : places) {
            small.x = place[0];
            small.y = place[1];
            assertEquals(place[2] == 1, big.collideSprite(small));
            assertEquals(place[2] == 1, small.collideSprite(big));
        } // (for)
    } // (spritesCollideOnlyOnOpaquePixels)

    @Test
    public void snakeDiesByWallTailShitAndHunger() {
        Snake snake = new Snake(14, 3);
        // Steering 0 keeps going until the wall, with the head's x at 385 or more.
        while (snake.collide() == 0) {
            snake.move(0);
        } // (while)
        assertTrue(Snake.head_sprite.x >= 385);

        snake = new Snake(14, 3);
        // With eating at 40, the snake grows while circling with +1 until it hits itself, away
        // from the walls and not starved.
        snake.eating = 40;
        while (snake.collide() == 0) {
            snake.move(+1);
        } // (while)
        assertTrue(Snake.head_sprite.x < 385 && Snake.head_sprite.y < 385 && snake.hunger > 0);

        assertEquals(1, eat(new Snake(14, 3), Food.SHIT));

        snake = new Snake(14, 3);
        // Hunger 1 runs out on this collide(), which reports death.
        snake.hunger = 1;
        assertEquals(1, snake.collide());
        assertEquals(0, snake.hunger);
    } // (snakeDiesByWallTailShitAndHunger)

    @Test
    public void rndPercentNeverPicksAnEmptyWeight() {
        boolean[] seen = new boolean[4];
        for (int i = 0; i < 2000; i++) {
            // With weights 5, 0, 3, 0, both index 0 and index 2 appear over 2000 draws, and
            // neither zero weight is ever picked.
            seen[MATH.rndPercent(new int[] {5, 0, 3, 0})] = true;
        } // (for)
        assertArrayEquals(new boolean[] {true, false, true, false}, seen);
    } // (rndPercentNeverPicksAnEmptyWeight)
} // (class SnakeRulesTest)

// End of File.
