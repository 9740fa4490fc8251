/*
 * Shows one exam's live section as three child pages behind a SlidingTabLayout: two
 * ZYMyZhiBoFragment lists and a ZYZhiBoRecordFragment. The exam id arrives through the arguments
 * in onCreate, and the pages are built only on first visibility. While started, the fragment
 * listens for a broadcast that jumps the pager to a given child page.
 */
package com.welvivio.kaoyan.fragment.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;

public class ZYLivePageFragment extends BaseFragment {
  @BindView(R.id.sliding_tablayout)
  SlidingTabLayout mSlidingTabLayout;

  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  private static final String EXAM_ID_KEY = "key_examid";

  /** tab标题  */
  private static final String[] TAB_TITLES = {"专属直播", "公开直播", "直播回放"};

  private int examId;

  @Override
  protected void onFirstVisible() {
    initChildPages();
  }

  @Override
  public void initViews() {

  }

  /**
   * Both list pages get the same exam id, and the IsGOngKai flag is 0 for the first tab and 1 for
   * the second. The key_exam_id key used here matches ZYMyZhiBoFragment.EXAM_ID_KEY, not this
   * class's own EXAM_ID_KEY.
   */
  private void initChildPages() {
    ArrayList<Fragment> fragments = new ArrayList<>();

    Bundle bundle1 = new Bundle();
    bundle1.putInt("IsGOngKai", 0);
    bundle1.putInt("key_exam_id", examId);
    fragments.add(ZYMyZhiBoFragment.newInstance(bundle1));

    Bundle bundle2 = new Bundle();
    bundle2.putInt("IsGOngKai", 1);
    bundle2.putInt("key_exam_id", examId);
    fragments.add(ZYMyZhiBoFragment.newInstance(bundle2));

    fragments.add(ZYZhiBoRecordFragment.newInstance(examId));

    ZYTabVpAdapter adapter =
        new ZYTabVpAdapter(getChildFragmentManager(), fragments, TAB_TITLES);
    mViewPager.setAdapter(adapter);
    mSlidingTabLayout.setupWithViewPager(mViewPager, TAB_TITLES, 0);
    // A limit of 3 covers the two off-screen pages, so none of the three children is destroyed
    // when swiping.
    mViewPager.setOffscreenPageLimit(3);
  }

  public static ZYLivePageFragment newInstance(int examId) {
    ZYLivePageFragment fragment = new ZYLivePageFragment();
    Bundle args = new Bundle();
    args.putInt(EXAM_ID_KEY, examId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments examId stays 0.
    if (getArguments() != null) {
      examId = getArguments().getInt(EXAM_ID_KEY);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_live_page;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public BroadcastReceiver pageChangeReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
          // A missing childpage extra yields -1 and is ignored; for example, childpage 2 selects
          // the third tab, 直播回放.
          int page = intent.getIntExtra("childpage", -1);
          if (page >= 0) {
            switchPage(page);
          }
        }
      };

  /**
   * Registered in onStart and removed in onStop, so the receiver is active only while the fragment
   * is started. The pairing keeps unregisterReceiver from running on a receiver that is not
   * registered.
   */
  private void registerPageReceiver() {
    IntentFilter filter = new IntentFilter(CHANGE_PAGE_ACTION);
    context.registerReceiver(pageChangeReceiver, filter);
  }

  private void unregisterPageReceiver() {
    context.unregisterReceiver(pageChangeReceiver);
  }

  private void switchPage(int page) {
    if (mViewPager != null) {
      mViewPager.setCurrentItem(page);
    }
  }

  public static final String CHANGE_PAGE_ACTION = "com.welvivio.live.changepage";

  @Override
  public void onStart() {
    super.onStart();
    registerPageReceiver();
  }

  @Override
  public void onStop() {
    unregisterPageReceiver();
    super.onStop();
  }
}
