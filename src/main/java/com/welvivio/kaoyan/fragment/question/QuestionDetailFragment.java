/*
 * Shows one question's thread of the asker's posts and teacher replies in a pull-to-refresh list,
 * with like, collect and share counters taken from the first reply. initViews picks the detail API
 * from the "other_question" argument and asks MyQuestionPresenter for data. Each result reaches
 * showQuestionDetail, which refills replyList and binds a fresh adapter. Like, collect, share and
 * rating taps go back through the presenter, and its callbacks post QuestionAskEvent and reload
 * the detail. Per-row check and ask-again taps go through CommonPresenterImpl, whose
 * showCommonData callback opens the answer, video or follow-up screen. All audio rows share one
 * VideoPlayerController, whose callbacks animate icons kept in animationDrawables.
 */
package com.welvivio.kaoyan.fragment.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.question.ZYQuestionLookActivity;
import com.welvivio.kaoyan.activity.question.ZYZhuiWenTiKuActivity;
import com.welvivio.kaoyan.adapter.QuestionDetailAdapter;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.been.event.QuestionCourseEvent;
import com.welvivio.kaoyan.contract.CommonDataContract;
import com.welvivio.kaoyan.contract.MyQuestionContract;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.ZYRatingBar;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.download.IndexCallback;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.CommonPresenterImpl;
import com.welvivio.kaoyan.presenter.MyQuestionPresenter;
import com.welvivio.kaoyan.utils.CourseDialogUtils;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DialogUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.QuestionUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VideoPlayerController;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析人点评及回复
 */

