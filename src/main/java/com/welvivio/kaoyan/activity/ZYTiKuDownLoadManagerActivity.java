/*
 * Download manager screen: shows free storage as a progress bar with text, and one
 * ZYTiKuDownloadFragment tab per downloaded exam. init runs setupTabs, which reads examId from the
 * extras and refreshes storage. It then takes the exam list either from one exam's groups or from
 * all downloaded exams, with duplicate base exams filtered out. Every fragment receives
 * messageHandler, so any of them can post MSG_REFRESH_STORAGE to have the storage bar and the
 * low-space dialog updated.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.fragment.ZYTiKuDownloadFragment;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷下载界面
 */
public class ZYTiKuDownLoadManagerActivity extends BaseActivity {

    /**
     * Message code that the download fragments send through messageHandler to ask for a storage
     * refresh; any other what value is ignored.
     */
    public static final int MSG_REFRESH_STORAGE = 1314;
    @BindView(R.id.no_down_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.down_title)
    TextView title;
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
     * Created on the first refresh that finds zero free space and reused after that, so repeated
     * refreshes show at most one dialog.
     */
    private AlertDialogBuilder storageDialog;
    private List<Fragment> fragments = new ArrayList<>();
    private int examId;

    /**
     * The handler is bound to the thread that creates the activity, so handleMessage runs there
     * and can safely touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_STORAGE) {
                refreshStorage();
            }
        }
    };

    private void setupTabs() {
        Intent gotIntent = getIntent();
        Bundle extraBundle = gotIntent.getExtras();
        if (extraBundle != null) {
            // Missing extras or a missing key leave examId at 0, which selects the all-exams
            // branch below.
            examId = extraBundle.getInt("examId", 0);
        }
        refreshStorage();
        title.setText(getResources().getString(R.string.tiku_download));
        noDataText.setText(getResources().getString(R.string.no_data_downloading_tiku));

        List<ChooseTikuTypeEntity> downloads = new ArrayList<>();
        // A positive examId lists that exam's groups, and every tab built from them is flagged
        // isOldDoctor.
        if (examId > 0) {
            downloads = LocalDataDao.getSpecialExamGroups(this, examId);
        } else {
            // Skips a base exam when the exam it maps to is also in the download list. For
            // example, if entry A passes isBaseExamId and toMappedExamId(A) equals entry B's id, A
            // is skipped and only B gets a tab. count is reset to 0 before continuing, so the next
            // base exam starts fresh.
            List<ChooseTikuTypeEntity> allDownloaded = LocalDataDao.getDownloadedExams(this);
            int count = 0;
            for (int i = 0; i < allDownloaded.size(); i++) {
                ChooseTikuTypeEntity current = allDownloaded.get(i);
                if (AppPrefs.isBaseExamId(String.valueOf(current.examId))) {
                    for (int j = 0; j < allDownloaded.size(); j++) {
                        if (TextUtils.equals(String.valueOf(allDownloaded.get(j).examId), AppPrefs.toMappedExamId(String.valueOf(current.examId)))) {
                            count++;
                            break;
                        }
                    }
                    if (count > 0) {
                        count = 0;
                        continue;
                    }
                }
                downloads.add(current);
            }
        }

        String[] titles = new String[downloads.size()];
        for (int i = 0; i < downloads.size(); i++) {
            ChooseTikuTypeEntity exam = downloads.get(i);
            String name = exam.examName;
            // A null exam name becomes an empty tab title instead of a null entry in titles.
            if (name == null) name = "";
            titles[i] = name;
            Bundle args = new Bundle();
            args.putInt("ExamId", exam.examId);
            if (examId > 0) {
                args.putBoolean("isOldDoctor", true);
            }
            ZYTiKuDownloadFragment queenDownloadFragment = ZYTiKuDownloadFragment.newInstance(args);
            // Every page shares the same handler, so any tab can trigger refreshStorage.
            queenDownloadFragment.setHandler(messageHandler);
            fragments.add(queenDownloadFragment);
        }

        if (fragments.size() > 0) {
            ZYTabVpAdapter myPagerAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
            down_ViewPager.setAdapter(myPagerAdapter);
            downTab.setViewPager(down_ViewPager, titles, 0);
            downTab.setVisibility(View.VISIBLE);
        } else {
            down_ViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Takes total and free megabytes and an info line from one of two sources, chosen by
     * AppPrefs.isExternalStorage, then shows the free share as a percentage.
     */
    private void refreshStorage() {
        long total;
        long available;
        String info;
        if (!AppPrefs.isExternalStorage()) {
            total = CommonUtils.getExternalTotalMb();
            available = CommonUtils.getExternalAvailableMb();
            info = AppPrefs.getStorageUsageText();
        } else {
            total = CommonUtils.getStorageTotalMb();
            available = CommonUtils.getStorageAvailableMb();
            info = AppPrefs.getStorageInfo();
        }

        // Integer math: with total 2048 and available 512, the bar shows 100*512/2048 = 25. A
        // total of 0 leaves the bar at 0 instead of dividing by zero. 100 * available is computed
        // as a long.
        int ratio = 0;
        if (total > 0) {
            ratio = (int) (100 * available / total);
        }

        progressBar.setProgress(ratio);
        progressText.setText(info);

        // Only exactly zero free megabytes triggers the dialog, and an existing dialog is shown
        // again only if it is not already showing, so dialogs never stack.
        if (available == 0) {
            if (storageDialog == null) {
                storageDialog = new AlertDialogBuilder(this).build();
                storageDialog.setTitle("内存不足")
                        .setMessage("内存不足，请清理内存")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show(true);
            } else {
                if (!storageDialog.isShowing()) {
                    storageDialog.show(true);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_manager;
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        setupTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
