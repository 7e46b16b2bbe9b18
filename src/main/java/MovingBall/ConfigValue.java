package MovingBall;

/**
 * Settings of the SM ads library: this application's id there and the path of its on/off switch.
 */
public class ConfigValue {

	public static final int SmIdint = 1;
	public static final String OnOffPath = "http://localhost/onoff";
}
