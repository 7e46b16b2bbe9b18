/*
 * Background task that fetches two banner ads in turn and installs them in the canvas. The first
 * becomes the top ad and the second the bottom ad. Each comes from a vector holding the image at
 * index 0 and its link at index 1. Installing the bottom ad also moves the selector to the first
 * keyboard row above it. A repaint follows both fetches; any exception ends the task silently and
 * skips the repaint.
 */
package game;

import InneractiveSDK.IADView;

import MovingBall.ApplicationMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Image;

final class BannerAdLoader implements Runnable {
    private final MainGameCanvas canvas;

    BannerAdLoader(MainGameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            Vector topAdData;
            if ((topAdData = IADView.getBannerAdData(ApplicationMidlet.midlet)) != null) {
                MainGameCanvas.topAdd = (Image)topAdData.elementAt(0);
                System.out.println("topAdd  " + MainGameCanvas.topAdd.getHeight());
                MainGameCanvas.topAddURL = (String)topAdData.elementAt(1);
                this.canvas.topAddHeight = MainGameCanvas.topAdd.getHeight();
            }
            Vector bottomAdData;
            if ((bottomAdData = IADView.getBannerAdData(ApplicationMidlet.midlet)) != null) {
                MainGameCanvas.bottomAdd = (Image)bottomAdData.elementAt(0);
                MainGameCanvas.bottomAddURL = (String)bottomAdData.elementAt(1);
                this.canvas.bottomAddHeight = MainGameCanvas.bottomAdd.getHeight();
                this.canvas.selectY = this.canvas.screenHeight - this.canvas.screenHeight * 27 / 100 - this.canvas.bottomAddHeight;
            }
            this.canvas.repaint();
        }
        catch (Exception ex) {
        }
    }
}
