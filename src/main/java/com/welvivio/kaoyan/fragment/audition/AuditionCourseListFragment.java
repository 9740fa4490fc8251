/*
 * Lists the audition lessons for one subject and column in a two-column staggered grid and opens
 * the video player when a lesson is tapped. AuditionTypeFragment supplies the four string
 * arguments. The first time the fragment becomes visible, it starts a refresh. The refresh
 * listener loads courses through AuditionPresenter, which answers through showAuditionCourses.
 * mLessonList is shared by the adapter, the data callback and the click handler.
 */
package com.welvivio.kaoyan.fragment.audition;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.audition.AuditionCourseListAdapter;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.contract.AuditionContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.AuditionPresenter;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

public class AuditionCourseListFragment extends BaseFragment implements AuditionContract.View {

    private RecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;
    private SmartRefreshLayout mRefreshLayout;

    private AuditionCourseListAdapter mAdapter;
    private List<AuditionCourseListBean.AuditionCourseItemListBean.LessonListBean> mLessonList;
    private AuditionPresenter mPresenter;

    private String mExamId;
    private String mSubjectId;
    private String mFourColumnId;
    private String mFourColumnName;

    @Override
    public int getLayoutId() {
        return R.layout.audition_course_list_fragment_layout;
    }

    /**
     * Keys match the bundle AuditionTypeFragment builds. Missing arguments leave all four ids
     * null.
     */
    private void readArguments() {

        if (getArguments() != null) {
            mExamId = getArguments().getString("audition_subject_exam_id");
            mSubjectId = getArguments().getString("audition_subject_subject_id");
            mFourColumnId = getArguments().getString("audition_subject_four_column_id");
            mFourColumnName = getArguments().getString("audition_subject_four_name");

        }
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The presenter is created on the first refresh and reused for every refresh after
                // it.
                if (mPresenter == null) {
                    mPresenter = new AuditionPresenter(AuditionCourseListFragment.this);
                }
                mPresenter.loadAuditionCourses(mExamId, mSubjectId, mFourColumnId);
            }
        });
    }

    @Override
    public void showAuditionCourses(AuditionCourseListBean auditionCourseListBean) {

        // Only the first ShiTing group is shown. A null reply or an empty group list switches the
        // status view to its empty state and leaves the old rows untouched.
        if (auditionCourseListBean != null
                && auditionCourseListBean.getShiTingList() != null
                && auditionCourseListBean.getShiTingList().size() > 0) {
            mStatusView.showContent();
            mLessonList.clear();
            mLessonList.addAll(auditionCourseListBean.getShiTingList().get(0).getLessonList());
            mAdapter.notifyDataSetChanged();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        // Stops both refresh and load-more indicators, including marking load-more as having no
        // more data, before the base class handles loading.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.finishLoadMore();
        }
        super.showLoading();
    }

    @Override
    public void showAuditionSubjects(List<AuditionSubjectBean> auditionSubjectBeans) {

    }

    @Override
    protected void onFirstVisible() {
        // Starts a refresh after 300 ms, which runs the listener from setRefreshListener. This
        // relies on initViews having set up mRefreshLayout and that listener.
        mRefreshLayout.autoRefresh(300);
    }

    @Override
    public void initViews() {

        readArguments();

        mRecyclerView = rootView.findViewById(R.id.recyAuditionCourseList);
        mStatusView = rootView.findViewById(R.id.mulAuditionCourse);
        mRefreshLayout = rootView.findViewById(R.id.srlAuditionCourse);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mLessonList = new ArrayList<>();
        // The adapter holds mLessonList itself, so showAuditionCourses refills this list and then
        // calls notifyDataSetChanged.
        mAdapter = new AuditionCourseListAdapter(context, mLessonList, R.layout.audition_course_list_adapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Repeated taps that ClickThrottle rejects do nothing, so one lesson is not opened
                // several times.
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                AuditionCourseListBean.AuditionCourseItemListBean.LessonListBean lessonListBean = mLessonList.get(position);
                // Integer.valueOf throws NumberFormatException when the subject, exam or column id
                // is null or not a decimal integer. The ids must therefore be numeric strings.
                // Values this screen lacks are passed as -1.
                if (lessonListBean.getTsTopUrl().length() > 0) {
                    String tsTopUrl = TextUtils.isEmpty(lessonListBean.getTsTopUrl()) ? "" : lessonListBean.getTsTopUrl();
                    String highPath = TextUtils.isEmpty(lessonListBean.getHighPath()) ? "" : lessonListBean.getHighPath();
                    String midPath = TextUtils.isEmpty(lessonListBean.getMidPath()) ? "" : lessonListBean.getMidPath();
                    IntentLauncher.startVideoPlayer(
                            getActivity(),
                            highPath,
                            midPath,
                            lessonListBean.getPlayPosition(),
                            false,
                            tsTopUrl,
                            lessonListBean.getLessonName(),
                            lessonListBean.getLessonId(),
                            -1,
                            -1,
                            Integer.valueOf(mSubjectId),
                            -1,
                            lessonListBean.getClassTypeName(),
                            -1,
                            mFourColumnName,
                            -1,
                            -1,
                            Integer.valueOf(mExamId),
                            -1,
                            Integer.valueOf(mFourColumnId));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setRefreshListener();
    }

}
