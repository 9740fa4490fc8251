/*
 * Shows a list of lessons that the user can pick to cache for offline viewing. onCreate binds the
 * views, reads the intent extras in initData, builds the adapter from one of two lesson bean
 * types, and then binds to ZYDownloadService, whose binder arrives later through
 * serviceConnection. Each row's icon is read from the local database record for its lesson. A tap
 * runs the checks in onDownloadItemClick before handing the lesson id to the binder. While the
 * screen is resumed, a broadcast receiver posts MSG_REFRESH to the handler, which recounts the
 * cached lessons and redraws the rows.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 视频下载界面
 */
public class ZYSelectDownListAvtivity extends Activity {

    /**
     * Null until serviceConnection reports the connection, so taps made before then start no task.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    private Context mContext;
    @BindView(R.id.select_down_list)
    ZYMyRecyclerView mList;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.down_yihuancun)
    TextView yiHuanCunText;

    /**
     * Lesson id from the intent, defaulting to 0; a row gets the current-lesson marker only when
     * this is positive and equals the row's id.
     */
    private int lessonId;
    private CourseDownloadReceiver receiver;

    /**
     * A single toast is reused, so rapid taps replace its text instead of stacking new toasts.
     */
    private Toast toast;
    /**
     * Together with classType, it selects which lesson stats refreshCacheCount reads; it defaults
     * to 18 when the extra is absent.
     */
    private int subjectId;
    private int classType;

