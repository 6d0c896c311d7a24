/*
 * Wraps the inflated PDF document screen in an object that holds typed references to its views.
 * inflate builds the hierarchy from the activity_document_detail layout and hands it to bind. bind
 * finds the one PDFView by id and reuses the root LinearLayout as mWbDocumentParent. If the
 * PDFView is absent, bind throws a NullPointerException that names its id.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.nortetor.ip360.activity.R;

/**
 * 文档查看 (PDF)
 */
public final class ActivityDocumentDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts whatever view it receives to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PDFView mDocumentPdfView;

    @NonNull
    public final LinearLayout mWbDocumentParent;

    private ActivityDocumentDetailBinding(@NonNull LinearLayout rootView,
            @NonNull PDFView mDocumentPdfView, @NonNull LinearLayout mWbDocumentParent) {
        this.rootView = rootView;
        this.mDocumentPdfView = mDocumentPdfView;
        this.mWbDocumentParent = mWbDocumentParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the root is added below only on request;
        // parent still supplies layout params, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.mDocumentPdfView;
            PDFView mDocumentPdfView = rootView.findViewById(R.id.mDocumentPdfView);
            if (mDocumentPdfView == null) {
                break missingId;
            }

            // No lookup is needed here because the container is the root itself, so this field and
            // rootView are the same object; a root of another class fails with ClassCastException
            // rather than the missing-id message.
            LinearLayout mWbDocumentParent = (LinearLayout) rootView;

            return new ActivityDocumentDetailBinding((LinearLayout) rootView, mDocumentPdfView,
                    mWbDocumentParent);
        }
        // Reached only through break missingId, and here id can only hold R.id.mDocumentPdfView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
