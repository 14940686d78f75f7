/*
 * Shows a list of categories as rows built from the dialog_cate_item layout, and opens a
 * category's details when a row is tapped. The constructor keeps the given list and context, and
 * onBindViewHolder reads the list by position. A tap stores the chosen category in the
 * GlobalInstance singleton and then asks the hosting AtMain to push FragCateDetails on "TAB_3".
 * The details fragment is created with no arguments, so the singleton field is the only way the
 * choice reaches it here.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevo.at.AtMain;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.fragment.FragCateDetails;
import com.norlevo.hd.R;
import com.norlevo.model.MCateObj;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class FragCateAdapter extends RecyclerView.Adapter<FragCateAdapter.ViewHolder> {


    private int indexSelect = 0;
    private ArrayList<MCateObj> listData;
    private Context mContext;
    private OnCateItemClickedListener onItemClickedListener;

    public FragCateAdapter(Context context, ArrayList<MCateObj> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    public void setOnItemClickedListener(OnCateItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound and the list is never read by position.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public FragCateAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_cate_item, viewGroup, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final MCateObj item =  listData.get(position);

        // The global language flag picks the Vietnamese or English name, and both are passed
        // through Utils.getTitleEn before being shown.
        if(GlobalInstance.getInstance().isLanguageVi)  {
            viewHolder.title.setText(Utils.getTitleEn(item.ViName));
        }else {
            viewHolder.title.setText(Utils.getTitleEn(item.EnName));
        }

        viewHolder.frameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is written to the shared singleton before the push, so the new
                // fragment can find it there.
                GlobalInstance.getInstance().mCateObj = listData.get(position);
                ((AtMain)mContext).pushFragments("TAB_3",new FragCateDetails(),true,true);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout frameContent;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            frameContent = (LinearLayout) itemLayoutView.findViewById(R.id.dialog_cate_item_linear);
            title = (TextView) itemLayoutView.findViewById(R.id.dialog_filter_genre_item_title);
        }
    }

    public interface OnCateItemClickedListener {
        public void onItemClicked(int position);
    }
}
