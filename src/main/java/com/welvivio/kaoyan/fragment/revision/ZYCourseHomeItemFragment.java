/*
 * Runs a subject's course home page: an expandable list of class groups and their class types, a
 * last-watched lesson card, the total learned hours, and buttons for records, downloads,
 * favourites, live classes and continuing the last lesson. initViews must run first, because it
 * creates the context, the presenter, the two list fields and the adapter that every later step
 * uses. The presenter answers through showClassList and showClassDetail; these refill the lists
 * the adapter reads and store topInfo for the continue button. Data is loaded on first visibility,
 * on pull-to-refresh, and on resume after a pause while the page is user-visible.
 */
package com.welvivio.kaoyan.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYCourseCollectionActivity;
import com.welvivio.kaoyan.activity.ZYCourseLectureRecordActivity;
import com.welvivio.kaoyan.activity.ZYCourseListActivity;
import com.welvivio.kaoyan.activity.ZYCourseTypeAvtivity;
import com.welvivio.kaoyan.activity.ZYDownLoadManagerActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.adapter.CourseHomeExpandAdapter;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ChooseClassContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.MyExpandableListView;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.customview.cardview.ZYCustomCardView;
import com.welvivio.kaoyan.download.NoDoubleChildClickListener;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.ChooseClassPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功    能：课程首页
 */
