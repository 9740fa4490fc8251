/*
 * Connects ZYHomeFragment's home-screen fields (banner, four RecyclerViews, ad images, countdown
 * and live sections, refresh layout and status view) to the inflated layout. It also wires three
 * click targets, the floating-ad close icon, the banner close icon and the more-live text, to the
 * single onViewClicked(View) handler, which gets the clicked view so it can tell them apart.
 * unbind nulls every field and detaches those three listeners; it may run only once per binding.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYHomeFragment_ViewBinding implements Unbinder {
    private ZYHomeFragment target;
    /**
     * These hold the three click targets only so unbind can remove their listeners; of the three,
     * only ivFloatingAdClose also has a field in the fragment.
     */
    private View ivFloatingAdCloseView;
    private View ivBannerCloseView;
    private View tvMoreLiveView;

    @UiThread
    public ZYHomeFragment_ViewBinding(final ZYHomeFragment target, View view) {
        this.target = target;
        // Reused for each click target in turn; each view is copied into its own field before the
        // variable is reassigned.
        View clickView;
        target.mBanner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTabRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_tab_recyclerview, "field 'mTabRecyclerView'", RecyclerView.class);
        target.mLiveRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_tab_live_recyclerview, "field 'mLiveRecyclerView'", RecyclerView.class);
        target.mTuijianRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_tuijian_recyclerview, "field 'mTuijianRecyclerView'", RecyclerView.class);
        target.mAdRecyclerView = Utils.findRequiredViewAsType(view, R.id.home_ad_recyclerview, "field 'mAdRecyclerView'", RecyclerView.class);
        target.tvRemindContent = Utils.findRequiredViewAsType(view, R.id.tvRemindContent, "field 'tvRemindContent'", TextView.class);
        target.countDownRela = Utils.findRequiredViewAsType(view, R.id.countDown_rela, "field 'countDownRela'", LinearLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(view, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.homeTabX = Utils.findRequiredViewAsType(view, R.id.home_tab_x, "field 'homeTabX'", TextView.class);
        target.rlBannerAd = Utils.findRequiredViewAsType(view, R.id.rlBannerAd, "field 'rlBannerAd'", RelativeLayout.class);
        target.ivBannerAd = Utils.findRequiredViewAsType(view, R.id.ivBannerAd, "field 'ivBannerAd'", ImageView.class);
        target.ivFloatingAd = Utils.findRequiredViewAsType(view, R.id.ivFloatingAd, "field 'ivFloatingAd'", ImageView.class);
        // The error text names both the field and the method, since this single lookup serves
        // both.
        clickView = Utils.findRequiredView(view, R.id.ivFloatingAdClose, "field 'ivFloatingAdClose' and method 'onViewClicked'");
        target.ivFloatingAdClose = Utils.castView(clickView, R.id.ivFloatingAdClose, "field 'ivFloatingAdClose'", ImageView.class);
        ivFloatingAdCloseView = clickView;
        // Each debounced listener forwards the clicked view, so onViewClicked has to branch on the
        // view's id.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFloatingAdClose = Utils.findRequiredViewAsType(view, R.id.llFloatingAdClose, "field 'llFloatingAdClose'", LinearLayout.class);
        // slide and nstScroll are fetched without a class check, unlike the other fields, so any
        // view type at those ids binds.
        target.slide = Utils.findRequiredView(view, R.id.slide, "field 'slide'");
        target.refreshHome = Utils.findRequiredViewAsType(view, R.id.refreshHome, "field 'refreshHome'", SmartRefreshLayout.class);
        target.llLive = Utils.findRequiredViewAsType(view, R.id.llLive, "field 'llLive'", LinearLayout.class);
        target.nstScroll = Utils.findRequiredView(view, R.id.nstScroll, "field 'nstScroll'");
        target.multipleStatusView = Utils.findRequiredViewAsType(view, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.ivCountDown = Utils.findRequiredViewAsType(view, R.id.ivCountDown, "field 'ivCountDown'", ImageView.class);
        // A listener-only binding: the banner close view is kept here but never assigned to a
        // fragment field.
        clickView = Utils.findRequiredView(view, R.id.ivBannerClose, "method 'onViewClicked'");
        ivBannerCloseView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also listener-only, and it reaches the same onViewClicked as the two close icons.
        clickView = Utils.findRequiredView(view, R.id.tvMoreLive, "method 'onViewClicked'");
        tvMoreLiveView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYHomeFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBanner = null;
        target.mTabRecyclerView = null;
        target.mLiveRecyclerView = null;
        target.mTuijianRecyclerView = null;
        target.mAdRecyclerView = null;
        target.tvRemindContent = null;
        target.countDownRela = null;
        target.headLayout = null;
        target.homeTabX = null;
        target.rlBannerAd = null;
        target.ivBannerAd = null;
        target.ivFloatingAd = null;
        target.ivFloatingAdClose = null;
        target.llFloatingAdClose = null;
        target.slide = null;
        target.refreshHome = null;
        target.llLive = null;
        target.nstScroll = null;
        target.multipleStatusView = null;
        target.ivCountDown = null;
        // The listeners capture the fragment, so they are cleared here to stop the views from
        // keeping it reachable after unbind.
        ivFloatingAdCloseView.setOnClickListener(null);
        ivFloatingAdCloseView = null;
        ivBannerCloseView.setOnClickListener(null);
        ivBannerCloseView = null;
        tvMoreLiveView.setOnClickListener(null);
        tvMoreLiveView = null;
    }
}
