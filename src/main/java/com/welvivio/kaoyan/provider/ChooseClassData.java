/*
 * Holds one chooseclass row as public fields and writes it through the ContentResolver to
 * ChooseClassContract.CONTENT_URI. insert sends every column it maps, while update sends a
 * narrower set. update finds its row by server_id together with the group id read from AppPrefs.
 * In both methods the user column itself is filled from the user field.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;

public class ChooseClassData {
    /**
     * Possible values for downloadStatus. STATE_IDLE is 0, the Java default, so a newly created
     * object counts as idle. Neither write method checks the field against this range.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;

    /** 服务器端记录Id */
    public int serverId;
    /** 科目Id */
    public int subjectId;
    /** 班型 */
    public int classType;
    /** 班级Id */
    public int classId;
    /** 考试Id */
    public int examId;
    /** 考试名称 */
    public String examName;
    /** 课程名称 */
    public String lessonName;
    /** 科目名称 */
    public String subjectName;
    /** 班型名称 */
    public String classTypeName;
    /** 播放时间 */
    public int playTime;
    /** 时长 */
    public String duration;
    /** 视频Url */
    public String stopUrl;
    /** 保留字段0 */
    public String extraData0;
    /** 保留字段1 */
    public String extraData1;
    /** 保留字段2 */
    public String extraData2;
    /** 保留字段3 */
    public String extraData3;
    /** 用户字段 */
    public String user;
    /** 下载状态 */
    public int downloadStatus;
    /** 是否下载完成 */
    public int isDown;
    /** 是否点击过 */
    public int isClick;
    /** 视频文件大小 */
    public long totalSize;
    /** 已下载大小 */
    public long downloadSize;
    /** 文件本地路径 */
    public String localPath;
    /**
     * fileName and playCount are written by neither insert nor update.
     */
    public String fileName;
    public int playCount;


    /**
     * 向数据库添加一条数据
     * @param context
     * @return 插入数据的Uri
     */
    public Uri insert(Context context) {
        // Without a context nothing is written and null is returned.
        if (context == null){
            return null;
        }

        ContentValues values = new ContentValues();
        values.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
        values.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
        values.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
        values.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
        values.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
        values.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME, subjectName);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        values.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
        values.put(ChooseClassContract.ChooseClassColumns.DURATION, duration);
        values.put(ChooseClassContract.ChooseClassColumns.STOP_URL, stopUrl);
        // user comes from the field here, so a null user is stored as SQL NULL, as is any other
        // null String field.
        values.put(ChooseClassContract.ChooseClassColumns.USER, user);
        values.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(ChooseClassContract.ChooseClassColumns.IS_DOWN, isDown);
        values.put(ChooseClassContract.ChooseClassColumns.IS_CLICK, isClick);
        // downloadSize and totalSize are longs, so sizes beyond the int range are kept whole.
        values.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE, downloadSize);
        values.put(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE, totalSize);
        values.put(ChooseClassContract.ChooseClassColumns.LOCAL_PATH, localPath);
        // extraData0 to extraData3 fill DATA0 to DATA3. DATA4 is never written, and extraData3
        // reaches the table only through insert.
        values.put(ChooseClassContract.ChooseClassColumns.DATA0, extraData0);
        values.put(ChooseClassContract.ChooseClassColumns.DATA1, extraData1);
        values.put(ChooseClassContract.ChooseClassColumns.DATA2, extraData2);
        values.put(ChooseClassContract.ChooseClassColumns.DATA3, extraData3);

        // The provider's returned Uri is passed back unchanged.
        Uri rtnUri = context.getContentResolver().insert(ChooseClassContract.CONTENT_URI, values);
        return rtnUri;
    }


    /**
     * 更新数据库的一条数据
     * @param context
     */
    public void update(Context context) {
        // A null context makes the call return without writing.
        if (context == null){
            return;
        }

        ContentValues values = new ContentValues();
        // The download columns (download_status, isdown, isclick, download_size, total_size,
        // local_path, and data3, which the download service sets) are not included, so update
        // leaves their stored values unchanged.
        values.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
        values.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
        values.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
        values.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
        values.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
        values.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME, subjectName);
        values.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        values.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
        values.put(ChooseClassContract.ChooseClassColumns.DURATION, duration);
        values.put(ChooseClassContract.ChooseClassColumns.STOP_URL, stopUrl);

        values.put(ChooseClassContract.ChooseClassColumns.DATA0, extraData0);
        values.put(ChooseClassContract.ChooseClassColumns.DATA1, extraData1);
        values.put(ChooseClassContract.ChooseClassColumns.DATA2, extraData2);
        // The user column is set from the user field, while the selection matches
        // AppPrefs.getGroupId(). The two must hold the same text for the next update to find the
        // row again.
        values.put(ChooseClassContract.ChooseClassColumns.USER, user);

        // For serverId 30 the selection reads server_id=30 and user='<group id>'. The row count is
        // discarded.
        context.getContentResolver()
                .update(ChooseClassContract.CONTENT_URI,
                        values,
                        ChooseClassContract.ChooseClassColumns.SERVER_ID + "=" + serverId
                                + " and " +ChooseClassContract.ChooseClassColumns.USER + "='" + AppPrefs.getGroupId() + "'",
                        null);
    }

}
