package com.norlevo.at;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlevo.hd.R;

/**
 * Base of every screen: translucent status bar, the title bar with its back control and the
 * loading dialog.
 */
public class AtBase extends FragmentActivity {
	private ProgressDialog progressDialog;

	public void setStatusBarTranslucent(boolean makeTranslucent) {
		if (makeTranslucent) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Sets the title of the layout's title bar; its back control closes the screen.
	 */
	public void initTitleTopBar(String title) {
		((TextView) findViewById(R.id.title_top_bar_tv)).setText(title);
		findViewById(R.id.title_top_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showDialogLoading() {
		// The dialog gets empty texts and the loading layout as its content. It can't be cancelled
		// by back or by an outside tap.
		progressDialog = ProgressDialog.show(this, "", "", false, false);
		progressDialog.setContentView(R.layout.dialog_loading);
	}

	public void hideDialogLoading() {
		// Does nothing when no dialog was shown or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
