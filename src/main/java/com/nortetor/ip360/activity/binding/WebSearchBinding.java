/*
 * Binds activity_websearch: an address EditText, search and clear controls, a history ListView
 * with its container and a clear-history text, a plain View, and an included title wrapped in a
 * TopTitleBinding. inflate creates the tree and passes it to bind. bind checks the eight IDs in a
 * fixed order, wraps the title right after it is found, and breaks to one error path on the first
 * missing ID. All fields are final once built.
 */
package com.nortetor.ip360.activity.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortetor.ip360.activity.R;

/**
 * The root is a RelativeLayout. The private constructor means bind is the only way to get an
 * instance.
 */
public final class WebSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView webClearHistory;

    /**
     * Typed as a plain View, so it can hold any view class the layout uses for this ID. Cast it
     * yourself if you need more than View methods.
     */
    @NonNull
    public final View webHideInput;

    @NonNull
    public final ListView webHistoryList;

    @NonNull
    public final LinearLayout webLlHistory;

    @NonNull
    public final TextView webSearchButton;

    @NonNull
    public final ImageView webSearchClear;

    /**
     * This nested binding is a TopTitleBinding, which is a different class from the
     * TopTitleWhiteBinding the other screens use.
     */
    @NonNull
    public final TopTitleBinding webSearchTitle;

    @NonNull
    public final EditText webSearchUrl;

    private WebSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView webClearHistory,
            @NonNull View webHideInput, @NonNull ListView webHistoryList, @NonNull LinearLayout webLlHistory,
            @NonNull TextView webSearchButton, @NonNull ImageView webSearchClear,
            @NonNull TopTitleBinding webSearchTitle, @NonNull EditText webSearchUrl) {
        this.root = rootView;
        this.webClearHistory = webClearHistory;
        this.webHideInput = webHideInput;
        this.webHistoryList = webHistoryList;
        this.webLlHistory = webLlHistory;
        this.webSearchButton = webSearchButton;
        this.webSearchClear = webSearchClear;
        this.webSearchTitle = webSearchTitle;
        this.webSearchUrl = webSearchUrl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching. Attaching is done below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_websearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // IDs in this layout are snake_case. Each one fills the camelCase field of the same
            // words, e.g. web_clear_history fills webClearHistory.
            id = R.id.web_clear_history;
            TextView webClearHistory = rootView.findViewById(id);
            if (webClearHistory == null) {
                break missingId;
            }

            id = R.id.web_hide_input;
            View webHideInput = rootView.findViewById(id);
            if (webHideInput == null) {
                break missingId;
            }

            id = R.id.web_history_list;
            ListView webHistoryList = rootView.findViewById(id);
            if (webHistoryList == null) {
                break missingId;
            }

            id = R.id.web_ll_history;
            LinearLayout webLlHistory = rootView.findViewById(id);
            if (webLlHistory == null) {
                break missingId;
            }

            id = R.id.web_search_button;
            TextView webSearchButton = rootView.findViewById(id);
            if (webSearchButton == null) {
                break missingId;
            }

            id = R.id.web_search_clear;
            ImageView webSearchClear = rootView.findViewById(id);
            if (webSearchClear == null) {
                break missingId;
            }

            // The title is fetched as a plain View so the null check runs before it is wrapped.
            id = R.id.web_search_title;
            View webSearchTitle = rootView.findViewById(id);
            if (webSearchTitle == null) {
                break missingId;
            }
            // Wrapped before the last lookup. If web_search_url is missing, the nested title
            // binding has already been built and is then dropped when the exception is thrown.
            TopTitleBinding binding_webSearchTitle = TopTitleBinding.bind(webSearchTitle);

            // Last lookup. Reaching the constructor below means all eight IDs were found.
            id = R.id.web_search_url;
            EditText webSearchUrl = rootView.findViewById(id);
            if (webSearchUrl == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout, which getRoot then
            // returns with that type.
            return new WebSearchBinding((RelativeLayout) rootView, webClearHistory, webHideInput,
                    webHistoryList, webLlHistory, webSearchButton, webSearchClear,
                    binding_webSearchTitle, webSearchUrl);
        }
        // id still holds the ID of the failed lookup. If, say, only web_search_button is missing,
        // the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
