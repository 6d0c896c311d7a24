/*
 * Base for fragments that build their view in fixed steps. onCreateView inflates the subclass's
 * layout without attaching it and stores it for getContentView, then runs the setup hooks before
 * returning the view to the framework. onAttach stores the attached context for getMContext.
 */
package com.dortetec.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Inflates setLayoutResourceID(), then runs init(), setUpView() and setUpData() in that order.
 */
public abstract class BaseFragment extends Fragment {
    private View contentView;
    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the hooks run, so setUpView can find its children through
        // getContentView.
        contentView = inflater.inflate(setLayoutResourceID(), container, false);
        init();
        setUpView();
        setUpData();
        return contentView;
    }

    protected void init() {
    }

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract int setLayoutResourceID();

    public View getContentView() {
        return contentView;
    }

    public Context getMContext() {
        return mContext;
    }
}
