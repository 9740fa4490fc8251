/*
 * One entry in a service list: id, type, apply time, status, question type, content and a read
 * flag, all read through getters only.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYLearningManagerServiceListBeen implements Serializable {

    private String Id;
    private String ServiceType;
    private String ApplyTime;
    private String ServiceStatus;
    /**
     * Primitive boolean, so an unset value reads as false; the detail record's IfRead is a boxed
     * Boolean and can be null instead.
     */
    private boolean IfRead;
    private String QuestionType;
    private String Content;

    public String getId() {
        return Id;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public String getContent() {
        return Content;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public String getServiceStatus() {
        return ServiceStatus;
    }

    public boolean isIfRead() {
        return IfRead;
    }
}
