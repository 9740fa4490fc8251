/*
 * Shows a tabbed voucher screen: three fragments in a ViewPager are driven by a SlidingTabLayout,
 * with a back button and a notice link that opens ZYDaiJinQuanIntroduceActivity. A text view holds
 * a total amount, which is pushed in from outside through setTotalMoney. init wires up listeners
 * on the bound view fields and styles the system bars. onResume and onPause report page visibility
 * to the analytics agent.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.fragment.ZYMyDaiJinQuanFragment;
import com.welvivio.kaoyan.fragment.ZYMyGuoQiDaiJinQuanFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 代金券管理
 */
public class ZYDaiJinQuanManagerActivity extends BaseActivity{
    @BindView(R.id.daijinquan_indicator)
    SlidingTabLayout question_indicator;
    @BindView(R.id.daijinquan_back)
    ImageView ic_back;
    @BindView(R.id.daijinquan_tab_viewpager)
    ViewPager dayi_ViewPager;
    @BindView(R.id.daijinquan_all_money)
    TextView daijinquanText;//我的所有代金券总和
    @BindView(R.id.djq_money_layout)
    RelativeLayout daijinquan_layout;
    @BindView(R.id.djq_title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.tvNotice)
    TextView tvNotice;//代金券说明

    /**
     * Ignores null text, and also ignores calls made while daijinquanText is null, such as before
     * binding or after unbind, so callers need no lifecycle check of their own.
     */
    public void setTotalMoney(String totalAmount) {
        if (totalAmount != null&&daijinquanText != null){
            daijinquanText.setText(totalAmount);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daijinquan_manager;
    }


    @Override
    public void showToast(String toast3) {
    }

    @Override
    public void init() {
        // Reports an app start to the push agent each time this screen initialises.
        PushAgent.getInstance(this).onAppStart();
        ArrayList<Fragment> fragmentArrayList=new ArrayList<>();
        // The same guoqi fragment class backs both the second and third tabs, told apart only by
        // the argument 0 or 1.
        fragmentArrayList.add(ZYMyDaiJinQuanFragment.newInstance());
        fragmentArrayList.add(ZYMyGuoQiDaiJinQuanFragment.newInstance(0));
        fragmentArrayList.add(ZYMyGuoQiDaiJinQuanFragment.newInstance(1));
        // Titles pair with the fragment list by position, so both must keep the same length and
        // order.
        String[] title={"未过期","已过期","已使用"};
        question_indicator.setViewPager(dayi_ViewPager,title,this,fragmentArrayList,0);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYDaiJinQuanManagerActivity.this.finish();
            }
        });

        // Transparent status bar with dark icons, and the layout is not fitted to system windows,
        // so content draws under the status bar. The navigation bar is white only where dark
        // navigation icons are supported; otherwise it is black so light icons stay visible.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(ImmersionBar.isSupportNavigationIconDark() ? R.color.white : R.color.color_black)
                .fitsSystemWindows(false)
                .init();

        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ZYDaiJinQuanIntroduceActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent can measure how long this page
        // is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
