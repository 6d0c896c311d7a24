/*
 * Shows a paged list of evidence records fetched ten at a time, with pull-to-refresh and
 * load-more, plus a start button that checks the account before opening the input screen. authList
 * is the one list shared with the adapter: refresh clears it and resets pageNumber to 1, and
 * load-more appends the next page to it. The start button first checks a stored real-name flag,
 * then asks the server for account status, which either opens the input screen or shows a
 * recharge, message or real-name dialog. Child screens that return result code 1 trigger a full
 * refresh, and currentPosition tracks which row has its option panel expanded.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.R;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.AuthListItemBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.RefreshListView;

import app.ui.adapter.AuthListAdapter;
import app.callrecord.fragment.PositionListener;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener,
	RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener, PositionListener {

	private LinearLayout startCheckButton;
	/**
	 * Shared by showDialog and showMsgDialog, so each call replaces the previous dialog reference.
	 */
	private ConfirmDialog dialog;
	private ConfirmDialog realNameDialog;
	/**
	 * Formatted in loadAuthStatus just before showDialog, which passes it to the payment screen as
	 * the "accountBalance" extra.
	 */
	private String accountBalance;
	private long lastClickTime;
	private LinearLayout emptyLayout;
	private AuthListAdapter adapter;
	private List<AuthListItemBean> authList;
	/**
	 * Page numbers start at 1; page 1 is handled as a refresh in loadAuthList.
	 */
	private int pageNumber = 1;
	private RefreshListView listView;
	private int loadFlag;
	//当前展开option列表的Item
	private int currentPosition;

	/**
	 * Allows at most one click per 1000 ms; the timestamp moves only when a click is accepted, so
	 * taps during the window do not extend it.
	 */
	private boolean canClick() {
		if(System.currentTimeMillis() - lastClickTime > 1000){
			lastClickTime = System.currentTimeMillis();
			return true;
		}
		return false;
	}

	private void showDialog(String strMessages){
		dialog = new ConfirmDialog(this);
		dialog.setMessage(strMessages)
		.setConfirmText("去充值")
		.setConfirmColor(0xff3d79fb)
		.setCancelColor(0xff3d79fb)
		.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmClick() {
				Intent intent = new Intent(AuthenticationActivity.this, AccountPayActivity.class);
				intent.putExtra("accountBalance", accountBalance);
				startActivity(intent);
			}
		})
		.show();
	}

	private void showMsgDialog(String strMessages) {
		dialog = new ConfirmDialog(this);
		dialog.setMessage(strMessages).show();
	}

	private void showrealNameDialog(String strMessages){
		realNameDialog = new ConfirmDialog(this);
		realNameDialog
		.setLayoutId(R.layout.dialog_iknow)
		.setMessage(strMessages)
		.setConfirmText("去认证")
		.setConfirmColor(0xff3d79fb)
		.setCancelColor(0xff3d79fb)
		.setConfirmListener(new ConfirmDialog.ConfirmListener() {
			@Override
			public void onConfirmClick() {
				Intent intent = new Intent(AuthenticationActivity.this, RealNameCertification.class);
				startActivity(intent);
			}
		})
		.show();
	}

	/**
	 * Status 1 opens the input screen with request code 100, and status 0 picks a dialog by the
	 * inner code. Any other status only hides the progress indicator.
	 */
	private void loadAuthStatus(){
		showProgress("加载中...");
		ApiClient.getInstance().getAccountStatus(50006, 1, new ApiCallback() {
			@Override
			public void onApiResult(int statusCode, String content,
									ApiResponse bean){
				hideProgress();
				AccountStatusBean check = (AccountStatusBean)bean;
				if(!ValidateUtils.isNull(check)){
					int code=check.getCode();
					if(code==200){
						if(check.getDatas().getStatus()==1){
							Intent intent =
								new Intent(AuthenticationActivity.this, AuthenticationInfoInputActivity.class);
							startActivityForResult(intent, 100);
						}else if(check.getDatas().getStatus()==0){
							hideProgress();
							if(check.getDatas().getCode()==301){
								showMsgDialog(check.getDatas().getShowText());
							}else if(check.getDatas().getCode() == 309){//余额不足
								int accountValue =  check.getDatas().getAccountBalance();
								//元转出
								if (accountValue  == 0) {
									accountBalance = "¥0.00";
								} else  {
									// The balance is in fen, so it is divided by 100; 500
									// shows as "¥5.0". Zero is handled separately so it shows
									// "¥0.00".
									accountBalance = "¥"+ accountValue / 100.0;
								}
								showDialog("余额不足，请充值！");
							} else {
								showMsgDialog(check.getDatas().getShowText());
							}
						}
					}else{
						hideProgress();
						ToastUtil.showLong(AuthenticationActivity.this, check.getMsg());
					}
				}else{
					hideProgress();
					ToastUtil.showLong(AuthenticationActivity.this, "加载失败，请重试！");
				}
			}

			@Override
			public void onApiResultFailure(int statusCode,
										   Header[] headers,
										   byte[] responseBody,
										   Throwable error) {
				hideProgress();
			}
		});
	}

	/**
	 * Requests pages of size 10. The footer state is settled before the body is parsed, so the
	 * list stops its spinner even when the response is null or has an error code.
	 */
	private void loadAuthList(final int page){
		ApiClient.getInstance().getAuthList(page, 10, new ApiCallback() {

			@Override
			public void onApiResult(int statusCode, String content, ApiResponse bean) {
				// Page 1 comes from toRefresh, so the refresh header is closed and the footer text
				// is reset, undoing an earlier "no more data" state.
				if (page == 1) {
					listView.finishRefresh();
					listView.setLoadStart("查看更多");
					listView.finishLoad();
				} else {
					listView.finishLoad();
				}

				if(!ValidateUtils.isNull(bean)){
					BaseStringBean result = (BaseStringBean)bean;
					if(bean.getCode() == 200){
						// An empty datas string leaves both the list and the empty-view visibility
						// untouched.
						if(!StringUtils.isEmpty(result.getDatas())){
							List<AuthListItemBean> items = JSON.parseArray(result.getDatas(), AuthListItemBean.class);
							if(items.size() > 0){
								authList.addAll(items);
							}else{
								listView.setLoadComplete("没有更多数据了");
							}
							if(authList.size() > 0){
								emptyLayout.setVisibility(View.GONE);
							}else{
								emptyLayout.setVisibility(View.VISIBLE);
							}
							adapter.setItems(authList);
						}
					}else{
						ToastUtil.showLong(AuthenticationActivity.this, result.getMsg());
					}
				}
			}

			@Override
			public void onApiResultFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On failure the already loaded records stay shown, and the empty view appears
				// only if none were loaded before.
				if (page == 1) {
					listView.finishRefresh();
				}
				listView.finishLoad();
				adapter.setItems(authList);
				emptyLayout.setVisibility(authList.size() > 0 ? View.GONE : View.VISIBLE);
				ToastUtil.showLong(AuthenticationActivity.this, "加载失败，请重试！");
			}
		});
	}

	@Override
	public void initData() {
		// authList is created here and handed to the adapter in initView; later loads reuse the
		// same list object via setItems.
		authList = new ArrayList<AuthListItemBean>();
		//加入Activity栈
		ActivityStack.getInstance().push(this);
		loadAuthList(pageNumber);
	}

	@Override
	public void initView() {
		emptyLayout = findViewById(R.id.empty_layout);
		startCheckButton = findViewById(R.id.start_check);
		startCheckButton.setOnClickListener(this);
		listView = findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnLoad(true);
		listView.setOnRefresh(true);
		adapter = new AuthListAdapter(this, authList);
		adapter.setItemUpdater(this);
		listView.setAdapter(adapter);
		adapter.setListener(new AuthListAdapter.AuthListener() {
			@Override
			public void onRetrySuccess() {
				AuthenticationActivity.this.toRefresh();
			}

			@Override
			public void onFileAction(String name, String idCardNumber, String pkValue) {
				Intent intent = new Intent(AuthenticationActivity.this, AuthenticationInfoInputActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("cardId", idCardNumber);
				intent.putExtra("mobileAuthenticationId", pkValue);
				// Shares request code 200 with the remark screen, so a successful return from
				// either one refreshes the list.
				startActivityForResult(intent, 200);
			}
			@Override
			public void onRemarkClick(String currentRemark, String pkValue) {
				Intent intent = new Intent(AuthenticationActivity.this, RemarkActivity.class);
				intent.putExtra("remark", currentRemark);
				intent.putExtra("pkValue", pkValue);
				startActivityForResult(intent,200);
			}
		});
	}

	@Override
	public int setLayout() {
		return R.layout.activity_authentication;
	}

	@Override
	public String setTitle() {
		return "存证记录";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		//成功的时候刷新页面
		if(resultCode == 1){
			if(requestCode == 100 || requestCode == 200){
				toRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.start_check:
				// Both values are read before the debounce check. A realName flag of 2, also the
				// default when none is stored, goes straight to the status check; any other value
				// prompts real-name verification.
				String userAccount = (String) SpUtils.getParam(this, "IP360_user_key", "userAccount", 0);
				int showReal = (Integer) SpUtils.getParam(this, "IP360_user_key", "realName" + userAccount, 2);
				if(canClick()){//防止多次点击
					if(showReal == 2){
						loadAuthStatus();
					}else{
						showrealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void toOnLoad() {
		currentPosition = 0;
		pageNumber +=1;
		loadAuthList(pageNumber);
	}

	@Override
	public void toRefresh() {
		// Clears the list before the request, so a failed refresh shows the empty view.
		currentPosition = 0;
		authList.clear();
		pageNumber = 1;
		loadAuthList(pageNumber);
	}

	/**
	 * Called by the adapter when a row's options are toggled; collapses the panel of the
	 * previously expanded row if that row is on screen, then records the new row.
	 */
	@Override
	public void update(int position) {
		// Scrolls the list to the last row so its expanded options come into view.
		if (position == adapter.getCount()-1) {
			listView.setSelection(position);
		}
		if (position != currentPosition) {
			// List-view positions are shifted down by one before being compared with adapter
			// indexes. For example, first visible position 3 gives 2, and currentPosition 4 then
			// maps to child index 4 - 2 = 2.
			int firstVisibleItemPostition = listView.getFirstVisiblePosition() - 1;
			int lastVisibleItemPostition = listView.getLastVisiblePosition() - 1;
			AuthListItemBean item = authList.get(currentPosition);
			if (currentPosition >= firstVisibleItemPostition && currentPosition <= lastVisibleItemPostition) {
				View view = listView.getChildAt(currentPosition - firstVisibleItemPostition);
				// The child can be missing while the list is laying out, so a null view is
				// skipped.
				if(view != null){
					LinearLayout lv = view.findViewById(R.id.ll_option);
					if (lv.getVisibility() == View.VISIBLE) {
						lv.setVisibility(View.GONE);
						AuthListAdapter.AuthViewHolder holder = (AuthListAdapter.AuthViewHolder) view.getTag();
						holder.optionBox.setChecked(false);
					}
				}
			}
		}
		currentPosition = position;
	}

}
