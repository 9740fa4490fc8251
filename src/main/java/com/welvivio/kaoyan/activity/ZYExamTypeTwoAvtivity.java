/*
 * Shows exam papers as tabs in a ViewPager, one ZYPaperTypeFragment per tab, set up from the
 * launching Intent's extras. init reads those extras and takes one of three paths: a common class
 * with Type 2 asks CommonClassPresenter for classes, any other common class builds a single tab at
 * once from the PaperTypeBean list, and everything else asks the presenter for exam types. The
 * presenter answers through showCommonClass or showCommonExamType, which append to the shared
 * fragments list, push titles to the adapter, refresh pager and tab strip, then select
 * childPosition if it is in range.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamTypeContract;
import com.welvivio.kaoyan.fragment.ZYPaperTypeFragment;
import com.welvivio.kaoyan.presenter.CommonClassPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYExamTypeTwoAvtivity extends BaseActivity implements ExamTypeContract.ExamTypeView {
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.course_down_view)
    TextView downImg;
    private List<Fragment> fragments;
    private String[] tabTitles;
    private ZYTabVpAdapter tabAdapter;
    private int paperType; // 试卷类型
    private int currentExamId; // 现在所属的ExamId
    private String paperTypeName;// 考试类型名字
    /**
     * Tab to select once tabs exist; starts from the ChildPosition extra and is replaced in
     * showCommonExamType by the index whose exam name equals paperTypeName.
     */
    private int childPosition;
    /**
     * Compared with the string "1" to choose the common-class path; null or any other value takes
     * the exam-type path.
     */
    private String isCommonClass;
    private int contentType;//试卷列表类型
    private int classType;//班级类型
    private int subjectId;//学科Id
    private int lessonId;//Lessonid
    private int isErrorList;
    /**
     * Read from the same ExamId extra as currentExamId; examId goes to loadCommonClasses, while
     * currentExamId goes into the single-tab bundle.
     */
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        initTabs();
    }

    private void initTabs() {
        downImg.setVisibility(View.GONE);// 隐藏缓存页面
        //设置当前位置
        fragments = new ArrayList<>();
        // Defaults to 0, the first tab, when the extra is absent.
        childPosition = getIntent().getIntExtra("ChildPosition", 0);
        // The adapter starts over an empty list with no titles; tabs appear only after
        // setFragments and setTitles run on one of the paths below.
        tabAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        examId = getIntent().getIntExtra("ExamId", 0);
        courseVp.setAdapter(tabAdapter);
        // The strip is bound while the pager is still empty, so every path must later call
        // courseTab.notifyDataSetChanged to build its tabs.
        courseTab.setViewPager(courseVp, 0);//第二个是当前选中的位置
        Intent intent = getIntent();
        paperType = intent.getIntExtra("PaperType", 0);//试卷类型
        classType = intent.getIntExtra("ClassType", 0);//班级类型
        isErrorList = intent.getIntExtra("IsErrorList", 0);//是否是错题
        paperTypeName = intent.getStringExtra("paperTypeName");
        currentExamId = intent.getIntExtra("ExamId", 0);
        subjectId = intent.getIntExtra("SubjectId", 0);//学科Id
        isCommonClass = intent.getStringExtra("isCommonClass");
        contentType = intent.getIntExtra("Type", 0);//试卷列表类型
        lessonId = intent.getIntExtra("Lessonid", 0);//Lessonid

        // Read only by the single-tab common-class path, which needs the list to be present with
        // an entry at childPosition.
        List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypelBean = (List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) intent.getSerializableExtra("PaperTypeBean");

        CommonClassPresenter comClaPre = new CommonClassPresenter(this);
        // TextUtils.equals accepts null, so a missing isCommonClass extra falls through to the
        // exam-type branch.
        if (TextUtils.equals(isCommonClass, "1")) {//公共课
            if (contentType == 2) {
                // Tabs for this case are built later in showCommonClass, when the presenter
                // returns.
                comClaPre.loadCommonClasses(paperType, isErrorList, examId);
            } else {
                // Exactly one tab, titled from the chosen class type; for example ChildPosition 2
                // takes the third list entry for the title and for every bundle value.
                tabTitles = new String[]{classTypelBean.get(childPosition).getClassTypeName()};
                Bundle bundle = new Bundle();
                bundle.putInt("ExamId", currentExamId);
                bundle.putInt("ClassType", classTypelBean.get(childPosition).getClassType());
                bundle.putSerializable("GroupList", (Serializable) classTypelBean.get(childPosition).getPaperType());
                bundle.putInt("Type", contentType);
                bundle.putString("isCommonClass", isCommonClass);// 是否是公共课
                bundle.putString("SubjectName", classTypelBean.get(childPosition).getClassTypeName());
                bundle.putInt("Lessonid", classTypelBean.get(childPosition).getLessonid());
                ZYPaperTypeFragment paperTypeFragment = ZYPaperTypeFragment.newInstance(bundle);
                fragments.add(paperTypeFragment);
                tabAdapter.setFragments(fragments);
                tabAdapter.setTitles(tabTitles);
                tabAdapter.notifyDataSetChanged();
                courseTab.notifyDataSetChanged();
                // Only one tab exists here, so this selects tab 0 when childPosition is 0, and for
                // any other value the bounds checks skip selection.
                if (childPosition < fragments.size()) {
                    if (childPosition < courseTab.getTabCount()) {
                        courseTab.setCurrentTab(childPosition);
                    }
                }
            }
        } else {
            // The result comes back through showCommonExamType.
            comClaPre.loadCommonExamTypes(paperType, isErrorList);//加载考试类型
        }
    }

    public int getCurrentTabIndex() {
        return courseTab.getCurrentTab();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String msg) {
        AppPrefs.logout(this, msg, 2);
    }

    @Override
    public void showCommonExamType(ZYCommonExamType commonExamType) {//更换数据
        // Titles and fragments are built in the same loop, so title i labels fragment i.
        String[] examTypeData = new String[commonExamType.getResultData().size()];
        for (int i = 0; i < commonExamType.getResultData().size(); i++) {//考试类型请求数据赋值
            ZYCommonExamType.ResultDataBean resultBean = commonExamType.getResultData().get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ChildList", (Serializable) resultBean.getTExamTypeList());
            // Every fragment gets the same full result list as GroupList, next to its own entry's
            // child list.
            bundle.putSerializable("GroupList", (Serializable) commonExamType.getResultData());
            bundle.putInt("PaperType", paperType);
            ZYPaperTypeFragment paperTypeFragment = ZYPaperTypeFragment.newInstance(bundle);
            // Fragments are appended, not replaced, so each call of this method adds its tabs to
            // those already in the list.
            fragments.add(paperTypeFragment);
            examTypeData[i] = resultBean.getExamName();
            // If several names match, the last one wins; with no match childPosition keeps the
            // ChildPosition extra. For example, names A, B, C with paperTypeName B set it to 1.
            if (TextUtils.equals(resultBean.getExamName(), paperTypeName)) {
                childPosition = i;
            }
        }
        tabAdapter.setFragments(fragments);
        tabAdapter.setTitles(examTypeData);
        tabAdapter.notifyDataSetChanged();
        courseTab.notifyDataSetChanged();
        if (childPosition < fragments.size()) {
            if (childPosition < courseTab.getTabCount()) {
                courseTab.setCurrentTab(childPosition);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Takes this screen out of the application's activity list before the framework teardown.
        ZYApplication.getInstance().removeActivity(this);

        super.onDestroy();
    }

    @OnClick(R.id.course_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking pairs this with MobclickAgent.onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void showCommonClass(ZYCommonClassBean commonClass) {//公共课访问
        String[] examTypeData = new String[1];
        // Only the first class in the result is used, so the class list must not be empty; it
        // becomes the single tab, titled by its exam name.
        ZYCommonClassBean.ResultDataBean.PaperListBean paperListBean = commonClass.getResultData().getClassList().get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GroupList", (Serializable) paperListBean.getClassTypeList());
        bundle.putInt("Type", contentType);
        bundle.putInt("ClassType", classType);
        bundle.putString("isCommonClass", isCommonClass);
        bundle.putInt("SubjectId", subjectId);
        bundle.putInt("PaperType", paperType);
        ZYPaperTypeFragment paperTypeFragment = ZYPaperTypeFragment.newInstance(bundle);
        fragments.add(paperTypeFragment);
        examTypeData[0] = paperListBean.getExamName();
        tabAdapter.setFragments(fragments);
        tabAdapter.setTitles(examTypeData);
        tabAdapter.notifyDataSetChanged();
        courseTab.notifyDataSetChanged();
        // With a single tab, only a childPosition of 0 passes both checks and gets selected.
        if (childPosition < fragments.size()) {
            if (childPosition < courseTab.getTabCount()) {
                courseTab.setCurrentTab(childPosition);
            }
        }
    }
}
