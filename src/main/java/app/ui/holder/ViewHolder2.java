package app.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The row of a BaseListAdapter: a recycled row keeps its holder in its tag, a new one is inflated
 * from the adapter's layout.
 */
public class ViewHolder2 {

    private final View view;
    private int position;

    private ViewHolder2(Context context, ViewGroup parent, int layoutId, int position) {
        this.view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.position = position;
        view.setTag(this);
    }

    /** The holder of convertView, or of a newly inflated row when there is none. */
    public static ViewHolder2 obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder2) {
            ViewHolder2 holder = (ViewHolder2) convertView.getTag();
            holder.position = position;
            return holder;
        }
        return new ViewHolder2(context, parent, layoutId, position);
    }

    public View getView() {
        return view;
    }
}
