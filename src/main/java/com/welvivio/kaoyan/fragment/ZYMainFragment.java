/*
 * Drives the home screen. initViews sends the login, live-activity and agreement requests and then
 * builds the tab pager. Presenter results come back through the implemented view interfaces and
 * decide whether to add a live tab, open an agreement or phone-change screen, or pop up a report
 * dialog. The agreement result leads into checkAgreement, which loads the annual and base data at
 * most once per instance. The stopped flag, set in onStop, makes later resumes fetch live activity
 * and agreement again, and the tabs are refreshed on resume, on becoming visible and after login.
 */
package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYAgreementActivity;
import com.welvivio.kaoyan.activity.ZYGanXinQuCourseActivity;
import com.welvivio.kaoyan.activity.ZYUpdateUserMobileActivity;
import com.welvivio.kaoyan.been.AnnualReportBeen;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AgreementContract;
import com.welvivio.kaoyan.contract.AnnualReportContract;
import com.welvivio.kaoyan.contract.LiveActiveContract;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.contract.LoginDeviceContract;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.AgreementPresenterImpl;
import com.welvivio.kaoyan.presenter.AnnualReportPresenter;
import com.welvivio.kaoyan.presenter.DeviceVerificationPresenter;
import com.welvivio.kaoyan.presenter.LiveActivePresenter;
import com.welvivio.kaoyan.presenter.LoginPresenterImpl;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;
import com.welvivio.kaoyan.tracking.DeviceInfo;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.tracking.TrackEvent;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DeviceIdUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页碎片
 */