public class QuestionDetailFragment extends BaseFragment implements MyQuestionContract.View, VideoPlayerController.PlaybackListener,
        CommonDataContract.View {
    /**
     * These view fields are assigned by QuestionDetailFragment_ViewBinding from the layout named
     * in getLayoutId. They are null before binding and after unbind, so code that can run outside
     * that window must null-check them, as showLoading does for mRefreshLayout.
     */
    @BindView(R.id.avtivity_myquestiondetial_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;
    @BindView(R.id.tvGiveLikeCount)
    TextView tvGiveLikeCount;
    @BindView(R.id.tvShareCount)
    TextView tvShareCount;

    private MyQuestionPresenter presenter;      //请求数据
    /**
     * Created once in initViews and handed to every adapter. showQuestionDetail clears and refills
     * this same instance rather than replacing it.
     */
    private ArrayList<ZYMyQuestion.ZYMyQuestionBeen> replyList;  //消息详情
    private VideoPlayerController audioPlayer;     //播放器
    /**
     * Outer key into animationDrawables, set by the setupAudioList callback to the list position
     * whose audio was last started.
     */
    private int playingRow = -1;      //当前播放条数
    /**
     * Outer key is the adapter position, inner key is the icon index that the player reports as
     * row. showQuestionDetail replaces the whole map on every load.
     */
    private Map<Integer, Map<Integer, AnimationDrawable>> animationDrawables;      //播放动画
    /**
     * Argument key for the question id, read back by getQuestionId.
     */
    public static String QUESTION_ID_KEY = "QuestionId";
    /**
     * sbjId and lessonId are copied from the first reply in showQuestionDetail. sbjId is passed to
     * the follow-up screen.
     */
    private int sbjId = 0;
    private int lessonId = 0;
    /**
     * These hold the ids of the row whose check button was tapped. The async showCommonData
     * callback receives only the bean and dataOf, so it reads the id from here.
     */
    private int checkSbjId = 0;
    private int checkLessonId = 0;
    /**
     * Dispatches check and ask-again requests. Results arrive in showCommonData with dataOf 1 for
     * an answer, 2 for a video, and the getData path for anything else.
     */
    CommonPresenterImpl navigator;

    /**
     * No course flag is stored, so isCourseMode returns false for fragments built here.
     */
    public static QuestionDetailFragment newInstance(boolean isOtherQuestion, int questionId) {
        Bundle bundle = new Bundle();
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        bundle.putBoolean("other_question", isOtherQuestion);
        bundle.putInt(QUESTION_ID_KEY, questionId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Same as newInstance but also stores the course flag. When the flag is true, the back button
     * is shown, share is hidden, check buttons are hidden, and follow-up asks become events
     * instead of a new activity.
     */
    public static QuestionDetailFragment newInstanceWithCourseMode(boolean isOtherQuestion, int questionId, boolean isCourseMode) {
        Bundle bundle = new Bundle();
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        bundle.putBoolean("other_question", isOtherQuestion);
        bundle.putBoolean(IntentLauncher.isCourseInKey, isCourseMode);
        bundle.putInt(QUESTION_ID_KEY, questionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Missing arguments count as another user's question, which selects the other-user API and
     * hides the evaluation controls.
     */
    private boolean isOtherUserQuestion() {
        if (getArguments() != null) {
            return getArguments().getBoolean("other_question");
        }
        return true;
    }

    /**
     * Callback for submitQuestionFlag. Operation 10 comes from the like counter, 11 from collect,
     * and 12 from the share dialog. isCheckOn is the value that was sent.
     */
    @Override
    public void showQuestionOperation(QuestionOperationBean operationBean, int operationType, boolean isCheckOn) {
        // The server error text is shown for every operation except share.
        if (!TextUtils.isEmpty(operationBean.getErrMsg()) && operationType != 12) {
            ToastUtils.showToast(context, operationBean.getErrMsg());
        }
        // For like or collect, a result state of "1" shows the dialog with type 1 or 2 and posts a
        // true event. Example: tapping an unselected like sends isCheckOn true, and state "1" then
        // posts QuestionAskEvent(10, true, true). Every other outcome, share included, posts
        // false.
        if (operationType == 10) {
            if (operationBean.getResultData() != null && CommonUtils.isNotEmpty(operationBean.getResultData().getState()) && "1".equals(operationBean.getResultData().getState())) {
                DialogUtils.showTalentDialog((AppCompatActivity) this.context, 1);
                EventBus.getDefault().post(new QuestionAskEvent(operationType, true, isCheckOn));
            } else {
                EventBus.getDefault().post(new QuestionAskEvent(operationType, false, isCheckOn));
            }

        } else if (operationType == 11) {
            if (operationBean.getResultData() != null && CommonUtils.isNotEmpty(operationBean.getResultData().getState()) && "1".equals(operationBean.getResultData().getState())) {
                DialogUtils.showTalentDialog((AppCompatActivity) this.context, 2);
                EventBus.getDefault().post(new QuestionAskEvent(operationType, true, isCheckOn));
            } else {
                EventBus.getDefault().post(new QuestionAskEvent(operationType, false, isCheckOn));
            }

        } else {
            EventBus.getDefault().post(new QuestionAskEvent(operationType, false, isCheckOn));
        }
        // Reloads the detail so the counters and selected states come back from the server,
        // because the taps never change them locally.
        presenter.submitQuestionOperation(0, getQuestionId());
    }

    /**
     * 设置当前图标播放状态，播放和停止
     */
    @Override
    public void setPlayingState(int row, boolean isPlay) {
        // Animations are looked up under playingRow, not row. playingRow picks the outer map,
        // which is keyed by list position, and row picks the icon inside it. playingRow starts at
        // -1, a key convertItem never adds, so nothing animates until setupAudioList's callback
        // sets it.
        if (animationDrawables != null && animationDrawables.containsKey(playingRow)) {
            final Map<Integer, AnimationDrawable> animations = animationDrawables.get(playingRow);
            if (isPlay) {
                //播放
                if (animations.containsKey(row)) {
                    animations.get(row).start();
                }
            } else {
                //停止
                if (animations.containsKey(row)) {
                    // Rewinding to frame 0 before stopping leaves a stopped icon on its first
                    // frame instead of wherever the animation was.
                    animations.get(row).selectDrawable(0);
                    animations.get(row).stop();
                }
            }

        }

    }

    /**
     * Receives results from the navigator requests made by this fragment's rows.
     */
    @Override
    public void showCommonData(ZYCommonBean bean, int dataOf) {
        if (dataOf == 1) {
            //答案讲解
            if (bean.getResult().equals("false")) {
                ToastUtils.showErrorToast(context, bean.geterrMsg());
            } else {
                Intent intent = new Intent(context, ZYQuestionLookActivity.class);
                // This is the sbjId of the row whose check button was tapped.
                intent.putExtra(IntentLauncher.sbjIdKey, checkSbjId);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);

                }
            }

        } else if (dataOf == 2) {
            //视频讲解
            if (bean.getResult().equals("false")) {
                ToastUtils.showErrorToast(context, bean.geterrMsg());
            } else {
                Intent intent = new Intent(context, ZYQuestionLookActivity.class);
                // The lessonId of the row whose video check button was tapped.
                intent.putExtra(IntentLauncher.lessonIdKey, checkLessonId);
                startActivity(intent);
                if (getActivity() != null) {
                    getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
                }
            }

        } else if (CourseDialogUtils.isResultOk(bean, context)) {
            //继续追问
            if (isCourseMode()) {
                EventBus.getDefault().post(new QuestionCourseEvent(isOtherUserQuestion(), getQuestionId(), QuestionCourseEvent.QUESTION_ASK));
            } else {
                Intent intent = new Intent();
                intent.setClass(context, ZYZhuiWenTiKuActivity.class);
                intent.putExtra(IntentLauncher.questionIdKey, getQuestionId());
                intent.putExtra(IntentLauncher.sbjIdKey, sbjId);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Callback after submitQuestionAction posts a star rating. The reload that follows makes the
     * reply row show the rated style and stars.
     */
    @Override
    public void showQuestionResult(QuestionOperationBean bean) {
        ToastUtils.showSuccessToast(context, "评价成功");
        presenter.submitQuestionOperation(0, getQuestionId());
        if (bean.getResultData() != null && CommonUtils.isNotEmpty(bean.getResultData().getState()) && "1".equals(bean.getResultData().getState())) {
            DialogUtils.showTalentDialog((AppCompatActivity) this.context, 3);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Ends the pull-to-refresh animation and puts the load-more footer into its no-more-data
        // state whenever loading is shown.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_detail;
    }

    /**
     * replyList, navigator and presenter are created before the first request, because the
     * callbacks read them.
     */
    @Override
    public void initViews() {
        rvQuestionList.setLayoutManager(new LinearLayoutManager(context));
        rvQuestionList.setItemAnimator(new DefaultItemAnimator());
        replyList = new ArrayList<>();
        navigator = new CommonPresenterImpl(this);
        // The API is fixed when the presenter is built, so changing the arguments later does not
        // switch between the own-question and other-user detail.
        String apiPath = isOtherUserQuestion() ? "Common.DaYi.GetOtherUserQuestionDetail" : "Common.DaYi.GetUserQuestionDetail";
        presenter = new MyQuestionPresenter(apiPath, this);
        presenter.submitQuestionOperation(0, getQuestionId());
        // One player serves every adapter built later. setupAudioList receives it, and onDestroy
        // releases it.
        if (audioPlayer == null) {
            audioPlayer = new VideoPlayerController(context);
            audioPlayer.setPlaybackListener(this);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.submitQuestionOperation(0, getQuestionId());
            }
        });


        // Course mode hides sharing and shows a back control that asks the host, through an event,
        // to close the detail.
        if (isCourseMode()) {
            tvBack.setVisibility(View.VISIBLE);
            tvShareCount.setVisibility(View.GONE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new QuestionCourseEvent(isOtherUserQuestion(), getQuestionId(), QuestionCourseEvent.QUESTION_CANCEL_DETAIL));
                }
            });
        }

        tvGiveLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current selected state. Selection only changes when
                // showQuestionDetail reloads, so taps made before the reload send the same value
                // again.
                presenter.submitQuestionFlag(getQuestionId(), 10, !tvGiveLikeCount.isSelected());
            }
        });

        tvCollectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitQuestionFlag(getQuestionId(), 11, !tvCollectCount.isSelected());
            }
        });

        tvShareCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share dialog gets empty strings for its text arguments. Its click callback
                // reports share operation 12 with true.
                DialogUtils.showShareDialog((AppCompatActivity) context, "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.submitQuestionFlag(getQuestionId(), 12, true);
                    }
                });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 for request 1, the follow-up screen, triggers a reload.
        if (resultCode == 2 && requestCode == 1) { // 1是追问回调
            presenter.submitQuestionOperation(0, getQuestionId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出设置关闭播放功能
        if (null != audioPlayer) {
            // Frees the shared player so audio does not outlive the fragment.
            audioPlayer.release();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showQuestionDetail(ZYMyQuestionDetial questionDetial) {
        // The counters and toggle states come only from the first reply. An empty reply list
        // leaves them at their previous values, and any exception while reading them is ignored.
        if (CommonUtils.isNotEmpty(questionDetial.getReplyList())) {
            try {
                sbjId = questionDetial.getReplyList().get(0).getSbjId();
                lessonId = questionDetial.getReplyList().get(0).getLessonId();
                tvGiveLikeCount.setText(questionDetial.getReplyList().get(0).getDianZanCount() + "");
                tvCollectCount.setText(questionDetial.getReplyList().get(0).getShouCangCount() + "");
                tvShareCount.setText(questionDetial.getReplyList().get(0).getFenXiangCount() + "");
                // Selected mirrors a server state of 1, which is what the click listeners invert
                // on the next tap.
                if (questionDetial.getReplyList().get(0).getDianZanState() == 1) {
                    tvGiveLikeCount.setSelected(true);
                } else {
                    tvGiveLikeCount.setSelected(false);
                }

                if (questionDetial.getReplyList().get(0).getShouCangState() == 1) {
                    tvCollectCount.setSelected(true);
                } else {
                    tvCollectCount.setSelected(false);
                }
            } catch (Exception e) {

            }

        }


        // A new map per load drops the previous adapter's icons. playingRow keeps its value until
        // the next audio start sets it again.
        animationDrawables = new HashMap<>();
        replyList.clear();
        // A null reply list leaves replyList empty, so the adapter shows no rows.
        if (questionDetial.getReplyList() != null) {
            replyList.addAll(questionDetial.getReplyList());
        }
        // A new adapter is created on every load instead of notifying the old one.
        QuestionDetailAdapter adapter = new QuestionDetailAdapter(context, replyList) {
            @Override
            protected void convertItem(ViewHolder holder, final ZYMyQuestion.ZYMyQuestionBeen item, int position) {
                // Every bound position gets an inner map, even without audio. setupAudioList
                // receives the whole outer map.
                if (!animationDrawables.containsKey(position)) {
                    animationDrawables.put(position, new HashMap<Integer, AnimationDrawable>());
                }
                // isReplay 0 binds the asker's post. Any other value binds the reply layout.
                if (item.getIsReplay() == 0) {
                    holder.setVisible(R.id.ivLabelGiveLike, item.getDianZanDaRenState() == 1);
                    holder.setVisible(R.id.ivLabelCollect, item.getShouCangDaRenState() == 1);
                    holder.setVisible(R.id.ivLabelComments, item.getPingLunDaRenState() == 1);
                    holder.setText(R.id.dayi_detial_username_item, item.getUserNickName());
                    GlideImageLoader.loadAvatar(context, item.getUserHeadImage(), (ImageView) holder.getView(R.id.dayi_detial_icon_img_item));
                    final TextView tvCheckTheItem = holder.getView(R.id.tvCheckTheItem);
                    TextView tvAskCount = holder.getView(R.id.tvAskCount);
                    if (isCourseMode()) {
                        tvCheckTheItem.setVisibility(View.GONE);
                    } else {
                        // The first time a view is bound, its tag saves the layout's original
                        // text. A recycled view that was switched to the video label can then be
                        // restored.
                        if (tvCheckTheItem.getTag() == null) {
                            tvCheckTheItem.setTag(tvCheckTheItem.getText());
                        }
                        // A nonzero sbjId takes priority over lessonId. A row with both set only
                        // offers the answer check.
                        if (item.getSbjId() != 0) {
                            tvCheckTheItem.setVisibility(View.VISIBLE);
                            tvCheckTheItem.setText((CharSequence) tvCheckTheItem.getTag());
                            tvCheckTheItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkSbjId = item.getSbjId();
                                    navigator.loadCommonData(1, item.getSbjId());
                                }
                            });
                        } else if (item.getLessonId() != 0) {
                            tvCheckTheItem.setVisibility(View.VISIBLE);
                            tvCheckTheItem.setText("查看视频>");
                            tvCheckTheItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    checkLessonId = item.getLessonId();
                                    navigator.loadCommonData(2, item.getLessonId());
                                }
                            });
                        } else {
                            tvCheckTheItem.setVisibility(View.GONE);
                        }
                    }
                    // The follow-up count is never shown on the first post, position 0, even when
                    // the server sends one.
                    if (position != 0 && !TextUtils.isEmpty(item.getZhunWenNum())) {
                        tvAskCount.setVisibility(View.VISIBLE);
                        tvAskCount.setText(item.getZhunWenNum());
                    } else {
                        tvAskCount.setVisibility(View.GONE);
                    }

                } else {
                    final TextView tvEvaluation = (TextView) holder.getView(R.id.tvEvaluation);
                    ImageView ivEvaluation = (ImageView) holder.getView(R.id.ivEvaluation);
                    ZYRatingBar ratingBar = holder.getView(R.id.rbStar);
                    // Evaluation controls appear only on the user's own question and only when
                    // isReplay is exactly 1. Other nonzero values bind the reply layout without
                    // them.
                    if (isOtherUserQuestion()) {
                        tvEvaluation.setVisibility(View.GONE);
                        ivEvaluation.setVisibility(View.GONE);
                    } else {
                        if (item.getIsReplay() == 1) {
                            tvEvaluation.setVisibility(View.VISIBLE);
                            ivEvaluation.setVisibility(View.VISIBLE);
                        } else {
                            tvEvaluation.setVisibility(View.GONE);
                            ivEvaluation.setVisibility(View.GONE);
                        }
                    }

                    // A replyStar of 0 means not yet rated and shows the red "评价" prompt. Any
                    // other value shows the rated style, with stars capped at 5, so a value of 7
                    // shows 5 stars.
                    if (item.getReplyStar() == 0) {
                        ratingBar.setVisibility(View.GONE);
                        tvEvaluation.setText("评价");
                        tvEvaluation.setTextColor(Color.parseColor("#F85959"));
                        ivEvaluation.setImageResource(R.drawable.question_evaluation_ic_no);
                    } else {
                        tvEvaluation.setText("已评价");
                        tvEvaluation.setTextColor(Color.parseColor("#666464"));
                        ivEvaluation.setImageResource(R.drawable.question_evaluation_ic_yet);
                        ratingBar.setVisibility(View.VISIBLE);
                        if (item.getReplyStar() >= 5) {
                            ratingBar.setSelectedNumber(5);
                        } else {
                            ratingBar.setSelectedNumber(item.getReplyStar());
                        }

                    }
                    if (CommonUtils.isNotEmpty(item.getUserNickName())) {
                        holder.setText(R.id.dayi_detial_username_item, item.getUserNickName());
                    } else {
                        holder.setText(R.id.dayi_detial_username_item, "老师");
                    }

                    GlideImageLoader.loadTeacherAvatar(context, item.getUserHeadImage(), (ImageView) holder.getView(R.id.dayi_detial_icon_img_item));
                    TextView question_txt_time_item = holder.getView(R.id.tvAsk);
                    // The ask-again link shows only on the last row, and only if that row is a
                    // reply (isReplay 1) on the user's own question.
                    if (position == mDatas.size() - 1 && item.getIsReplay() == 1 && !isOtherUserQuestion()) {
                        question_txt_time_item.setVisibility(View.VISIBLE);
                    } else {
                        question_txt_time_item.setVisibility(View.GONE);
                    }
                    question_txt_time_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The result of this request arrives in showCommonData's final branch.
                            navigator.getData();
                        }
                    });

                    // Both the text and the icon open the same rating dialog, and only while the
                    // reply is unrated. Index 0 from the dialog is ignored, and any other index is
                    // submitted as the rating.
                    holder.setOnClickListener(R.id.tvEvaluation, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getReplyStar() == 0) {
                                QuestionUtils.showEvaluationDialog(context, new IndexCallback() {
                                    @Override
                                    public void onIndexChanged(final int index) {
                                        if (index != 0) {
                                            presenter.submitQuestionAction(item.getQuestionId(), index);
                                        }
                                    }
                                });

                            }
                        }
                    });

                    holder.setOnClickListener(R.id.ivEvaluation, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.getReplyStar() == 0) {
                                QuestionUtils.showEvaluationDialog(context, new IndexCallback() {
                                    @Override
                                    public void onIndexChanged(final int index) {
                                        if (index != 0) {
                                            presenter.submitQuestionAction(item.getQuestionId(), index);
                                        }
                                    }
                                });

                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(item.getExamName())) {
                    holder.setVisible(R.id.tvExamName, true);
                    holder.setText(R.id.tvExamName, item.getExamName());
                } else {
                    holder.setVisible(R.id.tvExamName, false);
                }

                if (!TextUtils.isEmpty(item.getTypeName())) {
                    holder.setVisible(R.id.tvTypeName, true);
                    holder.setText(R.id.tvTypeName, item.getTypeName());
                } else {
                    holder.setVisible(R.id.tvTypeName, false);
                }
                holder.setText(R.id.dayi_detial_time_item, item.getTime());
                // The text line joins only entries whose QType is "1", with no separator. Other
                // entries are left for the image and audio lists below.
                if (CommonUtils.isNotEmpty(item.getSbjContentList())) {
                    StringBuilder contentBuilder = new StringBuilder();
                    for (int i = 0; i < item.getSbjContentList().size(); i++) {
                        if (TextUtils.equals(item.getSbjContentList().get(i).getQType(), "1")) {
                            contentBuilder.append(item.getSbjContentList().get(i).getQContent());
                        }
                    }
                    holder.setText(R.id.tvQuestionContent, contentBuilder);
                } else {
                    holder.setText(R.id.tvQuestionContent, "");
                }

                ZYMyRecyclerView recyclerViewImg = (ZYMyRecyclerView) holder.getView(R.id.rvQuestionImg);
                ZYMyRecyclerView recyclerViewAudio = (ZYMyRecyclerView) holder.getView(R.id.rvQuestionAudio);
                // New layout managers are set on every bind, so a recycled holder never keeps an
                // old one.
                recyclerViewImg.setLayoutManager(new GridLayoutManager(context, 3));
                recyclerViewAudio.setLayoutManager(new LinearLayoutManager(context));

                if (CommonUtils.isNotEmpty(item.getSbjContentList())) {
                    // setupImageList reports whether it found anything to show, and that result
                    // drives visibility.
                    boolean imgisvisible = QuestionUtils.setupImageList(context, item.getSbjContentList(), recyclerViewImg, position);
                    if (imgisvisible) {
                        recyclerViewImg.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewImg.setVisibility(View.GONE);
                    }

                    // setupAudioList receives the whole animation map, the shared player and this
                    // position. Its callback records the playing position in playingRow, which
                    // setPlayingState uses as the outer key.
                    boolean audioisvisible = QuestionUtils.setupAudioList(context, item.getSbjContentList(), recyclerViewAudio, animationDrawables, audioPlayer, position, new IndexCallback() {
                        @Override
                        public void onIndexChanged(int index) {
                            playingRow = index;
                        }
                    });
                    if (audioisvisible) {
                        recyclerViewAudio.setVisibility(View.VISIBLE);
                    } else {
                        recyclerViewAudio.setVisibility(View.GONE);
                    }

                } else {
                    recyclerViewImg.setVisibility(View.GONE);
                    recyclerViewAudio.setVisibility(View.GONE);
                }
            }
        };
        rvQuestionList.setAdapter(adapter);
    }


    /**
     * Only setPlayingState is used from the playback listener. The duration, progress and buffer
     * callbacks do nothing.
     */
    @Override
    public void setDurationText(int row, String text) {

    }

    @Override
    public void setDurationMs(int row, long durationMs) {

    }

    @Override
    public void setProgress(int row, long progress) {

    }

    @Override
    public void setPositionText(int row, String text) {

    }

    @Override
    public void setBufferedPosition(int row, long bufferedPosition) {

    }


    /**
     * Required by MyQuestionContract.View. This screen only uses the detail callback.
     */
    @Override
    public void showMyQuestion(ZYMyQuestion myQuestion) {

    }

    /**
     * Without arguments, course mode is off.
     */
    public boolean isCourseMode() {
        if (getArguments() != null) {
            return getArguments().getBoolean(IntentLauncher.isCourseInKey);
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when there are no arguments or the key was never stored. That 0 is then sent in
     * requests unchanged.
     */
    public int getQuestionId() {
        if (getArguments() != null) {
            return getArguments().getInt(QUESTION_ID_KEY);
        } else {
            return 0;
        }
    }
}
