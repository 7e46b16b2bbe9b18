package game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MovingBall.MainCanvas;

import org.junit.Test;
import org.microemu.DisplayAccess;

public class StartTest {

	/**
	 * The MIDlet shows the main canvas, and a tap on it opens the game canvas. Back, touched or
	 * keyed, shows the main canvas again, and the same game is shown after.
	 */
	@Test
	public void startShowsMainCanvasAndATapOpensTheGame() throws Exception {
		DisplayAccess display = Emulator.start();
		Emulator.shown(MainCanvas.class);
		assertTrue(MainCanvas.isTouchEnable);
		display.pointerPressed(120, 160);
		Object game = Emulator.shown(MainGameCanvas.class);
		display.pointerPressed(235, 315);
		Emulator.shown(MainCanvas.class);
		display.keyPressed(-5);
		assertSame(game, Emulator.shown(MainGameCanvas.class));
		display.keyPressed(-7);
		Emulator.shown(MainCanvas.class);
	}
}