public class ZYMainFragment extends BaseFragment implements LoginContract.View, LiveActiveContract.LiveActiveView,
                        AgreementContract.View, LoginDeviceContract.LoginDeviceView, AnnualReportContract.AnnualReportView {
    /**
     * Created in initViews or lazily in onResume and kept so that later resumes can send the
     * live-activity request again.
     */
    private LiveActivePresenter courseHomePresenter;

    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout mSlidingTabLayout;

    @BindView(R.id.vp_course_home_container)
    ViewPager mViewPager;

    /**
     * Becomes true at the first onStop and is never reset, so every resume after that refetches.
     */
    private boolean stopped = false;
    /**
     * Guards checkAgreement so its loads run once per fragment instance, even though several paths
     * call it.
     */
    private boolean agreementChecked;
    private AgreementPresenterImpl liveVotePresenter;

    /**
     * Created lazily by checkAgreement or onFirstVisible, whichever runs first, and reused by the
     * week-report handlers in the report dialog.
     */
    AnnualReportPresenter agreementPresenter;

    /**
     * Latest live-activity result, read by the tab factory when it builds the live tab at position
     * -1.
     */
    private ZYLiveActive liveActive;

    private BaseNiceDialog dialog;
    private DeviceVerificationPresenter annualReportPresenter;

    /**
     * Sends a device-removal request with the device name, the device id and the stored mobile
     * number. onFirstVisible calls it only when the screen was not opened with the isMessageLogon
     * extra set.
     */
    private void loadAnnualReport() {
        if (annualReportPresenter == null) {
            annualReportPresenter = new DeviceVerificationPresenter(this);
        }
        annualReportPresenter.removeDevice(DeviceIdUtils.getDeviceName(),
                DeviceIdUtils.getDeviceId(context), AppPrefs.getMobile());
    }

    /**
     * 只执行一次的加载
     */
    final void checkAgreement() {
        // A first call made while offline still sets the flag below, so these loads are skipped
        // for the rest of this instance.
        if (agreementChecked) {
            return;
        }

        if (CommonUtils.isNetworkAvailable(context)) {
            if (agreementPresenter == null) {
                agreementPresenter = new AnnualReportPresenter(this);
            }

            agreementPresenter.loadAnnualReport();
            agreementPresenter.loadBaseResult();
        }

        agreementChecked = true;
    }

    private void setupTabs() {
        // Maps pager positions to fragments: position -1 is the live tab built from liveActive,
        // and every other position becomes a ZYHomeFragment with its position and title. Runs from
        // initViews and again from showLiveActive once live display is switched on.
        mSlidingTabLayout.setupPager(mViewPager, getChildFragmentManager(), new GanxinquSlidingLayout.TabFragmentFactory() {
            @Override
            public Fragment createFragment(int position, String title) {
                if (position == -1) {
                    return ZYLiveActiveFragment.newInstance(liveActive);
                }
                return ZYHomeFragment.newInstance(position, title);
            }
        });
    }

    /**
     * Wrapper that adds nothing beyond checkAgreement, used by the agreement result paths.
     */
    private void checkAgreementThenLoad() {
        checkAgreement();
    }

    /**
     * 弹出周报、年报或品牌升级对话框
     */
    private void showReportDialog(String url, String title,
                                  boolean weekReport, boolean annualReport) {
        // The dialog needs the activity's fragment manager, so nothing is shown once the fragment
        // is detached.
        if (getActivity() == null) {
            return;
        }

        // Width and height of -2 match LayoutParams.WRAP_CONTENT, so the dialog takes the size of
        // its image. A dim amount of 0 leaves the background as it is, and outside taps cancel the
        // dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_annual_report_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        // weekReport is tested first here, so it would win the image if both flags
                        // were true; with both false the brand-upgrade artwork is used.
                        if (weekReport) {
                            ImageView weekReport = holder.findViewById(R.id.iv_annual_report);
                            weekReport.setImageResource(R.mipmap.week_report_dialog_bg);
                        } else if (annualReport) {
                            ImageView annualReport = holder.findViewById(R.id.iv_annual_report);
                            annualReport.setImageResource(R.mipmap.annual_report_dialog_bg);
                        } else {
                            ImageView brandUpgrade = holder.findViewById(R.id.iv_annual_report);
                            brandUpgrade.setImageResource(R.mipmap.brand_upgrade_ic);
                        }

                        // On an image tap, annual logs a D1001 click event with ad type "2" and
                        // opens the URL with tracking. Weekly opens the week URL and requests the
                        // report detail. Brand upgrade marks the upgrade as seen and starts the ad
                        // screen with request code 1, whose OK result re-runs checkAgreement in
                        // onActivityResult. Here annualReport is tested before weekReport.
                        holder.setOnClickListener(R.id.iv_annual_report, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (annualReport) {
                                    TrackEvent event = new TrackEvent("D1001_home_popwindow_click",
                                            "D1001_home_popwindow_click", DeviceInfo.getTimestamp());
                                    event.params.put("common_ad_type", "2");
                                    EventStore.addEvent(event);
                                    IntentLauncher.openUrlWithBurying(context, url, title, true, true);
                                } else if (weekReport) {
                                    IntentLauncher.openWeekUrl(context, url, title, true);
                                    agreementPresenter.loadAnnualReportDetail();
                                } else {
                                    AppPrefs.setBrandUpgrade(true);
                                    IntentLauncher.startAdForResult(context, ZYMainFragment.this, url, title, 1);
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.iv_annual_report_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing a brand-upgrade dialog still continues the startup flow
                                // through checkAgreement and marks the upgrade as seen. Closing a
                                // weekly dialog requests the detail, just as a tap does.
                                if (!annualReport && !weekReport) {
                                    checkAgreement();
                                    AppPrefs.setBrandUpgrade(true);
                                }

                                if (weekReport) {
                                    agreementPresenter.loadAnnualReportDetail();
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setDimAmount(0)
                .setWidth(-2)
                .setHeight(-2)
                .show(getActivity().getSupportFragmentManager());
    }


    @Override
    public void showLiveActive(ZYLiveActive live) {
        liveActive = live;
        // Both branches write the preference, so an empty banner field clears any banner stored
        // earlier.
        if (!TextUtils.isEmpty(live.getLinShiLunBoTu())) {
            AppPrefs.setLiveBanner(live.getLinShiLunBoTu());
        } else {
            AppPrefs.setLiveBanner("");
        }

        // Only "1" turns the live tab on and rebuilds the pager so the factory can add it. Any
        // other value turns the flag off without rebuilding.
        if (live.getIsShouYeZhanShi().equals("1")) {
            mSlidingTabLayout.setHaveLive(true);
            setupTabs();
        } else {
            mSlidingTabLayout.setHaveLive(false);
        }
    }

    /**
     * 这里展示年报
     */
    @Override
    public void showAnnualReport(AnnualReportBeen report) {
        // Shows nothing unless the result state is "1", a URL is present and the fragment is still
        // attached to an activity.
        if (!TextUtils.equals(report.getResultState(), "1")
                || TextUtils.isEmpty(report.getUrls()) || getActivity() == null || !isAdded()) {
            return;
        }

        // Makes sure the URL ends with "?typeid=nianbao": a URL ending in "/report" gets the
        // suffix appended, while one that already ends with it is passed unchanged. The title is
        // the app name followed by the annual-report suffix.
        if (!report.getUrls().endsWith("?typeid=nianbao")) {
            showReportDialog(report.getUrls() + "?typeid=nianbao", isAdded()
                    ? getResources().getString(R.string.app_name) + "学习年报" : "示例网校" + "学习年报", false, true);
        } else {
            showReportDialog(report.getUrls(), isAdded()
                    ? getResources().getString(R.string.app_name) + "学习年报" : "示例网校" + "学习年报", false, true);
        }
    }

    @Override
    public void showAnnualReportDetail(AnnualReportBeen report) {
        // Same guard as for the annual report; a pass shows the weekly dialog with a fixed title.
        if (!TextUtils.equals(report.getResultState(), "1")
                || TextUtils.isEmpty(report.getUrls()) || getActivity() == null || !isAdded()) {
            return;
        }

        showReportDialog(report.getUrls(), "学习周报", true, false);
    }

    @Override
    protected void onFirstVisible() {

        // When offline on first view, neither request is sent and this method does not retry them.
        if (CommonUtils.isNetworkAvailable(context)) {
            // messageLogon comes from the launching intent, read in initViews.
            if (!messageLogon) {
                loadAnnualReport();
            }

            if (agreementPresenter == null) {
                agreementPresenter = new AnnualReportPresenter(this);
            }

            agreementPresenter.loadCourseAgreement(context);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean onVisibility) {
        // Tabs are refreshed only when the fragment becomes visible; becoming hidden does nothing.
        if (onVisibility) {
            if (mSlidingTabLayout != null) {
                mSlidingTabLayout.refreshTabs();
            }
        }
    }

    @Override
    public void initViews() {
        // All three startup requests need a network; offline, the tabs are still built, just
        // without live-activity data.
        if (CommonUtils.isNetworkAvailable(context)) {
            new LoginPresenterImpl(this).submitLogin();
            courseHomePresenter = new LiveActivePresenter(this);
            courseHomePresenter.requestLiveActive();
            liveVotePresenter = new AgreementPresenterImpl(this);
            liveVotePresenter.requestAgreement(AppPrefs.getGroupId(), AppPrefs.getAuthKey());
        }

        // liveActive is not yet set here; showLiveActive rebuilds the tabs later if live display
        // is switched on.
        setupTabs();

        // Defaults to false when the extra is absent.
        if (getActivity().getIntent() != null) {
            messageLogon = getActivity().getIntent().getBooleanExtra("isMessageLogon", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_main_layout;
    }

    /**
     * When true, onFirstVisible skips the device request.
     */
    private boolean messageLogon;

    @Override
    public void showLogin(ZYLogin login) {
        // Stores the exam data from the login, then refreshes the tabs so they reflect it.
        LocalDataDao.saveLoginExams(context, login);

        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.refreshTabs();
        }
    }

    @Override
    public void showDevices(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> devices) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showAgreement(ZYAgreementBean agreement) {
        // Three outcomes. If there are agreement pages to show, ZYAgreementActivity opens with the
        // URL list, with important info flagged when oneTips is "1". If there are none, the stored
        // agreement flag is cleared, the phone-change screen opens when updateTel is "1", and the
        // flow continues with checkAgreement. A null response also continues with checkAgreement.
        if (agreement != null && agreement.getResultData() != null) {
            if (TextUtils.equals(agreement.getResultData().getShowXieYi(), "1")
                    && agreement.getResultData().getXieYiUrl() != null
                    && agreement.getResultData().getXieYiUrl().size() > 0) {
                Intent intent = new Intent(getActivity(), ZYAgreementActivity.class);
                intent.putExtra("goToPageType", 1);
                if (TextUtils.equals(agreement.getResultData().getOneTips(), "1")) {
                    intent.putExtra("showImportantInfo", true);
                }
                // The cast requires getXieYiUrl to hold an ArrayList at runtime; any other List
                // type throws ClassCastException.
                intent.putStringArrayListExtra("urlList",
                        (ArrayList<String>) agreement.getResultData().getXieYiUrl());
                startActivity(intent);
            } else {
                AppPrefs.setAgreement(false);
                if (TextUtils.equals(AppPrefs.getUpdateTel(), "1")) {
                    // 跳转到修改手机号页面
                    Intent intent = new Intent(getActivity(), ZYUpdateUserMobileActivity.class);
                    intent.putExtra("isLogin", true);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "请修改您的手机号再继续听课～", Toast.LENGTH_LONG).show();
                }

                // Runs even after the phone-change screen has been started, so the report loads
                // are not held back by it.
                checkAgreementThenLoad();
            }
        } else {
            checkAgreementThenLoad();
        }
    }

    /**
     * 首页导航按钮
     */
    @OnClick(R.id.iv_course_home_choose_like)
    public void onClick(View view) {
        int id = view.getId();

        // Only the choose-like button is wired to this handler; it opens the interest-course
        // screen.
        if (id == R.id.iv_course_home_choose_like) {
            startActivity(new Intent(getActivity(), ZYGanXinQuCourseActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the brand-upgrade dialog passes to startAdForResult; only an
        // OK result continues to checkAgreement.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            checkAgreement();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped on the first resume, since stopped is still false and initViews has just sent
        // these requests.
        if (stopped && CommonUtils.isNetworkAvailable(context)) {
            if (courseHomePresenter == null) {
                courseHomePresenter = new LiveActivePresenter(this);
            }

            courseHomePresenter.requestLiveActive();

            if (liveVotePresenter == null) {
                liveVotePresenter = new AgreementPresenterImpl(this);
            }

            liveVotePresenter.requestAgreement(AppPrefs.getGroupId(), AppPrefs.getAuthKey());
        }

        // Refreshes the tabs on every resume, including the first.
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.refreshTabs();
        }

        // 判断通知权限是否打开
        NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Tells later resumes that they must fetch the data again.
        stopped = true;
    }
}
