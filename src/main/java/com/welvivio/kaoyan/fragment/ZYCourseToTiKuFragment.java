/*
 * Lists the exam papers for a lesson inside a course and opens the exam screen for a tapped paper.
 * initViews reads the lesson id from the host activity's intent and sets up the list, and
 * onFirstVisible asks PaperPresenter for that lesson's papers. showPaper fills the list and queues
 * one savePaperRecord task per paper on a single-thread executor, which inserts or updates each
 * paper in local storage off the UI thread. The executor is shut down in onDestroy, and
 * MobclickAgent page tracking starts in onResume and ends in onPause.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperContract;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.PaperPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 课程下面的直接进入的题库
 */
public class ZYCourseToTiKuFragment extends BaseFragment implements ExamPaperContract.View {

    @BindView(R.id.course_detail_tiku_list)
    ZYMyRecyclerView mList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    private int classId;
    // 线程池
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    public void showPaper(final ZYPaper paper) {
        // The same paper.getResultData() list backs both the adapter and the click lookup, so a
        // click position indexes the paper shown in that row.
        CommonAdapter<ZYPaper.ResultDataBean> adapter = new CommonAdapter<ZYPaper.ResultDataBean>(context, R.layout.fragment_course_totiku_item, paper.getResultData()) {
            @Override
            protected void convert(ViewHolder holder, ZYPaper.ResultDataBean bean, int position) {
                holder.setText(R.id.course_totilu_name, bean.getPaperName());

            }
        };
        mList.setAdapter(adapter);
        mList.setEmptyView(noData);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
                ZYPaper.ResultDataBean paperBean = paper.getResultData().get(position);
                intent.putExtra("paperName", paperBean.getPaperName());
                intent.putExtra("paperId", paperBean.getPaperId());
                intent.putExtra("allNum", paperBean.getTotalCount());
                intent.putExtra("paperTypeName", paperBean.getPaperTypeName());
                intent.putExtra("score", paperBean.getTotalScore());
                intent.putExtra("pass", paperBean.getPassScore());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Each task captures its own copy j, because an anonymous Runnable can only read
        // effectively final locals. With three papers, tasks for indexes 0, 1 and 2 are queued.
        for (int i = 0; i < paper.getResultData().size(); i++) {
            final int j = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    savePaperRecord(paper.getResultData().get(j));
                }
            });
        }
    }

    @Override
    protected void onFirstVisible() {
        PaperPresenter presenter = new PaperPresenter(this);
        // Sends classId exactly as initViews read it, so a missing lesson id is requested as 0.
        presenter.requestPaper(classId);
    }

    @Override
    public void initViews() {
        // Defaults to 0 when the activity intent has no value under IntentLauncher.lessonIdKey.
        classId = getActivity().getIntent().getIntExtra(IntentLauncher.lessonIdKey, 0);
        mList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_totiku;
    }

    /**
     * Runs on the executor thread. Builds a local record from the paper plus the subject, exam and
     * group stored in AppPrefs, with paperType fixed at 0, an empty paperTypeName, and the current
     * time formatted in the device's default time zone.
     */
    public void savePaperRecord(ZYPaper.ResultDataBean bean) {
        ChooseTikuTypeEntity paper = new ChooseTikuTypeEntity();
        paper.serverId = bean.getPaperId();
        // parseInt throws NumberFormatException if the stored id is empty or not numeric. In that
        // case no record is stored for this paper.
        try {
            paper.subjectId = Integer.parseInt(AppPrefs.getSubjectId());
            paper.examId = Integer.parseInt(AppPrefs.getChildExamId());
        } catch (NumberFormatException e) {
            return;
        }
        paper.paperType = 0;
        paper.isfree = bean.getIsFree();
        paper.isgongkai = bean.getIsGongKai();
        paper.iskaoshi = bean.getIsKaoShi();
        paper.examName = AppPrefs.getChildExamName();
        paper.paperName = bean.getPaperName();
        paper.paperTypeName = "";

        paper.subjectName = AppPrefs.getSubjectName();
        paper.totalScore = bean.getTotalScore();
        paper.passScore = bean.getPassScore();
        paper.user = AppPrefs.getGroupId();
        Long tsLong = System.currentTimeMillis();
        paper.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(tsLong.longValue()));
        // serverId is the lookup key: a paper already stored takes the updateInfo path instead of
        // a second insert, so repeated showPaper calls for a known paper id update it.
        if (!LocalDataDao.hasDownloadPaper(context, paper.serverId)) {
            paper.insert(context);
        } else {
            paper.updateInfo(context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExecutorUtils.shutdown(executor);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so each start is paired with an end.
        MobclickAgent.onPageEnd("ZYCourseToTiKuFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYCourseToTiKuFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showPaperList(ZYTExamPaperListByLessonClassBean paperList) {
    }
}
