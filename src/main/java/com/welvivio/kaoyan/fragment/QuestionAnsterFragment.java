/*
 * Runs a chat-style question-and-answer panel beside a lesson video, showing the user's messages
 * and robot replies as adapter items in one RecyclerView. The shared dataList backs the adapter.
 * Presenter callbacks append to it or rebuild it, hand it back with setData and scroll to the
 * bottom. Sending is two-step: the send button calls dataPresenter.getData(), and its
 * showCommonData callback adds the user item and posts the typed text through presenter. onPause
 * and onResume save and restore a draft, reload history after a pause, and track the soft keyboard
 * so the input bar sits above it.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYBaseVideoPlayerActivity;
import com.welvivio.kaoyan.adapter.ZYQuestionAnswerRecyAdapter;
import com.welvivio.kaoyan.adapter.qa.QaUserItem;
import com.welvivio.kaoyan.adapter.qa.QuestionHolder;
import com.welvivio.kaoyan.adapter.qa.RobotAnswerHolder;
import com.welvivio.kaoyan.adapter.qa.RobotAnswerItem;
import com.welvivio.kaoyan.adapter.qa.TopHolder;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CommonDataContract;
import com.welvivio.kaoyan.contract.QuestionContract;
import com.welvivio.kaoyan.customview.PicturePlayDialog;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.OnItemClickListener;
import com.welvivio.kaoyan.customview.face.EmojiManager;
import com.welvivio.kaoyan.presenter.CommonPresenterImpl;
import com.welvivio.kaoyan.presenter.QuestionDetailPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.KeyboardUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程的答疑fragment
 */

public class QuestionAnsterFragment extends BaseFragment implements QuestionContract.View, OnItemClickListener, QuestionHolder.QuestionClickListener, RobotAnswerHolder.AnswerActionListener, CommonDataContract.View {

    @BindView(R.id.ns_quest)
    RecyclerView nsQuest;
    @BindView(R.id.view_qa_line)
    View viewQaLine;
    @BindView(R.id.view_quest)
    View viewQuest;
    @BindView(R.id.edit_ques_ans)
    EditText editQuesAns;
    @BindView(R.id.bt_ques_ans)
    Button btQuesAns;
    @BindView(R.id.view_qa)
    View viewQa;
    @BindView(R.id.rel_qa_layout)
    RelativeLayout relQaLayout;

