/*
 * Shows the user's recorded live-class replays for one exam as an expandable list, with exam
 * groups and class-type children. The exam id is read from the arguments in onCreate.
 * onFirstVisible, which pull-to-refresh also re-runs, asks a ReturnVisitPresenter for the records,
 * and they come back through showVisitRecords into the adapter and huiFangData. A child click
 * converts the whole cached result into ZYChooseClass beans, may store a sort order in AppPrefs,
 * and opens either the course-type screen or the course-list screen. MultipleStatusView switches
 * between the list and an empty view.
 */
package com.welvivio.kaoyan.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYCourseListActivity;
import com.welvivio.kaoyan.activity.ZYCourseTypeAvtivity;
import com.welvivio.kaoyan.adapter.LiveRecordAdapter;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.been.ZYHuiFang;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.contract.VisitRecordContract;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.ReturnVisitPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYZhiBoRecordFragment extends BaseFragment implements
        VisitRecordContract.View {


    /**
     * Pull-to-refresh container; a pull reloads through onFirstVisible, and showLoading stops its
     * spinner.
     */
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    // 列表数据为空的视图替换控件
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.listview)
    ExpandableListView mListView;
    /**
     * Progress dialog shown by hideLoading and hidden by showLoading; it is created in initViews,
     * so both callbacks expect initViews to have run.
     */
    private LoadingDialog loadingDialog14;

    private LiveRecordAdapter adapter;

    //自定义参数

    private static final String ARG_PARAM1 = "arg_examid";

    //获取到的考试ID
    private int mExamID;


    /**
     * Last non-null result from the presenter; the child click handler reads groups and children
     * from it by position, and it stays null until the first load answers.
     */
    private ZYHuiFang huiFangData;

    /**
     * 设置刷新监听
     */
    private void setupRefreshListener() {
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses the first-load path, so a refresh repeats the network
                // check and builds a fresh presenter.
                onFirstVisible();
            }
        });

    }


    public ZYZhiBoRecordFragment() {
    }


    /**
     * Stores the exam id under ARG_PARAM1 in the arguments so it survives fragment recreation;
     * onCreate reads it back into mExamID.
     */
    public static ZYZhiBoRecordFragment newInstance(int param1) {
        //这里需要注意
        //很多时候我们跳转 Fragment 都不会直接去new 而是会调用fragment的一个静态方法
        //在这里可以做一些初始化之类的操作
        ZYZhiBoRecordFragment fragment = new ZYZhiBoRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhibo_record;
    }

    @Override
    protected void onFirstVisible() {
        // Offline, nothing is requested: a toast is shown and the empty view replaces the list.
        if (CommonUtils.isNetworkAvailable(context)){

            // A new presenter is made on every load; its answer arrives in showVisitRecords.
            ReturnVisitPresenter presenter=new ReturnVisitPresenter(this);
            presenter.loadVisitRecords(mExamID);

        }else {
            showToast(getString(R.string.str_no_network));
            showEmpty();
        }

    }



    @Override
    public void showVisitRecords(ZYHuiFang result) {
        // A null result is treated like an empty one, and huiFangData keeps whatever earlier
        // result it held.
        if (result == null) {
            showEmpty();
            return;
        }
        // Cached before the size check, so an empty result still replaces any earlier data.
        huiFangData = result;

        List<ZYHuiFang.ClassListBean> adatas = result.getResultData();


        //如果有数据就显示

        if (adatas.size() > 0) {
            adapter.setClassList(adatas);
            adapter.notifyDataSetChanged();
            showContent();
        } else {
            //没数据就显示为空
            showEmpty();
        }
    }


    @Override
    public void initViews() {


        loadingDialog14 = new LoadingDialog(context);

        setupRefreshListener();

        //实例化
        adapter = new LiveRecordAdapter(context, null);

        //设置adapter
        mListView.setAdapter(adapter);

        // groupPosition indexes an exam entry and childPosition a class type inside it, both in
        // huiFangData. Before any data has loaded the click does nothing, but the final return
        // true still marks it consumed.
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                if (huiFangData != null) {


                    //找到当前的课程
                    ZYHuiFang.ClassListBean.ClassTypeListBean item =
                            huiFangData.getResultData().get(groupPosition).getClassTypeList().get(childPosition);


                    // One converted entry is added per exam group, in the same order as
                    // getResultData, so allClassType.get(groupPosition) below is the clicked
                    // group.
                    ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> allClassType = new ArrayList<>();

                    for (ZYHuiFang.ClassListBean data1 : huiFangData.getResultData()) {

                        List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean> collect =
                                new ArrayList<>();

                        ZYChooseClass.ResultDataBean.ClassListBean zyClassType =
                                new ZYChooseClass.ResultDataBean.ClassListBean();
                        zyClassType.setExamId(data1.getExamId());
                        zyClassType.setExamName(data1.getExamName());


                        for (ZYHuiFang.ClassListBean.ClassTypeListBean data : data1.getClassTypeList()) {
                            ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean typeListBean =
                                    new ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean();

                            typeListBean.setType(data.getType());
                            typeListBean.setClassType(data.getClassType());
                            typeListBean.setDirectoryId(data.getDirectoryId());
                            // A class type without its own name falls back to its directory name;
                            // for example, an empty ClassTypeName with DirectoryName "A" yields
                            // "A".
                            if (TextUtils.isEmpty(data.getClassTypeName())) {
                                typeListBean.setClassTypeName(data.getDirectoryName());
                            } else {
                                typeListBean.setClassTypeName(data.getClassTypeName());
                            }

                            collect.add(typeListBean);

                        }
                        zyClassType.setClassTypeList(collect);
                        allClassType.add(zyClassType);

                    }


                    // Show type 1 with the learnt-rank switch on stores the item's sort order as
                    // the learnt rank, and show type 2 with the back-rank switch on stores it as
                    // the back rank. Any other combination leaves AppPrefs unchanged.
                    if ((item.getClassShowType() == 1) && AppPrefs.getCourseDetailsLearntRankStatus()) {
                        AppPrefs.setCourseDetailsLearntRank(item.getPaiXuOrder());
                    } else if ((item.getClassShowType() == 2) && AppPrefs.getCourseDetailsBackRankStatus()) {
                        AppPrefs.setCourseDetailsBackRank(item.getPaiXuOrder());
                    }

                    // Type 2 items open the course-type screen, passing the group's exam id as
                    // DirectoryId; every other type opens the course list.
                    if (item.getType() == 2) {
                        Intent intent = new Intent(context, ZYCourseTypeAvtivity.class);
                        intent.putExtra("DirectoryId",
                                huiFangData.getResultData().get(groupPosition).getExamId());
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent(context, ZYCourseListActivity.class);
                        intent.putExtra("ClassType", item.getClassType());

                        intent.putExtra("Type", 0);
                        intent.putExtra("ClassTypeName", item.getClassTypeName());
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("GroupPosition", groupPosition);
                        //添加SubjectId
                        intent.putExtra("SubjectId",
                                huiFangData.getResultData().get(groupPosition).getExamId());

                        intent.putExtra("IsLiveHuiFang", true);

                        Bundle bundle = new Bundle();
                        // Only the converted entry for the clicked group goes into the extras, not
                        // the whole allClassType list.
                        bundle.putSerializable("ResultDataBean", (Serializable) allClassType.get(groupPosition));
                        intent.putExtras(bundle);


                        startActivity(intent);
                    }


                }
                return true;
            }

        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mExamID keeps its default of 0.
        if (getArguments() != null) {
            mExamID = getArguments().getInt(ARG_PARAM1);
        }

    }


    @Override
    public void showLoading() {


        // Ends any running refresh and marks load-more as exhausted, then hides the dialog; the
        // null check covers calls made after the views were unbound.
        if (freshLayout != null) {
            freshLayout.finishLoadMoreWithNoMoreData();
            if (freshLayout.isRefreshing()) {
                freshLayout.finishRefresh();
            }
        }
        loadingDialog14.hide();

    }

    @Override
    public void hideLoading() {

        if (freshLayout != null) {
            // The dialog is shown only when the refresh header is not already animating.
            if (!freshLayout.isRefreshing()) {
                loadingDialog14.showSafely();
            }
        }

    }


    private void showContent() {
        multipleStatusView.showContent();
    }

    private void showEmpty() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showError(String errorMsg) {
        // Every error from the presenter is handed to AppPrefs.logout with the message and the
        // value 2; nothing is shown here directly.
        AppPrefs.logout(context, errorMsg, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


}
