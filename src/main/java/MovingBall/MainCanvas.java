package MovingBall;

import game.MainGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The start screen. A tap, or the fire key, shows the game. The game canvas is made on the first
 * play and shown again after, so an unfinished game resumes.
 */
public class MainCanvas extends Canvas {

	public static boolean isTouchEnable;
	private MainGameCanvas gameCanvas;

	public MainCanvas() {
		setFullScreenMode(true);
		isTouchEnable = hasPointerEvents();
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString("Falling Words: press to play", getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.TOP);
	}

	protected void pointerPressed(int x, int y) {
		play();
	}

	protected void keyPressed(int keyCode) {
		if (keyCode == -5)
			play();
	}

	private void play() {
		if (gameCanvas == null)
			gameCanvas = new MainGameCanvas();
		Display.getDisplay(ApplicationMidlet.midlet).setCurrent(gameCanvas);
	}
}
