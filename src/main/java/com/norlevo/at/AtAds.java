package com.norlevo.at;

import android.os.Bundle;

import com.norlevo.fragment.FragAds;
import com.norlevo.hd.R;

/**
 * Get-more-views screen: it shows FragAds, the banner of the main screens, whose
 * click-through adds views to the user.
 */
public class AtAds extends AtBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_ads);
		setStatusBarTranslucent(true);
		initTitleTopBar(getString(R.string.getmoreview));
		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores it, and adding it again would stack two banners.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.at_ads_content, new FragAds()).commit();
		}
	}
}
