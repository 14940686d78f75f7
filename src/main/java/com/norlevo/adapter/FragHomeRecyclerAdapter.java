/*
 * Shows movies as cards built from the item_mv_home layout, each with a thumbnail, title, an extra
 * text line and an episode counter. The adapter works on the list given to its constructor:
 * addData appends to that same list and clearData empties it, and each then refreshes the whole
 * view. A tap stores the movie in the GlobalInstance singleton and then calls Utils.gotoAtDetails
 * with only the context, so the chosen movie is not passed to that call directly.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class FragHomeRecyclerAdapter extends RecyclerView.Adapter<FragHomeRecyclerAdapter.ViewHolder> {


    private int indexSelect = 0;
    private ArrayList<MMovieObj> listData;
    private Context mContext;
    private OnRecyclerViewItemClickedListener onItemClickedListener;

    public FragHomeRecyclerAdapter(Context context, ArrayList<MMovieObj> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    public void setOnItemClickedListener(OnRecyclerViewItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, but addData and clearData work on that list directly, so
        // they need a non-null one.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mv_home, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final MMovieObj item = listData.get(position);

        // The small thumbnail is preferred, the large one is used if the small is empty, and with
        // neither the image is cleared, so a recycled view drops its previous picture.
        String linkImage = "";
        if (!TextUtils.isEmpty(item.SmallThumb)) {
            linkImage = item.SmallThumb;
        } else if (!TextUtils.isEmpty(item.LargeThumb)) {
            linkImage = item.LargeThumb;
        }
        if (!TextUtils.isEmpty(linkImage)) {
            Uri uri = Uri.parse(linkImage);
            viewHolder.imgThumb.setImageURI(uri);
        } else {
            viewHolder.imgThumb.setImageURI((Uri) null);
        }

        viewHolder.title.setText(Utils.getTitleEn(item.Title));
        // Concatenating with an empty string turns Introdution into text whatever its type, so
        // setText gets a String.
        viewHolder.year.setText("" + item.Introdution);

        viewHolder.frameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The movie is read again from the list at tap time, using the position captured
                // when the row was bound.
                GlobalInstance.getInstance().mMovieObj = listData.get(position);
                Utils.gotoAtDetails(mContext);
            }
        });

        // The counter appears only when TotalEp is positive: CurrentEp 3 with TotalEp 12 shows
        // "3/12". Otherwise it is made INVISIBLE, which keeps its space in the layout. Both
        // branches set the visibility because a recycled card may still show an earlier movie's
        // counter.
        if (item.TotalEp > 0) {
            viewHolder.numberChapter.setVisibility(View.VISIBLE);
            viewHolder.numberChapter.setText(item.CurrentEp + "/" + item.TotalEp);
        }else {
            viewHolder.numberChapter.setVisibility(View.INVISIBLE);
        }
    }

    public void addData(ArrayList<MMovieObj> listData) {
        // The items go into the list the adapter already holds, so the caller's original list
        // grows too.
        this.listData.addAll(listData);
        // notifyDataSetChanged rebinds every row, not just the new ones at the end.
        notifyDataSetChanged();
    }

    public void clearData() {
        listData.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameContent;
        SimpleDraweeView imgThumb;
        TextView title;
        TextView year;
        TextView numberChapter;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            frameContent = (FrameLayout) itemLayoutView.findViewById(R.id.item_mv_home_frame_content);
            imgThumb = (SimpleDraweeView) itemLayoutView.findViewById(R.id.item_mv_home_img);
            title = (TextView) itemLayoutView.findViewById(R.id.item_mv_home_title);
            year = (TextView) itemLayoutView.findViewById(R.id.item_mv_home_year);
            numberChapter = (TextView) itemLayoutView.findViewById(R.id.item_mv_home_numberchap);
        }
    }

    public interface OnRecyclerViewItemClickedListener {
        public void onItemClicked(int position);
    }
}
