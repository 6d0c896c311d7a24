/*
 * Adds to ViewFlow's switch callback a hook that receives the ViewFlow itself and its scroll
 * positions.
 */
package com.nortetor.ip360.view;

public interface ViewFlowListener extends ViewFlow.ViewSwitchListener {
	public void setViewFlow(ViewFlow viewFlow);

	public void onScrolled(int h, int v, int oldh, int oldv);
}
