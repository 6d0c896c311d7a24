/*
 * Shows CheckResultBean items as rows of app name and result text, coloring the result by its
 * isRight flag.
 */
package com.nortetor.ip360.utils.appclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.R;

import java.util.ArrayList;

public class CheckResultAdapter extends RecyclerView.Adapter<CheckResultAdapter.CheckResultViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; changes to the caller's list show up only after a notify
     * call.
     */
    private ArrayList<CheckResultBean> mList;

    public CheckResultAdapter(Context context, ArrayList<CheckResultBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckResultViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    @NonNull
    public CheckResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params but leaves attaching to
        // RecyclerView.
        return new CheckResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_result, parent, false));
    }

    public class CheckResultViewHolder extends RecyclerView.ViewHolder {

        private final TextView mICResultTitle;
        private final TextView mICResult;

        public CheckResultViewHolder(@NonNull View itemView) {
            super(itemView);
            mICResultTitle = itemView.findViewById(R.id.mICResultTitle);
            mICResult = itemView.findViewById(R.id.mICResult);
        }

        public void bind(final int position) {
            CheckResultBean photoBean = mList.get(position);
            mICResultTitle.setText(photoBean.getName());
            mICResult.setText(photoBean.getResult());
            // True picks the color_3db31c resource and false color_dd3844. The color is set on
            // every bind because recycled rows keep the previous row's color.
            if (photoBean.isRight()){
                mICResult.setTextColor(ContextCompat.getColor(mContext,R.color.color_3db31c));
            }else {
                mICResult.setTextColor(ContextCompat.getColor(mContext,R.color.color_dd3844));
            }
        }
    }
}
