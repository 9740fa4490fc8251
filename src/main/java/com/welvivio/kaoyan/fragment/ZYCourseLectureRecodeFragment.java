/*
 * Lists the user's lesson history for one exam in a pull-to-refresh list that loads 10 rows per
 * page, and plays a lesson when a row is tapped. A refresh or load-more gesture asks
 * HistoryPresenterImpl for a page, and the answer arrives in showHistory, which appends rows to
 * the list the adapter was built with. pageIndex and totalPages are shared between the gesture
 * handlers and showHistory; a totalPages value of -1 marks that the next answer starts a fresh
 * list. A tap plays a finished local download when its file still exists, and otherwise streams
 * from the URLs in the history record.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYCourseLectureRecordAdapter;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.contract.HistoryContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.revision.BaseImmerseFragment;
import com.welvivio.kaoyan.presenter.HistoryPresenterImpl;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZYCourseLectureRecodeFragment extends BaseImmerseFragment implements HistoryContract.View {

    @BindView(R.id.rl_course_lecture_recode_list)
    RecyclerView rlCourseLectureRecodeList;
    @BindView(R.id.srl_course_lecture_recode_list)
    SmartRefreshLayout srlCourseLectureRecodeList;
    @BindView(R.id.course_lecture_recode_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private ZYCourseLectureRecordAdapter collectionAdapter;
    /**
     * The adapter holds this same list, so rows added here appear after notifyDataSetChanged.
     */
    private List<ZYHistory.ResultDataBean.LessonListBean> lectureList;
    private HistoryPresenterImpl presenter;
    private int pageIndex;
    private int pageSize;
    private int totalPages;
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.course_lecture_recode_fragment_layout;
    }

    @Override
    public void setupViews(View view) {
        presenter = new HistoryPresenterImpl(this);
        lectureList = new ArrayList<>();
        // The exam id is read from the arguments and falls back to 1 when the key is missing, so
        // the arguments must be set before setupViews runs, as newInstance does.
        examId = getArguments().getInt("ExamId", 1);
        collectionAdapter = new ZYCourseLectureRecordAdapter(context, R.layout.course_lecture_recode_recy_item, lectureList);
        rlCourseLectureRecodeList.setLayoutManager(new LinearLayoutManager(context));
        rlCourseLectureRecodeList.setAdapter(collectionAdapter);
        // Paging starts at page 1 with 10 rows per page, and totalPages -1 makes the first answer
        // replace any existing rows.
        pageIndex = 1;
        totalPages = -1;
        pageSize = 10;
        setupListeners();
        collectionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps are ignored once the fragment is detached, because the code below needs
                // context and resources.
                if (!isAdded()) {
                    return;
                }
                ZYHistory.ResultDataBean.LessonListBean lessonListBean = lectureList.get(position);//历史记录
                // A record whose isGuoQi is "0" only shows the expired-course message and stops
                // there.
                if (TextUtils.equals(lessonListBean.getIsGuoQi(), "0")) {
                    ToastUtils.showToast(context, getResources().getString(R.string.string_expire_course));
                    return;
                }
                ChooseClassData chooseClassData = LocalDataDao.getLesson(context, lessonListBean.getLessonId());
                // status 4: a local copy may be played directly
                if (chooseClassData != null && !TextUtils.isEmpty(chooseClassData.localPath) && chooseClassData.downloadStatus == 4) {
                    // A lesson marked as downloaded may no longer have its file; in that case the
                    // local record is reset and the lesson is streamed instead.
                    if (new File(chooseClassData.localPath).exists()) {
                        IntentLauncher.startLessonPlayer(context,   chooseClassData, lessonListBean.getTsTopUrl(), 1, -1, null,  -1);

                    } else {
                        //点击播放文件已删除
                        LocalDataDao.resetLesson(context, chooseClassData.serverId, chooseClassData.localPath);
                        playLesson(lessonListBean);
                    }
                } else {
                    playLesson(lessonListBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }


    @Override
    public void showHistory(ZYHistory history) {
        // The first answer after reloadData drops the rows from the earlier load before the new
        // page is added.
        if (totalPages == -1) {
            lectureList.clear();
        }
        // For example, with totalPage 2, page 1 leaves load-more active, and once load-more has
        // raised pageIndex to 2, the check 2 >= 2 turns it off.
        totalPages = history.getResultData().getTotalPage();
        lectureList.addAll(history.getResultData().getLessonList());

        // If no rows exist even after adding this page, the empty view is shown and further
        // loading is turned off.
        if (lectureList == null || lectureList.size() <= 0) {
            mMultipleStatusView.showEmpty();
            srlCourseLectureRecodeList.finishLoadMore();
            srlCourseLectureRecodeList.finishLoadMoreWithNoMoreData();
        } else {
            mMultipleStatusView.showContent();
            if (pageIndex >= totalPages) {
                srlCourseLectureRecodeList.finishLoadMore();
                srlCourseLectureRecodeList.finishLoadMoreWithNoMoreData();
            }
            collectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Streams only when the ts-top URL has characters, passing the high path first and the mid
     * path second. It uses the exam id stored on the history record, not the fragment's examId.
     */
    private void playLesson(ZYHistory.ResultDataBean.LessonListBean lessonListBean) {
        if (lessonListBean.getTsTopUrl().length() > 0) {
            String tsUrl = TextUtils.isEmpty(lessonListBean.getTsTopUrl()) ? "" : lessonListBean.getTsTopUrl();
            String mHdUrl = TextUtils.isEmpty(lessonListBean.getHighPath()) ? "" : lessonListBean.getHighPath();
            String mSdUrl = TextUtils.isEmpty(lessonListBean.getMidPath()) ? "" : lessonListBean.getMidPath();
            IntentLauncher.startVideoPlayer(getActivity(), mHdUrl, mSdUrl, lessonListBean.getPlayPosition(), false,
                    tsUrl, lessonListBean.getLessonName(), lessonListBean.getLessonId(), lessonListBean.getClassType(),
                    lessonListBean.getClassId(), lessonListBean.getSubjectId(),
                    lessonListBean.getShouCangId(), lessonListBean.getClassTypeName(),
                    lessonListBean.getIsAllow(), lessonListBean.getESubjectIdName(), -1, lessonListBean.getCloseDown(),
                    lessonListBean.getEExamId(), -1, lessonListBean.getEFourColumnID());

        }
    }

    public static ZYCourseLectureRecodeFragment newInstance(Bundle args) {
        ZYCourseLectureRecodeFragment fragment = new ZYCourseLectureRecodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        srlCourseLectureRecodeList.setOnRefreshListener(refreshLayout -> reloadData());

        srlCourseLectureRecodeList.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, so showHistory compares the page just
            // requested with totalPages.
            pageIndex++;
            presenter.loadHistory(examId, pageIndex, pageSize);
        });
    }

    private void reloadData() {
        // Resetting to page 1 and totalPages -1 makes showHistory replace the list instead of
        // extending it.
        pageIndex = 1;
        totalPages = -1;
        presenter.loadHistory(examId, pageIndex, pageSize);
    }

    @Override
    public void showLoading() {
        // Stops any running refresh or load-more animation whenever showLoading is called; the
        // null check covers the case where the views are not bound.
        if (srlCourseLectureRecodeList != null) {
            srlCourseLectureRecodeList.finishRefresh();
            srlCourseLectureRecodeList.finishLoadMore();
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener, which loads the first page through reloadData.
        srlCourseLectureRecodeList.autoRefresh();
    }
}
