/*
 * Shows notary names from a list. When a row is tapped, it posts the chosen notary's name and id
 * as a NotaryOfficeItem on the default EventBus and finishes the hosting NotarLocActivity.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortetor.ip360.activity.NotarLocActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.Notary;

import org.greenrobot.eventbus.EventBus;

import app.model.NotaryOfficeItem;

import java.util.List;

public class NotaryAdapter extends BaseAdapter {
	private NotarLocActivity activity;
	private List<Notary> notaries;
	public NotaryAdapter(List<Notary> datas,NotarLocActivity notarLocActivity) {
		this.notaries = datas;
		this.activity = notarLocActivity;
	}

	@Override
	public int getCount() {
		return notaries.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		NotaryViewHolder mHolder = null;
		if (view == null) {
			mHolder = new NotaryViewHolder();
			// The row is inflated against the list view with attachToRoot false, so the list view
			// adds the row itself.
			view = LayoutInflater.from(activity).inflate(R.layout.item_city, viewGroup, false);
			mHolder.nameView = view.findViewById(R.id.tv_name);
			view.setTag(mHolder);
		} else {
			mHolder = (NotaryViewHolder) view.getTag();
		}

		mHolder.nameView.setText(notaries.get(i).getNotaryName());

		/**
		 * 设置点击事件，发送所选公证处并关闭页面
		 */
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				NotaryOfficeItem ofItem = new NotaryOfficeItem();
				ofItem.setNotaryOfficeName(notaries.get(i).getNotaryName());
				ofItem.setNotaryOfficeId(notaries.get(i).getNotaryId());
				EventBus.getDefault().post(ofItem);

				activity.finish();
			}
		});
		return view;
	}

	public class NotaryViewHolder {
		private TextView nameView;
	}
}
