/*
 * Base for panels hosted by HomeActivity: the constructor keeps the context, casts it and builds
 * the view once for getView.
 */
package app.panel;

import android.content.Context;
import android.view.View;

import com.nortetor.ip360.activity.HomeActivity;

public abstract class BasePanel {
    protected HomeActivity activity;
    protected Context context;
	
    private View view;
	
	public BasePanel(Context context) {
		this.context = context;
		this.activity = (HomeActivity) context;
		// Calls the subclass createView before the subclass constructor body runs.
		view = createView();
	}
	
	/**
	 * Creates the view for this panel.
	 */
	public abstract View createView();
	
	public abstract void onSelected(int navIndex);
	
	/**
	 * Retrieves the view for this BasePanel.
	 */
	public View getView() {
		return view;
	}

	public void logError(Exception e) {
		e.printStackTrace();
	}
}
