/*
 * Shows a course's lesson list beside the video player and drives the collect, download and
 * mark-as-learned buttons for the selected lesson. On view creation it reads its arguments and the
 * host activity's intent, then either shows a lesson list passed in the intent (local mode, paging
 * off) or pages lessons from the server through CourseListPresenter. Each server page comes back
 * in showMyCourse, which merges it into lessonList, finds the current lesson by lessonId, reports
 * the list to the host and lessonsListener, and queues a database write per lesson on a one-thread
 * executor. The player activity reaches in through static listeners to trigger paging and to
 * auto-mark a finished lesson.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYBaseVideoPlayerActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.adapter.PlayerCourseListAdapter;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYCourseLearnt;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseContract;
import com.welvivio.kaoyan.contract.CourseLearntContract;
import com.welvivio.kaoyan.contract.FavoriteContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.presenter.CourseLearntPresenterImpl;
import com.welvivio.kaoyan.presenter.CourseListPresenter;
import com.welvivio.kaoyan.presenter.ShouCanPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the view for three presenters: course paging results arrive in showMyCourse, collect
 * results in showFavorite and showFavorites, and learned results in showLearntCourseDetail and
 * showCourseLearnt. It is also the refresh and load-more listener of the SmartRefreshLayout.
 */
public class ZYCourseDetailFragment extends Fragment implements CourseContract.CourseView, FavoriteContract.FavoriteView, CourseLearntContract.View, OnRefreshLoadMoreListener {
    @BindView(R.id.kecheng_collec_img)
    ImageView collecImg;
    @BindView(R.id.kecheng_download_text)
    TextView downloadText;
    @BindView(R.id.recycle_layout)
    LinearLayout recycleLayout;
    @BindView(R.id.course_detail_list)
    ZYMyRecyclerView courseDetailList;
    @BindView(R.id.class_type_text)
    TextView classTypeText;
    @BindView(R.id.kecheng_download_img)
    ImageView downloadImg;
    @BindView(R.id.iv_course_catalogue_learnt)
    ImageView ivCourseCatalogueLearntIcon;
    @BindView(R.id.tv_course_catalogue_learnt)
    TextView tvCourseCatalogueLearnt;
    @BindView(R.id.player_lanmu_layout)
    LinearLayout lanMuLayout;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.srl_course_detail)
    SmartRefreshLayout srlCourseDetail;

    private Unbinder unbinder;

    private Context context;
    private CourseListPresenter courseApi;
    private LoadingDialog loadingDialog;
    private int courseTypeId;
    /**
     * A value above 0 means the current lesson is collected and shows the success icon; 0 or below
     * shows the plain icon. Chosen lessons and collect responses overwrite it.
     */
    private int shouCangId; //收藏id
    private int lessonId;
    /**
     * Sent as the state argument of requestMyCoursesByState. Mode 1 starts paging at the page that
     * holds savedPage; mode 2 widens the page size of the first request so it covers everything up
     * to savedPage.
     */
    public int mode; //列表加载模式
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList;
    /**
     * With 10 lessons per page, the page holding this position is savedPage / 10 + 1, so position
     * 25 falls on page 3. In local mode it is the index selected at start.
     */
    private int savedPage; // 记录保存的列表位置
    /**
     * Lowest page loaded so far. A pull-to-refresh steps it down toward 1, and load-more moves it
     * up only while it is still 1.
     */
    private int pageIndex = 1; //课程加载页号
    /**
     * Normally 10. It is widened to totalPages * 10 when a request reloads everything from page 1
     * in one call.
     */
    private int pageSize = 10; // 课程加载每页个数
    private int ownerId;
    private int extraType;
    private int courseGroupId;
    private boolean isTrial;//是否是试听课程
    /**
     * Taken from the intent and then from each selected lesson, and passed on unchanged to
     * onDownloadRequested together with allowState.
     */
    private int closeDown;//关闭下载
    private int allowState;//允许状态
    /**
     * Index into lessonList of the selected lesson. Code that reads it checks it against
     * lessonList.size() first, because a new page can arrive before the index is valid.
     */
    private int currentIndex;//当前选中的Item位置
    /**
     * True when the marking came from automatic completion. In that case updateLearntState shows
     * no toast, and in play mode 0 it leaves the learned icon alone.
     */
    private boolean isLearnAction = false;
    private boolean isSpecial;
    /**
     * When true, lessonList is the serialized list from the intent, the refresh layout never sends
     * requests, and completion does not auto-mark.
     */
    private boolean isLocal;//是否是本地视频 如果本地视频 就不让刷新
    /**
     * Copied from each server page; 0 means the page was the last one. It stays at its default of
     * 0 in local mode.
     */
    private int haveNextPage;
    private int sourceType;

    private CourseLearntPresenterImpl learnPresenter;
    private ShouCanPresenter collectPresenter;
    private FragmentInteraction fragmentInteraction;
    private PlayerCourseListAdapter adapter;
    /**
     * A single thread, so the downloadLesson database writes run one at a time in the order they
     * were queued. It is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private ZYDownloadService.DownloadBinder downloadBinder;

    /**
     * isRefreshing and isLoadingMore are set just before each request. showMyCourse uses them to
     * choose between replace, prepend and append.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * The first response is always appended and scrolled to, whichever flag is set. The flag is
     * cleared after that first scroll.
     */
    private boolean isFirstLoad = true;
    /**
     * Highest page requested once paging has moved past page 1. It also sets the widened page
     * size: with 4 pages loaded, a reload from page 1 asks for 40 items.
     */
    private int totalPages = 0;
    /**
     * Stays 0 for requests started by this fragment's own pull gestures or its first load. A
     * nonzero value set by the player's paging listeners stops hideLoading from showing the
     * dialog.
     */
    private int loadType = 0;

    /**
     * The host activity must implement this; onAttach rejects any other host. onLessonSelected may
     * get a null list when only the position changed.
     */
    public interface FragmentInteraction {
        void onLessonSelected(List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int currentIndex);

        /**
         * Receives the selected lesson's id and its closeDown and isAllow flags. It is not called
         * for trial courses.
         */
        void onDownloadRequested(int lessonId, int closeDown, int allowState);
    }

    /**
     * 课程变化监听器接口
     */
    public interface OnLessonsChangedListener {
        /**
         * isEnd is true when the last server page had haveNextPage == 0. It is also true in local
         * mode, where haveNextPage stays at its default of 0.
         */
        void onLessonsChanged(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int currentIndex, boolean isEnd);
    }

    /**
     * In local mode initView fires this listener once, synchronously. It must be set before
     * onCreateView for that first notification to arrive.
     */
    public OnLessonsChangedListener lessonsListener ;

    public void setLessonsListener(OnLessonsChangedListener listener) {
        this.lessonsListener = listener;
    }



    public static ZYCourseDetailFragment newInstance(Bundle args) {
        ZYCourseDetailFragment fragment = new ZYCourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type check happens here, so a host that is missing the interface fails right away
     * instead of when a lesson is first selected.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            fragmentInteraction = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // context must be set before the LoadingDialog is built and before initView, which passes
        // it to the layout manager and Toasts.
        context = getActivity();
        // The views must be bound before initView, which sets visibility, text and adapters on
        // them.
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(context);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * fragment. The player's completion callback sends message 0 here to auto-mark the finished
     * lesson.
     */
    @SuppressLint("HandlerLeak")
    private Handler lessonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (lessonList.size() != 0) {
                    ZYMyCourse.ResultDataBean.LessonListBean lessonListBean = new ZYMyCourse.ResultDataBean.LessonListBean();
                    // In play mode 0 the lesson marked is the one before currentIndex, wrapping
                    // around: in a 5-item list, currentIndex 0 picks index 4 and currentIndex 3
                    // picks index 2. In other modes the current entry is marked. An index out of
                    // range leaves a freshly built bean.
                    if (AppPrefs.getPlayMode() == 0) {
                        if (currentIndex == 0) {
                            lessonListBean = lessonList.get(lessonList.size() - 1);
                        } else if (currentIndex <= lessonList.size()) {
                            lessonListBean = lessonList.get(currentIndex - 1);
                        }
                    } else {
                        if (currentIndex < lessonList.size()) {
                            lessonListBean = lessonList.get(currentIndex);
                        }
                    }
                    // Only unlearned lessons are marked, and only when the automatic-learned
                    // preference is on; otherwise completion changes nothing.
                    if (lessonListBean.getIsHaveLearned() == 0 && AppPrefs.getCourseLearntAuto()) {
                        markLesson(true, lessonListBean);
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "自动学完失败，请稍后手动标记", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    private void initView() {

        // The player can ask for another page. loadType is stored before the call with a null
        // layout, because onLoadMore and onRefresh reset loadType to 0 only when a real layout is
        // passed.
        ZYBaseVideoPlayerActivity.setLoadMoreListener(new ZYBaseVideoPlayerActivity.LoadMoreListener() {
            @Override
            public void onLoadMorePage(int index) {
                loadType = index;
                onLoadMore(null);
            }
        });

        ZYBaseVideoPlayerActivity.setRefreshListener(new ZYBaseVideoPlayerActivity.RefreshListener() {
            @Override
            public void onRefreshPage(int index) {
                loadType = index;
                onRefresh(null);
            }
        });

        // Display flags come from the fragment arguments. Lesson, course and position data come
        // from the host activity's intent, so the fragment needs that activity's intent extras to
        // be present.
        mode = getArguments().getInt(IntentLauncher.classShowTypeKey);
        isTrial = getArguments().getBoolean(IntentLauncher.isShiTingKey);
        isSpecial = getArguments().getBoolean(IntentLauncher.isLocalKey, false);
        isLocal = getArguments().getBoolean(IntentLauncher.isDownKey, false);
        sourceType = getActivity().getIntent().getIntExtra(IntentLauncher.classTypeKey, 0);
        courseTypeId = getActivity().getIntent().getIntExtra(IntentLauncher.classIdKey, 0);
        shouCangId = getActivity().getIntent().getIntExtra(IntentLauncher.shouCangIdKey, 0);
        String classTypeName = getActivity().getIntent().getStringExtra(IntentLauncher.classTypeNameKey);
        lessonId = getActivity().getIntent().getIntExtra(IntentLauncher.lessonIdKey, 0);
        courseGroupId = getActivity().getIntent().getIntExtra(IntentLauncher.subjectIdValueKey, 0);
        // Defaults to -1 when missing. It is sent only in trial requests, as the first argument of
        // requestMyCourses.
        ownerId = getActivity().getIntent().getIntExtra(IntentLauncher.examIdKey, -1);
        extraType = getActivity().getIntent().getIntExtra(IntentLauncher.fourIdKey, 0);
        closeDown = getActivity().getIntent().getIntExtra(IntentLauncher.closeDownKey, 0);
        allowState = getActivity().getIntent().getIntExtra(IntentLauncher.isAllowKey, 0);
        // The defaults are the field values, so a missing extra gives position 0 and page 1.
        savedPage = getActivity().getIntent().getIntExtra(IntentLauncher.listIndexKey, savedPage);
        pageIndex = getActivity().getIntent().getIntExtra(IntentLauncher.pageIndexKey, pageIndex);


        String subjectName = getActivity().getIntent().getStringExtra(IntentLauncher.subjectNameKey);
        // Builds the header text. Subject "Math" and class "Intro" give "Math/Intro"; only a
        // subject gives "Math"; neither gives an empty string; only a class name keeps it as it
        // is.
        if (!TextUtils.isEmpty(classTypeName) && !TextUtils.isEmpty(subjectName)) {
            classTypeName = subjectName + "/" + classTypeName;
        } else if (TextUtils.isEmpty(classTypeName)) {
            if (!TextUtils.isEmpty(subjectName)) {
                classTypeName = subjectName;
            } else {
                classTypeName = "";
            }
        }

        // Local mode takes the whole list at once from the intent. Otherwise the list starts empty
        // and is filled by showMyCourse.
        if (isLocal) {
            lessonList = (List<ZYMyCourse.ResultDataBean.LessonListBean>) getActivity().getIntent().getSerializableExtra(IntentLauncher.lessonListKey);
        } else {
            lessonList = new ArrayList<>();
        }
        // The column bar is hidden for trial and local lists and shown for all others.
        if (isTrial || isLocal) {
            lanMuLayout.setVisibility(View.GONE);
        } else {
            lanMuLayout.setVisibility(View.VISIBLE);
        }
        classTypeText.setText(classTypeName);

        //初始化RecyclerView
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        // The adapter is built on lessonList, and showMyCourse later hands it lessonList again
        // through setNewData after each merge.
        adapter=new PlayerCourseListAdapter(R.layout.fragment_course_detail_item, 0, lessonList);
        courseDetailList.setLayoutManager(new LinearLayoutManager(context));
        courseDetailList.setAdapter(adapter);
        // Item点击事件
        adapter.setOnItemClickListener(new PlayerCourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // selectLesson already reports the position to the host with a null list, so one
                // click sends onLessonSelected twice: once with null, then with the full list.
                selectLesson(position,lessonList);
                if (fragmentInteraction != null) {
                    fragmentInteraction.onLessonSelected(lessonList, position);
                }
            }
        });

        // Item选择状态监听器
        adapter.setOnItemSelectListener(new PlayerCourseListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (fragmentInteraction != null) {
                    fragmentInteraction.onLessonSelected(lessonList, position);
                }
            }
        });


        // Sets the collect icon from the intent's collect id before any lesson has been loaded.
        updateCollectState("", shouCangId);

        // Both presenters must exist before onRefresh runs below, since onRefresh calls courseApi
        // at once.
        collectPresenter = new ShouCanPresenter(this);
        courseApi = new CourseListPresenter(this);
        // 处理分页逻辑
        if (mode == 1) {
            pageIndex = savedPage / 10 + 1;
            totalPages = pageIndex;
        } else {
           totalPages = savedPage / 10 + 1;
        }
        //如果是本地列表就不加载网络
        if (isLocal){
            srlCourseDetail.setEnableRefresh(false);
            srlCourseDetail.setEnableLoadMore(false);
            srlCourseDetail.setDisableContentWhenRefresh(true);
            srlCourseDetail.setDisableContentWhenLoading(true);
            // 内容不满一页时是否可以上拉加载
            srlCourseDetail.setEnableLoadMoreWhenContentNotFull(false);
            selectLesson(savedPage,lessonList);

            if (lessonsListener != null) {
                lessonsListener.onLessonsChanged(
                        lessonList,
                        currentIndex, // 当前课程位置
                        haveNextPage == 0 ? true : false // 是否最后一页
                );
            }
        }else{
            srlCourseDetail.setDisableContentWhenRefresh(false);
            srlCourseDetail.setDisableContentWhenLoading(false);
            // 内容不满一页时是否可以上拉加载
            srlCourseDetail.setEnableLoadMoreWhenContentNotFull(true);
            //请求数据
            srlCourseDetail.setOnRefreshLoadMoreListener(this);
            // Passing the real layout resets loadType to 0, so the first load shows the loading
            // dialog.
            this.onRefresh(srlCourseDetail);
        }
        learnPresenter = new CourseLearntPresenterImpl(this);

        //标记选中的位置item 播放完成后
        ZYBaseVideoPlayerActivity.setOnCourseCompleteListener(new ZYBaseVideoPlayerActivity.CourseCompleteListener() {
            @Override
            public void onComplete() {
                if (!isLocal) {
                    if (lessonList != null) {
                        Message message = new Message();
                        message.what = 0;
                        lessonHandler.sendMessage(message);
                    }
                }
            }
        });

    }

    /**
     * Valid positions run from 0 to size - 1. Anything else, such as moving past the last lesson,
     * only shows the end-of-list toast and changes no state.
     */
    public void selectLesson(int position,List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList) {
        if (position >= 0 && position <= lessonList.size() - 1) {
            currentIndex = position;
            if (fragmentInteraction != null) {
                fragmentInteraction.onLessonSelected(null, position);
            }
            // Copies the chosen lesson's id, download flags and collect id into the fields that
            // the buttons use, then repaints both icons from that lesson.
            lessonId = lessonList.get(position).getLessonId();
            closeDown = lessonList.get(position).getCloseDown();
            allowState = lessonList.get(position).getIsAllow();
            shouCangId = lessonList.get(position).getShouCangId();
            updateCollectState("", shouCangId);
            updateLearntState(true, "",
                    lessonId, lessonList.get(position).getIsHaveLearned());

            if (this.adapter != null) {
                this.adapter.setSelectedPosition(currentIndex);
                // 滚动到指定位置
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) courseDetailList.getLayoutManager();
                // Scrolls so the selected row sits at the top of the list, 1 pixel below the edge.
                layoutManager.scrollToPositionWithOffset(currentIndex, 1);
            }
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), "已经到底啦！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @OnClick({R.id.kecheng_collect_layout,
            R.id.kecheng_download_layout,
            R.id.rl_course_catalogue_learnt})
    public void onClick(View view) {
        // Download and collect are refused for trial courses. Collect also needs an auth key;
        // without one the login screen opens with request code 3 and page type 9.
        switch (view.getId()) {
            case R.id.kecheng_download_layout:
                if (isTrial) {
                    Toast.makeText(context, "试听暂不支持下载，购买课程后可下载观看", Toast.LENGTH_SHORT).show();
                } else {
                    if (fragmentInteraction != null) {
                        fragmentInteraction.onDownloadRequested(lessonId, closeDown, allowState);
                    }
                }
                break;
            case R.id.kecheng_collect_layout:
                if (isTrial) {
                    Toast.makeText(context, "试听暂不支持收藏，购买课程后可收藏", Toast.LENGTH_SHORT).show();
                } else {
                    //需要登录之后才能收藏。如果用户未登录，跳转到登录页面
                    if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                        Intent intent1 = new Intent(getActivity(), ZYLoginActivity.class);
                        intent1.putExtra("goToPageType", 9);
                        startActivityForResult(intent1, 3);
                        getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                    } else { //已有收藏id时按收藏id请求，否则按课节请求
                        // The request depends on whether a collect id exists: an existing id is
                        // sent as it is, otherwise the lesson and course type are sent. Either
                        // response ends in saveCollectState.
                        if (shouCangId > 0) {
                            if(collectPresenter!=null){
                                collectPresenter.requestFavorite(shouCangId);
                            }
                        } else {
                            collectPresenter.requestFavorites(lessonId, courseTypeId, 2);
                        }
                    }
                }
                break;

            case R.id.rl_course_catalogue_learnt:
                // Manual marking works on the entry at currentIndex. The size check covers the
                // time before the first page arrives, when the list is still empty.
                if (lessonList == null) return;
                if (currentIndex < lessonList.size()) {
                    markLesson(false,lessonList.get(currentIndex));
                }else {
                    Toast.makeText(getActivity(), "请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Repaints only the icon; saveCollectState does the same and also writes the id back to the
     * list and the database. isAdded guards each repaint, since getResources needs an attached
     * fragment.
     */
    public void updateCollectState(String message, int shouCangIdNew) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        shouCangId = shouCangIdNew;
        if (shouCangId > 0) {
            if (isAdded()) {
                collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
            }
        } else {
            if (isAdded()) {
                collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
            }
        }
    }

    /**
     * Which presenter call is made depends on the lesson's current value: 1 calls loadCourseLearnt
     * and 0 calls loadLearntCourseDetail. Any other value sends nothing. isLearnAction is stored
     * first so the response handler knows whether the marking was automatic.
     */
    public void markLesson(boolean isAutoMark, ZYMyCourse.ResultDataBean.LessonListBean lessonListBeen) {
        if (isTrial) {
            Toast.makeText(context, "试听暂不支持学完，购买课程后可标记学习完成", Toast.LENGTH_SHORT).show();
        } else {
            this.isLearnAction = isAutoMark;
            if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                intent.putExtra("goToPageType", 9);
                startActivityForResult(intent, 3);
                getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            } else {
                if (lessonListBeen.getIsHaveLearned() == 1) {
                    learnPresenter.loadCourseLearnt(lessonListBeen.getEDirectoryID(),
                            lessonListBeen.getEExamId(), lessonListBeen.getSubjectId(), lessonListBeen.getEFourColumnID(), lessonListBeen.getEFiveColumnID(),
                            lessonListBeen.getESixColumnID(), lessonListBeen.getLessonId(), lessonListBeen.getClassId(), lessonListBeen.getClassType());
                } else if (lessonListBeen.getIsHaveLearned() == 0) {
                    learnPresenter.loadLearntCourseDetail(lessonListBeen.getEDirectoryID(),
                            lessonListBeen.getEExamId(), lessonListBeen.getSubjectId(), lessonListBeen.getEFourColumnID(), lessonListBeen.getEFiveColumnID(),
                            lessonListBeen.getESixColumnID(), lessonListBeen.getLessonId(), lessonListBeen.getClassId(), lessonListBeen.getClassType());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this context and stops the worker that writes lessons to the
        // database.
        UMShareAPI.get(context).release();
         ExecutorUtils.shutdownExecutor(executor);
        if (adapter != null) {
            adapter = null;
        }
    }


    @Override
    public void showMyCourse(ZYMyCourse myCourse) {
        // Read before merging so the no-more-data footer below matches this page.
        haveNextPage = myCourse.getResultData().getHaveNextPage();
        if (isFirstLoad) {//第一次加载课程不判断是否刷新加载更多选择全加
            // The first response is appended whatever the flags are. In mode 1 this puts, for
            // example, page 3 into an empty list.
            lessonList.addAll(myCourse.getResultData().getLessonList());
            adapter.setNewData(lessonList);
        } else {
            //如果是刷新，首先判断是几页，如果是第一页就正常刷新，否则就将第一页的数据添加进去访问到上面
            if (isRefreshing) {
                // A refresh that reached page 1 replaces the whole list, because that request
                // asked for totalPages * 10 items from the start.
                if (pageIndex == 1) {
                    lessonList.clear();
                    lessonList.addAll(myCourse.getResultData().getLessonList());
                    adapter.setNewData(lessonList);
                } else {
                    // A refresh of an earlier page is prepended. If the list holds pages 3 and 4
                    // and page 2 arrives, the result is page 2 followed by pages 3 and 4.
                    ArrayList<ZYMyCourse.ResultDataBean.LessonListBean> lessonListBeans = new ArrayList<>();
                    lessonListBeans.addAll(lessonList);
                    //先清空原来的再添加
                    lessonList.clear();
                    lessonList.addAll(myCourse.getResultData().getLessonList());
                    lessonList.addAll(lessonListBeans);
                    adapter.setNewData(lessonList);
                }
            }
            if (isLoadingMore) {
                lessonList.addAll(myCourse.getResultData().getLessonList());
                adapter.setNewData(lessonList);
            }
        }
        // Once the server reports no next page, the footer shows no-more-data and load-more stops
        // until onRefresh clears it.
        if (haveNextPage == 0) {
            srlCourseDetail.finishLoadMoreWithNoMoreData();
            srlCourseDetail.setNoMoreData(true);
        }

        // 更新当前位置
        for (int i = 0; i < lessonList.size(); i++) {
            ZYMyCourse.ResultDataBean.LessonListBean lesson = lessonList.get(i);
            if (lessonId == lesson.getLessonId()) {
                currentIndex = i;
            }
        }
        if (isFirstLoad) {
            // 滚动到指定位置
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) courseDetailList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(currentIndex, 1);
            isFirstLoad = false;
        }

        // 通知 Activity 更新
        if (fragmentInteraction != null) {
            fragmentInteraction.onLessonSelected(lessonList, currentIndex);
        }

        //下载信息
        for (int i = 0; i < lessonList.size(); i++) {
            ZYMyCourse.ResultDataBean.LessonListBean lessonListBean1 = lessonList.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadLesson(lessonListBean1);
                }
            });
        }

        adapter.setSelectedPosition(currentIndex);

        if (lessonsListener != null) {
            lessonsListener.onLessonsChanged(
                    lessonList,
                    currentIndex, // 当前课程位置
                    haveNextPage == 0 ? true : false // 是否最后一页
            );
        }

        // Repaints the learned icon from the current entry only when currentIndex is inside the
        // merged list.
        if(lessonList!=null&&lessonList.size()>currentIndex){
            updateLearntState(true, "",
                    lessonList.get(currentIndex).getLessonId(),
                    lessonList.get(currentIndex).getIsHaveLearned());
        }
    }

    @Override
    public void showCourse(ZYCourse zyCourse) {
    }


    /**
     * Runs on the executor thread and mirrors one lesson into the local table. An existing row
     * with the same server id and class id is updated; otherwise a new row is inserted.
     */
    public void downloadLesson(ZYMyCourse.ResultDataBean.LessonListBean lessonListBean) {
        //放入数据库
        ChooseClassData chooseClassData = new ChooseClassData();
        chooseClassData.serverId = lessonListBean.getLessonId();
        chooseClassData.subjectId = lessonListBean.getSubjectId();
        chooseClassData.examId = lessonListBean.getEExamId();
        chooseClassData.extraData0 = String.valueOf(lessonListBean.getShouCangId());
        chooseClassData.classType = lessonListBean.getClassType();
        chooseClassData.classId = lessonListBean.getClassId();
        chooseClassData.lessonName = lessonListBean.getLessonName();
        chooseClassData.examName = lessonListBean.getEExamIdName();
        chooseClassData.subjectName = lessonListBean.getESubjectIdName();
        chooseClassData.classTypeName = lessonListBean.getClassTypeName();
        chooseClassData.playTime = lessonListBean.getPlayPosition();
        chooseClassData.duration = lessonListBean.getShiChang();
        chooseClassData.stopUrl = lessonListBean.getTsTopUrl();
        String midPath = lessonListBean.getMidPath();
        if (!TextUtils.isEmpty(midPath)) {
            // Keeps the directory part of a playlist path: ".../v1/output.m3u8" becomes ".../v1".
            // A path without that suffix is stored as it is.
            chooseClassData.extraData1 = midPath.endsWith("/output.m3u8") ? midPath.split("/output.m3u8")[0] : midPath;
        }
        String highPath = lessonListBean.getHighPath();
        if (!TextUtils.isEmpty(highPath)) {
            chooseClassData.extraData2 = highPath.endsWith("/output.m3u8") ? highPath.split("/output.m3u8")[0] : highPath;
        }

        chooseClassData.isClick = 0;
        // Rows are tagged with the current group id from preferences and start with isClick 0.
        chooseClassData.user = AppPrefs.getGroupId();
        if (!LocalDataDao.hasLessonOnServer(context, chooseClassData.serverId, chooseClassData.classId)){
            chooseClassData.insert(context);
        } else {
            chooseClassData.update(context);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A null layout means the player started the request, so its loadType is kept.
        if (refreshLayout != null) {
            loadType = 0;
        }
        isRefreshing = false;
        isLoadingMore = true;
        // Once paging has moved past page 1, load-more asks for the page after the highest loaded
        // one. From page 1 it steps pageIndex up instead: pageIndex 1 requests page 2.
        if (pageIndex != 1) {
            totalPages += 1;
            if(isTrial){
                // Trial courses are paged by owner and extra type; all others are paged by course
                // type and mode. Both use the same page number and size.
                courseApi.requestMyCourses(ownerId, lessonId, courseGroupId, extraType, totalPages, pageSize);
            }else {
                courseApi.requestMyCoursesByState(courseTypeId, lessonId, courseGroupId, mode, totalPages, pageSize);

            }
        } else {
            pageIndex += 1;
            if(isTrial){
                courseApi.requestMyCourses(ownerId, lessonId, courseGroupId, extraType, pageIndex, pageSize);
            }else {
                courseApi.requestMyCoursesByState(courseTypeId, lessonId, courseGroupId, mode, pageIndex, pageSize);

            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            loadType = 0;
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }
        isLoadingMore = false;
        isRefreshing = true;
        // In mode 2 the first refresh asks for every page up to the saved position at once:
        // totalPages 3 gives one request for 30 items.
        if (isFirstLoad) {
            if (mode == 2) {
                pageSize = totalPages * 10;
            }
        } else {
            // Later refreshes step back one page of 10. When that reaches page 1, everything
            // loaded is reloaded in one call. For example, pageIndex 2 with totalPages 4 becomes
            // page 1 with 40 items.
            if (pageIndex > 1) {
                pageSize = 10;
                pageIndex -= 1;
            }
            if (pageIndex == 1) {
                pageSize = totalPages * 10;
            }
        }
        if(isTrial){
            courseApi.requestMyCourses(ownerId, lessonId, courseGroupId, extraType, pageIndex, pageSize);
        }else {

            courseApi.requestMyCoursesByState(courseTypeId, lessonId, courseGroupId, mode, pageIndex, pageSize);
        }

    }

    @Override
    public void showCount(int wifiCount) {

    }

    @Override
    public void showFavorites(ZYShouCan handoutCollect) {
        // This response always clears the collect id to 0 and shows the response's error message,
        // if any.
        saveCollectState(handoutCollect.geterrMsg(), 0);
    }

    @Override
    public void showFavorite(ZYShouCan zyShouCan) {
        // Takes both the message and the new collect id from the response data.
        saveCollectState(zyShouCan.getShouCanDate().getMessage(),
                zyShouCan.getShouCanDate().getShouCangId());
    }

    public void saveCollectState(String message, int shouCangIdNew) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        shouCangId = shouCangIdNew;
        if (shouCangId > 0) {
            if (isAdded()) {
                collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
            }
        } else {
            if (isAdded()) {
                collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
            }
        }

        // Writes the id back into the selected entry so reselecting it shows the right icon. The
        // database row keyed by lessonId gets the same value.
        if (lessonList != null && lessonList.size() > currentIndex) {
            lessonList.get(currentIndex).setShouCangId(shouCangId);
        }

        /// 保存到数据库
        LocalDataDao.setLessonData0(context, shouCangId, lessonId);
    }

    @Override
    public void showHandouts(List<HandoutDataBeen> handoutDataBeens) {

    }

    @Override
    public void showLearntCourseDetail(ZYCourseLearnt learnt) {
        // This response sets the lesson to 0 (not learned); showCourseLearnt below sets it to 1.
        // Both use the lesson id returned by the server.
        updateLearntState(false, learnt.geterrMsg(),
                learnt.getLearntBeenDate().getLessonId(), 0);
    }

    @Override
    public void showCourseLearnt(ZYCourseLearnt courseLearnt) {
        updateLearntState(false, courseLearnt.geterrMsg(),
                courseLearnt.getLearntBeenDate().getLessonId(), 1);
    }

    /**
     * With isLoadLearnt true it only repaints the icon from the given value. Otherwise it stores
     * the value on every list entry whose id matches, repaints for matches, and toasts the message
     * unless the marking was automatic.
     */
    public void updateLearntState(boolean isLoadLearnt, String message, int lessonIdNew, int isHaveLearned) {
        if (isLoadLearnt) {
            if (isHaveLearned == 0) {
                if (isAdded()) {
                    ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_normal));
                    tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.text_gray_3));
                }
            } else if (isHaveLearned == 1) {
                if (isAdded()) {
                    ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_checked));
                    tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.colorPrimaryDark_end));
                }
            }
            return;
        } else {
            //修改lessonList 标记学习状态
            for (ZYMyCourse.ResultDataBean.LessonListBean lessonListBean : lessonList) {
                if (lessonListBean.getLessonId() == lessonIdNew) {
                    lessonListBean.setIsHaveLearned(isHaveLearned);
                    if (isHaveLearned == 0) {
                        if (isAdded()) {
                            // Automatic marks in play mode 0 leave the icon alone, because in that
                            // mode the marked lesson is the one before currentIndex, not the one
                            // on screen.
                            if (isLearnAction) {
                                if (AppPrefs.getPlayMode() != 0) {
                                    ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_normal));
                                    tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.text_gray_3));
                                }
                            } else {
                                ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_normal));
                                tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.text_gray_3));
                            }

                        }
                    } else if (isHaveLearned == 1) {
                        if (isAdded()) {
                            if (isLearnAction) {
                                if (AppPrefs.getPlayMode() != 0) {
                                    ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_checked));
                                    tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.colorPrimaryDark_end));
                                }
                            } else {
                                ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_checked));
                                tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.colorPrimaryDark_end));
                            }
                        }
                    }

                }
            }

            if (!isLearnAction && !TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Hides the dialog only for loadType 0, and ends any refresh or load-more animation at
        // once.
        if (loadingDialog != null && loadType==0) {
            loadingDialog.hide();
        }
        if (srlCourseDetail != null && srlCourseDetail.isRefreshing()) {
            srlCourseDetail.finishRefresh(0);
        }
        if (srlCourseDetail != null && srlCourseDetail.isLoading()) {
            srlCourseDetail.finishLoadMore(0);
        }
    }

    @Override
    public void hideLoading() {
        // Shows the dialog only for this fragment's own loads; requests started by the player pass
        // a nonzero loadType and show nothing.
        if(loadType==0) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String error) {
        // Every error from these presenters is passed to AppPrefs.logout along with the error
        // text.
        AppPrefs.logout(context, error, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume bracket page analytics under a fixed page name.
        MobclickAgent.onPageEnd("ZYCourseDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYCourseDetailFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