    @BindView(R.id.tv_qa_top)
    TextView tvQaTop;
    /**
     * Lesson id read from the hosting video activity; re-read on every resume after a pause, and
     * sent as a string with each request.
     */
    private int playerId;
    /**
     * Class id taken from the activity intent extra, 0 when absent.
     */
    private int intentId;
    private QuestionDetailPresenter presenter;
    private ZYQuestionAnswerRecyAdapter adapter;
    /**
     * Every show method appends here and passes the whole list to setData again; showQuestionList
     * may swap in a new list instance.
     */
    private List<AdapterItem> dataList;
    PicturePlayDialog previewDialog;
    /**
     * The soft-keyboard toggles in initViews and showCommonData run only when this is non-null.
     */
    View inputRootView;
    private QuestionAnsterAskFragment askFragment;
    private QuestionAnsterMyFragment myFragment;
    private List<ZYQuestionAnsterBeen> beenList;
    /**
     * Set in onPause so that onResume reloads history only after a real pause, not on the first
     * resume.
     */
    private boolean paused;
    /**
     * Starts as the current time in initViews; each history user item formats its time against
     * this value, which then advances to that item's create time.
     */
    private String lastCreateTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_answer;
    }

    /**
     * Creates the child fragment once and adds it with a tag into rel_qa_layout; later calls only
     * show it. commitAllowingStateLoss avoids the exception a plain commit throws after state is
     * saved.
     */
    private void showMyFragment() {
        if (myFragment == null) {
            myFragment = new QuestionAnsterMyFragment();
        }
        if (!myFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.rel_qa_layout, myFragment, "QuestionAnsterMyFragment").commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(myFragment).commitAllowingStateLoss();
        }
    }

    CommonPresenterImpl dataPresenter;

    /**
     * Every feedback value is sent to the presenter; only the "wuyong" value also shows a
     * thank-you toast.
     */
    @Override
    public void onFeedback(String appQuestionId, String appans_result) {
        presenter.requestQuestion(appQuestionId, appans_result);
        if (TextUtils.equals(appans_result, "wuyong")) {
            ToastUtils.showToastRes(getContext(), R.string.string_qa_feedback_msg);
        }
    }

    /**
     * Rebuilds the whole conversation from history. A non-empty result becomes a TopHolder
     * followed by one item per entry; a null or empty result becomes a single default robot prompt
     * with no TopHolder.
     */
    @Override
    public void showQuestionList(ZYQuestionAnsterListBeen data) {
        // Late results after detach are dropped, because getContext and getResources are needed
        // below.
        if (!isAdded()) {
            return;
        }
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            beenList = data.getData();
            if (beenList == null || beenList.size() <= 0) {
                //默认提示语
                RobotAnswerItem item = new RobotAnswerItem(getContext(), getResources().getString(R.string.string_qa_robot_m_c), true);
                dataList = new ArrayList<>();
                dataList.add(item);
                adapter.setData(dataList);
                return;
            }
            // Clearing the reused list makes a reload replace earlier items instead of appending
            // to them.
            dataList.clear();
            TopHolder topHolder = new TopHolder();
            dataList.add(topHolder);
            for (ZYQuestionAnsterBeen item : beenList) {
                if (item == null) {
                    continue;
                }
                // Entries flagged "1" are the user's own messages. The rest are picked by type:
                // "0" or "1" is plain text, "2" a list of matched questions, and "3" a
                // picture-and-text answer. Null entries and any other type add nothing.
                if (TextUtils.equals(item.getApp_JiQiorPeple(), "1")) {//用户自己的问题
                    QaUserItem userItem = new QaUserItem(item.getApp_UserName(), item.getApp_JsonContent(), item.getApp_CreateTime(), item.getApp_UserImage());
                    userItem.setImagePaths(getContext(), item.getApp_ImgList());
                    userItem.setShowTime(true);
                    // Example: with lastCreateTime A and this item's time B, the item's time is
                    // shown relative to A, and lastCreateTime becomes B for the next user item.
                    userItem.setTimeFormat(lastCreateTime);
                    dataList.add(userItem);
                    lastCreateTime = item.getApp_CreateTime();
                } else if (TextUtils.equals(item.getApp_TypeId(), "1") || TextUtils.equals(item.getApp_TypeId(), "0")) {//文本
                    RobotAnswerItem answerItem = new RobotAnswerItem(getContext(), item.getApp_JsonContent(), false);
                    answerItem.setShowActions(true);
                    dataList.add(answerItem);
                } else if (TextUtils.equals(item.getApp_TypeId(), "2")) {//列表
                    QuestionHolder holder = new QuestionHolder(getContext(), item.getApp_PiPeiList());
                    dataList.add(holder);
                    holder.setListener(this);
                } else if (TextUtils.equals(item.getApp_TypeId(), "3")) {//图文
                    RobotAnswerHolder robotAnswerHolder = new RobotAnswerHolder(getContext(), item);
                    robotAnswerHolder.setShowFeedback(true);
                    dataList.add(robotAnswerHolder);
                    robotAnswerHolder.setListener(this);
                }

            }
            // Scrolls so the last item, the newest message, is in view, with an offset of 1 pixel.
            adapter.setData(dataList);
            ((LinearLayoutManager) nsQuest.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 1);
        } else {
            //默认提示语
            RobotAnswerItem item = new RobotAnswerItem(getContext(), getResources().getString(R.string.string_qa_robot_m_c), true);
            // A fresh list holding only the prompt replaces dataList, so later appends build on it
            // without the TopHolder.
            dataList = new ArrayList<>();
            dataList.add(item);
            adapter.setData(dataList);
        }
    }

    /**
     * The random question requested in onFirstVisible is not used here.
     */
    @Override
    public void showRandomQuestion(ZYQuestionAnsterBeen random) {

    }

    /**
     * The presenter is created here, so the click and send callbacks that call presenter need this
     * to have run first.
     */
    @Override
    protected void onFirstVisible() {
        if (presenter == null) {
            presenter = new QuestionDetailPresenter(this);
        }
        presenter.requestRandomQuestion();
        presenter.requestQuestionList(String.valueOf(playerId), String.valueOf(intentId));
    }

    /**
     * Only stores the returned sex value in preferences; nothing is added to the list.
     */
    @Override
    public void showQuestionDetail(ZYQuestionAnsterBeen questionDetail) {
        if (questionDetail == null) return;
        AppPrefs.setUserSex(questionDetail.getApp_Sex());
    }

    /**
     * Asks for the answer to the tapped matched question, using the current lesson and class ids.
     */
    @Override
    public void onQuestionClick(ZYQuestionAnsterABeen item) {
        presenter.requestQuestionAnswer(item.getApp_QuestionId(),
                String.valueOf(playerId),
                String.valueOf(intentId));
    }

    /**
     * The cast below needs the host to be a ZYBaseVideoPlayerActivity, or it throws
     * ClassCastException.
     */
    @Override
    public void initViews() {
        lastCreateTime = CommonUtils.formatDateTimeNow();
        dataPresenter = new CommonPresenterImpl(this);
        intentId = getActivity().getIntent().getIntExtra(IntentLauncher.classIdKey, 0);
        playerId = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
        dataList = new ArrayList<>();

        editQuesAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputRootView != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // A copy of the input bar's params, aligned to the parent bottom. The keyboard listener
        // reuses it to change only the bottom margin.
        qaLayoutParams = new RelativeLayout.LayoutParams(viewQa.getLayoutParams());
        qaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        initRecyclerView();
        // Emoji pages are loaded once per process. The early return skips only that load, because
        // the list is already set up.
        if (null != EmojiManager.getInstance().getPages() &&
                EmojiManager.getInstance().getPages().size() > 0) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                EmojiManager.getInstance().loadEmojis(getContext());
            }
        }).start();
    }

    /**
     * An answer with a non-empty matched list, or with empty text, becomes a picture-and-text
     * holder with feedback hidden. Anything else is plain text with actions. Example: content ""
     * and no list gives the holder.
     */
    @Override
    public void showQuestion(ZYQuestionAnsterBeen answerBeen) {
        if (answerBeen == null) return;
        if ((answerBeen.getApp_PiPeiList() != null && answerBeen.getApp_PiPeiList().size() > 0) ||
                TextUtils.isEmpty(answerBeen.getApp_JsonContent())) {
            RobotAnswerHolder robotAnswerHolder = new RobotAnswerHolder(getContext(), answerBeen);
            robotAnswerHolder.setShowFeedback(false);
            dataList.add(robotAnswerHolder);
            adapter.setData(dataList);
            robotAnswerHolder.setListener(this);
            // The scroll to the last position runs 100 ms later on the view's queue, not at once
            // as in the text branch.
            nsQuest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nsQuest.scrollToPosition(adapter.getItemCount() - 1);
                }
            }, 100);
        } else {//答案
            RobotAnswerItem answerItem = new RobotAnswerItem(getContext(), answerBeen.getApp_JsonContent(), false);
            answerItem.setShowActions(true);
            dataList.add(answerItem);
            adapter.setData(dataList);
            nsQuest.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showQuestionAnswer(ZYQuestionAnsterBeen questionAnsterBeen) {
        if (questionAnsterBeen == null) return;
        // Same branching rule as showQuestion, but the list branch shows selectable matched
        // questions.
        if ((questionAnsterBeen.getApp_PiPeiList() != null && questionAnsterBeen.getApp_PiPeiList().size() > 0) ||
                TextUtils.isEmpty(questionAnsterBeen.getApp_JsonContent())) {
            QuestionHolder holder = new QuestionHolder(getContext(), questionAnsterBeen.getApp_PiPeiList());
            dataList.add(holder);
            adapter.setData(dataList);
            holder.setListener(this);
            nsQuest.scrollToPosition(adapter.getItemCount() - 1);
        } else {//答案
            RobotAnswerItem answerItem = new RobotAnswerItem(getContext(), questionAnsterBeen.getApp_JsonContent(), false);
            answerItem.setShowActions(true);
            dataList.add(answerItem);
            adapter.setData(dataList);
            nsQuest.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The draft time is stamped only when there is text, but the text is always saved, so an empty
     * field overwrites an older draft with "".
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(editQuesAns.getText().toString())) {
            AppPrefs.setDraftTime(System.currentTimeMillis());
        }
        AppPrefs.setDraftText(editQuesAns.getText().toString());
        paused = true;
        // The keyboard listener is detached while paused; onResume attaches a new one each time.
        if (layoutChangeListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Ends analytics page tracking, matching onPageStart in onResume.
        MobclickAgent.onPageEnd("QuestionAnsterFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whole hours since the draft was stamped, by integer division. Example: 59 minutes gives
        // 0, so the draft is restored; 61 minutes gives 1, so it is not.
        long time = (System.currentTimeMillis() - AppPrefs.getDraftTime()) / (1000 * 60 * 60);
        if (time < 1) {
            editQuesAns.setText(AppPrefs.getDraftText());
        }
        // 发送请求，重新获取对话列表
        if (paused && null != presenter) {
            paused = false;
            playerId = ((ZYBaseVideoPlayerActivity) getContext()).getLessonId();
            presenter.requestQuestionList(String.valueOf(playerId), String.valueOf(intentId));
        }
        MobclickAgent.onPageStart("QuestionAnsterFragment");
        // Without an activity, no keyboard listener is registered.
        if (getActivity() == null) return;

        // 监听键盘弹出对recyclerview的影响
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (getActivity() == null) return;
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as shown when the visible frame's bottom is under 80% of the
                // decor view's bottom. Example: 1200 / 2000 = 0.6, so shown.
                boolean visible = (((double) r.bottom) / bottom < 0.8);
                // Acts only on a change between hidden and shown; repeated layouts in the same
                // state are ignored.
                if ((!visible && !keyboardShown) || (visible && keyboardShown))
                    //表示没有真正改变
                    return;
                if (visible) {
                    // 当前弹出来的设备高度
                    int keyboardHeight = (CommonUtils.isMeizuDevice() ? CommonUtils.getScreenHeight(getActivity()) :
                            CommonUtils.getScreenRealHeight(getActivity())) - r.bottom - KeyboardUtils.getNavigationBarHeight(getActivity());
                    bottomInset = keyboardHeight;
                    applyBottomMargin();
                    keyboardShown = true;
                } else {
                    // When the keyboard hides, the margin goes back to the padding_huge dimension
                    // and the field loses focus.
                    qaLayoutParams.setMargins(0, 0, 0, KeyboardUtils.getDimensionPixelSize(getActivity(), R.dimen.padding_huge));
                    viewQa.setLayoutParams(qaLayoutParams);
                    keyboardShown = false;
                    editQuesAns.clearFocus();
                }
                nsQuest.scrollToPosition(adapter.getItemCount() - 1);
            }
        };
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }


    private RelativeLayout.LayoutParams qaLayoutParams;
    private boolean keyboardShown = false;
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Lifts the input bar by the stored keyboard height.
     */
    private void applyBottomMargin() {
        qaLayoutParams.setMargins(0, 0, 0, bottomInset);
        viewQa.setLayoutParams(qaLayoutParams);
    }

    /**
     * Static, so the last measured keyboard height is shared by every instance and kept after this
     * one is gone.
     */
    public static int bottomInset = 0;


    /**
     * The send button only triggers dataPresenter.getData(); the message is actually added and
     * sent in showCommonData.
     */
    @OnClick({R.id.bt_ques_ans, R.id.tv_qa_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ques_ans:
                dataPresenter.getData();
                break;
            case R.id.tv_qa_top:
                showMyFragment();
                break;
        }
    }

    /**
     * The bean and id are not read. The callback acts only as the go-ahead to send what is in the
     * input field, and does nothing when the trimmed text is blank.
     */
    @Override
    public void showCommonData(ZYCommonBean listBean, int id) {
        if (TextUtils.isEmpty(editQuesAns.getText().toString().trim())) {
            return;
        }
        // The sender name is the nickname, or the user name when the nickname is empty.
        QaUserItem userItem = new QaUserItem(TextUtils.isEmpty(AppPrefs.getNickName()) ? AppPrefs.getUserName() : AppPrefs.getNickName(), editQuesAns.getText().toString().trim());
        dataList.add(userItem);
        adapter.setData(dataList);
        if (inputRootView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The request reads the field before it is cleared on the next line, so these two steps
        // must stay in this order.
        presenter.requestQuestionDetail(editQuesAns.getText().toString().trim(), String.valueOf(playerId), String.valueOf(intentId));
        editQuesAns.setText("");
    }

    /**
     * Empty messages show no toast.
     */
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    /**
     * Sets up the adapter with a TopHolder as the first item. Add and change animations are turned
     * off, so repeated setData calls redraw without animating.
     */
    public void initRecyclerView() {
        beenList = new ArrayList<>();
        adapter = new ZYQuestionAnswerRecyAdapter();
        nsQuest.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        nsQuest.getItemAnimator().setAddDuration(0);
        nsQuest.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) nsQuest.getItemAnimator()).setSupportsChangeAnimations(false);
        nsQuest.setLayoutManager(layoutManager);
        TopHolder topHolder = new TopHolder();
        dataList.add(topHolder);
        adapter.setData(dataList);
        adapter.setOnItemClickListener(this);
        tvQaTop.setVisibility(View.VISIBLE);
        editQuesAns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field gives a red button with white text; an empty field gives a
                // plain button with grey (0xFF999999) text.
                if (editQuesAns.getText().length() > 0) {
                    btQuesAns.setBackground(getResources().getDrawable(R.drawable.ripple_button_shape_red));
                    btQuesAns.setTextColor(Color.WHITE);
                } else {
                    btQuesAns.setBackground(getResources().getDrawable(R.drawable.ripple_tr_bg));
                    btQuesAns.setTextColor(0xFF999999);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nsQuest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The top shortcut shows once the first item, the TopHolder, has scrolled out of
                // view, and hides when it is visible again.
                if (((LinearLayoutManager) nsQuest.getLayoutManager()).findFirstVisibleItemPosition() >= 1) {
                    tvQaTop.setVisibility(View.VISIBLE);
                } else {
                    tvQaTop.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Three robot-message ids open the ask child fragment, created once and then reused.
     * tv_qa_top_my opens the "my" child fragment. Other ids do nothing.
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_qa_robot_a_d:
            case R.id.tv_qa_robot_d:
            case R.id.tv_qa_robot_q_d:
                if (askFragment == null) {
                    askFragment = new QuestionAnsterAskFragment();
                }
                if (!askFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().add(R.id.rel_qa_layout, askFragment, "QuestionAnsterAskFragment").commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().show(askFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.tv_qa_top_my:
                showMyFragment();
                break;
        }
    }

    /**
     * One preview dialog is created on first use and reused for later image taps.
     */
    @Override
    public void onImageClick(@NonNull View view, List<String> images) {
        if (previewDialog == null) {
            previewDialog = new PicturePlayDialog(getContext());
        }
        previewDialog.showImages(images);
    }
}
