package com.nortetor.ip360.entrust;

import android.content.Context;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.nortetor.ip360.bean.CloudEviItemBean;
import com.umeng.socialize.UMShareListener;

import java.util.List;

import app.callrecord.fragment.PositionListener;
import app.ui.adapter.CloudEvidenceAdapter;

/**
 * The cloud evidence of an entrusted task: the rows of {@link CloudEvidenceAdapter}, under the
 * names the task's evidence list uses.
 */
public class EntrustCloudAdapter extends CloudEvidenceAdapter {

    /** What the list's owner does when the rows change. */
    public interface RefreshAdapter extends OnAdapterActionListener {
    }

    public static class ViewHolder extends ViewHolder2 {
        public CheckBox cb_option;
    }

    /**
     * The screen the list is on and whether the user posted the task (isSelf) do not change the
     * rows; the other arguments are those of CloudEvidenceAdapter.
     */
    public EntrustCloudAdapter(int productCode, Fragment fragment, Context context, List<CloudEviItemBean> items, int tabType,
                               int sourceType, int openPosition, int cloud, boolean isSelf, UMShareListener shareListener) {
        super(productCode, context, items, tabType, sourceType, openPosition, cloud, shareListener);
    }

    @Override
    protected ViewHolder2 newHolder() {
        return new ViewHolder();
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.view.View view = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder) view.getTag();
        // the option check box, under the name the task's list uses
        holder.cb_option = holder.checkBox;
        return view;
    }

    public void setUpdateItem(PositionListener listener) {
        setPositionListener(listener);
    }

    public void setRefreshLietner(RefreshAdapter listener) {
        setOnAdapterActionListener(listener);
    }

    public void setChoice(boolean choice) {
        setChoiceMode(choice);
    }

    public boolean getAllSelectBoolean() {
        return isAllSelected();
    }

    public void setAllSelect(boolean all) {
        setAllSelected(all);
    }

    public List<CloudEviItemBean> getSelected() {
        return getSelectedItems();
    }

    public void setisOpen(int position) {
        setOpenPosition(position);
    }

    public void notifyDataChange(List<CloudEviItemBean> items, int tabType, int sourceType) {
        setData(items, tabType, sourceType);
    }

    /** Shows the new remark of the evidence with that pkValue. */
    public void setRemark(int pkValue, String remark) {
        for (int i = 0; i < getCount(); i++) {
            CloudEviItemBean item = (CloudEviItemBean) getItem(i);
            if (item.getPkValue() == pkValue) {
                item.setRemarkText(remark);
            }
        }
        notifyDataSetChanged();
    }
}
