/*
 * Carries a generic reply: Result, errCode and errMsg strings, a QuestionId, a plain String
 * ResultData and a list of ZYMyQuestion.ZYMyQuestionBeen replies. Only Result, ResultData and the
 * reply list have setters.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYCommonBean {
    private String Result;
    private String errCode;
    private String errMsg;
    private int QuestionId;

    private List<ZYMyQuestion.ZYMyQuestionBeen> ReplyList;
    public int getQuestionId() {
        return QuestionId;
    }

    /**
     * While ReplyList is null, each call returns a new empty list, so additions to it are not
     * stored; attach a list with setReplyList instead.
     */
    public List<ZYMyQuestion.ZYMyQuestionBeen> getReplyList() {
        return ReplyList==null?new ArrayList<ZYMyQuestion.ZYMyQuestionBeen>():ReplyList;
    }

    private String ResultData;

    public String getResult() {
        return Result;
    }

    public String getResultData() {
        return ResultData;
    }

    /**
     * errCode and errMsg are returned as stored, so either can be null.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(String ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getReplyList.
     */
    public void setReplyList(List<ZYMyQuestion.ZYMyQuestionBeen> replyList) {
        ReplyList = replyList;
    }

    @Override
    public String toString() {
        // The text includes QuestionId and ReplyList but leaves out ResultData.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", QuestionId=" + QuestionId +
                ", ReplyList=" + ReplyList +
                '}';
    }
}
