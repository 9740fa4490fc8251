/*
 * Lists the trial lessons of one subject inside an exam, serving as one page of
 * ZYShiTingFragment's pager. onFirstVisible requests data from ShiTingPresenter using the exam and
 * subject ids taken from the arguments. Pull-to-refresh calls the same method, and returning after
 * a pause repeats the request once a presenter exists. showShiTing picks the list entry whose id
 * matches subjectId, and showLessons binds that entry's lessons to the RecyclerView, with each row
 * opening the video player on tap. MultipleStatusView switches between the list and an empty
 * state.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYShiTing;
import com.welvivio.kaoyan.contract.ShiTingContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.ShiTingPresenter;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ZYShiTingPageFragment extends BaseFragment implements ShiTingContract.ShiTingView {

    /**
     * 考试ID
     */
    private static final String EXAM_ID_ARG ="arg_examid";

    /**
     * 科目名称
     */
    private static final String SUBJECT_NAME_ARG ="arg_subjectname";

    /**
     * 科目ID
     */
    private static final String SUBJECT_ID_ARG ="arg_subjectid";
    /**
     * 考试名称
     */
    private static final String EXAM_NAME_ARG ="arg_examname";

    @BindView(R.id.shiting_list)
    ZYMyRecyclerView mShiTingList;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Pull-to-refresh container; whether it is refreshing decides if the loading dialog is shown.
     */
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    private LoadingDialog loadingDialog;

    /**
     * Compared with each list entry's getExamId in showShiTing, and also passed to the video
     * player.
     */
    private int subjectId;
    private String examName;
    private  ShiTingPresenter  presenter;
    private int examId;
    private String subjectName;

    private LinearLayoutManager layoutManager;
    /**
     * Set in onPause and read in onResume; nothing resets it, so once set, every later resume
     * requests again.
     */
    private boolean isPaused = false;

    /**
     * Builds a fresh adapter on every call, replacing whatever list was shown before.
     */
    private void showLessons(List<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> LessonList) {

        CommonAdapter<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> mAdapter = new CommonAdapter<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean>(
                context, R.layout.activity_shiting_item, LessonList) {
            @Override
            protected void convert(ViewHolder holder, ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean LessonListBeanItem, int i) {

                // convert runs for each row as it is bound, including recycled rows, which is why
                // both branches below set the visibility explicitly.
                holder.setText(R.id.shiting_name,  LessonListBeanItem.getLessonName());
                // 头像
                ImageView ivTeacherImg = (ImageView) holder.getView(R.id.ivTeacherImg);
                GlideImageLoader.loadTeacherAvatar(mContext, LessonListBeanItem.getTeacherImgUrl(), ivTeacherImg);
                holder.setText(R.id.tvTeacherName,  LessonListBeanItem.getTeacherName());
                TextView countView = (TextView) holder.getView(R.id.count_view);
                TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                // Example: a minute value of "45" shows "45分钟". An empty value hides the text with
                // INVISIBLE, which keeps its space in the row.
                if (CommonUtils.isNotEmpty(LessonListBeanItem.getMinute())){
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(LessonListBeanItem.getMinute()+"分钟");
                }else {
                    tvTime.setVisibility(View.INVISIBLE);
                }

                // Example: a views number of "120" shows "120人已学习".
                if (CommonUtils.isNotEmpty(LessonListBeanItem.getViewsNumber())){
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(LessonListBeanItem.getViewsNumber()+"人已学习");
                }else {
                    countView.setVisibility(View.INVISIBLE);
                }
                // A new listener is set on each bind and captures this row's item, so a recycled
                // row plays the lesson it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared throttle drops taps that come too soon after a previous one.
                        if (!ClickThrottle.isClickAllowed()){
                            return;
                        }
                        // Only lessons with a non-empty getTsTopUrl start playback, and that value
                        // goes to the player as the ccid argument.
                        if (LessonListBeanItem.getTsTopUrl().length() > 0) {
                            String ccid = TextUtils.isEmpty(LessonListBeanItem.getTsTopUrl()) ? "" : LessonListBeanItem.getTsTopUrl();

                            // Missing high and mid paths are passed as empty strings rather than
                            // null.
                            String videoUrl = TextUtils.isEmpty(LessonListBeanItem.getHighPath()) ? "" : LessonListBeanItem.getHighPath();
                            // Also passes the saved play position, the lesson's name and id, and
                            // this page's subjectId, subjectName and examId; the other numeric and
                            // boolean arguments are fixed in this call.
                            IntentLauncher.startVideoPlayer(getActivity(), videoUrl,
                                    TextUtils.isEmpty(LessonListBeanItem.getMidPath()) ? "" : LessonListBeanItem.getMidPath(),
                                    LessonListBeanItem.getPlayPosition(), false,
                                    ccid, LessonListBeanItem.getLessonName(), LessonListBeanItem.getLessonId(),
                                    -1, -1, subjectId, -1,
                                    LessonListBeanItem.getClassTypeName(), -1, subjectName, -1, -1, examId, -1, 0);
                        }

                    }
                });

                // The bar's maximum comes from parsing the lesson's duration string, and its
                // progress comes from the saved play position. Anything thrown here is caught and
                // ignored, so a bad value does not stop the row from binding.
                try {
                    if (CommonUtils.isNotEmpty(LessonListBeanItem.getShiChang()) ) {
                        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                        //视频总时长
                        progressBar.setMax(CommonUtils.parseDurationMillis(LessonListBeanItem.getShiChang()));
                        //当前播放位置
                        progressBar.setProgress(LessonListBeanItem.getPlayPosition());
                    }
                }catch (Exception e){

                }


            }

        };
        mShiTingList.setAdapter(mAdapter);


    }



    /**
     * 新建实例
     * @return ShiTing Fragment
     */
    public static ZYShiTingPageFragment newInstance(int examId,int subjectId, String examName, String subjectName) {
        // The four values go into the arguments Bundle so they are restored if the fragment is
        // recreated.
        ZYShiTingPageFragment fragment = new ZYShiTingPageFragment();
        Bundle args = new Bundle();
        args.putInt(EXAM_ID_ARG, examId);
        args.putInt(SUBJECT_ID_ARG, subjectId);
        args.putString(EXAM_NAME_ARG, examName);
        args.putString(SUBJECT_NAME_ARG, subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null checks cover callbacks that arrive while the views are unbound.
     */
    private void showContent() {
        if (multipleStatusView != null){
            multipleStatusView.showContent();
        }
    }

    private void showEmpty() {
        if (multipleStatusView != null){
            multipleStatusView.showEmpty();
        }
    }


    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message if it is non-empty, and always switches to the empty state.
     */
    @Override
    public void showWarning(String msg) {

        showToast(msg);
        showEmpty();
    }

    /**
     * If a pull-to-refresh is in progress, it is ended and marked as having no more data before
     * the dialog is hidden.
     */
    @Override
    public void showLoading() {
        if (freshLayout != null && freshLayout.isRefreshing()){
            freshLayout.finishRefresh();
            freshLayout.finishRefreshWithNoMoreData();
        }

        if (loadingDialog != null){
            loadingDialog.hide();
        }
    }

    /**
     * The dialog is shown only when no pull-to-refresh is running, so the two indicators do not
     * appear together.
     */
    @Override
    public void hideLoading() {
        if (freshLayout != null && !freshLayout.isRefreshing()){
            loadingDialog.showSafely();
        }
    }


    /**
     * Reuses one presenter across calls; when offline, it shows a toast and the empty state
     * without sending a request.
     */
    @Override
    protected void onFirstVisible() {
        if (CommonUtils.isNetworkAvailable(context)){
            if (presenter == null){
                presenter = new ShiTingPresenter(this);
            }
            presenter.requestShiTing(examId,subjectId);
        }else {
            showToast(getString(R.string.str_no_network));
            showEmpty();
        }

    }

    @Override
    public void initViews() {
        layoutManager = new LinearLayoutManager(context);
        mShiTingList.setLayoutManager(layoutManager);
        loadingDialog = new LoadingDialog(context);

        // Pull-to-refresh reruns the first-load request with the same presenter and ids.
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onFirstVisible();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave both ids at 0 and both names null.
        if (getArguments() != null) {
            examId = getArguments().getInt(EXAM_ID_ARG);
            subjectId = getArguments().getInt(SUBJECT_ID_ARG);
            examName = getArguments().getString(EXAM_NAME_ARG);
            subjectName = getArguments().getString(SUBJECT_NAME_ARG);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zyshi_ting_page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * The presenter null check skips the reload when no request was ever sent, for example when
     * the page was offline at first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPaused){
            if (presenter!= null){
                presenter.requestShiTing(examId,subjectId);
            }
        }

    }
    @Override
    public void showShiTing(ZYShiTing shiTing) {
        // Any response ends a pull-to-refresh and marks it as having no more data.
        if (freshLayout != null){
            freshLayout.finishRefreshWithNoMoreData();
        }

        ZYShiTing.ResultDataBean shiTingResultData = shiTing.getResultData();
        List<ZYShiTing.ResultDataBean.ShiTingListBean> shiTingList = shiTingResultData.getShiTingList();
        // Example: with subjectId 12 and entries whose ids are 10 and 12, the second entry's
        // lessons are shown. If no entry matches, or the matching entry's lesson list is null or
        // empty, the page shows the empty state.
        for (ZYShiTing.ResultDataBean.ShiTingListBean item : shiTingList){
            if (item.getExamId() == subjectId){
                List<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> lessonList = item.getLessonList();
                if (lessonList != null && lessonList.size() >0){
                    showContent();
                    showLessons(lessonList);
                }else {
                    showEmpty();
                }
                // Returns after the first match, so later entries with the same id are ignored.
                return;
            }
        }

        showEmpty();

    }

}
