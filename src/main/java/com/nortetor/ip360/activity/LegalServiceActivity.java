/*
 * Shows the legal-services menu and routes each entry. Text consulting opens ChatActivity,
 * contract search opens ContractLibraryActivity, case entrustment first fetches region, field and
 * amount options, and the header's right button first fetches consulting fields. Each fetch shows
 * a progress indicator, hides it in both callbacks, reads an outer SnapShotBean code and then an
 * inner JSON code, and starts the next screen only when both codes are 200. Fetched data reaches
 * the next screen only as intent extras.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.R;
import com.nortetor.ip360.activity.binding.ActivityLegalServiceBinding;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.openai.ChatActivity;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import org.apache.http.Header;

//法律服务
public class LegalServiceActivity extends BaseWhiteActivity implements View.OnClickListener{
	/**
	 * Assigned in viewBinding, so that method must run before initView uses the binding's views.
	 */
	private ActivityLegalServiceBinding binding;

	@Override
	public void initData() {

	}
	@Override
	protected boolean isNeedViewBinding() {
		return true;
	}

	@Override
	public int setLayout() {
		return R.layout.activity_legal_service;
	}

	@Override
	public String setTitle() {
		return "法律服务";
	}
	/**
	 * These three arrays stay in fields between requests, and each successful case-options
	 * response overwrites all of them.
	 */
	private JSONArray regionList;
	private JSONArray fieldList;
	private JSONArray sumList;
	
	private void loadCaseData() {
		showProgress("正在加载");
		
		
		ApiClient.getInstance().getCaseEntrustOptions(new ApiCallback() {
			@Override
			public void onApiResult(int code, String msg, ApiResponse resp) {
				hideProgress();
				SnapShotBean tdSnapshot = (SnapShotBean) resp;
				if (tdSnapshot.getCode() == 200) {
					String json = tdSnapshot.getData();
					JSONObject data = JSON.parseObject(json);
					// datas is read before the inner code is checked. It is used only in the
					// success branch.
					JSONObject datas=data.getJSONObject("datas");
					
					if (data.getIntValue("code") == 200) {
						regionList=datas.getJSONArray("regionList");
						fieldList=datas.getJSONArray("fieldList");
						sumList=datas.getJSONArray("sumList");
						
					} else {
						ToastUtil.showLong(LegalServiceActivity.this, data.getString("msg"));
						return;
					}
				} else {

					ToastUtil.showLong(LegalServiceActivity.this, tdSnapshot.getMessage());
					return;
				}

				// 没有取到委托数据时不跳转
				if (regionList == null || fieldList == null || sumList == null) {
					return;
				}
				Intent intent=new Intent(LegalServiceActivity.this,CaseEntrustmentActivity.class);
				// The lists are passed as JSON text, so the receiving activity must parse the
				// regiondatas, fieldDatas and sumDatas extras again.
				intent.putExtra("regiondatas", regionList.toString());
				intent.putExtra("fieldDatas", fieldList.toString());
				intent.putExtra("sumDatas", sumList.toString());
				startActivity(intent);
				
			}

			@Override
			public void onApiResultFailure(int code, Header[] headers, byte[] responseBodys, Throwable e) {
				hideProgress();
				ToastUtil.showLong(LegalServiceActivity.this, "网络连接异常");
			}
		});
		
	}
	
	
	private void loadConsultingFields() {
		showProgress("正在加载");
		
		
		ApiClient.getInstance().getConsultingFields(new ApiCallback() {
			@Override
			public void onApiResult(int code, String msg, ApiResponse resp) {
				hideProgress();
				SnapShotBean tdSnapshot = (SnapShotBean) resp;
				if (tdSnapshot.getCode() == 200) {
					String json = tdSnapshot.getData();
					JSONObject data = JSON.parseObject(json);
					JSONObject datas=data.getJSONObject("datas");
					
					if (data.getIntValue("code") == 200) {
						
						JSONArray fieldList=datas.getJSONArray("fieldList");
						// Two parallel arrays are built, so index i in fieldNames and fieldIds
						// describes the same field. Example: entry 0 with name "A" and fieldId "7"
						// yields fieldNames[0]="A" and fieldIds[0]="7".
						String[] fieldNames = new String[fieldList.size()];
						String[] fieldIds=new String[fieldList.size()];
						for(int i=0;i<fieldList.size();i++) {
							fieldNames[i]=fieldList.getJSONObject(i).getString("name");
							fieldIds[i]=fieldList.getJSONObject(i).getString("fieldId");
						}
						 
						Intent intent=new Intent(LegalServiceActivity.this,TextConsultingActivity.class);
						intent.putExtra("fieldNames", fieldNames);
						intent.putExtra("fieldIds", fieldIds);
						startActivity(intent);
					} else {
						
						ToastUtil.showLong(LegalServiceActivity.this, data.getString("msg"));
					}
				} else {

					ToastUtil.showLong(LegalServiceActivity.this, tdSnapshot.getMessage());
				}

				
				
				
			}

			@Override
			public void onApiResultFailure(int code, Header[] headers, byte[] responseBodys, Throwable e) {
				hideProgress();
				ToastUtil.showLong(LegalServiceActivity.this, "网络连接异常");
			}
		});
		
		
		
	}
	
	
	@Override
	public void initView() {
		binding.legalServiceRl1Textconsulting.setOnClickListener(this);
		binding.legalServiceRl2Caseentrust.setOnClickListener(this);
		binding.legalServiceRl3Searchcontract.setOnClickListener(this);
		// The header's right button, not a row in the list, is the only entry point to the
		// consulting-fields screen.
		findViewById(R.id.tv_headright).setOnClickListener(v -> loadConsultingFields());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.legal_service_rl1_textconsulting) {//图文咨询
			
			// The text-consulting row opens the chat screen directly, with no request, passing the
			// mode value from ChatActivity.getFROM_ALT().
			ChatActivity.launch(LegalServiceActivity.this, ChatActivity.getFROM_ALT());
		}else if (id == R.id.legal_service_rl2_caseentrust) {//事务委托
			//加载事务委托内容
			loadCaseData();
			
		}else if (id == R.id.legal_service_rl3_searchcontract) {//查询契约库
			startActivity(new Intent(LegalServiceActivity.this,ContractLibraryActivity.class));
		}
		
	
	}

	@Override
	protected void viewBinding() {
		binding = ActivityLegalServiceBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}
}
