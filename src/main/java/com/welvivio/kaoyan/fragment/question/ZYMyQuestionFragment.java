/*
 * Shows a paged list of questions loaded through MyQuestionPresenter, with pull-to-refresh and
 * load-more on a SmartRefreshLayout. onFirstVisible creates the presenter, picking one of two
 * endpoints from the "other_question" argument, and requests page 1. The presenter answers through
 * showMyQuestion, which replaces the list on a refresh and appends on load-more, and through
 * showLoading and hideLoading, which here close and open the dialog. Taps on an item record
 * clickedPosition and open the question, and later QuestionAskEvent messages either reload page 1
 * or adjust the like, collect or share counts at clickedPosition. Audio entries share one
 * VideoPlayerController, whose callbacks animate drawables kept per question and per audio entry
 * in playingDrawables.
 */
package com.welvivio.kaoyan.fragment.question;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.been.event.QuestionCourseEvent;
import com.welvivio.kaoyan.been.event.QuestionSearchEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ExpandTextView;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYCircleImageView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.contract.MyQuestionContract;
import com.welvivio.kaoyan.download.IndexCallback;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.MyQuestionPresenter;
import com.welvivio.kaoyan.utils.QuestionUtils;
import com.welvivio.kaoyan.utils.VideoPlayerController;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提问列表
 */
