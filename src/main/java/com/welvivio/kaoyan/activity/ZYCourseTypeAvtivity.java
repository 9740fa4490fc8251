/*
 * Shows course categories as tabs, one ZYCourseTypeFragment per exam entry returned by
 * ClassPresenter. init reports the app start to the push SDK and calls initTabs. initTabs hides
 * the download button, wires an empty ZYTabVpAdapter to the pager and tab strip, reads
 * ChildPosition, DirectoryId and type from the intent, and asks the presenter for classes. The
 * presenter calls back into showClasses, which fills the shared fragment list and titles and
 * selects the requested tab, or shows the empty state. Pause and resume are reported to Umeng
 * analytics, and onDestroy unregisters the activity from ZYApplication.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYClass;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ClassContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.fragment.ZYCourseTypeFragment;
import com.welvivio.kaoyan.presenter.ClassPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCourseTypeAvtivity extends BaseActivity implements ClassContract.ClassView {
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.course_down_view)
    TextView downImg;
    @BindView(R.id.course_type_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * Tab index from the "ChildPosition" extra, 0 by default; showClasses applies it only when it
     * is below the fragment count.
     */
    private int childPosition;

    private List<Fragment> fragments;
    private ZYTabVpAdapter adapter;
    private LoadingDialog loadingDialog4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    private void initTabs() {
        downImg.setVisibility(View.GONE);
        loadingDialog4 = new LoadingDialog(this);
        fragments = new ArrayList<>();
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(), this.fragments, null);
        courseVp.setAdapter(adapter);
        courseTab.setViewPager(courseVp, 0);
        // Absent extras default to 0 for position and directory, and 1 for type.
        childPosition = getIntent().getIntExtra("ChildPosition", 0);
        int directoryId = getIntent().getIntExtra("DirectoryId", 0);
        // This view is passed in so the presenter can answer through showClasses, showError and
        // the other ClassView callbacks.
        ClassPresenter presenter = new ClassPresenter(directoryId, this);
        int type = getIntent().getIntExtra("type", 1);
        presenter.requestClasses(type);
    }

    /**
     * Index of the tab currently selected in the tab strip.
     */
    public int getCurrentTabIndex() {
        return courseTab.getCurrentTab();
    }

    @Override
    public void showLoading() {
        loadingDialog4.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog4.showSafely();
    }

    @Override
    public void showClasses(ZYClass resultData) {
        // resultData and its list must be non-null here; an empty list shows the empty state and
        // leaves the tabs untouched.
        if (resultData.getResultData().size() <= 0) {
            mMultipleStatusView.showEmpty();
            return;
        }
        mMultipleStatusView.showContent();
        String[] titles = new String[resultData.getResultData().size()];
        for (int i = 0; i < resultData.getResultData().size(); i++) {
            ZYClass.ResultDataBean data = resultData.getResultData().get(i);
            Bundle bundle = new Bundle();
            // Each fragment gets its own entry's class-type list plus the whole group list; both
            // are cast to Serializable, so the lists' runtime types must implement it.
            bundle.putSerializable("ChildList", (Serializable) data.getClassTypeList());
            bundle.putSerializable("GroupList", (Serializable) resultData.getResultData());

            ZYCourseTypeFragment fragment = ZYCourseTypeFragment.newInstance(bundle);

            fragments.add(fragment);
            titles[i] = data.getExamName();
        }
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        adapter.notifyDataSetChanged();
        courseTab.notifyDataSetChanged();
        // E.g. ChildPosition 3 with two entries skips the call and leaves the current tab
        // unchanged.
        if (childPosition < fragments.size()) {
            courseTab.setCurrentTab(childPosition);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showClassCount(int classCount) {

    }

    @Override
    public void showError(String msg) {
        // The error message is handed to AppPrefs.logout along with this activity and the value 1.
        AppPrefs.logout(this, msg, 1);
    }

    @Override
    public void init() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        initTabs();
    }

    @OnClick(R.id.course_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes this activity from the application's tracking before the normal teardown.
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking is paired: onPause here, onResume below.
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
