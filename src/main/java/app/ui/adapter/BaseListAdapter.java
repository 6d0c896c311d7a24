/*
 * Generic list adapter that backs a list view with a List of items and a single row layout id.
 * getView gets a ViewHolder2 from ViewHolder2.obtain, passes it with the item at that position to
 * the subclass's bindView, and returns the holder's view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.holder.ViewHolder2;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected final int itemLayoutId;
	protected Context context;
	protected LayoutInflater inflater;

	public BaseListAdapter(Context context, List<T> mDatas,
						   int itemLayoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, not copied, so changes the caller makes to it show up in
		// later getCount and getView calls.
		this.items = mDatas;
		this.itemLayoutId = itemLayoutId;
	}

	private ViewHolder2 obtainViewHolder(int position, View convertView,
									   ViewGroup parent) {

		return ViewHolder2.obtain(context, convertView, parent,
				this.itemLayoutId, position);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is the position itself, so an item's id changes when items are inserted or
		// removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView,
						ViewGroup parent) {
		ViewHolder2 holder = obtainViewHolder(position, convertView, parent);

		bindView(holder, getItem(position), position);
		return holder.getView();

	}

	/**
	 * abstract method, to bind item view
	 * 
	 */
	public abstract void bindView(ViewHolder2 holder, T item, int position);

}
