/*
 * Shows a list of packages in a ListView through a BuyPackageAdapter and reports price changes to
 * the hosting BuyPackagesActivity as page 1. initData builds the price listener and initView finds
 * the ListView. setPackageList then creates the adapter from both, so it must come after those
 * two. The index getters and setSelectedPosition read or change that adapter, which exists only
 * once setPackageList has run.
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

public class ActivePackageFragment extends BaseFragment {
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
                ((BuyPackagesActivity) getActivity()).updatePageTotal(1,price);
            }
        };

    }



    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = rootView.findViewById(R.id.activepackage_listview);
    }




    public int getAdapterStartIndex() {
        return adapter.getConfirmedNum();
    }

    public int getAdapterEndIndex() {
        return adapter.getSelectedPosition();
    }



    public void setPackageList(List<BuyPackageItemInfo> activeList){
        packageList = activeList;
        adapter = new BuyPackageAdapter((BuyPackagesActivity) getActivity(), packageList, clickListener);
        listView.setAdapter(adapter);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_activepackage;
    }
}
