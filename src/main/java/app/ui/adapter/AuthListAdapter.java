/*
 * Shows authentication records as list rows with a status line, preview, certificate and remark
 * actions, and one expandable option area, and turns taps into server calls or other screens.
 * getView binds each row and stores its position in the tag of each clickable child; the shared
 * onClick reads that tag back to find the item. selectedPosition is the only state shared between
 * binds and names the one row drawn expanded, with Integer.MAX_VALUE meaning none. The listener
 * and item updater must be set before taps reach them, and the retry path requires the context to
 * be an AuthenticationActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.activity.AuthenticationActivity;
import com.nortetor.ip360.activity.CertificationActivity;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.bean.AuthListItemBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.callrecord.fragment.PositionListener;
import app.toast.ToastUtil;

import java.util.List;

import org.apache.http.Header;

public class AuthListAdapter extends BaseAdapter implements View.OnClickListener
{
	private Context context;

	private List<AuthListItemBean> items;

	private LayoutInflater inflater;

	private AuthListener listener;

	/**
	 * Integer.MAX_VALUE stands for "no row expanded" because no list position can reach it;
	 * setItems and a collapsing tap both restore it.
	 */
	private int selectedPosition = Integer.MAX_VALUE;

	private PositionListener itemUpdater;

	public AuthListAdapter(Context context, List<AuthListItemBean> items)
	{
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	private void openCertificate(View v)
	{
		Intent intent = new Intent(context, CertificationActivity.class);
		// The tag holds the row position set in getView, so an Integer 4 becomes "4" and then
		// index 4, and the certificate opened belongs to the tapped row's item.
		intent.putExtra("pkValue", items.get(Integer.parseInt(v.getTag().toString())).getMobileAuthenticationId());
		intent.putExtra("type", 4);
		context.startActivity(intent);
	}

	private void bindExpandRow(final int position, RelativeLayout rowLayout, final LinearLayout optionLayout,
			final CheckBox optionBox)
	{
		optionLayout.setVisibility(View.GONE);
		optionBox.setChecked(false);
		// The check box mirrors the option area's visibility; a row is drawn expanded only when it
		// matches the stored selection, so a recycled view does not keep another row's open state.
		if (position == selectedPosition && selectedPosition != Integer.MAX_VALUE)
		{
			optionLayout.setVisibility(View.VISIBLE);
			optionBox.setChecked(true);
		} else
		{
			optionLayout.setVisibility(View.GONE);
			optionBox.setChecked(false);
		}

		rowLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A tap toggles the area: collapsing clears the selection, while expanding first
				// reports the position to itemUpdater and then records it as the selected row.
				if (optionLayout.getVisibility() == View.VISIBLE)
				{
					optionLayout.setVisibility(View.GONE);
					selectedPosition = Integer.MAX_VALUE;
					optionBox.setChecked(false);
				} else
				{
					optionLayout.setVisibility(View.VISIBLE);
					itemUpdater.update(position);
					selectedPosition = position;
					optionBox.setChecked(true);
				}
			}
		});
	}

	/**
	 * type 为 1 时打开文件预览
	 */
	private void openFilePreview(final int type, final View view)
	{
		// The row is captured when tapped, so the callback uses it even if the view is rebound.
		final AuthListItemBean item = items.get(Integer.parseInt(view.getTag().toString()));
		// The server is asked for the file by the item's id as a string, and its answer arrives
		// later in the callback.
		ApiClient.getInstance().getAuthFile(items.get(Integer.parseInt(view.getTag().toString())).getMobileAuthenticationId() + "",
				new ApiCallback()
				{
					@Override
					public void onApiResult(int flag, String message, ApiResponse data)
					{
						// With no response data the tap ends silently; a 200 code with empty datas
						// also does nothing, and any other code shows the server message.
						if (ValidateUtils.isNull(data))
							return;
						BaseStringBean stringBean = (BaseStringBean) data;
						if (stringBean.getCode() == 200)
						{
							if (!StringUtils.isEmpty(stringBean.getDatas()))
							{
								if (type == 1)
								{ // 打开预览
									// datas is read as a JSON object whose filePath and infoPath
									// entries go to the photo screen together with the captured
									// item's name and id.
									JSONObject object = JSON.parseObject(stringBean.getDatas());
									Intent intent = new Intent(context, PhotoDetailActivity.class);
									intent.putExtra("flag", 50006);
									intent.putExtra("url", object.getString("filePath"));
									intent.putExtra("infoPath", object.getString("infoPath"));
									intent.putExtra("authName",
											item.getAuthName());
									intent.putExtra("pkValue",
											item.getMobileAuthenticationId());
									context.startActivity(intent);
								}
							}

						} else
						{
							ToastUtil.showLong(context, stringBean.getMsg());
						}
					}

					@Override
					public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
					{
					}
				});
	}

	/**
	 * Shows a progress dialog on the hosting AuthenticationActivity, which the cast requires, then
	 * asks the server to refresh the record's status; both callbacks hide the dialog, so it closes
	 * whether the call succeeds or fails.
	 */
	private void retryAuthentication(int mobileAuthenticationId)
	{
		((AuthenticationActivity) context).showProgress("请稍等，保全中...");
		ApiClient.getInstance().refreshAuthStatus("" + mobileAuthenticationId, new ApiCallback()
		{
			@Override
			public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
			{
				((AuthenticationActivity) context).hideProgress();
			}

			@Override
			public void onApiResult(int flag, String message, ApiResponse data)
			{
				((AuthenticationActivity) context).hideProgress();
				if (ValidateUtils.isNull(data))
				{
					ToastUtil.showLong(context, message);
					return;
				}
				BaseStringBean stringBean = (BaseStringBean) data;
				if (stringBean.getCode() == 200)
				{
					// The adapter changes no item here; whatever follows a 200 code is left to the
					// listener's onRetrySuccess.
					listener.onRetrySuccess();
				} else
				{
					ToastUtil.showLong(context, stringBean.getMsg());
				}
			}
		});
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AuthViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_authencation, null);
			holder = new AuthViewHolder();
			holder.statusText = convertView.findViewById(R.id.tv_status);
			holder.filePreviewLayout = convertView.findViewById(R.id.tv_file_preview);
			holder.certificatePreviewLayout = convertView.findViewById(R.id.tv_certificate_preview);
			holder.nameText = convertView.findViewById(R.id.tv_filename);
			holder.dateText = convertView.findViewById(R.id.tv_filedate);
			holder.remarkLayout = convertView.findViewById(R.id.tv_remark);
			holder.optionLayout = convertView.findViewById(R.id.ll_option);
			holder.optionBox = convertView.findViewById(R.id.cb_option);
			holder.rowLayout = convertView.findViewById(R.id.rl_item);
			holder.retryIcon = convertView.findViewById(R.id.iv_retry);
			convertView.setTag(holder);
		} else
		{
			holder = (AuthViewHolder) convertView.getTag();
			// A recycled row is collapsed first; bindExpandRow below opens it again only if this
			// position is the selected one.
			if (holder.optionLayout.getVisibility() == View.VISIBLE)
				holder.optionLayout.setVisibility(View.GONE);
		}

		holder.nameText.setText(items.get(position).getAuthName());
		holder.dateText.setText(items.get(position).getCreateTime());

		// Any bcStatus other than 3 shows the pending text with the retry icon; with status 3,
		// authCode 1 or 2 gives the failure label and every other code the success label.
		if (items.get(position).getBcStatus() != 3)
		{
			holder.retryIcon.setVisibility(View.VISIBLE);
			holder.statusText.setText("保全中，点击刷新完成");
			holder.statusText.setTextColor(0xFFFF4D4F);
		} else
		{
			holder.retryIcon.setVisibility(View.INVISIBLE);
			if (items.get(position).getAuthCode() == 1 || items.get(position).getAuthCode() == 2)
			{
				holder.statusText.setText("核验失败");
				holder.statusText.setTextColor(0xFFFF4D4F);
			} else
			{
				holder.statusText.setTextColor(0xFF61DB21);
				holder.statusText.setText("核验成功");
			}
		}
		// Positions are written into the tags on every bind because a recycled view still carries
		// the tags of the row it showed before.
		holder.filePreviewLayout.setOnClickListener(this);
		holder.filePreviewLayout.setTag(position);
		holder.remarkLayout.setOnClickListener(this);
		holder.remarkLayout.setTag(position);
		holder.certificatePreviewLayout.setOnClickListener(this);
		holder.certificatePreviewLayout.setTag(position);

		holder.optionBox.setTag(position);
		holder.retryIcon.setTag(position);
		holder.statusText.setTag(position);

		// Retry listeners are attached only when the pending text was just set; onClick checks
		// bcStatus again, so a listener left on a recycled row does nothing for a status-3 item.
		if ("保全中，点击刷新完成".equals(holder.statusText.getText()))
		{
			holder.statusText.setOnClickListener(this);
			holder.retryIcon.setOnClickListener(this);
		}

		bindExpandRow(position, holder.rowLayout, holder.optionLayout, holder.optionBox);

		return convertView;
	}

	public void setItems(List<AuthListItemBean> items)
	{
		// A null list is ignored; otherwise the selection is cleared, since a stored position
		// would point into the old list, and the view is redrawn.
		if (items != null)
		{
			this.items = items;
			selectedPosition = Integer.MAX_VALUE;
			notifyDataSetChanged();
		}

	}

	public void setListener(AuthListener listener)
	{
		this.listener = listener;
	}

	public void setItemUpdater(PositionListener itemUpdater)
	{
		this.itemUpdater = itemUpdater;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_retry: // 重试
		case R.id.tv_status:
			if (items.get(Integer.parseInt(v.getTag().toString())).getBcStatus() != 3)
			{
				retryAuthentication(items.get(Integer.parseInt(v.getTag().toString())).getMobileAuthenticationId());
			}
			break;
		case R.id.tv_remark: // 备注
			// onRemarkClick receives the item's remarks and its id turned into a string.
			listener.onRemarkClick(items.get(Integer.parseInt(v.getTag().toString())).getRemarks(),
					items.get(Integer.parseInt(v.getTag().toString())).getMobileAuthenticationId() + "");
			break;
		case R.id.tv_certificate_preview: // 存证证书
			openCertificate(v);
			break;
		case R.id.tv_file_preview: // 预览文件
			openFilePreview(1, v);
			break;
		}
	}

	public interface AuthListener
	{
		void onRemarkClick(String remark, String pkValue);

		void onFileAction(String preToDown, String filePath, String flag);

		void onRetrySuccess();
	}

	public class AuthViewHolder
	{
		TextView statusText;
		LinearLayout filePreviewLayout;
		LinearLayout certificatePreviewLayout;
		TextView nameText;
		TextView dateText;
		LinearLayout remarkLayout;
		LinearLayout optionLayout;
		public CheckBox optionBox;
		RelativeLayout rowLayout;
		ImageView retryIcon;
	}
}
