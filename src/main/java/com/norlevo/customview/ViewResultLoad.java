/*
 * Inflates its content into itself and switches between a progress view and a disconnect view,
 * with at most one of them shown; a tap on the disconnect view goes to the listener.
 */
package com.norlevo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norlevo.hd.R;

/**
 * Load state over a list: a progress spinner, or a disconnect message that retries on a tap.
 */
public class ViewResultLoad extends FrameLayout {
	private View progress;
	private View disconnect;
	private InterfaceNetworkListener mListener;

	public interface InterfaceNetworkListener {
		void onclickNetwork();
	}

	public ViewResultLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_result_load_content, this);
		progress = findViewById(R.id.view_result_load_progress);
		disconnect = findViewById(R.id.view_result_load_disconnect);
		disconnect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until setListenerClick is called, a tap does nothing.
				if (mListener != null) {
					mListener.onclickNetwork();
				}
			}
		});
	}

	public void setListenerClick(InterfaceNetworkListener listener) {
		this.mListener = listener;
	}

	/**
	 * Called once content is on screen, hiding both states.
	 */
	public void hideAll() {
		progress.setVisibility(GONE);
		disconnect.setVisibility(GONE);
	}

	public void showProgress() {
		progress.setVisibility(VISIBLE);
		disconnect.setVisibility(GONE);
	}

	public void showDisconnect() {
		progress.setVisibility(GONE);
		disconnect.setVisibility(VISIBLE);
	}
}
