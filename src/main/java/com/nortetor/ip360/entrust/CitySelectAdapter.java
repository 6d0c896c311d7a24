/*
 * Feeds an expandable list from the province list: each province is a group and the entries of its
 * cityList are its children. Counts, items and rows are all read straight from the list passed in,
 * so that list is the adapter's data. Both kinds of row are plain TextViews made by one helper,
 * and they differ only in left indent and boldness.
 */
package com.nortetor.ip360.entrust;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.nortetor.ip360.citylist.CityInfoBean;

import java.util.List;

/**
 * The provinces, each opening onto its cities.
 */
public class CitySelectAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<CityInfoBean> provinces;

    public CitySelectAdapter(Context context, List<CityInfoBean> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    /**
     * Reuses convertView when it is a TextView and otherwise makes a new one. Every property is
     * set again on each call, because a recycled view may still carry another row's indent or bold
     * text. The dp values become pixels through the display density: at density 2, a 36 dp indent
     * is 72 px and the 12 dp padding is 24 px.
     */
    private TextView row(View convertView, String text, int indentDp, boolean bold) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indentDp, context.getResources().getDisplayMetrics());
        view.setPadding(indent, pad, pad, pad);
        view.setTextColor(Color.parseColor("#333333"));
        view.getPaint().setFakeBoldText(bold);
        view.setText(text);
        return view;
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return provinces.get(groupPosition).getCityList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. A child id is its index within its province, so ids repeat
        // across provinces, and hasStableIds reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A province row has a 36 dp indent and bold text, while a city row has a 52 dp indent and
        // normal text, so the cities sit under their province.
        return row(convertView, provinces.get(groupPosition).getName(), 36, true);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, provinces.get(groupPosition).getCityList().get(childPosition).getName(), 52, false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every city can be selected, so the list reports child clicks for every row.
        return true;
    }
}
