/*
 * Shows one of two DaiJinQuan record lists, chosen by an int type stored in the fragment's
 * arguments. Type 0 shows getExpireList with the overdue icon and plus-signed amounts, and any
 * other value shows getUSEDList with the use icon and minus-signed amounts. initViews sets up the
 * presenter and the adapter over dataList, and pull-to-refresh repeats the request. The
 * presenter's callback showDaiJinQuan then refills dataList from the list that matches the type.
 * Both convert and showDaiJinQuan read the type again through getType on each call.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;
import com.welvivio.kaoyan.contract.DaiJinQuanContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.DaiJinQuanPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ZYMyGuoQiDaiJinQuanFragment extends BaseFragment implements DaiJinQuanContract.DaiJinQuanView {

    @BindView(R.id.my_daijinquan_listview)
    ZYMyRecyclerView mListView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen> adapter;
    private ArrayList<ZYDaiJinQuan.ZYDaiJinQuanBeen> dataList;
    private DaiJinQuanPresenter presenter;
    /**
     * This is the Bundle key that newInstance writes and getType reads.
     */
    private static String TYPE_KEY = "type";

    /**
     * The type must be passed here because getType has no other source for it. 0 selects the
     * expired list and any other value selects the used list.
     */
    public static ZYMyGuoQiDaiJinQuanFragment newInstance(int type) {
        Bundle args = new Bundle();
        ZYMyGuoQiDaiJinQuanFragment fragment = new ZYMyGuoQiDaiJinQuanFragment();
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If there are no arguments, getArguments returns null and the exception is caught, so the
     * default is type 0. A missing key also gives 0.
     */
    private int getType(){
        try {
            return getArguments().getInt(TYPE_KEY);
        } catch (Exception e) {
            return 0;
        }
    }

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
        presenter = new DaiJinQuanPresenter(this);
        dataList = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setItemAnimator(new DefaultItemAnimator());

        // The callback uses dataList and adapter, so it has to come back after the adapter is
        // assigned a few lines below.
        presenter.requestDaiJinQuan();
        adapter = new CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen>(context, R.layout.activity_my_daijinquan_item, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, ZYDaiJinQuan.ZYDaiJinQuanBeen been, int i) {
                // ivType is made visible on every bind because the shared item layout may hide it
                // by default.
                ImageView ivType = (ImageView)viewHolder.getView(R.id.ivType);
                ivType.setVisibility(View.VISIBLE);
                if (getType() == 0){
                    // The sign is only added when the text form of num does not already contain
                    // one, so 5 becomes "+5" and "+5" stays "+5". The minus branch below works the
                    // same way.
                    if (String.valueOf(been.getNum()).contains("+")){
                        viewHolder.setText(R.id.daijinquan_num, "" + been.getNum());
                    }else {
                        viewHolder.setText(R.id.daijinquan_num, "+" + been.getNum());
                    }
                    ivType.setBackgroundResource(R.drawable.voucher_overdue_ic);
                }else {
                    ivType.setBackgroundResource(R.drawable.voucher_use_ic);
                    if (String.valueOf(been.getNum()).contains("-")){
                        viewHolder.setText(R.id.daijinquan_num, "" + been.getNum());
                    }else {
                        viewHolder.setText(R.id.daijinquan_num, "-" + been.getNum());
                    }
                }
                // Both branches set tvOverTime's visibility because recycled rows keep the state
                // of the item they showed before.
                if (CommonUtils.isNotEmpty(been.getEndTime())){
                    TextView tvOverTime = (TextView)viewHolder.getView(R.id.tvOverTime);
                    tvOverTime.setVisibility(View.VISIBLE);
                    tvOverTime.setText(been.getEndTime());
                } else {
                    viewHolder.getView(R.id.tvOverTime).setVisibility(View.GONE);
                }
                LinearLayout llTop = (LinearLayout)viewHolder.getView(R.id.llTop);
                // The top background is the same for both types. Only the icon and the sign
                // differ.
                llTop.setBackgroundResource(R.drawable.voucher_use_bg);

                viewHolder.setText(R.id.daijinquan_remark, been.getRemark());
                viewHolder.setText(R.id.daijinquan_time, been.getTime());
            }
        };
        mListView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.requestDaiJinQuan();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYMyGuoQiDaiJinQuanFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyGuoQiDaiJinQuanFragment");
    }

    @Override
    public void showDaiJinQuan(ZYDaiJinQuan daijinquan) {
        // As in the other fragment, an empty list shows the empty view and leaves the earlier rows
        // in dataList.
        if (getType() == 0){
            if (CommonUtils.isNotEmpty(daijinquan.getExpireList())){
                dataList.clear();
                dataList.addAll(daijinquan.getExpireList());
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        }else {
            if (CommonUtils.isNotEmpty(daijinquan.getUSEDList())){
                dataList.clear();
                dataList.addAll(daijinquan.getUSEDList());
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        }
    }
}
