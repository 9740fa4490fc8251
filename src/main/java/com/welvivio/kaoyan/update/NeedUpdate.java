/*
 * Checks for a newer app version and guides the download and install. checkUpdate runs the
 * presenter on a new thread; the presenter calls showUpdateInfo, which picks the download URL and
 * messages the handler. The handler classifies the update with getUpdateType and shows either a
 * dialog or an up-to-date toast. Confirming downloads to a temporary file, renames it to
 * zhongye.apk and launches the system installer. Declining stores the version to ignore. State in
 * AppPrefs and the download directory carries over to the next check, which can clean up or reuse
 * a finished APK.
 */
package com.welvivio.kaoyan.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.UpdateContract;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.net.DownloadManager;
import com.welvivio.kaoyan.presenter.UpdatePresenterImpl;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.NetworkUtils;

import java.io.File;

public class NeedUpdate implements UpdateContract.View {

    private ProgressDialog    progressDialog;
    /**
     * When true, the up-to-date toast is suppressed and a beta version the user already declined
     * is not offered again.
     */
    private boolean           silent;
    /**
     * Set only by the dialog's confirm button. It alone enables the progress dialog, the failure
     * toast and the automatic install after download.
     */
    private boolean           downloadRequested     = false;
    private UpdateInfo.ResultDataBean updateInfo;
    int latestVersionCode;
    private boolean           betaUpdate            = false;
    private Activity activity;
    UpdatePresenterImpl updateChecker;

    private String apkUrl="";

    public NeedUpdate(Activity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }
    /**
     * 耗时操作封在子线程
     */
       public void checkUpdate(){
        // The presenter is created once and reused; each call starts a new thread, and results
        // come back through showUpdateInfo.
        if(updateChecker==null) {
            updateChecker = new UpdatePresenterImpl(this);
        }
        new Thread(){
            @Override
            public void run() {
                updateChecker.checkUpdate();
            }
        }.start();
    }
    @Override
    public void showUpdateInfo(UpdateInfo.ResultDataBean updateInfo) {
        this.updateInfo = updateInfo;
        // A non-empty beta list wins over the regular list, matching getUpdateType. If both lists
        // are empty, apkUrl keeps its previous value.
        if(CommonUtils.isNotEmpty(updateInfo.getBetaVersionUpdated())){ //是否有Beta更新版本
            apkUrl =  updateInfo.getBetaVersionUpdated().get(0).getUrl();
        }else if(CommonUtils.isNotEmpty(updateInfo.getVersionUpdated())){
            apkUrl =updateInfo.getVersionUpdated().get(0).getUrl();
        }
        // The handler's thread then shows any dialog or toast, whatever thread the presenter
        // called back on.
        handler.sendEmptyMessage(1001);
    }

