/*
 * Binds the activity_video_detail layout, a LinearLayout root holding a TextView, an included
 * title section wrapped as a TitleBinding, and a MyVideoView. bind checks them in that order and
 * returns a binding only if all three are found; the inflate methods build the tree first and then
 * call bind.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.view.MyVideoView;

public final class VideoDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBinding title;
    @NonNull
    public final TextView mVideoLocation;
    @NonNull
    public final MyVideoView videoView;

    /**
     * Parameters come in a different order from the fields, text view before title, and bind
     * passes them in this order.
     */
    private VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView mVideoLocation, @NonNull TitleBinding title, @NonNull MyVideoView videoView) {
        this.rootView = rootView;
        this.title = title;
        this.mVideoLocation = mVideoLocation;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.mVideoLocation;
        TextView mVideoLocation = rootView.findViewById(id);
        if (mVideoLocation != null) {
            id = R.id.title;
            // Kept as a plain View because the included title is stored as the TitleBinding built
            // from it, not as a view.
            View title = rootView.findViewById(id);
            if (title != null) {
                TitleBinding binding = TitleBinding.bind(title);
                id = R.id.videoView;
                // Assigning to MyVideoView casts the found view, so a view of another class under
                // this id throws ClassCastException rather than the missing-view exception.
                MyVideoView videoView = rootView.findViewById(id);
                if (videoView != null) {
                    return new VideoDetailBinding((LinearLayout) rootView, mVideoLocation, binding, videoView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
