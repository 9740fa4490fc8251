/*
 * Builds a tabbed pager with one AuditionCourseListFragment per audition subject. initViews reads
 * the subject list from the "audition_subject_item" argument and finds the tab and pager views.
 * The first time the fragment becomes visible, it creates a child fragment per subject with its
 * exam, subject, column id and name. It hands those fragments and their names to ZYTabVpAdapter
 * and links the tabs to the pager.
 */
package com.welvivio.kaoyan.fragment.audition;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.AuditionSubjectItemBean;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AuditionTypeFragment extends BaseFragment {

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private ZYTabVpAdapter mPagerAdapter;

    private List<Fragment> mFragments;
    private List<AuditionSubjectItemBean> mSubjectItems;

    private int mCurrentIndex;

    @Override
    protected void onFirstVisible() {
        // A null or empty subject list leaves the pager without an adapter and shows no tabs.
        if (mSubjectItems != null && mSubjectItems.size() > 0) {
            mFragments = new ArrayList<>();
            String subjectNames[] = new String[mSubjectItems.size()];
            for (int i = 0; i < mSubjectItems.size(); i++) {
                Fragment fragment = new AuditionCourseListFragment();
                Bundle bundle = new Bundle();
                // Each key must match the one read in AuditionCourseListFragment.readArguments, or
                // the child gets null ids.
                bundle.putString("audition_subject_exam_id", mSubjectItems.get(i).getExamID());
                bundle.putString("audition_subject_subject_id", mSubjectItems.get(i).getSubjectID());
                bundle.putString("audition_subject_four_column_id", mSubjectItems.get(i).getFourColumnID());
                bundle.putString("audition_subject_four_name", mSubjectItems.get(i).getName());
                fragment.setArguments(bundle);
                mFragments.add(fragment);
                subjectNames[i] = mSubjectItems.get(i).getName();
            }

            // Uses the child fragment manager because the pages are nested inside this fragment.
            // Tab titles come from subjectNames in the same order as mFragments.
            mPagerAdapter = new ZYTabVpAdapter(getChildFragmentManager(), mFragments, subjectNames);
            mViewPager.setAdapter(mPagerAdapter);
            mTabLayout.setViewPager(mViewPager, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.audition_type_fragment_layout;
    }

    @Override
    public void initViews() {
        mSubjectItems = new ArrayList<>();

        if (getArguments() != null) {
            //科目item为List<AuditionSubjectItemBean>
            mSubjectItems = (List<AuditionSubjectItemBean>) getArguments().getSerializable("audition_subject_item");
        }

        mTabLayout = rootView.findViewById(R.id.tabAudtionItem);
        mViewPager = rootView.findViewById(R.id.vpAudtionItem);
    }

}
