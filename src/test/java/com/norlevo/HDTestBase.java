package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlevo.at.AtMain;
import com.norlevo.at.AtSplash;
import com.norlevo.constants.Constants;
import com.norlevo.hd.R;
import com.orm.SugarContext;

import hdserver.MovieServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts stubs/server for each test, points the config URL at it and gives the device a new id.
 */
public abstract class HDTestBase {
	/**
	 * Static, so each test in one JVM gets a new ANDROID_ID: "device-1", "device-2" and so on.
	 */
	private static int devices;
	protected MovieServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url() gives the port actually bound.
		server = new MovieServer(0);
		// Set before any activity is built, so the app's config requests reach this server.
		Constants.URL_CONFIG_SERVER = server.url();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-" + (++devices));
	}

	@After
	public void stopServer() {
		server.stop();
		// Ends Sugar ORM's context, so the next test's application can open its own.
		SugarContext.terminate();
	}

	/** Runs the main looper, its clock too, until the condition holds; fails after 10 s. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, because idleFor only moves the looper's fake clock.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Gives other threads, such as HTTP calls and the server, real time to answer.
			Thread.sleep(10);
		}
	}

	/** Runs the main looper for about a second, for what should not happen. */
	protected static void settle() throws Exception {
		// 40 rounds of 100 ms looper time and 25 ms real time: 4 s of fake clock and about 1 s
		// real.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
	}

	/** Waits for the activity that from starts, checks its type and opens it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// Peeks first, because getNextStartedActivity removes the intent it returns.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static AtMain startMain() throws Exception {
		return next(Robolectric.buildActivity(AtSplash.class).setup().get(), AtMain.class);
	}

	/** Waits for the view with this id to show in the activity. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T view(Activity activity, int id) throws Exception {
		// isShown also needs every parent to be visible, so a view on a hidden tab does not count.
		waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
		return (T) activity.findViewById(id);
	}

	/** Waits for the list of the screen shown, whose own view has the id screenId, to fill. */
	protected static RecyclerView grid(Activity activity, int screenId) throws Exception {
		// The inner list id is the same in every RecyclerviewCustom, so the screen is waited for
		// first.
		view(activity, screenId);
		RecyclerView grid = view(activity, R.id.recyclerview_custome_rclview);
		waitFor(() -> grid.getChildCount() > 0);
		return grid;
	}

	protected static void tab(AtMain main, String tab) {
		main.findViewById(R.id.at_main_tabs).findViewWithTag(tab).performClick();
		// Runs the fragment switch the click queued, so views of the new tab can be found at once.
		main.getSupportFragmentManager().executePendingTransactions();
	}

	/** The texts shown under view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Hidden or empty TextViews add nothing. The AdView here extends TextView, so a loaded ad
		// adds "Ad".
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
