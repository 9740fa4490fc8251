/*
 * Read-only record for one handout: ids and names for its class, directory, exam type and subject,
 * plus a download URL. No constructor or setter writes the private fields, so they can only be
 * filled reflectively, for example by deserialization; the inherited BaseResponse part is not
 * touched here.
 */
package com.welvivio.kaoyan.been;

import com.welvivio.kaoyan.base.BaseResponse;

import java.io.Serializable;

public class HandoutDataBeen extends BaseResponse implements Serializable{

    /**
     * The int ids default to 0 when never filled, so a stored 0 cannot be told apart from a
     * missing id.
     */
    private int ClassID;//分类id
    private int ClassType;
    private String ClassTypeName;
    private String DownloadUrl;//文件下载链接
    private int EDirectoryID;//目录ID
    private String EDirectoryIDName;//目录名字
    private int EExamId;//考试类型id
    private String EExamIdName;//考试类型名字
    private int ESubjectId;//科目id
    private String ESubjectIdName;//科目名字
    private int HandoutID;//讲义Id
    private String HandoutName;//讲义名字
    private String TypeName;

    public int getClassID() {
        return ClassID;
    }

    public int getClassType() {
        return ClassType;
    }

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public int getEDirectoryID() {
        return EDirectoryID;
    }

    public String getEDirectoryIDName() {
        return EDirectoryIDName;
    }

    public int getEExamId() {
        return EExamId;
    }

    public String getEExamIdName() {
        return EExamIdName;
    }

    public int getESubjectId() {
        return ESubjectId;
    }

    public String getESubjectIdName() {
        return ESubjectIdName;
    }

    public int getHandoutID() {
        return HandoutID;
    }

    public String getHandoutName() {
        return HandoutName;
    }

    public String getTypeName() {
        return TypeName;
    }
}
