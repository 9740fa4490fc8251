/*
 * Shows exam papers that the user can pick to cache offline. onCreate binds the views, reads the
 * paper type and the paper list in initData, builds the adapter, and binds to
 * ZYTiKuDownloadService. Tapping a paper that is not yet queued marks it in the local database and
 * has a TiKuKaoShiPresenter load its content. showKaoShiRecord, the view callback that receives
 * that content, passes it to the download binder. Download broadcasts are turned into MSG_REFRESH,
 * which recounts the cached papers and redraws the rows.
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
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYTiKuDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷下载界面
 */
public class ZYSelectTiKuDownListAvtivity extends Activity implements TiKuKaoShiContract.TiKuKaoShiView {

    @BindView(R.id.select_down_list)
    ZYMyRecyclerView mList;
    @BindView(R.id.selete_download_title)
    TextView title;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.down_yihuancun)
    TextView yiHuanCunText;

    /**
     * Set when the service connects; showKaoShiRecord uses it to start a task.
     */
    private ZYTiKuDownloadService.DownloadBinder downloadBinder;//服务

    private Context context;

    private PaperDownloadReceiver receiver;//注册广播

    /**
     * Read from the "PaperType" extra, defaulting to 0; it is combined with the subject id from
     * preferences to pick which download sizes are counted.
     */
    private int paperType;//试卷类型
    private Toast toast;//吐司

    /**
     * Holds the id of the most recently tapped paper that was queued; it is written only in the
     * click handler.
     */
    private int paperId;//试卷id

    private LoadingDialog loadingDialog;

    private CommonAdapter adapter;//试卷适配器


    public static final int MSG_REFRESH = 101;
    /**
     * Refreshes the count and then the rows for MSG_REFRESH, on the looper of the thread that
     * built the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    refreshCacheCount();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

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
        Intent intentad = new Intent(context, ZYTiKuDownloadService.class);
        // Bound through the application context; onDestroy unbinds through the same context.
        context.getApplicationContext().bindService(intentad, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (ZYTiKuDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void initData() {

        loadingDialog = new LoadingDialog(this);

        // The title is set here because this screen reuses the video screen's layout,
        // activity_select_down_list.
        title.setText(getResources().getString(R.string.select_down_tiku));

        
        paperType = getIntent().getIntExtra("PaperType", 0);
        // The "Paper" extra must hold an ArrayList of ZYPaper.ResultDataBean, or this cast fails.
        ArrayList<ZYPaper.ResultDataBean> paperList = (ArrayList<ZYPaper.ResultDataBean>) getIntent().getSerializableExtra("Paper");
        mList.setLayoutManager(new LinearLayoutManager(context));
        setupPaperList(paperList);
    }


    /**
     * 注册广播
     */
    private void registerDownloadReceiver() {
        // This does not release an existing receiver, so callers must first check that receiver is
        // null, as onResume does.
        receiver = new PaperDownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welvivio.service.tikudownloaded");
        context.registerReceiver(receiver, filter);

    }

    /**
     * 刷新Cache数量
     */
    private void refreshCacheCount() {
        // The subject id is stored as a string preference and parsed here; the second element of
        // the result is shown, and an empty list leaves the text unchanged.
        List<Long> list = LocalDataDao.getDownloadSizes(context, Integer.parseInt(AppPrefs.getSubjectId()), paperType);
        if (list.size() > 0) {
            yiHuanCunText.setText(String.valueOf(list.get(1)));
        }
    }

    /**
     * 填充试卷列表
     *
     * @param paperList 试卷列表
     */
    private void setupPaperList(final List<ZYPaper.ResultDataBean> paperList) {
        refreshCacheCount();
        adapter = new CommonAdapter<ZYPaper.ResultDataBean>(context, R.layout.activity_select_down_item, paperList) {
            @Override
            protected void convert(ViewHolder holder, ZYPaper.ResultDataBean bean, int position) {
                holder.setText(R.id.select_down_text, bean.getPaperName());
                ImageView imgCheck = (ImageView) holder.getView(R.id.select_down_img);

                // mContext here is the adapter's own context field, because this activity keeps
                // its context in context.
                ChooseTikuTypeEntity dbRecord = LocalDataDao.getPaper(mContext, bean.getPaperId());
                if (dbRecord.isdown == 5) {
                    //已在缓存列表
                    if (dbRecord.downloadStatus == 4) {
                        //已缓存完成
                        imgCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xznr_ywc));
                    } else {
                        imgCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lb_xz));
                    }
                } else {
                    // Clearing the drawable stops a recycled row from showing another paper's
                    // icon.
                    imgCheck.setImageDrawable(null);
                }
            }
        };
        mList.setAdapter(adapter);
        mList.setEmptyView(noData);


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // 点击后响应事件
                String stateText = null;
                ZYPaper.ResultDataBean bean = paperList.get(position);
                ChooseTikuTypeEntity dbRecord = LocalDataDao.getPaper(context, bean.getPaperId());
                // Queued or finished papers only get a message. Otherwise a login is required, and
                // then non-zero free space, before the paper is queued. A missing auth key
                // produces the purchase message.
                if (dbRecord.isdown == 5) {
                    //已在缓存列表
                    if (dbRecord.downloadStatus == 4) {
                        //已缓存完成
                        stateText = "该试卷已缓存完成";
                    } else {
                        stateText = "该试卷已在缓存列表";
                    }
                } else {
                    if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                        long mSpareSize;
                        if (!AppPrefs.isExternalStorage()) {
                            mSpareSize = CommonUtils.getExternalAvailableMb();
                        } else {
                            mSpareSize = CommonUtils.getStorageAvailableMb();
                        }

                        if (mSpareSize != 0) {
                            //如果可以下载
                            ImageView imgCheck = (ImageView) view.findViewById(R.id.select_down_img);
                            imgCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.lb_xz));

                            paperId = paperList.get(position).getPaperId();

                            // The paper is marked in the database before its content loads, so
                            // redraws and repeat taps already see it as queued.
                            LocalDataDao.setPaperDown(context, paperId, 5);

                            // A new presenter is made for each tap; the loaded content comes back
                            // through showKaoShiRecord, which starts the download.
                            TiKuKaoShiPresenter tiKuKaoShiPresenter = new TiKuKaoShiPresenter(paperId, ZYSelectTiKuDownListAvtivity.this);
                            tiKuKaoShiPresenter.loadKaoShiList(0, paperId, "", "");

                            // The count is refreshed now, and the broadcast from the service
                            // triggers another refresh later.
                            refreshCacheCount();
                            stateText = "已添加至缓存列表";
                        } else {
                            stateText = "内存不足";
                        }

                    } else {
                        stateText = "需要购买后即可下载";
                    }
                }

                // The existing toast is reused with new text, so consecutive taps replace each
                // other instead of queuing.
                if (toast != null) {
                    toast.setText(stateText);
                } else {
                    toast = Toast.makeText(context, stateText, Toast.LENGTH_SHORT);
                }

                toast.show();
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
        // The null guard lets onStop call this even when no receiver is registered.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 广播监听
     */
    private class PaperDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Only this action triggers a refresh, and it must match what the paper download
            // broadcast sends.
            if ("com.welvivio.service.tikudownloaded".equals(intent.getAction())) {
                Message message = new Message();
                message.what = MSG_REFRESH;
                handler.sendMessage(message);
            }
        }

    }

    @Override
    public void showKaoShi(ZYTiKuKaoShi paper, int paperId) {

    }

    @Override
    public void showKaoShiRecord(ZYTiKuKaoShi dataBean, int paperId) {
        showLoading();
        // The paperId comes from the callback rather than the field, so each result starts a task
        // for the paper it belongs to.
        downloadBinder.startTask(paperId, dataBean);
    }

    @Override
    public void showToast(String info) {
        // Empty or null messages are ignored, so no blank toast appears.
        if (TextUtils.isEmpty(info)) {
            return;
        }

        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showError(String errorMsg) {
        // Errors are passed to AppPrefs.logout together with the message and the code 2.
        AppPrefs.logout(context, errorMsg, 2);
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        ViewLayoutHelper layoutHelper = new ViewLayoutHelper(this);
        layoutHelper.setStatusBarColor(R.color.background_white);
        setContentView(R.layout.activity_select_down_list);
        PushAgent.getInstance(this).onAppStart();
        context = this;
        // Views are bound before initData, which sets the title and the list on them.
        ButterKnife.bind(this);
        initData();
        // The service is bound after the list is built, so the binder may still be null while
        // early taps are being handled.
        bindDownloadService();
    }

    @Override
    public void onDestroy() {
        // The application context is used to match the context that bindService was called on.
        context.getApplicationContext().unbindService(serviceConnection);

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
        // Registered here and released in onStop, so refresh broadcasts only reach the screen
        // while it is in the foreground; a resume after a pause alone keeps the one registered.
        if (receiver == null) {
            registerDownloadReceiver();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing the receiver here clears the field, which lets the next onResume register a
        // fresh one.
        unregisterDownloadReceiver();
    }

}
