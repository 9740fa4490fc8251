/*
 * Carries a qid, an isOther flag and a type int. It also declares three negative constants, which
 * lie outside the 1 and 2 type values the constructor comment names.
 */
package com.welvivio.kaoyan.been.event;

public class QuestionCourseEvent {
    // 提问页销毁
    public static int QUESTION_ASK = -2457;
    // 提问结束页销毁
    public static int QUESTION_ASK_END = -1911;
    // 提问取消详情页
    public static int QUESTION_CANCEL_DETAIL = -2184;
    /**
     * Public and mutable; the constructor takes isOther first even though qid is declared first.
     */
    public int qid;
    public boolean isOther;
    public int type;

    /// <summary>
    /// 是否是别人的
    /// </summary>
    /// <param name="qid">QID</param>
    /// <param name="type">1：提问界面 2：回答结果推送平台</param>
    public QuestionCourseEvent(boolean isOther, int qid, int type) {
        this.qid = qid;
        this.isOther = isOther;
        this.type = type;
    }
}
