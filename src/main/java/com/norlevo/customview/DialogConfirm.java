/*
 * Builds a confirm dialog whose title, message and listener must be set before show, because
 * onCreate reads sTitle and sMessage once to fill the layout. Each tap on a button is passed to
 * the listener, with OK mapped to 1 and any other view to 0.
 */
package com.norlevo.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norlevo.hd.R;

/**
 * Dialog with a title, a message and OK and cancel; the listener gets 1 for OK and 0 for cancel.
 * Type 1 (forced) shows no cancel and can't be dismissed; type 2 shows both buttons.
 */
public class DialogConfirm extends Dialog implements View.OnClickListener {
	private final int type;
	private String sTitle = "";
	private String sMessage = "";
	private FinishDialogConfirmListener mListener;

	public interface FinishDialogConfirmListener {
		/**
		 * 0 = cancel; 1 = ok
		 */
		void onFinishConfirmDialog(int btnId);
	}

	public DialogConfirm(Context context, int type) {
		super(context, R.style.ThemeDialogCustom);
		this.type = type;
		// With type 1, neither back nor an outside tap closes the dialog.
		setCancelable(type != 1);
	}

	public void setListenerFinishedDialog(FinishDialogConfirmListener listener) {
		this.mListener = listener;
	}

	public void setText(String title, String message) {
		this.sTitle = title;
		this.sMessage = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm);
		TextView tvTitle = (TextView) findViewById(R.id.dialog_confirm_tv_title);
		tvTitle.setText(sTitle);
		// An empty title hides the title view rather than leaving a blank line.
		tvTitle.setVisibility(TextUtils.isEmpty(sTitle) ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.dialog_confirm_tv_message)).setText(sMessage);
		View bntCancel = findViewById(R.id.dialog_confirm_bnt_cancel);
		bntCancel.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
		bntCancel.setOnClickListener(this);
		findViewById(R.id.dialog_confirm_bnt_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A type 1 dialog stays open after a tap, so its listener must close it; other types close
		// before the listener runs.
		if (type != 1) {
			dismiss();
		}
		if (mListener != null) {
			mListener.onFinishConfirmDialog(v.getId() == R.id.dialog_confirm_bnt_ok ? 1 : 0);
		}
	}
}
