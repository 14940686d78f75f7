package com.norlevo;

import android.support.v7.widget.RecyclerView;

import com.norlevo.at.AtMain;
import com.norlevo.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric against stubs/server, from AtSplash to the main
 * screen, and prints the texts on screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends HDTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("stubs/server serving at " + server.url());
		AtMain main = startMain();
		final RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyclerview_custome_rclview);
		// Waits for list items, so the printout includes the movies and not just the empty frame.
		waitFor(() -> grid.getChildCount() > 0);
		System.out.println("== AtMain, on screen:");
		// The decor view covers the whole window, tabs and banner included.
		for (String text : texts(main.getWindow().getDecorView())) {
			System.out.println(text);
		}
	}
}
