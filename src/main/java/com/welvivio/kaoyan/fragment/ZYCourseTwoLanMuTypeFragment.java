/*
 * Shows one tab per class type of the ClassListBean passed in the arguments, each page being a
 * ZYCourseThreeLanMuTypeFragment built for that type. createView inflates and binds the layout,
 * reads CurrentTab and the bean, and connects the shared ZYTabVpAdapter to the pager and tab
 * strip. onCreateView then marks the view as created and calls getLayoutId. getLayoutId builds
 * pages and titles only when the view exists, the fragment is visible and nothing is loaded yet,
 * restyling the tab strip through applyTabStyle as it goes. onDestroyView clears the flags so the
 * next view rebuilds its pages.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYCourseTwoLanMuTypeFragment extends LazyBaseFragment {

    @BindView(R.id.class_two_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_two_vp)
    ViewPager courseVp;
    @BindView(R.id.no_course_two_data_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.v_course_two_top_line)
    View vCourseTopLine;
    @BindView(R.id.v_course_two_top_grad)
    View vCourseTopGrad;
    private Unbinder unbinder;
    private List<Fragment> tabFragments;
    private ZYTabVpAdapter tabAdapter;
    private int currentTab;
    private ZYChooseClass.ResultDataBean.ClassListBean classBean;
    private boolean viewCreated;
    private boolean dataLoaded;

    public static ZYCourseTwoLanMuTypeFragment newInstance(Bundle args) {
        ZYCourseTwoLanMuTypeFragment f = new ZYCourseTwoLanMuTypeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void getLayoutId() {
        if (viewCreated && visible && !dataLoaded) {
            // The list shared with the adapter is cleared first because the pages are rebuilt from
            // scratch. With a null classBean it stays empty and no visibility changes.
            tabFragments.clear();
            if (classBean != null) {
                String[] titles = new String[classBean.getClassTypeList().size()];
                for (int j = 0; j < classBean.getClassTypeList().size(); j++) {
                    ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean typeListBean = classBean.getClassTypeList().get(j);

                    Bundle bundle = new Bundle();
                    bundle.putInt("ClassType", typeListBean.getClassType());// 会传给ZYCourseThreeLanMuTypeFragment
                    // Runs on every iteration, so the last class type's getType decides the final
                    // look of the whole strip. For example, types [2, 1] end with the non-2 style.
                    applyTabStyle(typeListBean.getType());
                    if (typeListBean.getType() == 2) { //自定义二级目录
                        // The child page reads this as its SubjectId: type 2 uses the type's
                        // directory id, and every other type uses the class's exam id.
                        bundle.putInt("SubjectId", typeListBean.getDirectoryId());
                    } else {
                        bundle.putInt("SubjectId", classBean.getExamId());
                    }
                    ZYCourseThreeLanMuTypeFragment fragment = ZYCourseThreeLanMuTypeFragment.newInstance(bundle);
                    tabFragments.add(fragment);
                    if (classBean.getClassTypeList() == null) {
                        titles[j] = "";
                    } else if (!TextUtils.isEmpty(classBean.getClassTypeList().get(j).getClassTypeName())) {
                        titles[j] = classBean.getClassTypeList().get(j).getClassTypeName();
                    } else {
                        titles[j] = typeListBean.getDirectoryName();
                    }
                }
                tabAdapter.setFragments(tabFragments);
                tabAdapter.setTitles(titles);
                tabAdapter.notifyDataSetChanged();
                courseTab.notifyDataSetChanged();
                // Selects the tab chosen in createView, which is the CurrentTab argument only if
                // the fragment was visible at that moment.
                courseTab.setCurrentTab(currentTab);
                // Set only inside the classBean null check, so with a null bean the gate stays
                // open and later calls try again.
                dataLoaded = true;
                // The size check alone picks between the pager and the empty layout, since
                // tabFragments was created in createView.
                if (tabFragments != null && tabFragments.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    courseVp.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    courseVp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 应用Tab样式
     */
    private void applyTabStyle(int styleIndex) {
        // Type 2 uses size-14 text, a visible indicator, no text background and a white strip, and
        // shows the top line. Any other value uses size-12 text on a background drawable with a
        // zero-size indicator, and shows the top gradient view instead.
        if (styleIndex == 2) {
            courseTab.setTextsize(14);
            courseTab.setSelectTextsize(14);
            courseTab.setTextUnselectColor(0xff242323);
            courseTab.setIndicatorColor(0xfff85959);
            courseTab.setIndicatorHeight(2);
            courseTab.setIndicatorWidth(20);
            courseTab.setTextBackGround(0);
            courseTab.setTextPaddingTB(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTabTruePadding(getResources().getDimension(R.dimen.dp_0));
            courseTab.setBackgroundColor(0xffffffff);
            vCourseTopGrad.setVisibility(View.GONE);
            vCourseTopLine.setVisibility(View.VISIBLE);
        } else {
            courseTab.setTextsize(12);
            courseTab.setSelectTextsize(12);
            courseTab.setTextUnselectColor(0xff666464);
            courseTab.setIndicatorColor(0x00000000);
            courseTab.setIndicatorHeight(getResources().getDimension(R.dimen.dp_0));
            courseTab.setIndicatorWidth(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTextBackGround(R.drawable.bg_circle_90_eee_gray);
            courseTab.setTextPaddingTB(4);
            courseTab.setTabTruePadding(6);
            courseTab.setBackgroundResource(0);
            vCourseTopGrad.setVisibility(View.VISIBLE);
            vCourseTopLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        getLayoutId();
    }

    @Override
    public View createView() {
        contentView = View.inflate(getActivity(), R.layout.activity_course_two_list, null);
        unbinder = ButterKnife.bind(this, contentView);
        tabFragments = new ArrayList<>();
        tabAdapter = new ZYTabVpAdapter(getChildFragmentManager(), tabFragments, null);
        courseVp.setAdapter(tabAdapter);
        // Reads the inherited visible flag at creation time; if the fragment is not visible yet,
        // CurrentTab is ignored and the first tab is used.
        if (visible) {
            currentTab = getArguments().getInt("CurrentTab", 0);
        } else {
            currentTab = 0;
        }
        // A missing ClassListBean argument gives null, which getLayoutId treats as nothing to
        // show.
        classBean = (ZYChooseClass.ResultDataBean.ClassListBean) getArguments().getSerializable("ClassListBean");
        courseTab.setViewPager(courseVp, currentTab);
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView();
        // Must be set before getLayoutId, or the loading gate stays closed for this call.
        viewCreated = true;
        getLayoutId();
        // Detaches contentView if it already has a parent, because a View can belong to only one
        // parent.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing dataLoaded makes the next view rebuild its pages. After unbind the bound views
        // are null until createView runs again.
        viewCreated = false;
        dataLoaded = false;
        unbinder.unbind();
    }
}
