/*
 * Drives the home screen for one exam: it loads banners, live and replay lessons, an ad strip, an
 * exam countdown and a paged list of recommended course packages through HomePresenter, and books
 * or cancels live lessons through LiveBroadcastPresenter. onFirstVisible starts the loads, and the
 * presenters call back into the show methods, which fill the fields packageList and liveList read
 * by the adapters and switch panels on or off. Pull-to-refresh and load-more move pageIndex and
 * isLoadingMore, which decide whether showHomeData replaces the recommended list or appends to it.
 * A floating ad's close button is hidden by a Handler-driven countdown that touches and scrolling
 * pause and restart. Closing either ad sets a flag through ZYApplication that later loads and
 * visibility changes respect.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.RoundedImageView;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYGeesenRePlayActivity;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.activity.ZYMyBanZhuRenActivity;
import com.welvivio.kaoyan.activity.ZYRecommendCourseActivity;
import com.welvivio.kaoyan.activity.ZYSeedingActivity;
import com.welvivio.kaoyan.activity.audition.AuditionActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.activity.order.OrderRefundMsgActivity;
import com.welvivio.kaoyan.adapter.HomeTabAdapter;
import com.welvivio.kaoyan.adapter.LiveAdapter;
import com.welvivio.kaoyan.adapter.ZYCountDownAdapter;
import com.welvivio.kaoyan.adapter.ZYLaoShiAdapter;
import com.welvivio.kaoyan.base.SelectChangeListener;
import com.welvivio.kaoyan.been.BannerAdBean;
import com.welvivio.kaoyan.been.LiveListBean;
import com.welvivio.kaoyan.been.OrderRefundIdsBeen;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.been.event.LiveEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HomeContract;
import com.welvivio.kaoyan.contract.LiveBookingContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.download.NoDoubleClickListener;
import com.welvivio.kaoyan.presenter.HomePresenter;
import com.welvivio.kaoyan.presenter.LiveBroadcastPresenter;
import com.welvivio.kaoyan.tracking.DeviceInfo;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.tracking.TrackEvent;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DeviceIdUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.VisibilityAnimations;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: //选课fragment
 */
public class ZYHomeFragment extends BaseFragment implements HomeTabAdapter.OnTabClickListener, HomeContract.View, LiveBookingContract.View {

    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private static final String TAG = "ZYHomeFragment";

    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    /**
     * Shown or hidden by showCountDown; when the server's ListStatus is 1, clicking it opens the
     * countdown dialog.
     */
    @BindView(R.id.countDown_rela)
    LinearLayout countDownRela;//倒计时背景布局
    @BindView(R.id.home_tab_x)
    TextView homeTabX;//目前没用

    //轮播图
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * Four-column tab grid built in initViews; taps arrive at onTabClick.
     */
    @BindView(R.id.home_tab_recyclerview)
    RecyclerView mTabRecyclerView;

    //广告轮播图
    @BindView(R.id.home_ad_recyclerview)
    RecyclerView mAdRecyclerView;

    /**
     * Shows liveList, which updateLiveList rebuilds with live rows first and replay rows after
     * them.
     */
    @BindView(R.id.home_tab_live_recyclerview)
    RecyclerView mLiveRecyclerView;

    /**
     * Recommended packages; its scroll state also pauses and restarts the floating ad countdown.
     */
    @BindView(R.id.home_tuijian_recyclerview)
    RecyclerView mTuijianRecyclerView;

