/*
 * Shows a paged list of lesson playback history for one exam, with pull-to-refresh, load-more
 * paging and tap-to-play. When the view exists and the fragment is visible, requestFirstPage asks
 * HistoryPresenterImpl for page 1. The presenter calls back into showHistory, which clears the
 * list for a first page, appends the rows and redraws. mPageIndex and mTotalPages are shared by
 * the refresh, load-more and footer logic. mTotalPages is -1 while a first page is pending. A
 * tapped row plays its downloaded file if that file still exists, and otherwise plays online.
 */
package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYCourseLectureRecordAdapter;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.contract.HistoryContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.PtrClassicListHeader;
import com.welvivio.kaoyan.presenter.HistoryPresenterImpl;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录
 */
public class ZYTingKeRecordFragment extends LazyBaseFragment implements HistoryContract.View {

    /**
     * Set by the ButterKnife binding in createView and cleared to null by mUnbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.fragment_course_list)
    ZYMyRecyclerView mCourseList;//听课记录列表
    @BindView(R.id.no_course_data_layout)
    RelativeLayout noDataLayout;//无数据布局
    //上啦加载的adapter
    private LoadMoreWrapper mLoadMoreWrapper;

    private Unbinder mUnbinder;
    private HistoryPresenterImpl mPresenter;
    /**
     * The same list instance is handed to the adapter in createView, so changes to it appear only
     * after mLoadMoreWrapper is notified.
     */
    private List<ZYHistory.ResultDataBean.LessonListBean> mLessonList; //课程播放记录列表
    private int mExamId;
    /**
     * 1-based page that was last requested; load-more increments it before each request.
     */
    private int mPageIndex;
    private int mPageSize;
    /**
     * -1 means a first page is pending, which tells showHistory to clear the list. Otherwise it
     * holds the server's total page count.
     */
    private int mTotalPages;
    private Activity mActivity;
    private Context mContext;
    /**
     * Set in onPause; onResume refreshes the list only when this is true, and hideLoading shows no
     * dialog while it is true.
     */
    private boolean mPaused; //记录Activity是否Paused
    private LoadingDialog mLoadingDialog;
    private boolean mViewCreated;
    private boolean mDataLoaded;
    @BindView(R.id.store_house_ptr_frame_course)
    PtrFrameLayout freshLayout;
    public static final int RETRY_LIMIT = 3;


