/*
 * Supplies image pages for a banner of image URLs, loading each into a reused full-size ImageView
 * through Glide with a bundled placeholder. With the loop flag set, the adapter reports a
 * near-unbounded count and folds each position back onto the list, so the host can keep scrolling
 * past the last image.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.Glide;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.utils.AsyncBitmapLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseAdapter {

    private Context context;
    private int itemCount;
    private int _cachedPosition;
    private boolean infiniteLoop;
    private List<String> items = new ArrayList<String>();
    private AsyncBitmapLoader pageHelper;

    /**
     * Maps a virtual position to a list index: with looping on, three images and position 7 give 7
     * % 3 = 1. itemCount is fixed at construction, and the list must be non-empty while looping.
     */
    private int toRealPosition(int position) {
        return infiniteLoop ? position % itemCount : position;
    }

    public BannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.itemCount = images.size();
        this.items = images;
        infiniteLoop = false;
    }

    public boolean isInfiniteLoop() {
        return this.infiniteLoop;
    }

    public BannerAdapter setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return infiniteLoop ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        BannerViewHolder holder;
        if (view == null) {
            holder = new BannerViewHolder();
            holder.imageView = new ImageView(context);
            view = holder.imageView;
            holder.imageView.setBackgroundColor(0xffffff);
            holder.imageView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ScaleType.FIT_XY);
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.banner2));
            // The holder sits under a keyed tag, leaving the view's plain tag to Glide, which
            // stores its request there.
            view.setTag(R.id.glide_tag, holder);
        } else {
            holder = (BannerViewHolder) view.getTag(R.id.glide_tag);
        }
        holder.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Runs on every bind, so a recycled view is retargeted to the new URL and shows the
        // placeholder until that image arrives.
        Glide.with(context).load(items.get(toRealPosition(position)))
                .placeholder(R.drawable.banner2)
                .into(holder.imageView);
        return view;
    }

    private static class BannerViewHolder {
        ImageView imageView;
    }


}
