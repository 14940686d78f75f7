/*
 * Runs the tab bar, with one back stack of fragments per tab name in mStacks. Tapping a tab view
 * selects the tab named by its tag: a new or empty stack gets a fresh root pushed, otherwise the
 * stack's top is shown again without being added. Back pops within the current tab and leaves the
 * screen only at a root. On create TAB_1 is selected first, and the promotion dialog from the
 * config may follow.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.DialogPromoteApp;
import com.norlevo.fragment.FragCate;
import com.norlevo.fragment.FragHome;
import com.norlevo.fragment.FragSearchNew;
import com.norlevo.fragment.FragUser;
import com.norlevo.hd.R;
import com.norlevo.utils.Utils;

import java.util.HashMap;
import java.util.Stack;

/**
 * Main screen: the tabs TAB_1 home, TAB_2 search, TAB_3 categories and TAB_5 account, each with
 * its own stack of fragments. The tab views carry their tab's name as their tag.
 */
public class AtMain extends AtBase implements View.OnClickListener {
	/**
	 * Maps each tab name to its stack; the top of a stack is the fragment on show for that tab.
	 */
	private final HashMap<String, Stack<Fragment>> mStacks = new HashMap<>();
	private String mCurrentTab;
	private ViewGroup tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_main);
		setStatusBarTranslucent(true);
		tabBar = (ViewGroup) findViewById(R.id.at_main_tabs);
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setOnClickListener(this);
		}
		selectTab("TAB_1");
		showPromoteApp();
	}

	@Override
	public void onClick(View v) {
		selectTab((String) v.getTag());
	}

	private void selectTab(String tab) {
		mCurrentTab = tab;
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			// Only the view whose tag equals the tab stays selected, so one tab is highlighted.
			tabBar.getChildAt(i).setSelected(tab.equals(tabBar.getChildAt(i).getTag()));
		}
		Stack<Fragment> stack = mStacks.get(tab);
		if (stack == null || stack.isEmpty()) {
			pushFragments(tab, newTabRoot(tab), false, true);
		} else {
			pushFragments(tab, stack.lastElement(), false, false);
		}
	}

	private Fragment newTabRoot(String tab) {
		switch (tab) {
			case "TAB_2":
				return new FragSearchNew();
			case "TAB_3":
				return new FragCate();
			case "TAB_5":
				return new FragUser();
			// Any other name, TAB_1 included, gets the home grid.
			default:
				return new FragHome();
		}
	}

	/**
	 * Shows the fragment in the content frame; with shouldAdd it goes on top of the tab's stack.
	 */
	public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
		// Without shouldAdd the stack is left as it is, which is how selectTab and onBackPressed
		// show an existing top again.
		if (shouldAdd) {
			if (!mStacks.containsKey(tag)) {
				mStacks.put(tag, new Stack<Fragment>());
			}
			mStacks.get(tag).push(fragment);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (shouldAnimate) {
			ft.setCustomAnimations(R.anim.fadein100, 0);
		}
		ft.replace(R.id.at_main_content, fragment);
		ft.commit();
	}

	/**
	 * Pops the current tab's stack; at the tab's root the app is left.
	 */
	@Override
	public void onBackPressed() {
		Stack<Fragment> stack = mStacks.get(mCurrentTab);
		// With [root, details] back pops details and shows root; with only [root] the activity's
		// default back runs.
		if (stack.size() > 1) {
			stack.pop();
			pushFragments(mCurrentTab, stack.lastElement(), false, false);
		} else {
			super.onBackPressed();
		}
	}

	private void showPromoteApp() {
		final GlobalInstance global = GlobalInstance.getInstance();
		String linkImage = global.getConfigParam("hd.promote.app");
		// With no hd.promote.app value, or no config loaded at all, getConfigParam gives null and
		// no dialog is shown.
		if (!TextUtils.isEmpty(linkImage)) {
			DialogPromoteApp dialog = new DialogPromoteApp(this);
			dialog.setText(global.getConfigParam("hd.message"), linkImage);
			dialog.setListenerFinishedDialog(new DialogPromoteApp.FinishDialogPromoteListener() {
				@Override
				public void onFinishConfirmDialog(int reason) {
					// Only reason 1 opens the hd.link.update link; any other reason does nothing
					// here.
					if (reason == 1) {
						Utils.openGooglePlayApp(AtMain.this, global.getConfigParam("hd.link.update"));
					}
				}
			});
			dialog.show();
		}
	}
}
