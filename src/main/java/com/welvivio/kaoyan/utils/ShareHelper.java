package com.welvivio.kaoyan.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing from the player, exam and article screens. The social SDK's panels are not part of
 * this build, so every share goes through the system share sheet (ACTION_SEND); the target
 * number or platform the callers pass only decides the sheet's title.
 */
public class ShareHelper {

    private static final String[] TARGETS = {"微信朋友圈", "微信好友", "QQ空间", "QQ"};
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shares the app itself. */
    public void share(Context context) {
        send(context.getString(com.welvivio.kaoyan.R.string.app_name), context.getString(com.welvivio.kaoyan.R.string.app_name), "分享");
    }

    /** Shares to the given platform (the social SDK's platform value). */
    public void share(Object platform) {
        send(activity.getString(com.welvivio.kaoyan.R.string.app_name), "", "分享到" + platform);
    }

    /** Shares a link. */
    public void share(String url) {
        send(activity.getString(com.welvivio.kaoyan.R.string.app_name), url, "分享");
    }

    public void share(Activity activity, String url, String title, String content) {
        send(title, join(content, url), "分享");
    }

    /** target: 0 moments, 1 WeChat friend, 2 QQ zone, 3 QQ. */
    public void share(Activity activity, int target, String title, String content) {
        send(title, content, "分享到" + (target >= 0 && target < TARGETS.length ? TARGETS[target] : ""));
    }

    /** Shares a picture given as encoded image bytes (PNG or JPEG). */
    public void shareImage(Activity activity, byte[] image) {
        if (image == null || image.length == 0) {
            return;
        }
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "share_image.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(image);
        } catch (IOException e) {
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.welvivio.kaoyan.fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, "分享图片");
    }

    private static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) return b == null ? "" : b;
        if (TextUtils.isEmpty(b)) return a;
        return a + "\n" + b;
    }

    private void send(String title, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        start(intent, chooserTitle);
    }

    private void start(Intent intent, String chooserTitle) {
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
