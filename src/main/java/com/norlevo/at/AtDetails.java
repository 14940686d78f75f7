/*
 * Shows the movie that GlobalInstance.mMovieObj holds when the screen is created, so a caller must
 * set that field before starting the screen. The title, picture, introduction and episode count
 * fill the layout, the report button opens AtReport, and the movie is saved to the history last.
 */
package com.norlevo.at;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Utils;

/**
 * Shows the movie held in GlobalInstance and keeps it once in the local history.
 */
public class AtDetails extends AtBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_details);
		setStatusBarTranslucent(true);
		MMovieObj movie = GlobalInstance.getInstance().mMovieObj;
		initTitleTopBar(Utils.getTitleEn(movie.Title));

		// The large thumbnail wins; when it is empty the small one is used, and when both are
		// empty the image view keeps its layout default.
		String linkImage = TextUtils.isEmpty(movie.LargeThumb) ? movie.SmallThumb : movie.LargeThumb;
		if (!TextUtils.isEmpty(linkImage)) {
			((SimpleDraweeView) findViewById(R.id.at_details_img)).setImageURI(Uri.parse(linkImage));
		}
		((TextView) findViewById(R.id.at_details_tv_introduction)).setText(movie.Introdution);
		TextView tvEpisodes = (TextView) findViewById(R.id.at_details_tv_episodes);
		// With CurrentEp 6 and TotalEp 12 this shows the episodes string followed by 6/12; a
		// TotalEp of 0 or less hides the line.
		if (movie.TotalEp > 0) {
			tvEpisodes.setText(getString(R.string.episodes) + movie.CurrentEp + "/" + movie.TotalEp);
		} else {
			tvEpisodes.setVisibility(View.GONE);
		}
		findViewById(R.id.at_details_bnt_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AtDetails.this, AtReport.class));
			}
		});
		saveHistory(movie);
	}

	/**
	 * A movie already in the history is not stored again.
	 */
	private void saveHistory(MMovieObj movie) {
		// The match is by MovieId, so opening one movie a second time adds no row.
		if (MMovieObj.find(MMovieObj.class, "MOVIE_ID = ?", movie.MovieId).isEmpty()) {
			movie.save();
		}
	}
}
