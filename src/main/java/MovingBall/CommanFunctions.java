package MovingBall;

/**
 * Helpers shared by the canvases.
 */
public class CommanFunctions {

	/**
	 * That percent of value, rounded down: 10 percent of 320 is 32.
	 */
	public static int getPercentage(int value, int percent) {
		return value * percent / 100;
	}
}
