/*
 * Shows the user's DaiJinQuan detail records in a pull-to-refresh list and passes the total amount
 * up to the hosting activity. initViews creates a DaiJinQuanPresenter and asks it for data, then
 * builds an adapter over the shared dataList. The presenter answers through showDaiJinQuan, which
 * refills dataList, tells the adapter to redraw and switches the status view to content or empty.
 * A pull-to-refresh gesture repeats the same request, and showLoading closes the refresh spinner.
 */
package com.welvivio.kaoyan.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYDaiJinQuanManagerActivity;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;
import com.welvivio.kaoyan.contract.DaiJinQuanContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.DaiJinQuanPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ZYMyDaiJinQuanFragment extends BaseFragment implements DaiJinQuanContract.DaiJinQuanView {

    @BindView(R.id.my_daijinquan_listview)
    ZYMyRecyclerView mListView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen> adapter;
    private ArrayList<ZYDaiJinQuan.ZYDaiJinQuanBeen> dataList;
    private DaiJinQuanPresenter presenter;

    public static ZYMyDaiJinQuanFragment newInstance() {
        return new ZYMyDaiJinQuanFragment();
    }

    /**
     * Ends the pull-to-refresh animation as soon as a load starts, so the status view's own
     * loading state takes over. The null check is needed because the Butter Knife field is only
     * set between binding and unbind.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_daijinquan_list;
    }

    @Override
    public void initViews() {
        // The request goes out before dataList and adapter are assigned below, and showDaiJinQuan
        // uses both, so the result has to arrive after this method returns.
        presenter = new DaiJinQuanPresenter(this);
        presenter.requestDaiJinQuan();
        dataList = new ArrayList<>();
        // dataList is the adapter's backing list; showDaiJinQuan changes it in place, so replacing
        // the list object would leave the adapter showing stale rows.
        adapter = new CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen>(context, R.layout.activity_my_daijinquan_item, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, ZYDaiJinQuan.ZYDaiJinQuanBeen zyDaiJinQuan, int i) {
                viewHolder.setText(R.id.daijinquan_remark, zyDaiJinQuan.getRemark());
                viewHolder.setText(R.id.daijinquan_time, zyDaiJinQuan.getTime());
                // Every amount is shown with a leading plus sign, so a num of 5 appears as "+5".
                viewHolder.setText(R.id.daijinquan_num, "+" + zyDaiJinQuan.getNum());
            }
        };
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setItemAnimator(new DefaultItemAnimator());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.requestDaiJinQuan();
            }
        });
    }

    /**
     * onPageEnd and onPageStart must use the same page name string so that the Umeng analytics can
     * pair them.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYMyDaiJinQuanFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyDaiJinQuanFragment");
    }

    @Override
    public void showDaiJinQuan(ZYDaiJinQuan daijinquan) {
        // The total is only passed on when the host is ZYDaiJinQuanManagerActivity. Concatenating
        // with "" turns the value into text, so 30 becomes "30".
        if (getActivity() instanceof ZYDaiJinQuanManagerActivity){
            ((ZYDaiJinQuanManagerActivity) getActivity()).setTotalMoney("" + daijinquan.getDaiJinQuan());
        }
        // On an empty list dataList is not cleared; the empty view is shown in place of the list
        // instead.
        if (CommonUtils.isNotEmpty(daijinquan.getDetailList())){
            dataList.clear();
            dataList.addAll(daijinquan.getDetailList());
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
    }
}
