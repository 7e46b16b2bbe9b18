package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MovingBall.ApplicationMidlet;
import MovingBall.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * The game on a 240x320 touch screen, through canvases made as the main canvas makes them
 * and driven by the handlers the device calls. Keys are 240 * 9 / 100 = 21 by 320 * 8 / 100 = 25.
 */
public class MainGameCanvasTest {

	private static final String LETTERS = "qwertyuiopasdfghjklzxcvbnm";
	private static final int KEY_WIDTH = 21;
	private static final int KEY_HEIGHT = 25;

	private static int row(int index) {
		return index < 10 ? 0 : index < 19 ? 1 : 2;
	}

	/** The left edge of key index: rows start at 3%, 8% and 13% of 240. */
	private static int keyX(int index) {
		int[] start = { 7, 19, 31 };
		int[] first = { 0, 10, 19 };
		return start[row(index)] + (index - first[row(index)]) * (KEY_WIDTH + 2);
	}

	/** The top of key index's row: the first row is 27% of 320 above the bottom banner. */
	private static int keyY(MainGameCanvas canvas, int index) {
		return 320 - 86 - canvas.bottomAddHeight + row(index) * (KEY_HEIGHT + 2);
	}

	private static void tap(MainGameCanvas canvas, String letters) {
		for (int i = 0; i < letters.length(); i++) {
			int index = LETTERS.indexOf(letters.charAt(i));
			canvas.pointerPressed(keyX(index) + KEY_WIDTH / 2, keyY(canvas, index) + KEY_HEIGHT / 2);
		}
	}

	private static void tick(MainGameCanvas canvas, int ticks) {
		TimerWords timer = new TimerWords(canvas);
		for (int i = 0; i < ticks; i++)
			timer.run();
	}

	private static Image paint(MainGameCanvas canvas) {
		Image image = Image.createImage(240, 320);
		canvas.paint(image.getGraphics());
		return image;
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	private static Vector ad(int height, String url) {
		Vector ad = new Vector();
		ad.addElement(Image.createImage(200, height));
		ad.addElement(url);
		return ad;
	}

	/**
	 * Once painted, one step per ten ticks, 10 px by touch and 1 px by keys; a miss costs 10.
	 */
	@Test
	public void wordFallsAndAMissCostsTenAndBringsTheNextWord() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		int wordY = Emulator.get(canvas, "wordY");
		tick(canvas, 10);
		assertEquals(wordY, Emulator.get(canvas, "wordY"));
		paint(canvas);
		tick(canvas, 9);
		assertEquals(wordY, Emulator.get(canvas, "wordY"));
		tick(canvas, 1);
		assertEquals(wordY + 10, Emulator.get(canvas, "wordY"));
		MainCanvas.isTouchEnable = false;
		try {
			tick(canvas, 10);
		} finally {
			MainCanvas.isTouchEnable = true;
		}
		assertEquals(wordY + 11, Emulator.get(canvas, "wordY"));

		tap(canvas, "a");
		Emulator.set(canvas, "wordY", 320);
		tick(canvas, 10);
		assertEquals(1, Emulator.get(canvas, "wordIndex"));
		assertEquals(-10, Emulator.get(canvas, "score"));
		assertEquals(canvas.topAddHeight, Emulator.get(canvas, "wordY"));
		// What was typed for the missed word does not carry over to "sub".
		assertEquals(0, Emulator.get(canvas, "matchCount"));
		tap(canvas, "s");
		assertEquals(1, Emulator.get(canvas, "matchCount"));
	}

	/** A typed word scores, starts the next word at the top and plays three blast frames. */
	@Test
	public void tappedWordScoresAndAWrongLetterClearsThePrefix() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		tap(canvas, "ad");
		assertEquals(2, Emulator.get(canvas, "matchCount"));
		tap(canvas, "d");
		assertEquals(10, Emulator.get(canvas, "score"));
		assertEquals(1, Emulator.get(canvas, "wordIndex"));
		assertEquals(0, Emulator.get(canvas, "matchCount"));
		assertEquals(canvas.topAddHeight, Emulator.get(canvas, "wordY"));
		int blastStart = 0;
		for (int frame = 1; frame <= 3; frame++) {
			Image image = paint(canvas);
			if (frame == 1)
				blastStart = pixel(image, 11, Emulator.get(canvas, "savedWordY") + 1);
			assertEquals(frame, Emulator.get(canvas, "blastFrame"));
		}
		paint(canvas);
		assertEquals(0, Emulator.get(canvas, "blastFrame"));

