package com.sm.adslib;

import java.util.Vector;

/**
 * Stand-in for the SM ads library's observer interface: GetAds hands it each banner, a Vector with
 * the Image at 0 and its click URL at 1.
 */
public interface AdsObserver {

	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);
}
