/*
 * Holds a response whose payload is a list of ResultDataBean records, each pairing int ids for
 * directory, exam, subject, class type and class with their name strings. The outer status getters
 * return stored values and have setters. The records expose getters only, which return "" for null
 * names and 0 for absent ids.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYClassIdLanMu implements Serializable {

    private String Result;
    private String errCode;
    private String errMsg;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * No setResultData exists, so a null list yields a new empty, unsaved list on each call, and
     * items added to it are lost.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData == null ? new ArrayList<ResultDataBean>() : ResultData;
    }

    public static class ResultDataBean implements Serializable{

        private String EDirectoryIDName;
        private int EDirectoryID;
        private String EExamIdName;
        private int EExamId;
        private int ClassType;
        private int ESubjectId;
        private String ESubjectIdName;
        private String ClassTypeName;
        private int ClassId;

        public String getEDirectoryIDName() {
            return EDirectoryIDName == null ? "" : EDirectoryIDName;
        }

        public int getEDirectoryID() {
            return EDirectoryID;
        }

        public String getEExamIdName() {
            return EExamIdName == null ? "" : EExamIdName;
        }

        public int getEExamId() {
            return EExamId;
        }

        public int getClassType() {
            return ClassType;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public String getESubjectIdName() {
            return ESubjectIdName == null ? "" : ESubjectIdName;
        }

        public String getClassTypeName() {
            return ClassTypeName == null ? "" : ClassTypeName;
        }

        public int getClassId() {
            return ClassId;
        }
    }
}
