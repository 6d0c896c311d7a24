/*
 * Binds the layout bottom_takephonenumber to typed references for its LinearLayout root and
 * sixteen required children: ten LinearLayouts suffixed 0 to 9, the _p and _w LinearLayouts, two
 * ImageViews, one EditText and one FrameLayout. Both inflate overloads build the view tree from
 * the layout and then hand it to bind, which is also the entry point for a tree the caller already
 * has. bind looks every child up, throws if any is absent, and only then calls the private
 * constructor. The finished object holds these fixed references and no other state.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetor.ip360.activity.R;

/**
 * Implementing getRoot lets code that only knows the view-binding interface reach the tree without
 * knowing this class.
 */
public final class BottomTakePhoneNumberBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the exact view bind received,
     * typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;
    /**
     * Each of the ten fields suffixed 0 to 9 is bound to the ID with the same suffix. The
     * constructor assigns them in that order, matching the argument order bind uses.
     */
    @NonNull
    public final LinearLayout bottomTakephonenumber0;
    @NonNull
    public final LinearLayout bottomTakephonenumber1;
    @NonNull
    public final LinearLayout bottomTakephonenumber2;
    @NonNull
    public final LinearLayout bottomTakephonenumber3;
    @NonNull
    public final LinearLayout bottomTakephonenumber4;
    @NonNull
    public final LinearLayout bottomTakephonenumber5;
    @NonNull
    public final LinearLayout bottomTakephonenumber6;
    @NonNull
    public final LinearLayout bottomTakephonenumber7;
    @NonNull
    public final LinearLayout bottomTakephonenumber8;
    @NonNull
    public final LinearLayout bottomTakephonenumber9;
    /**
     * The two ImageView fields map to the _call and _delete IDs.
     */
    @NonNull
    public final ImageView bottomTakephonenumberCall;
    @NonNull
    public final ImageView bottomTakephonenumberDelete;
    /**
     * The only EditText here; bind requires it like every other field, so it is never null once an
     * instance exists.
     */
    @NonNull
    public final EditText bottomTakephonenumberNumber;
    /**
     * Bound to the _p and _w IDs and typed as LinearLayout. findViewById's result is assigned to
     * that type in bind, so a view of an unrelated class under either ID throws ClassCastException
     * there.
     */
    @NonNull
    public final LinearLayout bottomTakephonenumberP;
    @NonNull
    public final LinearLayout bottomTakephonenumberW;
    /**
     * callPhoneHide is the only FrameLayout child and maps to call_phone_hide, so its field name
     * is not built from the bottom_takephonenumber prefix like the others.
     */
    @NonNull
    public final FrameLayout callPhoneHide;

    /**
     * Private, so bind is the only way to get an instance. It stores its arguments without checks
     * because bind has already rejected every null.
     */
    private BottomTakePhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom_takephonenumber_0, @NonNull LinearLayout bottom_takephonenumber_1, @NonNull LinearLayout bottom_takephonenumber_2, @NonNull LinearLayout bottom_takephonenumber_3, @NonNull LinearLayout bottom_takephonenumber_4, @NonNull LinearLayout bottom_takephonenumber_5, @NonNull LinearLayout bottom_takephonenumber_6, @NonNull LinearLayout bottom_takephonenumber_7, @NonNull LinearLayout bottom_takephonenumber_8, @NonNull LinearLayout bottom_takephonenumber_9, @NonNull ImageView bottom_takephonenumber_call, @NonNull ImageView bottom_takephonenumber_delete, @NonNull EditText bottom_takephonenumber_number, @NonNull LinearLayout bottom_takephonenumber_p, @NonNull LinearLayout bottom_takephonenumber_w, @NonNull FrameLayout call_phone_hide) {
        this.root = rootView;
        this.bottomTakephonenumber0 = bottom_takephonenumber_0;
        this.bottomTakephonenumber1 = bottom_takephonenumber_1;
        this.bottomTakephonenumber2 = bottom_takephonenumber_2;
        this.bottomTakephonenumber3 = bottom_takephonenumber_3;
        this.bottomTakephonenumber4 = bottom_takephonenumber_4;
        this.bottomTakephonenumber5 = bottom_takephonenumber_5;
        this.bottomTakephonenumber6 = bottom_takephonenumber_6;
        this.bottomTakephonenumber7 = bottom_takephonenumber_7;
        this.bottomTakephonenumber8 = bottom_takephonenumber_8;
        this.bottomTakephonenumber9 = bottom_takephonenumber_9;
        this.bottomTakephonenumberCall = bottom_takephonenumber_call;
        this.bottomTakephonenumberDelete = bottom_takephonenumber_delete;
        this.bottomTakephonenumberNumber = bottom_takephonenumber_number;
        this.bottomTakephonenumberP = bottom_takephonenumber_p;
        this.bottomTakephonenumberW = bottom_takephonenumber_w;
        this.callPhoneHide = call_phone_hide;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Passes no parent and no attach, so the inflater has no container to build layout params from
     * and the caller must add the root somewhere itself.
     */
    @NonNull
    public static BottomTakePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then attaches by hand, which keeps the returned root as
     * the layout's own root rather than parent. Passing parent still lets the inflater build
     * layout params for it. attachToParent true requires a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static BottomTakePhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_takephonenumber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception comes with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Looks the views up in a fixed order, each nested inside the previous non-null check, so the
     * first missing ID ends the search and later IDs are never tried.
     */
    @NonNull
    public static BottomTakePhoneNumberBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up. When a lookup returns null, control drops out of
        // every nested if to the throw, which reports that ID. For example, if the ten digit rows
        // and _call exist but _delete is absent, i holds the _delete ID and the message names that
        // resource.
        int i = R.id.bottom_takephonenumber_0;
        LinearLayout bottom_takephonenumber_0 = rootView.findViewById(R.id.bottom_takephonenumber_0);
        if (bottom_takephonenumber_0 != null) {
            i = R.id.bottom_takephonenumber_1;
            LinearLayout bottom_takephonenumber_1 = rootView.findViewById(R.id.bottom_takephonenumber_1);
            if (bottom_takephonenumber_1 != null) {
                i = R.id.bottom_takephonenumber_2;
                LinearLayout bottom_takephonenumber_2 = rootView.findViewById(R.id.bottom_takephonenumber_2);
                if (bottom_takephonenumber_2 != null) {
                    i = R.id.bottom_takephonenumber_3;
                    LinearLayout bottom_takephonenumber_3 = rootView.findViewById(R.id.bottom_takephonenumber_3);
                    if (bottom_takephonenumber_3 != null) {
                        i = R.id.bottom_takephonenumber_4;
                        LinearLayout bottom_takephonenumber_4 = rootView.findViewById(R.id.bottom_takephonenumber_4);
                        if (bottom_takephonenumber_4 != null) {
                            i = R.id.bottom_takephonenumber_5;
                            LinearLayout bottom_takephonenumber_5 = rootView.findViewById(R.id.bottom_takephonenumber_5);
                            if (bottom_takephonenumber_5 != null) {
                                i = R.id.bottom_takephonenumber_6;
                                LinearLayout bottom_takephonenumber_6 = rootView.findViewById(R.id.bottom_takephonenumber_6);
                                if (bottom_takephonenumber_6 != null) {
                                    i = R.id.bottom_takephonenumber_7;
                                    LinearLayout bottom_takephonenumber_7 = rootView.findViewById(R.id.bottom_takephonenumber_7);
                                    if (bottom_takephonenumber_7 != null) {
                                        i = R.id.bottom_takephonenumber_8;
                                        LinearLayout bottom_takephonenumber_8 = rootView.findViewById(R.id.bottom_takephonenumber_8);
                                        if (bottom_takephonenumber_8 != null) {
                                            i = R.id.bottom_takephonenumber_9;
                                            LinearLayout bottom_takephonenumber_9 = rootView.findViewById(R.id.bottom_takephonenumber_9);
                                            if (bottom_takephonenumber_9 != null) {
                                                i = R.id.bottom_takephonenumber_call;
                                                ImageView bottom_takephonenumber_call = rootView.findViewById(R.id.bottom_takephonenumber_call);
                                                if (bottom_takephonenumber_call != null) {
                                                    i = R.id.bottom_takephonenumber_delete;
                                                    ImageView bottom_takephonenumber_delete = rootView.findViewById(R.id.bottom_takephonenumber_delete);
                                                    if (bottom_takephonenumber_delete != null) {
                                                        i = R.id.bottom_takephonenumber_number;
                                                        EditText bottom_takephonenumber_number = rootView.findViewById(R.id.bottom_takephonenumber_number);
                                                        if (bottom_takephonenumber_number != null) {
                                                            i = R.id.bottom_takephonenumber_p;
                                                            LinearLayout bottom_takephonenumber_p = rootView.findViewById(R.id.bottom_takephonenumber_p);
                                                            if (bottom_takephonenumber_p != null) {
                                                                i = R.id.bottom_takephonenumber_w;
                                                                LinearLayout bottom_takephonenumber_w = rootView.findViewById(R.id.bottom_takephonenumber_w);
                                                                if (bottom_takephonenumber_w != null) {
                                                                    i = R.id.call_phone_hide;
                                                                    FrameLayout call_phone_hide = rootView.findViewById(R.id.call_phone_hide);
                                                                    if (call_phone_hide != null) {
                                                                        // The cast to LinearLayout happens only after all
                                                                        // sixteen children are found. A root of another
                                                                        // class throws ClassCastException here, not the
                                                                        // NullPointerException below.
                                                                        return new BottomTakePhoneNumberBinding((LinearLayout) rootView, bottom_takephonenumber_0, bottom_takephonenumber_1, bottom_takephonenumber_2, bottom_takephonenumber_3, bottom_takephonenumber_4, bottom_takephonenumber_5, bottom_takephonenumber_6, bottom_takephonenumber_7, bottom_takephonenumber_8, bottom_takephonenumber_9, bottom_takephonenumber_call, bottom_takephonenumber_delete, bottom_takephonenumber_number, bottom_takephonenumber_p, bottom_takephonenumber_w, call_phone_hide);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID in i into
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