public class ZYMyQuestionFragment extends BaseFragment implements MyQuestionContract.View, VideoPlayerController.PlaybackListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    //语音播放视图的容器下标位置
    private int playingPosition = -1;
    /**
     * Created only in onFirstVisible, so the refresh listeners that call it assume the fragment
     * has been shown once; the QuestionAskEvent handler skips its reload until then.
     */
    private MyQuestionPresenter presenter;
    /**
     * 适配器
     */
    private CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen> adapter;
    /**
     * 我的提问集合
     */
    private ArrayList<ZYMyQuestion.ZYMyQuestionBeen> questions;
    /**
     * 我的提问数据源
     */
    private ZYMyQuestion question;

    /**
     * Set to true by a load-more request so that showMyQuestion appends the reply instead of
     * clearing the list; reloadFirstPage sets it back to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Raised by one before each load-more request and set back to 1 by reloadFirstPage;
     * onFirstVisible asks for page 1 without reading it.
     */
    private int pageNo = 1;//默认加载第一页
    /**
     * 记录点击项位置
     */
    private int clickedPosition = 0;

    @BindView(R.id.avtivity_myquestion_list)
    RecyclerView myQuestionListview;

    /**
     * Screen width in pixels minus 30dp, worked out in initViews and handed to each item's
     * ExpandTextView through initWidth; a 1080px screen at density 3 gives 1080 - 90 = 990.
     */
    int contentWidth;
    /**
     * 弹框
     */
    private LoadingDialog loadingDialog15;

    /**
     * 答疑列表搜索入口
     */
    @BindView(R.id.llQuestionSearch)
    LinearLayout llQuestionSearch;
    @BindView(R.id.flQuestionSearch)
    FrameLayout flQuestionSearch;

    /**
     * Stores type under sbjIdKey, subjectId under examIdKey (read back by getSubjectId for the
     * search screen) and isFromDayi under "other_question".
     */
    public static ZYMyQuestionFragment newInstance(int type, int subjectId, boolean isFromDayi) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentLauncher.sbjIdKey, type);
        args.putInt(IntentLauncher.examIdKey, subjectId);
        args.putBoolean("other_question", isFromDayi);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no subject id stored, getSubjectId reads the Bundle default of 0.
     */
    public static ZYMyQuestionFragment newInstance(int type, boolean isFromDayi) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentLauncher.sbjIdKey, type);
        args.putBoolean("other_question", isFromDayi);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The extra isCourse flag sends item taps to a QuestionCourseEvent instead of the detail
     * screen.
     */
    public static ZYMyQuestionFragment newInstance(int type, boolean isFromDayi, boolean isCourse) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentLauncher.sbjIdKey, type);
        args.putBoolean("other_question", isFromDayi);
        args.putBoolean(IntentLauncher.isCourseInKey, isCourse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 判断是否是答疑模式
     *
     * @return boolean
     */
    private boolean isCourseMode() {
        // The catch covers a fragment created without arguments; a Bundle that lacks the key
        // already yields false.
        try {
            return getArguments().getBoolean(IntentLauncher.isCourseInKey);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否答疑提问
     *
     * @return boolean
     */
    private boolean isOtherQuestion() {
        // Without any arguments this falls back to true, but a Bundle that lacks the key still
        // yields false.
        try {
            return getArguments().getBoolean("other_question");
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * @param data 参数
     * @return ZYMyQuestionFragment {@link ZYMyQuestionFragment}
     */
    public static ZYMyQuestionFragment newInstance(Bundle data) {
        // The Bundle is used as given, so it must carry the same keys the other factories write.
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        fragment.setArguments(data);
        return fragment;
    }


    /**
     * Sent as the first parameter of every page request; 0 when it is absent.
     */
    private int getType() {
        try {
            return getArguments().getInt(IntentLauncher.sbjIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Outer key is a question's adapter position; the inner map is filled by
     * QuestionUtils.setupAudioList and looked up in setPlayingState by the player's item position.
     * The whole map is cleared on each list reply.
     */
    private Map<Integer, Map<Integer, AnimationDrawable>> playingDrawables;
    /**
     * Created once in initViews and shared by every item, paused when the fragment is hidden or
     * paused, and released in onDestroy.
     */
    private VideoPlayerController audioPlayer;

    private void initAdapter() {
        questions = new ArrayList<>();
        playingDrawables = new HashMap<>();
        // questions is the adapter's own backing list, so later clear and addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        adapter = new CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen>(context, R.layout.fragment_myquestion_item, questions) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, ZYMyQuestion.ZYMyQuestionBeen personBeen, final int position) {

                final ZYCircleImageView userHead = (ZYCircleImageView) holder.getView(R.id.dayi_icon_img);

                // Makes sure an inner map exists for this position before setupAudioList fills it.
                if (!playingDrawables.containsKey(position)) {
                    playingDrawables.put(position, new HashMap<Integer, AnimationDrawable>());
                }

                // Each badge shows only when its state is exactly 1.
                boolean isLikeAuthor = personBeen.getDianZanDaRenState() == 1;
                holder.setVisible(R.id.ivLabelGiveLike, isLikeAuthor);
                // 是否有收藏标签
                boolean isCollectAuthor = personBeen.getShouCangDaRenState() == 1;
                holder.setVisible(R.id.ivLabelCollect, isCollectAuthor);
                // 是否有评论标签
                boolean isCommentAuthor = personBeen.getPingLunDaRenState() == 1;
                holder.setVisible(R.id.ivLabelComments, isCommentAuthor);

                // The other-user list takes nickname and avatar from each item; otherwise both
                // come from the page-level reply kept in question, which is set by showMyQuestion
                // before any item binds. An empty nickname leaves the view's current text
                // untouched.
                if (isOtherQuestion()) {
                    //用户昵称
                    if (!TextUtils.isEmpty(personBeen.getUserNickName())) {
                        holder.setText(R.id.dayi_username, personBeen.getUserNickName());
                    }
                    GlideImageLoader.loadAvatar(mContext, personBeen.getUserHeadImage(), userHead);
                } else {
                    if (!TextUtils.isEmpty(question.getUserNickName())) {
                        holder.setText(R.id.dayi_username, question.getUserNickName());
                    }
                    GlideImageLoader.loadAvatar(mContext, question.getUserHeadImage(), userHead);
                }

                // The counts are turned into Strings so the String setText is used rather than one
                // that would read an int as a resource id.
                holder.setText(R.id.tvGiveLikeCount, personBeen.getDianZanCount() + "");

                holder.setText(R.id.tvCollectCount, personBeen.getShouCangCount() + "");

                holder.setText(R.id.tvShareCount, personBeen.getFenXiangCount() + "");

                //考试名称
                if (!TextUtils.isEmpty(personBeen.getExamName())) {
                    holder.setVisible(R.id.tvExamName, true);
                    holder.setText(R.id.tvExamName, personBeen.getExamName());
                } else {
                    holder.setVisible(R.id.tvExamName, false);
                }

                //问题类型
                if (!TextUtils.isEmpty(personBeen.getTypeName())) {
                    holder.setVisible(R.id.tvTypeName, true);
                    holder.setText(R.id.tvTypeName, personBeen.getTypeName());
                } else {
                    holder.setVisible(R.id.tvTypeName, false);
                }

                final TextView likeNumView = (TextView) holder.getView(R.id.tvGiveLikeCount);
                final TextView collectNumView = (TextView) holder.getView(R.id.tvCollectCount);


                // The selected state only changes the look of the count views; it does not perform
                // a like or collect here.
                if (personBeen.getDianZanState() == 1) {
                    likeNumView.setSelected(true);
                } else {
                    likeNumView.setSelected(false);
                }

                if (personBeen.getShouCangState() == 1) {
                    collectNumView.setSelected(true);
                } else {
                    collectNumView.setSelected(false);
                }

                // Every tap target in the item does the same thing: it records the position and
                // opens the question. A like, collect or share done there comes back as a
                // QuestionAskEvent, which edits the item at clickedPosition.
                likeNumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestion(personBeen);
                    }
                });

                collectNumView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestion(personBeen);
                    }
                });
                holder.setOnClickListener(R.id.tvShareCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestion(personBeen);
                    }
                });

                TextView tvAskCount = (TextView) holder.getView(R.id.tvAskCount);


                // 0 shows nothing, 1 to 99 show the number, and 100 or more is capped, so 150
                // shows "99个追问".
                if (personBeen.getZhunWenCount() == 0) {
                    tvAskCount.setText("");
                } else {
                    if (personBeen.getZhunWenCount() >= 100) {
                        tvAskCount.setText("99个追问");
                    } else {
                        tvAskCount.setText(personBeen.getZhunWenCount() + "个追问");
                    }
                }

                holder.setText(R.id.dayi_time, personBeen.getTime());

                holder.getView(R.id.dayi_brows_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestion(personBeen);
                    }
                });

                // Only the first content entry's text is shown, as the collapsed text.
                if (CommonUtils.isNotEmpty(personBeen.getSbjContentList())) {
                    ExpandTextView contentTextView = (ExpandTextView) holder.getView(R.id.tvQuestionContent);
                    contentTextView.initWidth(contentWidth);
                    contentTextView.setCloseText(personBeen.getSbjContentList().get(0).getQContent());
                    contentTextView.setOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickedPosition = position;
                            openQuestion(personBeen);
                        }
                    });
                }
                ZYMyRecyclerView imageRecycleView = (ZYMyRecyclerView) holder.getView(R.id.rvQuestionImg);
                ZYMyRecyclerView voiceRecycleView = (ZYMyRecyclerView) holder.getView(R.id.rvQuestionAudio);
                // Images use a three-column grid; new layout managers are set on every bind.
                imageRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                voiceRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
                if (CommonUtils.isNotEmpty(personBeen.getSbjContentList())) {
                    // setupImageList reports whether it found images; the grid is hidden when it
                    // finds none.
                    if (QuestionUtils.setupImageList(mContext, personBeen.getSbjContentList(), imageRecycleView, position)) {
                        imageRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        imageRecycleView.setVisibility(View.GONE);
                    }

                    // The callback stores which question started playback, and setPlayingState
                    // uses that index to pick the outer map entry.
                    if (QuestionUtils.setupAudioList(mContext, personBeen.getSbjContentList(), voiceRecycleView, playingDrawables, audioPlayer, position, new IndexCallback() {
                        @Override
                        public void onIndexChanged(int index) {
                            playingPosition = index;
                        }
                    })) {
                        voiceRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        voiceRecycleView.setVisibility(View.GONE);
                    }
                } else {
                    //如果没有图片，也没有音频，去掉
                    imageRecycleView.setVisibility(View.GONE);
                    voiceRecycleView.setVisibility(View.GONE);
                }
            }
        };
        myQuestionListview.setAdapter(adapter);
    }

    /**
     * SmartRefreshLayout
     */
    private void initRefresh() {
        // The dialog is created here, so showLoading, which hides it, depends on initViews having
        // run before the first reply.
        loadingDialog15 = new LoadingDialog(context);
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request, and isLoadingMore makes the reply
                // append to the list.
                pageNo += 1;
                isLoadingMore = true;
                presenter.submitQuestionStatus(getType(), isCourseMode(), pageNo);
            }
        });
    }

    /**
     * Requests page 1 as a refresh, so its reply replaces the list. Used by pull-to-refresh and by
     * QuestionAskEvent flags 0 and 1.
     */
    private void reloadFirstPage() {
        pageNo = 1;
        isLoadingMore = false;
        // Clears the no-more-data state that an earlier empty load-more set, so load-more works
        // again after a refresh.
        mRefreshLayout.resetNoMoreData();
        presenter.submitQuestionStatus(getType(), isCourseMode(), pageNo);
    }

    /**
     * In course mode this posts a QuestionCourseEvent carrying the list kind and question id;
     * otherwise it opens the question detail screen with the same two values.
     */
    private void openQuestion(ZYMyQuestion.ZYMyQuestionBeen personBeen) {
        if (isCourseMode()) { //答疑
            EventBus.getDefault().post(new QuestionCourseEvent(isOtherQuestion(), personBeen.getQuestionId(), 0));
        } else {
            IntentLauncher.openQuestionDetailWithFlag(context, personBeen.getQuestionId(), isOtherQuestion());
        }
    }

    /**
     * Player callback: starts the animation of audio entry itemPosition inside the question at
     * playingPosition, or rewinds and stops it. Nothing happens while playingPosition has no map,
     * as with the starting -1, or when that entry has no drawable.
     */
    @Override
    public void setPlayingState(int itemPosition, boolean isPlaying) {
        if (playingDrawables != null && playingDrawables.containsKey(playingPosition)) {
            Map<Integer, AnimationDrawable> playingDrawable = playingDrawables.get(playingPosition);
            if (isPlaying) {
                if (playingDrawable.containsKey(itemPosition)) {
                    AnimationDrawable drawable = playingDrawable.get(itemPosition);
                    drawable.start();
                }
            } else {
                if (playingDrawable.containsKey(itemPosition)) {
                    // Selecting frame 0 before stopping puts the icon back on its first frame
                    // instead of freezing mid-animation.
                    playingDrawable.get(itemPosition).selectDrawable(0);
                    playingDrawable.get(itemPosition).stop();
                }
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Read only when the search screen is opened.
     */
    private int getSubjectId() {
        try {
            return getArguments().getInt(IntentLauncher.examIdKey);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Three cases for a non-null reply. A non-empty list shows the content and hides the search
     * container, then clears the old items unless loading more and appends the new ones. An empty
     * load-more marks that there is no more data. An empty refresh shows the empty view, whose
     * retry posts QuestionAskEvent(0) and so reloads page 1 through refreshLayout.
     */
    @Override
    public void showMyQuestion(ZYMyQuestion question) {
        if (null != question) {
            this.question = question;
            // Positions are rebuilt with the new data, so the drawables of the last binding are
            // dropped.
            playingDrawables.clear();
            //对数据的处理
            if (CommonUtils.isNotEmpty(question.getQuestionList())) {
                multipleStatusView.showContent();
                flQuestionSearch.setVisibility(View.GONE);
                if (!isLoadingMore) {
                    questions.clear();
                }
                questions.addAll(question.getQuestionList());
                adapter.notifyDataSetChanged();
            } else if (isLoadingMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new QuestionAskEvent(0));
                    }
                });
                multipleStatusView.showEmpty();
                TextView textView = multipleStatusView.findViewById(R.id.tvNoDataRemind);
                textView.setText(context.getResources().getString(R.string.question_ask_my_no_data));
            }
        }

    }

    /**
     * Ends both refresh indicators and hides the dialog; hideLoading is the call that shows it.
     */
    @Override
    public void showLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        loadingDialog15.hide();
    }

    @Override
    public void hideLoading() {
        // Shows the dialog only if it is not already showing.
        if (loadingDialog15 != null && !loadingDialog15.isShowing()) {
            loadingDialog15.showSafely();
        }
    }

    @Override
    public void showError(String message) {
        // Logs out with the message only while an auth key is stored.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            AppPrefs.logout(context, message, 3);
        }
    }

    /**
     * Contract callbacks this list does not use are left empty.
     */
    @Override
    public void showQuestionDetail(ZYMyQuestionDetial detail) {

    }

    @Override
    public void showQuestionOperation(QuestionOperationBean resultData, int position, boolean isCancel) {
    }

    /**
     * Progress and duration callbacks from the player are not shown in this list.
     */
    @Override
    public void setDurationText(int itemPosition, String duration) {

    }

    @Override
    public void setPositionText(int itemPosition, String position) {

    }

    @Override
    public void setBufferedPosition(int itemPosition, long position) {

    }

    @Override
    public void setProgress(int itemPosition, long position) {

    }

    @Override
    public void setDurationMs(int itemPosition, long duration) {

    }

    @Override
    public void showQuestionResult(QuestionOperationBean resultItem) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myquestion_list;
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isOtherQuestion()) {
            // The "other_question" flag picks the endpoint, and page 1 is requested directly.
            presenter = new MyQuestionPresenter("Common.DaYi.GetOtherUserQuestionList", this);
        } else {
            presenter = new MyQuestionPresenter("Common.DaYi.GetUserQuestionList", this);
        }
        presenter.submitQuestionStatus(getType(), isCourseMode(), 1);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Hiding the fragment pauses any audio that is playing.
        if (!isVisible) {
            if (null != audioPlayer) {
                audioPlayer.pause();
            }
        }
    }

    @Override
    public void initViews() {
        // Runs before the adapter binds any item, because each ExpandTextView needs this width.
        contentWidth = getResources().getDisplayMetrics().widthPixels - CommonUtils.dpToPx(context, 30.0F);

        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        myQuestionListview.setLayoutManager(new LinearLayoutManager(context));
        myQuestionListview.setItemAnimator(new DefaultItemAnimator());
        initRefresh();
        // The player is created before initAdapter, so the adapter's bind code never gets a null
        // player.
        if (audioPlayer == null) {
            audioPlayer = new VideoPlayerController(context);
            audioPlayer.setPlaybackListener(this);
        }
        initAdapter();
        //答疑列表搜索
        if (isOtherQuestion() && getType() == 0 && !isCourseMode()) {
            llQuestionSearch.setVisibility(View.VISIBLE);
            llQuestionSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the list for the search container, turns off refresh and load-more,
                    // places a QuestionSearchFragment for the subject id, and locks the entry
                    // until a QuestionSearchEvent cancel brings the list back.
                    flQuestionSearch.setVisibility(View.VISIBLE);
                    myQuestionListview.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    getChildFragmentManager().beginTransaction().replace(R.id.flQuestionSearch, QuestionSearchFragment.newInstance(getSubjectId())).commit();
                    llQuestionSearch.setClickable(false);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Stops event delivery first, then releases the player.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //退出设置关闭播放功能
        if (null != audioPlayer) {
            audioPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page end and page start pair up under the same page name.
        MobclickAgent.onPageEnd("ZYMyQuestionFragment");
        //暂停的时候，停止音频播放
        if (null != audioPlayer) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyQuestionFragment");

    }


    /**
     * 接收广播刷新当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(QuestionAskEvent event) {
        // The event's position acts as a flag: 0 or 1 reload page 1, but only once onFirstVisible
        // has created the presenter; 10 is a like, 11 a collect, and any other value a share.
        int flag = event.position;
        boolean isCancel = event.isCancel;
        //提问成功,或刷新全部
        if (flag == 0 || flag == 1) {
            if (presenter != null) {
                reloadFirstPage();
            }
        } else {
            try {
                if (CommonUtils.isNotEmpty(questions)) {
                    // When isCancel is false the state goes to 0 and the count down by one, and
                    // when it is true the state goes to 1 and the count up by one; a count of 5
                    // with isCancel true becomes 6 and shows as selected.
                    if (flag == 10) {
                        //点赞
                        if (!isCancel) {
                            questions.get(clickedPosition).setDianZanState(0);
                            questions.get(clickedPosition).setDianZanCount(questions.get(clickedPosition).getDianZanCount() - 1);
                        } else {
                            questions.get(clickedPosition).setDianZanState(1);
                            questions.get(clickedPosition).setDianZanCount(questions.get(clickedPosition).getDianZanCount() + 1);
                        }
                    } else if (flag == 11) {
                        //收藏
                        if (!isCancel) {
                            questions.get(clickedPosition).setShouCangState(0);
                            questions.get(clickedPosition).setShouCangCount(questions.get(clickedPosition).getShouCangCount() - 1);
                        } else {
                            questions.get(clickedPosition).setShouCangState(1);
                            questions.get(clickedPosition).setShouCangCount(questions.get(clickedPosition).getShouCangCount() + 1);
                        }

                    } else { //是否分享
                        // A share only ever adds one, and only when isCancel is true.
                        if (isCancel) {
                            questions.get(clickedPosition).setFenXiangCount(questions.get(clickedPosition).getFenXiangCount() + 1);
                        }
                    }
                    // Any exception here, such as clickedPosition lying beyond a smaller list, is
                    // caught and ignored.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 接收广播显示搜索框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(QuestionSearchEvent questionSearchEvent) {
        // Only the other-user list reacts to a cancel: it brings back the list, turns refresh and
        // load-more on again, hides the container and makes the search entry clickable again.
        if (isOtherQuestion() && questionSearchEvent.mTypeId == QuestionSearchEvent.QUESTION_SEARCH_CANCEL) {
            myQuestionListview.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
            flQuestionSearch.setVisibility(View.GONE);
            llQuestionSearch.setClickable(true);
        }
    }

}
