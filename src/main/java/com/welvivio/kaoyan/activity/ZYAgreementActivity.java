package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.presenter.AgreementPresenterImpl;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议页面，依次加载协议链接列表
 */

public class ZYAgreementActivity extends AppCompatActivity {

    // 协议页面缓存文件目录
    private static final String WEBCACHE_DIR = "/webcache";

    //网络状态码
    private static final int ARG_OK = 100;               /** 网络请求成功 */
    private static final int ARG_TIMEOUT = 101;          /** 网络连接超时 */
    private static final int ARG_JSON_ERROR = 102;       /** json错误 */
    private static final int ARG_JSON_ERROR_EXTRA = 103; /** 无法得到正确的Json */

    // 接收错误页面
    private static final String ERROR_PAGE_URL = "file:///android_asset/404.html";

    private static final String TAG = "WebViewDemo";
    private WebView webView;

    /**
     * Read from the goToPageType extra (default 0); 9 makes openNextPage return a result instead
     * of opening MainActivity, and any other value is passed on as fragmentType.
     */
    private int pageType;
    /**
     * From the isMessageLogon extra, forwarded unchanged to the course screen or MainActivity when
     * openNextPage starts them.
     */
    private boolean messageLogon;
    private LoadingDialog loadingDialog;
    /** WebView所在的根布局 */
    private LinearLayout rootLayout;
    /** 顶部标题 */
    private TextView titleView;
    /** 进度条 */
    private ProgressBar progressBar;
    /** 顶部标题栏 */
    private RelativeLayout titleBar;
    // 当前加载的链接地址
    private String currentUrl = "";

    /**
     * Agreement URLs from the urlList extra; a null or empty list makes onCreate go straight to
     * openNextPage.
     */
    private List<String> urlList;

    /**
     * Position in urlList of the page being shown; only ShowXieYiAndroid changes it, adding one
     * per call, and it is never reset.
     */
    private int urlIndex = 0;

    /**
     * Shares the value 100 with ARG_OK without clashing, because WHAT_RESULT is matched against
     * msg.what and ARG_OK against msg.arg1.
     */
    private static final int WHAT_RESULT = 100;
    /**
     * Runs messages on the thread that created the activity, so WebView callbacks can hand UI work
     * to it; msg.what selects the action and, for WHAT_RESULT, msg.arg1 selects the outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 判断返回码
            switch (msg.what) {
                case WHAT_RESULT: {
                    // Hidden before the outcome is examined, so every result closes the loading
                    // dialog even when no toast follows.
                    loadingDialog.hide();
                    // 结果判断
                    switch (msg.arg1) {
                        case ARG_OK:
                            // 网络请求有结果
                            break;
                        case ARG_TIMEOUT:
                            // 时间超时
                            Toast.makeText(ZYAgreementActivity.this, R.string.network_timeout,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case ARG_JSON_ERROR:
                            // JSON 错误
                            JSONObject o;
                            try {
                                // msg.obj must hold a JSON string; a toast appears only when
                                // Result is false and errCode is 1, e.g. Result false, errCode 1,
                                // errMsg x shows x, while errCode 2 shows nothing.
                                o = new JSONObject(msg.obj.toString());
                                if (!o.getBoolean("Result")) {
                                    if (o.getInt("errCode") == 1) {
                                        String errMsg = o.getString("errMsg");
                                        Toast.makeText(ZYAgreementActivity.this, errMsg, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            } catch (JSONException e) {
                                // A missing key or malformed text ends up here and is only logged;
                                // the user sees nothing.
                                e.printStackTrace();
                            }
                            break;
                        case ARG_JSON_ERROR_EXTRA:
                            // JSON 错误
                            JSONObject errorOb;
                            try {
                                // Handled exactly like ARG_JSON_ERROR.
                                errorOb = new JSONObject(msg.obj.toString());
                                if (!errorOb.getBoolean("Result")) {
                                    if (errorOb.getInt("errCode") == 1) {
                                        String errMsg = errorOb.getString("errMsg");
                                        Toast.makeText(ZYAgreementActivity.this, errMsg, Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                break;
                // Sent by onReceivedTitle with the page title as obj; a non-empty title extra
                // overwrites it straight after, so the page's own title stays only when that extra
                // is absent or empty.
                case 2: {
                    // 显示网页标题，若Activity传入了title则优先使用
                    titleView.setText(msg.obj.toString());// 显示网站自带的标题内容
                    String transTitle = getIntent().getStringExtra("title");//Activity传递过来的参数
                    if(!TextUtils.isEmpty(transTitle)){
                        titleView.setText(transTitle);
                    }
                    break;
                }
                case 202:
                    finish();
                    break;
                // Clears cache, history, form data and the cache directories, then reloads the
                // current page.
                case 203:
                    clearWebCache();
                    webView.reload();
                    break;
                // Opens the URL in obj in a new instance of this activity as its url extra and
                // keeps this one; 201 does the same and then finishes this one.
                case 200: {
                    Intent i = new Intent(ZYAgreementActivity.this, ZYAgreementActivity.class);
                    i.putExtra("url", msg.obj.toString());
                    startActivity(i);
                    break;
                }
                case 201: {
                    Intent i = new Intent(ZYAgreementActivity.this, ZYAgreementActivity.class);
                    i.putExtra("url", msg.obj.toString());
                    startActivity(i);
                    finish();
                    break;
                }
                // Sent from onReceivedError. The prefix check keeps a failing error page from
                // loading itself again in a loop.
                case 404:
                    // 访问404页面
                    String url = webView.getUrl();
                    if (!url.startsWith(ERROR_PAGE_URL)) {
                        webView.loadUrl(ERROR_PAGE_URL);
                    }
                    break;
                case 205:
                    loadingDialog.hide();
                    break;
                // Posted from onCreate after networkAvailable is set. Offline, a blank WebView or
                // one already on the error page is left alone, otherwise the error page replaces
                // it; online, currentUrl is loaded, so at startup the first agreement loads only
                // when a network is present.
                case 208:
                    if (!networkAvailable) {
                        //没有网络连接
                        String webUrl = webView.getUrl();
                        if (TextUtils.isEmpty(webUrl) || webUrl.startsWith(ERROR_PAGE_URL)) {
                            //没有访问过网络的页面
                        } else {
                            webView.loadUrl(ERROR_PAGE_URL);
                        }
                    } else {
                        //有网，重新连接
                        webView.loadUrl(currentUrl);
                    }
                    break;
                case 206:
                    webView.reload();
                    break;
            }
        }

        ;
    };
    private String userType;
    private AgreementPresenterImpl orderHelper;
    /**
     * Package-private so AgreementProgressClient can rewrite it on each progress event; onCreate
     * seeds it, and message 208 and onPageStarted read it.
     */
    boolean networkAvailable = true;

