/*
 * Checks the main screen's tabs and their back stacks, the account tab, the promoted-app dialog,
 * the movie request form and the ads screen against MovieServer. Before startMain each test edits
 * server.config, so the changed keys reach the app when it fetches its config at start. Results
 * come back through the server's own fields: users, keyed by Constants.DEVICES_ID, and the reports
 * list, next to the toasts and dialogs read through Robolectric shadows.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norlevo.at.AtAds;
import com.norlevo.at.AtMain;
import com.norlevo.at.AtSplash;
import com.norlevo.constants.Constants;
import com.norlevo.customview.DialogPromoteApp;
import com.norlevo.hd.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends HDTestBase {

	@Test
	public void tabsKeepTheirStacksAndBackPops() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_5");
		// Opens the privacy policy inside TAB_5, then leaves for TAB_2 and comes back, to check
		// that the tab kept the policy screen on its stack.
		view(main, R.id.frag_user_tv_private_policy).performClick();
		TextView policy = view(main, R.id.frag_private_policy_tv_content);
		// The policy text is sent unchanged from the server's config key.
		assertEquals(server.config.get("hd.private.policy"), policy.getText().toString());
		tab(main, "TAB_2");
		view(main, R.id.frag_search_edit_tv);
		tab(main, "TAB_5");
		// Tapping the policy title pops back to the account screen.
		view(main, R.id.frag_private_policy_tv_title).performClick();
		view(main, R.id.frag_user_tv_version);
		// At the root of the tab's stack, back finishes the activity instead of popping.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void promotedAppIsShownOnOpening() throws Exception {
		// MovieServer replaces "{self}" with its own address, so the image URL points at the test
		// server.
		server.config.put("hd.promote.app", "{self}promote.png");
		AtMain main = startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogPromoteApp);
		assertEquals("Try our new app", ((TextView) dialog.findViewById(R.id.dialog_promote_app_tvtitle)).getText().toString());
		dialog.findViewById(R.id.dialog_promote_app_bnt_ok).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.norlevo.hd", store.getDataString());
	}

	@Test
	public void accountShowsUserAndHidesUpdateForCurrentBuild() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_5");
		view(main, R.id.frag_user_tv_version);
		// MovieServer gives a new user the id users.size() + 1, and the server is new for each
		// test, so this id is "1".
		String id = server.users.get(Constants.DEVICES_ID).Id;
		// texts collects only shown, non-empty TextViews in layout order, so the update entry
		// missing from this list means it is hidden; "Ad" is the text the AdView class on the test
		// classpath sets.
		assertEquals(Arrays.asList("User ID : " + id, "View number : 0", "Version : 1.0", "Get more views",
				"Request a movie", "Rate the app", "Your movies", "Privacy policy", "Ad"), texts(main.findViewById(R.id.at_main_content)));
	}

	@Test
	public void olderBuildSeesUpdateInAccount() throws Exception {
		// A current version code of 11 makes the splash show the update dialog; cancel lets
		// start-up go on to AtMain.
		server.config.put("hd.versioncode.current", "11");
		AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_bnt_cancel).performClick();
		AtMain main = next(splash, AtMain.class);
		tab(main, "TAB_5");
		view(main, R.id.frag_user_tv_update_version).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void trailerModeHidesStoreAndViewEntries() throws Exception {
		server.config.put("hd.versioncode.trailer", "10");
		AtMain main = startMain();
		tab(main, "TAB_5");
		view(main, R.id.frag_user_tv_version);
		// In trailer mode these four entries, for views, update, rating and requests, must be
		// gone.
		for (int id : new int[] {R.id.frag_user_bnt_getmoreview, R.id.frag_user_tv_update_version,
				R.id.frag_user_tv_rate_app, R.id.frag_user_tv_requestmovies}) {
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
		}
	}

	@Test
	public void requestIsSentOnEnterWithText() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_5");
		view(main, R.id.frag_user_tv_requestmovies).performClick();
		EditText field = view(main, R.id.frag_request_movies_edit_tv);
		// Enter on the empty field must post no report, checked after settle.
		ListsTest.enter(field);
		settle();
		assertTrue(server.reports.isEmpty());
		field.setText("Harbor Lights 2");
		ListsTest.enter(field);
		waitFor(() -> "We will update your movie soon".equals(ShadowToast.getTextOfLatestToast()));
		// The request goes to the server's /report as a form with the text as content and type
		// "1".
		assertEquals("Harbor Lights 2", server.reports.get(0).get("content"));
		assertEquals("1", server.reports.get(0).get("type"));

		// Sends a third request and then leaves the dialog and the request screen before the
		// answer comes; the late answer must not stop the account screen from showing.
		field.setText("Harbor Lights 3");
		ListsTest.enter(field);
		ShadowDialog.getLatestDialog().onBackPressed();
		main.onBackPressed();
		main.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> server.reports.size() == 2);
		settle();
		view(main, R.id.frag_user_tv_version);
	}

	/**
	 * Opens AtAds through the get-more-views button and returns its banner once it shows.
	 */
	private static AdView openAd(AtMain main) throws Exception {
		tab(main, "TAB_5");
		view(main, R.id.frag_user_bnt_getmoreview).performClick();
		return view(next(main, AtAds.class), R.id.admod_view);
	}

	@Test
	public void tappingTheAdAddsViews() throws Exception {
		AtMain main = startMain();
		AdView ad = openAd(main);
		assertEquals("Ad", ad.getText().toString());
		// A tap on this AdView calls onAdLeftApplication, and the expected toasts show 5 views
		// added for each tap.
		ad.performClick();
		waitFor(() -> "You have 5 view. ".equals(ShadowToast.getTextOfLatestToast()));
		ad.performClick();
		waitFor(() -> "You have 10 view. ".equals(ShadowToast.getTextOfLatestToast()));
		// The server's own count must match the toasts after two taps.
		assertEquals(10, server.users.get(Constants.DEVICES_ID).View);
		// Switching tabs away and back reloads the account screen, which must show the new count.
		tab(main, "TAB_1");
		tab(main, "TAB_5");
		assertEquals("View number : 10", ((TextView) view(main, R.id.frag_user_tv_view)).getText().toString());
	}

	@Test
	public void leavingTheAdsScreenBeforeTheAnswerKeepsTheViews() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_5");
		view(main, R.id.frag_user_bnt_getmoreview).performClick();
		// The controller is built straight from the started intent, so the test can drive its
		// pause, stop and destroy.
		ActivityController<AtAds> ads = Robolectric.buildActivity(AtAds.class, shadowOf(main).getNextStartedActivity()).setup();
		view(ads.get(), R.id.admod_view).performClick();
		// The activity is destroyed before the /views answer; the server must still add 5, and the
		// account tab must show them later.
		ads.pause().stop().destroy();
		waitFor(() -> server.users.get(Constants.DEVICES_ID).View == 5);
		settle();
		tab(main, "TAB_1");
		tab(main, "TAB_5");
		assertEquals("View number : 5", ((TextView) view(main, R.id.frag_user_tv_view)).getText().toString());
	}

	@Test
	public void tapAddsNoViewsWithoutForceClick() throws Exception {
		// With forceclick off, a tap adds no views; settle gives a request time to arrive before
		// the check.
		server.config.put("hd.admod.forceclick", "false");
		openAd(startMain()).performClick();
		settle();
		assertEquals(0, server.users.get(Constants.DEVICES_ID).View);
	}

	@Test
	public void failedAdLoadHidesTheAd() throws Exception {
		AdView ad = view(startMain(), R.id.admod_view);
		// Calls the listener the app set, since a load on this AdView always succeeds.
		ad.getAdListener().onAdFailedToLoad(2); // the ad network's network error
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void bannerHiddenWhenAdsAreOff() throws Exception {
		// With ads off, the banner container is expected gone once the home grid has filled.
		server.config.put("hd.admod.isshow", "false");
		AtMain main = startMain();
		grid(main, R.id.frag_home_grid);
		assertEquals(View.GONE, main.findViewById(R.id.adv_linear).getVisibility());
	}
}
