/*
 * Study-manager screen that wires six presenters to one activity acting as every presenter's view.
 * init() finds the views, sets up the slot grid and the booking list, creates the presenters and
 * then fires the first requests, so each click listener only ever meets presenters that already
 * exist. Three fields carry state between callbacks: selectedTime (the slot picked in the grid),
 * pendingQuestion (the text waiting for the booking answer), and detailId (the booking last
 * opened, used by cancel and rate). Booking is two requests in a row: submitApplyService first,
 * then the question, sent from showSubmitResult. Most answers end in refresh(), which reloads the
 * notes, the allowance and the booking list.
 */
package com.welvivio.kaoyan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYLearningManagerRecyAdapter;
import com.welvivio.kaoyan.adapter.ZYLearningManagerServiceRecyAdapter;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerAuthBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerBannerBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDirectoryInfoBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceListBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.contract.ImChatContract;
import com.welvivio.kaoyan.contract.LearningManagerApplyContract;
import com.welvivio.kaoyan.contract.LearningManagerContract;
import com.welvivio.kaoyan.contract.LearningManagerDetailContract;
import com.welvivio.kaoyan.contract.LearningManagerServiceContract;
import com.welvivio.kaoyan.presenter.EaseIMPresenter;
import com.welvivio.kaoyan.presenter.LearningManagerApplyPresenter;
import com.welvivio.kaoyan.presenter.LearningManagerDetailPresenter;
import com.welvivio.kaoyan.presenter.LearningManagerPresenter;
import com.welvivio.kaoyan.presenter.LearningManagerBookingPresenter;
import com.welvivio.kaoyan.presenter.LearningManagerServicePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学管师服务
 * The study-manager service in one plain screen (the app had its presenters but no screen): the
 * service notes and the booking allowance, the free half-day slots, booking a slot with a
 * question, the list of bookings with the detail of one (cancel, rate), and the study managers
 * the student can contact. Reached from the Mine tab (学管师).
 */
