/*
 * Pairs a recording's file path with an int recording time; it is Serializable, so it can be
 * passed whole wherever Java serialization is used.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYAskQuestionRecordBeen implements Serializable {
    private String recordFilePath;
    private int recordTime;

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
}
