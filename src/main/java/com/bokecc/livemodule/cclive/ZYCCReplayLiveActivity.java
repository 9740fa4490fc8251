/*
 * Runs the replay player screen: a video view in the top container and a ViewPager of tabs whose
 * pages depend on what LiveLoginManager reports for the room. onCreate finds the views, builds the
 * tab pages and adapter, then attaches the room-status listener. That listener drives full screen,
 * swapping video and document, and back handling. pageViews, pageTabIds and tabButtons are filled
 * by the add*Tab methods; tab clicks find a page through pageTabIds and swipes find a tab through
 * tabButtons, both by index. In landscape the document leaves the pager and is shown through
 * DocManager, and returning to portrait puts it back at index 0.
 */
package com.bokecc.livemodule.cclive;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.manager.DocManager;
import com.bokecc.livemodule.manager.OverlayController;
import com.bokecc.livemodule.manager.LiveLoginManager;
import com.bokecc.livemodule.replay.chat.ReplayChatComponent;
import com.bokecc.livemodule.replay.doc.ReplayDocComponent;
import com.bokecc.livemodule.replay.intro.ReplayIntroComponent;
import com.bokecc.livemodule.replay.qa.ReplayQAComponent;
import com.bokecc.livemodule.replay.room.ReplayRoomLayout;
import com.bokecc.livemodule.replay.video.ReplayVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放，界面逻辑
 */
public class ZYCCReplayLiveActivity extends ZYCCLiveBaseActivity {

	/**
	 * Root content view, passed to the overlay and DocManager when they are shown and used to post
	 * delayed runnables.
	 */
	View contentView;
	RelativeLayout videoContainer;
	ReplayVideoView videoView;
	DocManager docManager;
	ReplayRoomLayout roomLayout;

	LinearLayout msgLayout;   // PC文档回放, 竖屏下的聊天问答布局
	TextView noWifiRemind;

	ReplayIntroComponent introComponent;
	ReplayQAComponent qaComponent;
	ReplayChatComponent chatComponent;
	ReplayDocComponent docComponent;

	// tab页容器
	ViewPager viewPager;
	RadioGroup tabGroup;
	RadioButton introTab;
	RadioButton qaTab;
	RadioButton chatTab;
	RadioButton docTab;

	/**
	 * Shown on back in portrait; its exit listener releases resources and finishes the activity.
	 */
	OverlayController overlayController;

	/**
	 * Pages of the ViewPager in display order; the two lists below hold each tab's radio id and
	 * button in the order the tabs were added.
	 */
	List<View> pageViews = new ArrayList<View>();
	List<Integer> pageTabIds = new ArrayList<Integer>();
	List<RadioButton> tabButtons = new ArrayList<RadioButton>();

	// 视频是否在主屏幕
	boolean videoOnMain = true;

	// 延迟把文档从tab页移出
	private final Runnable resetDocTabRunnable = new Runnable() {
		@Override
		public void run() {
			resetDocTab();
		}
	};

	private void addChatTab() {
		pageTabIds.add(R.id.live_portrait_info_chat);
		tabButtons.add(chatTab);
		chatTab.setVisibility(View.VISIBLE);
		chatComponent = new ReplayChatComponent(this);
		pageViews.add(chatComponent);
	}

	/**
	 * The document page comes first when the room has one, and Q&A then goes to index 1, otherwise
	 * to 0. With both, pages are [doc, qa] and ids are [doc, qa]. A null manager adds no tabs.
	 */
	private void setupTabsByState() {
		LiveLoginManager login = LiveLoginManager.getInstance();
		if (login == null) {
			return;
		}

		if (login.hasDocument()) {
			addDocTab();
			if (login.hasQa()) {
				addQaTab(1);
			}
		} else {
			if (login.hasQa()) {
				addQaTab(0);
			}
		}
	}

	/**
	 * Reuses the existing document view, so one component moves between the pager and DocManager.
	 */
	private void attachDocComponent() {
		if (docComponent == null) {
			docComponent = new ReplayDocComponent(this);
		}
		docManager.setView(docComponent);
	}

	private void addDocTab() {
		pageTabIds.add(R.id.live_portrait_info_document);
		tabButtons.add(docTab);
		docTab.setVisibility(View.VISIBLE);
		docComponent = new ReplayDocComponent(this);
		// Inserted at index 0 so the document is the first page whatever the call order.
		pageViews.add(0, docComponent);
	}

	private void addIntroTab() {
		pageTabIds.add(R.id.live_portrait_info_intro);
		tabButtons.add(introTab);
		introTab.setVisibility(View.VISIBLE);
		introComponent = new ReplayIntroComponent(this);
		pageViews.add(introComponent);
	}

	/**
	 * position lets the Q&A page sit after the document page, while its id and button are still
	 * appended at the end.
	 */
	private void addQaTab(int position) {
		pageTabIds.add(R.id.live_portrait_info_qa);
		tabButtons.add(qaTab);
		qaTab.setVisibility(View.VISIBLE);
		qaComponent = new ReplayQAComponent(this);
		pageViews.add(position, qaComponent);
	}
	
	
	private void bindRoomStatusListener() {
		// Without the room layout no room callbacks are bound.
		if (roomLayout == null) {
			return;
		}
		
		roomLayout.setReplayRoomStatusListener(roomStatusListener);
	}

