/*
 * Lists live sessions for one exam in a pull-to-refresh RecyclerView and lets the user book,
 * cancel or enter them. The arguments set the list type and exam id in initViews. Loading starts
 * on first visibility, on pull-to-refresh and on LiveEvent type 2, and goes through
 * LiveBroadcastPresenter, which answers through the LiveBookingContract.View callbacks showLive,
 * showBookResult, showLoading, hideLoading and showError. Item clicks lead to enterLive, which
 * picks a player screen from the session's fields, and the live button can also lead to
 * handleBookAction, whose result reloads the list and posts LiveEvent 0.
 */
package com.welvivio.kaoyan.fragment.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYSeedingActivity;
import com.welvivio.kaoyan.adapter.LiveAdapter;
import com.welvivio.kaoyan.base.SelectChangeListener;
import com.welvivio.kaoyan.been.LiveListBean;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.been.event.LiveEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveBookingContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.LiveBroadcastPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYMyZhiBoFragment extends BaseFragment implements LiveBookingContract.View {
  @BindView(R.id.refresh_swipe)
  SmartRefreshLayout freshLayout;

  @BindView(R.id.zhibo_list)
  ZYMyRecyclerView mList;

  @BindView(R.id.multipleStatusView)
  MultipleStatusView multipleStatusView;

  public static final String EXAM_ID_KEY = "key_exam_id";

  private LoadingDialog loadingDialog13;
  private ZYZhiBo zhiBoData;
  private LiveAdapter adapter;
  /**
   * Backing list shared with the adapter; showLive refills it in place so the adapter keeps the
   * same reference.
   */
  private ArrayList<LiveListBean> liveList;
  private int liveType;
  /**
   * Stays true until the first showLive; while it is true, hideLoading never shows the loading
   * dialog.
   */
  private boolean isFirstLoad;

  private int examId;
  private LiveBroadcastPresenter presenter;
  private AlarmManager alarmManager;
  private PendingIntent pendingIntent;

  public static ZYMyZhiBoFragment newInstance(Bundle bundle) {
    ZYMyZhiBoFragment myZhiBoFragment = new ZYMyZhiBoFragment();
    myZhiBoFragment.setArguments(bundle);
    return myZhiBoFragment;
  }

  private void initRefresh() {
    loadingDialog13 = new LoadingDialog(context);
    freshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            loadLiveList();
          }
        });
  }

  /**
   * The presenter is created on the first load. Logged-out users may still load when liveType is
   * 1. Otherwise, and whenever the network is unavailable, the list switches to the error state
   * without a request.
   */
  private void loadLiveList() {
    if (CommonUtils.isNetworkAvailable(context)) {
      if (presenter == null) {
        presenter = new LiveBroadcastPresenter(this);
      }
      if (AppPrefs.isLoggedIn() || liveType == 1) {
        presenter.requestLiveList(liveType, examId);
      } else {
        // Here showLoading only ends any running refresh and hides the dialog before the error
        // view appears.
        showLoading();
        showError();
      }
    } else {
      showToast(getString(R.string.str_no_network));
      showError();
    }
  }

  @Override
  protected void onFirstVisible() {
    loadLiveList();
  }

  @Override
  public void initViews() {
    isFirstLoad = true;

    Bundle bundle = getArguments();

    // Unregistered in onDestroy; refreshLive receives events on the main thread.
    EventBus.getDefault().register(this);
    // A missing key gives 0 for the list type and 3 for the exam id.
    liveType = bundle.getInt("IsGOngKai", 0);
    examId = bundle.getInt(EXAM_ID_KEY, 3);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    mList.setLayoutManager(linearLayoutManager);
    liveList = new ArrayList<>();
    adapter = new LiveAdapter(context, liveList, R.layout.fragment_myzhibo_item);
    mList.setAdapter(adapter);
    initRefresh();
    adapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(Object o, int position) {
            LiveListBean liveListBean = (LiveListBean) o;
            enterLive(liveListBean);
          }
        });

    // isSelect true routes to booking and false to entering the live, both for the same item.
    adapter.setOnLiveClickListener(
        new SelectChangeListener() {
          @Override
          public void onSelectChanged(Object o, Boolean isSelect, int position) {
            if (isSelect) {
              LiveListBean liveBean = (LiveListBean) o;
              handleBookAction(liveBean);
            } else {
              LiveListBean liveListBean2 = (LiveListBean) o;
              enterLive(liveListBean2);
            }
          }
        });
  }

  /**
   * The checks run in order. liveState "1" shows the members-only dialog. A start time that
   * CommonUtils.isNowAfterOrEqual rejects shows the not-started toast, and an end time that
   * CommonUtils.hasStarted accepts shows the ended toast. Only a session that passes all three
   * checks launches a player.
   */
  private void enterLive(LiveListBean liveListBean) {
    if (TextUtils.equals(liveListBean.getLiveState(), "1")) {
      AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
      alertDialogBuilder
          .build()
          .setTitle("温馨提示")
          .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
          .setPositiveButton(
              "好的",
              new View.OnClickListener() {
                @Override
                public void onClick(View view) {}
              })
          .show(true);
      return;
    }

    if (!CommonUtils.isNowAfterOrEqual(liveListBean.getStartTime())) {
      Toast.makeText(context, "直播尚未开始", Toast.LENGTH_SHORT).show();
      return;
    }

    if (CommonUtils.hasStarted(liveListBean.getEndTime())) {
      // 直播已结束
      Toast.makeText(context, "直播已结束", Toast.LENGTH_SHORT).show();
    } else {
      // typeLiveId "6" opens IntentLauncher's live entry with the user name, room id, sign and
      // group id, and "4" opens ZYCCLiveLoginActivity. Any other value, null included, opens
      // ZYSeedingActivity.
      if (TextUtils.equals(liveListBean.getTypeLiveId(), "6")) {
        IntentLauncher.openTencentLiveEnter(
            context,
            liveListBean.getUserName(),
            liveListBean.getNewZhiBoId(),
            liveListBean.getNewSign(),
            AppPrefs.getGroupId());
      } else if (TextUtils.equals(liveListBean.getTypeLiveId(), "4")) {
        Intent intent2 = new Intent(context, ZYCCLiveLoginActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putString("psw", liveListBean.getCode());
        String userName = liveListBean.getUserName();
        // A null or empty user name on the item falls back to the logged-in name from AppPrefs.
        bundle2.putString("UserName", TextUtils.isEmpty(userName) ? AppPrefs.getUserName() : userName);
        bundle2.putString("ZhiBoUrl", liveListBean.getZhiBoUrl());
        bundle2.putString("TableId", liveListBean.getTableId());
        bundle2.putString("title", liveListBean.getLiveClassName());
        intent2.putExtras(bundle2);
        startActivity(intent2);
      } else {
        Intent intent = new Intent(context, ZYSeedingActivity.class);
        intent.putExtra("Code", liveListBean.getCode());
        intent.putExtra("Domain", liveListBean.getDomain());
        intent.putExtra("Num", liveListBean.getNum());
        intent.putExtra("ServiceType", liveListBean.getServiceType());
        String userName = liveListBean.getUserName();
        intent.putExtra("UserName", TextUtils.isEmpty(userName) ? AppPrefs.getUserName() : userName);
        intent.putExtra("title", liveListBean.getLiveClassName());
        intent.putExtra("TableId", liveListBean.getTableId());
        startActivity(intent);
      }
    }
  }

  private void showCancelBookingDialog(final LiveListBean liveBean) {
    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
    alertDialogBuilder
        .build()
        .setTitle("温馨提示")
        .setMessage("好可惜呀~\n您将会错过一场精彩的直播哦~")
        .setNegativeButton(
            "残忍取消",
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // This negative button is the cancel path; the request goes out with flag "1", and
                // the result arrives in showBookResult.
                presenter.requestBookLive(liveBean.getTableId(), "1");
              }
            })
        .setPositiveButton(
            "不取消",
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {}
            })
        .setNegativeButtonTextColor("#666666")
        .show(true);
  }

  private void showBookSuccessDialog() {
    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
    alertDialogBuilder
        .build()
        .setTitle("预约成功")
        .setMessage("恭喜您~直播开始前会通知您， \n请及时观看哦~")
        .setPositiveButton(
            "好的",
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {}
            })
        .show(true);
  }

  private void handleBookAction(LiveListBean bookLive) {
    if (TextUtils.equals(bookLive.getLiveState(), "1")) {
      AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
      alertDialogBuilder
          .build()
          .setTitle("温馨提示")
          .setMessage("该课程为学员专属直播课，\n请购买课程后查看哦~")
          .setPositiveButton(
              "好的",
              new View.OnClickListener() {
                @Override
                public void onClick(View view) {}
              })
          .show(true);
      return;
    }

    // yuYueState "1" sends a booking straight away with flag "0", while "2" asks for confirmation
    // before cancelling. Any other state, null included, does nothing.
    if (TextUtils.equals("1", bookLive.getYuYueState())) {
      presenter.requestBookLive(bookLive.getTableId(), "0");
    } else if (TextUtils.equals("2", bookLive.getYuYueState())) {
      // 已经预约 弹框提示
      showCancelBookingDialog(bookLive);
    }
  }

  private void showContent() {
    multipleStatusView.showContent();
  }

  private void showError() {
    multipleStatusView.showError();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("ZYMyZhiBoFragment");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("ZYMyZhiBoFragment");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshLive(LiveEvent event) {
    // Only type 2 reloads. The LiveEvent 0 that showBookResult posts falls to default here, so a
    // booking does not trigger a second reload in this fragment.
    switch (event.type) {
      case 2:
        loadLiveList();
        break;
      default:
        break;
    }
  }

  @Override
  public void showBookResult(YuYueResultBean yuYueResultBean) {
    // The list is reloaded before the message check, so the items' booking state updates whatever
    // the outcome; messages other than the two checked show nothing.
    loadLiveList();
    EventBus.getDefault().post(new LiveEvent(0));
    String resultMsg = yuYueResultBean.getErrMsg();
    if (TextUtils.equals(resultMsg, "报名成功")) {
      showBookSuccessDialog();
    } else if (TextUtils.equals(resultMsg, "取消成功")) {
      Toast.makeText(
              context,
              context.getResources().getString(R.string.str_zhibo_quxiao_yuyue),
              Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void showLive(ZYZhiBo zyZhiBo) {
    // Any response clears isFirstLoad, so later loads may show the dialog in hideLoading.
    isFirstLoad = false;
    zhiBoData = zyZhiBo;
    List<LiveListBean> resultData = zhiBoData.getResultData();
    // A null or empty result switches to the error view and keeps the previous items in liveList.
    // A non-empty result has every item labelled from liveType: with liveType 1 and three items,
    // all three get 免费, and any other type gives 专属.
    if (resultData != null && resultData.size() > 0) {
      liveList.clear();
      for (int index = 0; index < resultData.size(); index++) {
        if (liveType == 1) {
          resultData.get(index).setLiveTypeName("免费");
        } else {
          resultData.get(index).setLiveTypeName("专属");
        }
      }
      liveList.addAll(resultData);
      adapter.notifyDataSetChanged();
      showContent();
    } else {
      showError();
    }
  }

  @Override
  public void showToast(String msg) {
    // Null and empty messages are dropped without a toast.
    if (TextUtils.isEmpty(msg)) {
      return;
    }
    ToastUtils.show(context, msg);
  }

  @Override
  public void showLoading() {
    // Ends an active pull-to-refresh, marks load-more as exhausted and hides the loading dialog;
    // isAdded guards only the refresh finish.
    if (freshLayout != null && freshLayout.isRefreshing() && isAdded()) {
      freshLayout.finishRefresh();
    }
    if (freshLayout != null) {
      freshLayout.finishLoadMoreWithNoMoreData();
    }
    loadingDialog13.hide();
  }

  @Override
  public void hideLoading() {
    // Nothing is shown for a page the user cannot see. The dialog appears only when no
    // pull-to-refresh is running and the first load has completed, so a pull gesture keeps its own
    // indicator.
    if (!getUserVisibleHint()) {
      return;
    }
    if (freshLayout != null) {
      if (!freshLayout.isRefreshing()) {
        if (!isFirstLoad) {
          loadingDialog13.showSafely();
        }
      }
    }
  }

  @Override
  public void showError(String message) {
    // Any error message from the presenter is passed, with the context, to AppPrefs.logout.
    AppPrefs.logout(context, message, 1);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_myzhibo_layout;
  }
}
