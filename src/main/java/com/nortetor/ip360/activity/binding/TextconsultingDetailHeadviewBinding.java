/*
 * Gives typed access to six views of the textconsulting_detail_headview layout: five text views
 * and one image view under a LinearLayout root. Either inflate overload builds the layout and
 * passes its root to bind, and bind can also take an existing root. bind resolves each id in a
 * fixed order. At the first id it cannot find, it throws an exception that names that id, so an
 * instance exists only when all six views were found. The fields are final and are set only by the
 * private constructor that bind calls.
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
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

public final class TextconsultingDetailHeadviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView answerText;

    /**
     * Holds textconsulting_detail_answercount, a separate view from answerText, which holds
     * textconsulting_detail_answer.
     */
    @NonNull
    public final TextView answerCountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView fieldText;

    /**
     * Bound to the id textconsulting_detail_iv1. It is the only non-text view in this binding.
     */
    @NonNull
    public final ImageView image;

    /**
     * Five of the parameters are TextViews, so their order must match the call in bind exactly.
     * Swapping any two would compile but would put text in the wrong view.
     */
    private TextconsultingDetailHeadviewBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView textconsultingDetailAnswer, @NonNull TextView textconsultingDetailAnswercount,
                                                @NonNull TextView textconsultingDetailDate, @NonNull TextView textconsultingDetailDescription,
                                                @NonNull TextView textconsultingDetailField, @NonNull ImageView textconsultingDetailIv1) {
        this.rootView = rootView;
        this.answerText = textconsultingDetailAnswer;
        this.answerCountText = textconsultingDetailAnswercount;
        this.dateText = textconsultingDetailDate;
        this.descriptionText = textconsultingDetailDescription;
        this.fieldText = textconsultingDetailField;
        this.image = textconsultingDetailIv1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextconsultingDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextconsultingDetailHeadviewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root for bind. The
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.textconsulting_detail_headview, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextconsultingDetailHeadviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each lookup stores its id before searching, so breaking out leaves the missing id in id.
        // For example, if textconsulting_detail_date is missing, answer and answercount are found,
        // the last three lookups are skipped, and the date id is reported.
        missingId: {
            id = R.id.textconsulting_detail_answer;
            TextView textconsultingDetailAnswer = rootView.findViewById(id);
            if (textconsultingDetailAnswer == null) {
                break missingId;
            }

            id = R.id.textconsulting_detail_answercount;
            TextView textconsultingDetailAnswercount = rootView.findViewById(id);
            if (textconsultingDetailAnswercount == null) {
                break missingId;
            }

            id = R.id.textconsulting_detail_date;
            TextView textconsultingDetailDate = rootView.findViewById(id);
            if (textconsultingDetailDate == null) {
                break missingId;
            }

            id = R.id.textconsulting_detail_description;
            TextView textconsultingDetailDescription = rootView.findViewById(id);
            if (textconsultingDetailDescription == null) {
                break missingId;
            }

            id = R.id.textconsulting_detail_field;
            TextView textconsultingDetailField = rootView.findViewById(id);
            if (textconsultingDetailField == null) {
                break missingId;
            }

            // The image is looked up last, so if it is missing, all five text views were already
            // found and the message names textconsulting_detail_iv1.
            id = R.id.textconsulting_detail_iv1;
            ImageView textconsultingDetailIv1 = rootView.findViewById(id);
            if (textconsultingDetailIv1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // lookups have passed.
            return new TextconsultingDetailHeadviewBinding((LinearLayout) rootView,
                    textconsultingDetailAnswer, textconsultingDetailAnswercount,
                    textconsultingDetailDate, textconsultingDetailDescription,
                    textconsultingDetailField, textconsultingDetailIv1);
        }
        // getResourceName gives the package:type/entry form of the id that failed, and the
        // exception message is built from it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
