/*
 * Builds a second-level tab strip in which each page is a ZYPaperFragment for one paper type, from
 * a serialized list passed in the arguments. createView inflates the layout, binds the views and
 * attaches an adapter over a shared page list. It reads every argument into fields and hooks up
 * the tab listener. getLayoutId then fills the page list and titles, but only once the view
 * exists, the fragment is visible and nothing has been loaded yet. onCreateView and initData both
 * call it, so whichever comes last with visibility set does the work. onDestroyView clears the
 * flags so that a recreated view builds its pages again.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuPaperAvtivity;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuTwoLanMuTypeFragment extends LazyBaseFragment {

    @BindView(R.id.class_two_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_two_vp)
    ViewPager courseVp;
    private List<Fragment> pageFragments;
    private ZYTabVpAdapter tabAdapter;

    private String commonClassFlag;

    private int classType;
    private int examId;
    private int subjectId;
    private int lessonId;
    private int currentTabIndex;
    private String examName;
    private String subjectName;
    private int paperTypeId;
    private boolean viewReady;
    private boolean dataLoaded;
    private List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperTypeList;
    private Unbinder unbinder;
    private int type;
    @BindView(R.id.v_course_two_top_line)
    View vCourseTopLine;
    @BindView(R.id.v_course_two_top_grad)
    View vCourseTopGrad;

    private List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> commonPaperTypeList;
    private ZYChooseTiKu.ResultDataBean.PaperListBean paperListBean;

    /**
     * Expected argument keys are isCommonClass, Type, PaperListBean, CurrentTab, ClassType,
     * ExamId, ExamName, SubjectId, PaperType, SubjectName and Lessonid, plus Name for the
     * single-page case.
     */
    public static ZYTiKuTwoLanMuTypeFragment createFragment(Bundle bundle) {
        ZYTiKuTwoLanMuTypeFragment fragment = new ZYTiKuTwoLanMuTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Despite its name, this method fills the pager rather than returning a layout. The guard
     * makes it run at most once per view, and dataLoaded is set even when no list matched, so an
     * empty or missing list leaves the pager empty until the view is destroyed.
     */
    @Override
    public void getLayoutId() {
        if (viewReady && visible && !dataLoaded) {
            //--------- 清理旧 Fragment，避免重复累积 ---------
            pageFragments.clear();
            //--------- 根据公共班级 / 普通班级生成不同 PageFragment ---------
            if (TextUtils.equals(commonClassFlag, "1")) {
                //-------公共班 ---------
                if (commonPaperTypeList != null) {
                    // In the common-class path only Type 1 builds pages from commonPaperTypeList.
                    // Any other Type that reached this list adds no pages.
                    if (type == 1) {
                        // The titles array has the same length as the list, so tab i shows the
                        // name of page i. For example, 3 paper types give 3 pages and 3 titles.
                        String[] strings = new String[commonPaperTypeList.size()];
                        for (int i = 0; i < commonPaperTypeList.size(); i++) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("PaperType", commonPaperTypeList.get(i).getPaperType());
                            bundle.putInt("ExamId", examId);
                            bundle.putString("ExamName", examName);
                            bundle.putString("isCommonClass", commonClassFlag);
                            bundle.putString("PaperTypeName", commonPaperTypeList.get(i).getPaperTypeName());
                            bundle.putInt("SubjectId", subjectId);
                            bundle.putInt("Lessonid", lessonId);
                            bundle.putInt("ClassType", classType);
                            bundle.putString("SubjectName", subjectName);
                            ZYPaperFragment fragment = ZYPaperFragment.newInstance(bundle);
                            pageFragments.add(fragment);
                            strings[i] = commonPaperTypeList.get(i).getPaperTypeName();
                        }
                        // The adapter and the tab strip must both be told of the change, or the
                        // strip keeps drawing stale tabs.
                        tabAdapter.setFragments(pageFragments);
                        tabAdapter.setTitles(strings);
                        tabAdapter.notifyDataSetChanged();
                        courseTab.notifyDataSetChanged();
                        courseTab.setCurrentTab(0);
                    }
                } else if (paperTypeList != null) {
                    String[] strings = new String[paperTypeList.size()];
                    for (int i = 0; i < paperTypeList.size(); i++) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("PaperType", paperTypeList.get(i).getPaperType());
                        bundle.putInt("ExamId", examId);
                        bundle.putString("ExamName", examName);
                        bundle.putString("isCommonClass", commonClassFlag);
                        bundle.putString("PaperTypeName", paperTypeList.get(i).getPaperTypeName());
                        bundle.putInt("SubjectId", subjectId);
                        bundle.putInt("PaperTypeId", paperTypeId);
                        bundle.putInt("ClassType", classType);
                        bundle.putInt("Lessonid", lessonId);
                        bundle.putString("SubjectName", subjectName);
                        ZYPaperFragment fragment = ZYPaperFragment.newInstance(bundle);
                        pageFragments.add(fragment);
                        strings[i] = paperTypeList.get(i).getPaperTypeName();
                    }
                    tabAdapter.setFragments(pageFragments);
                    tabAdapter.setTitles(strings);
                    tabAdapter.notifyDataSetChanged();
                    courseTab.notifyDataSetChanged();
                    courseTab.setCurrentTab(0);
                }

            } else {
                // Non-common classes use paperListBean. Type 1 yields one page whose title comes
                // from the Name argument. Any other Type yields one page per TExamPaperTypeList
                // entry.
                if (paperListBean != null) {
                    String[] strings;
                    if (type == 1) {
                        strings = new String[1];
                        int paperType = getArguments().getInt("PaperType", 0);
                        String PaperTypeName = getArguments().getString("Name");
                        // This single page receives fewer keys than the others: no isCommonClass,
                        // PaperTypeName, ClassType or Lessonid.
                        Bundle bundle = new Bundle();
                        bundle.putInt("PaperType", paperType);
                        bundle.putInt("ExamId", examId);
                        bundle.putString("ExamName", examName);
                        bundle.putInt("SubjectId", subjectId);
                        bundle.putString("SubjectName", subjectName);
                        ZYPaperFragment fragment = ZYPaperFragment.newInstance(bundle);
                        pageFragments.add(fragment);
                        strings[0] = PaperTypeName;
                    } else {
                        strings = new String[paperListBean.getTExamPaperTypeList().size()];
                        for (int i = 0; i < paperListBean.getTExamPaperTypeList().size(); i++) {
                            ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean item = paperListBean.getTExamPaperTypeList().get(i);
                            Bundle bundle = new Bundle();
                            // An entry with an empty PaperTypeName takes its DirectoryName as the
                            // title instead. For example, entries named "A", "" (directory "B")
                            // and "C" produce the tabs A, B, C.
                            String paperTypeName = TextUtils.isEmpty(paperListBean.getTExamPaperTypeList().get(i).getPaperTypeName())
                                    ? paperListBean.getTExamPaperTypeList().get(i).getDirectoryName()
                                    : paperListBean.getTExamPaperTypeList().get(i).getPaperTypeName();
                            bundle.putString("PaperTypeName", paperTypeName);
                            bundle.putInt("PaperType", item.getPaperType());
                            bundle.putInt("ExamId", examId);
                            bundle.putString("ExamName", examName);
                            // Entries of item type 1 inherit the subject passed to this fragment.
                            // Other entries carry their own SubjectId.
                            if (item.getType() == 1) {
                                bundle.putInt("SubjectId", subjectId);
                            } else {
                                bundle.putInt("SubjectId", item.getSubjectId());
                            }
                            bundle.putInt("PaperTypeId", paperTypeId);
                            bundle.putString("SubjectName", subjectName);
                            ZYPaperFragment fragment = ZYPaperFragment.newInstance(bundle);
                            pageFragments.add(fragment);
                            strings[i] = paperTypeName;
                        }
                    }
                    tabAdapter.setFragments(pageFragments);
                    tabAdapter.setTitles(strings);
                    tabAdapter.notifyDataSetChanged();
                    courseTab.notifyDataSetChanged();
                    // Unlike the common-class paths, which always open tab 0, this path restores
                    // the tab chosen in createView.
                    courseTab.setCurrentTab(currentTabIndex);
                }
            }
            dataLoaded = true;
        }
    }

    @Override
    public View createView() {
        // The view is inflated with no parent; onCreateView detaches it from any parent before
        // returning it.
        contentView = View.inflate(getActivity(), R.layout.activity_course_two_list, null);
        unbinder = ButterKnife.bind(this, contentView);
        //--------- ViewPager 初始化 ---------
        pageFragments = new ArrayList<>();
        // The child fragment manager is used because the pages are nested inside this fragment.
        // Titles start as null and are supplied later by getLayoutId.
        tabAdapter = new ZYTabVpAdapter(getChildFragmentManager(), pageFragments, null);
        courseVp.setAdapter(tabAdapter);
        //--------- 根据可见状态决定默认 Tab ---------
        if (visible) {
            // The CurrentTab argument is honoured only if the fragment is already visible when its
            // view is built; otherwise the first tab is used.
            currentTabIndex = getArguments().getInt("CurrentTab", 0);
        } else {
            currentTabIndex = 0;
        }
        //--------- 解析页面基础参数 ---------
        commonClassFlag = getArguments().getString("isCommonClass");
        // Type also decides, in the common-class case, which of the two list fields receives
        // PaperListBean: 2 goes to paperTypeList and any other value to commonPaperTypeList.
        type = getArguments().getInt("Type", 0);
        //试题试卷
        if (TextUtils.equals(commonClassFlag, "1")) {
            //公共班
            if (type == 2) {
                paperTypeList = (List<ZYCommonClassBean.ResultDataBean.PaperTypeBean>) getArguments().getSerializable("PaperListBean");
            } else {
                commonPaperTypeList = (List<ZYCommonClassBean.ResultDataBean.PaperTypeBean>) getArguments().getSerializable("PaperListBean");
            }
        } else {
            paperListBean = (ZYChooseTiKu.ResultDataBean.PaperListBean) getArguments().getSerializable("PaperListBean");
        }
        //--------- 其他业务参数 ---------
        classType = getArguments().getInt("ClassType", 0);
        examId = getArguments().getInt("ExamId", 0);
        examName = getArguments().getString("ExamName");
        subjectId = getArguments().getInt("SubjectId", 0);
        // paperTypeId comes from the PaperType argument and is forwarded to the pages under the
        // key PaperTypeId.
        paperTypeId = getArguments().getInt("PaperType", 0);
        subjectName = getArguments().getString("SubjectName");
        lessonId = getArguments().getInt("Lessonid", 0);
        // 将 Tab 与 ViewPager 绑定
        courseTab.setViewPager(courseVp, currentTabIndex);
        // Switching tabs clears the host's batch selection and sends ACTION_CANCEL to its download
        // listener. This happens only when the host is a ZYTiKuPaperAvtivity.
        courseTab.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                //--------- 切换二级 Tab 时，通知 Activity 重置批量选择 ---------
                if (getActivity() != null && getActivity() instanceof ZYTiKuPaperAvtivity) {
                    ZYTiKuPaperAvtivity activity = (ZYTiKuPaperAvtivity) getActivity();
                    activity.resetSelectionState();

                    if (activity.downloadListener != null) {
                        activity.downloadListener.onDownloadAction(ZYTiKuPaperAvtivity.ACTION_CANCEL, false, false);
                    }
                }
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        // This layout shows the gradient and hides the plain top line.
        vCourseTopGrad.setVisibility(View.VISIBLE);
        vCourseTopLine.setVisibility(View.GONE);
        return contentView;
    }


    @Override
    protected void initData() {
        getLayoutId();
    }

    /**
     * The view is rebuilt on every call and the given inflater and container are not used.
     * viewReady is set before getLayoutId so that an already visible fragment loads its pages
     * immediately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView();
        viewReady = true;
        getLayoutId();
        // A view can have only one parent; the detach here keeps the container from rejecting a
        // view that is still attached elsewhere.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resetting both flags lets the next onCreateView rebuild the pages. unbind nulls the bound
     * view fields, so nothing may touch them afterwards until createView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        dataLoaded = false;
        unbinder.unbind();
    }
}
