/*
 * A themed confirmation dialog that shows an optional title and an image that Glide loads from a
 * URL, with cancel and OK buttons. Callers may call setText before or after show, because the
 * values are kept in fields and pushed into the views once onCreate has found them, and again on
 * each later setText. A button press reports 0 for cancel or 1 for OK to the registered listener,
 * if there is one, and then closes the dialog.
 */
package com.norlevo.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norlevo.hd.R;

public class DialogPromoteApp extends Dialog implements
		android.view.View.OnClickListener {
	private TextView tvTitle;
	private ImageView img;
	/**
	 * Both start empty, so a dialog shown without setText hides its title and loads no image.
	 */
	private String sTitle ="";
	private String linkImage ="";
	private Button bntCancel, bntOk;
	private FinishDialogPromoteListener mListener;

	public void setListenerFinishedDialog(FinishDialogPromoteListener listener) {
		this.mListener = listener;
	}

	public interface FinishDialogPromoteListener {
		/**
		 * 0 = cancel; 1 = ok
		 *
		 * @param reason
		 */
		void onFinishConfirmDialog(int reason);
	}

	public DialogPromoteApp(Context context, int theme) {
		super(context, R.style.ThemeDialogCustom);
	}

	public DialogPromoteApp(Context context) {
		this(context, R.style.ThemeDialogCustom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_promote_app);
		img = (ImageView) findViewById(R.id.dialog_promote_app_img);
		tvTitle = (TextView) findViewById(R.id.dialog_promote_app_tvtitle);
		bntCancel = (Button) findViewById(R.id.dialog_promote_app_bnt_cancel);
		bntOk = (Button) findViewById(R.id.dialog_promote_app_bnt_ok);
		bntCancel.setOnClickListener(this);
		bntOk.setOnClickListener(this);
		// Applies any title and link given before the views existed, since setText calls made
		// earlier could only store them while the views were still null.
		this.setTextViewText();

	}

	public void setText(String title,String link ) {
		  this.sTitle = title;
		  this.linkImage = link;
		this.setTextViewText();
	}

	/**
	 * The null checks on the views make this a no-op before onCreate. An empty or null title hides
	 * the TextView with GONE, so it takes no space. An empty link leaves the image as it was
	 * rather than clearing it.
	 */
	private void setTextViewText() {
		if (tvTitle != null) {
			if (!TextUtils.isEmpty(sTitle)) {
				tvTitle.setText(sTitle);
				tvTitle.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.GONE);
			}
		}
		if (img != null) {
			if (!TextUtils.isEmpty(this.linkImage)) {
				Glide.with(this.getContext()).load(linkImage).into(img);
			}
		}
	}

	public void exitDialog() {
		dismiss();
	}


	public void showDialog(int index) {
		setSelectItem(index);
		this.show();
	}

	public void setSelectItem(int index) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_promote_app_bnt_cancel:
			// The listener is optional; without one the buttons still close the dialog.
			if (mListener != null) {
				mListener.onFinishConfirmDialog(0);
			}
			dismiss();
			break;
		case R.id.dialog_promote_app_bnt_ok:
			if (mListener != null) {
				mListener.onFinishConfirmDialog(1);
			}
			dismiss();
			break;
		default:
			break;
		}
		dismiss();
	}
}
