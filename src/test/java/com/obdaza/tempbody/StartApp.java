/*
 * run starts the AdServer, sets up StartActivity and waits until its lists have loaded. It then
 * walks the window's view tree depth-first and prints the next activity the app started. The
 * server stops in finally, even when the wait times out.
 */
package com.obdaza.tempbody;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;
import support.Wait;

/**
 * Starts the app: StartActivity in Robolectric, its host here, with the ad-server replacement
 * answering. It prints the screen's views and what the app opened. Not a test; the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws Exception {
		AdServer server = AdServer.start();
		try {
			StartActivity activity = Robolectric.setupActivity(StartActivity.class);
			Wait.until(() -> activity.loadFinished);
			print(activity.getWindow().getDecorView(), "");
			// peek leaves the started intent in place, unlike getNextStartedActivity.
			System.out.println("opened: " + shadowOf(activity).peekNextStartedActivity());
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		// Views whose id is not positive print no name, since the resource lookup needs a real id.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
