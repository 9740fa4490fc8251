/*
 * Appends time-stamped, level-tagged lines to one log file in the external-storage log directory,
 * moves it to a single backup once it reaches MAX_FILE_SIZE, and can pack both files into a zip.
 * openLogFile must run first, because writeLine drops every line until the writers exist. info,
 * warn and error filter on the shared static logLevel and then all pass through writeLine, which
 * holds the class lock while it formats, writes and flushes. writeLine reopens the file itself
 * when the size limit is hit, so there is only the current file plus one backup, about 1 MiB
 * together.
 */
package com.welvivio.kaoyan.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileLogger {

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_OFF = 4;
    public static final int LEVEL_WARN = 2;
    /**
     * 512 KiB (524288 bytes), checked against File.length() when opening and again after every
     * written line.
     */
    public static final int MAX_FILE_SIZE = 524288;
    private static final String BACKUP_LOG_FILE_NAME = "ZYKY-Bak.log";
    private static final String LOG_FILE_NAME = "ZYKY.log";
    public static final String TAG = "ZYLog";
    public static final String TIME_PATTERN = "MM-dd HH:mm:ss";
    /**
     * Lower values log more: info writes only at 0, warn at 0 or 1, and error at 0, 1 or 2.
     */
    private static int logLevel = LEVEL_ALL;

    /**
     * Only writeLine uses this formatter, and only while holding the class lock, so calls never
     * overlap on this non-thread-safe SimpleDateFormat.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_PATTERN);
    private static BufferedWriter bufferedWriter;
    private static File currentFile;
    private static FileWriter fileWriter;
    /**
     * Path of the last zip built in this process, kept only in memory, so a zip left by an earlier
     * run is not known here.
     */
    private static String zippedLogPath;

    public static synchronized void closeWriters() {
        try {
            // Clearing currentFile first stops writeLine's size check from reopening the file
            // while the writers are being closed.
            currentFile = null;
            if (null != fileWriter) {
                fileWriter.close();
                fileWriter = null;
            }
            if (null != bufferedWriter) {
                bufferedWriter.close();
                bufferedWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备型号-系统版本号
     *
     * @return the device info string
     */
    private static String getDeviceInfo() {
        // For example, model "X" on release "13" gives "X-13"; this is written as the first line
        // of each newly created log file.
        return Build.MODEL + "-" + Build.VERSION.RELEASE;
    }

    /**
     * 获取输出日志的路径
     */
    private static String getLogDirectory() {
        String path = CommonUtils.getExternalStoragePath();
        // An empty result means no log directory, and callers check for "" before using it.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path + File.separator + "ZYKY" + File.separator + "Log";
    }

    /**
     * Get stack trace string string.
     *
     * @param e the e
     * @return the string
     */
    public static String getStackTraceString(Exception e) {
        // Only the stack frames are included, each preceded by a newline, not the exception's
        // message; an empty trace gives "".
        if (null == e) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] elements = e.getStackTrace();
        for (int i = 0; elements != null && i < elements.length; i++) {
            builder.append("\n");
            builder.append(elements[i].toString());
        }
        return builder.toString();
    }

    /**
     * Get log level int.
     *
     * @return the int
     */
    public static int getLogLevel() {
        return logLevel;
    }

    public static synchronized void openLogFile() {
        String directory = getLogDirectory();
        if (TextUtils.isEmpty(directory)) {
        }
        // If the directory can't be made, this returns before closeWriters, so any writer that is
        // already open stays in use.
        if (!CommonUtils.ensureDirectory(directory)) {
            return;
        }
        String fileName = directory + File.separator + LOG_FILE_NAME;
        String backupFileName = directory + File.separator + BACKUP_LOG_FILE_NAME;
        // Closing first releases the handle on the old file before the file may be renamed below.
        closeWriters();
        // Marks a fresh file so that the device line is written once, as its header.
        Boolean newCreated = false;

        try {
            currentFile = new File(fileName);
            if (!currentFile.exists()) {
                currentFile.createNewFile();
                newCreated = true;
            } else if (currentFile.length() >= MAX_FILE_SIZE) {
                // keep the full log as the single backup and start a fresh file
                File backupFile = new File(backupFileName);
                if (backupFile.exists()) {
                    backupFile.delete();
                }
                currentFile.renameTo(backupFile);
                currentFile = null;
                currentFile = new File(fileName);
                currentFile.createNewFile();
                newCreated = true;
            }
            // Append mode continues a file that is under the limit across openings instead of
            // truncating it.
            fileWriter = new FileWriter(currentFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            if (newCreated) {
                // info reaches writeLine, which takes the class lock that this thread already
                // holds; Java monitors are reentrant, so this does not block. The line is written
                // only at LEVEL_ALL.
                info(TAG, getDeviceInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets log level.
     *
     * @param newLevel the new level
     * @return set status
     */
    public static boolean trySetLogLevel(int newLevel) {
        boolean setResult = false;
        // Accepts only 0 to 3; for example trySetLogLevel(4) returns false and leaves the level
        // unchanged, so LEVEL_OFF can't be set here.
        if (newLevel < LEVEL_OFF && newLevel >= LEVEL_ALL) {
            setResult = true;
            setLevel(newLevel);
        }
        return setResult;
    }

    /**
     * Writes a header line and then one error line per stack frame, each filtered and locked on
     * its own, so lines from other threads can fall between them.
     */
    public static void logException(Exception exception) {
        if (null == exception) {
            return;
        }
        error("Exception", "Exception: " + exception.toString());
        StackTraceElement[] elements = exception.getStackTrace();
        for (int i = 0; elements != null && i < elements.length; i++) {
            error("Exception", elements[i].toString());
        }
    }

    private static void setLevel(int newLevel) {
        logLevel = newLevel;
    }

    public static void setWarnLevel() {
        setLevel(LEVEL_WARN);
    }

    public static void info(String tag, String msg) {
        if (logLevel > LEVEL_ALL) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(Thread.currentThread().getId());
        builder.append("  ");
        builder.append(msg);
        writeLine(tag + "\t" + msg, "i");
    }

    public static void error(String tag, String msg) {
        if (logLevel > LEVEL_WARN) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Thread.currentThread().getId());
        builder.append("  ");
        builder.append(msg);
        writeLine(tag + "\t" + msg, "e");
    }

    public static void warn(String tag, String msg) {
        if (logLevel > LEVEL_INFO) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Thread.currentThread().getId());
        builder.append("  ");
        builder.append(msg);
        writeLine(tag + "\t" + msg, "w");
    }

    public static String zipLogFiles() {
        String filePath = getLogDirectory();
        if (TextUtils.isEmpty(filePath)) {
            error(TAG, "zipLogFiles | logPath is invalid!");
            return "";
        }

        // Deletes the zip from an earlier call in this process before a new one is written at the
        // same fixed path.
        if (!TextUtils.isEmpty(zippedLogPath)) {
            File file = new File(zippedLogPath);
            if (file.exists()) {
                file.delete();
            }
        }

        zippedLogPath = filePath + File.separator + "兴为log";
        // The current file comes first, then the backup, and each entry is named by its bare file
        // name.
        String[] filePaths = {
                filePath + File.separator + LOG_FILE_NAME,
                filePath + File.separator + BACKUP_LOG_FILE_NAME};

        try {
            info(TAG, "zip log attach start");
            File zippedFile = new File(zippedLogPath);
            ZipOutputStream zipOutputStream = new ZipOutputStream(
                    new BufferedOutputStream(new FileOutputStream(zippedFile)));
            try {
                byte[] data = new byte[4096];
                for (int i = 0; i < filePaths.length; i++) {
                    String entryName;
                    FileInputStream inputStream;
                    try {
                        if (filePaths[i] == null || filePaths[i].isEmpty()) {
                            continue;
                        }
                        File fileToZip = new File(filePaths[i]);
                        entryName = fileToZip.getName();
                        // A missing file, such as the backup before any rotation, throws here; it
                        // is logged and skipped, so the zip may hold only one entry.
                        inputStream = new FileInputStream(fileToZip);
                    } catch (Exception e) {
                        logException(e);
                        continue;
                    }
                    ZipEntry entry = new ZipEntry(entryName);
                    try {
                        zipOutputStream.putNextEntry(entry);

                        int count;
                        // Copies in 4 KiB chunks; the last read can return fewer bytes than the
                        // buffer holds.
                        while ((count = inputStream.read(data, 0, 4096)) != -1) {
                            zipOutputStream.write(data, 0, count);
                        }
                    } finally {
                        inputStream.close();
                    }
                    zipOutputStream.closeEntry();
                }
            } finally {
                zipOutputStream.close();
            }
            // The start line was written before copying, so it is inside the zip; this end line
            // goes only to the live log.
            info(TAG, "zip end: feedback attach length: " + zippedFile.length());
        } catch (Exception e) {
            logException(e);
            return "";
        }
        return zippedLogPath;
    }

    private static synchronized void writeLine(String msg, String levl) {
        // Null until openLogFile succeeds and again after closeWriters, so lines logged in those
        // periods are dropped.
        if (null == bufferedWriter) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(dateFormat.format(new Date()));
        // Produces "<time>\t <letter>\t<thread id>\t<tag>\t<msg>\r\n", where the letter is i, w or
        // e.
        builder.append("\t ").append(levl).append("\t");
        builder.append(Thread.currentThread().getId());
        builder.append("\t").append(msg).append("\r\n");
        try {
            bufferedWriter.write(builder.toString());
            // Flushing every line keeps File.length() current for the size check below and leaves
            // whole lines on disk.
            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // rotate once the current file reaches the size limit
            if (null != currentFile && currentFile.length() >= MAX_FILE_SIZE) {
                // Runs even after a write error; reopening moves the full file to the backup and
                // starts a new one while this thread still holds the lock.
                openLogFile();
            }
        }
    }
}
