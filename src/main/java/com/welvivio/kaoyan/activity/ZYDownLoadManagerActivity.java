/*
 * Builds a screen of downloaded courses with one tab per exam, plus a bar showing how much storage
 * is used. init binds the views and calls loadTabs, which reads an optional examId from the
 * extras, picks the exam list and creates one ZYDownloadDoneFragment per exam. Every fragment gets
 * this activity's handler, so a fragment can post MSG_REFRESH to make updateProgress redraw the
 * bar and text. At the end of loadTabs an ExpirePresenter is started, and its result comes back
 * through showExpireTypes, which stores it in AppPrefs.
 */
package com.welvivio.kaoyan.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExpireContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.ZYDownloadDoneFragment;
import com.welvivio.kaoyan.presenter.ExpirePresenter;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYDownLoadManagerActivity extends BaseActivity implements ExpireContract.ExpireView {

    /**
     * Filled in loadTabs in the same order as mTitles, so tab i of the adapter shows fragment i
     * with title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Message code that the handler below acts on; any other code is ignored.
     */
    public static final int MSG_REFRESH = 520;

    @BindView(R.id.down_tab)
    SlidingTabLayout downTab;

    @BindView(R.id.down_back)
    ImageView ic_back;

    @BindView(R.id.down_tab_viewpager)
    ViewPager down_ViewPager;

    @BindView(R.id.download_progress_layout)
    ProgressBar progressBar;


    @BindView(R.id.progress_text)
    TextView progressText;

    /**
     * Built lazily the first time free space reads zero, then reused, so repeated refreshes
     * re-show one dialog instead of stacking new ones.
     */
    private AlertDialogBuilder dialog;

    /**
     * Stays 0 when there are no extras or no "examId" key; a positive value switches loadTabs to
     * single-exam mode.
     */
    private int examId;

    @BindView(R.id.course_down_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    @Override
    public int getLayoutId() {
        return R.layout.course_down_manager_activity_layout;
    }


    private void loadTabs() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            examId = bundle.getInt("examId", 0);
        }

        // Runs before the tab list is built, so the storage bar is filled even when there are no
        // tabs.
        updateProgress();

        List<ChooseClassData> examBeen = new ArrayList<>();

        if (examId > 0) {
            examBeen = LocalDataDao.getDistinctGradeExams(this, examId);
        } else {
            List<ChooseClassData> examBeans = LocalDataDao.getDistinctExamsAll(this);
            // sum works as a found flag for the current base exam, since the inner loop breaks at
            // the first hit, and it is reset after each base exam; mappedExamId is shared across
            // iterations.
            int sum = 0;
            int mappedExamId = 0;
            for (int i = 0; i < examBeans.size(); i++) {

                ChooseClassData examBean = examBeans.get(i);
                // For a base exam, the inner loop scans every loaded exam. A group-one exam counts
                // when its id string equals the base exam's mapped id. Any group-two or
                // group-three exam instead triggers a lesson query on the mapped id, and it counts
                // if that query returns rows. For example, if base exam A maps to "B" and B is a
                // group-one exam in the list, sum becomes 1 and A gets no tab of its own.
                if (AppPrefs.isBaseExamId(String.valueOf(examBean.examId))) {

                    // 已有对应考试的课程时不单独显示该考试
                    for (int j = 0; j < examBeans.size(); j++) {

                        if (AppPrefs.isGroupOneExam(examBeans.get(j).examId)
                                && TextUtils.equals(String.valueOf(examBeans.get(j).examId), AppPrefs.toMappedExamId(String.valueOf(examBean.examId)))) {
                            sum++;
                            break;
                        } else if (AppPrefs.isGroupTwoExam(examBeans.get(j).examId) || AppPrefs.isGroupThreeExam(examBeans.get(j).examId)) {
                            try {
                                // A non-numeric mapped id is swallowed and resets mappedExamId
                                // to 0. While it is 0 or less, the entry is skipped.
                                mappedExamId = Integer.valueOf(AppPrefs.toMappedExamId(String.valueOf(examBean.examId)));
                            } catch (NumberFormatException e) {
                                mappedExamId = 0;
                            }
                            if (mappedExamId <= 0) {
                                continue;
                            }
                            Cursor courseCursor = LocalDataDao.queryExamLessons(this, mappedExamId);
                            // The cursor is closed both on a hit, before the break, and on a miss,
                            // before the next j.
                            if (courseCursor.getCount() > 0) {
                                sum++;
                                if (courseCursor != null) {
                                    courseCursor.close();
                                }
                                break;
                            }
                            if (courseCursor != null) {
                                courseCursor.close();
                            }
                        }
                    }

                    // A found counterpart hides the base exam. Resetting sum here means the next
                    // base exam starts from 0.
                    if (sum > 0) {
                        sum = 0;
                    } else {
                        examBeen.add(examBean);
                    }

                } else {
                    examBeen.add(examBean);
                }


            }
        }

        // The array is sized to the final filtered list; an empty list gives a zero-length array
        // and no fragments.
        String mTitles[] = new String[examBeen.size()];
        for (int i = 0; i < examBeen.size(); i++) {
            ChooseClassData examBean = examBeen.get(i);
            mTitles[i] = examBean.examName;
            Bundle bd = new Bundle();
            bd.putInt("ExamId", examBean.examId);
            // The flag is only put in single-exam mode; in all-exams mode the bundle carries only
            // the exam id.
            if (examId > 0) {//老医生
                bd.putBoolean("isOldDoctor", true);
            }
            ZYDownloadDoneFragment fragment = ZYDownloadDoneFragment.newInstance(bd);
            fragment.setHandler(handler);
            fragments.add(fragment);
        }

        // With no fragments the ViewPager gets no adapter and the status view shows its empty
        // state.
        if (fragments.size() > 0) {
            mMultipleStatusView.showContent();
            ZYTabVpAdapter mAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, mTitles);
            down_ViewPager.setAdapter(mAdapter);
            downTab.setViewPager(down_ViewPager, mTitles, 0);
        } else {
            mMultipleStatusView.showEmpty();
        }

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new ExpirePresenter(this).loadExpireTypes();
    }

    @Override
    public void showExpireItems(List<ZYExpireBeen> courses) {
    }

    @Override
    public void showExpireTypes(List<String> courses) {
        // A null list leaves the stored value as it is; otherwise the entries are joined, e.g.
        // ["3","7"] becomes "3,7".
        if (null != courses)
            AppPrefs.setExpireCourseClassId(StringUtils.join(courses, ","));
    }

    @Override
    public void init() {

        PushAgent.getInstance(this).onAppStart();
        // The bind must come before loadTabs, because loadTabs and updateProgress use the bound
        // views.
        ButterKnife.bind(this);
        loadTabs();
        AppPrefs.setPlayOnline("0");
    }


    /**
     * Computes the used share as a whole percent. Example: total 64000 and available 16000 give
     * (48000*100)/64000 = 75. Multiplying before dividing in long arithmetic keeps the fraction
     * from truncating to 0, and a total of 0 yields 0 instead of dividing by zero.
     */
    private void updateProgress() {
        if (isFinishing()) {
            return;
        }

        long totalSpace = 0;
        long availableSpace = 0;
        String progressTextValue = "";

        // The storage preference decides which pair of CommonUtils size getters and which text
        // preference feed the bar.
        if (!AppPrefs.isExternalStorage()) {
            // 内置存储文件目录  M
            totalSpace = CommonUtils.getExternalTotalMb();
            availableSpace = CommonUtils.getExternalAvailableMb();
            progressTextValue = AppPrefs.getStorageUsageText();

        } else {
            // 外置存储
            totalSpace = CommonUtils.getStorageTotalMb();
            availableSpace = CommonUtils.getStorageAvailableMb();
            progressTextValue = AppPrefs.getStorageInfo();
        }

        int percentage = totalSpace > 0 ? (int) ((totalSpace - availableSpace) * 100 / totalSpace) : 0;
        progressBar.setProgress(percentage);//目前已经使用的磁盘空间进度 M
        progressText.setText(progressTextValue);
        // Only exactly zero free space brings up the dialog; low but nonzero space does not.
        if (availableSpace == 0) {//未使用的空间 M
            if (isFinishing()) {
                return;
            }

            if (dialog == null) {
                dialog = new AlertDialogBuilder(this).build();
                dialog.setTitle("内存不足").setMessage("内存不足，请清理内存").setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show(true);
            } else {
                // A dialog that is still on screen is left alone rather than shown a second time.
                if (!dialog.isShowing()) {
                    dialog.show(true);
                }
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
                updateProgress();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes refreshes that are still queued, so updateProgress does not run after
        // destruction.
        handler.removeMessages(MSG_REFRESH);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics onResume call below to mark the session for this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
