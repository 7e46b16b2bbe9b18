package MovingBall;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the main canvas, from which the player opens the game.
 */
public class ApplicationMidlet extends MIDlet {

	public static ApplicationMidlet midlet;
	/**
	 * The JAD attribute isRFWP, empty when absent. When it equals pasString, ignoring case, the
	 * game takes its banners from the SM ads library.
	 */
	public static String isRFWP = "";
	public static String pasString = "true";
	private MainCanvas mainCanvas;

	public ApplicationMidlet() {
		midlet = this;
	}

	protected void startApp() {
		isRFWP = getAppProperty("isRFWP");
		if (isRFWP == null)
			isRFWP = "";
		if (mainCanvas == null)
			mainCanvas = new MainCanvas();
		callMainCanvas();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void callMainCanvas() {
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
	}
}
