/*
 * Carries a position and two flags, offered through three constructors; a flag left out defaults
 * to false.
 */
package com.welvivio.kaoyan.been.event;

/**
 * 类说明： 提问中项目重复提问接口
 */

public class QuestionAskEvent {
    /**
     * Public and non-final, so any receiver can change these fields after the event is built.
     */
    public int position;
    public boolean isReTalentState;
    public boolean isCancel;

    public QuestionAskEvent(int position) {
        this.position = position;
    }

    public QuestionAskEvent(int position, boolean isReTalentState) {
        this.position = position;
        this.isReTalentState = isReTalentState;
    }

    public QuestionAskEvent(int position, boolean isReTalentState, boolean isCancel) {
        this.position = position;
        this.isReTalentState = isReTalentState;
        this.isCancel = isCancel;
    }
}
