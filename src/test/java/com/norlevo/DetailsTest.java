/*
 * Drives the app under Robolectric, starting from the main screen. The tests open a movie's
 * details from the home grid, send the three kinds of report from AtReport, and list and then
 * clear the history in the account tab. Each test starts AtMain, taps views, then checks the text
 * on screen, the Sugar history table and the reports and users that server holds.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevo.at.AtDetails;
import com.norlevo.at.AtMain;
import com.norlevo.at.AtReport;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends HDTestBase {

	/**
	 * Taps the grid cell at the zero-based index and returns the AtDetails that the tap opened.
	 */
	private static AtDetails openDetails(AtMain main, int index) throws Exception {
		grid(main, R.id.frag_home_grid).getChildAt(index).performClick();
		return next(main, AtDetails.class);
	}

	@Test
	public void detailsShowTheMovieAndKeepItOnceInHistory() throws Exception {
		AtMain main = startMain();
		// Index 4 is the fifth cell, whose movie has MovieId 5.
		AtDetails details = openDetails(main, 4);
		assertEquals("Red Canyon", ((TextView) details.findViewById(R.id.title_top_bar_tv)).getText().toString());
		assertEquals("An action movie, part 5 of the catalogue.",
				((TextView) details.findViewById(R.id.at_details_tv_introduction)).getText().toString());
		// Built from the episodes string, then CurrentEp, a slash and TotalEp, here 6 and 12.
		assertEquals("Episodes: 6/12", ((TextView) details.findViewById(R.id.at_details_tv_episodes)).getText().toString());
		// Opening the same movie again must add no second row, which saveHistory prevents by its
		// MovieId lookup.
		openDetails(main, 4);
		assertEquals(1, MMovieObj.count(MMovieObj.class));
		assertEquals("5", MMovieObj.first(MMovieObj.class).MovieId);
	}

	@Test
	public void reportsAskForContentAndSendTagsInOrder() throws Exception {
		AtMain main = startMain();
		AtDetails details = openDetails(main, 0);
		details.findViewById(R.id.at_details_bnt_report).performClick();
		AtReport report = next(details, AtReport.class);

		// With nothing checked or typed, each send button only shows a prompt toast.
		report.findViewById(R.id.at_report_bnt_movies).performClick();
		assertEquals("Please check a movie error", ShadowToast.getTextOfLatestToast());
		report.findViewById(R.id.at_report_bnt_subtitle).performClick();
		assertEquals("Please check a subtitle error", ShadowToast.getTextOfLatestToast());
		report.findViewById(R.id.at_report_bnt_feedback_send).performClick();
		assertEquals("Please describe the issue", ShadowToast.getTextOfLatestToast());

		((CheckBox) report.findViewById(R.id.at_report_movies_cb_nosound)).setChecked(true);
		((CheckBox) report.findViewById(R.id.at_report_movies_cb_error)).setChecked(true);
		report.findViewById(R.id.at_report_bnt_movies).performClick();
		((CheckBox) report.findViewById(R.id.at_report_sub_cb_nosub)).setChecked(true);
		((CheckBox) report.findViewById(R.id.at_report_sub_cb_loaderror)).setChecked(true);
		report.findViewById(R.id.at_report_bnt_subtitle).performClick();
		((EditText) report.findViewById(R.id.at_report_edt_feedback)).setText("No picture");
		report.findViewById(R.id.at_report_bnt_feedback_send).performClick();
		// The sends run in the background, so the test waits for three recorded reports before
		// reading them.
		waitFor(() -> server.reports.size() == 3);
		// Every expected subject ends with -userid= and the Id of the first user the server holds.
		String user = "-userid=" + server.users.values().iterator().next().Id;
		// NoSound was checked before Error, yet the content expected is _Error_NoSound, so the
		// order of the tags does not follow the order of checking.
		assertReport("mv.error=1" + user, "2", "_Error_NoSound");
		assertReport("sub.error=1" + user, "3", "_LoadSubError_NoSub");
		assertReport("FEEDBACK=1" + user, "4", "No picture");
		waitFor(() -> "Thank you for your support".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Finds a report by its subject rather than its position, then checks type and content; when
	 * nothing matches, the failure lists every report.
	 */
	private void assertReport(String subject, String type, String content) {
		for (Map<String, String> report : server.reports) {
			if (report.get("subject").equals(subject)) {
				assertEquals(type, report.get("type"));
				assertEquals(content, report.get("content"));
				return;
			}
		}
		throw new AssertionError("no report " + subject + " in " + server.reports);
	}

	@Test
	public void yourMoviesListsHistoryAndClearsOnlyAfterOk() throws Exception {
		AtMain main = startMain();
		openDetails(main, 2);
		tab(main, "TAB_5");
		view(main, R.id.frag_user_tv_your_movie).performClick();
		RecyclerView grid = grid(main, R.id.frag_your_movies_grid);
		// Index 2 opened Steel Rain, the only history row, so it fills the first cell.
		assertEquals("Steel Rain", ((TextView) grid.getChildAt(0).findViewById(R.id.item_mv_home_title)).getText().toString());

		main.findViewById(R.id.frag_your_movies_tv_clear).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Cancel must leave the history untouched.
		confirm.findViewById(R.id.dialog_confirm_bnt_cancel).performClick();
		assertEquals(1, MMovieObj.count(MMovieObj.class));
		main.findViewById(R.id.frag_your_movies_tv_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_bnt_ok).performClick();
		assertEquals(0, MMovieObj.count(MMovieObj.class));
		assertEquals(0, grid.getAdapter().getItemCount());
		// The cancel tap dismissed this dialog, as DialogConfirm does for every type except 1.
		assertFalse(confirm.isShowing());
	}
}
