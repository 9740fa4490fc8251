/*
 * Resolves a recorded-lecture playback address through the Gensee VodSite API using the launch
 * intent's extras, then plays it in a VODPlayer that draws video into a GSVideoView and slides
 * into a GSDocViewGx. Player callbacks are forwarded as Messages to the handler, which alone
 * updates the seek bar, time labels, play/pause icon and chapter list. onCreate wires the views
 * and calls startVodSession; onVodObject stores the URL and starts playback; onInit supplies the
 * duration and document pages, from which the handler builds one ChapterInfo per page for
 * ChapterAdapter. The seeking flag, raised on touch and cleared by MSG_SEEK, stops position ticks
 * from moving the bar during a drag.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PageInfo;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.IGSDocView;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ChapterInfo;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for document-view events, player callbacks, clicks, seek-bar drags and
 * VOD lookup results, so every callback shares the fields below.
 */
public class ZYGeesenRePlayDemoActivity extends Activity
		implements OnDocViewEventListener, VODPlayer.OnVodPlayListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, VodSite.OnVodListener {

	private static final String TAG = "PlayActivity";
	/**
	 * Bundle key under which onInit hands the total duration in milliseconds to the handler.
	 */
	private final static String DURATION_KEY = "DURATION";
	/**
	 * True from the user's first touch on the seek bar until the handler's next MSG_SEEK branch
	 * runs; meanwhile MSG_POSITION updates are dropped so the thumb is not pulled back mid-drag.
	 */
	private boolean seeking = false;

	private VODPlayer player;
	private GSVideoView videoView;
	private GSDocViewGx docView;
	private SeekBar progressBar;

	private Button docListButton;
	private ListView docListView;
	private ChapterAdapter chapterAdapter;
	private Button backButton;
	private Button speedButton;

	private TextView nowTimeView;
	private TextView allTimeView;
	private ImageButton playPauseButton;
	/**
	 * Changed only by MSG_PAUSE and MSG_RESUME, i.e. after the player confirms, so onClick chooses
	 * pause or resume from the confirmed state rather than from taps.
	 */
	private int playState = 0; // 0 is playing. 1 is paused

	/**
	 * Row checked in the speed dialog, kept so reopening it shows the current choice.
	 */
	private int speedIndex = 0;
	/**
	 * One entry per document page; the adapter holds a copy in the same order, so an item click
	 * position can index straight into this list.
	 */
	private List<ChapterInfo> chapters;

	private String vodUrl;
	private String domain;
	private String liveId;
	private String code;
	private String userName;
	private String serviceType;
	private String tableId;

	private LoadingDialog loadingDialog;//loading dialog
	private VodSite vodSite;

	/**
	 * Playback position in ms: loaded from preferences in onCreate, updated by every onPosition,
	 * and used by MSG_INIT as the first seek target.
	 */
	private int lastPosition = 0;

	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case MessageCodes.MSG_INIT:
					// The duration in ms becomes the seek bar maximum, so bar progress and player
					// positions share one millisecond scale.
					int duration = msg.getData().getInt(DURATION_KEY);
					progressBar.setMax(duration);

					// Example: 3,725,000 ms gives 3725 s, shown as 01:02:05.
					int totalTime = duration / 1000;
					allTimeView.setText(formatTime(totalTime));

					// Resumes from the saved position; onInit has already reset it to 0 if it was
					// within one second of the end.
					player.seekTo(lastPosition);
					playPauseButton.setImageResource(R.drawable.superplayer_ic_center_pause);
					// Flattens every page of every document into one chapter row in SDK order; a
					// null page list or an empty document adds nothing, so two documents with 3
					// and 2 pages give 5 rows.
					if (chapterAdapter != null) {
						chapters.clear();
						List<DocInfo> pages = (List<DocInfo>) msg.obj;
						if (null != pages) {
							for (DocInfo info : pages) {
								List<PageInfo> docPageInfo = info.getPages();
								if (docPageInfo != null && docPageInfo.size() > 0) {
									for (PageInfo pageInfo : docPageInfo) {
										ChapterInfo chapterInfo = new ChapterInfo();
										chapterInfo.setDocId(info.getDocId());
										chapterInfo.setDocName(info.getDocName());
										chapterInfo.setDocPageNum(info.getPageNum());
										chapterInfo.setDocType(info.getType());
										chapterInfo.setPageTimeStamp(pageInfo.getTimeStamp());
										chapterInfo.setPageTitle(pageInfo.getTitle());
										chapters.add(chapterInfo);
									}
								}
							}
						}
						chapterAdapter.setChapters(chapters);
					}

					break;
				case MessageCodes.MSG_STOP:
					break;
				case MessageCodes.MSG_POSITION:
					// During a drag the tick is dropped; otherwise control falls through into the
					// MSG_SEEK branch, which does the same bar and label update.
					if (seeking) {
						return;
					}
				case MessageCodes.MSG_SEEK:
					// Clearing here ends a drag once the player reports the seek result.
					seeking = false;
					int time = (Integer) msg.obj;
					progressBar.setProgress(time);
					// Example: 65,000 ms gives 65 s, shown as 00:01:05.
					int cutime = time / 1000;
					nowTimeView.setText(formatTime(cutime));

					break;
				case MessageCodes.MSG_VIDEO_SIZE:

					break;
				case MessageCodes.MSG_AUDIO_LEVEL:
					break;
				case MessageCodes.MSG_ERROR: {
					// Player error codes 1 to 5 each toast a fixed message; any other code shows
					// nothing.
					int error = (Integer) msg.obj;
					String errorText = "";
					switch (error) {
						case 1:
							errorText = "播放失败";
							ToastUtils.showToast(getApplicationContext(), errorText);
							break;
						case 2:
							errorText = "暂停失败";
							ToastUtils.showToast(getApplicationContext(), errorText);
							break;
						case 3:
							errorText = "恢复失败";
							ToastUtils.showToast(getApplicationContext(), errorText);
							break;
						case 5:
							errorText = "进度变化失败";
							ToastUtils.showToast(getApplicationContext(), errorText);
							break;
						case 4:
							errorText = "停止失败";
							ToastUtils.showToast(getApplicationContext(), errorText);
							break;
					}

				}
				break;
				case MessageCodes.MSG_PAUSE:
					playState = 1;
					playPauseButton.setImageResource(R.drawable.superplayer_ic_center_play);
					break;
				case MessageCodes.MSG_RESUME:
					playState = 0;
					playPauseButton.setImageResource(R.drawable.superplayer_ic_center_pause);
					break;
				case MessageCodes.MSG_PAGE_SIZE:
					// Highlights the first chapter whose page timestamp equals the integer
					// onPageSize posted; if none matches, the highlight stays where it was.
					int docId = (Integer) msg.obj;
					int chapterNum = chapters.size();
					for (int i = 0; i < chapterNum; i++) {
						if (chapters.get(i).getPageTimeStamp() == docId) {
							if (chapterAdapter != null) {
								chapterAdapter.setSelectedIndex(i);
							}
							break;
						}
					}
					break;
				default:
					break;
			}

			super.handleMessage(msg);
		}

		;
	};

	/**
	 * Takes whole seconds and returns HH:MM:SS; hours are not wrapped, so 90,000 s gives 25:00:00.
	 */
	private String formatTime(int time) { //s
		String length = "";
		int m = time % 3600;
		String hour = String.format("%02d", time / 3600);
		String min = String.format("%02d", (m / 60));
		String sec = String.format("%02d", (m % 60));
		length = hour + ":" + min + ":" + sec;
		return length;
	}

	/**
	 * Message codes the handler switches on; each forwarding callback posts one of them.
	 */
	interface MessageCodes {

		int MSG_INIT = 0x01;
		int MSG_STOP = 0x02;
		int MSG_POSITION = 0x03;
		int MSG_VIDEO_SIZE = 0x04;
		int MSG_PAGE_SIZE = 0x05;
		int MSG_SEEK = 0x06;
		int MSG_AUDIO_LEVEL = 0x07;
		int MSG_ERROR = 0x08;
		int MSG_PAUSE = 0x09;
		int MSG_RESUME = 0x0A;
	}

	private String getVodUrl() {
		return vodUrl;
	}

	/**
	 * Needs vodUrl from onVodObject first. The player is built only while the field is null, so
	 * later calls do nothing, and both views are attached before play so video and slides bind
	 * from the start.
	 */
	private void startPlayback() {
		String vodPath = getVodUrl();
		if (vodPath == null) {
			Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
			return;
		}
		if (player == null) {
			player = new VODPlayer();
			player.setGSVideoView(videoView);
			player.setGSDocViewGx(docView);
			player.play(vodPath, this, "", false);
		}
	}

	/**
	 * Stops, releases and nulls the field so click and seek code skip the player; it runs from
	 * both back and destroy, and the null checks keep the second run harmless.
	 */
	private void releasePlayer() {
		stopPlayer();
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private void stopPlayer() {
		if (player != null) {
			player.stop();
		}
	}

	/**
	 * Items come from R.array.speeds; the chosen row index is mapped to a PlaySpeed, and a row
	 * with no matching case keeps SPEED_NORMAL.
	 */
	private void showSpeedDialog() {
		(new AlertDialog.Builder(this))
				.setSingleChoiceItems(R.array.speeds, speedIndex, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						speedIndex = which;

						PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
						switch (speedIndex) {
							case 0:
								speed = PlaySpeed.SPEED_NORMAL;
								break;
							case 1:
								speed = PlaySpeed.SPEED_125;
								break;
							case 2:
								speed = PlaySpeed.SPEED_150;
								break;
							case 3:
								speed = PlaySpeed.SPEED_175;
								break;
							case 4:
								speed = PlaySpeed.SPEED_200;
								break;
							case 6:
								speed = PlaySpeed.SPEED_250;
								break;
							case 7:
								speed = PlaySpeed.SPEED_300;
								break;
							case 8:
								speed = PlaySpeed.SPEED_350;
								break;
							case 9:
								speed = PlaySpeed.SPEED_400;
								break;
							default:
								break;
						}
						player.setSpeed(speed, null);
						dialog.dismiss();
					}

				}).create().show();
	}

	@Override
	public void onAudioLevel(int level) {
		// Forwarded like the other callbacks; the handler ignores this code.
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_AUDIO_LEVEL, level));
	}

	@Override
	public void onBackPressed() {
		releasePlayer();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// With no player yet the tap is ignored; otherwise the confirmed playState picks pause or
		// resume.
		if (v.getId() == R.id.pauseresumeplay) {
			if (player == null) {
				return;
			}
			if (playState == 0) {
				player.pause();
			} else if (playState == 1) {
				player.resume();
			}
		} else if (v.getId() == R.id.doc_list_btn) {
			// Toggles the chapter list between shown and gone.
			if (docListView.getVisibility() == View.VISIBLE) {
				docListView.setVisibility(View.GONE);
			} else {
				docListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * OnDocViewEventListener
	 */
	@Override
	public boolean onDoubleClicked(IGSDocView view) {
		return false;
	}

	@Override
	public boolean onEndHDirection(IGSDocView view, int x, int y) {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZYApplication.getInstance().addActivity(this);
		// Keeps the screen on for as long as this window is showing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_geesen_vod_layout);

		// Saved position in ms, defaulting to 0; the handler seeks to it once the player reports
		// its duration.
		lastPosition = getPreferences(MODE_PRIVATE).getInt("lastPos", 0);

		videoView = (GSVideoView) findViewById(R.id.gsvideoview);
		docView = (GSDocViewGx) findViewById(R.id.playGlDocView);
		progressBar = (SeekBar) findViewById(R.id.seekbarpalyviedo);
		playPauseButton = (ImageButton) findViewById(R.id.pauseresumeplay);
		nowTimeView = (TextView) findViewById(R.id.palynowtime);
		allTimeView = (TextView) findViewById(R.id.palyalltime);
		docListButton = (Button) findViewById(R.id.doc_list_btn);
		backButton = (Button) findViewById(R.id.back_btn);
		speedButton = (Button) findViewById(R.id.speed_btn);

		docView.setBackgroundColor(Color.WHITE);
		docListButton.setOnClickListener(this);
		// Adapter and list exist before startVodSession runs, so a later MSG_INIT always finds
		// both.
		chapterAdapter = new ChapterAdapter();
		chapters = new ArrayList<>();
		docListView = (ListView) findViewById(R.id.doc_lv);
		docListView.setAdapter(chapterAdapter);
		docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the activity list, which matches the adapter's copy;
				// seeking to the page timestamp jumps playback to that page.
				ChapterInfo chapterInfo = chapters.get(position);
				if (player != null) {
					player.seekTo(chapterInfo.getPageTimeStamp());
				}
			}
		});

		progressBar.setOnSeekBarChangeListener(this);
		backButton.setOnClickListener(this);
		speedButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);

		// read the launch parameters from the intent
		code = getIntent().getStringExtra("Code");
		domain = getIntent().getStringExtra("Domain");
		liveId = getIntent().getStringExtra("Num");
		serviceType = getIntent().getStringExtra("ServiceType");
		userName = getIntent().getStringExtra("UserName");
		tableId = getIntent().getStringExtra("TableId");
		loadingDialog = new LoadingDialog(this);

		// The init result only raises a toast on failure; startVodSession below runs without
		// waiting for it.
		VodSite.init(this, new OnTaskRet() {
			@Override
			public void onTaskRet(boolean isSuccess, int errId, String errMsg) {
				if (!isSuccess) {
					ToastUtils.showToast(ZYGeesenRePlayDemoActivity.this,"初始化失败");
				}
			}
		});

		startVodSession();
	}

	@Override
	public void onError(int error) {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_ERROR, error));
	}

	@Override
	public void onInit(int width, boolean audioOnly, int duration, List<DocInfo> pages) {
		// Example: with duration 600,000 and saved 599,500, playback starts at 0 instead of in the
		// last second.
		if (lastPosition >= duration - 1000) { // if near stop, set 0
			lastPosition = 0;
		}
		// Built by hand so the page list rides in obj and the duration in the Bundle.
		Message msg = new Message();
		msg.what = MessageCodes.MSG_INIT;
		msg.obj = pages;
		Bundle data = new Bundle();
		data.putInt(DURATION_KEY, duration);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public void onPageSize(int docId, int width, int height) {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_PAGE_SIZE, docId));
	}

	@Override
	public void onPlayPause() {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_PAUSE, 0));
	}

	@Override
	public void onPlayResume() {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_RESUME, 0));
	}

	@Override
	public void onPlayStop() {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_STOP, 0));
	}

	@Override
	public void onPosition(int position) {
		// Stored before posting, so the saved position stays current even while a drag suppresses
		// the UI update.
		lastPosition = position;
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_POSITION, position));
	}

	/**
	 * OnSeekBarChange
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onSeek(int pos) {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_SEEK, pos));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Cleared only in the handler's MSG_SEEK branch.
		seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is already in ms because the bar maximum was set to the duration.
		if (player != null) {
			int pos = seekBar.getProgress();
			player.seekTo(pos);
		}
	}

	@Override
	public void onVideoSize(int videoId, int width, int height) {
		handler.sendMessage(handler.obtainMessage(MessageCodes.MSG_VIDEO_SIZE, 0));
	}

	@Override
	public void onVodDetail(VodObject vodObject) {
		if (vodObject != null) {
			vodObject.getDuration();
			vodObject.getEndTime();
			vodObject.getStartTime();
			vodObject.getStorage();
		}
	}

	/**
	 * 点播请求错误
	 */
	@Override
	public void onVodErr(final int errorCode) {
		// Moves to the UI thread, where the dialog and toast must be touched; codes with no
		// message map to "" and show no toast.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loadingDialog.hide();
				String errMsg = getErrorMessage(errorCode);
				if (!"".equals(errMsg)) {
					ToastUtils.showToast(ZYGeesenRePlayDemoActivity.this, errMsg);
				}
			}
		});
	}

	@Override
	public void onVodObject(String url) {
		// Order matters: store the URL, start the player from it, then hide the dialog shown by
		// startVodSession.
		vodUrl = url;
		startPlayback();
		loadingDialog.hide();
	}

	@Override
	public void onVideoStart() {

	}

	/**
	 * Missing intent extras fall back to fixed defaults, and any service type other than "webcast"
	 * selects TRAINING. The loading dialog shown here is hidden by onVodObject on success or
	 * onVodErr on failure.
	 */
	public void startVodSession() {
		if (domain == null) domain = "vod.example";
		if (serviceType == null) serviceType = "training";
		if (liveId == null) liveId = "YOUR_LIVE_ID";
		if (code == null) code = "YOUR_VOD_PASSWORD";
		if (userName == null) userName = "demo_user";

		InitParam initParam = new InitParam();// 设置参数
		initParam.setDomain(domain);// 设置域名
		initParam.setLiveId(liveId);// 设置点播ID
		initParam.setNickName(userName);// 设置昵称
		initParam.setVodPwd(code);
		if (serviceType.equals("webcast")) {
			initParam.setServiceType(ServiceType.WEBCAST);
		} else {
			initParam.setServiceType(ServiceType.TRAINING);
		}

		loadingDialog.showSafely();
		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
		vodSite.getVodObject(initParam);
	}

	/**
	 * Maps VodSite error codes to messages; an unlisted code returns "", which onVodErr treats as
	 * nothing to show.
	 */
	private String getErrorMessage(int errorNumber) {
		String errorInfo = "";
		switch (errorNumber) {
			case 15:
				errorInfo = "点播编号不存在或点播不存在";
				break;
			case 16:
				errorInfo = "点播密码错误";
				break;
			case 17:
				errorInfo = "登录帐号或登录密码错误";
				break;
			case 18:
				errorInfo = "不支持移动设备";
				break;
			case -101:
				errorInfo = "超时";
				break;
			case -105:
				errorInfo = "数据过期";
				break;
			case -100:
				errorInfo = "domain 不正确";
				break;
			case -104:
				errorInfo = "无网络请检查网络连接";
				break;
			case -103:
				errorInfo = "站点不可用";
				break;
			case -106:
				errorInfo = "请检查填写的serviceType";
				break;
			case -107:
				errorInfo = "请检查参数";
				break;
			case 14:
				errorInfo = "调用getVodObject失败";
				break;
			case -201:
				errorInfo = "请先调用getVodObject";
				break;
		}
		return errorInfo;
	}

	/**
	 * The adapter keeps its own list and one highlighted row. Rows are recycled through
	 * ViewHolder tags.
	 */
	private class ChapterAdapter extends BaseAdapter {

		/**
		 * The adapter's own copy, replaced wholesale by setChapters.
		 */
		private List<ChapterInfo> chapters;
		/**
		 * Row drawn highlighted; starts at 0, so the first row is highlighted before any page
		 * event.
		 */
		private int selectedIndex = 0;

		public ChapterAdapter() {
			chapters = new ArrayList<ChapterInfo>();

		}

		/**
		 * Copies the given list instead of keeping it; clearing first makes repeated calls replace
		 * the rows rather than append.
		 */
		public void setChapters(List<ChapterInfo> chapters) {
			this.chapters.clear();
			this.chapters.addAll(chapters);
			notifyDataSetChanged();
		}

		public void setSelectedIndex(int index) {
			this.selectedIndex = index;
			notifyDataSetChanged();
			// Also scrolls the list so the highlighted row is visible.
			docListView.setSelection(index);
		}

		@Override
		public int getCount() {
			return chapters.size();
		}

		@Override
		public Object getItem(int position) {
			return chapters.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_list_item_ly, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Runs for new and recycled rows alike, so every field is reset from the current
			// chapter.
			viewHolder.bind((ChapterInfo) getItem(position), position);

			return convertView;
		}

		private class ViewHolder {
			private TextView docNameView;
			private TextView titleView;
			private TextView timeView;
			private LinearLayout chapterLayout;

			public ViewHolder(View itemView) {
				titleView = (TextView) itemView.findViewById(R.id.chapter_title);
				docNameView = (TextView) itemView.findViewById(R.id.doc_title);
				timeView = (TextView) itemView.findViewById(R.id.chapter_time);
				chapterLayout = (LinearLayout) itemView.findViewById(R.id.chapter_ly);
			}

			/**
			 * Takes milliseconds; example: 125,400 ms gives 00:02:05, with leftover milliseconds
			 * dropped.
			 */
			private String formatTime(long time) { //ms

				String length = "";
				long m = time % (3600 * 1000);
				String hour = String.format("%02d", time / (3600 * 1000));
				String min = String.format("%02d", (m / (60 * 1000)));
				String sec = String.format("%02d", (m % (60 * 1000) / 1000));
				length = hour + ":" + min + ":" + sec;
				return length;
			}

			public void bind(ChapterInfo info, int position) {
				titleView.setText(info.getPageTitle());

				timeView.setText(formatTime(info.getPageTimeStamp()));
				docNameView.setText(info.getDocName());

				// Both branches set the background so a recycled row never keeps a stale
				// highlight.
				if (selectedIndex == position) {
					chapterLayout.setBackgroundResource(R.color.red);
				} else {
					chapterLayout.setBackgroundResource(R.color.transparent);
				}

			}

		}
	}


	/**
	 * Chat, Q&A, censor, caching and document-info callbacks from the VOD listener are accepted
	 * and ignored.
	 */
	@Override
	public void onChat(List<ChatMsg> plist) {
	}

	@Override
	public void onQaHistory(String date, List<QAMsg> qaMsgs, int pageSize, boolean hasMore) {
	}

	@Override
	public void onChatHistory(String date, List<ChatMsg> chatMsgs, int pageSize, boolean hasMore) {
	}

	@Override
	public void onChatCensor(String scope, String type) {
	}

	@Override
	public void onCaching(boolean isCaching) {
	}


	@Override
	public void onDocInfo(List<DocInfo> docInfos) {

	}

}
