/*
 * Lists the course collection records for one exam in a pull-to-refresh list that loads 10 rows
 * per page, and opens a player when a row is tapped. setupViews builds the presenter, adapter and
 * listeners. A refresh or load-more gesture asks ClassShouCanPresenter for a page, and the answer
 * comes back through showCollect, which appends rows to the list the adapter also holds. pageIndex
 * and totalPages are shared between the gesture handlers and showCollect; totalPages set to -1
 * means the next result replaces the list instead of extending it. A tap plays a finished local
 * download when its file still exists and otherwise streams from URLs carried by the record.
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
import com.welvivio.kaoyan.adapter.ZYCourseCollectionAdapter;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.welvivio.kaoyan.contract.ClassCollectContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.revision.BaseImmerseFragment;
import com.welvivio.kaoyan.presenter.ClassShouCanPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZYCourseCollectionFragment extends BaseImmerseFragment implements ClassCollectContract.ClassCollectView {

    @BindView(R.id.rl_course_collection_list)
    RecyclerView rlCourseCollectionList;
    @BindView(R.id.srl_course_collection_list)
    SmartRefreshLayout srlCourseCollectionList;
    @BindView(R.id.course_collection_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private ZYCourseCollectionAdapter collectionAdapter;
    /**
     * This is the same list object the adapter was built with, so changes made here appear after
     * notifyDataSetChanged without replacing the adapter.
     */
    private List<ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean> collectionList;
    private ClassShouCanPresenter presenter;
    /**
     * pageIndex is the 1-based page last requested, and totalPages is the count last reported by
     * the server, with -1 before any answer after a reset.
     */
    private int pageIndex;
    private int pageSize;
    private int totalPages;
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.course_collection_fragment_layout;
    }

    @Override
    public void setupViews(View view) {
        presenter = new ClassShouCanPresenter(this);
        collectionList = new ArrayList<>();
        // The exam id comes from the fragment arguments and falls back to 1 when the key is
        // absent, so the arguments must already be set, as newInstance does.
        examId = getArguments().getInt("ExamId", 1);
        collectionAdapter = new ZYCourseCollectionAdapter(context, R.layout.course_lecture_recode_recy_item, collectionList);
        rlCourseCollectionList.setLayoutManager(new LinearLayoutManager(context));
        rlCourseCollectionList.setAdapter(collectionAdapter);
        // Paging starts at page 1 with 10 rows per page, and totalPages -1 makes the first
        // response clear the list.
        pageIndex = 1;
        totalPages = -1;
        pageSize = 10;
        // The listeners call the presenter, which is why it is created at the top of this method.
        setupListeners();
        collectionAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps that arrive after the fragment is detached are ignored, because the code
                // below needs context and resources.
                if (!isAdded()) {
                    return;
                }
                ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean shouCangBean = collectionList.get(position);
                // A record whose isGuoQi is "0" only shows the expired-course message and opens
                // nothing.
                if (TextUtils.equals(shouCangBean.getIsGuoQi(), "0")) {
                    ToastUtils.showToast(context, getResources().getString(R.string.string_expire_course));
                    return;
                }
                ChooseClassData chooseClassData = LocalDataDao.getLesson(context, shouCangBean.getLessonId());
                // status 4: a local copy may be played directly
                if (chooseClassData != null && !TextUtils.isEmpty(chooseClassData.localPath) && chooseClassData.downloadStatus == 4) {
                    // A lesson marked as downloaded may have had its file removed; in that case
                    // the local record is reset and the lesson is streamed instead.
                    if (new File(chooseClassData.localPath).exists()) {
                        IntentLauncher.startLessonPlayer(context, chooseClassData, shouCangBean.getTsTopUrl(), 1, -1, null, -1);
                    } else {
                        //点击播放文件已删除
                        LocalDataDao.resetLesson(context, chooseClassData.serverId, chooseClassData.localPath);
                        playLesson(shouCangBean);
                    }
                } else {
                    playLesson(shouCangBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Streams the record only when its ts-top URL is non-empty; otherwise the tap does nothing.
     * The high path is passed as the first URL, the mid path as the second and the ts-top URL
     * further on, with blank values turned into "" and the fragment's examId passed along.
     */
    private void playLesson(ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean record) {
        if (!TextUtils.isEmpty(record.getTsTopUrl())) {
            String preVideo = TextUtils.isEmpty(record.getTsTopUrl()) ? "" : record.getTsTopUrl();
            String topVideo = TextUtils.isEmpty(record.getHighPath()) ? "" : record.getHighPath();
            String hdUrl = TextUtils.isEmpty(record.getMidPath()) ? "" : record.getMidPath();
            IntentLauncher.startVideoPlayer(getActivity(), topVideo, hdUrl, record.getPlayPosition(), false,
                    preVideo, record.getLessonName(), record.getLessonId(), record.getClassType(), record.getClassId(),
                    record.getSubjectId(), record.getShouCangId(), record.getClassTypeName(), record.getIsAllow(),
                    record.getESubjectIdName(), -1, record.getCloseDown(),
                    examId, -1, record.getEFourColumnID());
        }
    }

    /**
     * The bundle should carry "ExamId", which setupViews reads.
     */
    public static ZYCourseCollectionFragment newInstance(Bundle args) {
        ZYCourseCollectionFragment fragment = new ZYCourseCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        srlCourseCollectionList.setOnRefreshListener(refreshLayout -> reloadData());

        srlCourseCollectionList.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, so showCollect compares the page just
            // asked for with totalPages.
            pageIndex++;
            presenter.requestCollect(examId, pageIndex, pageSize);
        });
    }

    /**
     * Going back to page 1 with totalPages -1 makes showCollect replace the old rows instead of
     * appending to them.
     */
    private void reloadData() {
        pageIndex = 1;
        totalPages = -1;
        presenter.requestCollect(examId,pageIndex, pageSize);
    }

    @Override
    public void showLoading() {
        // Stops any running refresh or load-more animation whenever showLoading is called; the
        // null check covers the case where the views are not bound.
        if (srlCourseCollectionList != null) {
            srlCourseCollectionList.finishRefresh();
            srlCourseCollectionList.finishLoadMore();
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onLazyLoad() {
        // autoRefresh fires the refresh listener set in setupListeners, which loads the first page
        // through reloadData.
        srlCourseCollectionList.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the fragment resumes, it reloads only if the base class marks it as visible.
        if (visible) {
            srlCourseCollectionList.autoRefresh();
        }
    }

    @Override
    public void showCollect(ZYClassShouCan can) {
        // On the first answer after a reset, the old rows are cleared and the list is redrawn
        // before the new rows are added.
        if (totalPages == -1) {
            collectionList.clear();
            collectionAdapter.notifyDataSetChanged();
        }
        if (can != null && can.getResultData() != null) {
            // For example, with totalPage 3 and pageSize 10, pages 1 and 2 leave load-more active,
            // and once load-more reaches pageIndex 3, the check 3 >= 3 turns it off.
            totalPages = can.getResultData().getTotalPage();
            if (can.getResultData().getShouCang() != null) {
                collectionList.addAll(can.getResultData().getShouCang().getRecordList());
            }
            if (collectionList != null && collectionList.size() > 0) {
                mMultipleStatusView.showContent();
                if (pageIndex >= totalPages) {
                    srlCourseCollectionList.finishLoadMore();
                    srlCourseCollectionList.finishLoadMoreWithNoMoreData();
                }
                collectionAdapter.notifyDataSetChanged();
            } else {
                mMultipleStatusView.showEmpty();
                srlCourseCollectionList.finishLoadMore();
                srlCourseCollectionList.finishLoadMoreWithNoMoreData();
            }

        } else {
            // A null response or missing result data shows the empty view and turns off load-more,
            // even when earlier pages are still in the list.
            mMultipleStatusView.showEmpty();
            srlCourseCollectionList.finishLoadMore();
            srlCourseCollectionList.finishLoadMoreWithNoMoreData();
        }


    }

}
