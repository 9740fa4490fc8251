/*
 * Shows a web page from the intent's "url" extra in a WebView. Loads and UI changes go through
 * messageHandler, so network checks, link routing, page errors and page titles are acted on from
 * its queue. init reads the intent flags, wires the views and WebView settings, normalizes
 * targetUrl and posts CODE_1. CODE_1 loads targetUrl when online and otherwise falls back to an
 * error view or a bundled error page. The WebViewClient loads links in place, opens them in a new
 * instance of this activity, or hands app-scheme links to other apps, while the chrome clients
 * update the progress bar, the title and the shared networkAvailable flag. On leaving, the
 * activity may set RESULT_OK or return selectId to its caller.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.tracking.DeviceInfo;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.tracking.TrackEvent;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ShareHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYGuangGaoActivity extends BaseActivity {
    private static final String TAG = "WebViewDemo";
    private static final String WEB_CACHE_DIR = "/webcache";
    private static final String ERROR_PAGE_URL = "file:///android_asset/404.html";
    /**
     * 关闭loadingDialog
     */
    private static final int CODE_DISMISS_LOADING = 100;
    /**
     * CODE_RESULT messages carry a sub-code in arg1 and, for request errors, a JSON string in obj.
     */
    private static final int CODE_RESULT = 100;

    private WebView webView;
    private TextView titleText;
    /**
     * 加载view
     */
    private LoadingDialog loadingDialog5;
    private Button agreementButton;
    private RelativeLayout headerFrame;
    private Group titleGroup;
    private TextView titleTwoText;
    private ImageView closeTwoImage;
    private MultipleStatusView statusView;
    private TextView rightTitleText;
    private TextView weekInfoText;
    private View weekInfoView;

    /**
     * When set, onPause and onDestroy call reportPageEvent and onResume records startTime once.
     */
    private boolean needBuryingPoint;
    /**
     * Chooses between the two title layouts, and between the status view's error state and the
     * bundled error page when loading fails.
     */
    private boolean hiddenTitle;
    /**
     * Shows the right-hand title button and stops onPause from reloading the page.
     */
    private boolean isWeek;
    /**
     * Defaults to true when the extra is absent, so pages reload on pause unless the caller opts
     * out.
     */
    private boolean needReload;
    private ProgressBar progressBar;
    /**
     * A non-empty selectId shows the agreement button and makes back navigation return it as the
     * activity result.
     */
    private String selectId;
    private int agreementType;

    @BindView(R.id.ivShare)
    ImageView ivShare;
    ImageView backImage;

    /**
     * 网络类型
     */
    private static final int CODE_NETWORK_TIMEOUT = 101;
    private static final int CODE_REQUEST_ERROR = 102;
    private static final int CODE_REQUEST_FAILED = 103;
    /**
     * Starts true and is refreshed in init, on retry and on each progress change; onPageStarted
     * and CODE_1 read it.
     */
    boolean networkAvailable = true;

    public static String EXTRA_SHARE_URL = "shareUrl";
    public static String EXTRA_SHARE_TITLE = "shareTitle";
    public static String EXTRA_SHARE_CONTENT = "shareContent";

    /**
     * activity是否需要结果
     */
    private boolean finishWithResult;

    /**
     * Locking to portrait happens here as a side effect of supplying the layout.
     */
    @Override
    public int getLayoutId() {
        /*强制竖屏*/
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_home_guangao_layout;
    }

    @Override
    public void init() {
        selectId = getIntent().getStringExtra("selectId");
        agreementType = getIntent().getIntExtra("agreement_type", 0);

        webView = findViewById(R.id.wv_guangaoweb);
        titleText = findViewById(R.id.heardTitle);
        progressBar = findViewById(R.id.myProgressBar);
        agreementButton = findViewById(R.id.btn_web_course_agreement_send);
        backImage = findViewById(R.id.back_img);
        // 0 is a fully transparent ARGB colour, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0);
        headerFrame = findViewById(R.id.heardFrame);
        titleGroup = findViewById(R.id.groupTitleTwo);
        titleTwoText = findViewById(R.id.tvTitleTwo);
        closeTwoImage = findViewById(R.id.ivCloseTwo);
        statusView = findViewById(R.id.mult_ad);
        rightTitleText = findViewById(R.id.tvTitleRight);
        weekInfoText = findViewById(R.id.tv_week_info);
        weekInfoView = findViewById(R.id.view_week_info);
        loadingDialog5 = new LoadingDialog(this);
        // Retry rechecks the network, uncovers the WebView and re-posts CODE_1, which loads
        // targetUrl or falls back again.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkAvailable = CommonUtils.isNetworkAvailable(ZYGuangGaoActivity.this);
                statusView.showContent();
                messageHandler.sendEmptyMessage(CODE_1);
            }
        });
        // Flags default to false except isNeedReload, which defaults to true.
        if (getIntent() != null) {
            finishWithResult = getIntent().getBooleanExtra("setResult", false);
            needBuryingPoint = getIntent().getBooleanExtra("isNeedBuryingPoint", false);
            hiddenTitle = getIntent().getBooleanExtra("isHiddenTitle", false);
            isWeek = getIntent().getBooleanExtra("isWeek", false);
            needReload = getIntent().getBooleanExtra("isNeedReload", true);
        }
        if (hiddenTitle) {
            headerFrame.setVisibility(View.GONE);
            titleGroup.setVisibility(View.VISIBLE);
        } else {
            headerFrame.setVisibility(View.VISIBLE);
            titleGroup.setVisibility(View.GONE);
        }
        rightTitleText.setVisibility(isWeek ? View.VISIBLE : View.GONE);
        // Toggles the week info text and its overlay together, keyed on the text's visibility.
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekInfoText.getVisibility() != View.VISIBLE) {
                    weekInfoView.setVisibility(View.VISIBLE);
                    weekInfoText.setVisibility(View.VISIBLE);
                } else {
                    weekInfoText.setVisibility(View.GONE);
                    weekInfoView.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the overlay only closes the info; it never opens it.
        weekInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekInfoText.getVisibility() == View.VISIBLE) {
                    weekInfoText.setVisibility(View.GONE);
                    weekInfoView.setVisibility(View.GONE);
                }
            }
        });
        // Replaced further down when selectId is non-empty.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishWithResult) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // Goes through onBackPressed, which does not step back through page history the way
        // onKeyDown does.
        closeTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishWithResult) {
                    setResult(RESULT_OK);
                }
                onBackPressed();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The same directory is deleted by clearWebCache on each init.
        String cachePath = getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
        webSettings.setDatabasePath(cachePath);
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheEnabled(true);
        // Network images stay blocked until onPageFinished unblocks them, so text renders first.
        webSettings.setBlockNetworkImage(true);
        // 10 × 1024 × 1024 bytes.
        webSettings.setAppCacheMaxSize(10485760L);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new NetworkChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only one dialog is shown per load, and none while offline, because CODE_1 then
                // loads no page.
                if (networkAvailable && loadingDialog5 != null && !loadingDialog5.isDialogShowing()) {
                    loadingDialog5.showSafely();
                }
                webView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingDialog5 != null)
                    loadingDialog5.hide();
                // Releases the images blocked at setup once the document has loaded.
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Without a header the status view's error state is used; otherwise the WebView is
                // uncovered and the bundled error page is requested.
                if (hiddenTitle) {
                    statusView.showError();
                } else {
                    statusView.showContent();
                    messageHandler.sendEmptyMessage(CODE_PAGE_NOT_EXIT);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.indexOf("blank=1") > 0) {
                    Message msg = new Message();
                    msg.what = CODE_2;
                    msg.obj = url;
                    messageHandler.sendMessage(msg);
                } else {
                    // Overwritten so a later CODE_1, as on retry, reloads the last in-place link
                    // instead of the intent URL.
                    targetUrl = url;
                    // App-scheme links are handed to another activity; if starting it throws,
                    // false is returned so the WebView handles the URL itself.
                    if (!TextUtils.isEmpty(targetUrl) && targetUrl.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=http")) {
                        try {
                            Intent qqIntent = new Intent();
                            qqIntent.setData(Uri.parse(targetUrl));
                            startActivity(qqIntent);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }
                    if (!TextUtils.isEmpty(targetUrl) && targetUrl.startsWith("alipays://platformapi/startapp")) {
                        try {
                            Intent aliIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                            startActivity(aliIntent);
                        } catch (Exception e) {
                            return false;
                        }
                        return true;
                    }
                    // Loading manually and returning true keeps ordinary links inside this
                    // WebView.
                    view.loadUrl(targetUrl);
                }
                return true;
            }
        });
        // Page JavaScript can call shareH5App through this name.
        webView.addJavascriptInterface(new H5JsMent(), "injectedObject");  //H5 子分享
        if (getIntent() != null) {
            targetUrl = getIntent().getStringExtra("url");
        }
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = "";
        }
        if (TextUtils.isEmpty(targetUrl) || !(targetUrl.startsWith("http") || targetUrl.startsWith("https"))) {
            targetUrl = "https://" + targetUrl;
        }
        networkAvailable = CommonUtils.isNetworkAvailable(ZYGuangGaoActivity.this);
        // The load is only queued, so clearWebCache below runs before CODE_1 is handled.
        messageHandler.sendEmptyMessage(CODE_1);
        String title = getIntent().getStringExtra("title");
        // The share icon appears only for this exact title; the shared URL, title and content come
        // from three further extras.
        if ("消息详情".equals(title)) {
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.share(activity, getIntent().getStringExtra(EXTRA_SHARE_URL),
                            getIntent().getStringExtra(EXTRA_SHARE_TITLE), getIntent().getStringExtra(EXTRA_SHARE_CONTENT));
                }
            });
        }
        clearWebCache();

        // Without selectId the agreement button stays hidden and back keeps its plain behaviour.
        if (TextUtils.isEmpty(selectId)) {
            agreementButton.setVisibility(View.GONE);
        } else {
            agreementButton.setVisibility(View.VISIBLE);
            agreementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZYGuangGaoActivity.this, ZYMineCourseAgreementMailboxActivity.class)
                            .putExtra("selectNum", 1)
                            .putExtra("selectAll", false)
                            .putExtra("selectId", "" + selectId)
                            .putExtra("agreement_type", agreementType)
                    );
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            // Replaces the back listener set earlier, so the caller receives selectId instead of a
            // bare RESULT_OK.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithSelectId();
                }
            });
        }
    }

    /**
     * 删除
     */
    public void clearWebCache() {
        // The WebView calls are wrapped so that a failure in them still lets the directory
        // deletion below run.
        try {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();

            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //浏览器缓存清除
        File fff = new File(getFilesDir().getAbsolutePath() + WEB_CACHE_DIR);
        // Each directory is deleted only if present; a missing one is skipped.
        File fff2 = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (fff2.exists()) {
            deleteRecursively(fff2);
        }
        if (fff.exists()) {
            deleteRecursively(fff);
        }
    }

    /**
     * Deletes depth-first: files directly, directories by their children first.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
            // By this point a directory has been emptied by the loop, which its own delete needs
            // in order to succeed.
            file.delete();
        } else {
        }
    }

    /**
     * Shared by init, shouldOverrideUrlLoading and the CODE_1 handler; always holds the URL the
     * next CODE_1 will load.
     */
    private String targetUrl = "";

    /**
     * What values messageHandler switches on; CODE_9 carries a page title in obj.
     */
    private static final int CODE_PAGE_NOT_EXIT = 404;
    private static final int CODE_1 = 208;
    private static final int CODE_2 = 200;
    private static final int CODE_3 = 201;
    private static final int CODE_4 = 202;
    private static final int CODE_5 = 203;
    private static final int CODE_7 = 205;
    private static final int CODE_8 = 206;
    private static final int CODE_9 = 2;

    /**
     * Created without a Looper argument, it binds to the thread constructing the activity, which
     * is the main thread, so every case below may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_1:  // 加载页面
                    if (networkAvailable) {
                        webView.loadUrl(targetUrl);
                    } else {
                        // With a header and no page loaded yet, getUrl is empty and nothing is
                        // shown.
                        if (hiddenTitle) {  //首页加载失败
                            statusView.showError();
                        } else if (webView != null && !TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                            webView.loadUrl(ERROR_PAGE_URL);
                        }
                    }
                    break;
                case CODE_PAGE_NOT_EXIT:  //404
                    // The prefix check stops the error page's own failure from reloading it in a
                    // loop.
                    if (webView != null && !TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().startsWith(ERROR_PAGE_URL)) {
                        webView.loadUrl(ERROR_PAGE_URL);
                    }
                    break;
                case CODE_2:   //弹窗
                    // Opens the URL in a new instance of this activity, with no other extras, so
                    // all flags take their defaults.
                    Intent intent = new Intent(ZYGuangGaoActivity.this, ZYGuangGaoActivity.class);
                    intent.putExtra("url", msg.obj.toString());
                    startActivity(intent);
                    break;
                case CODE_3:  //弹窗
                    // Same as CODE_2, but also closes this instance.
                    Intent intent1 = new Intent(ZYGuangGaoActivity.this, ZYGuangGaoActivity.class);
                    intent1.putExtra("url", msg.obj.toString());
                    startActivity(intent1);
                    finish();
                    break;
                case CODE_4:   //退 出
                    finish();
                    break;
                case CODE_5: //清除缓存
                    clearWebCache();
                    webView.reload();
                    break;
                case CODE_7: //结束loading
                    loadingDialog5.hide();
                    break;
                case CODE_8:
                    webView.reload();
                    break;
                case CODE_9:
                    // An intent title takes precedence; for example, with no extra and a page
                    // title "Home", both title views show "Home".
                    String title = getIntent().getStringExtra("title");
                    if (TextUtils.isEmpty(title) && msg.obj != null) title = msg.obj.toString();
                    if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                        titleTwoText.setText(title);
                    }
                    break;
                // Any result hides the loading dialog first; arg1 then picks the toast.
                case CODE_RESULT:
                    loadingDialog5.hide();
                    switch (msg.arg1) {
                        case CODE_NETWORK_TIMEOUT:
                            Toast.makeText(ZYGuangGaoActivity.this, R.string.network_timeout, Toast.LENGTH_SHORT).show();
                            break;
                        case CODE_REQUEST_ERROR:
                            try {
                                JSONObject object = new JSONObject(msg.obj.toString());
                                // For {"Result":false,"errCode":1,"errMsg":"x"} the toast shows
                                // "x"; a missing key throws and is only logged.
                                if (!object.getBoolean("Result") && object.getInt("errCode") == 1) {
                                    Toast.makeText(ZYGuangGaoActivity.this, object.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case CODE_REQUEST_FAILED:
                            try {
                                JSONObject object = new JSONObject(msg.obj.toString());
                                if (!object.getBoolean("Result") && object.getInt("errCode") == 1) {
                                    Toast.makeText(ZYGuangGaoActivity.this, object.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    class BaseChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirming at once lets the page script continue, and returning true suppresses the
            // WebView's own dialog in favour of a toast.
            result.confirm();
            Toast.makeText(ZYGuangGaoActivity.this, message, Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Hidden at 100; for any lower value it is shown if needed and advanced.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Posted rather than applied directly so CODE_9 can prefer the intent title.
            messageHandler.obtainMessage(CODE_9, title).sendToTarget();
        }

    }

    /**
     * Adds a network check after each progress update, so networkAvailable tracks connectivity
     * while pages load.
     */
    class NetworkChromeClient extends BaseChromeClient {
        final ZYGuangGaoActivity activity;

        NetworkChromeClient(ZYGuangGaoActivity a) {
            this.activity = a;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (!CommonUtils.isNetworkAvailable(activity)) {
                activity.networkAvailable = false;
            } else {
                activity.networkAvailable = true;
            }
        }
    }

    /**
     * Returns RESULT_OK with selectId so the caller knows which item was open.
     */
    public void finishWithSelectId() {
        setResult(RESULT_OK, new Intent().putExtra("selectId", selectId));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before the page event is reported.
        if (webView != null) webView.destroy();
        super.onDestroy();
        if (needBuryingPoint) {
            reportPageEvent("common_ad_type", "2");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;
        }
        // With selectId set, the result is returned and the activity finishes without calling
        // super; false leaves the key unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!TextUtils.isEmpty(selectId))) {
            finishWithSelectId();
            return false;
        }
        // RESULT_OK is set before super handles back, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && finishWithResult) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needBuryingPoint) {
            reportPageEvent("common_ad_type", "2");
        }
        // Reloads on every pause unless the page is a week page or the caller passed
        // isNeedReload=false.
        if (webView != null && !isWeek && needReload)
            webView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only while startTime is still 0, so returning from a pause keeps the first value.
        if (needBuryingPoint && startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Registered as "injectedObject"; its method runs on a WebView background thread, not on the
     * main thread.
     */
    private class H5JsMent {   //js方法
        @JavascriptInterface
        public void shareH5App(String string) {
            try {
                JSONObject object = new JSONObject(string);
                // Takes the part after the first comma of imgCode, so "prefix,payload" decodes
                // "payload"; a missing comma throws an index exception that is not caught.
                final byte[] imgCode = Base64.decode(((String) object.get("imgCode")).split(",")[1], Base64.NO_WRAP);
                TrackEvent event = new TrackEvent("D1002_h5_annual_repor_share"
                        , "D1002_h5_annual_repor_share", DeviceInfo.getTimestamp());
                // The tracking event is recorded before sharing starts.
                event.params.put("common_ad_type", "2");   //打点
                EventStore.addEvent(event);
                final ShareHelper shareHelper = new ShareHelper(activity);
                // Sharing touches UI, so it is moved to the main thread; if the JSON is invalid
                // the exception is swallowed and nothing is shared.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareHelper.shareImage(activity, imgCode);
                    }
                });
            } catch (JSONException e) {

            }
        }
    }
}
