/*
 * Shows an order's invoices in two tabs, not-invoiced and invoiced, each backed by its own
 * OrderInvoiceManagerFragment in a ViewPager under a SlidingTabLayout. init reads the reject flag
 * from the intent, then builds one fragment per tab with the tab index and that flag as arguments,
 * and binds the adapter and the tab strip. initViews must run before the pager is set up, because
 * it is what fills tabLayout and viewPager.
 */
package com.welvivio.kaoyan.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.order.OrderInvoiceManagerFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理
 */
public class OrderInvoiceManagerActivity extends BaseActivity {
    /**
     * 切换导航栏
     */
    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private List<Fragment> fragments;

    /**
     * Read from the "keyTypeIsReject" extra (default 0) and passed unchanged to both fragments.
     */
    private int rejectType;

    boolean firstLoad = true;

    private void initBackClick() {
        findViewById(R.id.order_invoice_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view){
        onBackPressed();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        tabLayout = findViewById(R.id.orderInvoiceIndicator);
        viewPager = findViewById(R.id.vpOrderInvoiceManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_invoice_manager_acty_layout;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            rejectType = getIntent().getIntExtra("keyTypeIsReject", 0);
        }
        fragments=new ArrayList<>();
        initViews();
        initBackClick();
        // i becomes "order_invoice_type", so its order must match titles below: 0 is the
        // not-invoiced tab and 1 the invoiced one.
        for (int i = 0; i < 2; i++) {
            OrderInvoiceManagerFragment fragment=new OrderInvoiceManagerFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("order_invoice_type",i);
            bundle.putInt("keyTypeIsReject", rejectType);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        String[] titles = new String[]{getResources().getString(R.string.order_invoice_manager_not_open), getResources().getString(R.string.order_invoice_manager_open)};
        ZYTabVpAdapter adapter=new ZYTabVpAdapter(getSupportFragmentManager(),fragments,titles,true);
        viewPager.setAdapter(adapter);

        // The tab strip gets the same titles array as the adapter and starts on tab 0.
        tabLayout.setViewPager(viewPager, titles, 0);

    }

}
