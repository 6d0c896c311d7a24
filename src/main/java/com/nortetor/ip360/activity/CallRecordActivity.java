/*
 * Runs a call-evidence screen with three bottom tabs: a two-page pager of evidence lists, a dial
 * keypad, and the device contact list, plus a paged list of server call records. Every dial action
 * goes through dialContact, whose server callbacks chain the real-name, account, binding and
 * callee-limit checks before requestCall gets a callback number and callId and places the call. On
 * hang-up the phone-state receiver runs verifyCallResult, which uploads the evidence when the
 * newest call-log row matches and then saves the callback numbers into a line contact. Contact
 * lists are rebuilt on worker threads and handed to the main thread through ContactsHandler.
 * initView reads fields set in initData, so initData must run first.
 */
package com.nortetor.ip360.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.AccountStatusBean;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.CloudEviItemBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.modle.ContactsInfo;
import com.nortetor.ip360.modle.ShareInfo;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.DateUtils2;
import com.nortetor.ip360.utils.LogUtils;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.PermissionChecker;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.utils.location.LocationListener;
import com.nortetor.ip360.utils.location.LocationProvider;
import com.nortetor.ip360.utils.location.LocationProviderFactory;
import com.nortetor.ip360.view.ConfirmDialog;
import com.nortetor.ip360.view.RefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.ui.adapter.ContactsAdapter;
import app.ui.adapter.RecordListAdapter;
import app.ui.adapter.SortLetterAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.config.AppConstants;
import app.userinfo.PersonalMsgHolder;
import app.dialog.DialogHelper;
import app.callrecord.fragment.CallRecordFinishFragment;
import app.callrecord.fragment.CloudEvidenceListFragment;
import app.share.qrcode.QrCodeGenerator;
import app.toast.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * @Description: 通话记录页
 */
