/*
 * Shows a user's wrong answers as a tabbed pager of detail fragments, one tab per paper or exam
 * type. init registers the push start and then calls setupViews. setupViews binds the views, reads
 * the subject, type and selection data from the launching intent, and builds one fragment and one
 * title per type. It hands both to a shared adapter and to the tab strip, then may show a guide
 * that points at the delete view. Back taps finish the activity, and the lifecycle hooks report
 * pause and resume to analytics and unregister from the application on destroy.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.TopDropdownPopup;
import com.welvivio.kaoyan.fragment.ZYTiKuErrorDetailFragment;
import com.welvivio.kaoyan.presenter.ErrorPaperPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuErrorDetailAvtivity extends BaseActivity {
    public static int currentTab;
    public static int defaultTab;
    @BindView(R.id.error_type_tab)
    SlidingTabLayout errorTab;
    @BindView(R.id.tiku_error_viewpager)
    ViewPager errorViewPager;
    @BindView(R.id.error_detail_title)
    TextView title;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    /**
     * Fragments are kept in tab order, so index i here matches mTitles[i] in whichever branch
     * filled the list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LoadingDialog progressDialog;
    private ZYPaper paper;
    private int subjectId, paperType, examId = 0, tabCount, pageIndex, childPosition;
    private String paperTypeName, isCommonClass, subjectName;
    private int classTypeId;//大类别
    private ZYCommonClassBean.ResultDataBean.ClassTypelBean classType;
    private ZYCommonClassBean.ResultDataBean.PaperTypeBean paperTypeBean;
    private ErrorPaperPresenter recordHelper;
    private ArrayList<String> tabNames, tabTitles;
    private Context context;
    private TopDropdownPopup bottomDialog, topDialog;
    private ZYCommonExamType.ResultDataBean commonResultData;

    /**
     * Shows the guide only while the stored flag is 0. alwaysShow(true) leaves that decision to
     * the flag rather than to the library's own per-label count. The page-change callback stores
     * 1, so later calls skip the guide.
     */
    private void showGuide() {
        if (AppPrefs.getErrorGuide() == 0) {
            NewbieGuide.with(this)
                    .setLabel(String.valueOf(0))
                    .alwaysShow(true)
                    .addGuidePage(GuidePage
                            .newInstance().addHighLight(deleteTv)
                            .setLayoutRes(R.layout.error_detail_guide))
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int i2) {
                            AppPrefs.setErrorGuide(1);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void init() {
        // Push start is registered before any views are built.
        PushAgent.getInstance(this).onAppStart();
        setupViews();
    }

    private void setupViews() {
        context = this;
        ButterKnife.bind(this);
        // Missing int extras fall back to 0, and missing string or serializable extras come back
        // as null.
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        paperType = getIntent().getIntExtra("PaperType", 0);
        isCommonClass = getIntent().getStringExtra("isCommonClass");
        paperTypeName = getIntent().getStringExtra("PaperTypeName");
        subjectName = getIntent().getStringExtra("SubjectName");
        classTypeId = getIntent().getIntExtra("ClassType", 0);
        classType = (ZYCommonClassBean.ResultDataBean.ClassTypelBean) getIntent().getSerializableExtra("ResultDataBean");
        int type = getIntent().getIntExtra("Type", 0);
        paperTypeBean = (ZYCommonClassBean.ResultDataBean.PaperTypeBean) getIntent().getSerializableExtra("PaperTypeBean");
        commonResultData = (ZYCommonExamType.ResultDataBean) getIntent().getSerializableExtra("CommonResultDataBean");
        childPosition = getIntent().getIntExtra("childPosition", 0);
        examId = getIntent().getIntExtra("ExamId", 0);
        title.setText(subjectName);
        // TextUtils.equals treats null as unequal to "1", so an intent without isCommonClass takes
        // the exam-type branch at the bottom.
        if (TextUtils.equals(isCommonClass, "1")) {
            // Type 2 builds one tab per paper type of classType. For example, three paper types
            // give a titles array of length 3 and three fragments. Each bundle carries its own
            // PaperType together with the shared SubjectId, ClassType and ExamId.
            if (type == 2) {
                List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperType = classType.getPaperType();
                String[] mTitles = new String[paperType.size()];
                for (int i = 0; i < paperType.size(); i++) {
                    ZYCommonClassBean.ResultDataBean.PaperTypeBean bean = paperType.get(i);
                    mTitles[i] = bean.getPaperTypeName();
                    ZYTiKuErrorDetailFragment simpleListFragment;
                    Bundle bundle = new Bundle();
                    bundle.putInt("SubjectId", subjectId);
                    bundle.putInt("ClassType", classTypeId);
                    bundle.putInt("PaperType", bean.getPaperType());
                    bundle.putInt("ExamId", examId);
                    simpleListFragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                    fragments.add(simpleListFragment);
                }
                // With an empty paper type list no adapter is set, so the pager and tab strip stay
                // empty.
                if (fragments.size() > 0) {
                    ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(this.getSupportFragmentManager(), fragments, mTitles);
                    errorViewPager.setAdapter(zyTabVpAdapter);
                    this.errorTab.setViewPager(errorViewPager, mTitles, childPosition);
                }
            } else {
                // Any type other than 2 shows a single tab for the one paper type passed as
                // PaperTypeBean.
                String[] mTitles = new String[1];
                mTitles[0] = paperTypeBean.getPaperTypeName();
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", subjectId);
                bundle.putInt("PaperType", paperTypeBean.getPaperType());
                bundle.putInt("ClassType", classTypeId);
                bundle.putInt("ExamId", examId);
                ZYTiKuErrorDetailFragment fragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                fragments.add(fragment);
                // One fragment was just added, so this check always passes in this branch.
                if (fragments.size() > 0) {
                    ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(this.getSupportFragmentManager(), fragments, mTitles);
                    errorViewPager.setAdapter(zyTabVpAdapter);
                    this.errorTab.setViewPager(errorViewPager, mTitles, childPosition);
                }
            }
        } else {
            // Non-common subjects take their tabs from the exam type list. These bundles carry no
            // ClassType, and the exam type id travels under the PaperType key.
            List<ZYCommonExamType.ResultDataBean.TExamTypeListBean> tExamTypeList = commonResultData.getTExamTypeList();
            String[] mTitles = new String[tExamTypeList.size()];
            for (int i = 0; i < tExamTypeList.size(); i++) {
                ZYCommonExamType.ResultDataBean.TExamTypeListBean bean = tExamTypeList.get(i);
                mTitles[i] = bean.getTExamTypeName();
                ZYTiKuErrorDetailFragment simpleListFragment;
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", subjectId);
                bundle.putInt("PaperType", bean.getTExamType());
                bundle.putInt("ExamId", examId);
                simpleListFragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                fragments.add(simpleListFragment);
            }
            if (fragments.size() > 0) {
                // The adapter pairs fragments with titles by index, and the tab strip receives the
                // same titles along with childPosition from the intent.
                ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(this.getSupportFragmentManager(), fragments, mTitles);
                errorViewPager.setAdapter(zyTabVpAdapter);
                this.errorTab.setViewPager(errorViewPager, mTitles, childPosition);
            }
        }
        // Runs on every setup, but shows nothing once the guide flag has been stored as 1.
        showGuide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Both ids are routed here, but only the back id has a case, and it closes the activity.
     */
    @OnClick({R.id.error_detail_list_back, R.id.delete_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_detail_list_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes this activity from the application's list before the framework tears it down.
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_errordetail_list;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause here pairs with the resume call in onResume, so each visible period is
        // reported as one session span.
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

}
