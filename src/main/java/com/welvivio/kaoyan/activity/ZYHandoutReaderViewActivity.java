/*
 * Shows a handout document inside a TbsReaderView that fills a LinearLayout, downloading the file
 * first when needed. init reads the intent extras and builds the reader view. For a positive
 * server id it then looks up the local record, and downloadFile runs when the path is empty, the
 * file is missing or the status is not 4; otherwise openLocalFile runs at once. On success
 * downloadFile stores the path with status 4 and opens the file on the UI thread. The status
 * view's retry listener repeats the download, and onDestroy stops the reader and calls cancel on
 * the DownloadManager instance.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.net.DownloadManager;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DocumentUtils;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;

public class ZYHandoutReaderViewActivity extends BaseActivity {
    @BindView(R.id.handout_look_title)
    TextView handoutTitle;//讲义标题
    @BindView(R.id.myProgressBar)
    SeekBar seekBar;//百分比进度条
    @BindView(R.id.handout_content)
    LinearLayout handoutWeb;//讲义展示的容器
    @BindView(R.id.handout_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private String title;//讲义标题
    private String downloadUrl;
    private String fileType;
    /**
     * Starts as the intent extra, is replaced by the stored local path in init when serverId > 0,
     * and is set to the downloaded file's full path on success; openLocalFile does nothing while
     * it is empty.
     */
    private String filePath;
    /**
     * getLong gives 0 when the extra is absent, and 0 or less skips the database lookup, the
     * download and the retry.
     */
    private long serverId;
    TbsReaderView readerView;

    /**
     * Only logs each reader action code and its two arguments.
     */
    TbsReaderView.ReaderCallback readerCallback = new TbsReaderView.ReaderCallback() {
        @Override
        public void onCallBackAction(Integer integer, Object o, Object o1) {
            LogUtils.logVerbose("打开讲义日志", integer + "------" + o + "------" + o1);
        }
    };

    /**
     * 下载中标记
     */
    private boolean isLoading = false;

    @Override
    public int getLayoutId() {
        return R.layout.handout_reader_acty_layout;
    }

    /**
     * 文件下载
     *
     * @param url
     */
    private void downloadFile(String url, String subDir, final long handoutId, final String fileName, final String fileExt, long fileSize) {

        // The type check comes first, so an unsupported type never sets isLoading or touches the
        // network.
        if (!DocumentUtils.isSupportedType(fileExt)) {
            mMultipleStatusView.showEmpty();
            ToastUtils.showToast(activity, "当前讲义类型不支持直接查看");
            return;
        }

        // Blocks a second overlapping download, for example a retry tap while one runs; every
        // early exit below resets the flag to false so later attempts are not locked out.
        if (this.isLoading) {
            ToastUtils.showToast(activity, "正在加载中...");
            return;
        }
        this.isLoading = true;

        if (!CommonUtils.isNetworkAvailable(activity)) {
            mMultipleStatusView.showError();
            ToastUtils.showToast(activity, "无法连接网络");
            this.isLoading = false;
            return;
        }
        seekBar.setVisibility(View.VISIBLE);

        // A null directory ends the attempt with the error view, which offers retry.
        final File dir = CommonUtils.getHandoutDir(activity, subDir, String.valueOf(handoutId));
        if (dir == null) {
            seekBar.setVisibility(View.GONE);
            mMultipleStatusView.showError();
            this.isLoading = false;
            return;
        }
        String saveDir = dir.getAbsolutePath();
        // The saved name is fileName + "." + fileExt, so title "Ch1" with type "pdf" gives Ch1.pdf
        // in the handout directory; onSuccess rebuilds the same path, so the two must stay in
        // step. Both callers pass 0 as fileSize.
        DownloadManager.getInstance().download(url, saveDir + File.separator, fileName + "." + fileExt, fileSize, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess() {
                // Callbacks may arrive after the activity is closing, so they return without
                // touching views or the database.
                if (isFinishing()) {
                    return;
                }
                filePath = dir.getAbsolutePath() + File.separator + fileName + "." + fileExt;
                //更改数据库中下载状态
                LocalDataDao.setHandoutPathAndStatus(activity, handoutId, filePath, 4);
                isLoading = false;
                // View changes are posted with runOnUiThread because the download callbacks may
                // run off the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setVisibility(View.GONE);
                        //打开文件
                        openLocalFile();
                    }
                });
            }

            @Override
            public void onFailure() {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        seekBar.setVisibility(View.GONE);
                        mMultipleStatusView.showError();
                    }
                });
                isLoading = false;
            }

            @Override
            public void onProgress(int max, long downloadedSize, long countSize) {
                // The callback's first argument is used directly as the bar's progress value.
                if (seekBar != null) {
                    seekBar.setProgress(max);
                }
            }
        });
    }

    /**
     * With no intent or no extras every field keeps its default: null strings and serverId 0.
     */
    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null)
            return;
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("handout_webview_title");
        fileType = bundle.getString("handout_webview_type");
        downloadUrl = bundle.getString("handout_webview_down_url");
        serverId = bundle.getLong("handout_server_id");
        filePath = bundle.getString("handout_webview_url");
    }

    private void createReaderView() {
        readerView = new TbsReaderView(this, readerCallback);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        handoutWeb.addView(readerView, params);
    }

    /**
     * 设置出错状态View
     */
    private void setErrorLayoutView() {
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serverId > 0)
                    downloadFile(downloadUrl, filePath, serverId, title, fileType, 0);
            }
        });
    }

    /**
     * The reader gets the file path plus its parent directory as tempPath. preOpen decides from
     * fileType whether it can render the file; if it cannot, DocumentUtils.openDocument is tried,
     * and the empty view appears when that returns false.
     */
    private void openLocalFile() {
        if (TextUtils.isEmpty(this.filePath))
            return;
        mMultipleStatusView.showContent();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", this.filePath);
        bundle.putString("tempPath", new File(this.filePath).getParent());
        if (readerView.preOpen(fileType, false)) {
            readerView.openFile(bundle);
        } else {
            if (!DocumentUtils.openDocument(filePath, this)) {
                mMultipleStatusView.showEmpty();
            }
        }
    }

    @Override
    public void init() {
        readIntentExtras();

        createReaderView();

        handoutTitle.setText(title);

        if (serverId > 0) {
            // For a known server id the stored record's localPath overrides the path from the
            // intent.
            HandoutRecord handoutRecord = LocalDataDao.getHandoutPath(activity, serverId);

            this.filePath = handoutRecord.localPath;

            // For example, a stored file that exists on disk but has status 2 is still downloaded
            // again.
            if (TextUtils.isEmpty(this.filePath) || !(new File(filePath)).exists() || handoutRecord.downloadStatus != 4) {
                downloadFile(downloadUrl, filePath, serverId, title, fileType, 0);
            } else {
                openLocalFile();
            }

        } else {
            openLocalFile();
        }

        // The retry listener is registered after the first load attempt; it only runs when retry
        // is tapped.
        setErrorLayoutView();
    }

    @OnClick({R.id.handout_look_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handout_look_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
            // readerView is stopped before the download is cancelled, so callbacks that come later
            // see isFinishing and return.
            readerView.onStop();
        }
        DownloadManager.getInstance().cancel();
    }
}
