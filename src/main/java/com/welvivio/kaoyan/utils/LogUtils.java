/*
 * Appends log messages to a single text file, log_http.txt, in a log folder. The folder path is
 * taken from CommonUtils.getExternalStoragePath() when the class loads. init replaces it with the
 * app's external files folder plus "/Logs" only when that path is empty. Every level method goes
 * through writeLog, which makes the folder if needed and appends the message plus a newline. Only
 * the message text reaches the file; the level and tag do not.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    private static String TAG = "LogToFile";

    private static Date date = null;
    private static SimpleDateFormat timeFormat = null;

    static {
        timeFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        date = new Date();
    }

    private static final char LEVEL_ERROR = 'e';
    private static final char LEVEL_DEBUG = 'd';
    private static final char LEVEL_INFO = 'i';
    private static final char LEVEL_VERBOSE = 'v';

    private static final char LEVEL_WARN = 'w';

    //    存放log的路径
    private static String logDirectory;

    static {
        logDirectory = CommonUtils.getExternalStoragePath();
    }

    public static void debug(String tag, String msg) {
        writeLog(LEVEL_DEBUG, tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        writeLog(LEVEL_DEBUG, tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        writeLog(LEVEL_VERBOSE, tag, msg);
    }

    public static void error(String tag, String msg) {
        writeLog(LEVEL_ERROR, tag, msg);
    }

    private static String getExternalLogDir(Context context) {
        return context.getExternalFilesDir(null).getPath();
    }

    public static void info(String tag, String msg) {
        writeLog(LEVEL_INFO, tag, msg);
    }

    public static void init(Context context) {
        // A non-empty path from class loading is kept, so the context's folder is used only as a
        // fallback.
        if (TextUtils.isEmpty(logDirectory)) {
            logDirectory = getExternalLogDir(context) + "/Logs";
        }
    }

    public static void verbose(String tag, String msg) {
        writeLog(LEVEL_VERBOSE, tag, msg);
    }

    public static void warn(String tag, String msg) {
        writeLog(LEVEL_WARN, tag, msg);
    }

    private static void writeLog(char level, String tag, String msg) {
        // With no path, the message is dropped without error.
        if (logDirectory == null) {
            return;
        }

        String filePath = logDirectory + "/log_http.txt";

        // Adding the newline here ends each call's text on its own line in the file.
        msg += "\n";
        File logDir = new File(logDirectory);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        BufferedWriter bw = null;

        try {
            // Append mode keeps earlier lines; each call opens and closes the file on its own.
            FileOutputStream outputStream = new FileOutputStream(filePath, true);
            // No charset is given, so the platform default encoding is used.
            bw = new BufferedWriter(new OutputStreamWriter(outputStream));
            bw.write(msg);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    // Closing the buffered writer flushes the text and closes the file stream
                    // under it.
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
