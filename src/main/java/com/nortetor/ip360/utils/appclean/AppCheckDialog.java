/*
 * Shows a non-cancelable dialog where the user picks, from six apps in a two-column grid, which to
 * verify, or skips verification. Selection is kept in two places: the selected flag on each
 * AppCheckBean in mList, and the static AppConstants.SELECTED_PHOTO_LIST of row indices as
 * strings. Row clicks keep the two in step, and checkNowDialog rebuilds the list from the flags.
 * Each button hands off to a new CheckResultDialog typed "0" (verify) or "2" (skip).
 * showEndResultDialog opens one typed "1" and reads AppConstants.uploadingFlag, set by the
 * buttons, to pick between those paths.
 */
package com.nortetor.ip360.utils.appclean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;

import com.blankj.utilcode.util.LogUtils;
import com.nortetor.ip360.activity.R;
import app.toast.ToastUtil;

import java.util.ArrayList;

public class AppCheckDialog extends AlertDialog implements View.OnClickListener {

    private RecyclerView mDialogCheckList;
    private Context mContext;
    /**
     * Replaced with a fresh instance on every checkNowDialog or showEndResultDialog call.
     */
    private CheckResultDialog checkResultDialog;
    private OnCheckClickListener onCheckClickListener;
    private AppCheckListAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so flag changes here are what the grid shows after
     * notifyItemChanged.
     */
    private ArrayList<AppCheckBean> mList=new ArrayList<>();
    private String mType="";

