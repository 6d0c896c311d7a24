/*
 * Collects a case entrustment and sends it to the server: a region, field and sum picked from
 * three bottom popups, plus a phone number and a description. The choice lists arrive as JSON
 * arrays in intent extras. initData turns them into the name lists that the popup wheels show, and
 * each wheel's selected index is later used to read the matching code or id from the same array.
 * Text watchers and popup confirms set five flags, and updateSubmitState enables submit only when
 * all five are true. Submit checks the phone and text length, then publish posts the data and, on
 * success, offers a way to the record list.
 */
package com.nortetor.ip360.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortetor.ip360.R;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.WheelView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * Registered as the click listener for the header button, the three choice rows, the submit button
 * and each popup's confirm, cancel and cancel area, so one onClick switch on the view id handles
 * them all.
 */
public class CaseEntrustmentActivity extends BaseActivity implements View.OnClickListener{
    private Button submitButton,recordButton;
    private LinearLayout regionLayout,fieldLayout,sumLayout;
    private EditText phoneInput,detailsInput;
    private TextView textCountView,regionText,timeConfirmText,recordTypeConfirmText,
            fieldText,sumText,timeCancelText,recordTypeCancelText,regionConfirmText,regionCancelText;
    private PopupWindow regionPopup,timePopup,recordTypePopup;
    private View regionPopupView,timePopupView,recordTypePopupView,recordTypeCancelArea,timeCancelArea,regionCancelArea;
    private WheelView provinceWheel,cityWheel,timeWheel,recordTypeWheel;
    private List<String> provinceNames,cityNames,fieldNames,recordTypeNames;
    /**
     * contentFilled and phoneFilled follow the two text inputs. The other three become true on a
     * popup confirm and false again after the success dialog's confirm.
     */
    private boolean regionSelected,fieldSelected,sumSelected,phoneFilled,contentFilled;//点击确定  false不能发布
    /**
     * Parsed once in initData. Element order is the wheel item order, so a wheel index is also a
     * position in these arrays.
     */
    private JSONArray regionData,fieldData,sumData;
    /**
     * Filled on popup confirm and passed unchanged to publish. After a successful publish they
     * keep their values; only the flags are reset.
     */
    private String provinceCode,cityCode,fieldId,sumId,
            provinceName,cityName,fieldName,sumName;
    private ConfirmDialog resultDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_case_entrustment;
    }

    @Override
    public void initData() {
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        fieldNames = new ArrayList<>();
        recordTypeNames = new ArrayList<>();
        // Each extra is parsed as a JSON array, and the keys read later must be present: name and
        // cityList (with cityName and code) per province, name and fieldId per field, name and fId
        // per sum entry.
        regionData = JSON.parseArray(getIntent().getStringExtra("regiondatas"));
        fieldData = JSON.parseArray(getIntent().getStringExtra("fieldDatas"));
        sumData = JSON.parseArray(getIntent().getStringExtra("sumDatas"));
        if(regionData.size()>0){
            for (int i = 0; i < regionData.size(); i++) {
                JSONObject province = (JSONObject)regionData.get(i);
                provinceNames.add(province.getString("name"));
            }
            // At start only the first province's cities are listed, matching the province wheel's
            // first item; the wheel listener refills this list when another province is picked.
            JSONArray cityList = ((JSONObject)regionData.get(0)).getJSONArray("cityList");
            for (int j = 0; j < cityList.size(); j++) {
                cityNames.add(((JSONObject)cityList.get(j)).getString("cityName"));
            }
        }
        if(fieldData.size()>0){
            for (int i = 0; i < fieldData.size(); i++) {
                fieldNames.add(((JSONObject)fieldData.get(i)).getString("name"));
            }
        }
        if(sumData.size()>0){
            for (int i = 0; i < sumData.size(); i++) {
                recordTypeNames.add(((JSONObject)sumData.get(i)).getString("name"));
            }
        }
    }

    @Override
    public String setTitle() {
        return "案件委托";
    }

    @Override
    public void initView() {
        recordButton = findViewById(R.id.tv_headright);
        recordButton.setText("委托记录");
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setOnClickListener(this);
        regionLayout = findViewById(R.id.case_entrustment_ll_region);
        fieldLayout = findViewById(R.id.case_entrustment_ll_field);
        sumLayout = findViewById(R.id.case_entrustment_ll_sum);
        regionLayout.setOnClickListener(this);
        fieldLayout.setOnClickListener(this);
        sumLayout.setOnClickListener(this);
        phoneInput = findViewById(R.id.case_entrustment_et_phonenumber);
        regionText = findViewById(R.id.case_entrustment_et_region);
        fieldText = findViewById(R.id.case_entrustment_et_field);
        sumText = findViewById(R.id.case_entrustment_et_sum);
        textCountView = findViewById(R.id.cese_entrustment_textcount);
        detailsInput = findViewById(R.id.case_entrustment_input_details);
        submitButton = findViewById(R.id.case_entrustment_submit);
        submitButton.setOnClickListener(this);
        initRegionPopup();
        initTimePopup();
        initRecordTypePopup();
        detailsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Counts trimmed text, so spaces alone leave contentFilled false and show 0/200;
                // for example "  ab " shows 2/200.
                if (editable.toString().trim().length()>0){
                    contentFilled = true;
                }else{
                    contentFilled = false;
                }
                textCountView.setText(editable.toString().trim().length()+"/200");
                updateSubmitState();
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank text counts as filled; the number's format is checked only on
                // submit.
                if (editable.toString().trim().length()>0){
                    phoneFilled = true;
                }else{
                    phoneFilled = false;
                }
                updateSubmitState();
            }
        });
    }

    /**
     * 更新发布按钮的状态：可点击或不可点击
     */
    private void updateSubmitState(){
        // All five must hold; if any one is false the button is disabled and its background
        // drawable switched.
        if (contentFilled && phoneFilled && regionSelected && fieldSelected && sumSelected){
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.round_corner_bg);
        }else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.round_corner_login_huise);
        }
    }

    /**
     * 设置领域码
     * @param selectedPosition
     */
    private void setFieldId(int selectedPosition){
        // The index is the field wheel's selected index, used directly as a position in fieldData.
        fieldId = ((JSONObject)fieldData.get(selectedPosition)).getString("fieldId");
    }

    /**
     * 设置地区码
     * @param selectedProvincePosition
     * @param selectedCityPosition
     */
    private void setRegionCodes(int selectedProvincePosition,int selectedCityPosition){
        // Reads the province at the wheel index, then the city at its own index inside that
        // province's cityList, and stores both codes for publish.
        String AreaCode;
        JSONObject province = (JSONObject)regionData.get(selectedProvincePosition);
        AreaCode = province.getString("code");
        provinceCode = AreaCode;
        JSONArray cityList = province.getJSONArray("cityList");
        JSONObject city = (JSONObject)cityList.get(selectedCityPosition);
        AreaCode = city.getString("code");
        cityCode = AreaCode;
    }

    private void setSumId(int selectedPosition){
        // Stores the fId of the sum entry at the wheel's selected index.
        sumId = ((JSONObject)sumData.get(selectedPosition)).getString("fId");
    }

    private void publish(String provinceCode,String cityCode,String fieldId,String sumId,String
            matter,String phone,String fBegin,String provinceName,String cityName,String fieldName,String sumName) {
        // The progress is hidden in both callbacks, so every finished request ends it.
        showProgress("正在发布");
        ApiClient.getInstance().publishCaseEntrustment(provinceCode, cityCode, fieldId, sumId,
                matter, phone, fBegin, provinceName,  cityName,  fieldName,  sumName, new ApiCallback() {

                @Override
                public void onApiResultFailure(int state, Header[] headers, byte[] bytes, Throwable throwable) {
                    hideProgress();
                    ToastUtil.showLong(CaseEntrustmentActivity.this, "发布失败，请检查网络后重试");
                }

                @Override
                public void onApiResult(int resultType, String message, ApiResponse result) {

                    hideProgress();
                    // Two levels of status: the response's own code must be 200, then its data
                    // string is parsed and that object's code must also be 200. Only then is the
                    // success dialog shown; otherwise the inner msg or the outer message is
                    // toasted.
                    SnapShotBean snapShot = (SnapShotBean) result;
                    if (snapShot.getCode() == 200) {
                        JSONObject object = JSON.parseObject(snapShot.getData());
                        object.getJSONObject("datas");
                        int number = object.getIntValue("code");
                        if (number == 200) {
                            showResultDialog("案件委托成功，去委托记录查看？");
                        } else {
                            ToastUtil.showLong(CaseEntrustmentActivity.this, object.getString("msg"));
                        }
                    } else {
                        ToastUtil.showLong(CaseEntrustmentActivity.this, snapShot.getMessage());
                    }
                }
            });
    }

    private void initRegionPopup(){
        // The wheels receive the name lists built in initData, so those lists need to be filled
        // before this runs.
        regionPopupView = LayoutInflater.from(CaseEntrustmentActivity.this).inflate(R.layout.popup_region_choice,null);
        provinceWheel = regionPopupView.findViewById(R.id.regionchoice_wheelview_province);
        cityWheel = regionPopupView.findViewById(R.id.regionchoice_wheelview_city);
        regionCancelText = regionPopupView.findViewById(R.id.regionchoice_cancle);
        regionConfirmText = regionPopupView.findViewById(R.id.regionchoice_confirm);
        regionCancelArea = regionPopupView.findViewById(R.id.regionchoice_view_cancle);
        regionConfirmText.setOnClickListener(this);
        regionCancelArea.setOnClickListener(this);
        regionCancelText.setOnClickListener(this);
        provinceWheel.setItems(provinceNames);
        cityWheel.setItems(cityNames);
        // -1 is MATCH_PARENT for both sizes, so the popup fills the screen and its cancel area can
        // take taps outside the wheel panel.
        regionPopup = new PopupWindow(regionPopupView,-1,-1);
        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The list is cleared first so cities of the previous province do not remain; on
                // empty regionData it stays empty.
                cityNames.clear();
                if(regionData.size()==0){
                    return;
                }
                // Subtracts 1 from the reported index to reach the regionData position.
                JSONArray cityList = ((JSONObject)regionData.get(selectedIndex-1)).getJSONArray("cityList");
                for (int i = 0; i < cityList.size(); i++) {
                    cityNames.add(((JSONObject)cityList.get(i)).getString("cityName"));
                }
                // The city wheel is moved to its first item before it gets the new list, so a city
                // index from the previous province is not kept.
                cityWheel.setSeletion(0);
                cityWheel.setItems(cityNames);
            }
        });
    }

    private void initTimePopup() {
        timePopupView = LayoutInflater.from(CaseEntrustmentActivity.this).inflate(R.layout.popup_timepicker,null);
        timeWheel = timePopupView.findViewById(R.id.livetime_wheelview);
        timeCancelText = timePopupView.findViewById(R.id.livetime_cancle);
        timeConfirmText = timePopupView.findViewById(R.id.livetime_confirm);
        timeCancelArea = timePopupView.findViewById(R.id.livetime_view_cancle);
        timeCancelText.setOnClickListener(this);
        timeConfirmText.setOnClickListener(this);
        timeCancelArea.setOnClickListener(this);
        // This picker lists fieldNames, and its confirm sets the field values.
        timeWheel.setItems(fieldNames);
        timePopup = new PopupWindow(timePopupView,-1,-1);
    }

    private void initRecordTypePopup(){
        recordTypePopupView = LayoutInflater.from(CaseEntrustmentActivity.this).inflate(R.layout.popup_recordtype,null);
        recordTypeWheel = recordTypePopupView.findViewById(R.id.recordtype_wheelview);
        recordTypeCancelText = recordTypePopupView.findViewById(R.id.recordtype_cancle);
        recordTypeConfirmText = recordTypePopupView.findViewById(R.id.recordtype_confirm);
        recordTypeCancelArea = recordTypePopupView.findViewById(R.id.recordtype_view_cancle);
        recordTypeCancelText.setOnClickListener(this);
        recordTypeConfirmText.setOnClickListener(this);
        recordTypeCancelArea.setOnClickListener(this);
        // Lists the names read from sumData, whose fId is sent as sumId.
        recordTypeWheel.setItems(recordTypeNames);
        recordTypePopup = new PopupWindow(recordTypePopupView,-1,-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_headright:
                Intent intent = new Intent(CaseEntrustmentActivity.this,CaseEntrustmentRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.case_entrustment_ll_region:
                // Hides the soft keyboard of the focused view before the bottom popup opens.
                InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                regionPopup.showAtLocation(regionPopupView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.case_entrustment_ll_field:
                InputMethodManager manager1 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                manager1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                timePopup.showAtLocation(timePopupView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.case_entrustment_ll_sum:
                InputMethodManager manager2 = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                manager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                recordTypePopup.showAtLocation(recordTypePopupView,Gravity.BOTTOM,0,0);
                break;
            case R.id.regionchoice_confirm:
                provinceName = provinceWheel.getSeletedItem();
                cityName = cityWheel.getSeletedItem();
                regionText.setText(provinceName+cityName);
                regionText.setTextColor(getResources().getColor(R.color.text_color));
                regionSelected = true;
                updateSubmitState();
                // Uses both wheels' selected indices; the city index is looked up in the cityList
                // of the province index, so both wheels must show the same province's data.
                setRegionCodes(provinceWheel.getSeletedIndex(),cityWheel.getSeletedIndex());
                regionPopup.dismiss();
                break;
            case R.id.livetime_confirm:
                fieldName = timeWheel.getSeletedItem();
                fieldText.setText(fieldName);
                fieldText.setTextColor(getResources().getColor(R.color.text_color));
                fieldSelected = true;
                updateSubmitState();
                setFieldId(timeWheel.getSeletedIndex());
                Log.i("领域码","===="+fieldId);
                timePopup.dismiss();
                break;
            case R.id.recordtype_confirm:
                sumText.setText(recordTypeWheel.getSeletedItem());
                sumText.setTextColor(getResources().getColor(R.color.text_color));
                sumName = recordTypeWheel.getSeletedItem();
                sumSelected = true;
                updateSubmitState();
                setSumId(recordTypeWheel.getSeletedIndex());
                Log.i("金额码","===="+sumId);
                recordTypePopup.dismiss();
                break;
            case R.id.regionchoice_cancle:
            case R.id.regionchoice_view_cancle:
                regionPopup.dismiss();
                break;
            case R.id.livetime_cancle:
            case R.id.livetime_view_cancle:
                timePopup.dismiss();
                break;
            case R.id.recordtype_cancle:
            case R.id.recordtype_view_cancle:
                recordTypePopup.dismiss();
                break;
            case R.id.case_entrustment_submit:
                // The current local time in the yyyy-MM-dd HH:mm:ss pattern is sent as fBegin.
                String fBegin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                String matter = detailsInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                // matches needs the whole string to fit: 11 characters, a 1, one character from
                // the class [3|4|5|6|7|8|9], then nine digits. For example, 13812345678 passes and
                // 12812345678 fails.
                if (!phone.matches("1[3|4|5|6|7|8|9]\\d{9}$")){
                    ToastUtil.showLong(CaseEntrustmentActivity.this, "请输入正确的手机号");
                    return;
                }
                // Needs at least 20 characters after trimming, checked only here; the button is
                // already enabled once the description has one character.
                if(matter.length()<20){
                    ToastUtil.showLong(CaseEntrustmentActivity.this, "您的输入未达到20个字，请重新输入");
                    return;
                }
                // Codes and names come from the last popup confirms; the button is enabled only
                // after all three confirms, so they are set by then.
                publish(provinceCode,cityCode,fieldId,sumId,matter,phone,fBegin,provinceName,cityName,fieldName,sumName);
                break;
        }
    }

    private void showResultDialog(String msg){

        // A new dialog is built for each success.
        resultDialog = new ConfirmDialog(this);
        resultDialog.setMessage(Html.fromHtml("<font color=#dd3744>" + msg + "</>"))
                .setCancelText("返回")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    public void onConfirmClick() {
                        Intent intent = new Intent(CaseEntrustmentActivity.this,CaseEntrustmentRecordActivity.class);
                        startActivity(intent);
                        // Clearing the two inputs fires their watchers, which set contentFilled
                        // and phoneFilled false and disable submit. The three selection flags are
                        // reset by hand because regionText, fieldText and sumText have no
                        // watchers.
                        detailsInput.setText("");
                        phoneInput.setText("");
                        regionText.setText("");
                        fieldText.setText("");
                        sumText.setText("");
                        regionSelected = false;
                        fieldSelected = false;
                        sumSelected = false;
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    public void onCancelClick() {
                        // Cancel leaves this screen entirely.
                        finish();
                    }
                })
                .show();
        // Neither an outside touch nor back closes the dialog, so the user must pick confirm or
        // cancel.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
    }
}
