/*
 * Binds the dialog's AppCheckBean list to grid rows showing an icon, a name and a checked or
 * unchecked mark. Taps are not resolved here. Each row reports its position to the
 * OnAppSelectedListener, whose owner flips the flag and calls notifyItemChanged so that bind
 * redraws the mark.
 */
package com.nortetor.ip360.utils.appclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;

import java.util.ArrayList;

public class AppCheckListAdapter extends RecyclerView.Adapter<AppCheckListAdapter.CheckListViewHolder> {

    private Context mContext;
    /**
     * Public and held by reference, so changes made through getData or by the list's owner are
     * what the next bind shows.
     */
    public ArrayList<AppCheckBean> mList;
    private OnAppSelectedListener onAppSelectedListener;

    public AppCheckListAdapter(Context context, ArrayList<AppCheckBean> list) {
        this.mContext = context;
        mList = list;
    }

    public ArrayList<AppCheckBean> getData() {
        return mList;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnAppSelectedListener(OnAppSelectedListener listener){
        this.onAppSelectedListener =listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckListViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    @NonNull
    public CheckListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_app_list, parent, false));
    }

    public class CheckListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mItemCListImage;
        private final ImageView mItemCListCheck;
        private final TextView mItemCListName;

        public CheckListViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemCListImage = itemView.findViewById(R.id.mItemCListImage);
            mItemCListCheck = itemView.findViewById(R.id.mItemCListCheck);
            mItemCListName = itemView.findViewById(R.id.mItemCListName);
        }

        /**
         * The click listener captures the position passed to this bind and is replaced on each
         * rebind, so a row always reports the position it was last bound to.
         */
        public void bind(final int position) {
            AppCheckBean photoBean = mList.get(position);
            mItemCListImage.setImageResource(photoBean.getImageLeft());
            mItemCListName.setText(photoBean.getName());
            // The mark is set on every bind because recycled rows keep the previous row's image.
            if (photoBean.isSelected()){
                mItemCListCheck.setImageResource(R.drawable.ic_check_selected);
            }else {
                mItemCListCheck.setImageResource(R.drawable.ic_check_normal);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //将当前的值给传递出去
                    if (onAppSelectedListener!=null){
                        onAppSelectedListener.onAppClick(position);
                    }
                }
            });
        }
    }
}
