/*
 * Opens a store details page for a package id by sending an explicit Intent to one market app
 * after another. When starting its own store throws, each launch method calls the next one in a
 * fixed chain: launchTencentStore, launchSamsungStore, launchLetvStore, launchQihooStore,
 * launchWandoujiaStore, launchXiaomiStore, launchMeizuStore and launchSonyStore, which ends with a
 * web fallback and calls nothing further. Each boolean reports only whether that method's own
 * store started, not the stores tried after it. Helpers list the installed market apps and check
 * whether a package is installed, and launchWeChat opens a URL in com.tencent.mm.
 */
package com.welvivio.kaoyan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUtil {
    private static final String TAG = "MarketUtil";

    public static List<String> getMarketPackages(Context context) {
        List<String> packages = new ArrayList<>();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        //获取当前android手机所有的应用市场
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        for (int i = 0, size = activities.size(); i < size; i++) {
            String packageName = activities.get(i).activityInfo.packageName;
            packages.add(packageName);
        }
        return packages;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        boolean installed = false;
        // Null or empty names return false without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return installed;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static boolean launchLetvStore(Context context, String itemId) {
        Intent intent = new Intent();
        intent.setClassName("com.letv.app.appstore",
                "com.letv.app.appstore.appmodule.details.DetailsActivity");
        intent.setAction("com.letv.app.appstore.appdetailactivity");
        intent.putExtra("packageName", itemId);

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // The result of the fallback is discarded, so this returns false even when a later
            // store opens.
            launchQihooStore(context, itemId);
            return false;
        }
    }

    public static boolean launchSamsungStore(Context context, String itemId) {
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + itemId);
        Intent intent = new Intent();
        intent.setClassName("com.sec.android.app.samsungapps",
                "com.sec.android.app.samsungapps.Main");
        intent.setData(uri);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            launchLetvStore(context, itemId);
            return false;
        }
    }

    public static boolean launchSonyStore(Context context, String itemId) {
        Uri uri = Uri.parse("http://m.sonyselect.cn/" + itemId);
        // An http URL with ACTION_VIEW and no package, so any app that handles the link may open
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Last step of the chain: retries the same intent with another web address and starts
            // it only if resolveActivity finds a handler. Nothing is called afterwards, and the
            // result is false either way.
            intent.setData(Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=" + itemId));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            return false;
        }
    }

    public static boolean launchWeChat(Context context, String url) {
        // Returns false without trying to launch when com.tencent.mm is not installed.
        boolean isInstall = isAppInstalled(context, "com.tencent.mm");
        if (!isInstall) {
            return false;
        }
        Uri uri = Uri.parse(url);
        try {
            // getLaunchIntentForPackage can return null; the next call then throws and the catch
            // returns false.
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage("com.tencent.mm");
            // Action, component and data are all replaced, so only the launch intent's flags and
            // categories carry over.
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean launchQihooStore(Context context, String itemId) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.qihoo.appstore");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            launchWandoujiaStore(context, itemId);
            return false;
        }
    }

    public static boolean launchMarketWithPackage(Context context, String itemId,
                                                  String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }

        try {
            // resolveActivity runs twice. When nothing resolves, or the matching class name
            // contains com.google.android.finsky, the request goes to launchTencentStore instead.
            if ((intent.resolveActivity(context.getPackageManager()) == null
                    || intent.resolveActivity(context.getPackageManager()).getClassName()
                    .contains("com.google.android.finsky"))) {
                launchTencentStore(context, itemId);
            } else {
                context.startActivity(intent);
            }
            // Also reached after the redirect to launchTencentStore, so true here does not mean a
            // store opened.
            return true;
        } catch (Exception e) {
            // A failure while resolving or starting goes on to launchSamsungStore, skipping the
            // launchTencentStore step.
            launchSamsungStore(context, itemId);
            return false;
        }
    }

    public static boolean launchMeizuStore(Context context, String itemId) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.meizu.mstore");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            launchSonyStore(context, itemId);
            return false;
        }
    }

    public static boolean launchTencentStore(Context context, String itemId) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.tencent.android.qqdownloader");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            launchSamsungStore(context, itemId);
            return false;
        }
    }

    public static boolean launchWandoujiaStore(Context context, String itemId) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.wandoujia.phoenix2");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            launchXiaomiStore(context, itemId);
            return false;
        }
    }

    public static boolean launchXiaomiStore(Context context, String itemId) {
        Uri uri = Uri.parse("market://details?id=" + itemId);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.xiaomi.market");

        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            launchMeizuStore(context, itemId);
            return false;
        }
    }
}
