/*
 * Shows one tab page per class returned by the course list request, for the class type and subject
 * passed in the arguments. onCreateView inflates and binds the layout through createView, then
 * calls getLayoutId, which asks CourseListPresenter for courses only when the view exists, the
 * fragment is visible and no data is loaded yet. initData reaches the same gate. The presenter
 * answers through showCourse, which rebuilds the ZYCourseFragment pages for the shared
 * ZYTabVpAdapter and sets dataLoaded so later calls do not fetch again. onDestroyView resets both
 * flags, so a recreated view loads again.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.contract.CourseContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.CourseListPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZYCourseThreeLanMuTypeFragment extends LazyBaseFragment implements CourseContract.CourseView {
    @BindView(R.id.course_tab)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.no_course_three_layout)
    RelativeLayout noDataLayout;
    private static final String TAG = "ViewPagerFragment";
    public static int sTabCount;
    public static int sPageCount;
    private static final int MAX_ITEMS = 11;
    private Unbinder unbinder;
    private List<Fragment> fragments;
    private ZYTabVpAdapter tabAdapter;
    private Context context;
    private LoadingDialog loadingDialog;
    private CourseListPresenter presenter;
    private ZYCourse courseData;
    private PtrFrameLayout ptrFrame;
    private TextView titleView;
    private int classType;
    private int subjectId;
    private int pageNo, pageSize;
    private boolean dataLoaded;
    private ArrayList<ZYCourse.ResultDataBean.ClassListBean> classList;
    private boolean viewCreated;
    private int totalPages;
    private int tabIndex;
    private String title;

    public static ZYCourseThreeLanMuTypeFragment newInstance(Bundle args) {
        ZYCourseThreeLanMuTypeFragment f = new ZYCourseThreeLanMuTypeFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Picks the request from the host activity's IsLiveHuiFang extra: true uses requestCourses,
     * otherwise requestCoursesByStatus with two leading zeros. Both ask for page 1 with 10 items.
     * requireNonNull throws if the fragment has no activity.
     */
    private void requestCourseList() {
        if (Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("IsLiveHuiFang", false)) {
            presenter.requestCourses(0, subjectId, classType, 1, 10);
        } else {
            presenter.requestCoursesByStatus(0, 0, subjectId, classType, 1, 10);
        }
    }

    @Override
    public void getLayoutId() {
        // createView must already have bound the views and built the presenter, and dataLoaded
        // stops a repeat request once showCourse has run; visible is inherited state.
        if (viewCreated && visible && !dataLoaded) {
            requestCourseList();
        }
    }

    @Override
    protected void initData() {
        // Goes through the same gate, so a call after showCourse has run sends nothing.
        getLayoutId();
    }

    @Override
    public View createView() {
        contentView = View.inflate(getActivity(), R.layout.fragment_course_three, null);
        unbinder = ButterKnife.bind(this, contentView);
        context = getContext();
        presenter = new CourseListPresenter(this);
        loadingDialog = new LoadingDialog(context);
        // Missing ClassType or SubjectId arguments default to 0. getArguments() must be non-null,
        // which newInstance provides when it is given a bundle.
        classType = getArguments().getInt("ClassType", 0);
        subjectId = getArguments().getInt("SubjectId", 0);
        fragments = new ArrayList<>();
        // The adapter starts with the empty fragments list; showCourse fills that list and passes
        // it in again before notifying.
        tabAdapter = new ZYTabVpAdapter(getChildFragmentManager(), fragments, null);
        courseVp.setAdapter(tabAdapter);
        courseTab.setViewPager(courseVp, 0);
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView();
        // viewCreated is set only after createView, so the getLayoutId call below sees bound views
        // and a presenter.
        viewCreated = true;
        getLayoutId();
        // Detaches contentView if it already has a parent, because a View can belong to only one
        // parent.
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

    /**
     * 课程列表返回后，为每个班型创建一个页面
     */
    @Override
    public void showCourse(ZYCourse course) {
        // dataLoaded is set before the empty check, so even an empty response stops further
        // requests until the view is destroyed.
        courseData = course;
        dataLoaded = true;
        fragments.clear();
        // A missing result or a missing class list shows the no-data layout and hides the pager.
        if (course.getResultData() == null || course.getResultData().getClassList() == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            courseVp.setVisibility(View.GONE);
            return;
        } else {
            noDataLayout.setVisibility(View.GONE);
            courseVp.setVisibility(View.VISIBLE);
        }
        List<ZYCourse.ResultDataBean.ClassListBean> classList = course.getResultData().getClassList();
        String[] titles = new String[classList.size()];
        // isShow is only consulted when exactly one class comes back; with two or more classes the
        // tab strip is shown.
        if (classList.size() == 1 && course.getResultData().getIsShow() == 0) {
            // 只有一个并且不显示时，不显示title
            courseTab.setVisibility(View.GONE);
        } else {
            courseTab.setVisibility(View.VISIBLE);
        }
        // titles and fragments are filled at the same index, so a list of three classes gives
        // titles[0..2] and three pages in that order. Each page keeps this fragment's ClassType
        // but takes its SubjectId from the class's getFiveId.
        for (int i = 0; i < classList.size(); i++) {
            titles[i] = classList.get(i).getClassName();
            Bundle bundle = new Bundle();
            bundle.putInt("ClassId", classList.get(i).getClassId());
            bundle.putInt("ClassType", classType);
            bundle.putInt("SubjectId", classList.get(i).getFiveId());
            bundle.putInt("ClassShowType", classList.get(i).getClassShowType());
            bundle.putInt("PaiXuOrder", classList.get(i).getPaiXuOrder());
            // TextUtils.equals gives true only for the string "0"; null or any other value gives
            // false.
            bundle.putBoolean("IsGuoQi", TextUtils.equals(classList.get(i).getIsGuoQi(), "0") ? true : false);
            ZYCourseFragment fragment = ZYCourseFragment.newInstance(bundle);
            fragments.add(fragment);
        }
        // An empty but non-null class list ends up here, which hides both the pager and the tab
        // strip without showing the no-data layout.
        if (fragments.size() > 0) {
            courseVp.setVisibility(View.VISIBLE);
            tabAdapter.setFragments(fragments);
            tabAdapter.setTitles(titles);
            tabAdapter.notifyDataSetChanged();
            courseTab.notifyDataSetChanged();
        } else {
            courseVp.setVisibility(View.GONE);
            courseTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMyCourse(ZYMyCourse course) {
    }

    @Override
    public void showCount(int count) {
    }

    /**
     * 讲义数据
     */
    @Override
    public void showHandouts(List<HandoutDataBeen> resultData) {

    }

    @Override
    public void showToast(String msg) {
        // isAdded() is false once the fragment is detached from its activity, so late messages are
        // dropped along with empty ones.
        if (TextUtils.isEmpty(msg) || !isAdded()) {
            return;
        }

        ToastUtils.showToast(context, msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes the next onCreateView request the list again. After unbind,
        // courseTab, courseVp and noDataLayout are null until the view is recreated.
        viewCreated = false;
        dataLoaded = false;
        unbinder.unbind();
    }
}
