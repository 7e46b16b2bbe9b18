package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the SM ads library, which is not to be had: each request hands the observer, on its
 * own thread, one plain banner sized from the screen and a click URL on this machine.
 */
public class GetAds {

	private int screenWidth;
	private int screenHeight;
	private AdsObserver observer;

	public GetAds(MIDlet midlet, int smId, int screenWidth, int screenHeight, String onOffPath,
			AdsObserver observer) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.observer = observer;
	}

	public void getAdsBannerInThread(boolean fullScreen) {
		new Thread(new Runnable() {
			public void run() {
				Image banner = Image.createImage(screenWidth - 40, screenHeight * 12 / 100);
				Graphics g = banner.getGraphics();
				g.setColor(0x2e8b57);
				g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
				Vector ads = new Vector();
				ads.addElement(banner);
				ads.addElement("http://localhost/sm-banner");
				observer.adsReceived(ads);
			}
		}).start();
	}
}