public class CallRecordActivity extends BaseFragmentActivity implements View.OnClickListener, 
        RefreshListView.OnRefreshListener, RefreshListView.OnLoadListener{

    private RecordPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Index 0 holds recordFragment and index 1 holds finishFragment, filled in initData.
     * RecordPagerAdapter returns them by position, and onPageSelected treats position 1 as the
     * finished page, so this order must not change.
     */
    private List<Fragment> fragments;
    private TextView recordTitle;
    private TextView finishTitle;
    /**
     * Indicator under the two page titles. initViewPager sizes it to half the screen width and 3
     * dp high, and lineTrance slides it between the halves with the two animations below.
     */
    private LinearLayout redLine;
    private int screenWidth;
    private TranslateAnimation toRecordAnimation;
    private TranslateAnimation toFinishAnimation;
    /**
     * Last selected pager page, 0 or 1. lineTrance compares the new position against it, so
     * onPageSelected updates it only after calling lineTrance.
     */
    private int currentPage;
    private static String addressDbPath = "data/data/com.nortetor.ip360.activity/files/address.db";
    private CloudEvidenceListFragment finishFragment;
    private RefreshListView recordListView;//通话记录列表
    private RecordListAdapter recordAdapter;
    /**
     * Call-record rows shared with recordAdapter from initData. toRefresh and refreshRecordList
     * clear the list, and loadCallRecords appends each page to it. The list's click handler reads
     * it at position minus one.
     */
    private List<ContactsInfo> recordContacts;
    private CallRecordFinishFragment recordFragment;
    private LinearLayout recordLine;
    private RelativeLayout callLine;
    private RelativeLayout linkmanLine;
    private LinearLayout callPhoneLayout;
    private Button addEvidenceButton;
    private Button selectAllButton;
    private ImageView titleRightImage;
    /**
     * Help text built in initData and shown by the title-bar help icon through showHelpDialog.
     */
    private String callTipsText;
    private LinearLayout emptyRecordLayout;
    private FrameLayout callPhoneHideLayout;
    private ImageView callPhoneShowImage;
    /**
     * Set by setFinishNum when the finished count changes. The next page switch refreshes
     * whichever fragment becomes visible and clears the flag, so only one refresh is queued at a
     * time.
     */
    private boolean needRefresh;
    /**
     * Comes from MyApplication.getChannel() in initData and is passed to startCall as the user id
     * argument.
     */
    private String userId;
    private LocationProvider locationHelper;
    /**
     * Filled by the getLocation callback. Until the first fix arrives the address is null and both
     * coordinates are 0.0, and requestCall sends them as they are, for example "0.0,0.0".
     */
    private String locationAddress;
    private double longitude,latitude;
    /**
     * One-based page number for fetchCallRecords, which asks for 10 rows per page. toOnLoad
     * increments it before loading, refreshes reset it to 1, and a failed load steps it back by
     * one.
     */
    private int pageIndex=1;
    private int recordNum;
    private int finishNum;

    private LinearLayout emptyLayout;

    private LinearLayout shareContainer;
    private RelativeLayout shareCardView;
    private ImageView shareLogoImage,qrCodeImage;
    /**
     * File that QrCodeGenerator writes and getShareInfo decodes right after, so both calls must
     * agree on this path.
     */
    private String codeImagePath = AppConstants.SHAREPIC_DIR+ File.separator+"code.jpg";
    private LinearLayout shareLeftInfoLayout,shareRightInfoLayout;
    private RelativeLayout shareInfoLayout;
    private ImageView shareIconImage;
    private TextView shareTitleText,shareFileTitleText,shareDateText,shareLocationText,shareBlockchainText,shareSha512Text,shareAddressText;
    private ImageView sharePicImage;
    private RelativeLayout sharePicLayout;
    private View shareView;
    /**
     * shareInfo and evidenceItem are set together by setShareInfo just before getShareInfo reads
     * them.
     */
    private ShareInfo shareInfo;
    private CloudEviItemBean evidenceItem;

    //联系人相关
    private ListView contactListView,sortListView;
    private SortLetterAdapter sortAdapter;
    /**
     * The order is A–Z then "#". The values must match what getSortLetter returns, because the
     * letter jump compares them with equals.
     */
    private String[] sortLetters={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    private ContactsAdapter contactAdapter;
    private EditText searchEditText;
    /**
     * Device phone contacts in sort_key order. Worker threads in loadContacts and
     * saveContactsToPhone build a new list and swap this reference, and ContactsHandler then gives
     * the list to contactAdapter on the main thread.
     */
    private List<ContactsInfo> contacts;
    /**
     * Display name of the contact that collects callback numbers: the app name followed by 专线, set
     * in initData. The raw_contacts lookups and the hasLine check match on this exact string.
     */
    private String lineContactName;
    /**
     * A single list reused by filterContacts. It is cleared on each search and handed to the
     * adapter, so it must not be kept elsewhere between searches.
     */
    private List<ContactsInfo> filteredContacts;
    private TextView openText;
    private LinearLayout noLinkmanLayout;
    private LinearLayout emptyContractLayout;
    private String userAccount;
    private String bindedMobile;
    /**
     * Read from the "isLimit" intent extra in initData. When true, dialContact and the keypad call
     * button show a notice and stop before any server request.
     */
    private boolean callLimited = false;
    private String middlePhone;
    private TextView callTabText;
    private TextView linkmanTabText;
    private LinearLayout callTab;
    private RadioButton linkmanRadio;
    private RadioButton callRadio;
    private LinearLayout recordTab;
    private RadioButton recordRadio;
    private LinearLayout linkmanTab;
    private TextView recordTabText;
    private LinearLayout key0Layout,key1Layout,key2Layout,key3Layout,key4Layout,key5Layout,key6Layout,key7Layout,key8Layout,key9Layout,keyHashLayout,keyStarLayout;
    private ImageView callImage,deleteImage;
    private EditText numberEditText;
    /**
     * Holds the dialog most recently built by showBindDialog, showHelpDialog or showBalanceDialog.
     * The bind dialog's confirm handler reads isAgreementChecked through this field, so opening
     * another dialog before that click replaces what it reads.
     */
    private com.nortetor.ip360.view.ConfirmDialog confirmDialog;
    /**
     * Set from the server's xphone field in requestCall. verifyCallResult compares it with the
     * newest call-log number, and submitCallEvidence splits it on commas to save each number.
     */
    private String callNumber;//回拨的手机号码
    /**
     * Non-empty from a successful startCall until an upload response arrives or the retry is
     * cancelled. verifyCallResult returns early while it is empty, which keeps one call from
     * uploading twice.
     */
    private String callId;//订单号用于校验
    /**
     * saveContactsToPhone blanks the entries that already exist among the device contacts and
     * writes the rest under the line contact.
     */
    private JSONArray pendingNumbers;//临时存放要保存到本地的联系人
    /**
     * Set when the open-permission link sends the user to settings on API levels below 23.
     * onResume then rechecks permissions once and clears the flag.
     */
    private boolean returnedFromSettings;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to find
     * this request's result.
     */
    static int permissionRequestCode = 5;  // 自定义的权限请求代码
    /**
     * onRequestPermissionsResult reads positions 0–2 (phone) and 4 (READ_CONTACTS) to decide on
     * contacts, and positions 6–7 (fine and coarse location) to decide on location.
     */
    static String[] requiredPermissions = new String[]{  //待申请的权限集合
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CALL_LOG
    };
    private PermissionChecker permissionChecker;
    private ConfirmDialog realNameDialog;
    /**
     * Created in initData and set to null in onDestroy. Both contact worker threads check it for
     * null before posting message 2.
     */
    private ContactsHandler handler;
    private Thread contactsThread;

    /**
     * Compiled in initData as "[0-9]*". filterContacts uses it to choose between number search and
     * name search.
     */
    private Pattern numberPattern;

    /**
     * Wires the record list to this activity: pull-to-refresh calls toRefresh and load-more calls
     * toOnLoad. The list starts hidden, and loadCallRecords shows it once page 1 returns rows.
     * initBottomKeypad runs here, so numberEditText exists before any key click reaches onClick.
     */
    private void initListViews() {
        emptyRecordLayout= findViewById(R.id.emptyrecord);
        emptyLayout= findViewById(R.id.kong_view1);
        callPhoneLayout= findViewById(R.id.call_phone);
        initBottomKeypad();
        recordListView= findViewById(R.id.call_callrecord_lv);
        recordListView.setOnRefreshListener(this);
        recordListView.setOnLoadListener(this);
        recordListView.setOnLoad(true);
        recordListView.setOnRefresh(true);
        recordListView.setAdapter(recordAdapter);
        recordListView.setVisibility(View.GONE);
        // List positions are one ahead of recordContacts, so position i maps to record i-1. A
        // record without a callee name is dialed through findContactByNumber, which copies the
        // name of a matching device contact if one exists; a named record is dialed as it is.
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (StringUtils.isEmpty(recordContacts.get(i-1).getCalleeName())){
                    dialContact(findContactByNumber(recordContacts.get(i-1).getCalleeNumber()));
                }else {
                    dialContact(recordContacts.get(i-1));
                }
            }
        });
    }

    /**
     * Meant for worker threads. It queries every phone row ordered by sort_key, skips rows whose
     * number is null, strips spaces and dashes from the number, and tags each row with an A–Z or #
     * letter. A contact with two numbers gives two entries. The new list is built locally and
     * assigned to contacts in one step, so readers see either the old list or the complete new
     * one.
     */
    @SuppressLint("Range")
    private void loadContacts(){
        //查询联系人数据
        List<ContactsInfo> loadedContacts = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Ordering by sort_key keeps entries with the same letter together. The letter-jump
        // handler depends on this to land on the first contact for a letter.
        Cursor cursor = getContentResolver().query(uri, null, null, null, "sort_key");
        while (cursor.moveToNext()) {
            //获取联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //获取联系人电话号码
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            if (number==null){
                continue;
            }
            cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            String key = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY));
            String firstLetter= getSortLetter(key);

            ContactsInfo contactsInfo=new ContactsInfo();
            contactsInfo.setCalleeName(name);
            // For example "12 3-45" is stored as "12345". findContactByNumber and the duplicate
            // checks compare against this stripped form.
            contactsInfo.setCalleeNumber(number.replace(" ","").replace("-",""));
            contactsInfo.setSortKey(firstLetter);
            loadedContacts.add(contactsInfo);
        }
        cursor.close();
        contacts = loadedContacts;
    }

    /**
     * Builds the adapters over the contacts list as it is at this point (empty after initData).
     * Later lists arrive through setContacts from ContactsHandler or from the search handlers.
     */
    private void initContactViews() {
        contactAdapter=new ContactsAdapter(this,contacts);
        sortAdapter=new SortLetterAdapter(this,sortLetters);
        openText = findViewById(R.id.tv_open);
        openText.setOnClickListener(this);
        noLinkmanLayout= findViewById(R.id.nolinkman_view);
        emptyContractLayout= findViewById(R.id.kong_view_contract);
        contactListView = findViewById(R.id.line_linkman_listview);
        sortListView= findViewById(R.id.line_linkman_sortlistview);
        contactListView.setAdapter(contactAdapter);
        sortListView.setAdapter(sortAdapter);
        searchEditText= findViewById(R.id.edit_searchcontacts);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text filters the list. Clearing the box gives the full list back
                // to the adapter and shows its letter headers again.
                if (s.toString().trim().length()>0){
                    filterContacts(s.toString().trim());
                }else{
                    contactAdapter.setHideSortHeaders(false);
                    contactAdapter.setContacts(contacts);
                }
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(CallRecordActivity.this,"CallRecord_contacts_search");
            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳到第一个以所选字母开头的联系人
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getSortKey().equals(sortLetters[position])) {
                        contactListView.setSelection(i);
                        break;
                    }
                }
            }
        });
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Takes the row from the adapter rather than from contacts, so during a search the
                // filtered row is the one dialed.
                dialContact((ContactsInfo) contactAdapter.getItem(position));

            }
        });
    }

    /**
     * getCount is fixed at 2 to match the two fragments added in initData; getItem returns the
     * fragment from the fragments list by position.
     */
    private class RecordPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void initViewPager() {
        viewPager= findViewById(R.id.callrecord_viewPager);
        pagerAdapter=new RecordPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        recordTitle= findViewById(R.id.call_title_record);
        finishTitle= findViewById(R.id.call_title_finish);
        recordTitle.setOnClickListener(this);
        finishTitle.setOnClickListener(this);
        redLine= findViewById(R.id.red_line);
        // The indicator covers half the screen, one half per page title, and is 3 dp tall. The
        // animations in initData move it by exactly this half width.
        redLine.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 2, ScreenUtils.dpToPx(this, 3.0F)));
        // On page 1 it shows the add-evidence button and applies a pending refresh to the finished
        // list. On page 0 it first leaves selection mode if it is active, then hides the button
        // and applies a pending refresh to the record fragment.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                lineTrance(position);
                currentPage=position;
                if (position==1){
                    MobclickAgent.onEvent(CallRecordActivity.this,"CallRecord_saveFinish");
                    addEvidenceButton.setVisibility(View.VISIBLE);
                    if(needRefresh){
                        finishFragment.toRefresh();
                        needRefresh=false;
                    }
                }else{
                    MobclickAgent.onEvent(CallRecordActivity.this,"CallRecord_saveRecord");
                    // The button text also serves as the selection-mode flag: 取消 means selection
                    // mode is on, so the same label must be set wherever the mode starts or ends.
                    if(addEvidenceButton.getText().toString().equals("取消")){
                        showLeftBtn();
                        finishFragment.cancelChoose();
                        addEvidenceButton.setText("加入证据库");
                        selectAllButton.setVisibility(View.GONE);
                    }
                    addEvidenceButton.setVisibility(View.GONE);
                    if(needRefresh){
                        recordFragment.toRefresh();
                        needRefresh=false;
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in window coordinates; the edges count as outside because the comparisons are
     * strict. For a box at (0,100) sized 300×50, a touch at y=120 is inside and one at y=200 is
     * outside. A null focus or a focus that is not an EditText gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
               if (v != null && v instanceof EditText) {
                   int[] location = {0,0};
                   v.getLocationInWindow(location);
                   int left = location[0];
                   int top = location[1];
                   int bottom = top + v.getHeight();
                   int right = left + v.getWidth();
                   boolean actionOutActionUp =  event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
                   return !(actionOutActionUp );
               }
               return false;
           }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        // When hasAnyPermission returns true, API 23 and up get an explanatory dialog whose
        // confirm button calls requestPermissions, and the answer arrives in
        // onRequestPermissionsResult. Below API 23 that branch does nothing. When it returns
        // false, contacts load at once and the no-contacts hint is hidden.
        permissionChecker= new PermissionChecker(MyApplication.getInstance());

        if (permissionChecker.hasAnyPermission(requiredPermissions)) {  //未取得权限
            if (Build.VERSION.SDK_INT >= 23) {
                new ConfirmDialog(this)
                        .setTitleText("温馨提示")
                        .setMessage(getResources().getString(R.string.app_name)+"将会开启设备的位置，通话记录，联系人和电话权限，"
                                +AppConstants.PERMISSION_REASON_CALL)
                        .setConfirmText("确定")
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                //当通询问框消失后申请权限
                                requestPermissions(requiredPermissions, permissionRequestCode);
                            }
                        })
                        .show();
            }
        }else{
            saveContactsToPhone();
            noLinkmanLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 提交通话取证数据到服务器
     */
    private void submitCallEvidence() {
        // Uploads the evidence for callId. The response is wrapped twice: the bean's code must be
        // 200, and its data string holds JSON with its own code that must also be 200. On success
        // the record list reloads from page 1 and the callback numbers are saved under the line
        // contact.
        showProgress("通话记录上传中");
        ApiClient.getInstance().uploadCallEvidence(callId,new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse apiResponse) {
                BaseStringBean baseStringBean= (BaseStringBean) apiResponse;
                hideProgress();//不管成功和失败，隐藏加载
                // Cleared as soon as any response arrives, so a later hang-up event cannot upload
                // the same call again. After a network failure it stays set until the user cancels
                // the retry dialog.
                callId="";
                if(baseStringBean.getCode()==200){
                    if (!StringUtils.isEmpty(baseStringBean.getData())){
                        JSONObject json = JSON.parseObject(baseStringBean.getData());
                        if (json.getIntValue("code")==200){
                            LogUtils.logJson("通话取证-通话证据上传成功");
                            refreshRecordList();
                            if(!StringUtils.isEmpty(callNumber)){
                                // A value such as "111,222" gives two numbers, and a value without
                                // commas gives an array of one. saveNumbersToContacts then skips
                                // the numbers already saved.
                                String[] callNumberArray = callNumber.split(",");
                                com.blankj.utilcode.util.LogUtils.v("=="+callNumberArray[0]+"=="+"号码集合"+callNumberArray.toString());
                                saveNumbersToContacts(callNumberArray);
                            }
                        }else{
                            LogUtils.logJson("通话取证-通话证据上传失败"+json.getString("msg"));
                            ToastUtil.showLong(CallRecordActivity.this,json.getString("msg"));
                        }
                    }
                }else{
                    LogUtils.logJson("通话取证-通话证据上传失败"+baseStringBean.getMessage());
                    ToastUtil.showLong(CallRecordActivity.this, baseStringBean.getMessage());
                }
            }
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();

                LogUtils.logJson("通话取证请求失败"+throwable.getMessage());
                // The retry button calls this method again with the same callId, which the failure
                // path leaves unchanged.
                new ConfirmDialog(CallRecordActivity.this)
                        .setMessage("通话取证网络超时，是否重试？")
                        .setConfirmText("重试")
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                submitCallEvidence();
                            }
                        }).setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        callId="";
                    }
                })
                        .show();
            }
        });
    }

    /**
     * 刷新通话保全数据列表
     */
    private void refreshRecordList() {
        // Does the same as toRefresh, but loadType 1 loads without showing a second progress
        // dialog after the upload.
        recordContacts.clear();
        pageIndex=1;
        loadCallRecords(1);
    }

    /**
     * Input made only of digits is matched against numbers by substring; any other input is
     * matched against names by substring, case-sensitively. For example "138" keeps every number
     * containing 138. Both paths refill filteredContacts and hide the letter headers, since the
     * letters no longer group the results.
     */
    private void filterContacts(String inputText) {
        inputText=inputText.replace(" ","");//去掉搜索框内的空格
        filteredContacts.clear();
        // An input that is empty after removing spaces also matches "[0-9]*", and every number
        // contains the empty string, so all contacts are kept.
        if (numberPattern.matcher(inputText).matches()) {
            for (ContactsInfo entry : contacts) {
                if (entry.getCalleeNumber().replace(" ","").contains(inputText)) {
                    filteredContacts.add(entry);
                }
            }
            contactAdapter.setHideSortHeaders(true);
            contactAdapter.setContacts(filteredContacts);
        } else {
            for (ContactsInfo entry : contacts) {
                if (entry.getCalleeName().contains(inputText)) {
                    filteredContacts.add(entry);
                }
            }
            contactAdapter.setHideSortHeaders(true);
            contactAdapter.setContacts(filteredContacts);
        }
    }

    // 初始化搜索的Action
    private void initSearchAction() {
        // Only the search action is consumed (returns true). Other editor actions return false, so
        // the default handling still runs for them.
        final InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean isEnterKey=false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//当按了搜索之后关闭软键盘
                    String inputText=searchEditText.getText().toString().trim();
                    filterContacts(inputText);
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    isEnterKey=true;
                }
                return isEnterKey;
            }
        });
    }

    /**
     * 显示绑定手机号DIALOG
     */
    private void showBindDialog(final ContactsInfo contactsInfo, final int bindType, String tipMessage){
        // bindType 1 means no mobile is bound: confirm opens BindPhoNumActivity. bindType 2 shows
        // the bound number and hides the cancel button: confirm stores the checkbox choice and
        // continues to checkLimitAndCall. The cancel handler opens ReBindPhoNumActivity only for a
        // type other than 1.
        confirmDialog=new ConfirmDialog(this);
        confirmDialog.setLayoutId(R.layout.dialog_check_confirm_cancle)
                .setTitleText("温馨提示")
                .setCancelText(bindType==1?"取消":"")
                .setConfirmText(bindType==1?"去绑定":"我知道了")
                .setMessage(tipMessage)
                .setGravity(Gravity.LEFT)
                .setVisibility(bindType==1?View.GONE:View.VISIBLE)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        if (bindType==1){
                            Intent intent=new Intent(CallRecordActivity.this, BindPhoNumActivity.class);
                            startActivity(intent);
                        }else{
                            if (confirmDialog.isAgreementChecked()){
                                int isNotice =1;
                                // Any stored value other than 0 makes checkCallAllowed skip this
                                // dialog from then on, so ticking the box hides the fee and
                                // binding prompt for later calls.
                                SpUtils.put(CallRecordActivity.this,"IP360_user_key","callFeePrompt",isNotice);
                            }
                            checkLimitAndCall(contactsInfo);
                        }
                    }
                })
                .setCancelListener(new ConfirmDialog.CancelListener() {
                    @Override
                    public void onCancelClick() {
                        if (bindType!=1){
                            Intent intent=new Intent(CallRecordActivity.this, ReBindPhoNumActivity.class);
                            intent.putExtra("bindedMonile",bindedMobile);
                            startActivity(intent);
                        }
                    }
                });
        if (bindType==2){
            confirmDialog.hideCancelButton()
                    .setConfirmColor(getResources().getColor(R.color.confirm_blue_color));
        }
        confirmDialog.show();
    }

    private void showHelpDialog(String mMessage){
        confirmDialog=new ConfirmDialog(this);
        confirmDialog.setTitleText("使用帮助")
                .setMessage(mMessage)
                .setGravity(Gravity.LEFT)
                .setConfirmText("我知道了")
                .setConfirmColor(ContextCompat.getColor(this, R.color.confirm_blue_color))
                .setLayoutId(R.layout.dialog_packageexplain)
                .show();
    }

    /**
     * 显示余额不足提示框---跳转到充值界面
     */
    private void showBalanceDialog(final String accountBalance, String tips) {
        // Uses a default insufficient-balance text when the server text is empty. The formatted
        // balance string is passed to AccountPayActivity as the "accountBalance" extra.
        confirmDialog=new ConfirmDialog(this);
        confirmDialog
                .setMessage(StringUtils.isEmpty(tips)?"非常抱歉，你的账户余额不足，请充值。":tips)
                .setConfirmText("去充值")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        Intent intent = new Intent(CallRecordActivity.this, AccountPayActivity.class);
                        intent.putExtra("accountBalance", accountBalance);
                        startActivity(intent);
                    }
                })
                .show();
    }

    //请求回拨
    private void requestCall(final ContactsInfo contactsInfo) {
        // Asks the server to set up a callback call from bindedMobile to the callee, with spaces
        // removed from the callee number, and sends the location as an address and a
        // "longitude,latitude" pair. On success it stores xphone in callNumber and callId, then
        // dials callNumber with PhoneUtils.call. The phone-state receiver takes over from there.
        ApiClient.getInstance().startCall(bindedMobile, contactsInfo.getCalleeNumber().replace(" ",""),contactsInfo.getCalleeName(), userId,locationAddress ,longitude + "," + latitude, new ApiCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onApiResult(int statusCode, String msg, ApiResponse apiResponse) {
                BaseStringBean baseStringBean= (BaseStringBean) apiResponse;
                if(baseStringBean.getCode()==200){
                    if (!StringUtils.isEmpty(baseStringBean.getData())){
                        JSONObject json = JSON.parseObject(baseStringBean.getData());
                        if (json.getIntValue("code")==200){
                            JSONObject datesJson=json.getJSONObject("datas");
                            callNumber=datesJson.getString("xphone");
                            callId=datesJson.getString("callId");
                            com.blankj.utilcode.util.LogUtils.v("=="+"回拨的号码"+callNumber);
                            PhoneUtils.call(callNumber);//开启通话
                        }else{
                            ToastUtil.showLong(CallRecordActivity.this,json.getString("msg"));
                        }
                    }
                }else{
                    ToastUtil.showLong(CallRecordActivity.this, baseStringBean.getMessage());
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Common entry for record rows, contact rows and the keypad. Each step runs inside the
     * previous step's callback, so the order is fixed: fetchPersonalInfo, then the real-name
     * check, then checkAccountStatus, checkCallAllowed, checkLimitAndCall and finally requestCall.
     * An invalid personal-info bean or a code other than 200 ends the chain after hiding the
     * progress dialog.
     */
    private void dialContact(final ContactsInfo contactsInfo) {
        if (callLimited) {
            DialogHelper.getInstance().showIKnowDialog(this,getString(R.string.enter_call_tips));
            return;
        }
        showProgress("正在加载");
        ApiClient.getInstance().fetchPersonalInfo(new ApiCallback() {
            @Override
            public void onApiResult(int errorCode, String message, ApiResponse apiResponse) {

                hideProgress();

                PersonalMsgBean personalMsgBean=(PersonalMsgBean) apiResponse;

                if (!ValidateUtils.isInvalid(personalMsgBean)) {
                    if (personalMsgBean.getCode() == 200) {

                        PersonalMsgHolder.personalMsg = personalMsgBean;
                        int isRealName = personalMsgBean.getDatas().getRealNameState();//是否实名
                        String bindedMobile=personalMsgBean.getDatas().getBindedMobile();
                        // The cached values are keyed by account, so each account on the device
                        // keeps its own real-name state, bound mobile, card id and name.
                        String userAccount = (String) SpUtils.get(CallRecordActivity.this, "IP360_user_key", "userAccount", 0);//获取用户账号
                        SpUtils.put(CallRecordActivity.this, "IP360_user_key", "realName" +userAccount, isRealName);
                        SpUtils.put(CallRecordActivity.this,"IP360_user_key","bindedMobile"+userAccount,bindedMobile);//缓存当前绑定手机号
                        MmkvHelper mmkvHelper = MmkvHelper.INSTANCE;
                        mmkvHelper.putString("isChild", personalMsgBean.getDatas().getIsChild(), "userInfo");

                        mmkvHelper.putString("cardId" + userAccount, personalMsgBean.getDatas().getCardId(), "userInfo");
                        mmkvHelper.putString("realName" + userAccount, personalMsgBean.getDatas().getRealName(), "userInfo");
                        //账户剩余金额
                        double userBalanceDound = personalMsgBean.getDatas().getAccountBalance() * 0.01;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String userBalanceString = decimalFormat.format(userBalanceDound);
                        String balanceString = "¥" + userBalanceString//账户余额
                                ;

                        if (isRealName == 1) {//未实名认证不能通话取证
                            showrealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
                        } else  {
                            checkAccountStatus(balanceString,contactsInfo);
                        }
                    }
                }
            }
            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                ToastUtil.showLong(CallRecordActivity.this,"加载失败，请重试！");
            }
        });
    }

    /**
     * Starts the launcher activity of the given package. If the package is not installed it
     * returns without doing anything. It takes the first CATEGORY_LAUNCHER match, and if there is
     * none nothing happens. Only an exception from startActivity falls back to the app details
     * screen.
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services, versioncode, name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            try {
                startActivity(intent);
            } catch (Exception e) {
                goIntentSetting();
                e.printStackTrace();
            }
        }
    }

    //根据包名打开应用
    private void goCoolpadMainager() {
        // Opens a vendor security center through the launcher lookup, which returns without doing
        // anything if that package is missing.
        doStartApplicationWithPackageName("com.yulong.android.security:remote");
    }


    /**
     * Targets a fixed vendor permission screen by component. If it cannot be started, a toast is
     * shown and the app details screen opens instead.
     */
    private void goHuaWeiMainager() {
        try {
            Intent intent = new Intent("demo.vincent.com.tiaozhuan");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cm =new ComponentName("com.huawei.systemmanager","com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(cm);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(CallRecordActivity.this,"跳转失败");
            e.printStackTrace();
            goIntentSetting();
        }
    }

    //打开本应用的系统详情设置页
    private void goIntentSetting() {

        // App details screen for this package. All vendor helpers fall back to it; if it cannot
        // start, the exception is only logged.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到本应用的系统设置页面
     * @param context
     */
    private void getAppDetailSettingIntent(Context context) {
        // Chooses the intent by API level: GINGERBREAD and later use the app details action, and
        // FROYO and earlier use the older InstalledAppDetails screen with the package-name extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    private void goMeizuMainager() {
        // Sends a vendor security action. If no activity handles it, the app details screen opens
        // instead.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "xiang.settingpression");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            goIntentSetting();

        }

    }

    private void goOppoMainager() {

        // Opens a vendor security app through the launcher lookup.
        doStartApplicationWithPackageName("com.coloros.safecenter");
    }

    private void goSangXinMainager() {
        // No vendor-specific screen is used here, so it goes straight to the app details screen.
        goIntentSetting();
    }

    private void goVivoMainager() {
        // Opens a vendor app through the launcher lookup.
        doStartApplicationWithPackageName("com.bairenkeji.icaller");

    }

    private void goXiaoMiMainager() {
        // Opens a vendor per-app permission editor for this package, and falls back to the app
        // details screen when no activity handles it.
        try {
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            i.putExtra("extra_pkgname", getPackageName());
            startActivity(i);

        } catch (ActivityNotFoundException e) {
            goIntentSetting();

        }

    }

    /**
     * Does nothing when i equals currentPage. Page 1 slides the bar from 0 to half the screen and
     * turns the finished title red; any other page slides it back and turns the record title red.
     * setFillAfter keeps the bar where the animation ends.
     */
    private void lineTrance(int i){
        if (i!=currentPage){
            if (i==1){
                redLine.startAnimation(toFinishAnimation);
                recordTitle.setTextColor(getResources().getColor(R.color.text_color));
                finishTitle.setTextColor(getResources().getColor(R.color.text_color_red));
            }else{
                recordTitle.setTextColor(getResources().getColor(R.color.text_color_red));
                finishTitle.setTextColor(getResources().getColor(R.color.text_color));
                redLine.startAnimation(toRecordAnimation);
            }
        }
    }

    /**
     * Runs on a new thread and writes nothing unless both numbers and contacts are non-empty. It
     * first blanks the numbers that already exist, then creates the line contact if no loaded
     * contact has its name. Next it looks the name up in raw_contacts: with no match it creates
     * one; with a match it adds the remaining numbers to it.
     */
    private void saveNumbersToContacts(final String[] numbers){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (numbers.length>0&&contacts.size()>0){
                    for(int i=0;i<numbers.length;i++){
                        for (int j =0;j<contacts.size();j++){
                            if (numbers[i].equals(contacts.get(j).getCalleeNumber())){
                                // Blanking instead of removing keeps the array indexes stable, and
                                // the insert loops skip empty strings. For example ["111","222"]
                                // with 111 already saved becomes ["","222"].
                                numbers[i]="";
                                break;
                            }
                        }
                    }
                    //判断是否存在联系人专线
                    boolean hasLine=false;
                    // This check compares the names of loaded contacts exactly, so a line contact
                    // with no phone row is not in contacts and does not count.
                    for (int i=0;i<contacts.size();i++){
                        if (contacts.get(i).getCalleeName().equals(lineContactName)){
                            hasLine=true;
                            break;
                        }
                    }
                    if (!hasLine){
                        ContentValues values = new ContentValues();
                        //先生成一个联系人
                        Uri insertUri= getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
                        long contactId= ContentUris.parseId(insertUri);

                        for (int k=0;k<numbers.length;k++){
                            if(!StringUtils.isEmpty(numbers[k])){
                                values.clear();
                                values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, lineContactName);
                                getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                                values.clear();
                                values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numbers[k]);
                                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                                //插入号码
                                getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                            }

                        }
                        // Reloading reads the new rows back, and message 2 asks ContactsHandler to
                        // show the new list on the main thread.
                        loadContacts();
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }

                    }

                    Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
                    // Looks up raw contacts by display name. moveToLast keeps the last row
                    // returned, and an id of 0 means no match.
                    Cursor rawContactsCursor = getContentResolver().query(uri, new String[]{"_id"}, "display_name=?", new String[]{lineContactName}, null);
                    long rawContactId =0;
                    if (rawContactsCursor.moveToLast()) {
                        rawContactId = rawContactsCursor.getInt(0);
                    }
                    rawContactsCursor.close();

                    if (rawContactId==0){
                        //插入联系人
                        ContentValues values = new ContentValues();
                        //先生成一个联系人
                        Uri insertUri= getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
                        long contactId= ContentUris.parseId(insertUri);

                        for (int k=0;k<numbers.length;k++){
                            if(!StringUtils.isEmpty(numbers[k])){
                                values.clear();
                                values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, lineContactName);
                                getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                                values.clear();
                                values.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numbers[k]);
                                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                                //插入号码
                                getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                            }

                        }
                        loadContacts();
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                    }else{
                        //更新已有联系人的号码
                        ContentValues values = new ContentValues();

                        for (int k=0;k<numbers.length;k++){
                            if(!StringUtils.isEmpty(numbers[k])){
                                values.clear();
                                String uriString = "content://com.android.contacts/data";
                                Uri rawContactUri = Uri.parse(uriString);
                                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, numbers[k]);
                                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                                // Adds a phone row for each new number to the matched raw
                                // contact, so the numbers it already has are kept.
                                getContentResolver().insert(rawContactUri, values);
                            }

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the bound mobile for the current account again, since it may have changed since
     * initData. With no bound number, the bindType 1 dialog ends the flow. A stored callFeePrompt
     * of 0 shows the bindType 2 dialog, whose confirm continues the flow. Any other value,
     * including the default 2, goes straight to checkLimitAndCall.
     */
    private void checkCallAllowed(ContactsInfo contactsInfo) {
        int paymentTips = (int) SpUtils.get(this,"IP360_user_key","callFeePrompt",2);
        bindedMobile= (String) SpUtils.get(this,"IP360_user_key","bindedMobile"+userAccount,0);
        if (StringUtils.isEmpty(bindedMobile)){
            showBindDialog(contactsInfo,1,"您正在使用的通话取证功能，1元/分钟。主叫号码为本应用账号绑定的手机号码，您还未进行绑定，请去个人中心进行绑定。");
        }else{
            if (paymentTips==0){
                showBindDialog(contactsInfo,2,"您正在使用的通话取证功能，1元/分钟。主叫号码为本应用账号绑定的手机号码："+bindedMobile+"，如需修改，请您更换绑定手机。");
            }else{
                checkLimitAndCall(contactsInfo);
            }
        }
    }

    /**
     * Server check of the limits on calls from bindedMobile to this callee. limitedType 0
     * continues to requestCall; any other value shows the same notice used when callLimited is
     * set. On a network failure only the progress dialog is hidden.
     */
    private void checkLimitAndCall(final ContactsInfo contactsInfo) {
        showProgress("");
        ApiClient.getInstance().checkCallLimit(bindedMobile,contactsInfo.getCalleeNumber().replace(" ",""), new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                hideProgress();
                BaseStringBean baseStringBean= (BaseStringBean) apiResponse;
                if(baseStringBean.getCode()==200){
                    if (!StringUtils.isEmpty(baseStringBean.getData())){
                        JSONObject json = JSON.parseObject(baseStringBean.getData());
                        if (json.getIntValue("code")==200){
                            JSONObject datesJson=json.getJSONObject("datas");
                            int limitedType=datesJson.getIntValue("limitedType");

                            if (limitedType == 0) {//不被限制，可以回拨
                                requestCall(contactsInfo);
                            } else {

                                DialogHelper.getInstance().showIKnowDialog(CallRecordActivity.this,getString(R.string.enter_call_tips));

                            }
                        }else{
                            ToastUtil.showLong(CallRecordActivity.this,json.getString("msg"));
                        }
                    }
                }else{
                    ToastUtil.showLong(CallRecordActivity.this, baseStringBean.getMessage());
                }
            }
            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
            }
        });
    }

    /**
     * 删除一个输入框中最右边的一个字符
     */
    private void deleteLastDigit() {
        // Trims the text, then drops its last character; empty text stays empty. For example
        // "1234" becomes "123". The cursor is then moved to the end.
        String strNum = numberEditText.getText().toString().trim();
        numberEditText.setText(!TextUtils.isEmpty(strNum) && strNum.length() > 0 ? strNum.substring(0, strNum.length() - 1) : strNum);
        numberEditText.setSelection(numberEditText.getText().length());
    }

    /**
     * 输入框输入字符
     */
    private void appendDigit(String str) {
        // setText moves the cursor away from the end, so setSelection puts it back at the end
        // after each appended key.
        String strNum = numberEditText.getText().toString();
        String resultNum = strNum + str;
        numberEditText.setText(resultNum);
        numberEditText.setSelection(numberEditText.getText().length());
    }

    /**
     * param  tab  0记录 1、拨号 2、联系人
     */
    private void switchTab(int tab) {
        // Shows exactly one of the three content lines and sets the matching tab colour and radio
        // button. Tab 0 shows the add-evidence button only when the finished page is current. Tabs
        // 1 and 2 hide that button and show the help icon.
        if (tab == 0) {
            recordTabText.setTextColor(getResources().getColor(R.color.text_color_red));
            callTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            linkmanTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            recordRadio.setChecked(true);
            callRadio.setChecked(false);
            linkmanRadio.setChecked(false);
            changeTitle("通话取证");
            callLine.setVisibility(View.GONE);
            linkmanLine.setVisibility(View.GONE);
            recordLine.setVisibility(View.VISIBLE);
            callPhoneLayout.setVisibility(View.GONE);

            if(currentPage==1){
                addEvidenceButton.setVisibility(View.VISIBLE);
            }

            titleRightImage.setVisibility(View.GONE);
        } else if (tab == 1) {
            recordTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            callTabText.setTextColor(getResources().getColor(R.color.text_color_red));
            linkmanTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            // Tapping the call tab while it is already checked toggles the keypad: it hides the
            // keypad if shown, or shows it if hidden, and swaps the small show-keypad image. With
            // no records loaded, the empty-records view is toggled along with it.
            if (callRadio.isChecked()){
                if (callPhoneLayout.getVisibility()!= View.VISIBLE){
                    if (recordContacts.size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    callPhoneShowImage.setVisibility(View.GONE);
                }else{
                    if (recordContacts.size()==0){
                        emptyLayout.setVisibility(View.GONE);
                    }
                    callPhoneLayout.setVisibility(View.GONE);
                    callPhoneShowImage.setVisibility(View.VISIBLE);
                }
            }else{
                if (recordContacts.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                callPhoneLayout.setVisibility(View.VISIBLE);
                callPhoneShowImage.setVisibility(View.GONE);
            }

            recordRadio.setChecked(false);
            callRadio.setChecked(true);
            linkmanRadio.setChecked(false);
            changeTitle("拨号");
            callLine.setVisibility(View.VISIBLE);
            linkmanLine.setVisibility(View.GONE);
            recordLine.setVisibility(View.GONE);

            addEvidenceButton.setVisibility(View.GONE);
            titleRightImage.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            recordTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            callTabText.setTextColor(getResources().getColor(R.color.home_bottom_huise));
            linkmanTabText.setTextColor(getResources().getColor(R.color.text_color_red));
            recordRadio.setChecked(false);
            callRadio.setChecked(false);
            linkmanRadio.setChecked(true);
            changeTitle("联系人");
            callLine.setVisibility(View.GONE);
            linkmanLine.setVisibility(View.VISIBLE);
            recordLine.setVisibility(View.GONE);

            callPhoneLayout.setVisibility(View.GONE);
            addEvidenceButton.setVisibility(View.GONE);
            titleRightImage.setVisibility(View.VISIBLE);
            callPhoneShowImage.setVisibility(View.GONE);
        }
    }

    /**
     * 复制自带的电话归属地数据库到手机中
     */
    private void copyAddressDb() {
        // Copies the bundled address.db asset into the app's files directory once, in 1024-byte
        // chunks. A file that already exists and is not empty is kept. An IOException is only
        // logged.
        File file=new File(getFilesDir(),"address.db");
        if (file.exists()&&file.length()>0){
            com.blankj.utilcode.util.LogUtils.v("已复制到数据库");
        }else{
            AssetManager assetManager =getAssets();
            byte[] buf=new byte[1024];
            int len=0;
            InputStream is =null;
            FileOutputStream fos =null;
            try {
                is=assetManager.open("address.db");
                fos =new FileOutputStream(file);
                while((len=is.read(buf))>0){
                    fos.write(buf,0,len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The confirm button opens RealNameCertification. The dialog offers no way to continue the
     * call, so the dial flow ends here.
     */
    private void showrealNameDialog(String msg) {
        realNameDialog =new ConfirmDialog(this);
        realNameDialog.setMessage(msg)
                .setLayoutId(R.layout.dialog_iknow)
                .setConfirmText("去认证")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        startActivity(new Intent(CallRecordActivity.this,RealNameCertification.class));
                    }
                }).show();
    }

    /**
     * Status 1 stores rsaId and the private key under the "RsaInfo" preferences and continues to
     * checkCallAllowed. Status 0 with inner code 301 shows the server text in a toast, and other
     * codes open the balance dialog with that text. Any other status only hides the progress
     * dialog.
     */
    private void checkAccountStatus(final String balanceStr,final ContactsInfo contactsInfo) {
        showProgress("正在加载");
        ApiClient.getInstance().fetchAccountStatus(50004,1,new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                hideProgress();//不管成功与否
                AccountStatusBean accountStatusBean= (AccountStatusBean) apiResponse;
                if (!ValidateUtils.isInvalid(accountStatusBean)){
                    if (accountStatusBean.getCode()==200){//请求成功
                        if (accountStatusBean.getDatas().getStatus()==1){//账户在有效期内
                            Long serveTime=accountStatusBean.getDatas().getServesTime();//服务时间
                            // The server time is formatted only for the log line below and is not
                            // used elsewhere in this flow.
                            String dateStr= DateUtils2.formatDate(new Date(serveTime),"yyyy-MM-dd HH:mm:ss");
                            com.blankj.utilcode.util.LogUtils.v("dateStr"+dateStr);
                            SpUtils.put(CallRecordActivity.this,"RsaInfo","rsaId",accountStatusBean.getDatas().getRsaId());
                            SpUtils.put(CallRecordActivity.this,"RsaInfo","priKey",accountStatusBean.getDatas().getPrivateKey());
                            checkCallAllowed(contactsInfo);
                        }else if (accountStatusBean.getDatas().getStatus()==0){//账户超出有效期外
                            if (accountStatusBean.getDatas().getCode()==301){
                                ToastUtil.showLong(CallRecordActivity.this,accountStatusBean.getDatas().getShowText());
                            }else{
                                showBalanceDialog(balanceStr,accountStatusBean.getDatas().getShowText());
                            }
                        }
                    }else{
                        hideProgress();
                        ToastUtil.showLong(CallRecordActivity.this,accountStatusBean.getMsg());
                    }
                }else{
                    hideProgress();
                    ToastUtil.showLong(CallRecordActivity.this,"加载失败，请重试！");
                }
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                hideProgress();
                ToastUtil.showLong(CallRecordActivity.this,"加载失败，请重试！");
            }
        });
    }

    /**
     * 加载通话记录，loadType==0时弹出进度条
     */
    private void loadCallRecords(final int loadType){
        // Fetches page pageIndex with 10 rows for bindedMobile. loadType 0 shows and hides a
        // progress dialog, and any other value loads silently. Rows are appended, so callers clear
        // recordContacts before asking for page 1. The empty-state views are hidden first and
        // shown again only when page 1 comes back empty.
        if (loadType==0){
            showProgress("正在加载");
        }
        emptyRecordLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        ApiClient.getInstance().fetchCallRecords(bindedMobile,pageIndex+"","10",new ApiCallback(){
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {

                if (loadType==0){
                    hideProgress();
                }
                SnapShotBean snapShotBean= (SnapShotBean) apiResponse;
                if(snapShotBean.getCode()==200){
                    String responseJson=snapShotBean.getData();

                    if (StringUtils.isEmpty(responseJson)){
                        return;
                    }

                    JSONObject totalJson = JSON.parseObject(responseJson);
                    List<ContactsInfo> contactsInfoList = JSON.parseArray(totalJson.getString("datas"), ContactsInfo.class);
                    if (totalJson.getIntValue("code")==200){
                        // Page 1 ends both the refresh and load-more states and resets the footer
                        // text. On later pages a response without rows sets the no-more-data
                        // footer; for example the third request on a list of 25 rows returns 5,
                        // and the fourth returns none.
                        if (pageIndex==1){
                            recordListView.onRefreshComplete();
                            recordListView.setLoadStart("查看更多");
                            recordListView.onLoadComplete();
                            if(contactsInfoList.size()>0){
                                recordContacts.addAll(contactsInfoList);
                                recordAdapter.setRecords(recordContacts);
                                recordListView.setVisibility(View.VISIBLE);
                            }else{
                                emptyRecordLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                recordListView.setVisibility(View.GONE);
                            }
                        }else{
                            recordListView.onLoadComplete();
                            if(contactsInfoList.size()>0){
                                recordContacts.addAll(contactsInfoList);
                            }else{
                                recordListView.setLoadComplete("没有更多数据了");
                            }
                        }
                        recordAdapter.setRecords(recordContacts);
                    }else{
                        ToastUtil.showLong(CallRecordActivity.this,totalJson.getString("msg"));
                    }
                }else{
                    ToastUtil.showLong(CallRecordActivity.this,snapShotBean.getMessage());
                }

            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (loadType==0){
                    hideProgress();
                }
                recordListView.onRefreshComplete();
                recordListView.onLoadComplete();
                // Undoes the increment made by toOnLoad so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (pageIndex>1){
                    pageIndex--;
                }
            }
        });
    }

    /**
     * 联系人列表去重并保存本机
     */
    private void saveContactsToPhone(){
        // Worker thread. It loads device contacts, then, if pendingNumbers and contacts are both
        // non-empty, writes the new pending numbers under the first raw contact named
        // lineContactName, creating one when none exists. Afterwards it drops repeated entries and
        // posts message 2 so ContactsHandler updates the list on the main thread.
        contactsThread=new Thread(new Runnable() {
            @Override
            public void run() {
                loadContacts();
                if (pendingNumbers.size()>0&&contacts.size()>0){
                    for(int i=0;i<pendingNumbers.size();i++){
                        for (int j =0;j<contacts.size();j++){
                            if (pendingNumbers.getString(i).equals(contacts.get(j).getCalleeNumber())){
                                pendingNumbers.set(i,"");
                                break;
                            }
                        }
                    }

                    Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
                    Cursor rawContactsCursor = getContentResolver().query(uri, new String[]{"_id"}, "display_name=?", new String[]{lineContactName}, null);
                    long rawContactId =0;
                    if (rawContactsCursor.moveToFirst()) {
                        rawContactId = rawContactsCursor.getInt(0);
                    }
                    ContentValues values = new ContentValues();
                    if (rawContactId==0){
                        Uri insertUri= getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
                        rawContactId= ContentUris.parseId(insertUri);
                    }
                    for (int k=0;k<pendingNumbers.size();k++){
                        if(!StringUtils.isEmpty(pendingNumbers.getString(k))){
                            values.clear();
                            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                            values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, lineContactName);
                            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

                            values.clear();
                            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, pendingNumbers.getString(k));
                            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                            //插入号码
                            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                        }
                    }
                    loadContacts();
                }
                // Only neighbouring entries with the same name and number are dropped, relying on
                // the sort_key order to bring them together. For example [A/1, A/1, A/2] becomes
                // [A/1, A/2]. Starting from empty strings keeps the first entry unless both its
                // name and number are empty.
                String name = "";
                String number = "";
                List<ContactsInfo> uniqueContacts = new ArrayList<>();
                Iterator<ContactsInfo> iterator = contacts.iterator();
                while (iterator.hasNext()) {
                    ContactsInfo contactsInfo = iterator.next();
                    if (!(contactsInfo.getCalleeName().equals(name) && contactsInfo.getCalleeNumber().equals(number))) {
                        uniqueContacts.add(contactsInfo);
                    }
                    name = contactsInfo.getCalleeName();
                    number = contactsInfo.getCalleeNumber();
                }
                contacts = uniqueContacts;

                if (handler != null) {
                    Message message = handler.obtainMessage(2);
                    handler.sendMessage(message);
                }
            }
        });
        contactsThread.start();
    }
    /**
     * Built on the main thread in initData, so handleMessage runs there even when a worker thread
     * sends the message. The weak reference lets the activity be collected, and onDestroy removes
     * pending messages. Only what 2 is handled: a non-empty list goes to the adapter, while an
     * empty list shows the empty-contacts view on API 23 and up, or the no-permission hint below
     * that.
     */
    private static class ContactsHandler extends Handler {
        private final WeakReference<CallRecordActivity> activityRef;

        public ContactsHandler(CallRecordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            CallRecordActivity activity = activityRef.get();
            if (activity != null&&msg.what==2) {
                if (activity.contacts.size()>0){
                    activity.emptyContractLayout.setVisibility(View.GONE);
                    activity.contactAdapter.setContacts(activity.contacts);
                }else{
                    if (Build.VERSION.SDK_INT >= 23) {
                        activity.emptyContractLayout.setVisibility(View.VISIBLE);
                    }else{
                        activity.noLinkmanLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }
    /**
     * Takes the first character of the sort key in upper case and keeps it if it is A–Z; anything
     * else, or a null or empty key, becomes "#". For example "zhang san" gives "Z" and "3abc"
     * gives "#".
     */
    private static String getSortLetter(String sortKeyString) {
        if (TextUtils.isEmpty(sortKeyString)) {
            return "#";
        }
        //得到汉语拼音首字母
        String letter = sortKeyString.substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            return letter;
        } else {
            return "#";
        }
    }

    /**
     * Hides the keyboard only when a window token is given; HIDE_NOT_ALWAYS leaves alone a
     * keyboard that the user opened explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Binds the keypad and sends every key to onClick, where the id ending _p adds "*" and the id
     * ending _w adds "#". A long press on delete clears the whole number, while a short press
     * removes one character.
     */
    private void initBottomKeypad() {
        key0Layout = findViewById(R.id.bottom_takephonenumber_0);
        key1Layout = findViewById(R.id.bottom_takephonenumber_1);
        key2Layout = findViewById(R.id.bottom_takephonenumber_2);
        key3Layout = findViewById(R.id.bottom_takephonenumber_3);
        key4Layout = findViewById(R.id.bottom_takephonenumber_4);
        key5Layout = findViewById(R.id.bottom_takephonenumber_5);
        key6Layout = findViewById(R.id.bottom_takephonenumber_6);
        key7Layout = findViewById(R.id.bottom_takephonenumber_7);
        key8Layout = findViewById(R.id.bottom_takephonenumber_8);
        key9Layout = findViewById(R.id.bottom_takephonenumber_9);
        keyHashLayout = findViewById(R.id.bottom_takephonenumber_w);
        keyStarLayout = findViewById(R.id.bottom_takephonenumber_p);
        callImage = findViewById(R.id.bottom_takephonenumber_call);
        deleteImage = findViewById(R.id.bottom_takephonenumber_delete);
        numberEditText = findViewById(R.id.bottom_takephonenumber_number);
        key0Layout.setOnClickListener(this);
        key1Layout.setOnClickListener(this);
        key2Layout.setOnClickListener(this);
        key3Layout.setOnClickListener(this);
        key4Layout.setOnClickListener(this);
        key5Layout.setOnClickListener(this);
        key6Layout.setOnClickListener(this);
        key7Layout.setOnClickListener(this);
        key8Layout.setOnClickListener(this);
        key9Layout.setOnClickListener(this);
        callImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        keyHashLayout.setOnClickListener(this);
        keyStarLayout.setOnClickListener(this);
        deleteImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                numberEditText.setText("");
                return true;
            }
        });

    }

    /**
     * 挂断后校验最近一条通话记录，呼出且时长超过6秒时上传证据
     */
    public void verifyCallResult() {
        // Called from phoneStateReceiver on hang-up. It returns when no call is pending or when
        // ToastUtil.isFastClick(6000) reports a call within the last 6 seconds. After an 800 ms
        // wait it reads the newest call-log row, which must be outgoing, have a number equal to
        // callNumber and last more than 6 seconds: a 6-second call is not uploaded, a 7-second
        // call is.
        LogUtils.logJson("通话状态验证："+"---回拨的号码"+callNumber+"---订单号:"+callId);
        com.blankj.utilcode.util.LogUtils.i("---回拨的号码" + callNumber+"---订单号："+callId);
        if (TextUtils.isEmpty(callId) || ToastUtil.isFastClick(6000)) {//防止频繁验证，六秒取证一次
            return;
        }

        try {
            // This sleep blocks the thread the receiver runs on, giving the call log time to
            // record the call that just ended.
            Thread.sleep(800);//延时等待电话状态切换
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String number="";
        int duration=0;
        int type=0;
        Uri callUri = CallLog.Calls.CONTENT_URI;
        String[] callLogColumns = new String[] { CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.TYPE };
        @SuppressLint("MissingPermission") Cursor callLogCursor = getContentResolver().query(callUri, callLogColumns, null, null, CallLog.Calls.DATE + " DESC");
        // The query is sorted by date descending, so the first row is the most recent call.
        callLogCursor.moveToFirst();
        number = callLogCursor.getString(callLogCursor.getColumnIndex(CallLog.Calls.NUMBER));
        duration = callLogCursor.getInt(callLogCursor.getColumnIndex(CallLog.Calls.DURATION)); // 获取通话时长，值为多少秒
        type = callLogCursor.getInt(callLogCursor.getColumnIndex(CallLog.Calls.TYPE)); // 获取通话类型：1.呼入2.呼出3.未接
        callLogCursor.close();
        com.blankj.utilcode.util.LogUtils.i("verifyCall" +
                "--number:" + number +
                "--duration:" + duration +
                "--type:" + type);

        if (type != CallLog.Calls.OUTGOING_TYPE) {//不是呼出，退出
            return;
        }

        if (TextUtils.equals(number, callNumber) && duration > 6) {
            submitCallEvidence();
        }
    }

    /**
     * Registered in initData for NEW_OUTGOING_CALL and PHONE_STATE, and unregistered in onDestroy.
     * Only PHONE_STATE is handled: ringing and off-hook are only logged, and idle runs
     * verifyCallResult.
     */
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if(intent.getAction().equals("android.intent.action.PHONE_STATE")){
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)){
                    com.blankj.utilcode.util.LogUtils.i("BroadcastReceiver--响铃:");
                    LogUtils.logJson("BroadcastReceiver--响铃"+"---回拨的号码"+callNumber+"---订单号:"+callId);
                }else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
                    com.blankj.utilcode.util.LogUtils.i("BroadcastReceiver--接听");
                    LogUtils.logJson("BroadcastReceiver--接听"+"---回拨的号码"+callNumber+"---订单号:"+callId);
                }else if(state.equals(TelephonyManager.EXTRA_STATE_IDLE)){
                    verifyCallResult();
                    LogUtils.logJson("BroadcastReceiver--挂断");
                    com.blankj.utilcode.util.LogUtils.i("BroadcastReceiver--挂断"+"---回拨的号码"+callNumber+"---订单号:"+callId);
                }
                com.blankj.utilcode.util.LogUtils.i("BroadcastReceiver--action: "+intent.getAction()+"---tm.getCallState():"+tm.getCallState()+"---state:"+state);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     *获取证据的数量
     * @param evidenceType
     */
    public void getEvidenceTypeNum(int evidenceType){
        // The inner "number" field becomes the finished count and "failedNumber" becomes the
        // in-progress count. Each is parsed as an int and set only when present. The setters
        // update the page titles, and setFinishNum may queue a refresh.
        ApiClient.getInstance().getEvidenceCount(evidenceType,0,new ApiCallback() {
            @Override
            public void onApiResult(int i, String s, ApiResponse apiResponse) {
                BaseStringBean baseStringBean= (BaseStringBean) apiResponse;
                if(baseStringBean.getCode()==200){
                    JSONObject totalJson = JSON.parseObject(baseStringBean.getData());
                    if (totalJson.getIntValue("code")==200){
                        JSONObject datasJson=totalJson.getJSONObject("datas");
                        String finishNum=datasJson.getString("number");
                        String recordNum=datasJson.getString("failedNumber");
                        if (!StringUtils.isEmpty(finishNum)){
                            setFinishNum(Integer.parseInt(finishNum));
                        }
                        if (!StringUtils.isEmpty(recordNum)){
                            setRecordNum(Integer.parseInt(recordNum));
                        }
                    }else{
                        ToastUtil.showLong(CallRecordActivity.this,totalJson.getString("msg"));
                    }
                }else{
                    ToastUtil.showLong(CallRecordActivity.this, baseStringBean.getMessage());
                }
                hideProgress();
            }

            @Override
            public void onApiResultFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    public void openPermissionSettings(){
        // Chooses a vendor settings screen by exact, case-sensitive match on Build.MANUFACTURER;
        // any unlisted value opens the app details screen.
        String manufacturer = android.os.Build.MANUFACTURER;
        if ("HUAWEI".equals(manufacturer)) {
            goHuaWeiMainager();
        } else if ("vivo".equals(manufacturer)) {
            goVivoMainager();
        } else if ("OPPO".equals(manufacturer)) {
            goOppoMainager();
        } else if ("Coolpad".equals(manufacturer)) {
            goCoolpadMainager();
        } else if ("Meizu".equals(manufacturer)) {
            getAppDetailSettingIntent(this);
        } else if ("Xiaomi".equals(manufacturer)) {
            goXiaoMiMainager();
        } else if ("samsung".equals(manufacturer)) {
            goSangXinMainager();
        } else {
            goIntentSetting();
        }
    }

    @Override
    public void initData() {
        lineContactName=getString(R.string.app_name)+"专线";
        callLimited = getIntent().getBooleanExtra("isLimit",false);
        handler = new ContactsHandler(this);
        callTipsText ="1.通话取证，1元／分钟，不足一分钟按照一分钟扣费；\n" + "2.允许呼叫时间：8:00至22:00；\n" + "3.主叫号码电话资费由电信运营商独立收取，不包含通话取证时长计费内；\n" +
                "4.用户使用本机号码进行通话取证，请先检查本手机号是否与本账号进行绑定或直接注册；\n" + "5.双卡用户一定注意拨出号码和登录账号绑定的手机号一致才可正常拨出录音；\n" +
                "6.被叫限制（同一号码）：每天3次，每周5次，每月10次，15分钟1次；\n" + "7.不支持国外电话的拨号；\n" + "8.通话时长必须大于6秒证据才可正常生成；\n" +
                "9.通话结束后，如费用不足，请尽快去充值，以免影响数据保全；\n" + "10.通话录音证据保全需要一些时间，您也可以点击刷新按钮后下拉刷新完成证据保全；\n" + "11.严禁国家禁止的、违法犯罪及诈骗电话用途，一旦发现将追究使用者法律责任；";
        locationHelper = new LocationProviderFactory().createProvider(0);
        getLocation();

        contacts=new ArrayList<>();
        recordContacts=new ArrayList<>();
        filteredContacts=new ArrayList<>();

        userId= MyApplication.getInstance().getChannel();

        recordAdapter=new RecordListAdapter(this,recordContacts);

        fragments = new ArrayList<>();
        // Both fragments receive the same "flag" argument in one shared Bundle.
        int flag = 50004;
        Bundle bundle=new Bundle();
        bundle.putInt("flag",flag);

        finishFragment = new CloudEvidenceListFragment();
        recordFragment=new CallRecordFinishFragment();
        finishFragment.setArguments(bundle);
        recordFragment.setArguments(bundle);

        fragments.add(recordFragment);
        fragments.add(finishFragment);

        screenWidth = MyApplication.getInstance().getScreenWidth();

        // Both animations move the bar by half the screen width in 100 ms. For a screen 1080 px
        // wide the bar slides between 0 and 540 px.
        toRecordAnimation=new TranslateAnimation((float)screenWidth/2,0,0,0);
        toRecordAnimation.setDuration(100);
        toRecordAnimation.setFillAfter(true);
        toFinishAnimation=new TranslateAnimation(0,(float)screenWidth/2,0,0);
        toFinishAnimation.setDuration(100);
        toFinishAnimation.setFillAfter(true);

        numberPattern=Pattern.compile("[0-9]*");

        userAccount = (String) SpUtils.get(CallRecordActivity.this, "IP360_user_key", "userAccount", 0);//获取用户账号
        // Keys are suffixed with the account, matching what dialContact writes, so this reads the
        // mobile bound to the current account.
        bindedMobile= (String) SpUtils.get(CallRecordActivity.this,"IP360_user_key","bindedMobile"+userAccount,0);//获取绑定的账号
        middlePhone= (String) SpUtils.get(CallRecordActivity.this,"IP360_user_key","middlePhone",0);
        pendingNumbers=new JSONArray();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(phoneStateReceiver,intentFilter);
    }

    @Override
    public void initView() {
        callPhoneHideLayout= findViewById(R.id.call_phone_hide);
        callPhoneShowImage= findViewById(R.id.call_phone_show);
        recordLine= findViewById(R.id.line_record);
        callLine= findViewById(R.id.line_call);
        linkmanLine= findViewById(R.id.line_linkman);
        addEvidenceButton= findViewById(R.id.btn_add_evidence);
        selectAllButton= findViewById(R.id.btn_select_all);
        addEvidenceButton.setText("加入证据库");
        selectAllButton.setText("全选");
        addEvidenceButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        callPhoneHideLayout.setOnClickListener(this);
        callPhoneShowImage.setOnClickListener(this);

        shareContainer= findViewById(R.id.layout_share_container);
        shareCardView= findViewById(R.id.layout_scrap_card_view);
        shareLogoImage= findViewById(R.id.img_share_logo);
        qrCodeImage= findViewById(R.id.img_share_qrcode);
        shareLeftInfoLayout= findViewById(R.id.layout_share_left_info);
        shareRightInfoLayout= findViewById(R.id.layout_share_content_info);
        shareInfoLayout= findViewById(R.id.layout_share_info_view);
        shareIconImage= findViewById(R.id.img_evicard_icon);
        shareTitleText= findViewById(R.id.txt_evicard_title);
        shareFileTitleText= findViewById(R.id.txt_evidence_file_title);
        shareDateText= findViewById(R.id.txt_evidence_file_date);
        shareLocationText= findViewById(R.id.txt_evidence_file_location);
        shareBlockchainText= findViewById(R.id.txt_evicard_blockchain);
        shareSha512Text= findViewById(R.id.txt_evicard_sha512);
        shareAddressText= findViewById(R.id.sharepic_addressname);
        sharePicImage= findViewById(R.id.img_evicard_cover);
        sharePicLayout= findViewById(R.id.layout_evicard_cover_detail);

        shareView=findViewById(R.id.layout_share_bottom);

        int layoutWidth=screenWidth-AppUtil.dp2px(20);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) shareContainer.getLayoutParams();
        layoutParams.width=layoutWidth;
        shareContainer.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutLeftParams= (LinearLayout.LayoutParams) shareLeftInfoLayout.getLayoutParams();
        layoutLeftParams.width=layoutWidth/18*11;
        shareLeftInfoLayout.setLayoutParams(layoutLeftParams);

        LinearLayout.LayoutParams layoutRightParams= (LinearLayout.LayoutParams) shareRightInfoLayout.getLayoutParams();
        layoutRightParams.width=layoutWidth-layoutLeftParams.width;
        shareRightInfoLayout.setLayoutParams(layoutRightParams);

        LinearLayout.LayoutParams layoutShareInfoParams= (LinearLayout.LayoutParams) shareInfoLayout.getLayoutParams();
        layoutShareInfoParams.width=layoutWidth;
        shareInfoLayout.setLayoutParams(layoutShareInfoParams);

        RelativeLayout.LayoutParams layoutPicParams= (RelativeLayout.LayoutParams) sharePicImage.getLayoutParams();
        layoutPicParams.width=screenWidth;
        layoutPicParams.height= (int) (layoutPicParams.width*0.64);
        sharePicImage.setLayoutParams(layoutPicParams);

        recordRadio= findViewById(R.id.bottom_rb_record);
        callRadio= findViewById(R.id.bottom_rb_call);
        linkmanRadio= findViewById(R.id.bottom_rb_linkman);
        recordTabText= findViewById(R.id.bottom_tv_record);
        callTabText= findViewById(R.id.bottom_tv_call);
        linkmanTabText= findViewById(R.id.bottom_tv_linkman);
        recordTab= findViewById(R.id.bottom_ll_record);
        callTab= findViewById(R.id.bottom_ll_call);
        linkmanTab= findViewById(R.id.bottom_ll_linkman);
        recordTab.setOnClickListener(this);
        callTab.setOnClickListener(this);
        linkmanTab.setOnClickListener(this);

        initViewPager();
        initListViews();
        initContactViews();

        titleRightImage= findViewById(R.id.btn_title_right_iv);
        titleRightImage.setOnClickListener(this);
        initSearchAction();

        // Records load only when a bound mobile is cached, because fetchCallRecords is keyed by
        // it.
        if (!StringUtils.isEmpty(bindedMobile)){
            loadCallRecords(0);
        }

        // Runs last, because its no-permission branch touches noLinkmanLayout, which
        // initContactViews binds.
        checkPermissions();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_title_record:
                viewPager.setCurrentItem(0);
                break;
            case R.id.call_title_finish:
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_add_evidence:
                // Selection mode starts only when the finished list has data; leaving it restores
                // the back button and hides select-all.
                if (addEvidenceButton.getText().toString().equals("加入证据库")){
                    MobclickAgent.onEvent(this,"CallRecord_choice");
                    if (finishFragment.getDataSize()>0){
                        finishFragment.choice();
                        selectAllButton.setVisibility(View.VISIBLE);
                        super.hideLeftBtn();
                        addEvidenceButton.setText("取消");
                        finishFragment.showBottomView();
                    }
                }else if (addEvidenceButton.getText().toString().equals("取消")){
                    finishFragment.cancelChoose();
                    addEvidenceButton.setText("加入证据库");
                    super.showLeftBtn();
                    selectAllButton.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_select_all:
                finishFragment.allSelected();
                break;
            case R.id.bottom_ll_record:
                switchTab(0);
                break;
            case R.id.bottom_ll_call:
                switchTab(1);
                break;
            case R.id.bottom_ll_linkman:
                switchTab(2);
                break;
            case R.id.bottom_takephonenumber_call:
                // Steps in order: the limit check, a non-empty number, runtime permissions through
                // PermissionUtils, a separate READ_CALL_LOG check, then dialContact with the typed
                // number, named if it matches a saved contact.
                if (callLimited) {

                    DialogHelper.getInstance().showIKnowDialog(this,getString(R.string.enter_call_tips));
                    return;
                }
                MobclickAgent.onEvent(this,"CallRecord_dial");
                if (StringUtils.isEmpty(numberEditText.getText().toString().trim())){
                    ToastUtil.showLong(this,"电话号码不能为空");
                    return;
                }
                PermissionUtils.permission(Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_CALL_LOG).callback(new PermissionUtils.SimpleCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted() {
                        if (ContextCompat.checkSelfPermission(CallRecordActivity.this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showShort("请获到取通话记录权限");
                        } else {
                        dialContact(findContactByNumber(numberEditText.getText().toString().trim()));
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("拨打电话开启通话权限");
                    }

                }).request();
                break;
            case R.id.bottom_takephonenumber_0:
                appendDigit("0");
                break;
            case R.id.bottom_takephonenumber_1:
                appendDigit("1");
                break;
            case R.id.bottom_takephonenumber_2:
                appendDigit("2");
                break;
            case R.id.bottom_takephonenumber_3:
                appendDigit("3");
                break;
            case R.id.bottom_takephonenumber_4:
                appendDigit("4");
                break;
            case R.id.bottom_takephonenumber_5:
                appendDigit("5");
                break;
            case R.id.bottom_takephonenumber_6:
                appendDigit("6");
                break;
            case R.id.bottom_takephonenumber_7:
                appendDigit("7");
                break;
            case R.id.bottom_takephonenumber_8:
                appendDigit("8");
                break;
            case R.id.bottom_takephonenumber_9:
                appendDigit("9");
                break;
            case R.id.bottom_takephonenumber_p:
                appendDigit("*");
                break;
            case R.id.bottom_takephonenumber_w:
                appendDigit("#");
                break;
            case R.id.bottom_takephonenumber_delete:
                deleteLastDigit();
                break;
            case R.id.btn_title_right_iv:
                showHelpDialog(callTipsText);
                break;
            case R.id.tv_open:
                // API 23 and up repeat the runtime request. Older versions open a settings screen
                // and flag onResume to check again on return.
                if(Build.VERSION.SDK_INT>=23){
                    checkPermissions();
                }else{
                    openPermissionSettings();
                    returnedFromSettings=true;
                }
                break;
            case R.id.call_phone_hide:
            case R.id.call_phone_show:
                switchTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the handler set to null, so worker threads that check
        // it afterwards skip the post. Location updates stop, and the receiver registered once in
        // initData is unregistered.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        locationHelper.stop();
        unregisterReceiver(phoneStateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==permissionRequestCode){
            if(grantResults.length>0){
                // grantResults follows the order of requiredPermissions. The indexes refer to
                // entries of that array by position, so reordering the array changes which
                // permissions these checks read. The value -1 is PackageManager.PERMISSION_DENIED.
                if (grantResults[0]!=-1&&grantResults[1]!=-1&&grantResults[2]!=-1&&grantResults[4]!=-1){
                    saveContactsToPhone();
                    noLinkmanLayout.setVisibility(View.GONE);
                }else{
                    noLinkmanLayout.setVisibility(View.VISIBLE);
                }
                if (grantResults[6]!=-1&&grantResults[7]!=-1){
                    getLocation();
                }else{
                    DialogHelper.getInstance().showIKnowDialog(this,"您没有开启定位权限！");
                }
            }else{
                getLocation();
                saveContactsToPhone();
                noLinkmanLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once per return from settings, so an ordinary resume does not ask
        // for permissions again.
        if (returnedFromSettings){
            com.blankj.utilcode.util.LogUtils.v("======请求权限");
            checkPermissions();
        }
        returnedFromSettings=false;
    }

    /**
     * Lets a fragment refresh the finished list directly, without waiting for a page switch.
     */
    public void refreshFinishFragment(){
        finishFragment.toRefresh();
    }

    public void setFinishNum(int finishNum){
        // Marks needRefresh only when the count actually changes, so the next page switch
        // refreshes the page it shows. The title then shows, for example, 保全完成(3).
        if(this.finishNum!=finishNum){
            this.needRefresh=true;
        }
        finishTitle.setText("保全完成("+finishNum+")");
        this.finishNum=finishNum;
    }

    public void setFinishNumAdd(int finishNum){
        // Adds a delta to the stored count, for example 3 plus 2 gives 保全完成(5). It does not set
        // needRefresh.
        this.finishNum +=finishNum;
        finishTitle.setText("保全完成("+this.finishNum+")");
    }

    public void setRecordNum(int recordNum){
        // Updates the in-progress title and stored count; unlike setFinishNum it never queues a
        // refresh.
        recordTitle.setText("正在保全("+recordNum+")");
        this.recordNum =recordNum;
    }

    public void setShareInfo(ShareInfo shareInfo,CloudEviItemBean evidenceItem,int shareChannel) {
        // Stores the data that getShareInfo reads, then builds and shares the image at once.
        // Channel 1 and channel 2 choose the share platform.
        this.shareInfo=shareInfo;
        this.evidenceItem=evidenceItem;
        getShareInfo(shareChannel);
    }

    public void setTitleRight(String title){
        // Puts a given label on the add-evidence button and leaves selection-mode UI, showing the
        // back button again and hiding select-all.
        addEvidenceButton.setText(title);
        super.showLeftBtn();
        selectAllButton.setVisibility(View.GONE);
    }

    @Override
    protected void stopRequest() {
        // Fragment requests are stopped only while the records line is visible. Any refresh or
        // load spinner on the record list is closed before the base class stops its own requests.
        if (recordLine.getVisibility()==View.VISIBLE){
            finishFragment.stopRequest();
            recordFragment.stopRequest();
        }
        if (recordListView.isRefreshing()){
            recordListView.onRefreshComplete();
        }
        if (recordListView.isLoading()){
            recordListView.onLoadComplete();
        }
        super.stopRequest();
    }

    private void getLocation(){//位置获取
        // The listener may fire more than once, and each fix overwrites the stored values. An
        // empty address or the literal "nullnull" is replaced by fallback text, and a null
        // latitude or longitude keeps the previous value.
        locationHelper.startWithListener(getApplicationContext(), new LocationListener() {
            @Override
            public void location(@Nullable String address, @Nullable Double lat, @Nullable Double lng, @Nullable String province, @Nullable String cityCode) {
                locationAddress=address;
                if (StringUtils.isEmpty(locationAddress)||locationAddress.equals("nullnull")){
                    locationAddress="无法获取位置信息";
                }
                if (lat!=null){
                    latitude=lat;
                }
                if (lng!=null){
                    longitude=lng;
                }
            }
        });
    }

    private void getShareInfo(final int shareChannel){
        showProgress("正在加載");
        // Steps in order: write a 300×300 QR code for the share URL to codeImagePath, then decode
        // it back into the card. The generator must finish writing before the file is read.
        QrCodeGenerator.generate(shareInfo.getShareUrl(),300,300,null,codeImagePath);//生成二维码
        try (FileInputStream codeStream = new FileInputStream(codeImagePath)) {
            qrCodeImage.setImageBitmap(BitmapFactory.decodeStream(codeStream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        shareIconImage.setBackgroundResource(R.drawable.icon_call);
        shareTitleText.setText("通话取证");
        shareLocationText.setText(shareInfo.getFileLocation());
        shareFileTitleText.setText(evidenceItem.getFileTitle());
        shareDateText.setText(shareInfo.getFileDate());
        shareBlockchainText.setText(shareInfo.getBlockchainId());
        shareSha512Text.setText(shareInfo.getSha512ID());

        sharePicLayout.setVisibility(View.VISIBLE);
        sharePicImage.setImageResource(R.drawable.sharepic_record);

        shareCardView.setDrawingCacheEnabled(true);
        shareCardView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        // The drawing cache is copied into a new bitmap before the cache is disabled, since
        // disabling it releases the cached image.
        Bitmap bitmap= Bitmap.createBitmap(shareCardView.getDrawingCache());
        shareCardView.setDrawingCacheEnabled(false);

        File file=new File(AppConstants.SHAREPIC_DIR+File.separator+"share_pic.png");

        FileOutputStream fos=null;
        try {
            fos=new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
            fos.flush();
            fos.close();

            UMImage image=new UMImage(this,file);

            // Channel 1 and channel 2 each share to one platform. Any other value writes
            // share_pic.png without sharing it.
            if (shareChannel==1){
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(null)
                        .share();
            }else if (shareChannel==2){
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(null)
                        .share();
            }
            hideProgress();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

        @Override
    public void toOnLoad() {
        pageIndex++;
        loadCallRecords(0);
    }

    @Override
    public void toRefresh() {
        recordContacts.clear();
        pageIndex=1;
        loadCallRecords(0);
    }

    @Override
    public String setTitle() {
        return "拨号";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_call_record;
    }

    /**
     * Returns a new ContactsInfo carrying the given number in every case. The name comes from the
     * first contact whose stripped number is exactly equal, and stays unset when nothing matches
     * or the list is empty. For example "12345" matches a contact saved as "123 45".
     */
    public ContactsInfo findContactByNumber(String number) {
        ContactsInfo contactsInfo = new ContactsInfo();
        contactsInfo.setCalleeNumber(number);
        if (contacts.size()>0){

            for (int i=0;i<contacts.size();i++){
                if (number.equals(contacts.get(i).getCalleeNumber().replace(" ","").replace("-",""))){
                    contactsInfo.setCalleeName(contacts.get(i).getCalleeName());
                    break;
                }
            }
            return contactsInfo;
        }else{
            return contactsInfo;
        }
    }
}
