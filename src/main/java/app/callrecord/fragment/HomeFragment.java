/*
 * Drives the home screen: a banner carousel loaded from the server, a grid of evidence tiles, and
 * a support chat button. Every tile tap passes a 500 ms repeat guard and a login check in onClick.
 * From there it either opens a screen directly or goes through openEvidenceList, which routes
 * numeric flags to the photo list, the overseas chain or the call-record flow. The overseas chain
 * runs real-name status, then location permission, then a package check, and only then opens the
 * search screen. loadUserConfig caches server settings in SpUtils stores and queues status 3
 * uploads again. EventBus events and activity results close screens or change the host tab.
 */
package app.callrecord.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.tinet.oskit.TOSClientKit;
import com.tinet.oslib.config.TOSConnectOption;
import com.tinet.oslib.listener.OnlineConnectResultCallback;
import com.nortetor.ip360.abroad.AbroadSearchActivity;
import com.nortetor.ip360.abroad.AbroadWebActivity;
import com.nortetor.ip360.abroad.bean.ProxySnapshotPackageBean;
import com.nortetor.ip360.abroad.bean.RefreshAbroadHomeEvent;
import com.nortetor.ip360.activity.AccountPayActivity;
import com.nortetor.ip360.activity.ActivityH5Activity;
import com.nortetor.ip360.activity.AuthenticationActivity;
import com.nortetor.ip360.activity.BuyPackageActivity;
import com.nortetor.ip360.activity.CallRecordActivity;
import com.nortetor.ip360.activity.HomeActivity;
import com.nortetor.ip360.activity.LegalServiceActivity;
import com.nortetor.ip360.activity.LoginActivity;
import com.nortetor.ip360.activity.MyNotarFile;
import com.nortetor.ip360.activity.OnLineActivity;
import com.nortetor.ip360.activity.PayOnlineActivity;
import com.nortetor.ip360.activity.PhotoListActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.activity.RealNameCertification;
import com.nortetor.ip360.activity.RegisterActivity;
import com.nortetor.ip360.activity.binding.FragmentHomeBinding;
import com.nortetor.ip360.application.ActivityStack;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.BaseStringBean;
import com.nortetor.ip360.bean.PersonalMsgBean;
import com.nortetor.ip360.bean.PictureList;
import com.nortetor.ip360.bean.ShowPictureBean;
import com.nortetor.ip360.bean.UserConfigBean;
import com.nortetor.ip360.entrust.EntrustAgreeDialog;
import com.nortetor.ip360.entrust.EntrustMainActivity;
import com.nortetor.ip360.kotlin.activity.TuominListActivity;
import com.nortetor.ip360.rongyun.RongConnectUtils;
import com.nortetor.ip360.utils.MmkvHelper;
import com.nortetor.ip360.utils.NetworkUtil;
import com.nortetor.ip360.utils.SpUtils;
import com.nortetor.ip360.utils.StringUtils;
import com.nortetor.ip360.utils.ValidateUtils;
import com.nortetor.ip360.view.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.calllog.DownloadDao;
import app.cache.UserPrefs;
import app.config.AppConstants;
import app.dialog.DialogHelper;
import app.download.FileInfo;
import app.model.EmptyDataHolderH;
import app.model.ListRefreshEvent;
import app.toast.AppLog;
import app.toast.ToastUtil;
import app.upload.UpDownloadHandler;
import app.userinfo.PersonalMsgHolder;
import app.progress.ProgressTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    //用户TOKEN
    private String userToken;
    /**
     * View binding created in viewBinding and cleared in onDestroyView. Every view access in this
     * class goes through it, including the ones made inside network callbacks.
     */
    private FragmentHomeBinding binding;
    /**
     * Request code shared by the call record, desensitization, identity check and entrust screens.
     * A result code of 1 for it makes onActivityResult switch the host to tab 1. openEvidenceList
     * passes the literal 11, which equals this value.
     */
    private final int requestCodeDefault = 11;
    /**
     * Request code for the online notarization file list. A result code of 1 refreshes tab status
     * and badge instead of switching tabs.
     */
    private final int requestCodeNotar = 12;
    /**
     * Replaced by a new dialog on every showRealNameDialog call, so only the latest one is kept.
     */
    private ConfirmDialog realNameDialog;
    /**
     * Holds the Intent last built by handleCallRecordClick. Each path rebuilds it before
     * launching, and the paths differ only in the isLimit extra.
     */
    private Intent callRecordIntent;//通话录音界面跳转的Intent

    @Override
    public int setViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Server config is requested here only when the host already has a token. Otherwise it is
        // loaded from onResume once MyApplication.isLoggedIn is set.
        if (!ValidateUtils.isEmpty(((HomeActivity) getActivity()).getToken()))
            loadUserConfig();
    }

    /**
     * Created lazily on the first verified entrust check and then reused. Its confirm listener is
     * replaced each time it is shown.
     */
    private EntrustAgreeDialog entrustDialog = null;

    //初始状态栏
    public void initStatusBar() {
        // Offset 0 with no padding view lets the layout draw under a translucent status bar. Light
        // mode then switches the status bar icons to a dark style.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All tiles and the support button share onClick, which branches on view id.
        binding.rlHomePhoto.setOnClickListener(this);
        binding.rlHomeVideo.setOnClickListener(this);
        binding.rlHomeSoundRecord.setOnClickListener(this);
        binding.rlHomeScreenRecord.setOnClickListener(this);
        binding.rlHomeCall.setOnClickListener(this);
        binding.rlHomeWeb.setOnClickListener(this);
        binding.rlHomeTuomin.setOnClickListener(this);
        binding.rlHomeIdentityVerification.setOnClickListener(this);
        binding.rlHomeWebVideo.setOnClickListener(this);
        binding.rlHomeFuwu.setOnClickListener(this);
        binding.rlHomeAbroad.setOnClickListener(this);
        binding.llHomeEntrance.setOnClickListener(this);
        binding.llHomeGongzheng.setOnClickListener(this);
        binding.kefu.setOnClickListener(this);
        // The banner request does not depend on login, so it fires before the token is even read.
        loadBanners();
        // Token captured at view creation. onResume fills it in later if it is still empty and the
        // application has one.
        userToken = ((HomeActivity) getActivity()).getToken();
        initStatusBar();
        // Pairs with the unregister in onDestroyView, so events are received only while this view
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置数据
     *
     * @param pictureList 图片url集合
     */
    private void showBanner(List<PictureList> pictureList) {
        // A null or empty list returns early and leaves the banner without an adapter, rather than
        // showing placeholders.
        if (pictureList == null || pictureList.size() == 0) {
            return;
        }
        // Each page loads its picture URL through Glide, showing banner2 both while loading and on
        // error.
        BannerImageAdapter<PictureList> mBannerAdapter = new BannerImageAdapter<PictureList>(pictureList) {
            @Override
            public void onBindView(BannerImageHolder bannerImageHolder, PictureList url, int position, int size) {
                Glide
                        .with(bannerImageHolder.imageView)
                        .load(url.getPictureUrl())
                        .error(R.drawable.banner2)
                        .placeholder(R.drawable.banner2)
                        .into(bannerImageHolder.imageView);
            }
        };
        // The lifecycle observer ties the banner to this fragment's lifecycle. Corners are rounded
        // by 8 dp converted to pixels, a rectangle indicator sits on the left, and taps go to
        // onBannerClick with that page's PictureList.
        binding.banner.setAdapter(mBannerAdapter)
                .addBannerLifecycleObserver(this)
                .setBannerRound2(com.blankj.utilcode.util.SizeUtils.dp2px(8.0F))
                .setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
                .setOnBannerListener((data, position) -> onBannerClick(data, position));

    }

    /**
     * 轮播图点击事件
     *
     * @param data     点击的图片
     * @param position 位置
     */
    private void onBannerClick(Object data, int position) {
        //打开对应url
        PictureList bean = (PictureList) data;
        // Items whose click URL is empty do nothing when tapped.
        if (!StringUtils.isEmpty(bean.getPictureClickUrl())) {
            // This exact value is a marker, not a URL. It opens registration only while no token
            // is stored, so for a logged-in user the tap does nothing.
            if ("OpenSignUpViewController".equals(bean.getPictureClickUrl())) {
                //点击注册
                if (StringUtils.isEmpty(MyApplication.getInstance().getToken()))
                    startActivity(new Intent(getActivity(), RegisterActivity.class));    //点击跳到注册页
            } else {
                //打开H5
                Intent intent = new Intent(getActivity(), ActivityH5Activity.class);
                // Any other non-empty value is passed to the H5 screen as openUrl, with the item
                // title as openTitle.
                intent.putExtra("openUrl", bean.getPictureClickUrl());
                intent.putExtra("openTitle", bean.getItemTitle());
                startActivity(intent);
            }
        }
    }

    /**
     * 请求获取到位置权限
     */
    private void requestLocationPermission() {
        // Requests fine and coarse location at runtime. The overseas chain continues into
        // checkServiceStatus only when the permissions are granted.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        checkServiceStatus();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial the chain stops here and the user is pointed to the system
                        // settings.
                        DialogHelper.getInstance().showGoSettingsDialog(getActivity(), "您没有开启定位权限！");
                    }
                }).start();
    }

    /**
     * 判断实名认证状态
     */
    private void checkRealNameState() {
        // Fetches the profile from the server instead of relying on the cached state read in
        // handleAbroadClick.
        showProgress("");
        ApiClient.getInstance().getPersonalInfo(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                hideProgress();
                PersonalMsgBean personalMsgBean = (PersonalMsgBean) response;
                // A null bean or a non-200 code ends quietly once progress is hidden.
                if (!ValidateUtils.isNull(personalMsgBean)) {
                    if (personalMsgBean.getCode() == 200) {
                        // The shared holder is updated so handleCallRecordClick and other readers
                        // see this latest profile.
                        PersonalMsgHolder.personalMsg = personalMsgBean;    //保存个人信息
                        int realNameState = personalMsgBean.getDatas().getRealNameState();
                        String bindedMobile = personalMsgBean.getDatas().getBindedMobile();
                        String userAccount = (String) SpUtils.get(getActivity(), "IP360_user_key", "userAccount", 0);
                        // State and bound mobile are cached per account by appending the account
                        // to the key; for example, account a1 gives the key realNamea1.
                        // handleAbroadClick reads the same key on the next tap.
                        SpUtils.put(getActivity(), "IP360_user_key", "realName" + userAccount, realNameState);    //保存实名认证状态
                        SpUtils.put(getActivity(), "IP360_user_key", "bindedMobile" + userAccount, bindedMobile);
                        // Only state 2 proceeds to location permission. Every other state shows
                        // the verification prompt.
                        if (realNameState == 2) {//已经实名认证了
                            requestLocationPermission();
                        } else {
                            showRealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
                        }
                    }
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport failure only hides progress and shows no message.
                hideProgress();
            }
        });
    }

    //显示购买套餐弹框
    private void showBuyPackageDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("当前没有可用套餐，\n请购买套餐后再使用该功能！");
        dialog.setCancelText("取消");
        dialog.setConfirmText("购买套餐");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // The global package type is set to buy before the launch, so it is already in
                // place when the purchase screen starts with argument 1.
                AppConstants.currentPackageType = AppConstants.PACKAGE_TYPE_BUY;
                BuyPackageActivity.start2(getActivity(), 1);
            }
        });
        dialog.show();
    }

    //显示实名认证弹框
    private void showRealNameDialog(String message) {
        realNameDialog = new ConfirmDialog(getActivity());
        // Unlike the package dialog, no cancel text is set here. Confirming opens real-name
        // certification.
        realNameDialog.setLayoutId(R.layout.dialog_iknow);
        realNameDialog.setMessage(message);
        realNameDialog.setConfirmText("去认证");
        realNameDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                startActivity(new Intent(getActivity(), RealNameCertification.class));  // 跳转到实名认证界面
            }
        });
        realNameDialog.show();
    }

    /**
     * 判断服务状态
     */
    private void checkServiceStatus() {
        // Connectivity is checked before any request, so an offline tap gets immediate feedback.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showShort("无网络连接，请联网重试");
            return;
        }
        showProgress("加载中...");
        ApiClient.getInstance().getProxySnapshot(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                hideProgress();
                ProxySnapshotPackageBean proxySnapshotPackageBean = (ProxySnapshotPackageBean) response;
                if (!ValidateUtils.isNull(proxySnapshotPackageBean)) {
                    if (proxySnapshotPackageBean.getCode() == 200) {
                        // Status 1 with a valid service time opens the search screen, and status 0
                        // opens the purchase dialog. Any other status leaves the screen unchanged
                        // once progress is hidden.
                        if (proxySnapshotPackageBean.getDatas().getStatus() == 1) {//有可用套餐
                            Long serviceTime = proxySnapshotPackageBean.getDatas().getServiceTime();
                            // A missing or too-small service time triggers the whole request
                            // again. The string checks come first, so a null Long turns into
                            // "null" and matches before the unboxing comparisons can run. For
                            // example, 500 fails serviceTime < 1000 and is retried, while 3600000
                            // passes.
                            if (TextUtils.isEmpty(serviceTime + "") || "null".equals(serviceTime + "") || serviceTime == 0 || serviceTime < 1000) {
                                checkServiceStatus();   //重新检测
                            } else {
                                // The analytics event is logged only when the search screen
                                // actually opens.
                                MobclickAgent.onEvent(getContext(), "abroad_WebEvidence_newtask");
                                openAbroadSearch(serviceTime);
                            }
                        } else if (proxySnapshotPackageBean.getDatas().getStatus() == 0) {//没有可用套餐
                            showBuyPackageDialog();
                        }
                    } else {
                        // A non-200 code shows the server's message as it is.
                        ToastUtils.showShort(proxySnapshotPackageBean.getMsg());
                    }
                } else {
                    // A null response shows a generic retry message.
                    ToastUtils.showShort("加载失败，请重试！");
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport failure just hides progress.
                hideProgress();
            }
        });
    }


    /**
     * 海外取证入口点击事件
     */
    private void handleAbroadClick() {

        // Reads the per-account state cached by checkRealNameState. A value of 2 skips the server
        // check and goes straight to location permission. Any other value checks again online.
        String userAccount = (String) SpUtils.get(getActivity(), "IP360_user_key", "userAccount", 0);
        int realNamState = (int) SpUtils.get(getActivity(), "IP360_user_key", "realName" + userAccount, 2);
        if (realNamState == 2) {//已经实名认证了
            requestLocationPermission();
        } else {
            checkRealNameState();   //判断实名认证状态
        }
    }

    //通话录音的点击
    private void handleCallRecordClick() {
        // Without profile data, the tap only posts ListRefreshEvent and returns without opening
        // any screen.
        if (PersonalMsgHolder.getPersonalMsg().getDatas() == null) {
            EventBus.getDefault().post(new ListRefreshEvent());
            return;
        }
        // With no bound mobile there is nothing to check, so the screen opens with isLimit false.
        if (StringUtils.isEmpty(PersonalMsgHolder.getPersonalMsg().getDatas().getBindedMobile())) {
            callRecordIntent = new Intent(getActivity(), CallRecordActivity.class);
            callRecordIntent.putExtra("isLimit", false);
            startActivityForResult(callRecordIntent, requestCodeDefault);
        } else {
            //查询取证限制
            showProgress("");
            // The limit query sends the bound number with an empty second argument.
            ApiClient.getInstance().checkLimit(PersonalMsgHolder.getPersonalMsg().getDatas()
                    .getBindedMobile(), "", new ApiCallback() {
                @Override
                public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                    hideProgress();
                    BaseStringBean baseStringBean = (BaseStringBean) response;
                    // The outer code belongs to the response wrapper. Its data field is itself a
                    // JSON string with its own code and datas, and fastjson parses it below.
                    if (baseStringBean.getCode() == 200) {
                        // An empty data string after a 200 only hides progress and shows nothing.
                        if (!StringUtils.isEmpty(baseStringBean.getData())) {
                            JSONObject jsonObject = JSON.parseObject(baseStringBean.getData());
                            if (jsonObject.getIntValue("code") == 200) {
                                JSONObject dataObj = jsonObject.getJSONObject("datas");
                                // limitedType 0 opens the screen with isLimit false, and any other
                                // value, such as 1, opens it with isLimit true. Both use
                                // requestCodeDefault, so a result of 1 switches tabs.
                                if (dataObj.getIntValue("limitedType") == 0) {
                                    callRecordIntent = new Intent(getActivity(), CallRecordActivity.class);
                                    callRecordIntent.putExtra("isLimit", false);
                                    startActivityForResult(callRecordIntent, requestCodeDefault);
                                } else {
                                    callRecordIntent = new Intent(getActivity(), CallRecordActivity.class);
                                    callRecordIntent.putExtra("isLimit", true);
                                    startActivityForResult(callRecordIntent, requestCodeDefault);
                                }
                            } else {
                                ToastUtil.show(getContext(), jsonObject.getString("msg"));
                            }
                        }
                    } else {
                        ToastUtil.show(getContext(), baseStringBean.getMessage());
                    }
                }

                @Override
                public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    hideProgress();
                }
            });
        }
    }

    /**
     * 扩展配置
     */
    private void loadUserConfig() {
        // Assigned to the inherited requestHandle field.
        requestHandle = ApiClient.getInstance().getUserConfig(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                UserConfigBean userConfigBean = (UserConfigBean) response;
                Log.i("", "用户配置信息" + userConfigBean.getData());
                // Same nested layout as the limit check: the bean's data is a JSON string, parsed
                // here with org.json. Its getInt and getString throw JSONException when a key is
                // missing.
                if (userConfigBean.getCode() == 200) {
                    String responseData = userConfigBean.getData();
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(responseData);
                        if (jsonObject.getInt("code") == 200) {
                            org.json.JSONObject dataObj = jsonObject.getJSONObject("datas");
                            // isGiveLabel 0 shows the free badge on the photo tile. Any other
                            // value hides it but keeps its space, because it uses INVISIBLE rather
                            // than GONE.
                            int isGiveLabel = dataObj.getInt("isGiveLabel");
                            binding.homePhotoFree.setVisibility(isGiveLabel == 0 ? View.VISIBLE : View.INVISIBLE);

                            //存入客服邮箱
                            String customerMail = dataObj.getString("customerMail");
                            //存入客服电话
                            String customerTelephone = dataObj.getString("customerTelephone");
                            // Support contacts go to the customerTel store. customerMail and
                            // customerTelephone are read without a has() guard, so if one is
                            // missing, everything below is skipped.
                            SpUtils.put(getContext(), "customerTel", "customerMail", customerMail);
                            SpUtils.put(getContext(), "customerTel", "customerTelephone", customerTelephone);

                            // Optional keys default to 0 through has(). requestInterval and
                            // failureNumber have no such guard and must be present.
                            int recordingThresholdOfTime = dataObj.has("recordingThresholdTime") ? dataObj.getInt("recordingThresholdTime") : 0;
                            UserPrefs.setRecordingThresholdTime(recordingThresholdOfTime);
                            int duration = dataObj.getInt("requestInterval");
                            int resumeSendCount = dataObj.getInt("failureNumber");
                            int base = dataObj.has("retryBase") ? dataObj.getInt("retryBase") : 0;
                            int isShowEth = dataObj.has("isShowEth") ? dataObj.getInt("isShowEth") : 0;
                            // Polling interval, failure count and retry base are stored in the
                            // checkEvidenceStatu store, and isShowEth in userConfig, for readers
                            // elsewhere in the app.
                            SpUtils.put(getContext(), "checkEvidenceStatu", "requestInterval", duration);
                            SpUtils.put(getContext(), "checkEvidenceStatu", "failureNumber", resumeSendCount);
                            SpUtils.put(getContext(), "checkEvidenceStatu", "retryBase", base);
                            SpUtils.put(getContext(), "userConfig", "isShowEth", isShowEth);

                            String middle_phone = dataObj.getString("middlePhone");
                            // Empty strings are not written, so a value stored earlier survives an
                            // empty server field. The same rule applies to IPXGiveCount and
                            // IPXRatio below.
                            if (!StringUtils.isEmpty(middle_phone)) {
                                SpUtils.put(getContext(), "IP360_user_key", "middlePhone", middle_phone);
                            }

                            String IPXGiveCount = dataObj.getString("IPXGiveCount");
                            if (!StringUtils.isEmpty(IPXGiveCount)) {
                                SpUtils.put(getContext(), "IP360_user_key", "IPXGiveCount", IPXGiveCount);
                            }
                            String IPXRatio = dataObj.getString("IPXRatio");
                            if (!StringUtils.isEmpty(IPXRatio)) {
                                SpUtils.put(getContext(), "IP360_user_key", "IPXRatio", IPXRatio);
                            }
                            //状态为3的记录重新发送上传消息
                            List<FileInfo> uploadList = DownloadDao.getInstance().queryAll();
                            AppLog.info("======", "===数据大小===" + uploadList.size());
                            // Runs after each successful config load. Every stored record whose
                            // evidence status is 3 is queued again at that point.
                            if (uploadList.size() > 0) {
                                for (int i = 0; i < uploadList.size(); i++) {
                                    if (uploadList.get(i).getEvidenceStatus() == 3) {
                                        // Each message carries the resource id in arg1 and the
                                        // record type in arg2 under MSG_REUPLOAD. A new Message is
                                        // built for each record because a Message that has been
                                        // sent cannot be sent again.
                                        Message msg = new Message();
                                        msg.arg1 = uploadList.get(i).getResourceId();
                                        msg.arg2 = uploadList.get(i).getType();
                                        msg.what = UpDownloadHandler.MSG_REUPLOAD;
                                        UpDownloadHandler.getInstance().sendMessage(msg);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show(getContext(), jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed. Values stored before the failing key
                        // remain stored.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(getContext(), userConfigBean.getMessage());
                }
            }

            // No progress was shown for this request, so the failure needs nothing hidden and is
            // ignored.
            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 请求轮播图
     */
    private void loadBanners() {
        // Banners load without a progress indicator and without a token check.
        ApiClient.getInstance().getBanners(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                Log.i("", "获取轮播图");
                ShowPictureBean showPictureBean = (ShowPictureBean) response;
                // Needs both a 200 code and non-null datas. A null picture list inside datas still
                // reaches showBanner, which returns quietly.
                if (showPictureBean.getCode() == 200 && showPictureBean.getDatas() != null) {
                    List<PictureList> pictureList = showPictureBean.getDatas().getPictureList();
                    showBanner(pictureList);
                } else {
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Transport failure is only logged, unlike the toast shown for an unusable
                // response.
                Log.i("", "获取轮播图失败");
            }
        });

    }

    /**
     * 取证列表添加证据
     *
     * @param flag 标识来自不同的模块
     */
    private void openEvidenceList(final int flag) {
        //flag 50001 照片   50002录音  50003录像  50005录屏   50004通话录音
        if (flag == 30001 || flag == 30002) {//网页取证
            hideProgress();
            // Web flags 30001 and 30002 and media flags 50001, 50002, 50003 and 50005 all open the
            // same list screen. The flag extra is the only difference between them.
            Intent intent = new Intent(getActivity(), PhotoListActivity.class);
            intent.putExtra("flag", flag);
            // The literal 11 matches requestCodeDefault, so a result of 1 switches tabs.
            startActivityForResult(intent, 11);
        } else if (flag == 300012) {
            // 300012 starts the overseas chain and 50004 starts call recording. Any flag not
            // listed does nothing.
            handleAbroadClick();
        } else if (flag == 50001 || flag == 50002 || flag == 50003 || flag == 50005) {
            hideProgress();
            Intent intent = new Intent(getActivity(), PhotoListActivity.class);
            intent.putExtra("flag", flag);
            startActivityForResult(intent, 11);
        } else if (flag == 50004) {
            handleCallRecordClick();
        }

    }

    /**
     * 取证录制界面
     *
     * @param serviceTime 服务套餐时间
     */
    private void openAbroadSearch(Long serviceTime) {
        // ProgressTracker is reset before every launch from here.
        ProgressTracker.reset();
        Intent intent = new Intent(getActivity(), AbroadSearchActivity.class);
        // The service time checked in checkServiceStatus (at least 1000) is passed on as the
        // serviceTime extra.
        intent.putExtra("serviceTime", serviceTime);
        startActivity(intent);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Taps within 500 ms of the previous one are dropped before any other check.
        if (ToastUtil.isFastClick(500)) {
            return;
        }
        // The token is read from the host activity at click time, not from userToken, so every
        // tile, including the support button, requires login.
        if (ValidateUtils.isEmpty(((HomeActivity) getActivity()).getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));   //跳转到登录页面
        } else {
            switch (v.getId()) {
                case R.id.rl_home_photo://发起拍照取证
                    openEvidenceList(50001);
                    MobclickAgent.onEvent(getContext(), "photo");
                    break;
                case R.id.rl_home_sound_record://发起录音取证
                    openEvidenceList(50002);
                    MobclickAgent.onEvent(getContext(), "tape");
                    break;
                case R.id.rl_home_video://发起拍摄取证
                    openEvidenceList(50003);
                    MobclickAgent.onEvent(getContext(), "video");
                    break;
                case R.id.rl_home_screen_record://发起录屏取证
                    openEvidenceList(50005);
                    MobclickAgent.onEvent(getContext(), "video");
                    break;
                case R.id.rl_home_web://网页取证发起取证
                    MobclickAgent.onEvent(getContext(), "WebEvidence");
                    openEvidenceList(30001);
                    break;
                case R.id.rl_home_web_video:
                    MobclickAgent.onEvent(getContext(), "WebScreenVideoEvidence");
                    openEvidenceList(30002);
                    break;
                case R.id.rl_home_call://通话录音取证
                    MobclickAgent.onEvent(getContext(), "CallRecordEvidence");
                    openEvidenceList(50004);
                    break;
                case R.id.rl_home_abroad://海外取证
                    MobclickAgent.onEvent(getContext(), "abroad");
                    openEvidenceList(300012);
                    break;
                case R.id.rl_home_tuomin://发起脱敏
                    // The desensitization and identity tiles log no analytics event and open
                    // directly.
                    startActivityForResult(new Intent(getContext(), TuominListActivity.class), requestCodeDefault);
                    break;
                case R.id.rl_home_identity_verification://发起身份核验
                    startActivityForResult(new Intent(getContext(), AuthenticationActivity.class), requestCodeDefault);
                    break;
                case R.id.rl_home_fuwu://法律服务
                    MobclickAgent.onEvent(getContext(), "LegalService");
                    startActivity(new Intent(getActivity(), LegalServiceActivity.class));
                    break;
                case R.id.ll_home_gongzheng://点击在线公证
                    MobclickAgent.onEvent(getContext(), "onlineNotarization");
                    Intent intent1 = new Intent(getActivity(), MyNotarFile.class);
                    startActivityForResult(intent1, requestCodeNotar);
                    break;
                case R.id.ll_home_entrance://点击上门委托
                    // The agreement counts as given when the stored isAgreeEntrust reads "1" or
                    // the application-wide isDataCleared flag is already true. Either case opens
                    // the entrust screen directly; otherwise the server check runs.
                    if (!("" + SpUtils.get(MyApplication.getInstance(), "IP360_user_key",
                            "isAgreeEntrust", 0)).equals("1") && !MyApplication.getInstance().isDataCleared) {
                        //再次判断用户是否同意
                        checkEntrustAgreement(MyApplication.getInstance().userId);
                    } else {
                        // Once the flag is set, later taps skip the agreement check for as long as
                        // it stays true.
                        MyApplication.getInstance().isDataCleared = true;
                        startActivity(new Intent(getActivity(), EntrustMainActivity.class));
                    }
                    break;
                // The chat connection uses the stored user id as visitor id, along with the
                // profile fields set by saveUserInfo. Those fields stay null until saveUserInfo
                // has run with a 200 response.
                case R.id.iv_kefu://客服中心
                    String userId = "" + SpUtils.get(getContext(), "IP360_user_key", "userId", 2);
                    Map<String, Object> advanceParams = new HashMap<>();
                    // MQTT is turned off through the advanced parameters.
                    advanceParams.put("enableMqtt", false);
                    TOSConnectOption option = new TOSConnectOption();
                    option.setVisitorId(userId);
                    option.setNickname(nickname);
                    option.setHeadUrl(headPortraitPath);
                    option.setMobile(bindedMobile);
                    option.setAdvanceParams(advanceParams);
                    // The chat screen opens only from onSuccess. Errors are logged, and the user
                    // sees no message.
                    TOSClientKit.connect(option, new OnlineConnectResultCallback() {
                        @Override
                        public void onError(int errorCode, String errorDesc) {
                            LogUtils.i("客服连接失败回调errorCode：" + errorCode + "---errorDesc:" + errorDesc);
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.i("客服连接成功回调");
                            Intent intent = new Intent(getActivity(), OnLineActivity.class);
                            com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Profile fields used only by the support chat connection, filled by saveUserInfo.
     */
    String headPortraitPath;
    String nickname;
    String bindedMobile;

    //自定义的初始化个人信息
    public void saveUserInfo(PersonalMsgBean personalMsgBean) {
        // A null bean or a non-200 code leaves the previous values untouched.
        if (!ValidateUtils.isNull(personalMsgBean)) {
            if (personalMsgBean.getCode() == 200) {
                headPortraitPath = personalMsgBean.getDatas().getHeadPortraitPath();
                nickname = personalMsgBean.getDatas().getNickname();
                bindedMobile = personalMsgBean.getDatas().getBindedMobile();
            }
        }
    }

    @Override
    public void onResume() {

        // Picks up a token obtained after the view was created, without overwriting one that is
        // already held.
        if (StringUtils.isEmpty(userToken) && !StringUtils.isEmpty(MyApplication.getInstance().getToken())) {
            userToken = MyApplication.getInstance().getToken();
        }
        // isLoggedIn is a one-shot flag here. When set, the tab status is updated, the badge
        // refreshed and the config reloaded, then the flag is cleared so this runs once each time
        // it is set.
        if (MyApplication.getInstance().isLoggedIn) {
            if (((HomeActivity) getActivity()).isOnMainTab()) {
                ((HomeActivity) getActivity()).updateTabStatus(1);
            } else {
                ((HomeActivity) getActivity()).updateTabStatus(1);
            }
            ((HomeActivity) getActivity()).refreshBadge();
            loadUserConfig();
            MyApplication.getInstance().isLoggedIn = false;
        }
        // The base onResume runs only after this work.
        super.onResume();
    }

    @Override
    protected boolean isNeedStatusBar() {
        // Returns false, and initStatusBar sets up the status bar for this fragment itself.
        return false;
    }

    @Override
    protected boolean isNeedViewBinding() {
        return true;
    }

    @Override
    protected View viewBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container. initView dereferences binding, so it relies
        // on this having run first.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped so the destroyed view hierarchy is not held. EventBus is
        // unregistered to match the registration in initView.
        this.binding = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首页委托入口是否同意服务协议
     */
    public void checkEntrustAgreement(String account) {
        // Fetches the profile from the server before deciding which dialog to show.
        showProgress("正在加载...");
        ApiClient.getInstance().getPersonalInfo(new ApiCallback() {
            @Override
            public void onApiResult(int statusCode, String responseString, ApiResponse response) {
                hideProgress();
                PersonalMsgBean personalMsgBean = (PersonalMsgBean) response;
                if (!ValidateUtils.isNull(personalMsgBean)) {
                    if (personalMsgBean.getCode() == 200) {
                        // The profile is stored in the shared holder, and the chat identity is
                        // registered with user id, real name and avatar, before the state branch.
                        PersonalMsgHolder.personalMsg = personalMsgBean;
                        RongConnectUtils.INSTANCE.isRegisterRong("" + SpUtils.get(getContext(), "IP360_user_key", "userId", 2),
                                personalMsgBean.getDatas().getRealName(), personalMsgBean.getDatas().getHeadPortraitPath());
                        // States 1, 3 and 4 lead to the verification prompt and state 2 shows the
                        // agreement dialog. Any other state only hides progress.
                        if (personalMsgBean.getDatas().getRealNameState() == 1 ||
                                personalMsgBean.getDatas().getRealNameState() == 4) {
                            showRealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
                        } else if (personalMsgBean.getDatas().getRealNameState() == 2) {
                            if (entrustDialog == null) {
                                entrustDialog = new EntrustAgreeDialog(getActivity());
                            }
                            // The listener is replaced on each check, so the reused dialog always
                            // acts for this call.
                            entrustDialog.setConfirmListener(new EntrustAgreeDialog.AgreeConfirmListener() {
                                @Override
                                public void onConfirmClick() {
                                    // The agreement is saved as the string "1" in SpUtils, which
                                    // the onClick check reads, and in MMKV under entrustInfo.
                                    // isDataCleared is then set, which lets later taps skip this
                                    // check.
                                    SpUtils.put(MyApplication.getInstance(), "IP360_user_key", "isAgreeEntrust", "1");
                                    MmkvHelper.INSTANCE.putString("isAgreeEntrust", "1", "entrustInfo");
                                    LogUtils.d("=======" + MmkvHelper.INSTANCE.getString("isAgreeEntrust", "entrustInfo"));
                                    MyApplication.getInstance().isDataCleared = true;
                                    // Launched with requestCodeDefault, so a result of 1 switches
                                    // tabs; the dialog is dismissed afterwards.
                                    startActivityForResult(new Intent(getActivity(), EntrustMainActivity.class), requestCodeDefault);
                                    entrustDialog.dismiss();
                                }
                            });
                            entrustDialog.show();
                        } else if (personalMsgBean.getDatas().getRealNameState() == 3) {
                            showRealNameDialog("为了保障您的合法权益，界定权利归属，请进行实名认证。");
                        }
                    } else {
                        ToastUtil.show(getActivity(), personalMsgBean.getMsg());
                    }
                } else {
                    ToastUtil.show(getActivity(), "获取信息失败");
                }
            }

            @Override
            public void onApiResultFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
            }
        });
    }


    @Subscribe
    public void onMessageEvent(String message) {
        // The entrust start and finish strings show and hide progress. Other string events are
        // ignored.
        if (message.equals(AppConstants.ACTION_ENTRUST_START)) {
            showProgress("");
        } else if (message.equals(AppConstants.ACTION_ENTRUST_FINISH)) {
            hideProgress();
        }
    }

    @Subscribe
    public void onEvent(EmptyDataHolderH holder) {
        // Closes the evidence list and overseas screens left on the stack, then switches the host
        // to tab 1.
        ActivityStack.getInstance().finishActivityByClass(PhotoListActivity.class);
        ActivityStack.getInstance().finishActivityByClass(AbroadSearchActivity.class);
        ActivityStack.getInstance().finishActivityByClass(AbroadWebActivity.class);
        ((HomeActivity) getActivity()).switchTab(1);
    }

    /**
     * 接收事件
     */
    @Subscribe
    public void onEvent(RefreshAbroadHomeEvent holder) {
        // Closes the purchase and payment screens left on the stack without changing the host tab.
        ActivityStack.getInstance().finishActivityByClass(BuyPackageActivity.class);
        ActivityStack.getInstance().finishActivityByClass(PayOnlineActivity.class);
        ActivityStack.getInstance().finishActivityByClass(AccountPayActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("==============" + requestCode + ":::" + resultCode);
        // A result of 1 from any screen opened with requestCodeDefault switches to tab 1. Other
        // result codes do nothing.
        if (requestCode == requestCodeDefault && resultCode == 1) {
            if (((HomeActivity) getActivity()).isOnMainTab()) {
                ((HomeActivity) getActivity()).switchTab(1);
            } else {
                ((HomeActivity) getActivity()).switchTab(1);
            }
        }
        // A notarization result of 1 refreshes tab status and badge without switching tabs.
        if (requestCode == requestCodeNotar && resultCode == 1) {
            if (((HomeActivity) getActivity()).isOnMainTab()) {
                ((HomeActivity) getActivity()).updateTabStatus(1);
            } else {
                ((HomeActivity) getActivity()).updateTabStatus(1);
            }
            ((HomeActivity) getActivity()).refreshBadge();
        }
    }

}
