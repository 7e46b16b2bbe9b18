package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the Inneractive ad SDK, which is not to be had: each call returns one plain banner
 * and a click URL on this machine.
 */
public class IADView {

	public static Vector getBannerAdData(MIDlet midlet) {
		Image banner = Image.createImage(200, 30);
		Graphics g = banner.getGraphics();
		g.setColor(0xb8860b);
		g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
		Vector ad = new Vector();
		ad.addElement(banner);
		ad.addElement("http://localhost/inneractive-banner");
		return ad;
	}
}