    /**
     * Its touch listener, set in initSlideTouch, pauses and restarts the floating ad's auto-close
     * countdown.
     */
    @BindView(R.id.slide)
    View slide;
    @BindView(R.id.nstScroll)
    View nstScroll;
    @BindView(R.id.llLive)
    LinearLayout llLive;
    /**
     * Owns pull-to-refresh and load-more; showHomeData sets its no-more-data state and reloadData
     * clears it.
     */
    @BindView(R.id.refreshHome)
    SmartRefreshLayout refreshHome;
    /**
     * Switched to content or empty only by showHomeData, according to whether the recommended page
     * has items.
     */
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rlBannerAd)
    RelativeLayout rlBannerAd;
    @BindView(R.id.ivCountDown)
    ImageView ivCountDown;
    @BindView(R.id.ivBannerAd)
    ImageView ivBannerAd;
    /**
     * Countdown text, either the server's ready-made DateNameNew or the formatted exam name and
     * day count.
     */
    @BindView(R.id.tvRemindContent)
    TextView tvRemindContent;
    /**
     * Container of the floating ad; hidden when its image fails to load, when the user closes it,
     * or on becoming visible after a close.
     */
    @BindView(R.id.llFloatingAdClose)
    LinearLayout llFloatingAdClose;
    @BindView(R.id.ivFloatingAd)
    ImageView ivFloatingAd;
    /**
     * Its visibility, changed by VisibilityAnimations, tells the click, touch and scroll handlers
     * whether the close button is currently hidden.
     */
    @BindView(R.id.ivFloatingAdClose)
    ImageView ivFloatingAdClose;

    /**
     * Message codes for carouselHandler: CODE_ONE is posted by the countdown timer task,
     * CODE_THREE drives the floating ad's auto-close countdown.
     */
    private final static int CODE_ONE = 1;
    private final static int CODE_TWO = 2;
    private static final int CODE_THREE = 3;
    /**
     * Created lazily in onResume and cancelled and dropped in onDestroy, so one Timer thread is
     * reused across resumes.
     */
    private Timer timer;//计时器
    /**
     * Replaced on each resume that starts the timer and cancelled on pause; onResume cancels any
     * previous task first, so at most one task is scheduled on timer.
     */
    private TimerTask timerTask;//计时器
    private int tabIndex;

    /**
     * Read by the timer task on each tick; while false the task posts nothing but stays scheduled.
     */
    private boolean isAutoScrollEnabled = true;

    /**
     * Its size gates the timer in onResume: only more than one entry starts it.
     */
    private List<ZYHomeDataBean.ResultDataBean.ZhiBoListBean> countDownList;

    private ArrayList<LiveListBean> liveList;
    private LiveAdapter liveAdapter;

    /**
     * The same list object is passed to HomeTuiJianAdapter in initViews, so clearing or appending
     * here changes what the adapter shows after notifyDataSetChanged.
     */
    private List<ZYHomeDataBean.ResultDataBean.PackageListBean> packageList;
    private HomeTuiJianAdapter tuijianAdapter;
    private HomeAdAdapter adAdapter;

    //屏幕滚动底部加载更多
    private boolean isLoadingMore;
    /**
     * Created in onFirstVisible or lazily by reloadData; callbacks that check it for null skip
     * their reloads until then.
     */
    private HomePresenter homePresenter;
    /**
     * Created on the first booking or cancellation request.
     */
    private LiveBroadcastPresenter bookingPresenter;
    //推荐列表页码
    private int pageIndex = 1;

    // 倒计时轮播是否已经运行
    private boolean isTimerRunning = false;

    /**
     * Title and target of the first strip ad, filled by showBannerAds and read by the strip's
     * click listener at click time; empty until an ad arrives.
     */
    private String bannerAdTitle = "";
    private String bannerAdUrl = "";
    /**
     * Title and target of the first floating ad, filled by showBannerAds and read when the ad is
     * tapped while its close button is visible.
     */
    private String floatingAdTitle = "";
    private String floatingAdUrl = "";
    /**
     * Counts CODE_THREE messages; at 3 the close button is animated away and the count returns to
     * 0. A drag, a scroll or a tap on the ad resets it to 0 to start the countdown over.
     */
    private int autoCloseCounter = 0;   //自动关闭计时器
    /**
     * True only after the floating ad image has loaded; while false the slide touch listener
     * returns at once, and the scroll idle branch and the ad tap skip restarting the countdown.
     */
    boolean hasFloatingAd = false;
    //滑动时浮动广告是否已暂停自动关闭
    private boolean isFloatingAdPaused = false;
    /**
     * Read from the arguments in onCreate, 0 if the key is absent, and sent with every presenter
     * request.
     */
    private int examId;
    /**
     * Read in onCreate with a default of '栏目'; passed to the audition screen from the first tab.
     */
    private String examName;

    /**
     * Created with the constructing thread's looper, so its messages run on that thread.
     * CODE_THREE messages form a self-rescheduling chain: each one raises autoCloseCounter and,
     * below 3, posts the next after 1000 ms. Started at time 0 the counter reads 1, then 2 at 1 s
     * and 3 at 2 s, when it resets and the close button is animated with mode 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler carouselHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //浮动广告Handler
                case CODE_THREE:
                    autoCloseCounter++;
                    if ( autoCloseCounter >= 3) {
                        autoCloseCounter = 0;
                        isFloatingAdPaused = false;
                        // Drops any CODE_THREE still queued, so no further tick follows this one.
                        removeMessages(CODE_THREE);

                        VisibilityAnimations.translateWithVisibility(llFloatingAdClose,ivFloatingAdClose, 2);
                    } else {
                        sendMessageDelayed(obtainMessage(CODE_THREE), 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Pauses the floating ad countdown while a finger moves over the slide view and restarts it
     * when the finger lifts. The listener returns false in every case, so the view still receives
     * the touches for its own scrolling.
     */
    private void initSlideTouch() {
        slide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //若不存在浮动广告则不需要任何操作
                if (!hasFloatingAd) {
                    return false;
                }
                switch (event.getAction()) {
                    //手指离开屏幕,即停止滑动
                    case MotionEvent.ACTION_UP:
                        // Lifting restarts the chain at once; after a pausing move the counter is
                        // 0, so the close button hides about 2 s later.
                        carouselHandler.sendEmptyMessage(CODE_THREE);
                        isFloatingAdPaused = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once paused, later moves of the same gesture are ignored until ACTION_UP
                        // clears the flag. If the close button was still visible, the flag stays
                        // false, so each move keeps resetting the counter and removing queued
                        // ticks.
                        if (!isFloatingAdPaused) {
                            autoCloseCounter = 0;
                            carouselHandler.removeMessages(CODE_THREE);
                            if (ivFloatingAdClose != null && ivFloatingAdClose.getVisibility() == View.GONE) {
                                if (hasFloatingAd) {
                                    VisibilityAnimations.translateWithVisibility(llFloatingAdClose,ivFloatingAdClose, 1);
                                }
                                isFloatingAdPaused = true;
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 初始化Banner广告栏设置点击事件
     */
    private void initBannerAdClick() {
        // NoDoubleClickListener routes taps through onSingleClick. The URL and title are read when
        // the tap happens, so they reflect the latest showBannerAds result.
        rlBannerAd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                EventStore.addEvent(new TrackEvent("D1001_home_waist_line_click", "D1001_home_waist_line_click", DeviceInfo.getTimestamp()));
                IntentLauncher.openAdUrlWithTitle(context, bannerAdUrl, bannerAdTitle);
            }
        });
    }

    /**
     * Restarts the recommended list at page 1. Clearing isLoadingMore makes showHomeData replace
     * packageList instead of appending, and resetNoMoreData enables load-more again after an
     * earlier last page. The presenter is created here if onFirstVisible has not done it.
     */
    private void reloadData() {
        pageIndex = 1;
        isLoadingMore = false;
        refreshHome.resetNoMoreData();
        if (homePresenter == null) {
            homePresenter = new HomePresenter(this);
        }
        homePresenter.loadHomeData(pageIndex, examId);
    }

    /**
     * 显示轮播图
     */
    private void showBanner(List<ZYHomeDataBean.ResultDataBean.BannerListBean> bannerList) {
        //多于一张轮播图时使用Banner轮播
        if (bannerList != null && bannerList.size() > 1) {
            //轮播图多于1张则重置 mBanner视图点击事件为空
            mBanner.getDefaultView().setOnClickListener(null);

            // Three parallel lists indexed by banner position; the click listener uses the
            // position to fetch title and target, so titles and newSrcs must stay in the same
            // order as images.
            final List<String> titles = new ArrayList<>();
            final List<String> newSrcs = new ArrayList<>();
            List<String> images = new ArrayList<>();
            //循环处理轮播图数据
            for (ZYHomeDataBean.ResultDataBean.BannerListBean bannerListBean : bannerList) {
                titles.add(bannerListBean.getTitle());
                final String imageUrl = bannerListBean.getImageUrl().startsWith("http://") || bannerListBean.getImageUrl().startsWith("https://") ? bannerListBean.getImageUrl() : AppPrefs.getBaseUrl() + bannerListBean.getImageUrl();
                images.add(imageUrl);
                newSrcs.add(bannerListBean.getNewSrc());
            }
            mBanner.setBannerStyle(4);
            //设置图片加载器
            mBanner.setImageLoader(new BannerImageLoader());
            //设置轮播图集合
            mBanner.setImages(images);
            mBanner.isAutoPlay(true);
            mBanner.setDelayTime(5000);
            mBanner.refreshViews();
            mBanner.setIndicatorGravity(6);
            //轮播图点击事件
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Exceptions from the list lookups or the launches are printed and swallowed
                    // inside the click handler.
                    try {
                        String newSrc = newSrcs.get(position);
                        String title = titles.get(position);
                        // Entries without a target are neither tracked nor opened.
                        if (!TextUtils.isEmpty(newSrc)) {
                            // Targets ending in '?typeid=nianbao' are logged as report clicks with
                            // common_ad_type 2 and opened under the app name plus '学习年报' with both
                            // trailing flags true; any other target is logged with type 1 and
                            // opened under its own title with both flags false.
                            if (newSrc.endsWith("?typeid=nianbao")) {//埋点，年报
                                TrackEvent clickEvent = new TrackEvent("D1001_home_banner_report", "D1001_home_banner_report", DeviceInfo.getTimestamp());
                                clickEvent.params.put("common_ad_type", "2");
                                EventStore.addEvent(clickEvent);
                                String appName = getResources().getString(R.string.app_name) + "学习年报";
                                IntentLauncher.openUrlWithBurying(context, newSrc, appName, true, true);
                            } else {//正常的轮播图埋点
                                TrackEvent clickEvent = new TrackEvent("D1001_home_banner_click", "D1001_home_banner_click", DeviceInfo.getTimestamp());
                                clickEvent.params.put("common_ad_type", "1");
                                EventStore.addEvent(clickEvent);
                                IntentLauncher.openUrlWithBurying(context, newSrc, title, false, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mBanner.start();
        } else {
            // With zero or one banner the carousel is not started; the default view shows a single
            // static image instead.
            if (mBanner != null && mBanner.getDefaultView() != null) {
                mBanner.getDefaultView().setVisibility(View.VISIBLE);
                //如果轮播图存在1张的情况
                if (bannerList != null && bannerList.size() == 1) {
                    final ZYHomeDataBean.ResultDataBean.BannerListBean bannerBean = bannerList.get(0);
                    //获取单个轮播图的加载路径
                    final String url = bannerBean.getImageUrl().startsWith("http://") || bannerBean.getImageUrl().startsWith("https://") ? bannerBean.getImageUrl() : AppPrefs.getBaseUrl() + bannerBean.getImageUrl();
                    //加载单个轮播图
                    Picasso.with(context)
                            .load(url)
                            .noPlaceholder()
                            .into(mBanner.getDefaultView());
                    //如果单个轮播图存在新的Url
                    if (!TextUtils.isEmpty(bannerBean.getNewSrc())) {
                        //重置轮播图视图点击事件
                        mBanner.getDefaultView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same routing and tracking as the carousel click, applied to the
                                // lone banner.
                                if (bannerBean.getNewSrc().endsWith("?typeid=nianbao")) {
                                    TrackEvent clickEvent = new TrackEvent("D1001_home_banner_report", "D1001_home_banner_report", DeviceInfo.getTimestamp());
                                    clickEvent.params.put("common_ad_type", "2");
                                    EventStore.addEvent(clickEvent);
                                    String appName = getResources().getString(R.string.app_name) + "学习年报";
                                    IntentLauncher.openUrlWithBurying(context, bannerBean.getNewSrc(), appName, true, true);
                                } else {
                                    TrackEvent clickEvent = new TrackEvent("D1001_home_banner_click", "D1001_home_banner_click", DeviceInfo.getTimestamp());
                                    clickEvent.params.put("common_ad_type", "1");
                                    EventStore.addEvent(clickEvent);
                                    IntentLauncher.openUrlWithBurying(context, bannerBean.getNewSrc(), bannerBean.getTitle(), false, false);
                                }
                            }
                        });
                    }
                } else {
                    // With no banners the click listener is removed and the bundled slider image
                    // is shown.
                    mBanner.getDefaultView().setOnClickListener(null);
                    //加载本地占位图片
                    Picasso.with(context)
                            .load(R.drawable.img_slider)
                            .noPlaceholder()
                            .into(mBanner.getDefaultView());
                }
            }
        }
    }

    /**
     * Arguments are read back in onCreate under the same 'ExamId' and 'ExamName' keys.
     */
    public static Fragment newInstance(int examId, String examName) {
        Fragment homeFragment = new ZYHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamId", examId);
        bundle.putString("ExamName", examName);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * 展示广告栏
     */
    private void showAd(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> adResultList) {
        // Hands the list to adAdapter, which copies it into its own list, then shows the strip; a
        // null or empty list hides the strip instead.
        if (adResultList != null && adResultList.size() > 0) {
            mAdRecyclerView.setVisibility(View.VISIBLE);
            adAdapter.setData(adResultList);
            adAdapter.notifyDataSetChanged();
            boolean isAutoScroll = adResultList.size() > 1;
            isAutoScroll &= !isTimerRunning;
        } else {
            if (mAdRecyclerView != null) {
                mAdRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    //    ****************************直播***********************************

    private void showCancelBookingDialog(final LiveListBean bean) {
        // The negative button confirms the cancellation by sending flag '1' with the lesson's
        // table id, and the result returns through showBookResult; the positive button's handler
        // does nothing more.
        AlertDialogBuilder builder = new AlertDialogBuilder(context).build();
        builder.setTitle("温馨提示")
                .setMessage("好可惜呀~\n您将会错过一场精彩的直播哦~")
                .setNegativeButton("残忍取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bookingPresenter == null) {
                            bookingPresenter = new LiveBroadcastPresenter(ZYHomeFragment.this);
                        }
                        bookingPresenter.requestBookLive(bean.getTableId(), "1");
                    }
                })
                .setPositiveButton("不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButtonTextColor("#666666")
                .show(true);
    }

    /**
     * The convert callback binds the countdown list to a fresh ZYCountDownAdapter and wires the
     * cancel icon to dismiss. The list is the one captured when showCountDown set the click
     * listener, not the countDownList field.
     */
    private void showCountDownDialog(final List<ZYCountDownBean.CountDownListBean> countDowns) {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_kaoshi_day_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.dialog_kaoshi_time_recyc);
                        ImageView quxiao = (ImageView) holder.findViewById(R.id.dialog_kaoshi_time_quxiao);
                        ZYCountDownAdapter zyCountDownAdapter = new ZYCountDownAdapter(context, countDowns);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecyclerView.setAdapter(zyCountDownAdapter);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setHeight(-1)
                .setWidth(0)
                .setMargin(28)
                .show(getChildFragmentManager());
    }

    /**
     * Shown by showBookResult only when the server message equals the booking-success text.
     */
    private void showBookingSuccessDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context).build();
        builder.setTitle("预约成功")
                .setMessage("恭喜您~直播开始前会通知您， \n请及时观看哦~")
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show(true);
    }

    /**
     * Rebuilds liveList in place: live entries first, then replay lessons, each marked with
     * setRecord(true) so that onLiveItemClick sends it to the record branch when its HFStatus is
     * not '1'. Two lives and three replays give five rows, the last three flagged. zhiBoListNew
     * must not be null, since its getters are called directly; the panel shows only if the merged
     * list has rows.
     */
    private void updateLiveList(ZYHomeDataBean.ResultDataBean.ZhiBoListNewBean zhiBoListNew) {
        liveList.clear();
        //添加直播集合数据
        if (CommonUtils.isNotEmpty(zhiBoListNew.getZhiBoList())) {
            liveList.addAll(zhiBoListNew.getZhiBoList());
        }
        //添加回放集合数据
        if (CommonUtils.isNotEmpty(zhiBoListNew.getClassLessonList())) {
            List<LiveListBean> temp = zhiBoListNew.getClassLessonList();
            for (int i = 0; i < temp.size(); i++) {
                // This marks the beans of the server's list itself before they are appended.
                temp.get(i).setRecord(true);
            }
            liveList.addAll(temp);
        }
        if (CommonUtils.isNotEmpty(liveList)) {
            if (llLive != null) {
                llLive.setVisibility(View.VISIBLE);
            }
        } else {
            if (llLive != null) {
                llLive.setVisibility(View.GONE);
            }
        }
        liveAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a tap on a live or replay row. The order of checks matters: live state '1' blocks
     * everything with a members-only notice, then HFStatus '1' selects a replay by HFType, and
     * only otherwise are the live timing and the record flag consulted.
     */
    private void onLiveItemClick(final LiveListBean bean) {
        //某些专属的直播讲，显示对话框
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            //显示警告对话框
            AlertDialogBuilder builder = new AlertDialogBuilder(context).build();
            builder.setTitle("温馨提示")
                    .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show(true);
            return;
        }
        //回放
        if (TextUtils.equals(bean.getHFStatus(), "1")) {
            // HFType '1' opens ZYGeesenRePlayActivity with the replay token, domain and number;
            // '2' opens ZYCCLiveLoginActivity with isHuiFang '1' to mark a replay; '3' opens the
            // course player; any other HFType does nothing.
            if (TextUtils.equals(bean.getHFType(), "1")) {
                Intent intent = new Intent(getActivity(), ZYGeesenRePlayActivity.class);
                intent.putExtra("Code", bean.getHFToken());
                intent.putExtra("Domain", bean.getHFDomain());
                intent.putExtra("Num", bean.getHFNum());
                intent.putExtra("ServiceType", bean.getHFServiceType());
                intent.putExtra("UserName", AppPrefs.getMineName());
                intent.putExtra("title", bean.getLessonName());
                intent.putExtra("TableId", bean.getLessonId());
                startActivity(intent);
            }
            //如果是CC回放
            else if (TextUtils.equals(bean.getHFType(), "2")) {
                Intent intent = new Intent(getActivity(), ZYCCLiveLoginActivity.class);
                final Bundle bundle2 = new Bundle();
                bundle2.putString("ZhiBoUrl", bean.getHFUrl());
                bundle2.putString("UserName", AppPrefs.getMineName());
                bundle2.putString("psw", bean.getHFToken());
                bundle2.putString("isHuiFang", "1");
                intent.putExtras(bundle2);
                startActivity(intent);
            }
            else if (TextUtils.equals(bean.getHFType(), "3")) {
                IntentLauncher.startCoursePlayer(getActivity(), "", "",
                        bean.getPlayPosition(), false, bean.getHFUrl(),
                        bean.getLessonName(), bean.getLessonId(),
                        bean.getClassType(), bean.getClassId(),
                        bean.getSubjectId(), bean.getShouCangId(), bean.getClassTypeName(), bean.getIsAllow(),
                        bean.getESubjectIdName(), 0, bean.getCloseDown(),
                        bean.getEExamId(), 1, bean.getEFourColumnID(), true);
            }
        } else {
            //直播类型，
            if (!bean.isRecord()) {//非课程回放类型的视频
                // A lesson whose start has not been reached gets the not-started toast, one past
                // its end gets the ended toast, and only a lesson in between is opened.
                if (CommonUtils.isNowAfterOrEqual(bean.getStartTime())) {
                    if (CommonUtils.hasStarted(bean.getEndTime())) {
                        Toast.makeText(context, "直播已结束", Toast.LENGTH_SHORT).show();
                    } else {
                        // TypeLiveId picks the room: '6' goes through openTencentLiveEnter with
                        // the group id from AppPrefs, '4' through ZYCCLiveLoginActivity, and any
                        // other value through ZYSeedingActivity.
                        if (TextUtils.equals(bean.getTypeLiveId(), "6")) {
                            IntentLauncher.openTencentLiveEnter(context, bean.getUserName(), bean.getNewZhiBoId(),
                                    bean.getNewSign(), AppPrefs.getGroupId());
                        } else if (TextUtils.equals(bean.getTypeLiveId(), "4")) {//是CC直播间
                            Intent intent = new Intent(context, ZYCCLiveLoginActivity.class);
                            final Bundle bundle2 = new Bundle();
                            bundle2.putString("psw", bean.getCode());
                            String userName = bean.getUserName();
                            // Falls back to the stored user name when the lesson carries none.
                            bundle2.putString("UserName", TextUtils.isEmpty(userName) ? AppPrefs.getUserName() : userName);
                            bundle2.putString("ZhiBoUrl", bean.getZhiBoUrl());
                            bundle2.putString("TableId", bean.getTableId());
                            bundle2.putString("title", bean.getLiveClassName());
                            bundle2.putString("LiveShareUrl", bean.getLiveShareUrl());
                            // isGongKai is true only when the live type name equals '免费'.
                            boolean isGongKai = "免费".equals(bean.getLiveTypeName());
                            bundle2.putBoolean("isGongKai", isGongKai);

                            intent.putExtras(bundle2);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ZYSeedingActivity.class);
                            intent.putExtra("Code", bean.getCode());
                            intent.putExtra("Domain", bean.getDomain());
                            intent.putExtra("Num", bean.getNum());
                            intent.putExtra("ServiceType", bean.getServiceType());
                            intent.putExtra("UserName", bean.getUserName());
                            intent.putExtra("title", bean.getLiveClassName());
                            intent.putExtra("TableId", bean.getTableId());
                            intent.putExtra("LiveShareUrl", bean.getLiveShareUrl());
                            boolean isGongKai = "免费".equals(bean.getLiveTypeName());
                            intent.putExtra("isGongKai", isGongKai);

                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(context, "直播尚未开始", Toast.LENGTH_SHORT).show();
                }
            } else {//课程回放类型
                // Record rows open the video player only when TsTopUrl is non-empty; that value
                // fills the ExamID argument, and missing high or mid paths become empty strings.
                if (bean.getTsTopUrl().length() > 0) {
                    String ExamID = TextUtils.isEmpty(bean.getTsTopUrl()) ? "" : bean.getTsTopUrl();
                    String url = TextUtils.isEmpty(bean.getHighPath()) ? "" : bean.getHighPath();
                    String mUrl = TextUtils.isEmpty(bean.getMidPath()) ? "" : bean.getMidPath();
                    IntentLauncher.startVideoPlayer(getActivity(), url, mUrl,
                            bean.getPlayPosition(), false, ExamID,
                            bean.getLessonName(), bean.getLessonId(),
                            bean.getClassType(), bean.getClassId(),
                            bean.getSubjectId(), bean.getShouCangId(), bean.getClassTypeName(), bean.getIsAllow(),
                            bean.getESubjectIdName(), 0, bean.getCloseDown(),
                            bean.getEExamId(), 1, bean.getEFourColumnID());
                }
            }
        }
    }

    /**
     * Toggles the booking of a live row. YuYueState '1' books at once by sending flag '0'; '2'
     * asks for confirmation first and cancels with flag '1'; any other state does nothing.
     * Members-only lessons get the same notice as in onLiveItemClick and never reach the
     * presenter.
     */
    private void onLiveBooking(LiveListBean bean) {
        //某些专属的直播讲，显示对话框
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context).build();
            builder.setTitle("温馨提示")
                    .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show(true);
            return;
        }
        if (bookingPresenter == null) {
            bookingPresenter = new LiveBroadcastPresenter(ZYHomeFragment.this);
        }
        if (TextUtils.equals("1", bean.getYuYueState())) {
            bookingPresenter.requestBookLive(bean.getTableId(), "0");
        } else if (TextUtils.equals("2", bean.getYuYueState())) {
            showCancelBookingDialog(bean);
        }
    }

    /**
     * Handles one page of recommended packages: replaced when isLoadingMore is false, appended
     * otherwise. A page of fewer than 10 items ends paging, so 7 items on page 3 stop load-more.
     * An empty page shows the empty state on a fresh load and ends paging on a load-more. Banners
     * and live rows are not touched here.
     */
    @Override
    public void showHomeData(ZYHomeDataBean bean) {
        if (bean != null) {
            String errMsg = bean.getErrMsg();
            if (!TextUtils.isEmpty(errMsg)) {
                // The server message is shown even when data follows it.
                showToast(errMsg);
            }
            //显示推荐栏目列表
            ZYHomeDataBean.ResultDataBean resultData = bean.getResultData();
            if (resultData != null) {
                //不是加载更多时先清空列表
                if (!isLoadingMore) {
                    packageList.clear();
                }
                if (CommonUtils.isNotEmpty(resultData.getPackageList())) {
                    //重置多状态视图
                    multipleStatusView.showContent();
                    packageList.addAll(resultData.getPackageList());
                    tuijianAdapter.notifyDataSetChanged();
                    if (resultData.getPackageList().size() < 10) {
                        refreshHome.finishRefreshWithNoMoreData();
                        refreshHome.finishLoadMore();
                    }
                } else {
                    //加载更多时没有更多数据
                    if (isLoadingMore) {
                        refreshHome.finishRefreshWithNoMoreData();
                        refreshHome.finishLoadMore();
                    } else {
                        multipleStatusView.showEmpty();
                    }
                }
            }
        }
    }

    /**
     * Handles the page-level data: banners, live rows, the ad strip and pending refunds. A live
     * banner URL saved in AppPrefs is placed in front of the server banners with a fixed target,
     * so one saved banner plus one server banner makes two entries and turns on the carousel in
     * showBanner.
     */
    @Override
    public void showHomeDataPage(ZYHomeDataBean bean) {
        if (bean != null) {
            String errMsg = bean.getErrMsg();
            if (!TextUtils.isEmpty(errMsg)) {
                showToast(errMsg);
            }
            ZYHomeDataBean.ResultDataBean resultData = bean.getResultData();
            if (resultData != null) {
                List<ZYHomeDataBean.ResultDataBean.BannerListBean> bannerList = new ArrayList<>();
                String liveBanner = AppPrefs.getLiveBanner();
                if (!TextUtils.isEmpty(liveBanner)) {
                    ZYHomeDataBean.ResultDataBean.BannerListBean broadBanner = new ZYHomeDataBean.ResultDataBean.BannerListBean();
                    broadBanner.setImageUrl(liveBanner);
                    broadBanner.setNewSrc("http://m.edu-portal.example/active/2019518/parallel_sessions_wdh/app/");
                    bannerList.add(broadBanner);
                }
                // Server banners follow the saved one, keeping it at position 0.
                bannerList.addAll(resultData.getBannerList());
                showBanner(bannerList);
                updateLiveList(resultData.getZhiBoListNew());
                showAd(resultData.getAdList());
                //显示退费dialog
                if (resultData.getTuiFeiDanList() != null && resultData.getTuiFeiDanList().size() > 0) {
                    // The refund dialog appears on every page load that still reports refund
                    // orders.
                    showRefundDialog(resultData.getTuiFeiDanList());
                }
            }
        }
    }

    @Override
    public void showBookResult(YuYueResultBean bean) {
        // Success is recognised only by these exact server message texts. The banner ads and the
        // home data with the live list are reloaded in both cases and also on any other message.
        if (TextUtils.equals(bean.getErrMsg(), "报名成功")) {
            showBookingSuccessDialog();
        } else if (TextUtils.equals(bean.getErrMsg(), "取消成功")) {
            Toast.makeText(context, context.getResources().getString(R.string.str_zhibo_quxiao_yuyue), Toast.LENGTH_SHORT).show();
        }
        // Both reloads are skipped if the home presenter was never created.
        if (homePresenter != null) {
            homePresenter.loadBannerAds(examId);
            homePresenter.loadHomeDataPage(examId);
        }
        // This fragment's own refreshLive reacts only to type 0, so this post causes no second
        // reload here.
        EventBus.getDefault().post(new LiveEvent(2));
    }

    /**
     * Message counts are not used on this screen.
     */
    @Override
    public void showMessageCount(ZYMessAgeCountBean countBean) {
    }

    /**
     * Live details are not used on this screen.
     */
    @Override
    public void showLive(ZYZhiBo zyZhiBo) {
    }

    /**
     * 退费提示对话框
     */
    public void showRefundDialog(final List<OrderRefundIdsBeen> list) {
        // Tapping outside does not close this dialog, and the cancel button and divider are
        // hidden, leaving confirm as the visible action. Confirm opens OrderRefundMsgActivity with
        // request code 1; onActivityResult then auto-refreshes when that screen returns RESULT_OK.
        NiceDialog.init().setLayoutId(R.layout.ease_im_tip_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                // White status bar when dark status bar text is supported, a gray one otherwise;
                // both variants request dark text and full screen.
                if (ImmersionBar.isSupportStatusBarDarkFont()) {
                    ImmersionBar.with(dialog)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.white)
                            .init();
                } else {
                    ImmersionBar.with(dialog)
                            .statusBarDarkFont(true)
                            .fitsSystemWindows(true)
                            .fullScreen(true)
                            .statusBarColor(R.color.text_gray_3)
                            .init();
                }
                holder.setText(R.id.tv_course_down_dialog_title, "退费信息确认");
                holder.setText(R.id.tv_course_down_dialog_content, "您申请的退费订单已发起，请尽快确认退款账户信息！");

                holder.setGone(R.id.tv_course_down_dialog_cancel);
                holder.setGone(R.id.viewLine);
                holder.setText(R.id.tv_course_down_dialog_sure, "查看退费信息");
                holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(OrderRefundMsgActivity.newIntent(context, list), 1);
                        dialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.0f).setOutCancel(false).setWidth(-2).setHeight(-2).show(getChildFragmentManager());
    }

    /**
     * Applies both ad slots from one response, each using only the first entry of its list. The
     * strip is skipped once isUpdating is set, the flag its close button raises; it becomes
     * visible only after its image loads and hides if loading fails. The floating slot follows
     * with its own close flag.
     */
    @Override
    public void showBannerAds(BannerAdBean bannerAdBean) {
        //横幅广告未被关闭时显示
        if (!ZYApplication.getInstance().isUpdating() && CommonUtils.isNotEmpty(bannerAdBean.getResultData().getHengfu())) {
            bannerAdTitle = bannerAdBean.getResultData().getHengfu().get(0).getTitle();
            bannerAdUrl = bannerAdBean.getResultData().getHengfu().get(0).getNewSrc();
            Glide.with(context)
                    .asBitmap()
                    .load(GlideImageLoader.resolveUrl(bannerAdBean.getResultData().getHengfu().get(0).getImageUrl()))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (rlBannerAd != null) {
                                rlBannerAd.setVisibility(View.VISIBLE);
                            }
                            if (ivBannerAd != null) {
                                ivBannerAd.setImageBitmap(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (rlBannerAd != null) {
                                rlBannerAd.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        //浮动广告未被关闭时显示
        if (!ZYApplication.getInstance().isNetworkReady()) {
            if (CommonUtils.isNotEmpty(bannerAdBean.getResultData().getPiaofu())) {
                floatingAdTitle = bannerAdBean.getResultData().getPiaofu().get(0).getTitle();
                floatingAdUrl = bannerAdBean.getResultData().getPiaofu().get(0).getNewSrc();
                Glide.with(context)
                        .asBitmap()
                        .load(GlideImageLoader.resolveUrl(bannerAdBean.getResultData().getPiaofu().get(0).getImageUrl()))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Image first, then the container, then the countdown starts at
                                // once; hasFloatingAd turns true only here, so touch handlers
                                // ignore the ad until it is on screen.
                                if (ivFloatingAd != null) {
                                    ivFloatingAd.setImageBitmap(resource);
                                }
                                if (llFloatingAdClose != null) {
                                    llFloatingAdClose.setVisibility(View.VISIBLE);
                                }
                                //启动自动关闭handler
                                carouselHandler.sendEmptyMessage(CODE_THREE);
                                hasFloatingAd = true;
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (llFloatingAdClose != null) {
                                    llFloatingAdClose.setVisibility(View.GONE);
                                }
                                hasFloatingAd = false;
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                // Attached as soon as the ad data arrives, before the image has loaded. A tap
                // while the close button is hidden brings it back by restarting the countdown and
                // animating with mode 1; a tap while it is visible tracks the click and opens the
                // ad target.
                ivFloatingAd.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (ivFloatingAdClose != null && ivFloatingAdClose.getVisibility() == View.GONE) {
                            if (!hasFloatingAd) {
                                return;
                            }
                            //重新启动自动关闭handler，并且关闭动画
                            autoCloseCounter = 0;
                            carouselHandler.sendEmptyMessage(CODE_THREE);
                            VisibilityAnimations.translateWithVisibility(llFloatingAdClose,ivFloatingAdClose, 1);
                        } else {
                            EventStore.addEvent(new TrackEvent("D1001_home_floating_ad_click", "D1001_home_floating_ad_click", DeviceInfo.getTimestamp()));
                            IntentLauncher.openAdUrlWithTitle(context, floatingAdUrl, floatingAdTitle);
                        }
                    }
                });
            } else {
                // No floating ad in the response, so the slide touch listener and the ad tap stop
                // acting on the countdown.
                hasFloatingAd = false;
            }
        }
    }

    /**
     * 结束下拉刷新和加载更多
     */
    @Override
    public void showLoading() {
        // The base loading behaviour runs first; refreshHome may still be null if this arrives
        // before the views are bound.
        super.showLoading();
        if (refreshHome != null) {
            refreshHome.finishRefresh();
            refreshHome.finishLoadMore();
        }
    }

    /*************************************以下内容只是在点击首页不同按钮时的逻辑******************************************/
    @Override
    public void onTabClick(int position) {
        // Positions 2, 3 and 7 need a login: without both an auth key and a group id the login
        // screen opens with goToPageType 0 and its slide-in animation instead. Tab 1 opens the
        // same MainActivity page and child page as the more-live link.
        Intent intent = new Intent();
        //未登录时跳转登录页
        if ((position == 2 || position == 3 || position == 7) && (TextUtils.isEmpty(AppPrefs.getAuthKey()) || TextUtils.isEmpty(AppPrefs.getGroupId()))) {
            intent.setClass(context, ZYLoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            return;
        }

        // The tab grid built in initViews has four icons, matching positions 0 to 3 here.
        switch (position) {
            case 0://免费听课
                intent.setClass(context, AuditionActivity.class);
                intent.putExtra("ExamId", examId);
                intent.putExtra("ExamName", examName);
                break;
            case 1://公开直播
                intent.setClass(context, MainActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("childpage", 1);
                break;
            case 2://订单管理
                intent.setClass(context, OrderManagerActivity.class);
                break;
            case 3://我的班主任
                intent.setClass(context, ZYMyBanZhuRenActivity.class);
                break;
        }

        startActivity(intent);
    }

    /**
     * 首次可见时加载数据
     */
    @Override
    protected void onFirstVisible() {
        // Without a network only the toast appears and the presenter stays null. With one, banner
        // ads, page data and the countdown are requested, then reloadData requests page 1 of the
        // recommended list, so two separate calls fill the screen.
        if (CommonUtils.isNetworkAvailable(context)) {
            homePresenter = new HomePresenter(this);
            homePresenter.loadBannerAds(examId);
            homePresenter.loadHomeDataPage(examId);
            // The countdown is skipped only when both ad close flags are set.
            if (!(ZYApplication.getInstance().isUpdating() && ZYApplication.getInstance().isNetworkReady())) {
                homePresenter.loadCountDown(examId);
            }
            reloadData();
        } else {
            Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initViews() {
        // Lists must exist before the adapters are built, because HomeTuiJianAdapter keeps the
        // very list it is given.
        if (packageList == null) {
            packageList = new ArrayList<>();
        }
        // Registered here and unregistered in onDestroy; refreshLive receives LiveEvent posts on
        // the main thread.
        EventBus.getDefault().register(this);
        DeviceIdUtils.init(context);
        setHasOptionsMenu(true);
        countDownList = new ArrayList<>();
        liveList = new ArrayList<>();

        //初始化tab/直播/推荐列表：
        String[] tabTitles = context.getResources().getStringArray(R.array.home_tab_array);
        // Four icons in tab order; the grid below uses 4 columns, so four tabs fill one row.
        int[] tabIcons = {R.drawable.home_free_listen, R.drawable.home_open_live, R.drawable.home_order_manger, R.drawable.home_my_banzhuren};
        HomeTabAdapter adapter = new HomeTabAdapter(tabTitles, tabIcons, true, "");
        adapter.setOnItemClickListener(this);
        GridLayoutManager tabLayoutManager = new GridLayoutManager(context, 4);
        mTabRecyclerView.setLayoutManager(tabLayoutManager);
        mTabRecyclerView.setAdapter(adapter);

        mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        liveAdapter = new LiveAdapter(context, liveList, R.layout.fragment_myzhibo_item);
        mLiveRecyclerView.setAdapter(liveAdapter);

        mTuijianRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tuijianAdapter = new HomeTuiJianAdapter(context, packageList);
        mTuijianRecyclerView.setAdapter(tuijianAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent.
        mTuijianRecyclerView.setNestedScrollingEnabled(false);

        // The default banner view starts with the bundled slider image until showBanner replaces
        // it.
        mBanner.getDefaultView().setVisibility(View.VISIBLE);
        mBanner.refreshViews();
        Picasso.with(context).load(R.drawable.img_slider).noPlaceholder().into(mBanner.getDefaultView());
        // 初始化广告栏
        mAdRecyclerView.setLayoutManager(new ZYScrollLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Passing null gives the adapter its own empty list, which showAd fills later.
        adAdapter = new HomeAdAdapter(null);
        mAdRecyclerView.setAdapter(adAdapter);

        //监听滚动事件
        mTuijianRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Dragging the recommended list pauses the floating ad countdown like a move on the
            // slide view; going idle restarts it only if an ad is present and its close flag is
            // not set. isFloatingAdPaused is shared with initSlideTouch, so a pause from either
            // source stops the other from pausing again.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (!isFloatingAdPaused) {
                            autoCloseCounter = 0;
                            carouselHandler.removeMessages(CODE_THREE);
                            if (ivFloatingAdClose != null && ivFloatingAdClose.getVisibility() == View.GONE && hasFloatingAd) {
                                VisibilityAnimations.translateWithVisibility(llFloatingAdClose,ivFloatingAdClose, 1);
                            }
                            isFloatingAdPaused = true;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (hasFloatingAd && !ZYApplication.getInstance().isNetworkReady()) {
                            carouselHandler.sendEmptyMessage(CODE_THREE);
                        }
                        isFloatingAdPaused = false;
                }
            }
        });
        // Snaps the horizontal ad strip so an item settles in place after a fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mAdRecyclerView);

        /*****************************初始化首页视图布局控件监听*******************************************/
        initBannerAdClick();
        initSlideTouch();
        refreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the recommended list and the banner ads. Banners
                // and live lists come from loadHomeDataPage, which runs in onFirstVisible and
                // after a booking.
                reloadData();
                if (homePresenter != null) {
                    homePresenter.loadBannerAds(examId);
                }

            }
        });
        // Load-more asks for the next page only when something is already listed; otherwise the
        // spinner is stopped. isLoadingMore then stays true until reloadData, so every later page
        // response appends.
        refreshHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (packageList.size() > 0) {
                    isLoadingMore = true;
                    pageIndex++;
                    homePresenter.loadHomeData(pageIndex, examId);
                } else {
                    if (refreshHome != null) {
                        refreshHome.finishLoadMore();
                    }
                }
            }
        });

        /********************************以下皆为setOnClickListener *************************************/
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                onLiveItemClick((LiveListBean) item);
            }
        });
        // The booking button reports isChecked true and goes to onLiveBooking; any other report is
        // treated as a row tap.
        liveAdapter.setOnLiveClickListener(new SelectChangeListener() {
            @Override
            public void onSelectChanged(Object item, Boolean isChecked, int position) {
                if (isChecked) {
                    onLiveBooking((LiveListBean) item);
                } else {
                    onLiveItemClick((LiveListBean) item);
                }
            }
        });
    }

    /**
     * 显示考试倒计时
     */
    @Override
    public void showCountDown(ZYCountDownBean bean) {
        // The panel shows only when OneStatus is 1. Server text in DateNameNew wins; otherwise the
        // text is formatted from exam name and days with the day count in red, and without an exam
        // name the panel is hidden again. A 4-character name and 120 days put the red span from
        // index 12 to 15.
        if (bean != null) {
            if (bean.getResultData().getOneStatus() == 1) {
                countDownRela.setVisibility(View.VISIBLE);
                ZYCountDownBean.ResultDataBean resultData = bean.getResultData();
                if (TextUtils.isEmpty(bean.getResultData().getDateNameNew())) {
                    if (resultData.getExamName() != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.homeCountDown),
                                resultData.getExamName(), "" + resultData.getDays()));
                        //天数标红
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_basic_notice_red)),
                                resultData.getExamName().length() + 8,
                                resultData.getExamName().length() + 8 + ("" + resultData.getDays()).length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvRemindContent.setText(builder);
                    } else {
                        countDownRela.setVisibility(View.GONE);
                    }
                } else {
                    tvRemindContent.setText(resultData.getDateNameNew());
                }
                // ListStatus 1 shows the arrow and makes the panel open the countdown dialog with
                // this response's list; any other value hides the arrow.
                if (bean.getResultData().getListStatus() == 1) {
                    ivCountDown.setVisibility(View.VISIBLE);
                    final List<ZYCountDownBean.CountDownListBean> countDowns = bean.getResultData().getCountDownList();
                    countDownRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCountDownDialog(countDowns);
                        }
                    });
                } else {
                    ivCountDown.setVisibility(View.GONE);
                }
            } else {
                countDownRela.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The close buttons set flags through ZYApplication instead of fragment fields, and
     * showBannerAds, onFirstVisible, the scroll listener and setUserVisibleHint all read them, so
     * a closed ad stays closed for later loads.
     */
    @OnClick({R.id.tvMoreLive, R.id.ivBannerClose, R.id.ivFloatingAdClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMoreLive://更多直播
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("childpage", 1);
                startActivity(intent);
                break;
            case R.id.ivBannerClose:
                ZYApplication.getInstance().setUpdating(true);
                rlBannerAd.setVisibility(View.GONE);
                break;
            case R.id.ivFloatingAdClose:
                ZYApplication.getInstance().setNetworkReady(true);
                llFloatingAdClose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新首页直播栏目的最新课程
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLive(LiveEvent event) {
        // Only type 0 reloads, and only the ad slots; the type 2 posted by showBookResult is
        // ignored here.
        if (event.type == 0) {
            if (homePresenter != null) {
                homePresenter.loadBannerAds(examId);
            }
        }
    }

    /**
     * 可见时隐藏已关闭的广告
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Views may not be bound yet when this is called, hence the null checks.
        if (isVisibleToUser) {
            if (ZYApplication.getInstance().isUpdating() && rlBannerAd != null) {
                rlBannerAd.setVisibility(View.GONE);
            }
            if (ZYApplication.getInstance().isNetworkReady() && llFloatingAdClose != null) {
                llFloatingAdClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request code 1 is the refund screen started from showRefundDialog; autoRefresh fires the
     * refresh listener after 200 ms, which runs reloadData and reloads the banner ads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    refreshHome.autoRefresh(200);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt gives 0 when the key is missing; ExamName falls back to '栏目'.
        if (getArguments() != null) {
            examId = getArguments().getInt("ExamId");
            examName = getArguments().getString("ExamName","栏目");
        }
    }

    /**
     * Releases what initViews and onResume set up: the timer thread, the ad strip's scroll
     * listeners and the EventBus registration made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mAdRecyclerView != null) {
            mAdRecyclerView.clearOnScrollListeners();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing isTimerRunning lets the next onResume schedule a fresh task; the Timer itself is
     * kept until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        isTimerRunning = false;
        if (timerTask != null) {
            timerTask.cancel();//取消计时任务
            timerTask = null;
        }
    }

    /**
     * The task starts only when countDownList holds more than one entry and none is running. It
     * posts CODE_ONE to carouselHandler 1000 ms after scheduling and then every 3000 ms, while
     * isAutoScrollEnabled is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        if (countDownList != null && countDownList.size() > 1 & !isTimerRunning) {
            isTimerRunning = true;
            if (timer == null) {
                timer = new Timer();
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isAutoScrollEnabled) {
                        carouselHandler.sendEmptyMessage(CODE_ONE);
                    }
                }
            };
            timer.schedule(timerTask, 1000, 3000);
        }
    }

    /**
     * Renders recommended packages from the list it was given, which is the fragment's
     * packageList, and opens the package screen on item tap. Each item stores its position as a
     * tag during bind, and onClick reads it back.
     */
    public class HomeTuiJianAdapter extends RecyclerView.Adapter<HomeTuiJianAdapter.Holder> implements View.OnClickListener {
        private List<ZYHomeDataBean.ResultDataBean.PackageListBean> packageList;
        private Context context;

        public HomeTuiJianAdapter(Context context, List<ZYHomeDataBean.ResultDataBean.PackageListBean> packageList) {
            this.packageList = packageList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return packageList == null ? 0 : packageList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ZYHomeDataBean.ResultDataBean.PackageListBean bean = packageList.get(position);
            //设置价格
            holder.priceText.setText("￥" + String.valueOf(bean.getPrice()));
            //设置课程名称
            holder.courseNumText.setText("【" + bean.getPackageName() + "】" + bean.getFangXiang());
            //设置课时
            if (bean.getCourseHour() <= 0) {
                // Zero or negative course hours hide the hours label.
                holder.keshiText.setVisibility(View.GONE);
            } else {
                try {
                    holder.keshiText.setText(bean.getCourseHour() + "课时");
                } catch (Exception e) {
                    holder.keshiText.setText("--课时");
                }
            }

            // Fewer than 100 buyers shows the new-product label; 250 buyers shows '250人已购买'.
            if (bean.getBuyCount() < 100) {
                holder.countText.setText("新品");
            } else {
                try {
                    holder.countText.setText(bean.getBuyCount() + "人已购买");
                } catch (Exception e) {
                    holder.countText.setText("--人已购买");
                }
            }

            // Both branches give the teacher row a fresh horizontal adapter on every bind; a null
            // teacher list gets an empty one.
            if (bean.getTeacher() != null && bean.getTeacher().size() >= 0) {
                List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> teacherBeans = bean.getTeacher();
                ZYLaoShiAdapter adapter = new ZYLaoShiAdapter(context, R.layout.laoshi_item, teacherBeans);
                holder.teacherlist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.teacherlist.setAdapter(adapter);
            } else {
                ZYLaoShiAdapter adapter = new ZYLaoShiAdapter(context, R.layout.laoshi_item, new ArrayList<>());
                holder.teacherlist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.teacherlist.setAdapter(adapter);
            }

            // The tag is how onClick finds the package, since all rows share one listener.
            holder.itemView.setTag(position);
        }

        @Override
        @NonNull
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tuijian_item, null);
            return new Holder(view);
        }

        /**
         * Replaces the reference without notifying; the caller must call notifyDataSetChanged.
         */
        public void setData(List<ZYHomeDataBean.ResultDataBean.PackageListBean> packageList) {
            this.packageList = packageList;
        }

        @Override
        public void onClick(View v) {
            // Only the item root with id recommend_course_layout reacts; the position tag set in
            // bind picks the package.
            if (v.getId() == R.id.recommend_course_layout) {
                int position = (Integer) v.getTag();
                ZYRecommendCourseActivity.launch(context, packageList.get(position));
            }
        }

        /**
         * Each position is its own view type, so a holder is only ever bound to the position it
         * was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class Holder extends RecyclerView.ViewHolder {
            TextView courseNumText;
            TextView priceText;
            TextView keshiText;
            TextView countText;
            RecyclerView teacherlist;

            /**
             * Every row click goes to the adapter's onClick. Touches on the inner teacher list are
             * passed to itemView.onTouchEvent, so a tap on a teacher still counts as a tap on the
             * row.
             */
            @SuppressLint("ClickableViewAccessibility")
            public Holder(final View itemView) {
                super(itemView);
                courseNumText = (TextView) itemView.findViewById(R.id.tvCourseTitle);
                priceText = (TextView) itemView.findViewById(R.id.price_view);
                keshiText = (TextView) itemView.findViewById(R.id.keshi_view);
                countText = (TextView) itemView.findViewById(R.id.count_view);
                teacherlist = (RecyclerView) itemView.findViewById(R.id.teacher_list);
                itemView.setOnClickListener(HomeTuiJianAdapter.this);
                //老师列表的触摸事件交给itemView处理，以便响应点击
                teacherlist.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return itemView.onTouchEvent(event);
                    }
                });
            }
        }
    }

    /**
     * Renders the ad strip images from its own list and opens ZYGuangGaoActivity on tap when the
     * ad has a target. setData copies entries into that list, so later changes to the caller's
     * list do not reach it.
     */
    public class HomeAdAdapter extends RecyclerView.Adapter<HomeAdAdapter.Holder> implements View.OnClickListener {
        private List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> adBeanList;

        public HomeAdAdapter(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> adBeanList) {
            if (adBeanList == null) {
                this.adBeanList = new ArrayList<>();
            } else {
                this.adBeanList = adBeanList;
            }
        }

        @Override
        public int getItemCount() {
            return adBeanList == null ? 0 : adBeanList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean bean = adBeanList.get(position);

            // Null entries are left unbound.
            if (bean == null) {
                return;
            }
            // An empty image path shows the default ad drawable; a path not starting with 'http'
            // gets the base URL in front.
            if (TextUtils.isEmpty(bean.getNewImage())) {
                Picasso.with(ZYHomeFragment.this.context)
                        .load(R.drawable.ic_home_ad_default)
                        .placeholder(R.drawable.ic_home_ad_default)
                        .into(holder.adImage);
            } else {
                Picasso.with(ZYHomeFragment.this.context)
                        .load(bean.getNewImage().startsWith("http") ? bean.getNewImage() : AppPrefs.getBaseUrl() + bean.getNewImage())
                        .placeholder(R.drawable.ic_home_ad_default)
                        .into(holder.adImage);
            }

            holder.itemView.setTag(position);
        }

        @Override
        @NonNull
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_ad_item, parent, false);
            return new Holder(view);
        }

        /**
         * Does not notify; showAd calls notifyDataSetChanged right after.
         */
        public void setData(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> adBeanList) {
            this.adBeanList.clear();
            this.adBeanList.addAll(adBeanList);
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // The modulo maps the tag back into range: with 3 ads a tag of 5 selects index 2,
            // while tags from bind, which are below the size, map to themselves.
            ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean bean = adBeanList.get(position % adBeanList.size());

            // Ads without a target do nothing on tap.
            if (bean != null && !TextUtils.isEmpty(bean.getNewSrc())) {
                // 跳转广告内容
                Intent intent = new Intent(ZYHomeFragment.this.context, ZYGuangGaoActivity.class);
                intent.putExtra("url", bean.getNewSrc());
                intent.putExtra("title", bean.getNewTitle());
                ZYHomeFragment.this.startActivity(intent);
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            ImageView adImage;

            public Holder(View itemView) {
                super(itemView);
                adImage = (ImageView) itemView.findViewById(R.id.iv_ad_home);
                itemView.setOnClickListener(HomeAdAdapter.this);
            }
        }
    }

    /**
     * 轮播图圆角图片加载
     */
    public class BannerImageLoader extends ImageLoader {
        /**
         * Each banner page is a RoundedImageView stretched with FIT_XY and rounded by the
         * home_card_corner dimension.
         */
        @Override
        public ImageView createImageView(Context context) {
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(ZYHomeFragment.this.getResources().getDimension(R.dimen.home_card_corner));
            return imageView;
        }

        /**
         * path is a string from showBanner's images list; an empty one shows the slider drawable,
         * and one not starting with 'http' gets the base URL in front.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String url = (String) path;
            if (TextUtils.isEmpty(url)) {
                Picasso.with(context).load(R.drawable.img_slider).placeholder(R.drawable.img_slider).into(imageView);
            } else {
                Picasso.with(context).load(!url.startsWith("http") ? AppPrefs.getBaseUrl() + url : url)
                        .placeholder(R.drawable.img_slider).into(imageView);
            }
        }

        /**
         * The slider drawable serves as placeholder, error image and content alike for the default
         * page.
         */
        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {
            Picasso.with(context).load(R.drawable.img_slider).placeholder(R.drawable.img_slider).error(R.drawable.img_slider).into(imageView);
        }
    }
}