    public static final int MSG_REFRESH = 101;
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper and the view updates from broadcasts happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // The count and the rows are refreshed together, so the header number and the
                    // per-row icons reflect the same database state.
                    refreshCacheCount();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Reached through the debounced listener set up in the view binding; it closes with the same
     * exit animation as the back key.
     */
    @OnClick({R.id.close_text})
    public void onClick(View v) {
        if (v.getId() == R.id.close_text) {
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);
        }
    }

    /**
     * 绑定下载内容的服务
     */
    private void bindDownloadService() {
        Intent intentad = new Intent(mContext, ZYDownloadService.class);
        // Binding goes through the application context, and onDestroy unbinds through that same
        // context, which the two calls need to match.
        mContext.getApplicationContext().bindService(intentad, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Kept so onDownloadItemClick can start tasks; nothing else assigns it.
            downloadBinder = (ZYDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void initData() {
        // The layout manager is set before setupCourseList or setupMyCourseList attaches the
        // adapter.
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        lessonId = getIntent().getIntExtra("LessonId", 0);

        subjectId = getIntent().getIntExtra("SubjectId", 18);
        classType = getIntent().getIntExtra("ClassType", 0);
        // This flag decides which bean class the "CourseList" extra is cast to, so the caller must
        // put a list of the matching type under that key.
        boolean isCoutrseList = getIntent().getBooleanExtra("IsCourseFrgment", false);

        if (isCoutrseList) {
            // This local list shadows the RecyclerView field of the same name only inside this
            // branch.
            List<ZYCourse.ResultDataBean.LessonListBean> mList = (List<ZYCourse.ResultDataBean.LessonListBean>) getIntent().getSerializableExtra("CourseList");
            setupCourseList(mList);
        } else {
            List<ZYMyCourse.ResultDataBean.LessonListBean> mList = (List<ZYMyCourse.ResultDataBean.LessonListBean>) getIntent().getSerializableExtra("CourseList");
            setupMyCourseList(mList);
        }
    }

    /**
     * 广播监听
     */
    private class CourseDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Only this action triggers a refresh, and it must match the action string the
            // download broadcast carries.
            if ("com.welvivio.service.downloaded".equals(intent.getAction())) {
                Message message = new Message();
                message.what = MSG_REFRESH;
                handler.sendMessage(message);
            }
        }

    }

    /**
     * 注册广播
     */
    private void registerDownloadReceiver() {
        // Releasing any earlier receiver first means a second onResume after a bare onPause does
        // not leave two receivers registered.
        unregisterDownloadReceiver();
        receiver = new CourseDownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welvivio.service.downloaded");
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * 绑定Item数据
     *
     * @param holder ViewHolder
     * @param name   视频名
     * @param id     视频ID
     */
    private void bindDownloadItem(ViewHolder holder, String name, int id) {
        // Called from both adapters' convert for every bound row, so the marker and the icon must
        // be set on every path, because holders are recycled.
        holder.setText(R.id.select_down_text, name);
        ImageView imgCheck = (ImageView) holder.getView(R.id.select_down_img);

        // 当前课件显示标记
        holder.getView(R.id.select_downing_img).setVisibility(View.GONE);
        // The hide just above must come first; otherwise a recycled row could keep a VISIBLE
        // marker left over from a different lesson.
        if (lessonId > 0) {
            if (id == lessonId) {
                holder.getView(R.id.select_downing_img).setVisibility(View.VISIBLE);
            }
        }

        // The database is queried on every bind, so the icon follows the stored state rather than
        // anything cached in the bean.
        ChooseClassData dbRecord = LocalDataDao.getLesson(mContext, id);
        if (dbRecord.isDown == 5) {
            //已在缓存列表
            if (dbRecord.downloadStatus == 4) {
                //已缓存完成
                imgCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xznr_ywc));
            } else {
                imgCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lb_xz));
            }
        } else {
            // Clearing the drawable stops a recycled row from showing the previous lesson's icon.
            imgCheck.setImageDrawable(null);
        }
    }

    /**
     * Assigned by whichever setup method runs, then read by the handler and by onDownloadItemClick
     * to redraw the rows.
     */
    private CommonAdapter adapter;

    /**
     * 点击后响应事件
     *
     * @param v       当前视图
     * @param id      视频ID
     * @param close   是否禁止下载
     * @param isBuyed 是否允许下载
     */
    private void onDownloadItemClick(View v, int id, int close, int isBuyed) {
        // The checks run in a fixed order, and canClick stops the later ones once a check fails:
        // the download-closed flags, then purchase and queue state, then login, then free space.
        // For example, close 0 with isBuyed 0 shows the purchase message even if the user is not
        // logged in. A toast is shown on every path.
        String stateText = null;
        ChooseClassData dbRecord = LocalDataDao.getLesson(mContext, id);

        //是否禁止下载
        boolean canClick = true;
        // A global preference value of "1" blocks every lesson, while close == 1 blocks only this
        // one.
        if (AppPrefs.getCloseDown().equals("1") || close == 1) {
            stateText = "该课件暂不支持下载";
            canClick = false;
        }

        //通过是否买课判断
        if (canClick) {
            if (isBuyed == 0) {
                stateText = "请先购买课程";
                canClick = false;
            } else {
                // This test is reached only for purchased lessons, so the cached and queued
                // messages never replace the purchase message.
                if (dbRecord.isDown == 5) {
                    if (dbRecord.downloadStatus == 4) {
                        stateText = "该视频已缓存完成";
                    } else {
                        stateText = "该视频已在缓存列表";
                    }
                    canClick = false;
                }
            }
        }

        //用户是否登陆
        if (canClick) {
            if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                stateText = "请先登录";
                canClick = false;
            }
        }

        //内存是否充足
        if (canClick) {
            long mSpareSize;
            // The storage preference picks which free-space figure is checked; only a value of
            // exactly 0 MB counts as full.
            if (!AppPrefs.isExternalStorage()) {
                mSpareSize = CommonUtils.getExternalAvailableMb();
            } else {
                mSpareSize = CommonUtils.getStorageAvailableMb();
            }

            if (mSpareSize == 0) {
                stateText = "内存不足";
                canClick = false;
            }
        }

        if (canClick) {
            //如果可以下载
            ImageView imgCheck = (ImageView) v.findViewById(R.id.select_down_img);
            // The row's icon switches to the in-list drawable at once, before the database and the
            // broadcast catch up.
            imgCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lb_xz));
            if (downloadBinder != null) {
                downloadBinder.startTask(id);
                // The count and the rows are refreshed right after startTask, so other rows
                // re-read their database records.
                refreshCacheCount();
                adapter.notifyDataSetChanged();
            }
            stateText = "已添加至缓存列表";
        }

        // The existing toast is reused with new text, so consecutive taps replace each other
        // instead of queuing.
        if (toast != null) {
            toast.setText(stateText);
        } else {
            toast = Toast.makeText(mContext, stateText, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 刷新Cache数量
     */
    private void refreshCacheCount() {
        // The second element of the stats list is shown as the cached count; an empty list leaves
        // the text unchanged.
        List<Long> list = LocalDataDao.getLessonStats(mContext, subjectId, classType);
        if (list.size() > 0) {
            yiHuanCunText.setText(String.valueOf(list.get(1)));
        }
    }

    /**
     * 填充视频列表
     *
     * @param lessonList 视频列表
     */
    private void setupCourseList(final List<ZYCourse.ResultDataBean.LessonListBean> lessonList) {
        // The cache count is filled in before the adapter is created, so the header shows a value
        // from the start.
        refreshCacheCount();
        adapter = new CommonAdapter<ZYCourse.ResultDataBean.LessonListBean>(mContext, R.layout.activity_select_down_item, lessonList) {
            @Override
            protected void convert(ViewHolder holder, ZYCourse.ResultDataBean.LessonListBean bean, int position) {
                bindDownloadItem(holder, bean.getLessonName(), bean.getLessonId());
            }
        };
        mList.setAdapter(adapter);
        mList.setEmptyView(noData);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same list that was given to the adapter, so the tapped row
                // and the bean correspond.
                ZYCourse.ResultDataBean.LessonListBean bean = lessonList.get(position);
                // The bean's close-down value is passed as close, and its allow value is passed as
                // isBuyed.
                onDownloadItemClick(view, bean.getLessonId(), bean.getCloseDown(), bean.getIsAllow());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

        });

    }


    /**
     * 填充已购买视频列表
     *
     * @param myLessonList 视频列表
     */
    private void setupMyCourseList(final List<ZYMyCourse.ResultDataBean.LessonListBean> myLessonList) {
        // Same setup as setupCourseList, but for the purchased-lesson bean type read from the same
        // extra.
        refreshCacheCount();
        adapter = new CommonAdapter<ZYMyCourse.ResultDataBean.LessonListBean>(mContext, R.layout.activity_select_down_item, myLessonList) {
            @Override
            protected void convert(ViewHolder holder, ZYMyCourse.ResultDataBean.LessonListBean bean, int position) {
                bindDownloadItem(holder, bean.getLessonName(), bean.getLessonId());
            }
        };
        mList.setAdapter(adapter);
        mList.setEmptyView(noData);


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ZYMyCourse.ResultDataBean.LessonListBean bean = myLessonList.get(position);
                onDownloadItemClick(view, bean.getLessonId(), bean.getCloseDown(), bean.getIsAllow());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

    }


    /**
     * 注销广播
     */
    private void unregisterDownloadReceiver() {
        // The null guard lets onStop and registerDownloadReceiver both call this without
        // unregistering the same receiver twice.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        new ViewLayoutHelper(this).setStatusBarColor(R.color.background_white);
        setContentView(R.layout.activity_select_down_list);
        PushAgent.getInstance(this).onAppStart();
        mContext = this;
        // Binding must happen before initData, which uses mList and noData.
        ButterKnife.bind(this);
        initData();
        // The service is bound after the list is built, so taps can arrive before downloadBinder
        // is set.
        bindDownloadService();
    }

    @Override
    public void onDestroy() {
        // The application context is used here to match the context that bindService was called
        // on.
        mContext.getApplicationContext().unbindService(serviceConnection);
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 点击返回键时关闭并播放退出动画
     *
     * @param keyCode 键盘值
     * @param event   点击事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and released in onStop, so a return from the background
        // registers a fresh one.
        registerDownloadReceiver();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterDownloadReceiver();
    }

}