    /**
     * new Handler() binds to the creating thread's looper, so NeedUpdate must be constructed on a
     * thread that has one.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1001){

                // Must run before showUpdateDialog, because it sets betaUpdate and
                // latestVersionCode, which the dialog and isApkLatest read.
                int updateType = getUpdateType();
                // The installed flag is set when the installer launches, so the next check clears
                // the leftover files.
                if (AppPrefs.isAppInstalled()) {
                    deleteOldApk(); //删除旧版本
                    AppPrefs.setAppInstalled(false);
                }
                // Type 2 is optional and type 3 is forced, and both show the dialog; 0 means no
                // update.
                if(updateType>1){  //弹出升级框
                    showUpdateDialog(updateType);
                }else{
                    if(!silent)
                        Toast.makeText(activity,"已经是最新版本",Toast.LENGTH_SHORT).show();
                    deleteOldApk(); //删除旧版本
                }
            }
        }
    };

    private void  showProgressDialog(Activity activity){
        // Not cancelable, so it stays until a download callback dismisses it; progress runs on a 0
        // to 100 scale.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }
    private void  deleteOldApk(){
        // Removes both the partial download (.apk1) and the finished file (.apk), and does nothing
        // without a download directory.
        if (CommonUtils.getPreferredDownloadDir() != null) {
            File fileO = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk1");
            File file = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk");
            if (fileO.exists()) {
                fileO.delete();
            }
            if (file.exists()) {
                file.delete();
            }
        }

    }

    private void  postInstall(){
        // Posts to the handler so installApk runs on its thread rather than on the download
        // callback's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                installApk();
            }
        });
    }
    private void downloadApk(String apkUrl){
        // Writes 77 when the preference is off; the decline button skips its background download
        // once that value is stored.
        if (!AppPrefs.getWifiUpdateApp()) {
            AppPrefs.setAppWifiVersion(77);
        }
        // A confirmed download shows progress. Otherwise the download starts only when
        // getNetworkType returns 3, and it runs without any UI.
        if(downloadRequested){
            showProgressDialog(activity);
        }
        if (downloadRequested || NetworkUtils.getNetworkType(activity) == 3){
            // Writes under a temporary name, so zhongye.apk exists only after a completed download
            // has been renamed.
            DownloadManager.getInstance().download(apkUrl,CommonUtils.getPreferredDownloadDir() + File.separator,"zhongye.apk1", new DownloadManager.DownloadCallback() {
                @Override
                public void onDownloadSuccess() {
                    //将下载下来的文件重新命名
                    try {
                        if (CommonUtils.getPreferredDownloadDir() != null) {
                            File fileO = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk1");
                            File file = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk");
                            if (fileO.exists()) {
                                fileO.renameTo(file);
                            }
                        }
                    }catch (Exception e){
                        File fileO = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk1");
                        File file = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk");
                        if (fileO.exists()) {
                            fileO.delete();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Installs only for a confirmed download while the activity is alive; a
                    // background download just leaves the file for a later confirm.
                    if (activity != null && !activity.isFinishing()) {
                        if (downloadRequested) {
                            postInstall();
                        }
                    }
                }

                @Override
                public void onDownloadFailed() {

                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    if (activity != null){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadRequested) { //判断是click 的设置
                                    Toast.makeText(activity, "更新失败，请到手机应用市场下载更新", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                }

                @Override
                public void onDownloadProgress(int progress, long totalSize, long downloadedSize) {
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }
                }
            });
        }

    }

    /**
     * Returns 0 if the package lookup fails, which getUpdateType treats as no update.
     */
    private int getLocalVersionCode(){
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * False when the file cannot be parsed as an APK, which makes the confirm button download
     * again.
     */
    private boolean isApkLatest(File file){
        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        return info != null && info.versionCode == latestVersionCode;
    }

    /**
     * Returns 0 for no update, 2 for an optional one and 3 for a forced one. A non-empty beta list
     * is chosen first, and its first entry's versionCode becomes latestVersionCode. For example,
     * with an empty beta list, a regular first entry of 120 flagged "1" and a local version of
     * 110, the result is 3; with a local version of 120 it is 0. A beta update is never forced.
     */
    private int getUpdateType(){

       if(updateInfo==null){
           return 0;
       }
       if(CommonUtils.isNotEmpty(updateInfo.getBetaVersionUpdated())){
           betaUpdate = true;
       }else if(CommonUtils.isNotEmpty(updateInfo.getVersionUpdated())){
           betaUpdate = false;
       }else{
           return 0;
       }
       if(betaUpdate){
           latestVersionCode = updateInfo.getBetaVersionUpdated().get(0).getVersionCode();
       }else{
           latestVersionCode = updateInfo.getVersionUpdated().get(0).getVersionCode();
       }
       int localVersionCode = getLocalVersionCode();
       if(localVersionCode==0||latestVersionCode==0){
           return 0;
       }
       if(latestVersionCode>localVersionCode){
           if(CommonUtils.isNotEmpty(updateInfo.getBetaVersionUpdated())){
               return 2;
           }else if(CommonUtils.isNotEmpty(updateInfo.getVersionUpdated())){
               if(TextUtils.equals(updateInfo.getVersionUpdated().get(0).getIsForceUpdate(),"1")){
                   return 3;
               }else{
                   return 2;
               }
           }
       }
        return 0;
    }

    /**
     * 弹出升级弹窗
     */
    private void showUpdateDialog(int updateType){
       // The dialog is skipped only when every condition holds: not forced, silent, a beta, and
       // the ignored version at least latestVersionCode. The activity must be a FragmentActivity
       // for the cast below.
       if (updateType == 3 || AppPrefs.getAppIgnoreVersion() < latestVersionCode || !silent || !betaUpdate) {
       FragmentActivity fragmentActivity = (FragmentActivity) activity;
       BaseNiceDialog baseNiceDialog = NiceDialog.init().setLayoutId(R.layout.update_app_dialog).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, BaseNiceDialog dialog) {
                View tvNo = holder.findViewById(R.id.tvNo);
                TextView tvUpdateTitle = (TextView) holder.findViewById(R.id.tvUpdateTitle);
                TextView tvUpdateVersion = (TextView) holder.findViewById(R.id.tvUpdateVersion);
                TextView tvBateTips = (TextView) holder.findViewById(R.id.tvBateTips);
                TextView tvContent = (TextView) holder.findViewById(R.id.tvContent);
                if(betaUpdate){
                    tvBateTips.setVisibility(View.VISIBLE);
                    tvUpdateTitle.setText("邀请您参与内测~");
                    tvUpdateVersion.setText("内测版本："+updateInfo.getBetaVersionUpdated().get(0).getVersion());
                    tvContent.setText(updateInfo.getBetaVersionUpdated().get(0).getDescription().replaceAll("\\\\n","\n"));
                }else{
                    tvBateTips.setVisibility(View.GONE);
                    tvUpdateTitle.setText("版本更新啦~");
                    tvUpdateVersion.setText("最新版本："+updateInfo.getVersionUpdated().get(0).getVersion());
                    tvContent.setText(updateInfo.getVersionUpdated().get(0).getDescription().replaceAll("\\\\n","\n"));
                }
                if(updateType==3){//强制更新
                    tvNo.setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a download directory nothing is downloaded and only a toast is
                        // shown. A forced update keeps the dialog open after confirming.
                        if (CommonUtils.getPreferredDownloadDir() != null) {
                            downloadRequested = true;
                            if(updateType!=3) {
                                dialog.dismiss();
                            }
                            File fileO = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk1");
                            File fileNew = new File(CommonUtils.getPreferredDownloadDir() + File.separator + "zhongye.apk");
                            // With neither file present, it downloads. A finished zhongye.apk
                            // whose versionCode equals latestVersionCode is installed directly.
                            // Any other state, such as only a partial .apk1 or an older .apk,
                            // downloads again.
                            if (!fileO.exists() && !fileNew.exists()){
                                downloadApk(apkUrl);
                            } else if (fileNew.exists() && isApkLatest(fileNew)) {
                                postInstall();
                            } else {
                                downloadApk(apkUrl);
                            }
                        } else {
                            Toast.makeText(activity, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() { //用户选择不更新
                    @Override
                    public void onClick(View v) { //忽略版本号
                        dialog.dismiss();
                        // Records the declined versionCode so a later silent check skips that
                        // beta. A regular update is still shown, because showUpdateDialog also
                        // passes on !betaUpdate.
                        if(betaUpdate){
                            if(CommonUtils.isNotEmpty(updateInfo.getBetaVersionUpdated())) {
                                AppPrefs.setAppIgnoreVersion(updateInfo.getBetaVersionUpdated().get(0).getVersionCode());
                            }
                        }else{
                            if(CommonUtils.isNotEmpty(updateInfo.getVersionUpdated())) {
                                AppPrefs.setAppIgnoreVersion(updateInfo.getVersionUpdated().get(0).getVersionCode());
                            }
                        }
                        // May start a background download after declining; downloadRequested stays
                        // false, so there is no progress dialog and no install.
                        if (!AppPrefs.getWifiUpdateApp() && AppPrefs.getAppWifiVersion() != 77) {
                            downloadApk(apkUrl);
                        }
                    }
                });
            }
        }).setOutCancel(false).setMargin(48);

       if (!activity.isFinishing()){
           if (!baseNiceDialog.isAdded()) {
               baseNiceDialog.show(fragmentActivity.getSupportFragmentManager());
           }
       }
       }
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(activity, "com.welvivio.kaoyan.fileProvider",
                            new File(CommonUtils.getPreferredDownloadDir() + File.separator , "zhongye.apk"));//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(CommonUtils.getPreferredDownloadDir(), "zhongye.apk")), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
        // Both flags are set as soon as the installer is launched, not when installation finishes.
        AppPrefs.setUpdateApp(Boolean.TRUE);
        AppPrefs.setAppInstalled(true);
    }

}
