/*
 * Holds one buycourse row as public fields and writes it through the ContentResolver to
 * BuyCourseContract.CONTENT_URI. insert and update each pack the same eleven columns into
 * ContentValues. update only changes rows that already match its server_id and the group id from
 * AppPrefs, for example a row written earlier by insert. equals compares toString text, and that
 * text includes the user field, which neither write method stores.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;

public class BuyCourseData {
    /**
     * Possible values for type, but neither insert nor update checks type against them, so any int
     * is stored.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;
    /** 服务器端记录Id */
    public int serverId;
    /** 用户帐号 */
    public String user;
    /** 班型Id */
    public String classId;
    /** 班型名称 */
    public String className;
    /** 目录Id */
    public String directoryId;
    /** 目录名称 */
    public String directoryName;
    /** 考试ID */
    public int examId;
    /** 考试名称 */
    public String examName;
    /** 科目ID */
    public String subjectId;
    /** 科目名称 */
    public String subjectName;
    /** 类型 */
    public int type;



    /**
     * 向数据库添加一条数据
     * @param context
     * @return 插入数据的Uri
     */
    public Uri insert(Context context) {
        // Without a context there is no resolver, so nothing is written and null is returned.
        if (context == null){
            return null;
        }

        ContentValues values = new ContentValues();
        // serverId is an int, so an unset field is stored as 0.
        values.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        // The user column takes AppPrefs.getGroupId(), not the user field. insert never reads
        // that field.
        values.put(BuyCourseContract.BuyCourseColumns.USER, AppPrefs.getGroupId());
        values.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        values.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        values.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        values.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        values.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        values.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        values.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        values.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        values.put(BuyCourseContract.BuyCourseColumns.TYPE, type);

        // The Uri comes from the provider registered for BuyCourseContract.AUTHORITY and is passed
        // back unchanged.
        Uri rtnUri = context.getContentResolver().insert(BuyCourseContract.CONTENT_URI, values);
        return rtnUri;
    }


    /**
     * 更新数据库的一条数据
     * @param context
     */
    public void update(Context context) {
        // A null context makes the call return without writing anything.
        if (context == null){
            return;
        }

        ContentValues values = new ContentValues();
        values.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        values.put(BuyCourseContract.BuyCourseColumns.USER, AppPrefs.getGroupId());
        values.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        values.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        values.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        values.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        values.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        values.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        values.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        values.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        values.put(BuyCourseContract.BuyCourseColumns.TYPE, type);

        // The selection is built by concatenation, so for serverId 12 it reads server_id=12 and
        // user='<group id>', with the group id read again from AppPrefs. The values also write
        // that same server_id and group id back, so those keys stay unchanged. The returned row
        // count is dropped, so a call that matches no row returns normally.
        context.getContentResolver()
                .update(BuyCourseContract.CONTENT_URI,
                        values,
                        BuyCourseContract.BuyCourseColumns.SERVER_ID + "=" + serverId
                                + " and " +BuyCourseContract.BuyCourseColumns.USER + "='" + AppPrefs.getGroupId() + "'",
                        null);
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when their toString outputs match, which means every field printed
        // there, user and type included, must be equal. An object of any other class is never
        // equal.
        if (o instanceof BuyCourseData){
            BuyCourseData buyCourseData = (BuyCourseData) o;
            return toString().equals(buyCourseData.toString());
        } else{
            return false;
        }
    }

    @Override
    public String toString() {
        // equals depends on this exact text, so adding or removing a field here also changes
        // equality.
        return "ZYBuyCourseData{" +
                "serverId=" + serverId +
                ", user='" + user + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", directoryId='" + directoryId + '\'' +
                ", directoryName='" + directoryName + '\'' +
                ", examId=" + examId +
                ", examName='" + examName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", type=" + type +
                '}';
    }
}
