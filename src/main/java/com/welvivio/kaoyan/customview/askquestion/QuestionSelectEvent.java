/*
 * An event posted on EventBus in two forms: one wraps a whole exam together with a type, the other
 * carries exam, subject and chapter ids plus a chapter name. Fields that the chosen constructor
 * does not set keep Java defaults, null or 0.
 */
package com.welvivio.kaoyan.customview.askquestion;

import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionBeen;

import java.io.Serializable;

/****************
 * 功能：折叠view使用变量
 */
public class QuestionSelectEvent implements Serializable {
    private ZYAskQuestionBeen exam;
    private int type; // 0表示设置当前考试
    private int examId;
    private int subjectId;
    private String chapterName;
    private int chapterId;

    public QuestionSelectEvent(ZYAskQuestionBeen exam, int type) {
        this.exam = exam;
        this.type = type;
    }

    /**
     * type stays 0 in this form as well, so type alone does not tell the two forms apart; a null
     * exam does.
     */
    public QuestionSelectEvent(int examId,int subjectId,String chapterName,int chapterId){
        this.examId = examId;
        this.subjectId = subjectId;
        this.chapterName = chapterName;
        this.chapterId = chapterId;
    }

    public ZYAskQuestionBeen getExam() {
        return exam;
    }

    public int getExamId(){
        return examId;
    }

    public int getType() {
        return type;
    }

    public int getSubjectId(){
        return subjectId;
    }

    public String getChapterName() {
        return chapterName;
    }
    public int getChapterId(){
        return chapterId;
    }
    public void setExam(ZYAskQuestionBeen exam) {
        this.exam = exam;
    }

    public void setType(int type) {
        this.type = type;
    }
}
