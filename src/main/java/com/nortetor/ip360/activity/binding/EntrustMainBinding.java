/*
 * Binds the activity_entrust_main layout: three image, tag-row and text views, a ViewPager, and an
 * included title that is wrapped in its own TopTitleWhiteBinding. inflate builds the view tree and
 * passes it to bind. bind resolves the views in a fixed order, breaks to a single error path on
 * the first ID not found, and otherwise builds the binding with the root cast to ConstraintLayout.
 * Several field names differ from their IDs, so search by ID when tracing layout changes.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortetor.ip360.activity.R;

/**
 * Immutable after construction. The private constructor means bind is the only way to get an
 * instance.
 */
public final class EntrustMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView entrustMainImg1;

    @NonNull
    public final ImageView entrustMainImg2;

    @NonNull
    public final ImageView entrustMainImg3;

    @NonNull
    public final LinearLayout entrustMainTag1;

    @NonNull
    public final LinearLayout entrustMainTag2;

    @NonNull
    public final LinearLayout entrustMainTag3;

    @NonNull
    public final TextView entrustMainText1;

    @NonNull
    public final TextView entrustMainText2;

    @NonNull
    public final TextView entrustMainText3;

    /**
     * Holds the nested binding for the included title, not the raw View. Reach the title's own
     * children through this object.
     */
    @NonNull
    public final TopTitleWhiteBinding entrustMainTop;

    /**
     * Filled from the ID mEntrustMainVP, not from an ID spelled like this field.
     */
    @NonNull
    public final ViewPager entrustMainViewPager;

    private EntrustMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mEntrustMainImg1,
            @NonNull ImageView mEntrustMainImg2, @NonNull ImageView mEntrustMainImg3,
            @NonNull LinearLayout mEntrustMainTag1, @NonNull LinearLayout mEntrustMainTag2,
            @NonNull LinearLayout mEntrustMainTag3, @NonNull TextView mEntrustMainTex1,
            @NonNull TextView mEntrustMainTex2, @NonNull TextView mEntrustMainTex3,
            @NonNull TopTitleWhiteBinding mEntrustMainTop, @NonNull ViewPager mEntrustMainVP) {
        this.root = rootView;
        this.entrustMainImg1 = mEntrustMainImg1;
        this.entrustMainImg2 = mEntrustMainImg2;
        this.entrustMainImg3 = mEntrustMainImg3;
        this.entrustMainTag1 = mEntrustMainTag1;
        this.entrustMainTag2 = mEntrustMainTag2;
        this.entrustMainTag3 = mEntrustMainTag3;
        // The IDs mEntrustMainTex1 to mEntrustMainTex3 fill entrustMainText1 to entrustMainText3
        // in the same order.
        this.entrustMainText1 = mEntrustMainTex1;
        this.entrustMainText2 = mEntrustMainTex2;
        this.entrustMainText3 = mEntrustMainTex3;
        this.entrustMainTop = mEntrustMainTop;
        this.entrustMainViewPager = mEntrustMainVP;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EntrustMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntrustMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the layout's top view, not the
        // parent. The parent is attached below only on request.
        View root = inflater.inflate(R.layout.activity_entrust_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntrustMainBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups sets which ID appears in the error when more than one view is
        // missing. Only the first missing view in this order is reported.
        missingId: {
            id = R.id.mEntrustMainImg1;
            ImageView entrustMainImg1 = rootView.findViewById(id);
            if (entrustMainImg1 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainImg2;
            ImageView entrustMainImg2 = rootView.findViewById(id);
            if (entrustMainImg2 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainImg3;
            ImageView entrustMainImg3 = rootView.findViewById(id);
            if (entrustMainImg3 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainTag1;
            LinearLayout entrustMainTag1 = rootView.findViewById(id);
            if (entrustMainTag1 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainTag2;
            LinearLayout entrustMainTag2 = rootView.findViewById(id);
            if (entrustMainTag2 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainTag3;
            LinearLayout entrustMainTag3 = rootView.findViewById(id);
            if (entrustMainTag3 == null) {
                break missingId;
            }

            // The IDs here drop the "t" that the fields use: the ID is Tex1 and the field is
            // Text1.
            id = R.id.mEntrustMainTex1;
            TextView entrustMainText1 = rootView.findViewById(id);
            if (entrustMainText1 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainTex2;
            TextView entrustMainText2 = rootView.findViewById(id);
            if (entrustMainText2 == null) {
                break missingId;
            }

            id = R.id.mEntrustMainTex3;
            TextView entrustMainText3 = rootView.findViewById(id);
            if (entrustMainText3 == null) {
                break missingId;
            }

            // The included title is first fetched as a plain View so it can be checked for null
            // before it is wrapped.
            id = R.id.mEntrustMainTop;
            View mEntrustMainTop = rootView.findViewById(id);
            if (mEntrustMainTop == null) {
                break missingId;
            }
            // Wrapping happens right after the null check and before the ViewPager lookup. Any
            // failure inside TopTitleWhiteBinding.bind therefore happens before the ViewPager is
            // checked.
            TopTitleWhiteBinding binding_mEntrustMainTop = TopTitleWhiteBinding.bind(mEntrustMainTop);

            // Last lookup. If only the ViewPager is missing, the ten views before it and the
            // nested title binding have already been built, and the error names mEntrustMainVP.
            id = R.id.mEntrustMainVP;
            ViewPager mEntrustMainViewPager = rootView.findViewById(id);
            if (mEntrustMainViewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout. getRoot then
            // returns it with that type.
            return new EntrustMainBinding((ConstraintLayout) rootView, entrustMainImg1,
                    entrustMainImg2, entrustMainImg3, entrustMainTag1, entrustMainTag2,
                    entrustMainTag3, entrustMainText1, entrustMainText2, entrustMainText3,
                    binding_mEntrustMainTop, mEntrustMainViewPager);
        }
        // id still holds the ID of the failed lookup, so the exception names that view and not the
        // last one in the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
