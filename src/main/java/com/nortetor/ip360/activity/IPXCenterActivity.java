/*
 * Shows the IPX wallet screen: loadIpxRecord fills the address, count and help URL, and a
 * four-page ViewPager with a tab row and a sliding indicator shows history lists. Tab clicks,
 * swipes, tab colours and the indicator are all kept in step through one page index, and
 * onPageSelected triggers the lazy loads. A touch listener on the scroll view turns a downward
 * drag at the top into a pull-to-refresh header, and releasing it past the threshold refreshes the
 * visible page. The adapter built in initView uses the list that initData fills, so initData must
 * run first. A server code 520 blocks transfer and copy, and a completed transfer reloads the
 * header.
 */
package com.nortetor.ip360.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.bean.SnapShotBean;
import com.nortetor.ip360.modle.IPXRecord;
import com.nortetor.ip360.utils.AppUtil;
import com.nortetor.ip360.utils.ScreenUtils;
import com.nortetor.ip360.view.MyScrollView;

import app.ui.adapter.FragmentListPagerAdapter;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiResponse;
import app.callrecord.fragment.IpxConsumeHistoryFragment;
import app.callrecord.fragment.IpxEthTransferHistoryFragment;
import app.callrecord.fragment.IpxObtainHistoryFragment;
import app.callrecord.fragment.IpxTransferHistoryFragment;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPX centre: shows the wallet address and count, a pager of four history lists, and a
 * pull-to-refresh header driven by touches on the scroll view.
 */