public class ZYLearningManagerActivity extends BaseActivity implements LearningManagerContract.View,
        LearningManagerServiceContract.LearningManagerServiceView, LearningManagerDetailContract.LearningManagerDetailView,
        LearningManagerContract.LearningManagerView, LearningManagerApplyContract.LearningManagerApplyView,
        ImChatContract.View {

    /**
     * By use: servicePresenter loads notes, allowance and slots and books; recordPresenter lists
     * bookings; detailPresenter loads one booking; recordActionPresenter cancels and rates;
     * questionPresenter sends the question; imPresenter loads contacts.
     */
    private LearningManagerBookingPresenter servicePresenter;
    private LearningManagerServicePresenter recordPresenter;
    private LearningManagerDetailPresenter detailPresenter;
    private LearningManagerPresenter recordActionPresenter;
    private LearningManagerApplyPresenter questionPresenter;
    private EaseIMPresenter imPresenter;

    private TextView bannerText, authText, detailText, imText;
    private EditText questionEdit;
    private ZYLearningManagerRecyAdapter timeAdapter;
    private ZYLearningManagerServiceRecyAdapter recordAdapter;
    /**
     * Shared by reference with recordAdapter; showService refills this same list in place and then
     * notifies the adapter, so the list must never be replaced.
     */
    private final ArrayList<ZYLearningManagerServiceListBeen> records = new ArrayList<>();

    /**
     * Null means no slot is picked. The grid listener sets it, unpicking clears it, and showTime
     * clears it whenever new slots arrive.
     */
    private ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen selectedTime;
    /** The question waiting for the booking that carries it. */
    private String pendingQuestion;
    /** The booking shown in the detail area. */
    private String detailId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_manager;
    }

    @Override
    public void init() {
        bannerText = findViewById(R.id.tv_lm_banner);
        authText = findViewById(R.id.tv_lm_auth);
        detailText = findViewById(R.id.tv_lm_detail);
        imText = findViewById(R.id.tv_lm_im);
        questionEdit = findViewById(R.id.et_lm_question);
        findViewById(R.id.lm_back).setOnClickListener(v -> finish());

        RecyclerView timeRecycler = findViewById(R.id.rv_lm_time);
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        timeAdapter = new ZYLearningManagerRecyAdapter();
        // The listener passes the tapped slot and whether it is now picked; unpicking sets null,
        // so onApplyClick refuses to book.
        timeAdapter.setLmRecyClickListener((item, isSelected) -> selectedTime = isSelected ? item : null);
        timeRecycler.setAdapter(timeAdapter);

        RecyclerView recordRecycler = findViewById(R.id.rv_lm_service);
        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ZYLearningManagerServiceRecyAdapter(this, records, R.layout.recy_learnling_manager_service_item);
        // Opening a booking records its id for the cancel and rate buttons and asks for its detail
        // by service type and id; the answer comes back in showDetail.
        recordAdapter.setOnItemClickListener((item, position) -> {
            detailId = ((ZYLearningManagerServiceListBeen) item).getId();
            detailPresenter.requestDetail(((ZYLearningManagerServiceListBeen) item).getServiceType(), detailId);
        });
        recordRecycler.setAdapter(recordAdapter);

        findViewById(R.id.btn_lm_apply).setOnClickListener(this::onApplyClick);
        // Cancel and rate do nothing until a booking has been opened and detailId is set.
        findViewById(R.id.btn_lm_cancel).setOnClickListener(v -> {
            if (detailId != null) {
                // Cancel goes through requestApplyInfo; its answer arrives in showApplyInfo.
                recordActionPresenter.requestApplyInfo(detailId);
            }
        });
        findViewById(R.id.btn_lm_rate).setOnClickListener(v -> {
            if (detailId != null) {
                // 5 stars, finished, good attitude: the plain rating this screen offers.
                recordActionPresenter.requestApply(detailId, "5", "1", "5", "");
            }
        });
        // Tapping the contact text reloads the users; showImUsers then rewrites the text, so the
        // teacher line is not appended twice.
        imText.setOnClickListener(v -> imPresenter.loadImUser());

        servicePresenter = new LearningManagerBookingPresenter(this);
        recordPresenter = new LearningManagerServicePresenter(this);
        detailPresenter = new LearningManagerDetailPresenter(this);
        recordActionPresenter = new LearningManagerPresenter(this);
        questionPresenter = new LearningManagerApplyPresenter(this);
        imPresenter = new EaseIMPresenter(this);

        // Slots load only here; refresh() does not reload them, so after a booking the grid keeps
        // its old slots.
        servicePresenter.requestTime();
        refresh();
        imPresenter.loadImUser();
    }

    /**
     * Reloads the notes, the allowance and the booking list; the list request always sends the
     * fixed "1" and "20".
     */
    private void refresh() {
        servicePresenter.requestBanners();
        servicePresenter.requestAuth();
        recordPresenter.requestService("1", "20");
    }

    /**
     * Checks the slot first, then the trimmed question: a box holding only "  " trims to "" and is
     * refused with a toast.
     */
    private void onApplyClick(View view) {
        if (selectedTime == null) {
            showToast("请选择预约时间");
            return;
        }
        String question = questionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            showToast("请描述您的问题");
            return;
        }
        // Saved before booking so that showSubmitResult can send it once the booking returns its
        // appointment id.
        pendingQuestion = question;
        servicePresenter.submitApplyService(selectedTime.getPeriod(), selectedTime.getXgsUserId(), "1");
    }

    @Override
    public void showBanners(List<ZYLearningManagerBannerBeen> banners) {
        // Each banner adds its title and its content on their own lines; trim() drops the last
        // newline. An empty list gives empty text.
        StringBuilder text = new StringBuilder();
        for (ZYLearningManagerBannerBeen banner : banners) {
            text.append(banner.getTitle()).append('\n').append(banner.getContent()).append('\n');
        }
        bannerText.setText(text.toString().trim());
    }

    @Override
    public void showAuth(ZYLearningManagerAuthBeen.ZYLearningManagerData data) {
        // An authority of "1" shows the remaining bookings plus the common note; any other value,
        // null included, shows only the message.
        String text = "1".equals(data.getAuthority())
                ? "剩余预约次数：" + data.getOpportunityCount() + "\n" + data.getCommonMessage()
                : data.getMessage();
        authText.setText(text);
    }

    @Override
    public void showTime(ZYLearningManagerTimeBeen time) {
        // Morning slots come first, then afternoon; a null half is skipped, and both null give an
        // empty grid.
        List<ZYLearningManagerTimeBeen.ZYLearningManagerTimeItemBeen> slots = new ArrayList<>();
        if (time.getAmList() != null) {
            slots.addAll(time.getAmList());
        }
        if (time.getPmList() != null) {
            slots.addAll(time.getPmList());
        }
        selectedTime = null;
        timeAdapter.replaceData(slots);
    }

    /** Answer of a booking (ApplyService) and of its question (UpdateApplyService). */
    @Override
    public void showSubmitResult(ZYLearningManagerApplyServiceBeen result) {
        // First answer, to the booking: the question is taken and cleared before it is sent, so
        // the answer to the question comes here with pendingQuestion null and takes the lower
        // branch. It uses the appointment id and type from the booking answer.
        if (pendingQuestion != null) {
            String question = pendingQuestion;
            pendingQuestion = null;
            questionPresenter.requestSubmit("1", result.getAppointmentId(), "", "", question, "", result.getType());
            return;
        }
        // Second answer, to the question: toast, clear the box, reload.
        showToast(result.getMessage());
        questionEdit.setText("");
        refresh();
    }

    /**
     * Toasts the server message, then reloads.
     */
    @Override
    public void showApplyService(ZYLearningManagerApplyServiceBeen result) {
        showToast(result.getMessage());
        refresh();
    }

    @Override
    public void showService(ZYLearningManagerServiceBeen data) {
        // A null data list leaves the booking list empty rather than keeping old rows.
        records.clear();
        if (data.getData() != null) {
            records.addAll(data.getData());
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Both detail callbacks render through showApplyDetails, so they look the same.
     */
    @Override
    public void showDetail(ZYLearningManagerDetailsBeen data) {
        showApplyDetails(data);
    }

    @Override
    public void showApplyDetails(ZYLearningManagerDetailsBeen data) {
        // Builds title, description, then one line per reply ("time content"), then a rating line
        // such as "已评价：5星" when an evaluation exists. Any part that is null is left out.
        StringBuilder text = new StringBuilder();
        if (data.getDetail() != null) {
            text.append(data.getDetail().getTitle()).append('\n').append(data.getDetail().getDescribetion());
        }
        if (data.getReplyList() != null) {
            for (ZYLearningManagerDetailsBeen.ZYLearningManagerDetailReplyListBeen reply : data.getReplyList()) {
                text.append('\n').append(reply.getReplyTime()).append(' ').append(reply.getReplyContent());
            }
        }
        if (data.getEvaluationInfo() != null) {
            text.append("\n已评价：").append(data.getEvaluationInfo().getSatisfaction()).append("星");
        }
        detailText.setText(text.toString());
    }

    /** Answer of cancelling the booking shown. */
    @Override
    public void showApplyInfo(ZYLearningManagerApplyServiceBeen data) {
        showToast(data.getMessage());
        refresh();
    }

    /** Answer of rating the booking shown. */
    @Override
    public void showApplyResult(ZYLearningManagerApplyServiceBeen data) {
        showToast(data.getMessage());
        refresh();
    }

    /**
     * Reloads with no toast.
     */
    @Override
    public void showApply(ZYLearningManagerApplyServiceBeen data) {
        refresh();
    }

    /**
     * This screen shows no directory; nothing happens.
     */
    @Override
    public void showDirectory(List<ZYLearningManagerDirectoryInfoBeen> data) {
    }

    @Override
    public void showImUsers(List<EaseIMUserBeen> users) {
        // A null or empty answer shows the "no study manager" text and asks for no teacher
        // contact.
        if (users == null || users.isEmpty()) {
            imText.setText("暂无学管师");
            return;
        }
        // Lists every nickname after the prefix, separated by spaces; trim() drops the last space.
        StringBuilder text = new StringBuilder("联系学管师：");
        for (EaseIMUserBeen user : users) {
            text.append(user.getNickname()).append(' ');
        }
        imText.setText(text.toString().trim());
        // Only the first user's group id is used for the contact request.
        imPresenter.loadImTeacher(users.get(0).getUsergroupid());
    }

    @Override
    public void showImTeacher(EaseIMTeacherBeen teacher) {
        // Appends WeChat and phone under the names set by showImUsers; a null teacher leaves the
        // names alone.
        if (teacher != null) {
            imText.append("\n微信：" + teacher.getWeiXin() + "  电话：" + teacher.getMobile());
        }
    }

    @Override
    public void showImResult(ZYBaseHttpObjectBean result) {
    }

    @Override
    public void showImCurrentUser(ZYBaseHttpObjectBean<EaseIMCurrentUser> currentUser) {
    }
}
