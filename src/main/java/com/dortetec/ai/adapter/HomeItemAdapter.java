/*
 * Binds each Integer in the list to one row's image view by loading it through Glide as a drawable
 * resource ID.
 */
package com.dortetec.ai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dortetec.ai.R;

public class HomeItemAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HomeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_item);
        // Glide takes the Integer as a resource ID and draws it into this row's view.
        Glide.with(imageView.getContext()).load(integer).into(imageView);
    }
}