public class ZYCourseHomeItemFragment extends BaseFragment implements ChooseClassContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_course_home_item_listen_time)
    TextView tvCourseHomeItemListenTime;

    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;

    @BindView(R.id.elv_course_home_list)
    MyExpandableListView elvCourseHomeList;

    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;

    @BindView(R.id.cardv_course_home_last_time)
    ZYCustomCardView cardView;

    @BindView(R.id.view_course_home_item_listen_time)
    View viewListenTime;

    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last top info received from showClassDetail. It stays null until one arrives, and it keeps
     * its old value when a later response has no top info.
     */
    private ZYChooseClass.ResultDataBean.TopInfoBean topInfo;
    /**
     * Set in initViews. Used for toasts, intents, network checks and local lesson lookups.
     */
    private Context context3;
    private CourseHomeExpandAdapter adapter;
    /**
     * Group rows for the adapter, in sorted order. The adapter holds this same list, so it is
     * cleared and refilled in place.
     */
    private ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> classList;
    /**
     * Children parallel to classList: entry i is the class type list of classList.get(i). Click
     * handlers index both lists with the same groupPosition.
     */
    private ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> classTypeLists;

    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private boolean loading = false;
    /**
     * Set in onPause; cleared in initViews and by onResume once it reloads. While it is set,
     * hideLoading leaves the loading view up.
     */
    private boolean paused;

    private ChooseClassPresenter presenter;
    /**
     * Read from the "SubjectId" argument, default 0. Every presenter request uses it, and it is
     * also passed as "examId" to the record and favourites screens.
     */
    private int subjectId;

    /**
     * The bundle is expected to carry an int "SubjectId"; initViews reads it from these arguments.
     */
    public static ZYCourseHomeItemFragment newInstance(Bundle bundle) {
        ZYCourseHomeItemFragment fragment = new ZYCourseHomeItemFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Content stays touchable during refresh and load. Load-more is switched off, so only
     * pull-down refresh reaches this listener.
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setDisableContentWhenRefresh(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Streams the top lesson. It continues only when the lesson object exists and its getIsGuoQi
     * value is exactly "1"; null, or any other value, shows the expiry toast and returns.
     */
    private void playLesson(ZYChooseClass.ResultDataBean.TopInfoBean topInfo) {
        /**
         *@note 看过期返回相应提示
         */
        if (null == topInfo || null == topInfo.getLessonObj() || !"1".equals(topInfo.getLessonObj().getIsGuoQi())) {
            ToastUtils.show(context3, "服务到期，课件无法查看");
            return;
        }

        ZYChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObjBean = topInfo.getLessonObj();

        // A lesson with no TS top URL cannot be streamed, so the user gets a retry-later toast
        // instead.
        if (!TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
            String tsTopUrl = TextUtils.isEmpty(lessonObjBean.getTsTopUrl()) ? "" : lessonObjBean.getTsTopUrl();
            // Null or empty quality paths are passed to the player as "".
            String highPath = TextUtils.isEmpty(lessonObjBean.getHighPath()) ? "" : lessonObjBean.getHighPath();
            String midPath = TextUtils.isEmpty(lessonObjBean.getMidPath()) ? "" : lessonObjBean.getMidPath();
            // The player resumes from getPlayPosition. The false and the -1 values are fixed
            // arguments for this entry point.
            IntentLauncher.startVideoPlayer(getActivity(), highPath, midPath,
                    lessonObjBean.getPlayPosition(), false,
                    tsTopUrl, lessonObjBean.getLessonName(), lessonObjBean.getLessonId(),
                    lessonObjBean.getClassType(), lessonObjBean.getClassId(), lessonObjBean.getSubjectId(),
                    lessonObjBean.getShouCangId(), lessonObjBean.getClassTypeName(),
                    lessonObjBean.getIsAllow(), lessonObjBean.getESubjectIdName(), -1, lessonObjBean.getCloseDown(),
                    lessonObjBean.getEExamId(), -1, lessonObjBean.getEFourColumnID());
        } else {
            Toast.makeText(context3, "此课件暂不能观看, 稍候再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showClassList(ZYChooseClass zyChooseClass) {
        AppPrefs.setExpendData(zyChooseClass.getExpendData());
        ZYChooseClass.ResultDataBean resultDataBean = zyChooseClass.getResultData();
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangValue()))
            AppPrefs.setSiteBoFangValue(resultDataBean.getSiteBoFangValue());
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownValue()))
            AppPrefs.setSiteDownValue(resultDataBean.getSiteDownValue());
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangProtocol()))
            AppPrefs.setSiteBoFangProtocol(resultDataBean.getSiteBoFangProtocol());
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownProtocol()))
            AppPrefs.setSiteDownProtocol(resultDataBean.getSiteDownProtocol());
        if (!TextUtils.isEmpty(resultDataBean.getCloseDown()))
            AppPrefs.setCloseDown(resultDataBean.getCloseDown());
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangPCDN()))
            AppPrefs.setSiteBoFangPCDN(resultDataBean.getSiteBoFangPCDN());
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownPCDN()))
            AppPrefs.setSiteDownPCDN(resultDataBean.getSiteDownPCDN());
        // A null or empty class list switches the status view to empty and leaves the previous
        // list data untouched.
        if (resultDataBean.getClassList() != null && resultDataBean.getClassList().size() > 0) {
            multCourseHomeList.showContent();
            classList.clear();
            classTypeLists.clear();
            // The cast requires the bean's class list to be an ArrayList at runtime; any other
            // List type throws ClassCastException.
            ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> lists = (ArrayList<ZYChooseClass.ResultDataBean.ClassListBean>)
                    resultDataBean.getClassList();
            // Sorts the response's own list in place, using ClassListBean as its own Comparator.
            Collections.sort(lists, new ZYChooseClass.ResultDataBean.ClassListBean());
            classList.addAll(lists);
            // Builds the child lists in the same order as the sorted groups, so the two lists stay
            // parallel.
            for (int i = 0; i < classList.size(); i++) {
                classTypeLists.add(classList.get(i).getClassTypeList());
            }
            adapter.setGroupList(classList);
            adapter.setChildList(classTypeLists);
            adapter.notifyDataSetChanged();
        } else {
            multCourseHomeList.showEmpty();
        }
    }

    @Override
    public void showClassDetail(ZYChooseClass chooseClass) {
        //设置看课中心顶部栏数据
        cardView.setVisibility(View.GONE);
        if (null != chooseClass.getResultData().getTopInfo()) {
            topInfo = chooseClass.getResultData().getTopInfo();
            if (null != topInfo.getLessonObj() && !TextUtils.isEmpty(topInfo.getLessonObj().getTsTopUrl())) {
                tvCourseHomeLasttimeContent.setText(topInfo.getLessonObj().getLessonName());
                cardView.setVisibility(View.VISIBLE);
            }
            tvCourseHomeItemListenTime.setText(String.valueOf(topInfo.getTotalLearnHour()));
        } else {
            tvCourseHomeItemListenTime.setText("0");
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(message)) return;
        ToastUtils.showMessage(context3, message);
    }

    @Override
    public void showLoading() {
        // If a pull-to-refresh is running, its header is closed at once (delay 0), so only the
        // base loading view shows.
        if (null != mSmartRefreshLayout && mSmartRefreshLayout.isRefreshing() && isAdded())
            mSmartRefreshLayout.finishRefresh(0);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // The base loading view stays up while a refresh is in progress or the fragment is paused.
        if (null != mSmartRefreshLayout && !mSmartRefreshLayout.isRefreshing() && !paused) super.hideLoading();
    }

    @Override
    public void showError(String message) {
        // Every error from the presenter is sent to AppPrefs.logout with the message and 1.
        AppPrefs.logout(context3, message, 1);
    }

    @Override
    protected void onFirstVisible() {
        // First load. Nothing is requested if the network is down.
        loadData();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_item_layout;
    }

    @Override
    public void initViews() {
        context3 = getContext();
        ZYScrollLinearLayoutManager mLinearLayoutManager = new ZYScrollLinearLayoutManager(context3);
        mLinearLayoutManager.setScrollEnabled(true);

        paused = false;
        presenter = new ChooseClassPresenter(this);
        // The fragment must be created with arguments, such as through newInstance; with none,
        // getArguments returns null and this line throws.
        subjectId = getArguments().getInt("SubjectId", 0);
        classList = new ArrayList<>();
        classTypeLists = new ArrayList<>();
        // The adapter gets the same list objects that showClassList later clears and refills.
        adapter = new CourseHomeExpandAdapter(context3, classList, classTypeLists);
        elvCourseHomeList.setAdapter(adapter);
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Groups with a positive directory id and type 2 open the class type screen, with
                // the group's exam id as "DirectoryId". Returning true consumes the click, so such
                // a group never expands. Any other group returns false and expands or collapses
                // normally.
                if (classList.get(groupPosition).getDirectoryId() > 0 && classList.get(groupPosition).getType() == 2) {
                    Intent intent = new Intent(context3, ZYCourseTypeAvtivity.class);
                    intent.putExtra("DirectoryId", classList.get(groupPosition).getExamId());
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });

        elvCourseHomeList.setOnChildClickListener(new NoDoubleChildClickListener() {
            @Override
            public boolean onSingleChildClick(ExpandableListView parent, View v, final int groupPosition, int childPosition, long id) {
                ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean bean = classTypeLists.get(groupPosition).get(childPosition);
                // The child's PaiXuOrder is saved as the learnt rank for show type 1, or as the
                // back rank for show type 2, but only while the matching rank-status flag is on.
                if (bean.getClassShowType() == 1 && AppPrefs.getCourseDetailsLearntRankStatus()) {
                    AppPrefs.setCourseDetailsLearntRank(bean.getPaiXuOrder());
                } else if (bean.getClassShowType() == 2 && AppPrefs.getCourseDetailsBackRankStatus()) {
                    AppPrefs.setCourseDetailsBackRank(bean.getPaiXuOrder());
                }
                // Type 2 children open the class type screen at this child position. Any other
                // type opens the course list screen with the whole group bean attached.
                if (bean.getType() == 2) {
                    Intent intent = new Intent(context3, ZYCourseTypeAvtivity.class);
                    intent.putExtra("DirectoryId", classList.get(groupPosition).getExamId());
                    intent.putExtra("ChildPosition", childPosition);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context3, ZYCourseListActivity.class);
                    intent.putExtra("ClassType", bean.getClassType());
                    intent.putExtra("Type", 0);
                    intent.putExtra("ClassTypeName", bean.getClassTypeName());
                    intent.putExtra("ChildPosition", childPosition);
                    intent.putExtra("GroupPosition", groupPosition);
                    intent.putExtra("SubjectId", classList.get(groupPosition).getExamId());
                    Bundle bundle = new Bundle();
                    // The cast requires ClassListBean to implement Serializable; otherwise it
                    // throws ClassCastException.
                    bundle.putSerializable("ResultDataBean", (Serializable) classList.get(groupPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Every child click is consumed.
                return true;
            }

        });
        initRefreshLayout();

        // Retry opens MainActivity instead of reloading this page.
        multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    public void loadData() {
        // Without a network nothing is requested, and no error is shown.
        if (CommonUtils.isNetworkAvailable(context3)) {
            presenter.loadClassStatus(subjectId);
            presenter.loadClassDetail(subjectId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPageEnd("ZYCourseHomeItemFragment");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadClassList(subjectId);
        presenter.loadClassDetail(subjectId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            if (paused) {
                if (null != presenter) {
                    if (CommonUtils.isNetworkAvailable(context3)) {
                        presenter.loadClassStatus(subjectId);
                        presenter.loadClassDetail(subjectId);
                    }
                    paused = false;
                }
            }
        }
        MobclickAgent.onPageStart("ZYCourseHomeItemFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_course_home_listen_record, R.id.tv_course_home_offline, R.id.tv_course_home_collection, R.id.tv_course_home_live, R.id.tv_course_home_lasttime_continue})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(AppPrefs.getLoginToken())) {
            Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
            intent.putExtra("goToPageType", 1);
            startActivityForResult(intent, 3);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_course_home_listen_record:
                //听课记录
                intent.setClass(context3, ZYCourseLectureRecordActivity.class);
                bundle.putInt("examId", subjectId);
                intent.putExtras(bundle);
                break;
            case R.id.tv_course_home_offline:
                intent.setClass(context3, ZYDownLoadManagerActivity.class);
                break;
            case R.id.tv_course_home_collection:
                //收藏
                intent.setClass(context3, ZYCourseCollectionActivity.class);
                bundle.putInt("examId", subjectId);
                intent.putExtras(bundle);
                break;
            case R.id.tv_course_home_live:
                intent.setClass(context3, MainActivity.class);
                intent.putExtra("page", 2);
                break;
            case R.id.tv_course_home_lasttime_continue:
                /**
                 *@note 上次看的继续看
                 */
                if (null != topInfo) {
                    // Looks for a downloaded copy of the top lesson by its lesson id.
                    ChooseClassData chooseClass = LocalDataDao.getLesson(context3, topInfo.getLessonObj().getLessonId());
                    // The local copy is used only when its path is non-empty and its
                    // downloadStatus equals 4.
                    if (chooseClass != null && !TextUtils.isEmpty(chooseClass.localPath) && chooseClass.downloadStatus == 4) {
                        File file = new File(chooseClass.localPath);
                        // If the recorded file exists, it plays locally. If it is gone, the
                        // lesson's local record is reset and the lesson streams through
                        // playLesson.
                        if (file.exists()) {
                            IntentLauncher.startLessonPlayer(context3, chooseClass, topInfo.getLessonObj().getTsTopUrl(), 1, -1, null, -1);
                        } else {
                            LocalDataDao.resetLesson(context3, chooseClass.serverId, chooseClass.localPath);
                            playLesson(topInfo);
                        }
                    } else {
                        playLesson(topInfo);
                    }
                }
                break;
        }
        // The continue button starts its own player, so only the other buttons reach this shared
        // startActivity.
        if (view.getId() != R.id.tv_course_home_lasttime_continue) startActivity(intent);
    }

}
