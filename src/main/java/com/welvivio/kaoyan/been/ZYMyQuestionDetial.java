/*
 * Holds a response for one question: its int QuestionId and a ReplyList whose entries reuse
 * ZYMyQuestion.ZYMyQuestionBeen, beside the raw Result, errMsg and errCode strings. Only ReplyList
 * is null-guarded; when the field is null, its getter returns a new empty list each time and does
 * not store it.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYMyQuestionDetial {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * No setter exists, so QuestionId stays 0 unless set by reflection.
     */
    private int QuestionId;
    private List<ZYMyQuestion.ZYMyQuestionBeen> ReplyList;

    public int getQuestionId() {
        return QuestionId;
    }

    public List<ZYMyQuestion.ZYMyQuestionBeen> getReplyList() {
        return ReplyList == null ? new ArrayList<>() : ReplyList;
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setReplyList(List<ZYMyQuestion.ZYMyQuestionBeen> replyList) {
        ReplyList = replyList;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", QuestionId=" + QuestionId +
                ", ReplyList=" + ReplyList +
                "}";
    }
}
