/*
 * Supplies the pages of a RecyclerView-backed pager, one drawable resource id per page, with the
 * page count equal to the array's length. Only the last page reacts to a tap, and only when the
 * context is a GuideActivity, by calling its goHome with the page's position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortetor.ip360.activity.GuideActivity;
import com.nortetor.ip360.activity.binding.GuideItemBinding;

/**
 * The pages of the first-run guide, one picture each; tapping the last page goes on to the home
 * screen.
 */
public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder> {

    private final Context context;
    /**
     * Drawable resource ids, one per page; an empty array gives no pages.
     */
    private final int[] images;

    public GuideAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public GuideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GuideItemBinding binding = GuideItemBinding.inflate(LayoutInflater.from(context), parent, false);
        // pages of a ViewPager2 must fill it
        binding.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new GuideHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GuideHolder holder, int position) {
        holder.binding.guideImage.setImageResource(images[position]);
        // The other branch clears the listener because holders are reused; otherwise a holder that
        // once showed the last page would keep its tap action on another page.
        if (position == images.length - 1 && context instanceof GuideActivity) {
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GuideActivity) context).goHome(holder.getAdapterPosition());
                }
            });
        } else {
            holder.binding.getRoot().setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    /**
     * Holds the page's binding, so binding a page needs no view lookup.
     */
    static class GuideHolder extends RecyclerView.ViewHolder {
        final GuideItemBinding binding;

        GuideHolder(GuideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
