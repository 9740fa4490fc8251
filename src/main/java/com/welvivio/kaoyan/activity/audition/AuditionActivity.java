/*
 * Audition screen that loads first-level subject columns through AuditionPresenter and shows one
 * AuditionTypeFragment page per chosen subject. init looks up the views, installs an empty adapter
 * and asks the presenter for subjects, then wires the listeners. showAuditionSubjects shows the
 * first subject alone under a plain title, or an empty state. The choose-subject control opens a
 * top dialog with a four-column grid. Confirming the dialog stores the picked names, and
 * setupFragments rebuilds the pages, switching to a tab strip when more than one subject is
 * picked.
 */
package com.welvivio.kaoyan.activity.audition;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.adapter.audition.AuditionSelectItemAdapter;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.contract.AuditionContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.fragment.audition.AuditionTypeFragment;
import com.welvivio.kaoyan.presenter.AuditionPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuditionActivity extends BaseActivity implements AuditionContract.View {
    private ImageView backButton;
    private SlidingTabLayout tabTop;
    private TextView titleText;
    private View chooseSubjectView;
    private MultipleStatusView statusView;
    private ViewPager viewPager;

    /**
     * Page fragments shown by the view pager; setupFragments replaces this with a new list on each
     * confirmed selection.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter adapter;

    private int pageIndex;

    /**
     * Full subject list used by the dialog and by name lookup; it stays empty until
     * showAuditionSubjects receives a non-empty list.
     */
    private List<AuditionSubjectBean> subjects;

    /**
     * Names of the chosen subjects, kept between dialog openings so the grid opens with the last
     * confirmed choice already checked.
     */
    private List<String> selectedSubjects = new ArrayList<>();

    /**
     * Each name is resolved to its subject bean, and that bean's second-level list goes into a new
     * fragment under the key audition_subject_item. A new adapter replaces the old one, and the
     * tab strip is reattached at page 0, so the first chosen subject shows after every confirm.
     */
    private void setupFragments(List<String> selectedSubjectNames) {
        fragments.clear();
        fragments = null;
        fragments = new ArrayList<>();
        viewPager.removeAllViews();
        String[] subjectNames = new String[selectedSubjectNames.size()];
        for (int i = 0; i < selectedSubjectNames.size(); i++) {
            AuditionTypeFragment fragment = new AuditionTypeFragment();
            Bundle args = new Bundle();
            args.putSerializable("audition_subject_item", (Serializable) findSubjectByName(selectedSubjectNames.get(i)).getErJiLanMu());
            fragment.setArguments(args);
            fragments.add(fragment);
            subjectNames[i] = selectedSubjectNames.get(i);
        }
        // Example: picking two subjects gives two pages and a visible tab strip with both names.
        // Picking one hides the tabs and puts that name in the title. The else branch reads index
        // 0, so at least one name is expected.
        if (selectedSubjectNames.size() > 1) {
            titleText.setVisibility(View.GONE);
            tabTop.setVisibility(View.VISIBLE);
            titleText.setText("");
        } else {
            titleText.setVisibility(View.VISIBLE);
            tabTop.setVisibility(View.GONE);
            titleText.setText(selectedSubjectNames.get(0));
        }
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, subjectNames);
        viewPager.setAdapter(adapter);
        tabTop.setViewPager(viewPager, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audition_activity_layout;
    }

    private AuditionSelectItemAdapter createSelectAdapter(Context context,
                                                          ArrayList<AuditionSubjectBean> data) {
        AuditionSelectItemAdapter adapter = new AuditionSelectItemAdapter(context, data,
                R.layout.dialog_audition_recy_item);
        return adapter;
    }

    /**
     * Linear scan comparing first-level names with TextUtils.equals, which also treats two nulls
     * as equal. When nothing matches it returns a fresh empty bean, so callers always get a
     * non-null object.
     */
    private AuditionSubjectBean findSubjectByName(String name) {
        AuditionSubjectBean subject;
        for (int i = 0; i < subjects.size(); i++) {
            subject = subjects.get(i);
            if (TextUtils.equals(subject.getYiJiLanMuName(), name)) {
                return subject;
            }
        }
        return new AuditionSubjectBean();
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        chooseSubjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickThrottle decides whether this click may go through, so rapid repeated taps
                // are dropped before the dialog is built.
                if (!ClickThrottle.isClickAllowed())
                    return;
                showSubjectDialog();
            }
        });
    }

    private void showSubjectDialog() {
        // Subjects are empty before data arrives or when none were returned; in that case a toast
        // asks the user to leave and retry instead of opening an empty dialog.
        if (subjects == null || subjects.size() <= 0) {
            ToastUtils.show(this, "暂无更多栏目，请退出重试");
            return;
        }
        // The dialog has no dimming, closes on an outside touch, sits at the top of the screen,
        // wraps its content, and is shown through the support fragment manager.
        NiceDialog dialog = NiceDialog.newInstance();
        dialog.setLayoutId(R.layout.audition_choose_subject_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                        // Uses dark status-bar text on white where dark font is supported;
                        // otherwise it applies the same settings with a gray bar colour.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        holder.setOnClickListener(R.id.tvClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        RecyclerView recyAuditionSelect = (RecyclerView) holder.findViewById(R.id.recyAuditionSelect);
                        // Four subjects per row in the selection grid.
                        recyAuditionSelect.setLayoutManager(new GridLayoutManager(AuditionActivity.this, 4));
                        AuditionSelectItemAdapter adapter =
                                createSelectAdapter(AuditionActivity.this, (ArrayList<AuditionSubjectBean>) subjects);
                        // Preselects the current choice; the adapter's own selection is read back
                        // when the user confirms.
                        adapter.setSelectedItems(selectedSubjects);
                        recyAuditionSelect.setAdapter(adapter);
                        holder.setOnClickListener(R.id.tvAuditionSelectSure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm replaces the stored choice with the grid's selection and
                                // rebuilds the pages before closing the dialog.
                                selectedSubjects = adapter.getSelectedItems();
                                setupFragments(selectedSubjects);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tvAuditionSelectReset, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reset only clears the checks in the grid; the pages and
                                // selectedSubjects stay unchanged until confirm is pressed.
                                adapter.resetSelection();
                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setOutCancel(true)
                .setGravity(Gravity.TOP)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    private void initViews() {
        backButton = findViewById(R.id.ivAudtionBack);
        tabTop = findViewById(R.id.tabAudtionTop);
        titleText = findViewById(R.id.tvAudtionTop);
        chooseSubjectView = findViewById(R.id.vAudtionChooseSubject);
        statusView = findViewById(R.id.multAudtion);
        viewPager = findViewById(R.id.vpAudtionItem);
        // The adapter starts with no pages and no titles. showAuditionSubjects later fills this
        // same adapter in place.
        fragments = new ArrayList<>();
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(),
                fragments,
                null);
        viewPager.setAdapter(adapter);
        tabTop.setViewPager(viewPager, pageIndex);
        subjects = new ArrayList<>();
        // The presenter gets this activity as its contract view. showAuditionSubjects is the only
        // method here that fills subjects from its result.
        AuditionPresenter presenter = new AuditionPresenter(this);
        presenter.loadAuditionSubjects();
    }

    @Override
    public void showAuditionSubjects(List<AuditionSubjectBean> subjects) {
        // A null or empty result switches the status view to its empty state and leaves the pager
        // without pages.
        if (subjects!=null&&subjects.size() > 0) {
            statusView.showContent();
            this.subjects = subjects;
            // Start with only the first subject selected and shown as a single page
            selectedSubjects.clear();
            selectedSubjects.add(subjects.get(0).getYiJiLanMuName());
            String[] subjectNames = new String[subjects.size()];
            AuditionTypeFragment fragment = new AuditionTypeFragment();
            Bundle args = new Bundle();
            args.putSerializable("audition_subject_item", (Serializable) subjects.get(0).getErJiLanMu());
            fragment.setArguments(args);
            fragments.add(fragment);
            subjectNames[0] = subjects.get(0).getYiJiLanMuName();
            titleText.setVisibility(View.VISIBLE);
            tabTop.setVisibility(View.GONE);
            titleText.setText(subjects.get(0).getYiJiLanMuName());

            // The existing adapter is updated in place rather than replaced, and the tab strip is
            // reset and told to reload so it matches the single page.
            adapter.setFragments(fragments);
            adapter.setTitles(subjectNames);
            adapter.notifyDataSetChanged();
            tabTop.setIsResetLoad(true);
            tabTop.notifyDataSetChanged();
        } else {
            statusView.showEmpty();
        }
    }

    @Override
    public void showAuditionCourses(AuditionCourseListBean courses) {

    }

    /**
     * initViews must run before bindListeners, since the listeners go onto views that initViews
     * looks up.
     */
    @Override
    public void init() {
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the application before the base class tears the activity down.
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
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

    @Override
    public void onStop() {
        super.onStop();
    }
}
