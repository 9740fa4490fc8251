/*
 * Shows course agreements in three tabbed pages, each a CourseAgreementFragment told its page
 * index through the "agreement_type" argument. init() registers the activity on the default
 * EventBus and builds the pager, tabs and click listeners. A tap on the mailbox text, or an event
 * of type 2, toggles select mode on the fragment of the current page. An event of type 1 shows or
 * hides that text. onDestroy() removes the bus registration.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.AgreementEvenBusBeen;
import com.welvivio.kaoyan.fragment.order.CourseAgreementFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYMineCourseAgreementActivity extends BaseActivity implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    @BindView(R.id.setting_back)
    ImageView settingBack;
    @BindView(R.id.tv_course_agreement_mailbox)
    TextView tvCourseAgreementMailbox;
    /**
     * Index i in this list is both pager page i and title i, so the click and event handlers can
     * look up the current fragment by getCurrentItem().
     */
    private List<Fragment> fragments;
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_course_agreement;
    }
    @Override
    public void init() {
        // Registering here lets setRemind receive events from the moment the tabs exist. The
        // matching unregister in onDestroy stops the bus from keeping this activity alive.
        EventBus.getDefault().register(this);
        initTabs();
    }

    /**
     * 初始化tab
     */
    public void initTabs() {

        // A fresh list is built on each call, replacing any earlier fragments.
        fragments = new ArrayList<>();
        tabLayout = (SlidingTabLayout) findViewById(R.id.agreementIndicator);
        viewPager = (ViewPager) findViewById(R.id.vpAgreementManager);
        Fragment fragment;
        Bundle bundle;
        // This creates exactly three fragments, with agreement_type values 0, 1 and 2 in page
        // order.
        for (int i = 0; i < 3; i++) {
            fragment = new CourseAgreementFragment();
            bundle = new Bundle();
            bundle.putInt("agreement_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The title order must match the fragment order above. For example, the second title
        // labels the fragment given agreement_type 1.
        String[] agreementTitles = {getResources().getString(R.string.agreement_normal_title), getResources().getString(R.string.agreement_change_title), getResources().getString(R.string.agreement_service_title)};
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, agreementTitles, true);
        viewPager.setAdapter(adapter);
        // The tab strip is tied to the same pager and titles and starts on page 0.
        tabLayout.setViewPager(viewPager, agreementTitles, 0);
        // The listeners are set here rather than at declaration, so both @BindView fields must
        // already be bound when initTabs runs.
        tvCourseAgreementMailbox.setOnClickListener(this);
        settingBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.tv_course_agreement_mailbox:
                // This guards against a tap before initTabs has filled the list, or a page index
                // past its end.
                if (fragments == null || fragments.size() <= viewPager.getCurrentItem())
                    return;
                // A null agreement list means the current page has nothing to select, so a toast
                // is shown instead of entering select mode.
                if (((CourseAgreementFragment)fragments.get(viewPager.getCurrentItem())).getAgreementList() == null) {
                    ToastUtils.showToast(this, "暂无协议，无法发送至邮箱");
                    return;
                }
                ((CourseAgreementFragment)fragments.get(viewPager.getCurrentItem())).toggleSelectMode(tvCourseAgreementMailbox);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(AgreementEvenBusBeen agreementEvenBusBeen) {
        // Type 1 only changes visibility. INVISIBLE keeps the text's layout space, so the header
        // does not shift.
        if (agreementEvenBusBeen.getEvenBusType() == 1) {
            tvCourseAgreementMailbox.setVisibility(agreementEvenBusBeen.isShow() ? View.VISIBLE : View.INVISIBLE);
        } else if (agreementEvenBusBeen.getEvenBusType() == 2) {
            if (fragments == null || fragments.size() <= viewPager.getCurrentItem())
                return;
            ((CourseAgreementFragment)fragments.get(viewPager.getCurrentItem())).toggleSelectMode(tvCourseAgreementMailbox);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with the register call in init(), so each registration is removed when
        // the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
