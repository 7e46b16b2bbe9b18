package game;

import static org.junit.Assert.assertTrue;

import MovingBall.ApplicationMidlet;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once in MicroEmulator's headless device, 240x320 with pointer events, and
 * reaches into the game canvas for the tests.
 */
final class Emulator {

	static synchronized DisplayAccess start() throws Exception {
		if (ApplicationMidlet.midlet == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240",
					"320", "MovingBall.ApplicationMidlet" });
		}
		for (int i = 0; display() == null; i++) {
			if (i == 100)
				throw new AssertionError("the MIDlet did not start");
			Thread.sleep(50);
		}
		return display();
	}

	static DisplayAccess display() {
		if (ApplicationMidlet.midlet == null)
			return null;
		DisplayAccess access = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
		return access == null || access.getCurrent() == null ? null : access;
	}

	/** Waits for the device to show a Displayable of that type, and returns it. */
	static Object shown(Class type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(display().getCurrent()); i++)
			Thread.sleep(50);
		assertTrue(type.getName() + " not shown", type.isInstance(display().getCurrent()));
		return display().getCurrent();
	}

	/**
	 * A game canvas as the main canvas makes it, not shown, once its banner requests are done. Its
	 * timer is stopped, so the test gives the ticks.
	 */
	static MainGameCanvas canvas() throws Exception {
		start();
		Set before = threads();
		MainGameCanvas canvas = new MainGameCanvas();
		Field timer = MainGameCanvas.class.getDeclaredField("timer");
		timer.setAccessible(true);
		((Timer) timer.get(canvas)).cancel();
		// Waits for the unnamed threads started since, the banner requests, and those they start.
		for (boolean waited = true; waited;) {
			waited = false;
			for (Iterator it = threads().iterator(); it.hasNext();) {
				Thread thread = (Thread) it.next();
				if (before.add(thread) && thread.getName().startsWith("Thread-")) {
					thread.join(5000);
					waited = true;
				}
			}
		}
		return canvas;
	}

	private static Set threads() {
		Thread[] threads = new Thread[Thread.activeCount() + 16];
		return new HashSet(Arrays.asList(threads).subList(0, Thread.enumerate(threads)));
	}

	static int get(Object object, String name) throws Exception {
		Field field = MainGameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getInt(object);
	}

	static void set(Object object, String name, int value) throws Exception {
		Field field = MainGameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(object, value);
	}
}
