/*
 * Carries search content with subject and type ids, or just one int through the second
 * constructor.
 */
package com.welvivio.kaoyan.been.event;

/**
 * 类说明： 搜索结束后事件
 */

public class QuestionSearchEvent {

    public static int QUESTION_SEARCH_CANCEL = -100;

    public String mContent;
    public int mSubId;
    public int mTypeId;

    public QuestionSearchEvent(String content, int subId, int typeId) {
        this.mContent = content;
        this.mSubId = subId;
        this.mTypeId = typeId;
    }

    /**
     * Stores the value in mTypeId and leaves mContent null and mSubId 0; passing
     * QUESTION_SEARCH_CANCEL gives an mTypeId of -100.
     */
    public QuestionSearchEvent(int cancel) {
        this.mTypeId = cancel;
    }
}