	private void setupViewPager() {
		// Tabs are filled before the adapter is set, since the adapter reads pageViews for its
		// count.
		setupTabsByState();
		PagerAdapter adapter = new PagerAdapter() {
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Guards against a position past the list end, since pages can be removed from
				// pageViews before the pager destroys them.
				if(pageViews.size() > position){
					container.removeView(pageViews.get(position));
				}
			}

			@Override
			public int getCount() {
				if (pageViews == null) {
					return 0;
				}
				return pageViews.size();
			}

			@Override
			public int getItemPosition(@NonNull Object object) {
				// An empty list rebuilds every page. Otherwise the page tagged with the current
				// item returns POSITION_NONE, so notifyDataSetChanged rebuilds it, and the other
				// pages keep their place.
				if (pageViews != null && pageViews.size() == 0) {
					return POSITION_NONE;
				}

				View view = (View) object;
				if (viewPager.getCurrentItem() == (Integer) view.getTag()) {
					return PagerAdapter.POSITION_NONE;
				}

				return PagerAdapter.POSITION_UNCHANGED;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = pageViews.get(position);
				// This tag is what getItemPosition compares with the current item.
				view.setTag(position);
				container.addView(view);
				return view;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

		};
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swiping checks the tab at the same index, which fires the checked-change
				// listener below.
				tabButtons.get(position).setChecked(true);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked radio id is turned into a page index through pageTabIds.
				viewPager.setCurrentItem(pageTabIds.indexOf((Integer) checkedId), true);
			}
		});

		if (tabButtons != null && tabButtons.size() > 0) {
			// Clicking the first tab checks it, which selects the matching page through the
			// listener above.
			tabButtons.get(0).performClick();
		}
	}


	private ReplayRoomLayout.ReplayRoomStatusListener roomStatusListener = new ReplayRoomLayout.ReplayRoomStatusListener() {
		
		@Override
		public void onSwitchVideoDoc() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LiveLoginManager login = LiveLoginManager.getInstance();
					if (login == null) {
						return;
					}

					// Without a document nothing is swapped. Each call flips videoOnMain and swaps
					// which of videoView and docComponent sits in videoContainer and which in
					// DocManager. Zooming is enabled only while the document is in videoContainer.
					boolean hasDocument = login.hasDocument();
					if (hasDocument) {
						// 有文档情况下，交换视频、文档区域；无文档情况下，不进行处理
						if (!videoOnMain) {
							videoOnMain = true;

							// Both holders are emptied before views are re-added, because a view
							// that still has a parent cannot be added to another.
							videoContainer.removeAllViews();
							docManager.clearView();
							docManager.setView(videoView);
							videoContainer.addView(docComponent);

							// 文档在主屏幕，放大、缩小有效
							docComponent.setDocScrollable(true);
						} else {
							videoOnMain = false;

							videoContainer.removeAllViews();
							docManager.clearView();
							docManager.setView(docComponent);
							videoContainer.addView(videoView);

							// 文档不在主屏幕，放大、缩小无效
							docComponent.setDocScrollable(false);
						}
					}
				}
			});
		}
		
		@Override
		public void onFullScreen() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The document is moved out of the pager one second later; showPortraitLayout
					// cancels this pending move if the user returns to portrait first.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					// 隐藏问答聊天区
					msgLayout.setVisibility(View.GONE);
					// 延迟把文档从tab页移出
					contentView.postDelayed(resetDocTabRunnable, 1000);
					// 横屏下显示文档切换按钮
					if (LiveLoginManager.getInstance().hasDocument()) {
						roomLayout.setLiveVideoDocSwitchShow(true);
						// 文档不在主屏幕时，不能直接进行文档缩放
						docComponent.setDocScrollable(false);
					}
				}
			});
		}
		
		@Override
		public void onClickBack() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// In portrait, back shows the overlay whose exit finishes the activity; in
					// landscape it only returns to portrait.
					if (isPortrait()) {
						// 竖屏下返回
						if (overlayController != null) {
							overlayController.setExitListener(overlayExitListener);
							overlayController.show(contentView);
						}
					} else {
						// 横屏下返回，切回竖屏
						showPortraitLayout();
					}
				}
			});
		}

		@Override
		public void onRoomEvent() {

		}

		@Override
		public void onPositionChanged(int position) {

		}
	};

	OverlayController.OverlayExitListener overlayExitListener = new OverlayController.OverlayExitListener() {

		@Override
		public void onExit() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// releaseResources nulls the page lists, so it runs just before finish, after
					// which no pager code may touch them.
					overlayController.dismiss();
					releaseResources();
					finish();
				}
			});
		}
	};

    /**
     * Returns true only when the mobile network type is connected, so Wi-Fi alone or a null
     * context gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(networkInfo != null &&  networkInfo.isConnected()){
                return true;
            }
        }
        return false;
    }

	
	private void initViews() {
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		videoContainer = (RelativeLayout) findViewById(R.id.rl_video_container);
		videoView = (ReplayVideoView) findViewById(R.id.replay_video_view);
		roomLayout = (ReplayRoomLayout) findViewById(R.id.replay_room_layout);
		msgLayout = (LinearLayout)findViewById(R.id.ll_pc_replay_msg_layout);
		viewPager = (ViewPager)findViewById(R.id.live_portrait_container_viewpager);
		tabGroup = (RadioGroup)findViewById(R.id.rg_infos_tag);
		introTab = (RadioButton)findViewById(R.id.live_portrait_info_intro);
		qaTab = (RadioButton)findViewById(R.id.live_portrait_info_qa);
		chatTab = (RadioButton)findViewById(R.id.live_portrait_info_chat);
		docTab = (RadioButton)findViewById(R.id.live_portrait_info_document);
        noWifiRemind = (TextView)findViewById(R.id.tvNoWifiRemind);
		overlayController = new OverlayController(this);
		docManager = new DocManager(this);

		// The video/document switch button stays hidden in portrait and is shown in full screen
		// only when a document exists.
		roomLayout.setLiveVideoDocSwitchShow(false);
		
		// On mobile data the reminder is shown and hidden again after 3000 ms.
		if(ZYCCReplayLiveActivity.isNetworkConnected(this)){
            noWifiRemind.setVisibility(View.VISIBLE);
			contentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					noWifiRemind.setVisibility(View.GONE);
				}
			}, 3000);

		}
	}

	private void showPortraitLayout() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Cancels a pending document move so it cannot run after returning to portrait.
		contentView.removeCallbacks(resetDocTabRunnable);
		msgLayout.setVisibility(View.VISIBLE);
		roomLayout.quitFullScreen();
		if (docManager.isShowing()) {
			docManager.dismiss();
		}
        roomLayout.setLiveVideoDocSwitchShow(false);
		// In both branches the container ends up holding only videoView, so video returns to the
		// top area in portrait; videoOnMain is left unchanged.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (videoOnMain) {
					videoContainer.removeAllViews();
					docManager.clearView();
					videoContainer.addView(videoView);
				} else {
					docManager.clearView();
					videoContainer.removeAllViews();
					videoContainer.addView(videoView);
				}
			}
		});
		// 切回竖屏，文档放回tab页
		if (LiveLoginManager.getInstance().hasDocument()) {
			// The contains check keeps the document from being inserted twice when the delayed
			// move never ran.
			if (!pageViews.contains(docComponent)) {
				pageViews.add(0, docComponent);
			}
			
			// Pager children are removed before notifyDataSetChanged, so re-instantiated pages are
			// added to an empty pager.
			viewPager.removeAllViews();
			viewPager.getAdapter().notifyDataSetChanged();
			// 文档移动回tab页面，可以缩放
			docComponent.setDocScrollable(true);
		}
	}

	/**
	 * Called only from the overlay exit path, right before finish.
	 */
	private void releaseResources() {
		roomLayout.setReplayRoomStatusListener(null);
		roomLayout.release();

		// 帮助GC回收资源
		pageViews = null;
		pageTabIds = null;
		tabButtons = null;
		introComponent = null;
		qaComponent = null;
		chatComponent = null;
		docComponent = null;
	}

	/**
	 * Page 0 is the document page whenever a document exists, so it is removed and the same
	 * component is handed to DocManager, which is shown over contentView if not already showing.
	 */
	private void resetDocTab() {
		LiveLoginManager login = LiveLoginManager.getInstance();
		if (login == null) {
			return;
		}

		if (login.hasDocument()) { // 有文档
			viewPager.removeAllViews();
			if (pageViews.size() > 0) {
				pageViews.remove(0);
			}
			viewPager.getAdapter().notifyDataSetChanged();
			attachDocComponent();
			if (!docManager.isShowing()) {
				docManager.show(contentView);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Same split as onClickBack: landscape returns to portrait, and portrait shows the exit
		// overlay.
		if (!isPortrait()) {
			showPortraitLayout();
		} else {
			if (overlayController != null) {
				overlayController.setExitListener(overlayExitListener);
				overlayController.show(contentView);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The action bar and keep-screen-on flag are set before super.onCreate; views are found
		// before setupViewPager and the listener binding, which read them.
		hideActionBar();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cclive_replay_play);
		initViews();
		setupViewPager();
		bindRoomStatusListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		docManager.dismiss();
		videoView.destroy();
	}

	@Override
	protected void onPause() {
		// Video pauses on every pause; DocManager is dismissed here only when finishing, and
		// onDestroy dismisses it again.
		super.onPause();
		
		videoView.pause();
		if (isFinishing()) {
			docManager.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Posted on contentView, so the delayed resume runs on the UI thread 200 ms after
		// onResume.
		contentView.postDelayed(new Runnable() {
			@Override
			public void run() {
				videoView.resume();
			}
		}, 200);
	}
}