    public AppCheckDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setCancelable(false);//点击系统返回键 弹窗不消失
        setCanceledOnTouchOutside(false);//点击弹窗外部 弹窗不消失
        initView();
    }

    public AppCheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setCancelable(false);//点击系统返回键 弹窗不消失
        setCanceledOnTouchOutside(false);//点击弹窗外部 弹窗不消失
        initView();
    }


    /**
     * cancelable reaches the superclass but setCancelable(false) then overrides it, so back and
     * outside touches never close this dialog.
     */
    public AppCheckDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setCancelable(false);//点击系统返回键 弹窗不消失
        setCanceledOnTouchOutside(false);//点击弹窗外部 弹窗不消失
        initView();
    }

    /**
     * Clears the shared list and refills it from the beans in index order, so selecting the second
     * app and then the first yields ["0", "1"] whatever the click order.
     */
    private void checkNowDialog(String type){
        mType=type;
        checkResultDialog=new CheckResultDialog(mContext,type);
        AppConstants.SELECTED_PHOTO_LIST.clear();//先清空再记录
        int cou=0;
        for (int i=0;i<mList.size();i++){
            if (mList.get(i).isSelected()){
                cou++;
                AppConstants.SELECTED_PHOTO_LIST.add(""+i);//记录选中的那些index
            }
        }
        LogUtils.d("选中了===="+cou+"==="+mType);
        checkResultDialog.currentCheckPosition=5;
        checkResultDialog.setType(type);
        checkResultDialog.setOnCheckClickListener(onCheckClickListener);
        // For "2" the result dialog opens with no app list. Any other type needs at least one
        // index; otherwise a toast appears and this dialog stays open.
        if (type.equals("2")){
            //点击不验证，什么都不用传递
            checkResultDialog.showCheckResult();
            dismiss();
        }else {
            //点击立即取证，必须有选中的
            ArrayList<String> cList = AppConstants.SELECTED_PHOTO_LIST;
            if(cList.size()>0){
                checkResultDialog.showCheckResult(cList);
                dismiss();
            }else {
                ToastUtil.showShortToast(mContext,"至少选中一个应用");
            }
        }
    }

    private void initData(){
        if (mList.size()>0){
            mList.clear();
        }
        // Insertion order fixes the index each app is recorded under, 0 for the first entry
        // through 5 for the last.
        mList.add(new AppCheckBean(R.drawable.ic_check_wx,"微信",false));
        mList.add(new AppCheckBean(R.drawable.ic_check_qq,"Q Q",false));
        mList.add(new AppCheckBean(R.drawable.ic_check_wb,"微博",false));
        mList.add(new AppCheckBean(R.drawable.ic_check_tb,"淘宝",false));
        mList.add(new AppCheckBean(R.drawable.ic_check_dy,"抖音",false));
        mList.add(new AppCheckBean(R.drawable.ic_check_ks,"快手",false));

        mAdapter=new AppCheckListAdapter(mContext,mList);
        mDialogCheckList.setLayoutManager(new GridLayoutManager(mContext,2));
        mDialogCheckList.setAdapter(mAdapter);
        mAdapter.setOnAppSelectedListener(new OnAppSelectedListener() {
            @Override
            public void onAppClick(int position) {
                //点击选中、取消选中的具体应用，拿到具体的App是谁
                if (mList.get(position).isSelected()){
                    mList.get(position).setSelected(false);
                    ArrayList<String> cList = AppConstants.SELECTED_PHOTO_LIST;
                    if (cList.contains(""+position)){
                        cList.remove(""+position);
                    }
                }else {
                    mList.get(position).setSelected(true);
                    ArrayList<String> cList = AppConstants.SELECTED_PHOTO_LIST;
                    if (!cList.contains(""+position)){
                        cList.add(""+position);
                    }
                }
                mAdapter.notifyItemChanged(position);
                LogUtils.d("=============="+"点击"+position+"::"+AppConstants.SELECTED_PHOTO_LIST.size());
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_app, null);
        setView(view);
        TextView mDialogCheckTitle = view.findViewById(R.id.mDialogCheckTitle);
        TextView mDialogCheckHintStr = view.findViewById(R.id.mDialogCheckHintStr);
        TextView mDialogCheckHint = view.findViewById(R.id.mDialogCheckHint);
        TextView mDialogCheckNo = view.findViewById(R.id.mDialogCheckNo);
        TextView mDialogCheckNow = view.findViewById(R.id.mDialogCheckNow);
        mDialogCheckList = view.findViewById(R.id.mDialogCheckList);
        mDialogCheckTitle.setText("手机应用程序验真");
        mDialogCheckHintStr.setText("请选择要取证的手机应用程序进行验证：");
        mDialogCheckHint.setText("* 仅支持以下手机应用程序自动验真，验证前需登录该程序，选择不验证将继续取证。");
        mDialogCheckNo.setText("不验证");
        mDialogCheckNow.setText("立即核验");
        mDialogCheckNo.setOnClickListener(this);
        mDialogCheckNow.setOnClickListener(this);
        setCanceledOnTouchOutside(false);//点击弹窗外部 弹窗不消失
        setCancelable(false);//点击系统返回键 弹窗不消失
        // initData needs mDialogCheckList, so it must run after the lookups above.
        initData();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mDialogCheckNo:
                //不验证
                AppConstants.uploadingFlag=false;
                checkNowDialog("2");
                dismiss();
                break;
            case R.id.mDialogCheckNow:
                //立即核验，至少选中一个应用，否则不能关闭弹窗
                ArrayList<String> cList = AppConstants.SELECTED_PHOTO_LIST;
                // Only the shared list is checked here; checkNowDialog then rebuilds it from the
                // bean flags, which row clicks keep matching.
                if(cList.size()>0){
                    AppConstants.uploadingFlag=true;//选中了某个具体的应用，就认为用户点击立即取证这个按钮了！
                    checkNowDialog("0");
                }else {
                    ToastUtil.showShortToast(mContext,"至少选中一个应用");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener){
        this.onCheckClickListener=onCheckClickListener;
    }

    /**
     * Opens a type "1" result dialog without rebuilding the shared list, so it uses whatever
     * indices remain from the last selection. It relies on mAdapter, which initData creates during
     * construction.
     */
    public void showEndResultDialog(){
        mType="1";
        checkResultDialog=new CheckResultDialog(mContext,"1");
        checkResultDialog.currentCheckPosition=5;
        checkResultDialog.setType(mType);
        checkResultDialog.setOnCheckClickListener(onCheckClickListener);
        LogUtils.d("结束取证=="+AppConstants.uploadingFlag+"==="+mType+"=="+mAdapter.getData().size());
        if (AppConstants.uploadingFlag){
            ArrayList<AppCheckBean> list = mAdapter.getData();
            ArrayList<String> cList = AppConstants.SELECTED_PHOTO_LIST;
            if(cList.size()>0){
                checkResultDialog.showCheckResult(cList);
            }else {
                ToastUtil.showShortToast(mContext,"至少选中一个应用");
            }
        }else {
            //点击跳过
            checkResultDialog.showCheckResult();
        }
    }
}
