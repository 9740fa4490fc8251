/*
 * Hosts the order list as a single OrderManagerFragment in a ViewPager, with the tab strip hidden.
 * It also drives the post-start prompts. When launched with isSuccess=1, it logs in (saving the
 * result through LocalDataDao) and requests the activity popup. showActive then either opens an H5
 * page for a result or goes straight to loadAgreement, and a RESULT_OK for request code 1 also
 * leads to loadAgreement. showAgreement either opens ZYAgreementActivity with the agreement URLs
 * or clears the stored agreement flag. Both the back icon and the hardware back key first leave
 * the fragment's edit mode before finishing.
 */
package com.welvivio.kaoyan.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYAgreementActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYActiveBeen;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AgreementContract;
import com.welvivio.kaoyan.contract.ActiveContract;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.fragment.order.OrderManagerFragment;
import com.welvivio.kaoyan.presenter.ActivePresenterImpl;
import com.welvivio.kaoyan.presenter.AgreementPresenterImpl;
import com.welvivio.kaoyan.presenter.LoginPresenterImpl;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

/***
 * @description 订单管理
 */

public class OrderManagerActivity extends BaseActivity implements LoginContract.View, AgreementContract.View, ActiveContract.View {

    private SlidingTabLayout tabLayout;

    private ViewPager vpOrderManager;

    private List<Fragment> fragments;

    private int rejectType;

