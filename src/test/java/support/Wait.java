/*
 * Polls a condition while moving Robolectric's paused main looper forward in 5 ms steps.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Wait {
	/** Runs the paused main looper, its clock moving on with the real one, until the condition holds, for at most ten seconds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idleFor runs the looper tasks due within the next 5 ms; the sleep gives worker
			// threads real time to finish their network calls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			Thread.sleep(5);
		}
	}
}
