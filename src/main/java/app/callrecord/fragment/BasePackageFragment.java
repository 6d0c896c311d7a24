/*
 * Fills a second ListView with a BuyPackageAdapter and forwards its price changes to
 * BuyPackagesActivity as page 0. The listener from initData and the ListView from initView both
 * feed setPackageList, which builds a new adapter on each call. The index getters delegate to that
 * adapter, so they can only be called after setPackageList has run.
 */
package app.callrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ui.adapter.BuyPackageAdapter;

import com.nortetor.ip360.activity.BuyPackagesActivity;
import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.modle.BuyPackageItemInfo;

import java.util.ArrayList;
import java.util.List;

public class BasePackageFragment extends BaseFragment {
    private List<BuyPackageItemInfo> packageList;
    private ListView listView;
    private BuyPackageAdapter adapter;
    private BuyPackageAdapter.OnPriceChangeListener clickListener;
    private String money;
    @Override
    protected void initData() {
        packageList = new ArrayList<>();

        clickListener = new BuyPackageAdapter.OnPriceChangeListener() {
            @Override
            public void onPriceChanged(String price) {
                ((BuyPackagesActivity) getActivity()).updatePageTotal(0,price);
            }
        };
    }



    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = rootView.findViewById(R.id.basepackage_listview);
    }




    public int getAdapterStartIndex() {
        return adapter.getConfirmedNum();
    }

    public String getMoney() {
        return money;
    }

    public int getAdapterEndIndex() {
        return adapter.getSelectedPosition();
    }

    public void setPackageList(List<BuyPackageItemInfo> baseList){
        packageList = baseList;
        // Each call replaces the adapter, so the selection state held by the previous adapter is
        // dropped.
        adapter = new BuyPackageAdapter((BuyPackagesActivity) getActivity(), packageList, clickListener);
        listView.setAdapter(adapter);
    }



    @Override
    public int setViewId() {
        return R.layout.fragment_basepackage;
    }
}
