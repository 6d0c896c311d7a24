/*
 * Binds a list of DynamicBean feed entries to list rows, filling each row's text, like state,
 * evidence fields and a media preview chosen by the bean's file data type. getView reuses rows
 * through a ViewHolder2 kept as the row's tag and stamps every clickable view with its row
 * position, so the one onClick in the adapter can look the bean up again in items. The file path
 * stored under R.id.glide_tag on contentImage is shared by getView, the Glide callbacks and the
 * thumbnail thread, so a late image result is dropped once the row has been recycled for another
 * entry. Delete and like requests go through ApiClient and change items only when both the
 * response code and the code inside its JSON data are 200, followed by notifyDataSetChanged.
 * personnelType decides whether rows show delete (1) or report (2), or whether tapping a name or
 * avatar opens that person's page (0).
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nortetor.ip360.activity.PhotoDetailActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RecordDetailActivity;
import com.nortetor.ip360.activity.dynamic.DynamicDetailActivity;
import com.nortetor.ip360.activity.dynamic.PersonnelDynamicPage;
import com.nortetor.ip360.bean.DynamicBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.utils.BitmapMerger;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.video.VideoDetail2Activity;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.model.DynamicBeanItem;
import app.toast.AppLog;
import app.toast.ToastUtil;

import java.io.File;
import java.util.List;

import org.apache.http.Header;

public class DynamicAdapter extends BaseAdapter implements View.OnClickListener{
	/**
	 * Backing list. setItems can replace it; deleteDynamic, the like callback and onListEvent
	 * change it in place.
	 */
	private List<DynamicBean> items;
	private Context context;
	private int screenWidth;
	private int personnelType;
	/**
	 * Created on the thread that builds the adapter; the video thumbnail thread posts its view
	 * updates back through it.
	 */
	private Handler handler = new Handler();
    /**
     * Gets report taps; stays unset until setReportListener is called.
     */
    private ReportListener listener;
	private LayoutInflater inflater;

	public DynamicAdapter(Context context, List<DynamicBean> items, int personnelType) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		screenWidth = ScreenUtils.getScreenWidth(context);
		this.personnelType = personnelType;

	}

	/**
	 * Makes the "all text" view expand the content. The click removes the line limit, records
	 * hasSpread = 1 on the bean and redraws. The line-count check posted in getView then sees
	 * hasSpread != 0 and keeps the full text, so the expansion survives row recycling.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void setupSpreadToggle(final TextView tvAll, final TextView tvContent, final DynamicBean bean, final int position) {
		Log.e(tvContent.getMaxLines() + "======测试3", tvContent.getLineCount() + "=" + tvContent.getText());
		tvAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvContent.setMaxLines(Integer.MAX_VALUE);
				bean.setHasSpread(1);
				items.set(position, bean);
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Sends the delete request. The row is dropped only when the outer SnapShotBean code and the
	 * "code" inside its JSON data are both 200. Otherwise a toast shows the JSON "msg" or the
	 * response message, depending on which level failed.
	 */
	private void deleteDynamic(final int position, String dynamicId) {
		final DynamicBean target = items.get(position);
		ApiClient.getInstance().deleteDynamic(dynamicId, new ApiCallback() {
			@Override
			public void onApiResult(int i, String s, ApiResponse apiResponse) {
				// The API client's generic response is cast to SnapShotBean, whose getData holds
				// the JSON body checked below.
				SnapShotBean bean= (SnapShotBean) apiResponse;
				if(bean.getCode()==200){
					JSONObject jsonObject = JSON.parseObject(bean.getData());
					if (jsonObject.getIntValue("code") == 200) {
						ToastUtil.showLong(context, "删除成功");
						// The item at the clicked position is captured, and it is removed only
						// after the server confirms.
						items.remove(target);
						notifyDataSetChanged();
					}else{
						ToastUtil.showLong(context,jsonObject.getString("msg"));
					}
				}else{
					ToastUtil.showLong(context, bean.getMessage());
				}
			}

			@Override
			public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

			}
		});
	}

	//刷新
	public void setItems(List<DynamicBean> items) {
		// A null list is ignored, so the adapter keeps showing its current items.
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
			Log.i("刷新", "adapter刷新");
		}
	}

	/**
	 * Applies a row change passed in as a DynamicBeanItem. A negative position is ignored. Flag 1
	 * removes the row by index; any other flag puts the carried bean in its place. For example,
	 * position 3 with flag 1 calls items.remove(3), and every later row shifts up by one.
	 */
	public void onListEvent(DynamicBeanItem dynamicBeanItem) {
		if (dynamicBeanItem.getPosition() >= 0) {
			if (dynamicBeanItem.getFlag() == 1) {
				items.remove(dynamicBeanItem.getPosition());
				notifyDataSetChanged();
			} else {
				items.set(dynamicBeanItem.getPosition(), dynamicBeanItem.getBean());
				notifyDataSetChanged();
			}
		}
	}


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The list position doubles as the row id, so ids are not stable across removals.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or recycles one row. A new row is inflated and its child views are cached in a
	 * ViewHolder2 stored as the row's tag. After that every field, visibility and click tag is set
	 * again for the current bean, because a recycled row still carries the previous item's state.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder2 holder2;
		if (convertView == null) {
			holder2 = new ViewHolder2();
			convertView = inflater.inflate(R.layout.item_dynamichomepage, null);
			holder2.nameView = convertView.findViewById(R.id.item_dynamic_head_name);
			holder2.timeView = convertView.findViewById(R.id.item_dynamic_head_time);
			holder2.contentView = convertView.findViewById(R.id.item_dynamic_content);
			holder2.allTextView = convertView.findViewById(R.id.item_dynamic_alltext);
			holder2.evidenceTimeView = convertView.findViewById(R.id.item_dynamic_evidence_time);
			holder2.evidenceAddressView = convertView.findViewById(R.id.item_dynamic_evidence_address);
			holder2.evidenceIdView = convertView.findViewById(R.id.item_dynamic_evidence_id);
			holder2.commentView = convertView.findViewById(R.id.item_dynamic_tv_comment);
			holder2.praiseView = convertView.findViewById(R.id.item_dynamic_tv_praise);
			holder2.headImage = convertView.findViewById(R.id.item_dynamic_head_img);
			holder2.contentImage = convertView.findViewById(R.id.item_dynamic_img);
			holder2.praiseCheckBox = convertView.findViewById(R.id.item_dynamic_cb_praise);
			holder2.commentLayout = convertView.findViewById(R.id.item_dynamic_ll_comment);
			holder2.praiseLayout = convertView.findViewById(R.id.item_dynamic_ll_praise);
			holder2.playImage = convertView.findViewById(R.id.item_dynamic_play);
			holder2.evidenceAddressNameView = convertView.findViewById(R.id.item_dynamic_evidence_address_name);
			holder2.rootLayout = convertView.findViewById(R.id.item_dynamic_rl);
			holder2.evidenceAddressLayout = convertView.findViewById(R.id.item_dynamic_evidence_address_ll);
			holder2.reportLayout = convertView.findViewById(R.id.item_dynamic_report);
			holder2.deleteLayout = convertView.findViewById(R.id.item_dynamic_delete);
			holder2.evidenceTimeNameView = convertView.findViewById(R.id.item_dynamic_evidence_time_name);
			holder2.imageLayout = convertView.findViewById(R.id.item_dynamic_img_rl);
			holder2.recordImage = convertView.findViewById(R.id.item_dynamic_record);
			convertView.setTag(holder2);
		} else
			holder2 = (ViewHolder2) convertView.getTag();
		final DynamicBean bean = items.get(position);
		holder2.nameView.setText(bean.getNickname());
		holder2.timeView.setText(bean.getPubDate());
		holder2.contentView.setText(bean.getContent());
		holder2.evidenceTimeView.setText(bean.getSourceFileDate());
		holder2.evidenceIdView.setText(bean.getSourceTxId());
		holder2.commentView.setText(bean.getCommentNumber());
		// Appending "" turns the count into a String, so setText does not take it as a string
		// resource id.
		holder2.praiseView.setText(bean.getPraiseNumber() + "");
		if(StringUtils.isBlank(bean.getContent())){
			holder2.contentView.setVisibility(View.GONE);
		}else{
			holder2.contentView.setVisibility(View.VISIBLE);
		}

		if (bean.getIsLike() == 1) {
			holder2.praiseCheckBox.setChecked(true);
			holder2.praiseView.setTextColor(context.getResources().getColor(R.color.text_color_red));
		} else {
			holder2.praiseCheckBox.setChecked(false);
			holder2.praiseView.setTextColor(context.getResources().getColor(R.color.text_color_gray));
		}

		// The address block is hidden only when both the location and the URL are empty.
		if (StringUtils.isEmpty(bean.getSourceLocation()) && StringUtils.isEmpty(bean.getSourceUrl())) {
			holder2.evidenceAddressLayout.setVisibility(View.GONE);
		} else {
			holder2.evidenceAddressLayout.setVisibility(View.VISIBLE);
		}

		// A source URL wins over a location: the label and value switch to the URL whenever it is
		// present.
		if (!StringUtils.isEmpty(bean.getSourceUrl())) {
			holder2.evidenceAddressNameView.setText("取证URL:　      ");
			holder2.evidenceAddressView.setText(bean.getSourceUrl());
		} else {
			holder2.evidenceAddressNameView.setText("取证地点:　     ");
			holder2.evidenceAddressView.setText(bean.getSourceLocation());
		}

		if (bean.getEvidenceType() == 20001) {
			holder2.evidenceTimeNameView.setText("确权时间:　     ");
		} else {
			holder2.evidenceTimeNameView.setText("取证时间:　     ");
		}


		// Only 1 and 2 change these views. Any other type leaves delete and report as the layout
		// inflated them.
		if (personnelType == 1) {
			holder2.deleteLayout.setVisibility(View.VISIBLE);
		} else if (personnelType == 2) {
			holder2.reportLayout.setVisibility(View.VISIBLE);
		}
		// The position tag lets onClick find the bean for the tapped delete or report view.
		holder2.reportLayout.setOnClickListener(this);
		holder2.reportLayout.setTag(position);
		holder2.deleteLayout.setOnClickListener(this);
		holder2.deleteLayout.setTag(position);

		Glide.with(context).asBitmap().load(bean.getHeadPortraitPath()).into(holder2.headImage);


		//取缓存key
		String sourceFilePath = (String) holder2.contentImage.getTag(R.id.glide_tag);
		//取证类型 2:图片 3:录音 4:视频
		if (bean.getFileDataType() == 1) {
			// Type 1 shows no media, so the image, play icon and recording icon are all hidden.
			holder2.playImage.setVisibility(View.GONE);
			holder2.contentImage.setVisibility(View.GONE);
			holder2.recordImage.setVisibility(View.GONE);
			//图片
		} else if (bean.getFileDataType() == 2) {
			holder2.playImage.setVisibility(View.GONE);
			holder2.contentImage.setVisibility(View.VISIBLE);
			holder2.recordImage.setVisibility(View.GONE);
			// The gray placeholder is set only when this view last showed a different path, so
			// rebinding the same item does not flash gray.
			if (!bean.getSourceFilePath().equals(holder2.contentImage.getTag(R.id.glide_tag))) {
				AppLog.error("加载", "0=====");

				holder2.contentImage.setImageResource(R.drawable.dynamic_graybg);
			}
			// The tag is set before the load starts, so every callback below can tell whether the
			// row still belongs to this bean.
			holder2.contentImage.setTag(R.id.glide_tag, bean.getSourceFilePath());

			// Loads into a custom target rather than straight into the ImageView, so the view's
			// width can be sized from the bitmap's aspect ratio before it is shown.
			Glide.with(context).asBitmap().load(bean.getSourceFilePath())
					.apply(new RequestOptions().centerCrop().placeholder(R.drawable.dynamic_graybg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							AppLog.error(resource.getWidth() + "*" + resource.getHeight());
							// Stale result: the row was recycled for another path while this load
							// ran.
							if (!bean.getSourceFilePath().equals(holder2.contentImage.getTag(R.id.glide_tag))) {
								return;
							}
							// Keeps the aspect ratio at a fixed 160dp height. A 1200x800 bitmap
							// gives scale 1.5; where 160dp is 480px, the width becomes 720px.
							double scale = (double) resource.getWidth() / resource.getHeight();
							AppLog.error("比例", "=====" + scale);
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder2.contentImage.getLayoutParams();
							params.width = (int) (scale * ScreenUtils.dp2px(context, 160.0F));
							holder2.contentImage.setLayoutParams(params);

							Matrix matrix = new Matrix();
							// Scales the bitmap itself to the 160dp height. For the 800px-high
							// example, 480 / 800 = 0.6, so createBitmap returns 720x480, matching
							// the width set above.
							float scalee = (float) ScreenUtils.dp2px(context, 160.0F) / resource.getHeight();
							AppLog.error("比例", "压缩之后=====" + scalee);
							matrix.setScale(scalee, scalee);
							holder2.contentImage.setTag(R.id.glide_tag, bean.getSourceFilePath());
							AppLog.error("加载", "4=====");

							holder2.contentImage.setImageBitmap(Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true));
							if (bean.getPubDate().equals("2018-12-26 14:16:59")) {
								AppLog.error("**onResourceReady");
							}
						}

						@Override
						public void onLoadCleared(@Nullable Drawable placeholder) {
							if (bean.getPubDate().equals("2018-12-26 14:16:59")) {
								AppLog.error("**onLoadCleared");
							}
							super.onLoadCleared(placeholder);
						}

						@Override
						public void onLoadFailed(@Nullable Drawable errorDrawable) {
							AppLog.error("图片加载失败");
							// The error drawable is shown only if the row still belongs to this
							// bean.
							if (bean.getSourceFilePath().equals(holder2.contentImage.getTag(R.id.glide_tag))) {
								holder2.contentImage.setImageDrawable(errorDrawable);
							}
							if (bean.getPubDate().equals("2018-12-26 14:16:59")) {
								AppLog.error("**onLoadFailed");
							}
							super.onLoadFailed(errorDrawable);
						}

						@Override
						public void onLoadStarted(@Nullable Drawable placeholder) {
							if (bean.getPubDate().equals("2018-12-26 14:16:59")) {
								AppLog.error("**onLoadStarted");
							}
							super.onLoadStarted(placeholder);
						}

						@Override
						public void onStop() {
							if (bean.getPubDate().equals("2018-12-26 14:16:59")) {
								AppLog.error("**onStop");
							}
							super.onStop();
						}
					});
			//录音
		} else if (bean.getFileDataType() == 3) {
			holder2.playImage.setVisibility(View.GONE);
			holder2.contentImage.setVisibility(View.GONE);
			holder2.recordImage.setVisibility(View.VISIBLE);
			//视频
		} else if (bean.getFileDataType() == 4) {
			holder2.playImage.setVisibility(View.VISIBLE);
			holder2.contentImage.setVisibility(View.VISIBLE);
			holder2.recordImage.setVisibility(View.GONE);
			// Unlike the image branch, the tag is replaced at once. That is why sourceFilePath was
			// read before this point: the cached-file branch below compares against it.
			holder2.contentImage.setTag(R.id.glide_tag, bean.getSourceFilePath());

				//本地缓存的视频截图
				File file = new File(AppConstants.DYNAMIC_DIR + "/" + bean.getDynamicId() + bean.getPubDate() + "shot.jpg");
				// The video frame is looked for in a cache file named from DYNAMIC_DIR, the
				// dynamic id, the publish date and "shot.jpg". If it does not exist, the gray
				// placeholder shows while a background thread builds a thumbnail from the file and
				// the source path.
				if (!file.exists()) {
					holder2.contentImage.setImageResource(R.drawable.dynamic_graybg);
					new Thread(new Runnable() {
						@Override
						public void run() {
							final Bitmap bitmap = BitmapMerger.createVideoThumbnail(file, bean.getSourceFilePath());
							// Without a bitmap the row keeps the gray placeholder.
							if (bitmap==null)return;
							// View changes must run on the UI thread, so the result is posted
							// through the handler. There the tag is checked again, because the row
							// may have been rebound while the thumbnail was built.
							handler.post(new Runnable() {
								@Override
								public void run() {
									//视图未被复用给其他条目时才显示
									if (holder2.contentImage.getTag(R.id.glide_tag).equals(bean.getSourceFilePath())) {
										// Same 160dp-height aspect sizing as the image branch, but
										// the bitmap is shown unscaled.
										double scale = (double) bitmap.getWidth() / bitmap.getHeight();
										RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder2.contentImage.getLayoutParams();
										params.width = (int) (scale * ScreenUtils.dp2px(context, 160.0F));
										holder2.contentImage.setLayoutParams(params);
										holder2.contentImage.setTag(R.id.glide_tag, bean.getSourceFilePath());
										holder2.contentImage.setImageBitmap(bitmap);
									}
								}
							});
						}
					}).start();
				} else {
					//取缓存key
					if (!bean.getSourceFilePath().equals(sourceFilePath)) {
						// sourceFilePath is the tag from before this bind, so the placeholder is
						// set only when the row last showed another item.
						holder2.contentImage.setImageResource(R.drawable.dynamic_graybg);
					}
					Glide.with(context).load(file).apply(new RequestOptions().centerCrop()).into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
							if (!bean.getSourceFilePath().equals(holder2.contentImage.getTag(R.id.glide_tag))) {
								return;
							}
							// For the cached frame the drawable's minimum width and height give
							// the aspect ratio; the width is then derived as in the image branch.
							double scale = (double) resource.getMinimumWidth() / resource.getMinimumHeight();
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder2.contentImage.getLayoutParams();
							params.width = (int) (scale * ScreenUtils.dp2px(context, 160.0F));
							holder2.contentImage.setLayoutParams(params);
							holder2.contentImage.setTag(R.id.glide_tag, bean.getSourceFilePath());
							holder2.contentImage.setImageDrawable(resource);
						}
					});
				}

		}

		// Resets the line limit first, because a recycled view may still be capped at 4 lines from
		// its last item. The posted check runs after layout, when getLineCount reflects the full
		// text.
		holder2.contentView.setMaxLines(Integer.MAX_VALUE);
		holder2.contentView.post(new Runnable() {
			@Override
			public void run() {
				// More than 4 lines and not yet expanded collapses the text to 4 and shows the
				// toggle. For example, 6 lines with hasSpread 0 shows 4 lines plus "all". A bean
				// already expanded, or with 4 lines or fewer, shows everything and hides the
				// toggle.
				if (holder2.contentView.getLineCount() > 4 && bean.getHasSpread() == 0) {
					holder2.allTextView.setVisibility(View.VISIBLE);
					holder2.contentView.setMaxLines(4);
				} else {
					holder2.allTextView.setVisibility(View.GONE);
					holder2.contentView.setMaxLines(Integer.MAX_VALUE);
				}
			}
		});


		// Positions are stored as plain tags here and read back by onClick with getTag().
		holder2.imageLayout.setTag(position);
		holder2.imageLayout.setOnClickListener(this);
		holder2.praiseLayout.setTag(position);
		holder2.praiseLayout.setOnClickListener(this);
		holder2.commentLayout.setTag(position);
		holder2.commentLayout.setOnClickListener(this);
		holder2.rootLayout.setTag(position);
		holder2.rootLayout.setOnClickListener(this);
		// Name and avatar carry the position under the R.id.glide_tag key instead, and onClick
		// reads that key for these two ids.
		holder2.nameView.setOnClickListener(this);
		holder2.nameView.setTag(R.id.glide_tag, position);
		holder2.headImage.setOnClickListener(this);
		holder2.headImage.setTag(R.id.glide_tag, position);
		setupSpreadToggle(holder2.allTextView, holder2.contentView, bean, position);

		return convertView;
	}

	public void setReportListener(ReportListener listener) {
		this.listener = listener;
	}

	/**
	 * One listener for every row view; the view id picks the action, and the stored position tag
	 * picks the bean.
	 */
	@Override
	public void onClick(final View v) {
		int id = v.getId();
		switch (id) {
			case R.id.item_dynamic_head_img:
			case R.id.item_dynamic_head_name:
				// Only personnelType 0 opens the person's page; other types ignore these taps.
				if(personnelType==0){
					DynamicBean bean = items.get((int) v.getTag(R.id.glide_tag));
                    /*人员取证动态界面*/
					Intent intent = new Intent(context, PersonnelDynamicPage.class);
					intent.putExtra("nickname", bean.getNickname());
					intent.putExtra("dynamicUserId", bean.getUserId());
					context.startActivity(intent);
				}
				break;
			case R.id.item_dynamic_delete:
				deleteDynamic((int)v.getTag(), items.get((int)v.getTag()).getDynamicId());
				break;
			case R.id.item_dynamic_report:
				// Reporting is handed to the hosting screen with the bean's dynamic id.
				listener.onReport(items.get((int) v.getTag()).getDynamicId());
				break;
			// Tapping the row opens the detail screen with the bean and its list position.
			case R.id.item_dynamic_rl:
				DynamicBean bean = items.get((int) v.getTag());
				Intent intent = new Intent(context, DynamicDetailActivity.class);
				intent.putExtra("dynamicBean", bean);
				intent.putExtra("position", (int) v.getTag());
				context.startActivity(intent);
				break;
			// Likes toggle. The request asks for the opposite of the current isLike. On double
			// success the bean is updated locally and the count moves by one, with no refetch:
			// isLike 0 with 5 praises sends flag 1 and becomes isLike 1 with 6.
			case R.id.item_dynamic_ll_praise:
				final int itemPosition = (int) v.getTag();
				final DynamicBean item = items.get(itemPosition);
				final int likeFlag;
				if (item.getIsLike() == 1) {
					likeFlag = 0;
				} else {
					likeFlag = 1;
				}
				ApiClient.getInstance().praiseDynamic(item.getDynamicId(), likeFlag, new ApiCallback() {
					@Override
					public void onApiResult(int i, String s, ApiResponse apiResponse) {
						SnapShotBean result = (SnapShotBean) apiResponse;
						if (result.getCode() == 200) {
							JSONObject jsonObject = JSON.parseObject(result.getData());
							if (jsonObject.getIntValue("code") == 200) {
								item.setIsLike(likeFlag);
								if (likeFlag == 1) {
									item.setPraiseNumber(item.getPraiseNumber() + 1);
								} else {
									item.setPraiseNumber(item.getPraiseNumber() - 1);
								}
								items.set(itemPosition, item);
								notifyDataSetChanged();
							} else {
								ToastUtil.showLong(context, jsonObject.getString("msg"));
							}
						} else {
							ToastUtil.showLong(context, result.getMessage());
						}
					}

					@Override
					public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

					}
				});

				break;
			case R.id.item_dynamic_ll_comment:
				DynamicBean dynamicBean = items.get((int) v.getTag());
				Intent commentIntent = new Intent(context, DynamicDetailActivity.class);
				commentIntent.putExtra("dynamicBean", dynamicBean);
				commentIntent.putExtra("position", (int) v.getTag());
				// Same detail screen as a row tap, plus commentFlag 1 to tell the two entry points
				// apart.
				commentIntent.putExtra("commentFlag", 1);
				context.startActivity(commentIntent);
				break;
			// Opens a viewer matching the file type: photo (2), recording (3) or video (4). Type 1
			// and any other value do nothing.
			case R.id.item_dynamic_img_rl:

				DynamicBean tappedBean = items.get((int) v.getTag());
				if (tappedBean.getFileDataType() == 2) {
					Intent viewerIntent = new Intent(context, PhotoDetailActivity.class);
					viewerIntent.putExtra("url", tappedBean.getSourceFilePath());
					context.startActivity(viewerIntent);
				} else if (tappedBean.getFileDataType() == 3) {
					Intent viewerIntent = new Intent(context, RecordDetailActivity.class);
					viewerIntent.putExtra("url", tappedBean.getSourceFilePath());
					context.startActivity(viewerIntent);
				} else if (tappedBean.getFileDataType() == 4) {
					Intent viewerIntent = new Intent(context, VideoDetail2Activity.class);
					viewerIntent.putExtra("url", tappedBean.getSourceFilePath());
					context.startActivity(viewerIntent);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder2 {
		private TextView nameView, timeView, contentView, evidenceTimeView,
				evidenceAddressView, evidenceIdView, commentView, praiseView, allTextView, evidenceAddressNameView,evidenceTimeNameView;
		private ImageView headImage, contentImage,playImage,recordImage;
		private LinearLayout commentLayout, praiseLayout,evidenceAddressLayout, reportLayout,deleteLayout;
		private RelativeLayout rootLayout,imageLayout;
		private CheckBox praiseCheckBox;
	}

	/**
	 * Implemented by the hosting screen to handle a report for the given dynamic id.
	 */
	public interface ReportListener{
        void onReport(String dynamicId);
    }
}
