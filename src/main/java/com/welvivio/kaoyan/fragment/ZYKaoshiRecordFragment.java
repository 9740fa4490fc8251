/*
 * Shows the user's exam records in an expandable list, with one group per exam and that exam's
 * records as children. onCreateView binds the views, builds the pull-to-refresh header and the
 * list, then asks the presenter to load records. The presenter answers through the View callbacks,
 * and showPaperRecords rebuilds two index-aligned lists that feed both the adapter and the
 * child-click handler. A pull reloads through the same presenter. showLoading ends any running
 * refresh and hides the dialog, while hideLoading shows it.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.adapter.RecordExpandableAdapter;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PaperRecordContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.PtrClassicListHeader;
import com.welvivio.kaoyan.presenter.PaperRecordPresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all exam records in an expandable list, grouped by exam. The presenter's View callbacks
 * fill the list, and pull-to-refresh reloads it.
 */
public class ZYKaoshiRecordFragment extends Fragment implements PaperRecordContract.View {

    // 绑定者
    private Unbinder unbinder;

    // 下拉刷新
    @BindView(R.id.refresh_swipe)
    PtrFrameLayout freshLayout;
    // 加载动画
    private LoadingDialog loadingDialog;
    @BindView(R.id.multiTypeView)
    MultipleStatusView multipleStatusView;
    // 数据
    @BindView(R.id.jilu_list)
    ExpandableListView mListView;
    // listview的适配器
    private RecordExpandableAdapter adapter;
    // 记录
    private ArrayList<ZYAllPaperRecord.ResultDataBean> paperRecords;
    /**
     * Child lists of paperRecords in the same order: entry i is
     * paperRecords.get(i).getRecordList(), and the click handler relies on that alignment to find
     * the tapped record.
     */
    private ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> recordGroups;
    // 记录的presenter
    private PaperRecordPresenterImpl recordPresenter;
    private Context context;

    // 加载记录信息
    private void requestRecords() {
        // The presenter is built once, on the first request, and is then reused by every
        // pull-to-refresh.
        if (null == recordPresenter) {
            recordPresenter = new PaperRecordPresenterImpl(this);
        }
        // The same argument is sent on the first load and on every refresh.
        recordPresenter.loadPaperRecords(4);
    }

    public static ZYKaoshiRecordFragment newInstance(Bundle bundle) {
        ZYKaoshiRecordFragment fragment = new ZYKaoshiRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // 初始化listview
    private void initList() {
        // Both lists exist before any result arrives; the adapter starts with null groups and
        // children and is filled later by showPaperRecords.
        paperRecords = new ArrayList<>();
        recordGroups = new ArrayList<>();
        adapter = new RecordExpandableAdapter(context, null, null);
        mListView.setAdapter(adapter);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Looks up the tapped record in recordGroups by the list's own positions, which
                // match only because showPaperRecords gives the adapter the same groups in the
                // same order.
                ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean = recordGroups.get(groupPosition).get(childPosition);
                Intent intent1 = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                intent1.putExtra("isAllRecord", true);
                intent1.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                intent1.putExtra("paperName", recordListBean.getPaperName());
                intent1.putExtra("paperId", recordListBean.getPaperId());
                intent1.putExtra("examRecordId", recordListBean.getRecordId());
                intent1.putExtra("isReport", 1);
                // The record id goes out twice, under examRecordId as its own type and under rid
                // as a string.
                intent1.putExtra("rid", recordListBean.getRecordId() + "");
                // If converting the exam id throws NumberFormatException, the ExamId extra is left
                // out and the activity still starts; a numeric id such as "12" is sent as 12.
                try {
                    intent1.putExtra("ExamId", Integer.valueOf(paperRecords.get(groupPosition).getExamId()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent1);
                return true;
            }
        });
    }

    // 下拉刷新初始化
    private void initRefresh() {
        // The dialog is made here, before initList and the first request, so the loading callbacks
        // find it set.
        loadingDialog = new LoadingDialog(context);
        Resources resources = getResources();
        final float density = resources.getDisplayMetrics().density;
        final PtrClassicListHeader ptrClassicDefaultHeader = new PtrClassicListHeader(context);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        // Converts 15dp to pixels, rounded by adding 0.5 before truncating: density 3 gives 45.5,
        // so 45 px above and below.
        int paddingTop = (int) (density * 15 + 0.5f);
        ptrClassicDefaultHeader.setPadding(0, paddingTop, 0, paddingTop);
        freshLayout.setHeaderView(ptrClassicDefaultHeader);
        freshLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        freshLayout.setPtrHandler(new PtrHandler() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestRecords();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void showToast(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    // 加载消失
    @Override
    public void showLoading() {
        // freshLayout is null after unbind, so the check avoids touching it then; a running pull
        // is finished before the dialog is hidden.
        if (null != freshLayout && freshLayout.isRefreshing()) {
            freshLayout.refreshComplete();
        }
        loadingDialog.hide();
    }

    // 恢复loading为能用
    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    //设置试卷记录信息
    @Override
    public void showPaperRecords(ZYAllPaperRecord paperRecord) {
        // Bound views are null after unbind, so results arriving then are ignored.
        if (null == multipleStatusView) {
            return;
        }
        // 有记录数据时显示列表，否则显示空页面
        if (CommonUtils.isNotEmpty(paperRecord.getResultData())) {
            multipleStatusView.showContent();
            // Both lists are cleared first so that a refresh replaces the old records instead of
            // appending to them, and they are rebuilt together so they stay aligned.
            paperRecords.clear();
            recordGroups.clear();
            paperRecords.addAll(paperRecord.getResultData());
            for (int i = 0; i < paperRecords.size(); i++) {
                recordGroups.add(paperRecords.get(i).getRecordList());
            }
            adapter.setGroups(paperRecords);
            adapter.setChildren(recordGroups);
            adapter.notifyDataSetChanged();
        } else {
            // A result with no groups only switches to the empty page; the adapter keeps its
            // previous data.
            multipleStatusView.showEmpty();
        }
    }

    // 错误信息
    @Override
    public void showError(String info) {
        AppPrefs.showMessage(context, info, 2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_kaoshi_record, container, false);
        // context must be set before initRefresh and initList, which build the dialog, header and
        // adapter with it.
        context = this.getActivity();
        // Views are bound before the init methods run, because those methods use freshLayout and
        // mListView.
        unbinder = ButterKnife.bind(this, view);
        initRefresh();
        initList();
        requestRecords();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which showPaperRecords and showLoading check before
        // use.
        unbinder.unbind();
    }

    // 结束页面
    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the analytics session with the host activity as context.
        MobclickAgent.onPause(context);
    }

    // 开始页面
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }
}