    /**
     * 获取实例
     */
    public static ZYTingKeRecordFragment newInstance(Bundle bundle) {
        // The bundle should carry an int "ExamId". createView reads it and falls back to 1 when it
        // is absent.
        ZYTingKeRecordFragment fragment = new ZYTingKeRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化刷新状态
     */
    private void initRefresh() {
        // Created here because requestFirstPage reads its showing state; onCreateView calls this
        // before the first data request.
        mLoadingDialog = new LoadingDialog(mContext);

        // 刷新时，指示器的样式设置
        final float density = getResources().getDisplayMetrics().density;
        PtrClassicListHeader header = new PtrClassicListHeader(mContext);
        //设置指示器更新时间格式回调
        header.setLastUpdateTimeRelateObject(this);
        // Converts 15dp to pixels and rounds to nearest: density 2.0 gives 30.5, cast to 30;
        // density 1.5 gives 23.
        int padding = (int) (15 * density + 0.5f);
        header.setPadding(0, padding, 0, padding);
        freshLayout.setHeaderView(header);
        freshLayout.addPtrUIHandler(header);

        //设置下拉刷新监听器
        freshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                requestFirstPage();
            }

            // A pull is allowed only when the first visible child sits exactly at the top and the
            // library's own check agrees. With no rows there is no child 0, so an empty list
            // cannot be pulled.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header2) {
                if (mCourseList.getChildAt(0) != null && mCourseList.getChildAt(0).getTop() == 0) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header2);
                }
                return false;
            }

        });
    }

    /**
     * 刷新时，请求第一页数据
     */
    private void requestFirstPage() {
        // Resetting mTotalPages to -1 makes the next showHistory treat the reply as a first page
        // and clear the old rows. It also makes updateFooter drop the footer, because 1 >= -1.
        mPageIndex = 1;
        mTotalPages = -1;
        updateFooter();
        // No request is sent while the loading dialog is up, so a refresh cannot overlap a load
        // that is already showing it.
        if (!mLoadingDialog.isDialogShowing()) {
            mPresenter.loadHistory(mExamId, mPageIndex, mPageSize);
        }
    }

    /**
     * 更新列表
     */
    private void updateListView() {
        // Does nothing until createView has created the list. An empty list shows the no-data
        // layout instead of rows.
        if (mLessonList != null) {
            if (mLessonList.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            updateFooter();
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 更新上啦加载footer
     */
    private void updateFooter() {
        // The footer shows only while pages remain. With totalPage 3: after page 1, 1 < 3 and the
        // loading footer shows; after page 3, 3 >= 3 and the footer is removed.
        if (mPageIndex >= mTotalPages) {
            mLoadMoreWrapper.setLoadMoreView(0);
            mLoadMoreWrapper.setLoadMoreView(null);
        } else {
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_foot_loading);
        }
    }

    /**
     * 播放视频
     *
     * @param lessonListBean 要播放的Bean
     */
    private void playLesson(ZYHistory.ResultDataBean.LessonListBean lessonListBean) {
        // Rows whose ts URL is empty are ignored. Empty high and mid paths are passed on as "".
        // The fixed -1 arguments fill the player slots this screen has no value for.
        if (lessonListBean.getTsTopUrl().length() > 0) {
            String tsTopUrl = TextUtils.isEmpty(lessonListBean.getTsTopUrl()) ? "" : lessonListBean.getTsTopUrl();
            String highPath = TextUtils.isEmpty(lessonListBean.getHighPath()) ? "" : lessonListBean.getHighPath();
            String midPath = TextUtils.isEmpty(lessonListBean.getMidPath()) ? "" : lessonListBean.getMidPath();
            IntentLauncher.startVideoPlayer(getActivity(), highPath, midPath,
                    lessonListBean.getPlayPosition(), false, tsTopUrl, lessonListBean.getLessonName(),
                    lessonListBean.getLessonId(), lessonListBean.getClassType(), lessonListBean.getClassId(),
                    lessonListBean.getSubjectId(), lessonListBean.getShouCangId(), lessonListBean.getClassTypeName(),
                    lessonListBean.getIsAllow(), lessonListBean.getESubjectIdName(), -1,
                    lessonListBean.getCloseDown(), lessonListBean.getEExamId(),
                    -1, lessonListBean.getEFourColumnID());
        }

    }

    @Override
    public void showHistory(ZYHistory mHistory) {
        // -1 was set by requestFirstPage or createView, so this reply starts a fresh list and not
        // an appended page.
        if (mTotalPages == -1) {    //第一页
            mLessonList.clear();
        }
        // Taken from every reply, so a later page can change the page limit that updateFooter
        // compares against.
        mTotalPages = mHistory.getResultData().getTotalPage();
        List<ZYHistory.ResultDataBean.LessonListBean> lessonListBeans = mHistory.getResultData().getLessonList();
        if (lessonListBeans.size() > 0) {//列表有数据
            mLessonList.addAll(lessonListBeans);
        }
        updateListView();
    }

    @Override
    public void showLoading() {
        // Completes any pull-to-refresh in progress and then hides the loading dialog.
        if (freshLayout != null && freshLayout.isRefreshing()) {
            freshLayout.refreshComplete();
        }
        mLoadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        // Shows the dialog only when no pull-to-refresh is in progress and the fragment is not
        // paused.
        if (freshLayout != null && !freshLayout.isRefreshing() && !mPaused) {
            mLoadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void initData() {
        // getLayoutId here is the data-load gate, not a layout lookup; it requests page 1 only if
        // the view exists and the fragment is visible.
        getLayoutId();
    }

    @Override
    public View createView() {
        // Inflated without a parent; onCreateView detaches it from any parent it may have before
        // returning it.
        contentView = View.inflate(getActivity(), R.layout.fragment_tingkerecord_list, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        //获取上下文
        mContext = getContext();
        mActivity = getActivity();
        //Activity未Paused
        mPaused = false;
        //实例化控制器
        mPresenter = new HistoryPresenterImpl(this);
        //初始化列表
        mLessonList = new ArrayList<>();
        // Defaults to exam 1 when the arguments carry no "ExamId".
        mExamId = getArguments().getInt("ExamId", 1);
        ZYCourseLectureRecordAdapter courseLectureRecordAdapter = new ZYCourseLectureRecordAdapter(mContext,
                R.layout.course_lecture_recode_recy_item, mLessonList);
        //初始化上啦数据加载配置参数
        mPageIndex = 1;
        // Starting at page 1 with -1 total pages means no footer shows until the first reply sets
        // the real page count.
        mTotalPages = -1;
        mPageSize = 10;
        mLoadMoreWrapper = new LoadMoreWrapper(courseLectureRecordAdapter);
        updateFooter();
        //上啦加载监听器
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is skipped while the list is empty, so load-more cannot run ahead of the
                // first page.
                if (mLessonList.size() > 0) {
                    mPageIndex++;
                    mPresenter.loadHistory(mExamId, mPageIndex, mPageSize);
                }
            }
        });
        //设置Item点击事件
        courseLectureRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击播放视频
                ZYHistory.ResultDataBean.LessonListBean lessonListBean = mLessonList.get(position);
                // Looks up a local download record by lesson id so that a finished download can be
                // played offline.
                final ChooseClassData data = LocalDataDao.getLesson(mContext, lessonListBean.getLessonId());
                // 状态4：已下载到本地
                if ((data != null && !TextUtils.isEmpty(data.localPath) && data.downloadStatus == 4)) {
                    File file = new File(data.localPath);
                    if (file.exists()) {
                        // Plays from the local file and passes only the ts URL from the history
                        // row, with fixed 1, -1, null and -1 for the other slots.
                        IntentLauncher.startLessonPlayer(mContext, data, lessonListBean.getTsTopUrl(), 1, -1, null, -1);
                    } else {
                        // 本地文件不存在时，移除下载记录后在线播放
                        LocalDataDao.resetLesson(mContext, data.serverId, data.localPath);
                        playLesson(lessonListBean);
                    }

                } else {
                    playLesson(lessonListBean);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //设置适配器
        mCourseList.setAdapter(mLoadMoreWrapper);
        mCourseList.setLayoutManager(new LinearLayoutManager(mContext));
        return contentView;
    }

    // 视图已创建且可见时加载数据
    @Override
    public void getLayoutId() {
        // Requests only when all three conditions hold: the view exists, the fragment is visible
        // and mDataLoaded is false.
        if (mViewCreated && visible && !mDataLoaded) {
            requestFirstPage();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters. createView binds views and sets mContext before initRefresh uses them.
        // initRefresh creates mLoadingDialog before getLayoutId's requestFirstPage reads it.
        createView();
        initRefresh();

        mViewCreated = true;
        getLayoutId();

        // A View can have only one parent. A reused contentView that is still attached elsewhere
        // would make the container's addView throw IllegalStateException.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so getLayoutId does not request data into views that are about to be unbound.
        mViewCreated = false;
        mUnbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so that onResume reloads the list from page 1 when the user comes back.
        mPaused = true;
        // Closes the analytics page view that onResume opens with the same page name.
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment"); // 统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPaused) {
            //重新刷新列表
            requestFirstPage();
        }
        MobclickAgent.onPageStart("ZYTingKeRecordFragment"); // 统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showToast(String s) {

    }
}
