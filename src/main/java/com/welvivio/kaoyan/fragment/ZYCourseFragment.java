/*
 * Shows one screen of a course as a paged list of either lessons or handouts, with pull-to-refresh
 * and load-more. CourseListPresenter fetches the data and calls back into showCourse or
 * showHandouts. Those methods append to the shared lists, rebind the adapter and rebuild the id
 * pools used by select-all. Each received row is also saved to the local database on a
 * single-thread executor. The adapters post play, reader and toast requests to a shared Handler,
 * and the host activity drives selection and download through action codes and receives the chosen
 * ids through ListCallback. initViews must run before the first autoRefresh, since it creates the
 * lists, adapters and presenter that every later call uses.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYCourseAvtivity;
import com.welvivio.kaoyan.activity.ZYCourseListActivity;
import com.welvivio.kaoyan.activity.ZYGeesenRePlayActivity;
import com.welvivio.kaoyan.adapter.ZYCourseDataListAdapter;
import com.welvivio.kaoyan.adapter.ZYHandoutDataListAdapter;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.RecyclerViewLinearLayoutManager;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.DialogStateListener;
import com.welvivio.kaoyan.customview.nicedialog.MyDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.ListCallback;
import com.welvivio.kaoyan.presenter.CourseListPresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述：课程列表
 */

