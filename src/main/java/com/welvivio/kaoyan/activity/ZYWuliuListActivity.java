/*
 * Shows a list of logistics entries with pull-to-refresh and an empty state. onCreate binds the
 * views, sets up the WuliuAdapter, the StatusLayout message and the refresh header, then creates
 * the stored LogisticsPresenterImpl and requests the list. A pull also calls requestLogisticsList,
 * and results return through showLogisticsList, which picks the empty or the normal state. A
 * confirm-receipt tap from the adapter goes to the presenter, whose reply arrives in
 * showConfirmResult.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.WuliuAdapter;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LogisticsContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.StatusLayout;
import com.welvivio.kaoyan.customview.PtrClassicListHeader;
import com.welvivio.kaoyan.presenter.LogisticsPresenterImpl;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * @fileName 物流列表
 *
 * 下拉刷新依赖：{@link PtrFrameLayout}
 * 下拉刷新头：{@link PtrClassicListHeader}
 * 缺省布局：{@link StatusLayout}
 *
 * MVP参考：{@link LogisticsPresenterImpl}
 */
public class ZYWuliuListActivity extends AppCompatActivity implements LogisticsContract.View,WuliuAdapter.OnItemClickListener {


    @BindView(R.id.refresh_swipe)
    PtrFrameLayout freshLayout;

    @BindView(R.id.status_layout)
    StatusLayout mStatusLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private WuliuAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Kept as a field because the refresh handler and onConfirmReceipt both send requests after
     * onCreate has returned.
     */
    private LogisticsPresenterImpl presenter;

    @Override
    public void onConfirmReceipt(int status, int goodsId) {
        // Only goodsId is forwarded, and the status argument is not used.
        presenter.requestConfirmLogistics(goodsId);
    }

    @Override
    public void showLogisticsList(ZYWuliuListBean bean) {
        // A null bean, a null list and an empty list all end the same way: the empty page is shown
        // and the adapter is cleared.
        if (bean==null||bean.getResultData()==null){
            mStatusLayout.showEmpty();
            adapter.setData(null);
        }else {
            List<ZYWuliuListBean.ResultDataBean> resultData=bean.getResultData();
            if (resultData==null||resultData.size()<=0){
                mStatusLayout.showEmpty();
                adapter.setData(null);
            }else {
                mStatusLayout.showNormal();
                adapter.setData(resultData);
            }

        }


        // Runs on every path, so the adapter is notified whichever state was chosen above.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLogisticsDetail(ZYWuliuDetailBean bean) {
    }


    @Override
    public void showError(String message) {
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        if (freshLayout!=null&&freshLayout.isRefreshing()){
            freshLayout.refreshComplete();
        }
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        if (freshLayout!=null&&!freshLayout.isRefreshing()) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showToast(String message) {
        AppPrefs.logout(ZYWuliuListActivity.this,message, 4);
    }

    @Override
    public void showConfirmResult(ZYWuliuConfirmBean bean) {
        // The result text is shown through showError's toast, and an empty result shows nothing.
        String message=bean.getResultData();
        if (TextUtils.isEmpty(message)) return;
        showError(message);
    }

    @OnClick(R.id.back)
    public void onClick(View view){
        if (view.getId()==R.id.back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu_list);
        //设置状态栏颜色
        new ViewLayoutHelper(this).setStatusBarColor(R.drawable.activity_title_bg);
        // Binding follows setContentView, which the view lookups need.
        ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new WuliuAdapter(ZYWuliuListActivity.this,null);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        // The empty-page text is set here, before showLogisticsList can call showEmpty.
        mStatusLayout.setEmptyMsg(R.string.str_no_wuliu_infos);//缺省页显示文案
        /*设置下拉刷新头*/
        float density=this.getResources().getDisplayMetrics().density;
        PtrClassicListHeader header=new PtrClassicListHeader(this);
        header.setLastUpdateTimeRelateObject(this);
        // Converts 15 dp to pixels with rounding. A density of 2.0 gives 30.5, which is truncated
        // to 30 px, and 3.0 gives 45.5, so 45 px.
        int padding=(int)(density*15+0.5f);
        header.setPadding(0,padding,0,padding);
        freshLayout.setHeaderView(header);
        freshLayout.addPtrUIHandler(header);
        // The handler reads the presenter field only when a pull starts, and by then the
        // assignment below has run.
        freshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.requestLogisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the first visible row sits exactly at the top and
                // the default content check agrees. With no rows, getChildAt(0) is null, so an
                // empty list cannot be pulled to refresh.
                if (mRecyclerView.getChildAt(0)!=null&&mRecyclerView.getChildAt(0).getTop()==0&&
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)) {
                    return true;
                }
                return false;
            }
        });
        /*简单的mvp*/
        presenter=new LogisticsPresenterImpl(this);
        // Initial load, while later loads come from pulls.
        presenter.requestLogisticsList();
    }
}
