/*
 * Runs the app's list screens under Robolectric against the MovieServer that HDTestBase starts for
 * each test: the home grid with its paging and its link to details, the load-more trigger of
 * RecyclerviewCustom, the disconnect view after a refused answer, the categories tab in Vietnamese
 * with a list per category, and search. The tests reach each list through HDTestBase helpers,
 * which run the main looper until a view shows or a grid fills, and they switch tabs by the tag on
 * the tab view. Some tests put a wrong key into the user object in GlobalInstance so that
 * MovieServer answers 403 with an empty body.
 */
package com.norlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlevo.adapter.FragHomeRecyclerAdapter;
import com.norlevo.at.AtDetails;
import com.norlevo.at.AtMain;
import com.norlevo.at.AtSplash;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.RecyclerviewCustom;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends HDTestBase {

	/**
	 * Reads the private isLoadmore flag of the RecyclerviewCustom with this id by reflection, so
	 * renaming that field fails these tests at run time with NoSuchFieldException rather than at
	 * compile time.
	 */
	private static boolean loadsMore(AtMain main, int gridId) throws Exception {
		Field isLoadmore = RecyclerviewCustom.class.getDeclaredField("isLoadmore");
		isLoadmore.setAccessible(true);
		return isLoadmore.getBoolean(main.findViewById(gridId));
	}

	/**
	 * Counts the adapter's items, not the laid-out children, so rows scrolled off screen are
	 * included.
	 */
	private static int count(RecyclerView grid) {
		return grid.getAdapter().getItemCount();
	}

	@Test
	public void homeLoadsPagesOf21AndOpensDetails() throws Exception {
		AtMain main = startMain();
		RecyclerView grid = grid(main, R.id.frag_home_grid);
		// Child 1 is the second laid-out row, so the expected title depends on the order of the
		// rows in the server's movies.txt.
		grid.getChildAt(1).performClick();
		AtDetails details = next(main, AtDetails.class);
		assertEquals("Night Patrol", ((TextView) details.findViewById(R.id.title_top_bar_tv)).getText().toString());

		// 21 is MovieServer.PAGE_SIZE, so only page 0 has loaded so far and more is expected.
		assertEquals(21, count(grid));
		assertTrue(loadsMore(main, R.id.frag_home_grid));
		// Scrolling past the end asks for the next page; 33 is 21 plus a short page of 12, and the
		// flag is then expected to be off.
		grid.scrollBy(0, 10000);
		waitFor(() -> count(grid) == 33);
		assertFalse(loadsMore(main, R.id.frag_home_grid));
	}

	@Test
	public void loadMoreSetInTheLayoutFiresAtTheEnd() throws Exception {
		// A bare Activity hosts the custom list alone, so this test uses no server or main screen.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Turns load-more on through the layout attribute rather than in code, so the attribute
		// path is what gets tested.
		RecyclerviewCustom custom = new RecyclerviewCustom(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.useLoadMore, "true").build());
		custom.setGridScroll(3, 5);
		ArrayList<MMovieObj> movies = new ArrayList<>();
		for (int i = 0; i < 42; i++) {
			movies.add(new MMovieObj());
		}
		custom.recyclerView.setAdapter(new FragHomeRecyclerAdapter(activity, movies));
		AtomicInteger loads = new AtomicInteger();
		custom.setListenerEventRecyclerViewCustom(new RecyclerviewCustom.OnRecyclerViewCustomListener() {
			public void onRefressSwipe() {}
			public void onLoadMore() { loads.incrementAndGet(); }
			public void onDisConnectClick() {}
		});
		activity.setContentView(custom);
		// Lets the layout pass run first, so the scroll has laid-out rows to move.
		shadowOf(Looper.getMainLooper()).idle();
		custom.recyclerView.scrollBy(0, 10000);
		// A single scroll to the end must call onLoadMore exactly once, not once for each row
		// passed.
		assertEquals(1, loads.get());
	}

	@Test
	public void refusedAnswerShowsDisconnectAndTapRetries() throws Exception {
		AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
		// Waits until the splash has queued AtMain, so login has already succeeded with the right
		// key and only the later list request carries the wrong one.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		String key = GlobalInstance.getInstance().mUserObject.Key;
		GlobalInstance.getInstance().mUserObject.Key = "wrong";
		AtMain main = next(splash, AtMain.class);
		View disconnect = view(main, R.id.view_result_load_disconnect);
		// The key is put back before the tap, so the retry is accepted and fills the home grid.
		GlobalInstance.getInstance().mUserObject.Key = key;
		disconnect.performClick();
		assertEquals(21, count(grid(main, R.id.frag_home_grid)));
		assertEquals(View.GONE, disconnect.getVisibility());
	}

	@Test
	public void categoriesSortByNumberShowLanguageAndOpenTheirList() throws Exception {
		// The Vietnamese locale holds only while startMain creates the activities, and finally
		// restores it even if startup fails, so later tests keep the default language.
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("vi"));
		AtMain main;
		try {
			main = startMain();
		} finally {
			Locale.setDefault(locale);
		}
		tab(main, "TAB_3");
		RecyclerView grid = grid(main, R.id.frag_cate_grid);
		assertEquals(Arrays.asList("Hành động", "Phiêu lưu", "Hài hước", "Chính kịch", "Kinh dị",
				"Khoa học viễn tưởng", "Tình cảm", "Chiến tranh", "Hoạt hình", "Tài liệu", "Gia đình", "Âm nhạc"),
				texts(grid));

		// Opens the second category; its Vietnamese name must then be the title of the details
		// screen.
		grid.getChildAt(1).findViewById(R.id.dialog_cate_item_linear).performClick();
		TextView title = view(main, R.id.frag_cate_details_tv_title);
		assertEquals("Phiêu lưu", title.getText().toString());
		waitFor(() -> texts(main.findViewById(R.id.frag_home_grid)).contains("Island of Maps"));
		// findViewById returns the first view with the shared list id, and that list is expected
		// to hold exactly one movie.
		assertEquals(1, count((RecyclerView) main.findViewById(R.id.recyclerview_custome_rclview)));
		// Tapping the title is expected to go back to the category grid.
		title.performClick();
		view(main, R.id.frag_cate_grid);
	}

	@Test
	public void leavingCategoriesBeforeTheyArriveLoadsThemOnReturn() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_3");
		// MovieServer locks users to check the key, so holding that lock keeps the categories
		// request waiting while the test idles and leaves for TAB_1; the answer arrives only after
		// the fragment is gone.
		synchronized (server.users) { // holds the server's answer
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			tab(main, "TAB_1");
		}
		// Lets the late answer land with the tab away; coming back must still load the categories
		// and open one.
		settle();
		tab(main, "TAB_3");
		grid(main, R.id.frag_cate_grid).getChildAt(0).findViewById(R.id.dialog_cate_item_linear).performClick();
		view(main, R.id.frag_cate_details_tv_title);
	}

	@Test
	public void searchFindsTitlesOnEnterAndClearEmptiesTheField() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_2");
		EditText field = view(main, R.id.frag_search_edit_tv);
		// Enter on an empty field must send nothing, so settle runs for a fixed time instead of
		// waiting for a change.
		field.setText("");
		enter(field);
		settle();
		assertTrue(texts(main.findViewById(R.id.frag_search_grid)).isEmpty());

		// The query is in capitals; MovieServer lowercases both the query and each title, so the
		// match ignores case.
		field.setText("IRON");
		enter(field);
		RecyclerView grid = grid(main, R.id.frag_search_grid);
		assertEquals(Arrays.asList("Iron Harbor", "Iron River", "Iron Will"), titles(grid));
		// Three results are fewer than a page of 21, so load-more is expected off.
		assertFalse(loadsMore(main, R.id.frag_search_grid));

		View clear = main.findViewById(R.id.frag_search_bt_clear);
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", field.getText().toString());
		assertEquals(View.INVISIBLE, clear.getVisibility());
	}

	@Test
	public void emptySearchAnswerShowsDisconnect() throws Exception {
		AtMain main = startMain();
		tab(main, "TAB_2");
		EditText field = view(main, R.id.frag_search_edit_tv);
		// With a wrong key MovieServer refuses the search, and the app is expected to show that as
		// the disconnect view.
		GlobalInstance.getInstance().mUserObject.Key = "wrong";
		field.setText("iron");
		enter(field);
		view(main, R.id.view_result_load_disconnect);
	}

	/**
	 * Sends only ACTION_DOWN for Enter and no up event; MainTest uses this too, so it isn't
	 * private.
	 */
	static void enter(View field) {
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/**
	 * Reads only the children laid out on screen, which is enough for a short result such as three
	 * titles.
	 */
	private static java.util.List<String> titles(RecyclerView grid) {
		java.util.List<String> titles = new java.util.ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_mv_home_title)).getText().toString());
		}
		return titles;
	}
}