public class ZYCourseFragment extends BaseFragment implements CourseContract.CourseView,
        ZYCourseListActivity.ActionListener, ZYCourseAvtivity.DownloadActionListener,
        ZYCourseDataListAdapter.DownSelectListener, ZYHandoutDataListAdapter.SelectListener {

    /**
     * Shown only in lesson mode. Each click flips the stored hide-learnt flag in AppPrefs and
     * reloads from page 1.
     */
    @BindView(R.id.cb_course_list_learnt_hide)
    CheckBox cbCourseListLearntHide;
    /**
     * Visible when AppPrefs.getShowRankState() is 1; otherwise it is INVISIBLE and
     * vCourseListHideTip is shown in its place.
     */
    @BindView(R.id.group_course_list_hide_rank)
    Group groupCourseListHideRank;
    @BindView(R.id.v_course_list_hide_tip)
    View vCourseListHideTip;
    @BindView(R.id.tv_course_list_hide_rank)
    TextView tvCourseListHideRank;

    @BindView(R.id.rl_course_category_list)
    RecyclerView rlCourseCategoryList;
    @BindView(R.id.srl_course_list)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Codes for messages that the adapters post to the shared handler. MSG_TOAST carries its
     * String in obj. MSG_PLAY_LESSON carries a bundle with "position". MSG_DOWNLOAD_HANDOUT
     * carries a bundle with "position", "lm_appointment_id" and "handout_webview_url".
     */
    public static final int MSG_TOAST = 102;
    public static final int MSG_PLAY_LESSON = 103;
    public static final int MSG_DOWNLOAD_HANDOUT = 104;
    //讲义列表or课程列表
    private boolean isHandoutMode;
    //讲义列表
    private List<HandoutDataBeen> handoutList;
    private ZYHandoutDataListAdapter handoutAdapter;
    /**
     * Pool that select-all draws from in handout mode. It holds the composite ids of listed
     * handouts whose local record has isDown other than 5. Ids are removed once they are handed to
     * the callback for download.
     */
    private ArrayList<Long> checkedHandoutIds;
    //课程列表
    private List<ZYCourse.ResultDataBean.LessonListBean> lessonList;
    private ZYCourseDataListAdapter courseAdapter;
    /**
     * Select-all pool for lessons. Entry i here lines up with entry i of closeDownList and
     * allowList, because bindLessonList adds all three in the same loop step.
     */
    private ArrayList<Integer> checkedLessonIds;
    private ArrayList<Integer> closeDownList;
    private ArrayList<Integer> allowList;

    @BindView(R.id.course_list_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * The host activity, set in onAttach. It receives selected ids for download, selection counts
     * and refresh requests.
     */
    private ListCallback callback;
    /**
     * One worker thread, so database saves run one at a time in the order they were queued, off
     * the main thread. It is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);  // 创建一个线程池
    /**
     * Kept across MSG_TOAST messages so a new text replaces the one showing instead of queueing
     * another toast.
     */
    private Toast toast;

    /**
     * Set in onPause and read in onResume, so play positions are reloaded only when the fragment
     * comes back from a pause.
     */
    private boolean isPaused;
    /**
     * -1 marks a fresh load: showCourse clears lessonList when it sees -1, then overwrites this
     * field with the server's page count. updateLoadMoreState compares pageIndex against it.
     */
    private int totalPage;//总页数
    /**
     * Read from the "ClassShowType" argument, default 1. A value of 2 makes the sort dialog use
     * the live sort preference. It is also passed to requestCoursesByStatus and to the players.
     */
    public int classShowType;
    /**
     * Read from the host activity's intent. When true, lessons come from requestCourses; when
     * false, from requestCoursesByStatus.
     */
    private boolean isLiveHuiFang;
    /**
     * classId, subjectId and classType are read from the arguments (default 0) and sent with every
     * request.
     */
    private int classId;
    private int subjectId;
    private int classType;
    /**
     * The "PaiXuOrder" argument. initViews copies it into the matching sort preference only while
     * that preference is still flagged as default.
     */
    int sortOrder;
    /**
     * Passed to courseAdapter.setExpired in initViews.
     */
    private boolean isGuoQi;
    /**
     * 1-based page number. refreshData resets it to 1, and load-more increments it before each
     * request.
     */
    private int pageIndex;
    private int pageSize;
    private boolean isGuoQiUnused;

    /**
     * Created in initViews with this fragment as its view, so its results arrive in showCourse and
     * showHandouts.
     */
    private CourseListPresenter coursePresenter;
    /**
     * Cached in initViews. Used to launch the handout reader and to register this fragment as the
     * host's action listener.
     */
    private Activity activity;


    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the fragment.
     * The adapters receive it through setHandler and post the MSG_ codes to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    // The first toast is created here; later ones only swap the text on the same
                    // instance.
                    String text = (String) msg.obj;
                    if (toast != null) {
                        toast.setText(text);
                    } else {
                        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                    break;
                case MSG_PLAY_LESSON:
                    // 播放
                    Bundle bundle = msg.getData();
                    // Drops the message when the bundle is missing, the list is empty, or the
                    // position is no longer inside lessonList, so get() below cannot go out of
                    // range.
                    if (bundle == null) {
                        return;
                    }
                    if (lessonList.size() <= 0) {
                        return;
                    }
                    int position = bundle.getInt("position");
                    if (lessonList.size() <= position) {
                        return;
                    }

                    ZYCourse.ResultDataBean.LessonListBean item = lessonList.get(position);
                    // Checks for a local copy first. A record with status 4, a path and an
                    // existing file plays offline and returns. If the file is gone, the record is
                    // reset and control falls through to online playback.
                    ChooseClassData data = LocalDataDao.getLesson(context, item.getLessonId());

                    if (data != null && !TextUtils.isEmpty(data.localPath) && data.downloadStatus == 4) {
                        File file = new File(data.localPath);
                        if (file.exists()) {
                            IntentLauncher.startLessonPlayer(context, data, item.getTsTopUrl(), 1, -1, null, -1);
                            return;
                        } else {
                            LocalDataDao.resetLesson(context, data.serverId, data.localPath);
                        }

                    }

                    // Online path, also reached when there is no local record or its status is not
                    // 4.
                    playLesson(item, position);
                    break;
                case MSG_DOWNLOAD_HANDOUT:
                    Bundle handoutBundle = msg.getData();
                    // The server id is taken from the bundle as sent by the adapter, not rebuilt
                    // here. Only the download URL, name and type come from the list row at that
                    // position.
                    int handoutPosition = handoutBundle.getInt("position");
                    long serverHandoutId = handoutBundle.getLong("lm_appointment_id");
                    String handoutWebViewUrl = handoutBundle.getString("handout_webview_url");
                    HandoutDataBeen handout = handoutList.get(handoutPosition);
                    openHandoutWebView(handout.getDownloadUrl(), handoutWebViewUrl, handout.getHandoutName(), handout.getTypeName(), serverHandoutId);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lesson-mode header. The checkbox is always shown, and the rank group and the tip view are
     * shown one at a time according to the stored rank state.
     */
    private void initHideRankViews() {

        cbCourseListLearntHide.setVisibility(View.VISIBLE);
        if (AppPrefs.getShowRankState() == 1) {
            groupCourseListHideRank.setVisibility(View.VISIBLE);
            vCourseListHideTip.setVisibility(View.GONE);
        } else {
            groupCourseListHideRank.setVisibility(View.INVISIBLE);
            vCourseListHideTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The bundle is read in initViews under the keys SubjectId, ClassId, ClassType, TotelSize,
     * ClassShowType, PaiXuOrder and IsGuoQi.
     */
    public static ZYCourseFragment newInstance(Bundle bundle) {
        ZYCourseFragment f = new ZYCourseFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    /**
     * The first time the fragment becomes visible, autoRefresh starts the refresh listener, which
     * runs refreshData for page 1.
     */
    @Override
    protected void onFirstVisible() {
        autoRefresh();
    }

    /**
     * Opens the reader with the name, type, both URLs and server id, then marks the handout as
     * clicked in the local database under the same id.
     */
    private void openHandoutWebView(String downloadUrl, String webviewUrl, String handoutName, String typeName, long serverHandoutId) {
        Bundle bundle = new Bundle();
        bundle.putString("handout_webview_title", handoutName);
        bundle.putString("handout_webview_type", typeName);
        bundle.putString("handout_webview_down_url", downloadUrl);
        bundle.putString("handout_webview_url", webviewUrl);
        bundle.putLong("handout_server_id", serverHandoutId);
        IntentLauncher.openHandoutReader(activity, bundle);
        LocalDataDao.setHandoutClicked(context, 1, serverHandoutId);
    }

    /**
     * 恢复排名隐藏icon样式
     */
    private void resetHideRankIcon() {
        // Puts back the unselected color and icon. It is called when the rank dialog is cancelled
        // or dismissed.
        tvCourseListHideRank.setTextColor(0xFFA8A5A5);
        tvCourseListHideRank.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.course_list_icon_learnt_hide_rank), null, null, null);
    }

    /**
     * Load-more does nothing on an empty list, since there is no first page to extend. Otherwise
     * it advances pageIndex and requests the next page through the same presenter call that
     * refreshData uses for the current mode.
     */
    private void setRefreshListeners() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isHandoutMode) {
                    if (handoutList.size() > 0) {
                        //课程讲义
                        pageIndex++;
                        coursePresenter.requestHandouts(classId, pageIndex, pageSize);
                    }
                } else {
                    if (lessonList.size() > 0) {
                        pageIndex++;
                        if (isLiveHuiFang) {
                            coursePresenter.requestCourses(classId, subjectId, classType, pageIndex, pageSize);
                        } else {
                            coursePresenter.requestCoursesByStatus(classShowType, classId, subjectId, classType, pageIndex, pageSize);
                        }
                    }
                }

            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting totalPage to -1 makes showCourse clear lessonList before adding. The handout
        // path instead relies on pageIndex being 1 in showHandouts.
        pageIndex = 1;
        totalPage = -1;
        if (isHandoutMode) {
            //课程讲义
            coursePresenter.requestHandouts(classId, pageIndex, pageSize);
        } else {
            if (isLiveHuiFang) {
                coursePresenter.requestCourses(classId, subjectId, classType, pageIndex, pageSize);
            } else {
                coursePresenter.requestCoursesByStatus(classShowType, classId, subjectId, classType, pageIndex, pageSize);
            }
        }
    }

    /**
     * Runs after every lesson page. It rebinds the header listeners, clears and rebuilds the three
     * parallel selection pools over the whole accumulated list, and queues one database save per
     * lesson. After page 2 of 10 rows, for example, all 20 lessons are scanned again and 20 saves
     * are queued.
     */
    private void bindLessonList() {
        cbCourseListLearntHide.setChecked(AppPrefs.isHideLearnt());
        cbCourseListLearntHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.setHideLearnt(!AppPrefs.isHideLearnt());
                refreshData();
            }
        });

        tvCourseListHideRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //选中排名图标样式
                showHideRankIconSelected();

                int[] loction1 = new int[2];
                // Adds the second value from ViewLayoutHelper.getMeasuredSize to the checkbox's
                // window y. The dialog uses the result as the top margin of its rank icon.
                loction1[1] = ViewLayoutHelper.getMeasuredSize(cbCourseListLearntHide).get(1) + ViewLayoutHelper.getLocationInWindow(cbCourseListLearntHide)[1];
                showRankDialog(loction1[1]);

            }
        });


        checkedHandoutIds.clear();
        checkedLessonIds.clear();
        closeDownList.clear();
        allowList.clear();

        // An empty result shows the empty view and disables further load-more, because there is no
        // page to continue from.
        if (lessonList == null || lessonList.size() <= 0) {
            mMultipleStatusView.showEmpty();
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }

        if (lessonList != null) {
            mMultipleStatusView.showContent();
        } else {
            return;
        }
        // Must run before the adapter refresh so the footer state matches the page just received.
        updateLoadMoreState();


        courseAdapter.notifyDataSetChanged();

        // Runs a local database lookup on the calling thread for each lesson. Lessons whose record
        // has isDown 5 are kept out of the pools, so select-all skips them.
        for (int i = 0; i < lessonList.size(); i++) {
            int serverId = lessonList.get(i).getLessonId();
            ChooseClassData localData = LocalDataDao.getLesson(context, serverId);
            if (localData.isDown != 5) {
                checkedLessonIds.add(serverId);
                closeDownList.add(lessonList.get(i).getCloseDown());
                allowList.add(lessonList.get(i).getIsAllow());
            }
            ZYCourse.ResultDataBean.LessonListBean bean = lessonList.get(i);
            // Each save runs on the executor after this method returns, in list order, capturing
            // the bean for that index.
            executor.execute(new Runnable() {
                public void run() {
                    saveLessonToDb(bean);
                }
            });
        }
    }

    /**
     * 绑定讲义列表
     */
    private void bindHandoutList() {

        // Same pattern as bindLessonList, but for handouts. Load-more state is not changed here
        // because showHandouts has already set it.
        checkedHandoutIds.clear();
        checkedLessonIds.clear();
        closeDownList.clear();
        allowList.clear();

        if (handoutList == null || handoutList.size() <= 0) {
            mMultipleStatusView.showHandoutEmpty();
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        if (handoutList != null) {
            mMultipleStatusView.showContent();
        } else {
            return;
        }

        handoutAdapter.notifyDataSetChanged();
        for (int i = 0; i < handoutList.size(); i++) {
            // Composite id built by joining the decimal digits of the handout id and the class id.
            // Handout 12 with class 7 gives "127", which parses to 127. saveHandoutToDb builds
            // serverId the same way, so both refer to the same record.
            long serverHandoutId = Long.parseLong(handoutList.get(i).getHandoutID() + String.valueOf(handoutList.get(i).getClassID()));
            HandoutRecord handout = LocalDataDao.getHandout(context, serverHandoutId);
            if (handout.isDown != 5) {
                checkedHandoutIds.add(serverHandoutId);
            }
            HandoutDataBeen bean = handoutList.get(i);
            executor.execute(new Runnable() {
                public void run() {
                    saveHandoutToDb(bean);
                }
            });
        }
    }

    /**
     * 更新加载更多状态
     */
    private void updateLoadMoreState() {
        // With totalPage 3, page 3 ends load-more and page 2 re-enables it. A totalPage of 0 or -1
        // also ends it, since pageIndex starts at 1.
        if (pageIndex >= totalPage) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * 显示排名弹窗
     *
     * @param locationY 弹窗图标的上边距
     */
    private void showRankDialog(int locationY) {
        // Full-width transparent dialog with no dim. It sets the status bar style, places the rank
        // icon at locationY, and highlights the current sort order. A pick stores the new order,
        // reloads page 1 and closes the dialog.
        NiceDialog
                .init().setLayoutId(R.layout.course_dialog_catalogue_rank)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }

                        ImageView ivDialogRank = (ImageView) holder.getView(R.id.iv_dialog_course__catalogue_rank);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivDialogRank.getLayoutParams();
                        layoutParams.setMargins(0, locationY, 0, 0);
                        ivDialogRank.setLayoutParams(layoutParams);

                        TextView tvNew = (TextView) holder.getView(R.id.tv_dialog_course_catalogue_new);
                        TextView tvChapter = (TextView) holder.getView(R.id.tv_dialog_course_catalogue_chapter);
                        //录播
                        if (!isLiveHuiFang && classShowType != 2) {
                            if (AppPrefs.getCourseSortOrder() == 0 && isAdded()) {
                                tvNew.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                                tvChapter.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                            } else if (AppPrefs.getCourseSortOrder() == 1 && isAdded()) {
                                tvNew.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                                tvChapter.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                            }
                        } else {
                            if (AppPrefs.getLiveSortOrder() == 0 && isAdded()) {
                                tvNew.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                                tvChapter.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                            } else if (AppPrefs.getLiveSortOrder() == 1 && isAdded()) {
                                tvNew.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                                tvChapter.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                            }
                        }

                        tvNew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Also clears the default flag, so initViews no longer overwrites
                                // this choice with the PaiXuOrder argument. tvChapter below does
                                // the same with order 0.
                                if (isLiveHuiFang || classShowType == 2) {
                                    AppPrefs.setLiveSortOrder(1);
                                    AppPrefs.setLiveSortDefault(false);
                                } else {
                                    AppPrefs.setCourseSortOrder(1);
                                    AppPrefs.setCourseSortDefault(false);
                                }
                                refreshData();
                                dialog.dismiss();
                            }
                        });
                        tvChapter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isLiveHuiFang || classShowType == 2) {
                                    AppPrefs.setLiveSortOrder(0);
                                    AppPrefs.setLiveSortDefault(false);
                                } else {
                                    AppPrefs.setCourseSortOrder(0);
                                    AppPrefs.setCourseSortDefault(false);
                                }
                                refreshData();
                                dialog.dismiss();
                            }
                        });
                        // Tapping the dialog's root layout closes it.
                        holder.setOnClickListener(R.id.const_dialog_course_catalogue, new View.OnClickListener() {
                            @Override
                            public void onClick(View parent) {
                                dialog.dismiss();
                            }
                        });

                        // Either way of closing the dialog restores the rank icon that was
                        // highlighted before it opened.
                        dialog.setDialogStateListener(new DialogStateListener() {
                            @Override
                            public void onCancel() {
                                resetHideRankIcon();
                            }

                            @Override
                            public void onDismiss() {
                                resetHideRankIcon();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * 显示排名图标选中样式
     */
    private void showHideRankIconSelected() {
        // Selected color and icon, applied before the dialog opens.
        tvCourseListHideRank.setTextColor(0xFFF85959);
        tvCourseListHideRank.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.course_list_icon_learnt_hide_rank_show), null, null, null);
    }

    /**
     * On mobile data with the tip enabled, the user confirms first. The left button only leaves
     * selection mode. The right button sends the selected ids and also sets ZYApplication's
     * start-download flag. Without the dialog, the ids are sent directly and that flag is not set.
     * A missing callback shows a retry toast instead.
     */
    private void showDownloadDataDialog() {
        if (CommonUtils.isMobileNetworkConnected(context) && AppPrefs.isMobileDataTipEnabled()) {
            MyDialog.createDialog("消耗流量提示", "当前为非WIFI环境，继续下载将消耗流量", "暂不下载",
                    "继续下载").setLeftClickListener(new MyDialog.ButtonClickListener() {
                @Override
                public void onClick() {
                    if (isHandoutMode) {
                        handoutAdapter.setEditMode(false);
                        handoutAdapter.notifyDataSetChanged();
                    } else {
                        courseAdapter.setSelectMode(false);
                        courseAdapter.notifyDataSetChanged();
                    }
                }
            }).setRightClickListener(new MyDialog.ButtonClickListener() {
                @Override
                public void onClick() {
                    if (callback != null) {
                        if (isHandoutMode) {
                            callback.onIdsLoaded(handoutAdapter.getSelectedIds());
                            removeCheckedHandoutIds(handoutAdapter.getSelectedIds());
                            handoutAdapter.setEditMode(false);
                            handoutAdapter.notifyDataSetChanged();
                        } else {
                            // The three lists come from the adapter together, so the ids,
                            // close-down values and allow values stay aligned by index.
                            callback.onListsLoaded(courseAdapter.getSelectedIds(),
                                    courseAdapter.getCloseDownList(),
                                    courseAdapter.getAllowList());
                            // Removes the sent ids from the select-all pool, so a later select-all
                            // does not pick them again.
                            removeCheckedLessonIds(courseAdapter.getSelectedIds());
                            courseAdapter.setSelectMode(false);

                            courseAdapter.notifyDataSetChanged();
                        }

                        ZYApplication.getInstance().setStartDownload(true);
                    } else {
                        ToastUtils.showToast(context, "返回重试");
                    }

                }
            }).show(getChildFragmentManager());
        } else {
            if (callback != null) {
                if (isHandoutMode) {
                    callback.onIdsLoaded(handoutAdapter.getSelectedIds());
                    removeCheckedHandoutIds(handoutAdapter.getSelectedIds());
                    handoutAdapter.setEditMode(false);
                    handoutAdapter.notifyDataSetChanged();
                } else {
                    callback.onListsLoaded(courseAdapter.getSelectedIds(),
                            courseAdapter.getCloseDownList(),
                            courseAdapter.getAllowList());
                    removeCheckedLessonIds(courseAdapter.getSelectedIds());
                    courseAdapter.setSelectMode(false);

                    courseAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showToast(context, "返回重试");
            }


        }
    }

    /**
     * 从可选讲义中移除已下载的讲义
     */
    private void removeCheckedHandoutIds(ArrayList<Long> list) {
        // list.get(i) is a Long object, so remove(Object) is called and the id is removed by
        // value, not by index. The same applies to the Integer version below.
        for (int i = 0; i < list.size(); i++) {
            checkedHandoutIds.remove(list.get(i));
        }
    }

    /**
     * 从可选课程中移除已下载的课程
     */
    private void removeCheckedLessonIds(ArrayList<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            checkedLessonIds.remove(list.get(i));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ListCallback) {
            callback = (ListCallback) activity;
            if (userVisible) {
                if (callback != null) {
                    callback.onRefresh();
                }
            }

        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * When HFStatus is "1", HFType picks the player: "1" opens ZYGeesenRePlayActivity, "2" opens
     * the CC login screen as a replay, and "3" opens the course player; any other type launches
     * nothing. Otherwise, a non-empty TsTopUrl opens the video player with the high and mid paths.
     * A lesson matching neither case is not played.
     */
    private void playLesson(ZYCourse.ResultDataBean.LessonListBean bean, int position) {
        if (TextUtils.equals(bean.getHFStatus(), "1")) {
            if (TextUtils.equals(bean.getHFType(), "1")) {
                Intent intent = new Intent(getActivity(), ZYGeesenRePlayActivity.class);
                intent.putExtra("Code", bean.getHFToken());
                intent.putExtra("Domain", bean.getHFDomain());
                intent.putExtra("Num", bean.getHFNum());
                intent.putExtra("ServiceType", bean.getHFServiceType());
                intent.putExtra("UserName", AppPrefs.getUserName());
                intent.putExtra("title", bean.getLessonName());
                intent.putExtra("TableId", bean.getLessonId());
                startActivity(intent);
            } else if (TextUtils.equals(bean.getHFType(), "2")) { //cc
                Intent intent = new Intent(getActivity(), ZYCCLiveLoginActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("ZhiBoUrl", bean.getHFUrl());
                mBundle.putString("UserName", AppPrefs.getUserName());
                mBundle.putString("psw", bean.getHFToken());
                mBundle.putString("isHuiFang", "1");
                intent.putExtras(mBundle);
                startActivity(intent);
            } else if (TextUtils.equals(bean.getHFType(), "3")) {
                IntentLauncher.startCoursePlayer(getActivity(), "",
                        "", bean.getPlayPosition(), false,
                        bean.getHFUrl(), bean.getLessonName(),
                        bean.getLessonId(), bean.getClassType(),
                        bean.getClassId(), bean.getSubjectId(),
                        bean.getShouCangId(), bean.getClassTypeName(), bean.getIsAllow(),
                        bean.getESubjectIdName(), position, bean.getCloseDown(), bean.getEExamId(), classShowType, bean.getEFourColumnID(), true);
            }

            return;
        } else if (bean.getTsTopUrl().length() > 0) {
            // Null or empty paths are replaced with "" before they are passed to the player.
            String tsTopUrl = "";
            tsTopUrl = TextUtils.isEmpty(bean.getTsTopUrl()) ? "" : bean.getTsTopUrl();
            String highPath = "";
            highPath = TextUtils.isEmpty(bean.getHighPath()) ? "" : bean.getHighPath();
            String midPath = !TextUtils.isEmpty(bean.getMidPath()) ? bean.getMidPath() : "";
            IntentLauncher.startVideoPlayer(getActivity(), highPath,
                    midPath, bean.getPlayPosition(), false,
                    tsTopUrl, bean.getLessonName(),
                    bean.getLessonId(), bean.getClassType(),
                    bean.getClassId(), bean.getSubjectId(),
                    bean.getShouCangId(), bean.getClassTypeName(), bean.getIsAllow(),
                    bean.getESubjectIdName(), position, bean.getCloseDown(), bean.getEExamId(), classShowType, bean.getEFourColumnID());
        }
    }

    @Override
    public void initViews() {
        // Setup order matters. Preferences and mode come first, then the arguments, listeners and
        // presenter. The lists are created once here and afterwards only cleared or appended,
        // which lets the adapters built on them be refreshed with notifyDataSetChanged.
        activity = getActivity();

        // One-shot reset: when the flag is raised, hide-learnt is turned off and the flag is
        // cleared so this happens only once.
        if (AppPrefs.needResetHideLearnt()) {
            AppPrefs.setHideLearnt(false);
            AppPrefs.setNeedResetHideLearnt(false);
        }

        isHandoutMode = AppPrefs.isHandoutList();
        if (isHandoutMode) {
            cbCourseListLearntHide.setVisibility(View.GONE);
            groupCourseListHideRank.setVisibility(View.GONE);
            vCourseListHideTip.setVisibility(View.GONE);
        } else {
            initHideRankViews();
        }

        // requireNonNull throws if the fragment has no activity at this point.
        isLiveHuiFang = Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("IsLiveHuiFang", false);

        Bundle arg = getArguments();
        subjectId = arg.getInt("SubjectId", 0);
        classId = arg.getInt("ClassId", 0);
        classType = arg.getInt("ClassType", 0);
        // The initial page count comes from "TotelSize", default -1. Any refreshData sets it back
        // to -1.
        totalPage = arg.getInt("TotelSize", -1);
        classShowType = arg.getInt("ClassShowType", 1);
        sortOrder = arg.getInt("PaiXuOrder", 0);
        isGuoQi = arg.getBoolean("IsGuoQi", false);
        // The argument's sort order is written only while the matching preference is still
        // default. A pick in the rank dialog clears that flag, so the user's choice wins from then
        // on.
        if (classShowType == 1 && AppPrefs.isCourseSortDefault()) {
            AppPrefs.setCourseSortOrder(sortOrder);
        } else if (classShowType == 2 && AppPrefs.isLiveSortDefault()) {
            AppPrefs.setLiveSortOrder(sortOrder);
        }

        setRefreshListeners();

        // Registration happens only while visible, so the host keeps a reference to the last
        // instance registered while visible. setUserVisibleHint repeats this.
        if (activity instanceof ZYCourseListActivity && userVisible) {
            ((ZYCourseListActivity) activity).setActionListener(this);
        }
        if (activity instanceof ZYCourseAvtivity && userVisible) {
            ((ZYCourseAvtivity) activity).setDownloadActionListener(this);
        }


        coursePresenter = new CourseListPresenter(this);

        lessonList = new ArrayList<>();
        handoutList = new ArrayList<>();
        checkedHandoutIds = new ArrayList<>();
        checkedLessonIds = new ArrayList<>();
        closeDownList = new ArrayList<>();
        allowList = new ArrayList<>();
        isPaused = false;

        // 课程列表adapter
        courseAdapter = new ZYCourseDataListAdapter(context, R.layout.course_list_recy_item, lessonList);
        // Both adapters post to the same handler, which tells their messages apart by code.
        courseAdapter.setHandler(handler);
        courseAdapter.setOnCourseDownSelectListener(this);
        // 讲义列表adapter
        handoutAdapter = new ZYHandoutDataListAdapter(context, R.layout.handout_list_recy_item, handoutList);
        handoutAdapter.setHandler(handler);
        handoutAdapter.setOnHandoutDownSelectListener(this);

        courseAdapter.setExpired(isGuoQi);

        // Every request asks for 10 rows, starting at page 1.
        pageIndex = 1;
        pageSize = 10;


        // The adapter matches the stored mode. Action 4 in onAction can swap it later.
        if (isHandoutMode) {
            rlCourseCategoryList.setAdapter(handoutAdapter);
        } else {
            rlCourseCategoryList.setAdapter(courseAdapter);
        }
        rlCourseCategoryList.setLayoutManager(new RecyclerViewLinearLayoutManager(context));
    }

    /**
     * 保存课程到数据库
     */

    public void saveLessonToDb(ZYCourse.ResultDataBean.LessonListBean bean) {
        // Runs on the executor thread. A path ending in "/output.m3u8" is cut at that suffix, so
        // "a/b/output.m3u8" is stored as "a/b"; any other path is stored unchanged. The row is
        // inserted when hasLessonOnServer finds no match for this server id and class id, and
        // updated otherwise.
        ChooseClassData data = new ChooseClassData();
        // 课id
        data.serverId = bean.getLessonId();
        data.subjectId = bean.getSubjectId();
        // 考试id
        data.examId = bean.getEExamId();
        data.extraData0 = String.valueOf(bean.getShouCangId());
        data.classType = bean.getClassType();
        data.classId = bean.getClassId();
        data.lessonName = bean.getLessonName();
        // 考试名称
        data.examName = bean.getEExamIdName();
        data.subjectName = bean.getESubjectIdName();
        data.classTypeName = bean.getClassTypeName();
        data.playTime = bean.getPlayPosition();
        data.duration = bean.getShiChang();
        data.stopUrl = bean.getTsTopUrl();

        if (!TextUtils.isEmpty(bean.getMidPath())) {
            if (bean.getMidPath().endsWith("/output.m3u8")) {
                data.extraData1 = bean.getMidPath().split("/output.m3u8")[0];
            } else {
                data.extraData1 = bean.getMidPath();
            }
        }

        if (!TextUtils.isEmpty(bean.getHighPath())) {
            if (bean.getHighPath().endsWith("/output.m3u8")) {
                data.extraData2 = bean.getHighPath().split("/output.m3u8")[0];
            } else {
                data.extraData2 = bean.getHighPath();
            }
        }

        data.isClick = 0;
        data.user = AppPrefs.getUserToken();

        if (!LocalDataDao.hasLessonOnServer(context, data.serverId, data.classId)) {
            data.insert(context);
        } else {
            data.update(context);
        }
    }

    /**
     * 保存讲义到数据库
     */

    public void saveHandoutToDb(HandoutDataBeen bean) {
        // serverId uses the same concatenated id as bindHandoutList. The record is inserted or
        // updated depending on whether containsHandout finds that id.
        HandoutRecord handout = new HandoutRecord();
        handout.serverId = Long.parseLong(bean.getHandoutID() + String.valueOf(bean.getClassID()));
        handout.handoutId = bean.getHandoutID();
        handout.handoutName = bean.getHandoutName();
        handout.handoutType = bean.getTypeName();
        handout.directoryId = bean.getEDirectoryID();
        handout.directoryName = bean.getEDirectoryIDName();
        handout.examId = bean.getEExamId();
        handout.examName = bean.getEExamIdName();
        handout.classId = bean.getClassID();
        handout.classType = bean.getClassType();
        handout.classTypeName = bean.getClassTypeName();
        handout.subjectId = bean.getESubjectId();
        handout.subjectName = bean.getESubjectIdName();
        handout.downUrl = bean.getDownloadUrl();
        handout.isClick = 0;
        handout.user = AppPrefs.getUserToken();

        if (!LocalDataDao.containsHandout(context, handout.serverId)) {
            handout.insert(context);
        } else {
            handout.update(context);
        }
    }

    public void onResultCode(int code) {

    }

    @Override
    public void onSelectionCountChanged(int position) {
        if (callback != null) {
            callback.onPageSelected(position);
        }
    }


    @Override
    public void onCourseAction(boolean isDownLoad) {
        int msgRes = isDownLoad ? R.string.string_expire_course_down : R.string.string_expire_course;
        if (!isAdded()) {
            return;
        }
        ToastUtils.showToast(context, getResources().getString(msgRes));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ExecutorUtils.shutdown(executor);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        MobclickAgent.onPageEnd("ZYCourseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            refreshPlayPositions();
        }
        isPaused = false;
        MobclickAgent.onPageStart("ZYCourseFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (activity instanceof ZYCourseListActivity && userVisible) {
            ((ZYCourseListActivity) activity).setActionListener(this);
        }
        if (activity instanceof ZYCourseAvtivity && userVisible) {
            ((ZYCourseAvtivity) activity).setDownloadActionListener(this);
        }
    }

    /**
     * 从数据库更新播放进度
     */
    private void refreshPlayPositions() {
        // Positions are looked up one by one on the calling thread. The adapter refreshed is the
        // one for the current mode, even though only lesson beans are updated.
        for (ZYCourse.ResultDataBean.LessonListBean bean : lessonList) {
            int position = LocalDataDao.queryPlayPosition(context, bean.getLessonId());
            bean.setPlayPosition(position);
        }
        if (isHandoutMode) {
            handoutAdapter.notifyDataSetChanged();
        } else {
            courseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The older course screen's codes are the same: 1 select mode, 2 select all, 3 download, 4
     * leaves select mode (its lists hold no handouts).
     */
    @Override
    public void onActionSelected(int action, boolean isInSelectMode, boolean isAllSelected) {
        // Always passes false for isShowEdit and isHandoutMode, so action 4 from this screen only
        // sets the course adapter's select mode.
        onAction(action, isInSelectMode, isAllSelected, false, false);
    }

    @Override
    public void onAction(int action, boolean isEditEnable, boolean isEditAll, boolean isShowEdit, boolean isHandoutMode) {
        // Only a visible instance reacts to host actions.
        if (!userVisible) {
            return;
        }
        switch (action) {
            // Action 1 sets edit or select mode on the adapter for the mode given. Action 2
            // restores the selection from the matching pool, selecting all when isEditAll is true.
            case 1:
                if (isHandoutMode) {
                    handoutAdapter.setEditMode(isEditEnable);
                    handoutAdapter.notifyDataSetChanged();
                } else {
                    courseAdapter.setSelectMode(isEditEnable);
                    courseAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (isHandoutMode) {
                    handoutAdapter.restoreSelection(checkedHandoutIds, isEditAll);
                    handoutAdapter.notifyDataSetChanged();
                } else {
                    courseAdapter.restoreSelection(checkedLessonIds, closeDownList, allowList, isEditAll);
                    courseAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                //移动端流量提株
                showDownloadDataDialog();
                break;
            case 4:
                if (isShowEdit) {
                    // Here the parameter shadows the field, so the field is switched to the
                    // requested mode before the adapter swap and the reload.
                    this.isHandoutMode = isHandoutMode;
                    if (isHandoutMode) {
                        cbCourseListLearntHide.setVisibility(View.GONE);
                        groupCourseListHideRank.setVisibility(View.GONE);
                        vCourseListHideTip.setVisibility(View.GONE);

                        rlCourseCategoryList.setAdapter(handoutAdapter);
                        handoutAdapter.setEditMode(isEditEnable);
                        handoutAdapter.notifyDataSetChanged();
                    } else {
                        initHideRankViews();

                        rlCourseCategoryList.setAdapter(courseAdapter);
                        courseAdapter.setSelectMode(isEditEnable);
                        courseAdapter.notifyDataSetChanged();
                    }
                    // Ends any refresh in progress, then autoRefresh loads page 1 in the new mode.
                    mSmartRefreshLayout.finishRefresh();
                    autoRefresh();
                }
                // Runs whether or not the mode was switched, applying the edit state to the
                // adapter for the requested mode.
                if (isHandoutMode) {
                    handoutAdapter.setEditMode(isEditEnable);
                    handoutAdapter.notifyDataSetChanged();
                } else {
                    courseAdapter.setSelectMode(isEditEnable);
                    courseAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void showCourse(ZYCourse bean) {
        // Example: refreshData sets totalPage to -1, so page 1 replaces the list and the server
        // reports 3 pages. A load-more for page 2 then sees 3, not -1, and appends.
        if (totalPage == -1) {
            lessonList.clear();
        }
        totalPage = bean.getResultData().getTotalPage();
        lessonList.addAll(bean.getResultData().getLessonList());
        bindLessonList();
    }

    @Override
    public void showHandouts(List<HandoutDataBeen> list) {
        // Page 1 replaces the list. On later pages, a non-empty result keeps load-more open and an
        // empty or null one ends it. A null list adds nothing.
        if (pageIndex == 1) {
            handoutList.clear();
        } else {
            if (list != null && list.size() > 0) {
                mSmartRefreshLayout.setNoMoreData(false);
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                mSmartRefreshLayout.finishLoadMore();
            }
        }
        if (list != null) {
            handoutList.addAll(list);
        }
        bindHandoutList();
    }

    @Override
    public void onSelectCountChanged(int size) {
        if (callback != null) {
            callback.onPageSelected(size);
        }
    }

    public void autoRefresh() {
        // Waits 300 ms, then starts the refresh listener, which calls refreshData.
        mSmartRefreshLayout.autoRefresh(300);
    }

    @Override
    public void showLoading() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
        super.showLoading();
    }


    @Override
    public void showCount(int count) {
    }

    @Override
    public void showMyCourse(ZYMyCourse myCourse) {
    }

}