    private boolean isAlipayInstalled() {

        PackageManager packageManager = getPackageManager();

        Intent alipayIntent = new Intent(Intent.ACTION_VIEW);

        alipayIntent.setData(Uri.parse("alipays://"));

        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                alipayIntent, PackageManager.GET_RESOLVED_FILTER);

        boolean isAlipayInstalled = (activities != null && activities.size() > 0);

        return isAlipayInstalled;
    }

    /**
     * 判断指定的Activity是否在运行当中
     *
     * @param context
     * @param activity
     * @return 该类名的Activity是否在运行
     */
    public static boolean isActivityRunning(@NonNull Context context, Class<?> activity) {
        // If the class does not resolve to a component, the answer is false without looking at any
        // task.
        Intent intent = new Intent(context, activity);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks and only their base activity are checked, so an
            // instance above a task's root or in an older task is not found.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获取最近运行的10个任务的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示协议提示框
     *
     * @param message
     *            提示的信息
     */
    private void showAgreementDialog(String title, String message) {

        new AlertDialogBuilder(this).build().setCancelable(false).setMessageLeftAligned(message)
                .setPositiveButton("同意", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                }).setPositiveButtonBackground(R.drawable.ripple_button_shape_red_b).show(true);
    }

    /**
     * Set on the first showImportantInfoDialog call and never cleared, so the dialog is built and
     * shown at most once per activity instance even though every page reaching 100% calls in.
     */
    private BaseNiceDialog importantDialog;

    /**
     * 显示重要信息提示窗口
     */
    final void showImportantInfoDialog() {
        if (importantDialog == null) {
            importantDialog = NiceDialog.init().setLayoutId(R.layout.dialog_layout_important_info)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                            TextView textView = (TextView) holder.getView(R.id.tv_important_info_center);
                            SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#4BA2F7"));
                            // Offsets 18–27 and 32–48 are character positions in the layout's text
                            // and must stay in step with that string; setSpan throws if the text
                            // is shorter than 48 characters.
                            builder.setSpan(redSpan, 18, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#4BA2F7"));
                            builder.setSpan(blueSpan, 32, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(builder);


                            final Button btnClose = (Button) holder.getView(R.id.btn_close);
                            // Keeps the close button disabled for about 5.5 s: onTick gets the
                            // remaining milliseconds, so 5500 shows 5 and 1500 shows 1; a tick
                            // below 1000 leaves the label as it is, and onFinish enables the
                            // button.
                            new CountDownTimer(5500, 1000) {

                                @Override
                                public void onTick(long l) {
                                    // Disabled again on every tick, so the button stays unusable
                                    // until onFinish even if it starts out enabled.
                                    btnClose.setEnabled(false);
                                    if (l >= 1000) {
                                        btnClose.setText((l / 1000) + "秒后可关闭");
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    btnClose.setEnabled(true);
                                    btnClose.setText("关闭");
                                    btnClose.setTextColor(Color.parseColor("#ffffffff"));
                                    btnClose.setBackgroundResource(R.drawable.bg_dialog_layout_important_info_bottom_close_enable);
                                }
                            }.start();


                            holder.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }).setOutCancel(false).setMargin(28).setHeight(320);
            importantDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * 跳转到下一个页面
     */
    private void openNextPage() {
        // With no exam records the course screen opens and this activity stays. Otherwise pageType
        // 9 returns result code 4 and closes, user type 1 goes to the mobile update screen, and
        // any other case opens MainActivity on the fragment named by pageType.
        if (LocalDataDao.getExamRecords(this).size() == 0) {
            Intent _toIt = new Intent(this, ZYGanXinQuCourseActivity.class);
            _toIt.putExtra("isMessageLogon", messageLogon);
            _toIt.putExtra("NoType", true);
            startActivity(_toIt);
        } else {
            if (pageType == 9) {
                Intent i = new Intent(ZYAgreementActivity.this,
                        ZYCourseVideoPlayerActivity.class);
                // The intent only serves as result data; no activity is started here.
                setResult(4, i);
                finish();
                // Called after finish() so this exit animation replaces the default closing
                // transition.
                this.overridePendingTransition(0, R.anim.activity_finish_out);
            } else {
                // Reached only when exam records exist and pageType is not 9; the return skips the
                // MainActivity launch.
                if (TextUtils.equals(userType, "1")) {
                    Intent intent = new Intent(this, ZYUpdateUserMobileActivity.class);
                    intent.putExtra("isLogin", true);
                    startActivity(intent);
                    finish();
                    return;
                }
                //判断哪个模块
                Intent i = new Intent(ZYAgreementActivity.this, MainActivity.class);
                i.putExtra("fragmentType", pageType);
                i.putExtra("isMessageLogon", messageLogon);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * 删除WebView缓存数据
     */
    public void clearWebCache() {
        // 清除网页访问留下的缓存
        try {
            // All WebView and database steps share one try, so a failure in one skips the
            // remaining steps in the block but still lets the directory deletion below run.
            webView.clearCache(true);
            // 清除当前webView访问的历史记录
            webView.clearHistory();
            // 这个api仅仅清除自动完成填充的表单数据，并不会清除WebView存储到本地的数据
            webView.clearFormData();
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 删除缓存目录
        File file1 = new File(getFilesDir().getAbsolutePath() + WEBCACHE_DIR);
        // The first directory is the one onCreate passes to setDatabasePath and setAppCachePath,
        // so deleting it removes the stored web data as well.
        File file2 = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (file2.exists()) {
            deleteRecursively(file2);
        }
        if (file1.exists()) {
            deleteRecursively(file1);
        }
    }

    /**
     * 通过File以递归的方式删除文件
     *
     * @param file
     */
    public void deleteRecursively(File file) {
        // Children are removed before their directory because File.delete() fails on a non-empty
        // directory; a path that does not exist is ignored.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
            // Also runs for plain files; a second delete() on an already removed file just returns
            // false.
            file.delete();
        } else {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_webview_layout);
        ViewLayoutHelper layoutHelper = new ViewLayoutHelper(this);
        layoutHelper.setStatusBarColor(R.drawable.activity_title_bg);
        rootLayout = (LinearLayout) findViewById(R.id.lin_webview_root);
        LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Created in code and added to the root layout rather than inflated, which is why
        // onDestroy removes it from its parent before destroying it.
        webView = new WebView(this);
        webView.setLayoutParams(lpContent);
        webView.setFitsSystemWindows(true);
        rootLayout.addView(webView);
        titleView = (TextView) findViewById(R.id.heardTitle);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        titleBar = (RelativeLayout) findViewById(R.id.heardFrame);
        // 默认隐藏标题栏
        titleBar.setVisibility(View.GONE);
        // 0 is fully transparent, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0); // 设置背景色
        loadingDialog = new LoadingDialog(this);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYAgreementActivity.this.finish();
            }
        });

        // An OuterOrderNo query parameter on the launching URI triggers an agreement request and,
        // in either branch, forwards this same intent with its URI to MainActivity as a new task;
        // setup below still continues.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Uri uri = getIntent().getData();
            if (uri != null) {
                String outerOrderNo = uri.getQueryParameter("OuterOrderNo");
                if (!TextUtils.isEmpty(outerOrderNo)) {
                    orderHelper = new AgreementPresenterImpl(null);
                    orderHelper.requestAgreementByType(outerOrderNo);
                    if (isActivityRunning(this, MainActivity.class)) {
                        intent.setClass(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        }

        // Set to true here and back to false only when ShowXieYiAndroid moves past the last URL.
        AppPrefs.setAgreement(true);
        WebSettings webSettings = webView.getSettings();

        // 设置WebView属性，能够执行JavaScript脚本
        // 是否保存密码
        webSettings.setSavePassword(false);
        // 保存表单数据
        webSettings.setSaveFormData(false);
        // JavaScript must be on for the page to reach the javaInterface bridge added below, which
        // is how pages advance through urlList.
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 设置WebView优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 默认缓存模式
        webSettings.setCacheMode(-1);
        webSettings.setDomStorageEnabled(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置数据库路径
        String dir = getFilesDir().getAbsolutePath() + WEBCACHE_DIR;
        // Database and app-cache storage both go under filesDir plus /webcache, the same folder
        // clearWebCache deletes.
        webSettings.setDatabasePath(dir);
        // 设置HTML5缓存的存放路径
        webSettings.setAppCachePath(dir);
        // 启动HTML5缓存
        webSettings.setAppCacheEnabled(true);
        // 设置是否从网络上加载图片
        webSettings.setBlockNetworkImage(true);
        // 设置页面的最大缓存容量
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // 允许文件访问
        webSettings.setAllowFileAccess(true);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);// 硬件加速
        // 设置WebView组件，WVClient处理辅助组件，处理页面错误时跳转
        webView.setWebChromeClient(new AgreementProgressClient(this));
        // Drives the loading dialog around each page load, turns load errors into message 404 and
        // decides which links this WebView loads itself.
        webView.setWebViewClient(new WebViewClient() {

            // Network images are blocked from onCreate until the first page finishes; the unblock
            // is never reverted, so later pages load images at once.
            @Override
            public void onPageFinished(WebView view, String url) {

                if (loadingDialog != null) {
                    loadingDialog.hide();
                    // 页面加载完成
                }
                // 设置WebView是否从网络上获取数据
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown only when online, the activity is not finishing and the dialog is not
                // already up, so back-to-back page starts do not open it twice.
                if (networkAvailable && loadingDialog != null && !isFinishing() &&
                        !loadingDialog.isDialogShowing()) {
                    loadingDialog.showSafely();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error becomes message 404, which shows the local error page
                // unless it is already showing.
                handler.sendEmptyMessage(404);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A blank=1 marker after the first character sends the link through message 200 to
                // a new instance of this activity without touching currentUrl; e.g. a link ending
                // in ?blank=1 matches because indexOf returns a positive index.
                if (url.indexOf("blank=1") > 0) {
                    Message message = new Message();
                    message.what = 200;
                    message.obj = url;
                    handler.sendMessage(message);
                } else {
                    // Recorded before loading so message 208 reloads the page the user last
                    // navigated to, not the first agreement.
                    currentUrl = url;
                    if (!TextUtils.isEmpty(currentUrl) &&
                            currentUrl.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=http")) {
                        // WebView无法处理这个URL，交给外部应用打开
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(currentUrl));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            // When no app takes the intent, startActivity throws and returning
                            // false lets the WebView try the URL itself.
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(currentUrl) &&
                            currentUrl.startsWith("alipays://platformapi/startapp")) {
                        // WebView无法处理这个URL，交给支付宝打开
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    } else {
                        // Loading the URL here and returning true keeps navigation inside this
                        // WebView and under currentUrl tracking.
                        view.loadUrl(currentUrl);
                    }
                }
                return true;
            }
        });

        // Read once here; openNextPage compares it with "1".
        userType = AppPrefs.getUpdateTel();
        // Both extras are read before urlList is checked, so openNextPage has them even when the
        // list is empty and it runs at once.
        if (getIntent() != null) {
            // Fragment模块索取（结合MainActivity）
            pageType = getIntent().getIntExtra("goToPageType", 0);
            // 是否通过消息登录
            messageLogon = getIntent().getBooleanExtra("isMessageLogon", false);
        }
        // 供网页中的JavaScript调用的接口
        webView.addJavascriptInterface(new AgreeMent(), "javaInterface");

        // The new list is replaced straight away by the extra, which may be null; the check below
        // covers that.
        urlList = new ArrayList<>();
        urlList = getIntent().getStringArrayListExtra("urlList");
        if (urlList == null || urlList.size() <= 0) {
            openNextPage();
            return;
        }
        currentUrl = urlList.get(urlIndex);
        if (!currentUrl.startsWith("http") && !currentUrl.startsWith("https")) {
            currentUrl = "https://" + currentUrl;
        }
        // Refreshed right before message 208 so that handler chooses between the first agreement
        // and the error page using current network state.
        networkAvailable = CommonUtils.isNetworkAvailable(this);
        handler.sendEmptyMessage(208);

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history stop the current page before the WebView is
            // detached from its parent and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 接口：处理返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the agreement message dialog instead of leaving; every other
        // key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAgreementDialog("", getResources().getString(R.string.string_dialog_agreement_m));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the OuterOrderNo of the latest deep
        // link is requested; unlike onCreate, nothing is forwarded to MainActivity here.
        setIntent(intent);
        if (intent != null) {
            if (getIntent() != null) {
                Uri uri = getIntent().getData();
                if (uri == null) return;
                String outerOrderNo = uri.getQueryParameter("OuterOrderNo");
                if (!TextUtils.isEmpty(outerOrderNo)) {
                    AgreementPresenterImpl orderHelper = new AgreementPresenterImpl(null);
                    orderHelper.requestAgreementByType(outerOrderNo);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    // 供网页调用的接口
    private class AgreeMent {

        /**
         * 参数为空时加载下一个协议链接，全部加载完后跳转下一个页面；否则跳转到支付宝
         */
        @JavascriptInterface
        public void ShowXieYiAndroid(String url) {
            // Called by page JavaScript as javaInterface.ShowXieYiAndroid on a bridge thread, not
            // the UI thread, which is why the page load below is posted with runOnUiThread.
            if(TextUtils.isEmpty(url)) {
                //关闭
                urlIndex++;
                // With three URLs, index 0 shows first; calls move it to 1 and 2, and the third
                // call makes it 3, fails size > 3 and moves on through openNextPage.
                if (urlList != null && urlList.size() > urlIndex) {
                    currentUrl = urlList.get(urlIndex);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(currentUrl);
                        }
                    });
                } else {
                    // Cleared before leaving, so the flag set in onCreate is false once every
                    // agreement has been passed.
                    AppPrefs.setAgreement(false);
                    openNextPage();
                }
            } else {
                //跳转到支付宝
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // When the alipays scheme resolves, the page URL is URL-encoded into the scheme
                // link's url parameter; otherwise the web fallback address is opened instead.
                if(isAlipayInstalled()) {
                    intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="+
                            URLEncoder.encode(url)));
                } else {
                    intent.setData(Uri.parse("https://m.alipay.com"));
                }
                startActivity(intent);
            }
        }
    }

    /**
     * 处理网页的进度、标题和JS弹框
     */
    class AgreementChromeClient extends WebChromeClient {

        /**
         * Alerts are confirmed at once so the page script continues, and their text appears as a
         * toast instead of a dialog.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            Toast.makeText(ZYAgreementActivity.this, message, Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        // 用来接收网页标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title goes through message 2 so the title view is set on the handler's thread.
            handler.obtainMessage(2, title).sendToTarget();
        }

        // 更新进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden at 100 and made visible again on the next value below 100, so every new page
            // load brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);// 加载完进度条消失
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);// 设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size whatever the current quota, e.g. an estimate of 5
            // MB gets a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }
    }
}