		tap(canvas, "su");
		tap(canvas, "x");
		assertEquals(0, Emulator.get(canvas, "matchCount"));
		tap(canvas, "s");
		assertEquals(1, Emulator.get(canvas, "matchCount"));
		// The next blast starts as the first did, with no frame left over from it.
		tap(canvas, "ub");
		assertEquals(blastStart, pixel(paint(canvas), 11, Emulator.get(canvas, "savedWordY") + 1));
	}

	/** A tap beside the keys types nothing and blackens no letter. */
	@Test
	public void tapOnNoKeyMatchesNoLetter() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		canvas.pointerPressed(5, keyY(canvas, 19) + KEY_HEIGHT / 2);
		assertEquals(0, Emulator.get(canvas, "matchCount"));
		tap(canvas, "a");
		assertEquals(1, Emulator.get(canvas, "matchCount"));
		canvas.pointerPressed(235, keyY(canvas, 10) + KEY_HEIGHT / 2);
		assertEquals(1, Emulator.get(canvas, "matchCount"));
	}

	/** -3/-4 stop at each row's ends, -1/-2 jump to the named keys, -5 types. */
	@Test
	public void keysMoveTheSelectorWithinTheRowsAndType() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		int[][] steps = {
				{ -3, 0 }, { -2, 12 }, { -1, 2 }, { -2, 12 }, { -4, 13 }, { -4, 14 }, { -2, 23 },
				{ -4, 24 }, { -4, 25 }, { -4, 25 }, { -2, 25 }, { -1, 16 }, { -4, 17 }, { -4, 18 },
				{ -4, 18 }, { -1, 7 }, { -4, 8 }, { -4, 9 }, { -4, 9 }, { -1, 9 }, { -2, 16 },
				{ -3, 15 }, { -3, 14 }, { -3, 13 }, { -2, 21 }, { -3, 20 }, { -3, 19 }, { -3, 19 },
				{ -1, 12 }, { -3, 11 }, { -3, 10 }, { -3, 10 } };
		for (int i = 0; i < steps.length; i++) {
			canvas.keyPressed(steps[i][0]);
			int index = steps[i][1];
			assertEquals("step " + i, index, Emulator.get(canvas, "selectIndex"));
			assertEquals("step " + i, keyX(index), Emulator.get(canvas, "selectX"));
			assertEquals("step " + i, keyY(canvas, index), canvas.selectY);
		}
		canvas.keyPressed(-5);
		assertEquals(1, Emulator.get(canvas, "matchCount"));
	}

	/**
	 * On the last word paint covers the screen in the score colour and writes the score; the
	 * word does not fall, and typing it scores nothing and stays on it.
	 */
	@Test
	public void lastWordShowsTheScoreScreen() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		Emulator.set(canvas, "wordIndex", 24);
		canvas.running = true;
		int wordY = Emulator.get(canvas, "wordY");
		tick(canvas, 10);
		assertEquals(wordY, Emulator.get(canvas, "wordY"));
		tap(canvas, "yes");
		assertEquals(0, Emulator.get(canvas, "score"));
		assertEquals(24, Emulator.get(canvas, "wordIndex"));
		Image image = paint(canvas);
		int[] pixels = new int[240 * 20];
		image.getRGB(pixels, 0, 240, 0, 185, 240, 20);
		assertEquals(0x6600cc, pixels[0] & 0xffffff);
		boolean written = false;
		for (int i = 0; i < pixels.length; i++)
			written |= (pixels[i] & 0xffffff) == 0xffffff;
		assertTrue(written);
	}

	/**
	 * The falling word and the selector on a 176x208 keypad screen, where no banner placeholder is
	 * made: paint draws the selector on the first key, and a word reaches the keyboard before any ad
	 * has come.
	 */
	@Test
	public void narrowKeypadScreenShowsTheSelectorAndMovesOnWithoutAnAd() throws Exception {
		Emulator.start();
		J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		Rectangle size = display.getDisplayRectangle();
		display.setDisplayRectangle(new Rectangle(0, 0, 176, 208));
		MainGameCanvas canvas;
		try {
			canvas = Emulator.canvas();
		} finally {
			display.setDisplayRectangle(size);
		}
		MainCanvas.isTouchEnable = false;
		try {
			Image image = Image.createImage(176, 208);
			canvas.paint(image.getGraphics());
			// The first key spans x 5 to 19.
			assertEquals(0xffd040, pixel(image, 19, canvas.selectY + 1));

			MainGameCanvas.topAdd = null;
			Emulator.set(canvas, "wordY", 208);
			tick(canvas, 10);
			assertEquals(1, Emulator.get(canvas, "wordIndex"));
		} finally {
			MainCanvas.isTouchEnable = true;
		}
	}

	/** Back, touched or keyed, resumes an unfinished game and restarts a finished one. */
	@Test
	public void backResumesOrRestarts() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		for (int keyed = 0; keyed < 2; keyed++) {
			tap(canvas, "add");
			paint(canvas);
			back(canvas, keyed == 0);
			assertFalse(canvas.running);
			assertEquals(1, Emulator.get(canvas, "wordIndex"));
			assertEquals(10, Emulator.get(canvas, "score"));

			Emulator.set(canvas, "wordIndex", 24);
			paint(canvas);
			back(canvas, keyed == 1);
			assertEquals(0, Emulator.get(canvas, "wordIndex"));
			assertEquals(0, Emulator.get(canvas, "score"));
		}
	}

	private static void back(MainGameCanvas canvas, boolean keyed) {
		if (keyed)
			canvas.keyPressed(-7);
		else
			canvas.pointerPressed(235, 315);
	}

	/** Both ad paths fill the top and bottom banners, and adsReceived alternates. */
	@Test
	public void bannersArriveOnBothPaths() throws Exception {
		MainGameCanvas canvas = Emulator.canvas();
		assertEquals("http://localhost/inneractive-banner", MainGameCanvas.topAddURL);
		assertEquals("http://localhost/inneractive-banner", MainGameCanvas.bottomAddURL);
		assertEquals(30, canvas.topAddHeight);
		assertEquals(30, canvas.bottomAddHeight);
		assertEquals(keyY(canvas, 0), canvas.selectY);

		ApplicationMidlet.isRFWP = "TRUE";
		try {
			canvas = Emulator.canvas();
		} finally {
			ApplicationMidlet.isRFWP = "";
		}
		assertEquals("http://localhost/sm-banner", MainGameCanvas.topAddURL);
		assertEquals("http://localhost/sm-banner", MainGameCanvas.bottomAddURL);
		assertEquals(38, canvas.topAddHeight);
		assertEquals(38, canvas.bottomAddHeight);

		// Two deliveries so far: the next fills the top, a short one is skipped but counts.
		Vector shortAd = new Vector();
		shortAd.addElement(Image.createImage(200, 10));
		canvas.adsReceived(shortAd);
		assertEquals(38, canvas.topAddHeight);
		canvas.keyPressed(-2);
		canvas.adsReceived(ad(50, "http://localhost/new-bottom"));
		assertEquals(38, canvas.topAddHeight);
		assertEquals(50, canvas.bottomAddHeight);
		assertEquals("http://localhost/new-bottom", MainGameCanvas.bottomAddURL);
		assertEquals(keyY(canvas, 12), canvas.selectY);
	}

	/** A tap on a banner hands its URL to the device. */
	@Test
	public void bannerTapOpensItsUrl() throws Exception {
		final Vector requested = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				requested.addElement(text);
			}
		});
		MainGameCanvas canvas = Emulator.canvas();
		canvas.adsReceived(ad(30, "http://localhost/top"));
		canvas.adsReceived(ad(30, "http://localhost/bottom"));
		canvas.pointerPressed(100, 10);
		canvas.pointerPressed(100, 315);
		for (int i = 0; i < 100 && requested.size() < 2; i++)
			Thread.sleep(50);
		String prefix = "MIDlet requests that the device handle the following URL: ";
		assertTrue(requested.contains(prefix + "http://localhost/top"));
		assertTrue(requested.contains(prefix + "http://localhost/bottom"));
	}

	/** Nearest-neighbour scaling keeps each pixel's alpha; a failed scale keeps the source. */
	@Test
	public void scaleMapsToTheNearestSourcePixel() throws Exception {
		Emulator.start();
		int[] source = { 0xff112233, 0x80445566, 0x40778899, 0xffaabbcc };
		Image image = Image.createRGBImage(source, 2, 2, true);
		int[] scaled = new int[12];
		MainGameCanvas.scale(image, 3, 4).getRGB(scaled, 0, 3, 0, 0, 3, 4);
		int a = source[0], b = source[1], c = source[2], d = source[3];
		int[] expected = { a, a, b, a, a, b, c, c, d, c, c, d };
		for (int i = 0; i < expected.length; i++)
			assertEquals("pixel " + i, Integer.toHexString(expected[i]), Integer.toHexString(scaled[i]));
		assertSame(image, MainGameCanvas.scale(image, 0, 4));
	}
}
