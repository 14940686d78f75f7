/*
 * Covers the start path of AtSplash against MovieServer: sign-in by a new device and again by the
 * same device, the update dialog when the config's current version code is 11, a forced update,
 * maintenance mode, and a login answer with a code other than the 13 and 1 that MovieServer sends.
 * Each test sets its config keys before building the splash, so they apply to its first config
 * request.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlevo.at.AtMain;
import com.norlevo.at.AtSplash;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.DialogConfirm;
import com.norlevo.hd.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends HDTestBase {

	@Test
	public void newThenKnownDeviceSignsInAndOpensMain() throws Exception {
		startMain();
		// MovieServer answers code 13 on a device's first login, and the app is expected to greet
		// it with this toast.
		assertEquals("Welcome to HD Movies", ShadowToast.getTextOfLatestToast());
		String userId = GlobalInstance.getInstance().getUserID();
		assertEquals(server.users.get(Constants.DEVICES_ID).Id, userId);
		// The same test keeps the same ANDROID_ID, so the second login finds the stored user,
		// answers code 1 and adds no new user.
		startMain();
		assertEquals(1, server.users.size());
		assertEquals(userId, GlobalInstance.getInstance().getUserID());
	}

	private AtSplash splashWithDialog() throws Exception {
		server.config.put("hd.versioncode.current", "11");
		AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
		// Waits for the DialogConfirm in particular, not for any dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogConfirm);
		return splash;
	}

	@Test
	public void olderBuildIsAskedToUpdateAndMayGoOn() throws Exception {
		AtSplash splash = splashWithDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// When the update isn't forced, the dialog can be dismissed and cancel goes on to AtMain.
		assertTrue(shadowOf(dialog).isCancelable());
		dialog.findViewById(R.id.dialog_confirm_bnt_cancel).performClick();
		next(splash, AtMain.class);
	}

	@Test
	public void forcedUpdateOnlyOpensTheStoreLink() throws Exception {
		server.config.put("hd.force.update", "true");
		AtSplash splash = splashWithDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A forced update can't be dismissed and has no cancel button.
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_confirm_bnt_cancel).getVisibility());
		dialog.findViewById(R.id.dialog_confirm_bnt_ok).performClick();
		Intent store = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.norlevo.hd", store.getDataString());
		// After the store link the dialog must stay up, and an empty users map shows that no login
		// was sent.
		settle();
		assertTrue(dialog.isShowing());
		assertTrue(server.users.isEmpty());
	}

	@Test
	public void maintenanceKeepsTheSplash() throws Exception {
		server.config.put("hd.iscloseapp", "true");
		AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
		TextView title = (TextView) splash.findViewById(R.id.at_splash_tv_title);
		// In maintenance mode the splash shows this title and starts no activity.
		waitFor(() -> title.getText().toString().equals("we're Maintaining Server"));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void otherLoginCodeStaysOnSplash() throws Exception {
		AtomicInteger logins = new AtomicInteger();
		// A second server on a free port answers every path with code 7; hd.serverlink sends the
		// app's API calls to it, while config still comes from MovieServer.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			logins.incrementAndGet();
			byte[] body = "{\"code\":7}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		refusing.start();
		server.config.put("hd.serverlink", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
		AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
		// Waits for one login call, then settles and checks that the splash started nothing.
		waitFor(() -> logins.get() == 1);
		settle();
		refusing.stop(0);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
