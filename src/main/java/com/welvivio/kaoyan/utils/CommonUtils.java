/*
 * Static helpers for decimal-string arithmetic, date and duration formatting, time-window checks,
 * file copy, move and delete, storage and download-folder discovery, network and screen queries,
 * bitmap scaling, rotation and saving, input validation and masking, and reflective map-to-bean
 * conversion. Most methods stand alone and build their own SimpleDateFormat or stream on each
 * call, so no formatter is shared between threads. The one piece of shared state is the cached
 * removable-storage path kept by getStoragePath, which the storage-size getters and
 * getExternalDownloadDir read. Download folders are built by getDownloadDir or
 * getExternalDownloadDir and created through ensureDirectory. getPreferredDownloadDir chooses
 * between those two from AppPrefs, and the handout, paper, video and audio directory getters build
 * their folders under its result.
 */
package com.welvivio.kaoyan.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.welvivio.kaoyan.config.AppPrefs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Log tag passed to the FileLogger.warn and FileLogger.error calls in this class.
     */
    private static final String TAG = "CommonUtils";

    /**
     * 字符串相减
     */
    public static String subtractDecimal(String old, String now) {
        // Both strings are parsed as BigDecimal, so the difference is exact: "10.5" minus "3.25"
        // gives "7.25". Any parse failure, including a null argument, returns "0" instead of
        // throwing.
        try {
            BigDecimal bOld = new BigDecimal(old);
            BigDecimal bNow = new BigDecimal(now);
            BigDecimal sub = bOld.subtract(bNow);
            return sub.toString();
        } catch (Exception ex) {
            return "0";
        }
    }

    /**
     * 字符串相加
     */
    public static String addDecimal(String old, String now) {
        // BigDecimal keeps the sum exact: "0.1" plus "0.2" gives "0.3" with no binary rounding
        // error. Any parse failure, including null, returns "0".
        try {
            BigDecimal bOld = new BigDecimal(old);
            BigDecimal bNow = new BigDecimal(now);
            BigDecimal add = bOld.add(bNow);
            return add.toString();
        } catch (Exception ex) {
            return "0";
        }
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal2(double value) {
        // DecimalFormat rounds half-even by default and always prints two fraction digits: 1.5
        // gives "1.50" and 0.125 gives "0.12". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    /**
     * 数据复制
     */
    public static void copyFile(String oldPath, String targetPath) {
        // A limit of 0 tells copyFileWithLimit to copy the whole file.
        copyFileWithLimit(oldPath, targetPath, 0);
    }

    /**
     * 将原始数据前500K的内容，复制到目标文件
     * 注:目的文件目录需要事先存在
     */
    public static void copyFileTruncated(String oldPath, String targetPath) {
        // 500 * 1024 is 512,000 bytes. copyFileWithLimit shows how the cut-off chunk is handled.
        copyFileWithLimit(oldPath, targetPath, 500 * 1024);
    }

    private static void copyFileWithLimit(String oldPath, String targetPath, long copySize/*truncate size*/) {
        // Returns without doing anything when a path is empty, the source is missing, is not a
        // regular file or is unreadable, or the target's parent folder does not exist. The caller
        // gets no signal in these cases. A copySize of 0 means no limit.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(targetPath))
            return;
        File oldfile = new File(oldPath);
        File targetfile = new File(targetPath);
        if (!oldfile.exists()) {
            return;
        }
        if (!oldfile.isFile()) {
            return;
        }
        if (!oldfile.canRead()) {
            return;
        }
        if (!targetfile.getParentFile().exists()) {
            return;
        }
        // Any existing target is removed first, so the copy always starts from an empty file.
        if (targetfile.exists()) {
            targetfile.delete();
        }

        try (FileInputStream fis = new FileInputStream(oldPath);
             FileOutputStream fos = new FileOutputStream(targetPath)) {

            int byteread = 0;
            byte[] buffer = new byte[1024];
            long counter = 0;
            // counter holds the bytes read so far, including the current chunk. The chunk that
            // would push past copySize is dropped whole rather than written in part. With a
            // 512,000-byte limit and full 1,024-byte reads, 500 chunks reach exactly 512,000
            // bytes; the 501st raises counter to 513,024, so the loop stops after 512,000 bytes
            // have been written.
            while ((byteread = fis.read(buffer)) > 0) {
                counter = counter + byteread;
                if (counter > copySize && copySize != 0) {
                    break;
                }
                fos.write(buffer, 0, byteread);
            }

            fis.close();
            fos.close();
        } catch (Exception e) {
            // Read and write errors are only logged, so a partly written target can remain.
            FileLogger.logException(e);
        }
    }

    /**
     * 获取当前日期字符串
     */
    public static String formatDateTimeNow() {
        // With Locale.CHINA the "a" field prints 上午 or 下午, and it comes before a 24-hour HH, so
        // 15:30 is shown as 下午15:30 after the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 aHH:mm", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前时间字符串
     */
    public static String getSimpleTime() {
        // Uses the same am/pm marker plus 24-hour time as formatDateTimeNow, without the date.
        SimpleDateFormat sdf = new SimpleDateFormat("aHH:mm", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前日期，格式为 MM月dd日
     */
    public static String formatDateMonthDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 判断当前日期是否晚于设定日期
     */
    public static boolean hasStarted(String day) {
        // Empty or unparseable input gives false. The comparison is strict, so during the exact
        // parsed millisecond this returns false, whereas isNowAfterOrEqual returns true. Parsing
        // uses the default locale and time zone.
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date(System.currentTimeMillis());
        long nowTime = now.getTime();
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null && nowTime > date.getTime();
    }

    /**
     * Same parsing as hasStarted, with the comparison widened to >=. Empty or unparseable input
     * gives false.
     */
    public static boolean isNowAfterOrEqual(String day){
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date(System.currentTimeMillis());
        Date date = null;
        try {
            date = sdf.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date != null && now.getTime() >= date.getTime();
    }

    /**
     * 格式化日期，转换为03月12日 17:30
     */
    public static String formatChineseDateTime(String originDateTime) {
        // parse(String) needs "yyyy-MM-dd HH:mm" at the start and ignores any trailing text such
        // as seconds. The output drops the year and has the form MM月dd日 HH:mm. A parse failure
        // returns "".
        String format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(originDateTime);
            String format1 = "MM月dd日 HH:mm";
            return new SimpleDateFormat(format1).format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatCreateTime(String dateTime) {
        // An empty input becomes "-". Strings of 18 or more characters are cut to their first 17,
        // the same cut formatTimeLabel uses. In a layout like "yyyy年MM月dd日 HH:mm:ss" (20
        // characters), this keeps everything up to the minutes.
        if (TextUtils.isEmpty(dateTime))
            return "-";
        if (dateTime.length() >= 18)
            return dateTime.substring(0, 17);
        return dateTime;
    }

    /**
     * 根据起始时间与结束时间的差异，生成起始时间的显示文字
     */
    public static String formatTimeLabel(String startTime, String endTime) {
        // Picks how much of startTime to show by comparing it with endTime: a different year shows
        // the full date, a different month or day drops the year, and the same day shows only the
        // time. Each choice adds 上午 or 下午. An empty start returns "-". An empty end with a long
        // start takes the full-date form.
        if (TextUtils.isEmpty(startTime))
            return "-";
        else if (TextUtils.isEmpty(endTime) && startTime.length() >= 18) {
            // The substring indices assume year at 0–3, month at 5–6, day at 8–9 and HH:mm at
            // 12–16, as in "yyyy年MM月dd日 HH:mm:ss". Characters 12–13 are read as the hour.
            String hour = startTime.substring(12, 14);
            try {
                // An hour above 12 gets 下午 and 12 or below gets 上午: "13" gives 下午 and "12" gives
                // 上午. The HH:mm that follows stays in 24-hour form. A non-numeric hour falls back
                // to the plain 17-character prefix with no marker.
                return Integer.parseInt(hour) > 12 ?
                        startTime.substring(0, 12) + " 下午" + startTime.substring(12, 17) :
                        startTime.substring(0, 12) + " 上午" + startTime.substring(12, 17);
            } catch (NumberFormatException e) {
                return startTime.substring(0, 17);
            }
        }
        //时间格式字符串长度不能过小
        else if (startTime.length() >= 18 && endTime.length() >= 18) {
            // A different year keeps the full date prefix (indices 0–12) so the year is shown.
            if (!TextUtils.equals(startTime.substring(0, 4), endTime.substring(0, 4))) { //判断年份是否相等
                String hour = startTime.substring(12, 14);
                try {
                    return Integer.parseInt(hour) > 12 ?
                            startTime.substring(0, 12) + " 下午" + startTime.substring(12, 17) :
                            startTime.substring(0, 12) + " 上午" + startTime.substring(12, 17);
                } catch (NumberFormatException e) {
                    return startTime.substring(0, 17);
                }
            } else {                                                //年份相等
                // Same year but a different month: substring(5, 12) starts at the month, so the
                // year is dropped.
                if (!TextUtils.equals(startTime.substring(5, 7), endTime.substring(5, 7))) {//判断月份是否相等
                    String hour = startTime.substring(12, 14);
                    try {
                        return Integer.parseInt(hour) > 12 ?
                                startTime.substring(5, 12) + " 下午" + startTime.substring(12, 17) :
                                startTime.substring(5, 12) + " 上午" + startTime.substring(12, 17);
                    } catch (NumberFormatException e) {
                        return startTime.substring(5, 17);
                    }
                }
                //月份相等
                else {
                    // Same month but a different day: the date still starts at the month, and the
                    // year is dropped.
                    if (!TextUtils.equals(startTime.substring(8, 10), endTime.substring(8, 10))) { //日子是否相等
                        String hour = startTime.substring(12, 14);
                        try {
                            return Integer.parseInt(hour) > 12 ?
                                    startTime.substring(5, 12) + " 下午" + startTime.substring(12, 17) :
                                    startTime.substring(5, 12) + " 上午" + startTime.substring(12, 17);
                        } catch (NumberFormatException e) {
                            return startTime.substring(5, 17);
                        }
                    }
                    //日子相等的话
                    String hour = startTime.substring(12, 14);
                    // Same calendar day: only the marker and HH:mm remain, for example 下午15:30.
                    try {
                        return Integer.parseInt(hour) > 12 ? "下午" + startTime.substring(12, 17) :
                                "上午" + startTime.substring(12, 17);
                    } catch (NumberFormatException e) {
                        return startTime.substring(5, 17);
                    }
                }
            }
        } else {
            // Reached when startTime is shorter than 18 characters, or when endTime is non-empty
            // but shorter than 18. The start text is returned unchanged.
            return startTime;
        }
    }

    /**
     * 复制文件
     */
    public static boolean copyFileContent(File in, File out) {
        try {
            // Returns false when either side is a directory or any IOException occurs. Otherwise
            // an existing out file is overwritten and true is returned only after the whole stream
            // has been copied and flushed.
            if (in.isDirectory() || out.isDirectory())
                return false;
            try (FileInputStream fis = new FileInputStream(in);
                 FileOutputStream fos = new FileOutputStream(out)) {
                byte[] buf = new byte[1024];
                int i = 0;
                while ((i = fis.read(buf)) != -1) {
                    fos.write(buf, 0, i);
                }
                fos.flush();
                fos.close();
                fis.close();
                return true;
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * 移动文件：复制成功后删除原文件
     */
    public static boolean moveFile(File source, File target) {
        // The source is deleted only after a fully successful copy, so a failed copy never loses
        // data. The result of delete is not checked, so true can be returned while the source
        // still exists.
        if (!copyFileContent(source, target)) {
            return false;
        }
        source.delete();
        return true;
    }

    /**
     * 递归移动目录内容，最后删除原目录
     */
    public static boolean moveDirectory(String sourcePath, String targetPath) {
        // Files are moved one by one and subfolders by recursion into a matching folder under
        // target. Failures of single files are ignored. The return value is the result of deleting
        // the source folder at the end.
        File source = new File(sourcePath);
        if (!source.exists() || !source.isDirectory()) {
            return false;
        }
        File target = new File(targetPath);
        if (!target.exists()) {
            target.mkdirs();
        }
        File[] children = source.listFiles();
        for (File child : children) {
            if (child.isFile()) {
                moveFile(child, new File(target.getAbsolutePath() + File.separator + child.getName()));
            } else if (child.isDirectory()) {
                moveDirectory(child.getAbsolutePath(), target.getAbsolutePath() + File.separator + child.getName());
            }
        }
        // File.delete removes a directory only when it is empty, so any child that could not be
        // moved makes this return false and leaves the source in place.
        return source.delete();
    }

    public static float spToPx(Context context, float sp) {
        // COMPLEX_UNIT_SP scales by the display's scaledDensity, so the result follows the user's
        // font-size setting as well as screen density.
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    /**
     * 获取屏幕宽高
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Default-display metrics. getScreenRealHeight uses getRealMetrics when it needs the full
        // physical height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * 获取sd卡下载路径
     */
    public static String getExternalDownloadDir() {
        // Builds the app folder under the path from getStoragePath. It returns null when
        // getStoragePath yields nothing. The result of ensureDirectory is ignored, so the path is
        // returned even if the folder could not be created.
        String prefix = getStoragePath();
        String extraPath = null;
        if (prefix == null || prefix.isEmpty()) {
            return null;
        }
        String quote = File.separator;
        extraPath = prefix + "/Android/data" + quote + "com.welvivio.kaoyan" + quote + "ZYKY" + quote + "downloads";

        ensureDirectory(extraPath);
        return extraPath;
    }

    public static String getExternalStoragePath() {
        // Only the MEDIA_MOUNTED state counts. In any other state a warning is logged and null is
        // returned.
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        FileLogger.warn(TAG, "external storage is not writeable!");
        return null;
    }

    /**
     * 获取内部下载路径
     */
    public static String getDownloadDir() {
        // Builds the same relative folder as getExternalDownloadDir, but under the primary
        // external storage root. It returns null when that storage is not mounted.
        String prefix = getExternalStoragePath();
        String extraPath = null;
        if (prefix == null || prefix.isEmpty()) {
            return null;
        }
        String quote = File.separator;
        extraPath = prefix + "/Android/data" + quote + "com.welvivio.kaoyan" + quote + "ZYKY" + quote + "downloads";

        ensureDirectory(extraPath);
        return extraPath;
    }

    /**
     * 获取图片下载路径
     */
    public static String getImageDir() {
        // The image subfolder under the primary download folder. It is created on demand, and null
        // is returned when storage is not mounted.
        String prefix = getExternalStoragePath();
        String extraPath = null;
        if (prefix == null || prefix.isEmpty()) {
            return null;
        }
        String quote = File.separator;
        extraPath = prefix + "/Android/data" + quote + "com.welvivio.kaoyan" + quote + "ZYKY" + quote + "downloads"
                + quote + "image";

        ensureDirectory(extraPath);
        return extraPath;
    }

    /**
     * 头像缓存路径（下载目录下的 icon）
     */
    public static String getIconDir() {
        // Null when getDownloadDir is null. Otherwise the icon subfolder is created on demand.
        String download = getDownloadDir();
        if (download == null) {
            return null;
        }
        String path = download + File.separator + "icon";
        ensureDirectory(path);
        return path;
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss"（或只到分钟、只有日期）的时间按给定格式显示；无法解析时原样返回
     */
    public static String formatTime(String time, String format) {
        // Empty time or format returns time unchanged. '/' becomes '-' and 'T' becomes a space
        // before parsing, so "yyyy/MM/ddTHH:mm" is read as "yyyy-MM-dd HH:mm".
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(format)) {
            return time;
        }
        String t = time.replace('/', '-').replace('T', ' ');
        // Longest pattern first: parse(String) accepts a matching prefix and ignores the rest, so
        // trying "yyyy-MM-dd" first would succeed on full timestamps and lose the time. A string
        // with no seconds fails the first pattern and matches the second.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(t);
                return new SimpleDateFormat(format, Locale.CHINA).format(date);
            } catch (ParseException ignored) {
            }
        }
        return time;
    }

    public static String getNullPath() {
        return null;
    }

    /**
     * 外部存储总大小，单位Mb
     */
    public static long getExternalTotalMb() {
        // Block count times block size, divided by 1024 twice. For example, 1,000,000 blocks of
        // 4,096 bytes give 4,096,000,000 bytes, which is 3,906 MB after integer division. The
        // product is computed in long.
        File file = Environment.getExternalStorageDirectory();
        String dataSdcardPath = file.getPath();
        StatFs statFs = new StatFs(dataSdcardPath);
        long availableBlock = statFs.getBlockCount();
        long blockSize = statFs.getBlockSize();
        return availableBlock * blockSize / 1024 / 1024;
    }

    public static long getExternalAvailableMb() {
        File path = Environment.getExternalStorageDirectory();
        String dataSdcardPath = path.getPath();
        StatFs statFs = new StatFs(dataSdcardPath);
        long blockSize = statFs.getBlockSize();
        long availableBlock = statFs.getAvailableBlocks();
        return availableBlock * blockSize / 1024 / 1024;
    }

    /**
     * 返回可用存储大小，单位Mb
     */
    public static long getStorageAvailableMb() {
        // Free space on the volume found by getStoragePath. It returns 0 when no such volume
        // exists.
        String path = getStoragePath();
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = Environment.getExternalStorageDirectory();
        File extraFile = new File(path);
        StatFs statFs = new StatFs(extraFile.getPath());
        long availableBlock = statFs.getAvailableBlocks();
        long blockSize = statFs.getBlockSize();
        return availableBlock * blockSize / 1024 / 1024;
    }

    public static long getStorageTotalMb() {
        // Total size of the volume found by getStoragePath, in MB computed as in
        // getExternalTotalMb. It returns 0 when no such volume exists.
        String path = getStoragePath();
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        File extraFile = new File(path);
        StatFs statFs = new StatFs(extraFile.getPath());
        long availableBlock = statFs.getBlockCount();
        long blockSize = statFs.getBlockSize();
        return availableBlock * blockSize / 1024 / 1024;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String filePath) {
        // An empty path gives 0. File.length also returns 0 for a file that does not exist.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        return file.length();
    }

    /**
     * 将“X时Y分Z秒”格式的时长转换为 HH:mm:ss
     */
    public static String formatDuration(String duration) {
        // Walks the text unit by unit. "1时5分30秒" splits into hour "1", then minute "5", then
        // second "30", and is padded to "01:05:30". An empty input gives "00:00:00".
        if (TextUtils.isEmpty(duration)) {
            return "00:00:00";
        }
        StringBuilder hour = new StringBuilder();
        StringBuilder minute = new StringBuilder();
        StringBuilder second = new StringBuilder();
        if (duration.contains("时")) {
            // split drops trailing empty strings, so "2时" yields a single part and duration keeps
            // its old text. The later checks then find no 分 or 秒 and the result is "02:00:00".
            String[] parts = duration.split("时");
            hour.append(parts[0]);
            if (parts.length > 1) {
                duration = parts[1];
            }
        }
        if (duration.contains("分")) {
            String[] parts = duration.split("分");
            minute.append(parts[0]);
            if (parts.length > 1) {
                duration = parts[1];
            }
        }
        if (duration.contains("秒")) {
            second.append(duration.split("秒")[0]);
        }
        if (TextUtils.isEmpty(hour)) {
            hour.append("00");
        }
        if (TextUtils.isEmpty(minute)) {
            minute.append("00");
        }
        if (TextUtils.isEmpty(second)) {
            second.append("00");
        }
        // Only one-digit values are padded. Longer values pass through as they are, so "100分"
        // becomes "00:100:00".
        if (hour.length() == 1) {
            hour.insert(0, "0");
        }
        if (minute.length() == 1) {
            minute.insert(0, "0");
        }
        if (second.length() == 1) {
            second.insert(0, "0");
        }
        return hour.append(":").toString() + minute.append(":").toString() + second.toString();
    }

    /**
     * 获取指定时间次日 0 时 0 分 0 秒的时间戳
     */
    public static long getNextDayStart(long time) {
        Date date = new Date(time);
        // Hour 24 rolls the date into the next day at 00 in the default time zone. Milliseconds
        // are dropped as well, so 15:20:10.500 becomes next-day 00:00:00.000.
        date.setHours(24);
        date.setMinutes(0);
        date.setSeconds(0);
        return date.getTime() / 1000 * 1000;
    }

    /**
     * 获取外部存储卡的挂载路径，从挂载信息中找不到时取第二个存储卷的路径
     */
    private static String cachedStoragePath = "";

    /**
     * Returns the cached path once it is non-empty. Otherwise it runs "mount" and scans each
     * output line for a writable mount point other than the primary external storage. If the scan
     * finds none, it falls back to the second entry from StorageInfoProvider.getStorageVolumes().
     * An empty result is not cached, so the next call scans again.
     */
    public static String getStoragePath() {
        if (cachedStoragePath.length() > 0)
            return cachedStoragePath;

        File externalStorageFd = Environment.getExternalStorageDirectory();
        String cmd = "mount";
        Process process = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            process = runtime.exec(cmd);

            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;

            while ((line = br.readLine()) != null) {
                // A line is kept only if it mentions fat, fuse or storage and contains none of the
                // excluded words. This removes system, app-private and obb mounts from
                // consideration.
                if (!(line.contains("fat") || line.contains("fuse") || line.contains("storage"))) {
                    continue;
                }
                if (line.contains("asec") || line.contains("firmware") || line.contains("shell") ||
                        line.contains("obb") || line.contains("legacy") || line.contains("data")) {
                    continue;
                }
                // In the mount output the second space-separated token is the mount point. Lines
                // with fewer tokens are skipped.
                String[] items = line.split(" ");
                if (items.length <= 1) {
                    continue;
                }
                String mountPoint = items[1];
                if (!(mountPoint.contains("/") && !mountPoint.contains("data") && !mountPoint.contains("Data"))) {
                    continue;
                }
                File file = new File(mountPoint);
                // The candidate must be an existing, writable directory whose File.length is
                // non-zero.
                if (!file.exists() || !file.isDirectory() || !file.canWrite() ||
                        file.length() == 0) {
                    continue;
                }
                // The loop keeps running after a match, so the last qualifying line in the mount
                // output wins.
                if (!mountPoint.equals(externalStorageFd.getAbsolutePath())) {
                    cachedStoragePath = mountPoint;
                }
            }

            is.close();
            isr.close();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // destroy also closes the process's streams when a read fails.
            if (process != null) {
                process.destroy();
            }
        }
        // Used only when the scan found nothing. With one volume or fewer, the path stays empty.
        if (cachedStoragePath.equals("") || cachedStoragePath == null) {
            if (StorageInfoProvider.getStorageVolumes().size() > 1)
                cachedStoragePath = StorageInfoProvider.getStorageVolumes().get(1).path;
        }
        return cachedStoragePath;
    }

    /**
     * 获取手机是否已连接到 Wi-Fi
     *
     * @param context the context
     * @return 是否连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null)
            return false;
        NetworkInfo info = ((ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE)).
                getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * 获取手机是否已连接到移动网络
     *
     * @param context the context
     * @return 是否连接
     */
    public static boolean isMobileNetworkConnected(Context context) {
        if (context == null)
            return false;
        NetworkInfo networkInfo = ((ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE)).
                getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 当前活动网络是否为移动网络或 Wi-Fi
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only when the active network's type is mobile or Wi-Fi; other types such as
        // Ethernet give false. Any exception, including the NullPointerException from a null
        // context, is swallowed and gives false.
        int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int type : types) {
                NetworkInfo activeInfo = manager.getActiveNetworkInfo();
                if (activeInfo != null && activeInfo.getType() == type) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context the context
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display as reported by getMetrics.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context the context
     * @return 高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕的真实高度（包含虚拟按键）
     *
     * @param context the context
     * @return 高度
     */
    public static int getScreenRealHeight(Context context) {
        // From API 17 on, getRealMetrics gives the full height including system bars. Older
        // versions fall back to getMetrics.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics reals = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(reals);
        } else {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(reals);
        }
        return reals.heightPixels;
    }

    /**
     * 获取状态条的高度
     *
     * @param context the context
     * @return 状态条高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns its pixel size
        // for the current density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 文件递归删除
     */
    public static void deleteRecursive(String targetPath, boolean deleteRoot) throws IOException {
        // Children are always deleted, each with deleteRoot true. When deleteRoot is false only
        // the contents go and the folder itself stays.
        if (TextUtils.isEmpty(targetPath))
            return;
        File target = new File(targetPath);
        if (target.isDirectory()) {         //如果是文件夹则递归删除子项
            File[] files = target.listFiles();

            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i].getAbsolutePath(), true);
            }
        }
        if (deleteRoot) {
            // A directory is removed only if the recursion emptied it. A file is removed directly.
            if (!target.isDirectory()) {
                target.delete();
            } else if (target.listFiles().length == 0) {
                target.delete();
            }
        }

    }

    /**
     * 删除文件
     */
    public static void deleteFile(String origin) {
        // An empty path is ignored. The delete result is not reported.
        if (TextUtils.isEmpty(origin))
            return;
        File file = new File(origin);
        file.delete();
    }

    /**
     * 转换文件大小为 MB
     */
    public static String formatFileSize(long value) {
        String msg1, msg2;
        // Sizes strictly above 1 GiB are shown in G, anything else in MB: 1,572,864 bytes gives
        // "1.5MB", and exactly 1,073,741,824 gives "1024.0MB". String.format uses the default
        // locale's decimal separator.
        msg1 = String.format("%.1fMB", (value / 1024f / 1024f));
        if ((value / 1024f / 1024f / 1024f) > 1) {
            msg2 = String.format("%.1fG", (value / 1024f / 1024f / 1024f));
            return msg2;
        }
        return msg1;
    }

    public static File getHandoutDir(Context context, String path, String bookId) {
        // Returns null when there is no preferred download root. An unwritable root only shows a
        // Toast and the method carries on. With no path given, the folder is
        // root/"handout"+bookId; the folder is created if missing.
        File ret = null;
        String root = getPreferredDownloadDir();
        if (root == null) return ret;
        File SdCardDirectory = new File(root);
        if (!SdCardDirectory.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(path)) {
            path = SdCardDirectory.toString() + File.separator + "handout" + bookId;
        } else {
            // Any '.' anywhere in the path marks it as a file, so its parent folder is used
            // instead.
            if (path.contains(".")) {
                File sub = new File(path);
                path = sub.getParent();
            }
        }
        ret = new File(path);
        if (!ret.exists()) {
            ret.mkdirs();
        }
        return ret;
    }

    public static File getPaperDir(Context context, String path, int id) {
        // Unlike getHandoutDir, an unwritable root returns null. A path ending in .jpg or .png is
        // replaced by its parent folder.
        File ret = null;
        String root = getPreferredDownloadDir();
        if (root == null) return ret;
        File SdCardDirectory = new File(root);
        if (!SdCardDirectory.canWrite()) {
            return ret;
        }
        if (TextUtils.isEmpty(path)) {
            path = SdCardDirectory.toString() + File.separator + "paper" + id;
        } else {
            if (path.endsWith(".jpg") || path.endsWith(".png")) {
                File sub = new File(path);
                path = sub.getParent();
            }
        }
        ret = new File(path);
        if (!ret.exists()) {
            ret.mkdirs();
        }
        return ret;
    }

    public static File getVideoDir(Context context, String path, String bookId) {
        // Same root handling as getHandoutDir, including the Toast when the root is unwritable. A
        // path ending in .m3u8 is replaced by its parent folder.
        File ret = null;
        String root = getPreferredDownloadDir();
        if (root == null) return ret;
        File SdCardDirectory = new File(root);
        if (!SdCardDirectory.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
        }
        if (TextUtils.isEmpty(path)) {
            path = SdCardDirectory.toString() + File.separator + "video" + bookId;
        } else {
            if (path.endsWith(".m3u8")) {
                File sub = new File(path);
                path = sub.getParent();
            }
        }
        ret = new File(path);
        if (!ret.exists()) {
            ret.mkdirs();
        }
        // An empty .nomedia file tells the Android media scanner to skip this folder, so
        // downloaded video segments do not appear in galleries.
        File nomedia = new File(path + "/.nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static File getAudioCacheDir(String path) {
        // Returns null when the root is missing or unwritable. The default folder is
        // root/audiocache, and a path ending in .mp3 is replaced by its parent.
        File ret = null;
        String root = getPreferredDownloadDir();
        if (root == null) return ret;
        File SdCardDirectory = new File(root);
        if (!SdCardDirectory.canWrite()) {
            return ret;
        }
        if (TextUtils.isEmpty(path)) {
            path = SdCardDirectory.toString() + File.separator + "audiocache";
        } else {
            if (path.endsWith(".mp3")) {
                File sub = new File(path);
                path = sub.getParent();
            }
        }
        ret = new File(path);
        if (!ret.exists()) {
            ret.mkdirs();
        }
        return ret;
    }

    public static boolean ensureDirectory(String downloadPathRoot) {
        // Returns false for an empty path or when external storage is not mounted, even if the
        // path lies elsewhere. Otherwise it returns true whether or not creation succeeded.
        if (downloadPathRoot == null || downloadPathRoot.isEmpty()) {
            return false;
        }
        if (!isExternalStorageMounted()) {
            return false;
        }
        File root = new File(downloadPathRoot);
        if (!root.exists()) {
            // Builds each prefix in turn: "/a/b" splits into "", "a" and "b", giving "/", then
            // "/a/", then "/a/b/". Each prefix is created with mkdirs.
            String[] pieces = downloadPathRoot.split(File.separator);
            StringBuilder builder = new StringBuilder();
            for (String piece : pieces) {
                if (TextUtils.isEmpty(piece)) {
                    builder.append(File.separator);
                    continue;
                }
                builder.append(piece).append(File.separator);
                File sectionFile = new File(builder.toString());
                // A plain file sitting where a folder is needed is deleted so that mkdirs can
                // create the folder.
                if (sectionFile.exists() && !sectionFile.isDirectory()) {
                    sectionFile.delete();
                }
                sectionFile.mkdirs();
            }
        } else {
            // An existing non-directory at the target path is replaced by a directory.
            if (!root.isDirectory()) {
                root.delete();
                root.mkdirs();
            }
        }
        return true;
    }

    /**
     * 确定资源文件路径
     *
     * @return String:资源文件路径
     */
    public static String getPreferredDownloadDir() {
        // getDownloadDir is always called, so the primary download folder is created even when the
        // external one is chosen. The external folder wins only when AppPrefs.isExternalStorage()
        // is set and the path is non-empty.
        String preferred = getDownloadDir();
        if (AppPrefs.isExternalStorage()) {
            String ext = getExternalDownloadDir();
            if (!TextUtils.isEmpty(ext)) {
                preferred = ext;
            }
        }
        return preferred;
    }

    /**
     * 判断类型是否不是“个人”
     */
    public static boolean isNotPersonalType(String fileType) {
        // TextUtils.equals treats null as unequal to "个人", so a null type returns true.
        return !TextUtils.equals(fileType, "个人");
    }

    /**
     * 解析时长字符串
     *
     * @return int:时长毫秒数
     */
    public static int parseDurationMillis(String duration) {
        // Accepts "h:m:s", "m:s" or plain seconds: "01:02:03" is 3,723 s and gives 3,723,000 ms,
        // "2:30" gives 150,000 and "45" gives 45,000. Any parse error or null input returns 0. The
        // arithmetic is done in int, so totals above 2,147,483 seconds exceed its range.
        try {
            String[] arr = duration.split(":");
            if (arr.length == 3) {
                int h = Integer.parseInt(arr[0]);
                int m = Integer.parseInt(arr[1]);
                int s = Integer.parseInt(arr[2]);

                int total = h * 3600 + m * 60 + s;
                return total * 1000;

            } else if (arr.length == 2) {
                int m = Integer.parseInt(arr[0]);
                int s = Integer.parseInt(arr[1]);

                int total = m * 60 + s;
                return total * 1000;
            } else {
                int s = Integer.parseInt(arr[0]);
                return s * 1000;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * dp转px
     *
     * @return int:转化后的px值
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
        // 2.75, 10 dp is 27.5 and gives 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @return int:转化后的dp值
     */
    public static int pxToDp(Context context, float px) {
        // Same rounding in reverse. At density 2.75, 100 px is about 36.36 and gives 36.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * json转换为List
     *
     * @return List:json对应的List
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseJsonList(String json, Type type) {
        // Parses the text to a tree and converts each array element separately with the given
        // element Type. The @SuppressWarnings("unchecked") annotation covers the generic result.
        Gson gson = new Gson();
        List<T> resultGoodsList = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray Jarray = null;
        try {
            // Only a JsonSyntaxException gives an empty list. Well-formed JSON that is not an
            // array makes Gson's getAsJsonArray throw IllegalStateException, which is not caught
            // here.
            Jarray = parser.parse(json).getAsJsonArray();
        } catch (JsonSyntaxException e) {
            return resultGoodsList;
        }

        for (JsonElement obj : Jarray) {
            T cse = gson.fromJson(obj, type);
            resultGoodsList.add(cse);
        }
        return resultGoodsList;
    }

    /**
     * 判断activity是否存在runningTask中
     *
     * @return boolean:true表示存在，false不存在
     */
    public static boolean isActivityRunning(@NonNull Context context, Class<?> cls) {
        // First resolves cls to a component. If no activity matches, the method returns false
        // without querying tasks.
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only each task's base activity is compared, so an activity stacked above another
                // one in the same task is not found. At most 10 tasks are checked.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean isRecycled) {

        if (bitmap == null) {
            return null;
        }
        // The scale factors are target over source: scaling 200×100 to 100×100 gives 0.5
        // horizontally and 1.0 vertically. The filter flag smooths the result.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) width / w);
        float scaleHeight = ((float) height / h);
        matrix.postScale(scaleWidht, scaleHeight);// 利用矩阵进行缩放
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        // The source is recycled only when asked and when createBitmap returned a different
        // object. This keeps the returned bitmap from being recycled when the two are the same
        // instance.
        if (isRecycled && !bitmap.isRecycled() && newBitmap != bitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 将Bitmap压缩成字节数组
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean isRecycled) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80. Recycling afterwards is possible because the bytes already sit in
        // the stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        if (isRecycled) {
            bitmap.recycle();
        }
        byte[] imageBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        if (orientationDegree == 0 || bitmap == null) {
            return bitmap;
        }
        // Rotates about the bitmap's centre. createBitmap sizes the output to the rotated bounds,
        // so a 90° turn swaps width and height.
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        try {
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled whenever a new bitmap was produced, so callers must use only
            // the return value afterwards.
            if (bitmap != bmp2) {
                bitmap.recycle();
                bitmap = bmp2;
            }
        } catch (OutOfMemoryError ex) {
            // On OutOfMemoryError the original, unrotated and not recycled, is returned.
            FileLogger.error(TAG, "We have no memory to rotate. Return the original bitmap.");
        }
        return bitmap;
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, String filePath) {

        if (bitmap == null || TextUtils.isEmpty(filePath))
            return false;

        boolean expStatus = false;

        OutputStream stream = null;
        try {
            // A missing parent folder raises FileNotFoundException, which is logged and gives
            // false.
            stream = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 has no effect. The result is whatever
            // compress reports.
            expStatus = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (FileNotFoundException e) {
            FileLogger.logException(e);
        } finally {
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                FileLogger.logException(e);
            }
        }

        return expStatus;
    }

    /**
     * 判断当前时间与时间区间的关系:
     * 1:在区间内（开始前30分钟起至结束）
     * 2:不在区间内，但距开始时间不足30分钟
     * 3:其他情况或解析失败
     */
    public static int checkTimeWindow(String start, String end, String secret) {
        // Returns 1 when now is at or after 30 minutes before start and before end. It returns 2
        // when now is past the lower bound but end has been reached. It returns 3 when now is more
        // than 30 minutes before start, or when parsing fails.
        int on = 1;
        int cannotFind = 2;
        int off = 3;

        // No separator between date and time: the input must look like "yyyy/MM/ddHH:mm:ss".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
        Date now = new Date();
        long nowTime = now.getTime();
        long startTime = nowTime;
        try {
            Date dateOfStart = format.parse(start);
            Date dateOfEnd = format.parse(end);
            startTime = dateOfStart.getTime();

            long available = nowTime - dateOfStart.getTime();
            long runtime = dateOfEnd.getTime() - nowTime;
            // With start 10:00 and end 11:00: at 09:40, available is −20 min, which is ≥ −30, and
            // end is ahead, so the result is 1. At 09:00, available is −60 min, so control falls
            // to the else branch.
            if (available >= -1800 * 1000 && runtime > 0) {
                return on;//在使用期以内,可以用.
            } else {
                // shouldPass is start minus now. At 11:05 it is −65 min, below 30, which gives 2.
                // At 09:00 it is 60 min, which gives 3.
                long shouldPass = startTime - nowTime;
                if (shouldPass < 1800 * 1000) {
                    return cannotFind;
                } else
                    return off;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return off;
        }

    }

    /**
     * 判断指定时间距今是否未超过给定分钟数
     */
    public static Boolean isTimeExpired(String time, int minutes) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
        // Returns TRUE while fewer than the given minutes have passed since time, which includes
        // times in the future. It returns FALSE once that many minutes have passed, or on a parse
        // failure. minutes * 60 * 1000 is int arithmetic.
        Date now = new Date(System.currentTimeMillis());
        try {
            Date date = format.parse(time);
            if (now.getTime() - date.getTime() >= minutes * 60 * 1000) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (ParseException e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    public static boolean isFutureTime(String timeString) {
        // Uses the same "yyyy/MM/ddHH:mm:ss" format as checkTimeWindow. The result is true only
        // when the time is strictly later than now; a parse failure gives false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
        Date now = new Date(System.currentTimeMillis());
        try {
            Date past = format.parse(timeString);
            long interval = past.getTime() - now.getTime();
            return interval > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static long parseDateMillis(String day) {
        if (TextUtils.isEmpty(day)) {
            return 0;
        }
        // When parsing, a year pattern of any length other than two is read literally, so "yyy"
        // accepts a four-digit year. The result is local midnight of that day, and 0 for empty or
        // unparseable input.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(day);
            if (date == null) {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    public static int getExifRotation(String p) {
        if (TextUtils.isEmpty(p))
            return 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(p);
        } catch (IOException e) {
            FileLogger.logException(e);
        }
        int orientation = -1;
        if (exif != null) {
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        }

        int rotate = 0;
        if (orientation != -1) {
            // Only the three pure rotations map to degrees. ORIENTATION_NORMAL, flipped or
            // transposed values and any other value give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotate = 0;
                    break;
            }
        }

        return rotate;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Reads the value through the Settings.System resolver using the Settings.Global key name.
        // It defaults to 0 (off) when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    public static void setAirplaneMode(Context context, boolean on) {
        // The setting is written before the broadcast so that receivers reading it see the new
        // value. The "state" extra carries the same boolean.
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, on ? 1 : 0);
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", on);
        context.sendBroadcast(intent);
    }

    public static void writeBytesToFile(byte[] bytes, String file) {
        if (bytes == null || TextUtils.isEmpty(file))
            return;

        FileOutputStream stream = null;
        try {
            // Missing parent folders are created and any existing file is deleted before writing,
            // so the file ends up holding exactly these bytes. IO errors are only logged.
            File f = new File(file);
            if (!f.getParentFile().exists())
                f.getParentFile().mkdirs();

            if (f.exists())
                f.delete();

            f.createNewFile();
            stream = new FileOutputStream(f);
            stream.write(bytes);
            stream.flush();
        } catch (IOException e) {
            FileLogger.logException(e);
        } finally {
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                FileLogger.logException(e);
            }
        }
    }

    public static String formatTimestamp(long timestamp, String format) {
        String tm = null;

        try {
            SimpleDateFormat formatter = null;
            // An empty format falls back to "yyyyMMddHHmmss", which gives 14 digits. An invalid
            // pattern throws inside the try and is caught, so the result is null.
            if (TextUtils.isEmpty(format))
                formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            else
                formatter = new SimpleDateFormat(format);
            // Zero or negative timestamps mean "now".
            if (timestamp <= 0) {
                Date curDate = new Date();
                tm = formatter.format(curDate);
            } else {
                Date date = new Date(timestamp);
                tm = formatter.format(date);
            }
        } catch (Exception e) {
            FileLogger.logException(e);
        }

        return tm;
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts. A read-only mount gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void copyRawResource(int id, Context context, String outPath) {
        File outFile = new File(outPath);
        // Nothing is copied when the parent folder is missing.
        if (!outFile.getParentFile().exists())
            return;

        // An existing output file is never overwritten, so the resource is extracted at most once
        // per path.
        if (outFile.exists())
            return;

        try (InputStream is = context.getResources().openRawResource(id);
             FileOutputStream fos = new FileOutputStream(outPath)) {
            byte[] buf = new byte[8192];
            int count = 0;
            while ((count = is.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }

            fos.close();
            is.close();
        } catch (Exception e) {
            FileLogger.logException(e);
        }
    }

    /**
     * An empty name gives false without touching the file system.
     */
    public static boolean fileExists(String filename) {
        if (TextUtils.isEmpty(filename))
            return false;

        File file = new File(filename);
        return file.exists();
    }

    /**
     * 获取文件扩展名
     */
    public static String getFileExtension(String fileName) {
        // Returns the text after the last dot: "archive.tar.gz" gives "gz", "name." gives "" and
        // ".hidden" gives "hidden". Names with no dot give "".
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (!fileName.contains(".")) {
            return "";
        }
        if (fileName.length() < 2) {
            return "";
        }
        String extension = "";
        try {
            extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        } catch (Exception e) {
            FileLogger.logException(e);
        }
        return extension;
    }

    /**
     * 忽略大小写的正则替换
     */
    public static String replaceAllIgnoreCase(String source, String regex, String replacement) {
        // The pattern is compiled on every call. In replacement, '$' and '\' keep their
        // Matcher.replaceAll meaning as group references and escapes.
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(source).replaceAll(replacement);
    }

    /**
     * True only for a non-null string with at least one character.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * True only for a non-null collection with at least one element.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * 验证手机号码
     */
    public static boolean isValidPhone(String cellphone) {
        if (TextUtils.isEmpty(cellphone)) {
            return false;
        }
        // Exactly 11 digits starting with 1. matches() requires the whole string to fit.
        String regex = "[1]\\d{10}";
        return cellphone.matches(regex);
    }

    public static String maskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return "";
        // A valid 11-digit number keeps its first 3 and last 4 digits: "12345678901" gives
        // "123****8901". An 11-character string that already holds "****" at positions 3–6 is kept
        // as is. Any other 11-character string, or any string longer than 6 characters, is cut to
        // its first 6 plus "...". Shorter strings are returned unchanged.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            if (isValidPhone(phoneNumber)) {
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
            } else if (!TextUtils.equals(phoneNumber.substring(3, 7), "****")) {
                phoneNumber = phoneNumber.substring(0, 6) + "...";
            }
        } else if (phoneNumber != null && phoneNumber.length() > 6) {
            phoneNumber = phoneNumber.substring(0, 6) + "...";
        }
        return phoneNumber;
    }

    /**
     * 验证邮箱地址
     */
    public static boolean isValidEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            // The local part is letters and digits joined by single separators. The domain is one
            // or more dotted labels ending in a letters-only suffix of at least two characters.
            String pattern = "^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            return email.matches(pattern);
        } else {
            return false;
        }
    }

    /**
     * 判断是否弱密码:
     * 1)密码全是数字  2)密码全是英文字母  3)密码全是符号
     */
    public static boolean isWeakPassword(String password) {
        try {
            // "\\d*" also matches the empty string, so "" counts as weak. "123456" and "abcdef"
            // are weak, while "abc123" is not. A null password throws inside the try and gives
            // false.
            return (password.matches("\\d*") ||//全部由数字组成
                    password.matches("[a-zA-Z]+") ||//全部由英文组成
                    password.matches("\\W+$"));//全部由字母、数字、下划线以外的符号组成
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 用于构造含有不同颜色文本的 TextView 数据
     */
    public static SpannableStringBuilder createColoredText(String str, @ColorInt int color, int start, int end) {
        // start and end are character indices with end exclusive. SPAN_EXCLUSIVE_EXCLUSIVE means
        // text later inserted at either edge is not coloured.
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        //设置文字的前景色
        style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    public static boolean endsWithOptionalCase(String origin, String ends, boolean check) {
        // An empty origin gives false. When check is true both strings are lower-cased first, so
        // the test ignores case.
        if (TextUtils.isEmpty(origin))
            return false;

        if (check) {
            origin = origin.toLowerCase();
            ends = ends.toLowerCase();
        }

        if (origin.endsWith(ends))
            return true;

        return false;
    }

    /**
     * 获取Double类型的两位小数
     */
    public static double roundToTwoDecimals(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 becomes 2.68 and
        // 1.005 becomes 1.01.
        BigDecimal decimal = BigDecimal.valueOf(value);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断是否魅族设备
     */
    public static boolean isMeizuDevice() {
        // Compares Build.BRAND with a fixed brand name, ignoring case. An empty brand gives false.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        return brand.equalsIgnoreCase("Meizu") ? true : false;
    }

    /**
     * 转变毫秒值为指定格式
     */
    public static String formatMillisToTime(long millis) {
        // 3,725,000 ms is 3,725 s and gives "01:02:05". 65,000 ms gives "00:01:05". Hours do not
        // wrap at 24, so 90,000 s gives "25:00:00".
        int seconds = (int) (millis / 1000);
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;

        if (hour > 0) {//hour:minutes:seconds
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return "00:" + String.format("%02d:%02d", minute, second);
        }
    }

    /**
     * 将Map转为Bean
     */
    @SuppressWarnings("unchecked")
    public static <T> T mapToBean(LinkedTreeMap map2, Class<T> clazz) {
        if (map2 == null) {
            return null;
        }
        try {
            // clazz needs an accessible no-argument constructor. Any exception from creating or
            // filling the object returns null rather than a partly filled bean.
            T obj = clazz.newInstance();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                // The modifier check is for exact equality with private static final. Only such
                // constants are skipped, and other fields are made accessible and filled.
                int mod = field.getModifiers();
                // 跳过 private static final 常量
                if (mod == (Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL)) {
                    continue;
                }
                field.setAccessible(true);

                String key = field.getName();
                Class<?> type = field.getType();
                String exist = null;
                // A missing key or null value leaves the field at its constructor default.
                if (map2.get(key) == null) {
                    exist = null;
                } else {
                    // Every map value goes through toString, except that a whole number Gson read
                    // into this map as a Double, such as 5.0, is written as "5" for integer fields.
                    Object value = map2.get(key);
                    if (value instanceof Number && isIntegralType(type)
                            && ((Number) value).doubleValue() == ((Number) value).longValue()) {
                        exist = String.valueOf(((Number) value).longValue());
                    } else {
                        exist = value.toString();
                    }
                }

                if (exist != null) {
                    try {
                        // Each supported type is parsed from the string. Fields of any other type
                        // are left untouched. Boolean.parseBoolean yields true only for "true" in
                        // any case. A Date field must match "yyyy-MM-dd HH:mm:ss.SSS".
                        if (String.class.equals(type)) {
                            field.set(obj, exist);
                        } else if (byte.class.equals(type)) {
                            field.setByte(obj, Byte.parseByte(exist));
                        } else if (Byte.class.equals(type)) {
                            field.set(obj, Byte.valueOf(exist));
                        } else if (boolean.class.equals(type)) {
                            field.setBoolean(obj, Boolean.parseBoolean(exist));
                        } else if (Boolean.class.equals(type)) {
                            field.set(obj, Boolean.valueOf(exist));
                        } else if (short.class.equals(type)) {
                            field.setShort(obj, Short.parseShort(exist));
                        } else if (Short.class.equals(type)) {
                            field.set(obj, Short.valueOf(exist));
                        } else if (int.class.equals(type)) {
                            field.setInt(obj, Integer.parseInt(exist));
                        } else if (Integer.class.equals(type)) {
                            field.set(obj, Integer.valueOf(exist));
                        } else if (long.class.equals(type)) {
                            field.setLong(obj, Long.parseLong(exist));
                        } else if (Long.class.equals(type)) {
                            field.set(obj, Long.valueOf(exist));
                        } else if (float.class.equals(type)) {
                            field.setFloat(obj, Float.parseFloat(exist));
                        } else if (Float.class.equals(type)) {
                            field.set(obj, Float.valueOf(exist));
                        } else if (double.class.equals(type)) {
                            field.setDouble(obj, Double.parseDouble(exist));
                        } else if (Double.class.equals(type)) {
                            field.set(obj, Double.valueOf(exist));
                        } else if (Date.class.equals(type)) {
                            field.set(obj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(exist));
                        }
                    } catch (IllegalArgumentException ex) {
                        // A NumberFormatException is an IllegalArgumentException, so a value such
                        // as "3.5" for an int field abandons the whole object and returns null.
                        return null;
                    } catch (ParseException e) {
                        return null;
                    }
                }
            }
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isIntegralType(Class<?> type) {
        // The byte, short, int and long types and their wrappers. For these, mapToBean writes
        // whole-number doubles without the ".0" so the integer parsers accept them.
        return type == byte.class || type == Byte.class || type == short.class || type == Short.class
                || type == int.class || type == Integer.class || type == long.class || type == Long.class;
    }

    public static String getTomorrowDate() {
        // Calendar.add rolls over month and year ends, so the last day of a month is followed by
        // the 1st of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        String format = "MM月dd日";
        return new SimpleDateFormat(format, Locale.CHINA).format(c.getTime());
    }
}