public class IPXCenterActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Stays 0 unless the system status_bar_height dimension is found. It is subtracted when sizing
     * the pager.
     */
    private int statusBarHeight;
    private ViewPager viewPager;
    private LinearLayout indicatorLine;
    private int screenWidth;
    private int indicatorWidth;
    private TranslateAnimation indicatorAnimation;

    private List fragments;
    /**
     * Index of the last selected page, starting at 0. onPageSelected uses it as the start point of
     * the indicator animation before overwriting it.
     */
    private int currentPage;
    private IpxObtainHistoryFragment recordFragment;
    private IpxTransferHistoryFragment consumptionRecordFragment;
    private IpxEthTransferHistoryFragment transferRecordFragment;
    private IpxConsumeHistoryFragment transferToRecordFragment;
    private TextView recordTab;
    private TextView transferRecordTab;
    private TextView transferToRecordTab;
    private TextView consumptionRecordTab;
    private TextView transferButton;
    private TextView copyButton;
    private TextView addressText;
    private TextView countText;
    private RelativeLayout.LayoutParams listLayoutParams;
    private MyScrollView scrollView;


    private LinearLayout refreshHeaderView;
    private ImageView refreshArrow;
    private ImageView refreshLoadingIcon;
    private TextView refreshHintText;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private AnimationDrawable loadingAnimation;

    private int rotateDuration = 180;
    private RelativeLayout.LayoutParams refreshLayoutParams;
    /**
     * Last vertical scroll position reported by the scroll view. Only a value of 0 (scrolled to
     * the top) lets a drag open the refresh header.
     */
    private int scrollOffset = 0;
    /**
     * Written on every ACTION_DOWN by both dispatchTouchEvent and the scroll view's touch
     * listener; drag distances are measured from it.
     */
    private int touchStartY;
    /**
     * Set to 50dp in initRefreshViews. It is compared against the scaled drag distance, not the
     * raw finger movement.
     */
    private int refreshThreshold;
    /**
     * True only while the last move was past the threshold; the ACTION_UP branch reads it to
     * choose between refreshing and collapsing.
     */
    private boolean readyToRefresh;
    private boolean isFirstLaunch=true;
    /**
     * True means the page has not yet been loaded. onPageSelected clears each flag after the first
     * load, so these pages load on selection only once.
     */
    private boolean transferRecordLoaded=true;
    private boolean transferToRecordLoaded=true;

    @Override
    public int setLayout() {
        return R.layout.activity_ipx_center;
    }

    @Override
    public String setTitle() {
        return "IPX中心";
    }

    @Override
    public void initData() {
        // getIdentifier returns 0 when no such resource exists, and then statusBarHeight keeps its
        // default of 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        recordFragment = new IpxObtainHistoryFragment();
        consumptionRecordFragment=new IpxTransferHistoryFragment();
        transferRecordFragment=new IpxEthTransferHistoryFragment();
        transferToRecordFragment=new IpxConsumeHistoryFragment();
        // The pager holds four pages in this order (the IPX transfers last). Indices 0 to 3 are
        // what onPageSelected and refreshCurrentPage rely on.
        fragments = new ArrayList<>();
        fragments.add(recordFragment);
        fragments.add(transferRecordFragment);
        fragments.add(transferToRecordFragment);
        fragments.add(consumptionRecordFragment);


        // Only the first page is loaded up front (page 1, 10 items), by the page itself once its
        // views exist. The next two load the first time they are selected, the transfers each time.
        loadIpxRecord();
    }

    private TextView rightTitleText;
    private String helpUrl;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {

        scrollView = findViewById(R.id.ipx_center_sv);
        recordTab= findViewById(R.id.ipx_center_getrecord);
        transferRecordTab= findViewById(R.id.ipx_center_transfer_record);
        transferToRecordTab= findViewById(R.id.ipx_center_transto_record);
        consumptionRecordTab= findViewById(R.id.ipx_center_consumptionrecord);
        recordTab.setOnClickListener(this);
        transferRecordTab.setOnClickListener(this);
        transferToRecordTab.setOnClickListener(this);
        consumptionRecordTab.setOnClickListener(this);
        transferButton= findViewById(R.id.ipx_center_transfer_tv);
        transferButton.setOnClickListener(this);
        copyButton=findViewById(R.id.ipx_center_copy) ;
        addressText=findViewById(R.id.ipx_center_address) ;
        countText=findViewById(R.id.ipx_center_count) ;
        rightTitleText=findViewById(R.id.btn_title_right_tv);
        rightTitleText.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        backgroundImage=findViewById(R.id.ipx_center_bg);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
        // Height is (screen width − 20dp) × 0.4347826. For example, with a 1080px width and 20dp =
        // 60px, this gives 1020 × 0.4347826 ≈ 443px.
        layoutParams.height=  (int)((ScreenUtils.getScreenWidth(this)- AppUtil.dp2px(20))*0.4347826f);
        backgroundImage.setLayoutParams(layoutParams);
        indicatorLine = findViewById(R.id.ipx_center_line);
        // The indicator is a quarter of the screen wide and 3dp tall. moveIndicator moves it in
        // steps of that same quarter width.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this) / 4, ScreenUtils.dip2px(this, 3.0f));
        indicatorLine.setLayoutParams(layoutParams1);
        viewPager = findViewById(R.id.ipx_center_viewPager);
        // Height = screen height − status bar − 103dp. For example, 1920 − 72 − 309 (103dp at
        // density 3) = 1539px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        /**
         * 自适应界面高度
         */
        params.height = MyApplication.getInstance().getScreenHeight()
                - statusBarHeight - AppUtil.dp2px(103);

        viewPager.setLayoutParams(params);
        // A limit of 3 keeps all four pages alive, so loaded lists are not dropped when the user
        // swipes away.
        viewPager.setOffscreenPageLimit(3);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // moveIndicator must run before currentPage is updated, because it animates from
                // the old index to the new one.
                moveIndicator(currentPage, position);
                currentPage = position;
                // 首次切换到某页时才加载该页数据
                if(transferRecordLoaded&&position==1) {
                    transferRecordFragment.loadEthTransferHistory(1,10);
                    transferRecordLoaded=false;
                }else if(transferToRecordLoaded&&position==2) {
                    transferToRecordFragment.loadConsumeHistory(1,10);
                    transferToRecordLoaded=false;
                }else if(position==3) {
                    consumptionRecordFragment.toRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initRefreshViews();
        // Every scroll step records the offset for the pull-to-refresh check and recomputes the
        // list heights through adjustListHeight.
        scrollView.setScrollViewListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(MyScrollView view, int x, int y,
                                        int oldx, int oldy) {

                // 滑动的距离
                scrollOffset = y;

                if(scrollOffset!=0){
                    scrollView.getMeasuredHeight();
                    scrollView.getChildAt(0).getMeasuredHeight();
                }
                adjustListHeight();
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Start point of the drag, in the scroll view's own coordinates.
                    touchStartY = (int) event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 如果scrollow到顶
                    if (scrollOffset == 0 ) {
                        // Only a downward drag while scrolled to the top grows the header. An
                        // upward drag, or any drag when not at the top, clears readyToRefresh and
                        // lets the scroll view scroll normally.
                        if(event.getY() - touchStartY>0) {
                            // 手指滑动的距离根据比例缩减得到linearlayout的高度
                            int moveY = (int) ((event.getY() - touchStartY) * 1f/3);
                            refreshHeaderView.setVisibility(View.VISIBLE);

                            // 如果到了阀值之上，提示松开刷新。并设置准备刷新状态是true
                            if (moveY >= refreshThreshold) {
                                refreshHintText.setText("松开刷新");
                                readyToRefresh = true;
                            } else {
                                refreshHintText.setText("下拉刷新");
                                readyToRefresh = false;
                            }
                            // 调整头部高度
                            LinearLayout.LayoutParams layoutHeaderView = (LinearLayout.LayoutParams) refreshHeaderView
                                    .getLayoutParams();
                            layoutHeaderView.height = moveY;
                            refreshHeaderView.setLayoutParams(layoutHeaderView);
                            // Returning true consumes the move, so the scroll view does not scroll
                            // while the header is being pulled.
                            return true;
                        }else
                            readyToRefresh=false;
                        return false;
                    }else
                        readyToRefresh=false;
                    return false;
                }
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if (readyToRefresh) { // 如果处于准备刷新状态
                        // 设置头部高度为阀值高度
                        LinearLayout.LayoutParams layoutHeaderView = (LinearLayout.LayoutParams) refreshHeaderView
                                .getLayoutParams();
                        // The header snaps to exactly the threshold height and stays in its
                        // loading state until resetRefreshHeader is called.
                        layoutHeaderView.height = refreshThreshold;
                        refreshHeaderView.setLayoutParams(layoutHeaderView);
                        refreshHintText.setText("正在刷新...");
                        // The isRunning check avoids restarting the frame animation when a second
                        // pull is released during a refresh.
                        if(loadingAnimation!=null&&!loadingAnimation.isRunning())
                            loadingAnimation.start();
                        refreshLoadingIcon.setVisibility(View.VISIBLE);
                        refreshArrow.setVisibility(View.INVISIBLE);
                        refreshCurrentPage();

                    }else {
                        // A release below the threshold collapses the header at once without
                        // refreshing anything.
                        resetRefreshHeader();
                    }
                }
                return false;
            }
        });
    }

    /**
     * refreshHeaderView and the other refresh views must be bound here before the touch listener
     * fires. The loading icon's drawable must be an AnimationDrawable, or the cast throws
     * ClassCastException. Both rotations turn 180° about the arrow's centre over rotateDuration ms
     * and keep their end state.
     */
    private void initRefreshViews(){
        refreshThreshold= AppUtil.dp2px(50);
        refreshHeaderView = findViewById(R.id.contractlibrary_headerview);
        refreshArrow = findViewById(R.id.contractlibrary_header_arrow);
        refreshHintText = findViewById(R.id.contractlibrary_header_hint_textview);
        refreshLoadingIcon = findViewById(R.id.contractlibrary_header_arrow1);
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(rotateDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(rotateDuration);
        rotateDownAnimation.setFillAfter(true);
        loadingAnimation= (AnimationDrawable) refreshLoadingIcon.getDrawable();

    }

    /**
     * Refreshes only the page currently visible in the pager, using the same index order as the
     * fragments list.
     */
    private void refreshCurrentPage(){
        if(viewPager.getCurrentItem()==0){
            recordFragment.toRefresh();
        }else if(viewPager.getCurrentItem()==1){
            transferRecordFragment.toRefresh();
        }else if(viewPager.getCurrentItem()==2){
            transferToRecordFragment.toRefresh();
        }else if(viewPager.getCurrentItem()==3){
            consumptionRecordFragment.toRefresh();
        }
    }

    /**
     * screenWidth is read fresh on each call, so the step size follows the current width reported
     * by MyApplication.
     */
    private void moveIndicator(int oldPosition, int newPosition) {
        screenWidth = MyApplication.getInstance().getScreenWidth();
        indicatorWidth = screenWidth / 4;
        // Moves from old × W/4 to new × W/4. For example, with W = 1080, going from page 0 to page
        // 1 slides from 0 to 270 px. Fill-after keeps the line at the new spot.
        indicatorAnimation = new TranslateAnimation(oldPosition * screenWidth / 4, newPosition * screenWidth / 4, 0, 0);
        indicatorAnimation.setDuration(100);
        indicatorAnimation.setFillAfter(true);
        indicatorLine.startAnimation(indicatorAnimation);
        updateTabColors(newPosition);
    }



    /**
     * The red highlight follows the same index-to-tab mapping as onClick: 0 is getrecord, 1 is
     * transto_record, 2 is consumptionrecord and 3 is transfer_record. The other three tabs are
     * reset to the normal colour.
     */
    private void updateTabColors(int newPosition) {
        if (newPosition == 0) {
            recordTab.setTextColor(getResources().getColor(R.color.text_color_red));
            transferRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferToRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            consumptionRecordTab.setTextColor(getResources().getColor(R.color.text_color));
        } else if(newPosition == 1){
            recordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferToRecordTab.setTextColor(getResources().getColor(R.color.text_color_red));
            consumptionRecordTab.setTextColor(getResources().getColor(R.color.text_color));
        }else if(newPosition == 2){
            recordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferToRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            consumptionRecordTab.setTextColor(getResources().getColor(R.color.text_color_red));
        }else if(newPosition == 3){
            recordTab.setTextColor(getResources().getColor(R.color.text_color));
            transferRecordTab.setTextColor(getResources().getColor(R.color.text_color_red));
            transferToRecordTab.setTextColor(getResources().getColor(R.color.text_color));
            consumptionRecordTab.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Space from the pager's top on screen to the bottom of the screen. For example, a 1920px
     * screen with the pager top at 600px gives 1320px. It shrinks to the full height as the pager
     * scrolls toward the top.
     */
    public int getListHeight(){
        int[] loc=new int[2];
        viewPager.getLocationOnScreen(loc);
        return ScreenUtils.getScreenHeight(this)-loc[1];
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the pager item. Colours, the indicator and lazy loading then
        // follow from onPageSelected.
        switch (v.getId()){
            case R.id.ipx_center_getrecord:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ipx_center_transto_record:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ipx_center_consumptionrecord:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ipx_center_transfer_record:
                viewPager.setCurrentItem(3);
                break;
            case R.id.ipx_center_transfer_tv:
                // Passes the displayed count and trimmed address to the transfer screen. Its
                // result code must equal REQUEST_TRANSFER for onActivityResult to reload.
                if(ipxAvailable) {
                    Intent intent = new Intent(this, IPXTransferActivity.class);
                    intent.putExtra("fromFlag", 1);
                    intent.putExtra("ipxCount", countText.getText().toString());
                    intent.putExtra("address", addressText.getText().toString().trim());
                    startActivityForResult(intent, REQUEST_TRANSFER);
                }else {
                    ToastUtil.showLong(this,unavailableMessage);
                }
                break;
            case R.id.ipx_center_copy:
                if(ipxAvailable) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the address text as shown on screen, without trimming.
                    cm.setText(addressText.getText().toString());
                    ToastUtil.showLong(this, "已复制到粘贴板");
                }else {
                    ToastUtil.showLong(this,unavailableMessage);
                }
                break;
            case R.id.btn_title_right_tv:
                Intent intent=new Intent(this, ChargeRulerActivity.class);
                intent.putExtra("flag",2);
                // helpUrl stays null until loadIpxRecord succeeds, so an early tap passes a null
                // url.
                intent.putExtra("url",helpUrl);
                startActivity(intent);
                break;
        }
    }
    /**
     * Cleared only by a server code 520 and never set back to true in this class. From then on,
     * transfer and copy show unavailableMessage instead of acting.
     */
    private boolean ipxAvailable=true;
    private String unavailableMessage="";
    /**
     * Both callbacks hide the progress dialog first. Success needs the wrapper code 200 and then
     * the inner code 200; only then are address, count and helpUrl updated. A malformed inner JSON
     * is only logged, with no toast shown.
     */
    public void loadIpxRecord(){
        showProgress("正在加载");
        ApiClient.getInstance().getIpxInfo(new ApiCallback() {
            @Override
            public void onApiResult(int code, String msg, ApiResponse response) {
                hideProgress();
                SnapShotBean baseBean=(SnapShotBean)response;
                if(baseBean.getCode()==200) {
                    String json=baseBean.getData();
                    try {
                        JSONObject jsonObject=new JSONObject(json);
                        int returnCode=jsonObject.getInt("code");
                        if(returnCode==200){
                            IPXRecord ipxRecord=JSON.parseObject(jsonObject.getString("datas"),IPXRecord.class);
                            addressText.setText(ipxRecord.getAddress());
                            countText.setText(ipxRecord.getCount());
                            helpUrl=ipxRecord.getHelpUrl();
                        }else {
                            // Code 520 both shows its msg and stores it for later taps on transfer
                            // and copy; any other non-200 code just shows its msg once.
                            if(returnCode==520){
                                ipxAvailable=false;
                                unavailableMessage=jsonObject.getString("msg");
                            }
                            ToastUtil.showLong(IPXCenterActivity.this,jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtil.showLong(IPXCenterActivity.this,baseBean.getMessage());
                }




            }

            @Override
            public void onApiResultFailure(int code, Header[] headers, byte[] responseBody, Throwable error) {
                hideProgress();
                ToastUtil.showLong(IPXCenterActivity.this,"加载失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the result code is 1001 as well as the request code, so a plain
        // RESULT_OK from the transfer screen does not refresh the header.
        if(requestCode==REQUEST_TRANSFER&&resultCode==REQUEST_TRANSFER){
            loadIpxRecord();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final int REQUEST_TRANSFER=1001;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 记录按下时的位置，供下拉刷新计算滑动距离
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the down position for every gesture at the activity level, before any view
            // handles the event.
            touchStartY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The same params object from the first page, with its height set to getListHeight, is applied
     * to pages 0, 1 and 2. The page at index 3 is not adjusted here.
     */
    public void adjustListHeight(){
        listLayoutParams=recordFragment.getEmptyLayoutParams();
        listLayoutParams.height=getListHeight();
        recordFragment.setEmptyLayoutParams(listLayoutParams);
        transferRecordFragment.setEmptyLayoutParams(listLayoutParams);
        transferToRecordFragment.setEmptyLayoutParams(listLayoutParams);


    }

    /**
     * Returns the header to its idle state: hidden, 1px tall, arrow shown and loading icon gone.
     * It is also the public hook for ending a refresh started on release.
     */
    public void resetRefreshHeader(){
        refreshHintText.setText("下拉刷新");
        refreshHeaderView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutHeaderView = (LinearLayout.LayoutParams) refreshHeaderView.getLayoutParams();
        layoutHeaderView.height = 1;
        refreshHeaderView.setLayoutParams(layoutHeaderView);
        refreshArrow.setVisibility(View.VISIBLE);
        refreshLoadingIcon.setVisibility(View.GONE);
    }

    private ImageView backgroundImage;
}