    private void initBackClick() {
        // The reject flag is read here rather than in init. It defaults to 0 and is only used when
        // leaving the fragment's edit mode.
        rejectType = getIntent().getIntExtra("keyTypeIsReject", 0);
        findViewById(R.id.order_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view){
        // While the list fragment is in edit mode, the back icon just exits edit mode. Otherwise,
        // or when no fragment exists, it closes the screen.
        if (fragments != null && fragments.size() >= 1){
            if (((OrderManagerFragment) fragments.get(0)).isEditMode()){
                ((OrderManagerFragment) fragments.get(0)).setEditMode(false, rejectType);
            }else {
                onBackPressed();
            }

        }else {
            onBackPressed();
        }

    }

    private void loadAgreement() {
        // A new presenter is built on each call, using the group id and auth key from AppPrefs;
        // its answer arrives in showAgreement.
        new AgreementPresenterImpl(this).requestAgreement(AppPrefs.getGroupId(), AppPrefs.getAuthKey());
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tabLayout = findViewById(R.id.order_indicator);
        vpOrderManager = findViewById(R.id.vpOrderManager);
    }


    @Override
    public int getLayoutId() {
        // Registers this activity in the application's secondary-activity list as a side effect of
        // supplying the layout id.
        ZYApplication.getInstance().addSecondaryActivity(this);
        return R.layout.order_manager_activity_layout;
    }

    /**
     * A one-button notice. The cancel button and its divider are hidden, tapping the confirm
     * button dismisses the dialog, and touching outside cancels it.
     */
    public void showInvoiceTip() {
        NiceDialog.newInstance()
                .setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {

                        // A white status bar is used only when the device supports dark status-bar
                        // icons; otherwise the gray colour is used.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.white).init();
                        } else {
                            ImmersionBar.with(dialog).statusBarDarkFont(true).fitsSystemWindows(true).fullScreen(true).statusBarColor(R.color.text_gray_3).init();
                        }
                        holder.setText(R.id.tv_course_down_dialog_title, "开票须知");
                        holder.setText(R.id.tv_course_down_dialog_content, "新购买的课程服务，在5月1日前无法开具发票，给你造成的困扰，深表抱歉~");
                        holder.hideView(R.id.tv_course_down_dialog_cancel);
                        holder.hideView(R.id.viewLine);
                        holder.setText(R.id.tv_course_down_dialog_sure, "好的");
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                    }
                })
                .setDimAmount(0f)
                .setOutCancel(true)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showActive(ZYActiveBeen activeBeen) {
        // Decision path: a null response or null result data goes to the agreement, and isAlert
        // "0" also goes to the agreement. isAlert "1" with a non-empty link opens the H5 page. Any
        // other case, for example isAlert "1" with an empty link, goes to the agreement.
        if (activeBeen != null && activeBeen.getResultData() != null) {
            if (TextUtils.equals(activeBeen.getResultData().getIsAlert(), "0")) {
                loadAgreement();
            } else {
                //链接地址不为空且需弹窗时，跳转到H5弹窗
                if (!TextUtils.isEmpty(activeBeen.getResultData().getLinkUrl()) && TextUtils.equals(activeBeen.getResultData().getIsAlert(), "1")) {
                    //参数：标题（为空时传“”）、拼接 GroupId 的链接地址
                    String title = TextUtils.isEmpty(activeBeen.getResultData().getTitle()) ? "" : activeBeen.getResultData().getTitle();
                    // Request code 1 ties this launch to onActivityResult. The group id is
                    // appended to the link as a "?GroupId=" query.
                    IntentLauncher.startAdForResultFromActivity(this, title, activeBeen.getResultData().getLinkUrl() + "?GroupId=" + AppPrefs.getGroupId(), 1);
                } else {
                    loadAgreement();
                }
            }
        } else {
            loadAgreement();
        }
    }

    @Override
    public void init() {
        fragments = new ArrayList<>();
        initViews();
        initBackClick();
        // Runs once, so fragments holds exactly one OrderManagerFragment with order_type 0.
        // onBackClick and onKeyDown cast element 0 to that class.
        for (int i = 0; i < 1; i++) {
            OrderManagerFragment fragment = new OrderManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("order_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        String[] titles = new String[]{getResources().getString(R.string.order_all_title)};
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles, true);
        vpOrderManager.setAdapter(adapter);
        // With a single page the tab strip is hidden; the adapter still receives the one title.
        tabLayout.setVisibility(View.GONE);

        //注册成功后调用登录，并请求活动弹窗
        if (getIntent().getIntExtra("isSuccess", 0) == 1) {
            // The login and activity requests are started independently; nothing orders their
            // callbacks relative to each other.
            new LoginPresenterImpl(this).submitLogin();
            new ActivePresenterImpl(this).requestActive();
        } else {
            //请求协议
            loadAgreement();
        }

    }

    @Override
    public void showLogin(ZYLogin zyLogin) {
        LocalDataDao.saveLoginExams(this, zyLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 continues to the agreement; a cancelled H5 page
        // leaves it unrequested.
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadAgreement();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only on page 0 while the fragment is in edit mode. In every
        // other case it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && vpOrderManager.getCurrentItem() == 0) {
            if (fragments != null && fragments.size() > 0 && fragments.get(0) != null) {
                if (((OrderManagerFragment) fragments.get(0)).isEditMode()) {
                    ((OrderManagerFragment) fragments.get(0)).setEditMode(false, rejectType);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    boolean resumed = true;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void showAgreement(ZYAgreementBean agreement) {
        // The agreement screen opens only when ShowXieYi is "1" and the URL list is non-empty,
        // with showImportantInfo added when OneTips is "1". Otherwise the stored agreement flag is
        // cleared. A null response or null result data does nothing.
        if (agreement != null) {
            if (agreement.getResultData() != null) {
                if (TextUtils.equals(agreement.getResultData().getShowXieYi(), "1")
                        && agreement.getResultData().getXieYiUrl() != null && agreement.getResultData().getXieYiUrl().size() > 0) {
                    Intent intent = new Intent(this, ZYAgreementActivity.class);
                    intent.putExtra("goToPageType", 1);
                    if (TextUtils.equals(agreement.getResultData().getOneTips(), "1")) {
                        intent.putExtra("showImportantInfo", true);
                    }
                    // The cast requires the URL list to be an ArrayList instance.
                    intent.putStringArrayListExtra("urlList", (ArrayList<String>) agreement.getResultData().getXieYiUrl());
                    startActivity(intent);

                } else {
                    AppPrefs.setAgreement(false);
                }
            }

        }
    }
}
