/*
 * Shows a set of electronic invoice PDFs in a swipeable banner and saves one rendered page to the
 * gallery. On start, the intent's invoice list sets the page total, or the voucher list does when
 * the invoice list is empty. The PDFs are then downloaded one after another: each success callback
 * records that page's reversal state, adds a local-file entry to invoiceImgs and requests the next
 * file. The banner is built once the chain ends. Saving passes a storage-permission check, skips
 * forward over pages marked not savable, then captures the first savable page's view as a bitmap,
 * writes it as a PNG on a background thread and adds it to the media store. refundStates,
 * savedCount and the two invoice flags are shared by the download callbacks and the save path, so
 * saving depends on the downloads having filled them.
 */
package com.welvivio.kaoyan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.InvoiceImgBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.net.DownloadManager;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：展示电子发票的页面
 */
public class ZYInvoiceElecImgActivity extends BaseActivity implements DownloadManager.DownloadCallback {
    @BindView(R.id.heardTitle)
    TextView heardTitle;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.pdfBanner)
    Banner mBanner;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Only its size is used: onDownloadSuccess appends a null per completed download, so the size
     * is the count of pages recorded so far and the index for the next page's refund state.
     */
    private List<PDFView> pdfViews;
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen> imgBeans;//发票图片列表集合
    private List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen> pingZhengImgBeans;//发票凭证图片列表集合
    private LayoutInflater layoutInflater;
    /**
     * Banner data, one entry per downloaded PDF in download order, holding the local file path and
     * whether that page is reversed.
     */
    private ArrayList<InvoiceImgBean> invoiceImgs;
    private LoadingDialog loadingDialog6;

    /**
     * Base file name; the first PDF is saved as invoice.pdf and later ones as invoice1.pdf,
     * invoice2.pdf and so on, because downloadNextPdf appends fileIndex.
     */
    private String fileNamePrefix = "invoice";
    /**
     * Index of the PDF being downloaded; starts at 0 and is advanced by downloadNextPdf before
     * each further request.
     */
    private int fileIndex = 0;
    /**
     * Number of pages expected: the invoice list size, or the voucher list size when the invoice
     * list is null or empty; stays 0 if both are.
     */
    private int total = 0;
    /**
     * Base names in request order; onDownloadSuccess reads the entry for the page it just
     * recorded, which matches because each download starts only after the previous one succeeded.
     */
    private List<String> pdfPaths;
    private Handler handler;
    /**
     * Cursor saveInvoiceAt uses to skip pages that may not be saved; saveInvoices resets it to 0
     * before each save.
     */
    private int savedCount = 0;
    /**
     * Zero-based page selected in the banner, updated by the page-change listener.
     */
    private int currentPage = 0;
    private RxPermissions rxPermissions;
    /**
     * Set while recording downloads: hasRedInvoice when any page has state "1", hasNormalInvoice
     * when any other page does; together they choose the toast text after saving.
     */
    private boolean hasRedInvoice, hasNormalInvoice;
    /**
     * 每页发票是否可保存
     * key:第几页；value:状态
     */
    private Map<Integer, Boolean> refundStates = new HashMap<>();

    /**
     * 保存某一页发票数据
     *
     * @param position
     */
    private void saveInvoiceAt(int position) {
        // Pages with no recorded state are ignored. false marks a reversed page that cannot be
        // saved, true a savable one.
        if (refundStates.containsKey(position)) {
            if (!refundStates.get(position)) {
                // Skip this page: advance the cursor and retry at the next index, so a run of
                // reversed pages is walked one by one. Example with states {0:false, 1:true}:
                // saveInvoiceAt(0) sets savedCount to 1 and calls saveInvoiceAt(1), which captures
                // page 1.
                savedCount++;
                if (pdfViews.size() > savedCount) {
                    saveInvoiceAt(savedCount);
                } else {
                    // Reached when every page from the start was skipped; for example, a single
                    // reversed page gives savedCount 1 against size 1, and only hasRedInvoice is
                    // set, so the reversal-only toast shows.
                    if (hasRedInvoice && hasNormalInvoice) {
                        ToastUtils.showToast(this, "已保存(冲红发票不支持保存)");
                    } else if (hasNormalInvoice && !hasRedInvoice) {
                        ToastUtils.showToast(this, "已保存");
                    } else if (!hasNormalInvoice && hasRedInvoice) {
                        ToastUtils.showToast(this, "冲红发票不支持保存");
                    }
                }
            } else {
                // Savable page: only this one is captured, and savedCount is not advanced, so
                // later pages are not visited in this pass.
                if (loadingDialog6 != null) {
                    loadingDialog6.showSafely();
                }
                if (pdfViews.size() <= position) {
                    return;
                }
                // The capture runs 400 ms later on the handler's thread and is dropped if by then
                // the activity is finishing or the index is out of range.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (pdfViews != null && pdfViews.size() > position) {
                            // The banner's view list is read at position + 1, so page 0 is taken
                            // from view index 1.
                            viewSaveToImage(mBanner.getImageView(position + 1));
                        }
                    }
                }, 400);
            }
        }
    }

    /**
     * 下载下一页PDF
     *
     * @return 是否还有PDF
     */
    private boolean downloadNextPdf() {
        // Advance first: after the first download this asks for index 1; with total 3 the calls
        // request indexes 1 and 2, and the third call returns false.
        fileIndex++;
        if (total > fileIndex) {
            downloadPdf(getPdfUrl(fileIndex), fileNamePrefix + fileIndex);
            return true;
        }
        return false;
    }

    /**
     * 下载PDF
     *
     * @param url
     * @param fileName
     */
    private void downloadPdf(String url, String fileName) {
        // A missing or non-PDF URL starts no download, so no success or failure callback follows.
        // The chain stops here, and the pages already downloaded are shown.
        if (TextUtils.isEmpty(url)) {
            loadingDialog6.hide();
            // fileIndex 0 means no page was fetched, so an empty first URL builds no banner at
            // all.
            if (fileIndex > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setupBanner();
                    }
                });
            }
            return;
        }
        // The name is recorded before the request so that onDownloadSuccess can pair it with the
        // page it records.
        pdfPaths.add(fileName);
        DownloadManager.getInstance().download(
                url,
                CommonUtils.getPreferredDownloadDir() + File.separator,
                fileName + ".pdf",
                this);
    }

    /**
     * 获取PDF URL
     *
     * @param position
     */
    private String getPdfUrl(int position) {
        // The invoice entry wins when its URL ends in .pdf; otherwise the voucher entry at the
        // same index is tried. Example: invoice URL a.jpg and voucher URL b.pdf at index 0 yield
        // b.pdf. Anything else yields an empty string, which ends the download chain.
        if (imgBeans != null && imgBeans.size() > position
                && !TextUtils.isEmpty(imgBeans.get(position).getFaPiaoImgUrl())
                && imgBeans.get(position).getFaPiaoImgUrl().endsWith(".pdf")) {
            return imgBeans.get(position).getFaPiaoImgUrl();
        } else if (pingZhengImgBeans != null && pingZhengImgBeans.size() > position
                && !TextUtils.isEmpty(pingZhengImgBeans.get(position).getFaPiaoPingZhengImgUrl())
                && pingZhengImgBeans.get(position).getFaPiaoPingZhengImgUrl().endsWith(".pdf")) {
            return pingZhengImgBeans.get(position).getFaPiaoPingZhengImgUrl();
        } else {
            return "";
        }
    }


    /**
     * Banner page loader: each page is a PDF viewer over a downloaded local file, plus a refund
     * label.
     */
    private static class BannerHolder implements com.youth.banner.loader.ImageLoaderInterface<View> {

        @Override
        public View createImageView(Context context) {
            View view = View.inflate(context, R.layout.invoice_pdf_item, null);
            return view;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void displayImage(Context context, Object path, View view) {
            // Banner items must be InvoiceImgBean, as setupBanner supplies invoiceImgs; getImgUrl
            // here holds the local file path built by addInvoiceImg.
            InvoiceImgBean invoiceImgBean = (InvoiceImgBean) path;

            PDFView pdfView = view.findViewById(R.id.pdfView);
            // Swiping is horizontal within the PDF, double-tap zoom is off, and the first page is
            // shown.
            pdfView.fromFile(new File(invoiceImgBean.getImgUrl()))
                    .enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(true)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load();
            TextView tvRefund = view.findViewById(R.id.tvRefund);
            // The label shows for reversed pages, because addInvoiceImg stores true when the
            // page's refund state is false.
            if (invoiceImgBean.getState()) {
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvRefund.setVisibility(View.GONE);
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {

        }
    }

    /**
     * 初始化banner
     */
    private void setupBanner() {
        // Runs after the download chain ends, either on the last success or when an empty URL
        // stops it.
        mBanner.setImageLoader(new BannerHolder());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The displayed page number is 1-based, so position 2 shows 3, matching the count
                // in tvTotal.
                tvCurrent.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-play is off, so pages change only by swiping.
        mBanner.isAutoPlay(false)
                .setImages(invoiceImgs)
                .refreshViews();
        mBanner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec_img;
    }

    /**
     * 开始下载
     */
    private void initDownload() {
        // The loading dialog stays visible until the last download finishes, an empty URL stops
        // the chain, or a download fails.
        loadingDialog6 = new LoadingDialog(this);
        if (loadingDialog6 != null) {
            loadingDialog6.showSafely();
        }
        pdfPaths = new ArrayList<>();
        pdfViews = new ArrayList<>();
        // With neither list filled, total stays 0 and getPdfUrl(0) returns an empty string, so
        // nothing is downloaded.
        if (imgBeans != null && imgBeans.size() > 0) {
            total = imgBeans.size();
        } else if (pingZhengImgBeans != null && pingZhengImgBeans.size() > 0) {
            total = pingZhengImgBeans.size();
        }
        // Handler bound to the thread running initDownload; saveInvoiceAt posts its delayed
        // capture to it.
        handler = new Handler();
        tvCurrent.setText("1");
        tvTotal.setText(total + "");
        // The first file is named with the bare prefix; later ones get their index appended.
        downloadPdf(getPdfUrl(0), fileNamePrefix);
    }


    @Override
    public void init() {
        layoutInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        heardTitle.setText(intent.getStringExtra("title"));
        // These empty lists are replaced by the intent extras just below, which are null when an
        // extra is absent.
        imgBeans = new ArrayList<>();
        pingZhengImgBeans = new ArrayList<>();
        invoiceImgs = new ArrayList<>();
        imgBeans = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoImgUrlBeen>) intent.getSerializableExtra("invoice_detail_img");
        pingZhengImgBeans = (List<ZYInvoiceElecHistoryBean.InvoiceResultData.FaPiaoPingZhengImgUrlBeen>) intent.getSerializableExtra("invoice_detail_img_pingzheng");
        //开始下载
        initDownload();

        // The banner is full width and one third of the screen height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.getScreenHeight(activity) / 3);
        mBanner.setLayoutParams(params);

    }

    /**
     * Create bitmap from View and returns it
     */
    private Bitmap captureView(View view) {
        // A view not yet laid out has zero size, so null is returned and the save reports failure.
        int w = view.getWidth();
        int h = view.getHeight();
        if (w > 0 && h > 0) {
            // ARGB_8888 with a transparent fill keeps any area the view does not paint transparent
            // in the PNG.
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.TRANSPARENT);
            view.draw(c);
            return b;
        }
        return null;
    }

    /**
     * 通知系统保存
     *
     * @param file
     */
    private void notifySaved(File file) {
        // Skipped while the activity is finishing, so no broadcast, dialog or toast call runs for
        // a closing activity.
        if (isFinishing()) {
            return;
        }
        ZYInvoiceElecImgActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks the media scanner to index the written PNG.
                ZYInvoiceElecImgActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                if (loadingDialog6 != null) {
                    loadingDialog6.hide();
                }
                // The note about reversed pages shows whenever any page was reversed, even if this
                // pass skipped none.
                if (hasRedInvoice) {
                    ToastUtils.showToast(ZYInvoiceElecImgActivity.this, "已保存(冲红发票不支持保存)");
                } else {
                    ToastUtils.showToast(ZYInvoiceElecImgActivity.this, "已保存");
                }
            }
        });
    }

    /**
     * 保存发票
     */
    private void saveInvoices() {
        // Reset the skip cursor so each save pass starts from page 0.
        savedCount = 0;
        requestPermissionAndSave();
    }

    /**
     * The path is rebuilt from the same directory and .pdf suffix that downloadPdf used, so it
     * names the downloaded file.
     */
    private void addInvoiceImg(String fileName, Boolean hasRefunded) {
        invoiceImgs.add(new InvoiceImgBean(
                CommonUtils.getPreferredDownloadDir() + File.separator + fileName + ".pdf",
                hasRefunded));
    }

    private void showPermissionDeniedDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this).build();
        // The positive button opens this app's system settings page, where storage permission can
        // be granted; cancel only closes the dialog.
        alertDialogBuilder.setMessage("保存发票需要开启存储权限\n请去设置中开启权限").setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名打开对应的设置界面
                startActivityForResult(intent, 10);
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setCancelable(false);
        alertDialogBuilder.show(true);
    }

    @SuppressLint("CheckResult")
    private void requestPermissionAndSave() {
        // Created on first use and reused across save attempts.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Without the permission, an explanation dialog comes first; the system request starts
        // only on confirm, and a denial leads to the settings prompt.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    //开启存储权限
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (!granted) {
                                                showPermissionDeniedDialog();
                                            } else {
                                                saveInvoiceAt(0);
                                            }
                                        }
                                    }
                            );
                }

                @Override
                public void onCancel() {

                }
            }).show(this, ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            saveInvoiceAt(0);
        }
    }

    @OnClick({R.id.back_img, R.id.tv_invoice_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_invoice_save:
                // Repeated taps are filtered by ClickThrottle before a save pass starts.
                if (ClickThrottle.isClickAllowed()) {
                    saveInvoices();
                }

                break;
            default:
                break;
        }
    }

    public void viewSaveToImage(View view) {
        if (isFinishing()) {
            return;
        }
        // The timestamp in the name keeps each save from overwriting an earlier PNG.
        final String fileName = "invoice" + System.currentTimeMillis() + ".png";
        // The view is drawn into a bitmap on the calling thread; only compression and the file
        // write move to a background thread.
        final Bitmap bitmap = captureView(view);
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // A null bitmap goes straight to onError, which hides the dialog and shows the
                // failure toast.
                if (bitmap == null) {
                    e.onError(null);
                    e.onComplete();
                    return;
                }
                File file;
                //Environment.MEDIA_MOUNTED 表示内存卡存在且可读写
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        // 取得相册的目录，首先要有一个路径,返回一个当前外部存储器的目录
                        File sdAlbumPath = Environment.getExternalStorageDirectory();
                        sdAlbumPath.toString();
                        // 取得文件
                        file = new File(sdAlbumPath, fileName);
                        // The file goes to the root of external storage; the stream is closed in
                        // finally even if compression throws.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            // 第一参数是图片格式，第二参数是图片质量，第三参数是输出流
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (FileNotFoundException ex) {
                        // While the activity is finishing, the error is swallowed and nothing
                        // further is emitted.
                        if (isFinishing()) {
                            return;
                        }
                        e.onError(ex);
                        e.onComplete();
                        return;
                    } catch (IOException ex) {
                        if (isFinishing()) {
                            return;
                        }
                        e.onError(ex);
                        e.onComplete();
                        return;
                    }
                } else {
                    e.onError(null);
                    e.onComplete();
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                e.onNext(file);
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onNext(File file) {
                        // Because of observeOn this runs on an io thread, which is why notifySaved
                        // posts its UI work to the main thread.
                        view.destroyDrawingCache();
                        // 最后通知图库更新
                        try {
                            // Adds the PNG to the media store; a FileNotFoundException from it is
                            // sent to onError like a write failure.
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null );
                            notifySaved(file);
                        } catch (FileNotFoundException e) {
                            if (isFinishing()) {
                                return;
                            }
                            onError(e);
                            onComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Posted to the main thread, because errors can arrive on the emitting
                        // thread or an io thread.
                        ZYInvoiceElecImgActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog6 != null) {
                                    loadingDialog6.hide();
                                }
                                ToastUtils.showToast(ZYInvoiceElecImgActivity.this, "保存失败");
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog6 != null) {
                            loadingDialog6.hide();
                        }
                    }
                });
    }


    /**
     * 每下载完一个PDF，记录其冲红状态并加入展示列表
     */
    @Override
    public void onDownloadSuccess() {
        // Bookkeeping runs on the main thread. pdfViews.size() before the append is the index of
        // the page just downloaded. Example with invoice states "0" then "1": the first success
        // stores {0:true} and sets hasNormalInvoice, the second stores {1:false} and sets
        // hasRedInvoice, so the second banner entry is flagged reversed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The invoice list is checked first, as in initDownload; the voucher list is used
                // only when the invoice list has no entry at this index.
                if (imgBeans != null && imgBeans.size() > pdfViews.size()) {
                    if (TextUtils.equals(imgBeans.get(pdfViews.size()).getStates(), "1")) {
                        refundStates.put(pdfViews.size(), false);
                        hasRedInvoice = true;
                    } else {
                        refundStates.put(pdfViews.size(), true);
                        hasNormalInvoice = true;
                    }
                    // A null placeholder only advances the page count.
                    pdfViews.add(null);
                } else if (pingZhengImgBeans != null && pingZhengImgBeans.size() > pdfViews.size()) {
                    if (TextUtils.equals(pingZhengImgBeans.get(pdfViews.size()).getStates(), "1")) {
                        refundStates.put(pdfViews.size(), false);
                        hasRedInvoice = true;
                    } else {
                        refundStates.put(pdfViews.size(), true);
                        hasNormalInvoice = true;
                    }
                    pdfViews.add(null);
                }
                // Pairs the page with the file name requested for it; the flag is true for a
                // reversed page.
                addInvoiceImg(
                        pdfPaths.get(pdfViews.size() - 1),
                        Boolean.FALSE.equals(refundStates.get(pdfViews.size() - 1)));
            }
        });
        // The next request starts from this callback without waiting for the main-thread work
        // above; that work reads pdfPaths by page index, so a name appended in the meantime does
        // not disturb it.
        boolean hasMore = downloadNextPdf();
        if (!hasMore) {
            // 最后一份，隐藏进度条
            if (loadingDialog6 != null) {
                loadingDialog6.hide();
            }
            // setupBanner is queued after the bookkeeping above, so it sees the last page in
            // invoiceImgs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupBanner();
                }
            });
        }
    }

    @Override
    public void onDownloadFailed() {
        // The chain stops here: no further download is requested and, unlike the empty-URL case,
        // setupBanner is not called, so pages fetched earlier are not shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ZYInvoiceElecImgActivity.this, "发票信息获取失败，请联系班主任");
            }
        });
        if (loadingDialog6 != null) {
            loadingDialog6.hide();
        }

    }

    @Override
    public void onDownloadProgress(int progress, long currentSize, long totalSize) {

    }
}
