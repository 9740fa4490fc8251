/*
 * Holds one question-and-answer record: the question text, the reply, an image list, a list of
 * ZYQuestionAnsterABeen match records, follow-up fields and the asker's profile, plus errCode,
 * errMsg and Result status strings. Nothing in the class assigns its fields, so they can only be
 * set from outside it, by reflection or by Java deserialization, which implementing Serializable
 * allows. Every getter returns its field unchanged except getApp_Sex, which turns the stored text
 * into an int code.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import com.welvivio.kaoyan.config.AppConstants;

import java.io.Serializable;
import java.util.List;

public class ZYQuestionAnsterBeen implements Serializable {
    // 问题内容
    private String App_JsonContent;

    // 问题解答内容
    private String App_ReplayContent;

    // 图片地址
    private List<String> App_ImgList;

    // 回答记录词Id
    private String App_RecordTableId;

    // 创建时间
    private String App_CreateTime;

    /**
     * Kept as a raw String; nothing here parses or checks it.
     */
    private String App_YouYongWuYong;

    // 追问次数
    private String App_ZhuiWenCount;

    // 匹配记录
    private List<ZYQuestionAnsterABeen> App_PiPeiList;

    private String App_QuestionId;

    // 追问
    private String App_ZhuiWengThis;

    private String App_UserName;

    /**
     * Read through getLastTeacherQuestionId, whose name drops the App_ prefix used by the other
     * getters.
     */
    private String App_LastTeacherQuestionId;

    private String App_UserImage;

    private String App_Sex;

    // 提问机器人还是老师解答的
    private String App_JiQiorPeple;

    private String App_TypeId;

    /**
     * errCode, errMsg and Result sit beside the record data, so a single object carries both
     * content and status.
     */
    private String errCode;

    private String errMsg;

    private String Result;

    public String getApp_CreateTime() {
        return App_CreateTime;
    }

    /**
     * Returns the stored list reference itself, or null when the field was never filled.
     */
    public List<String> getApp_ImgList() {
        return App_ImgList;
    }

    public String getApp_JiQiorPeple() {
        return App_JiQiorPeple;
    }

    public String getApp_JsonContent() {
        return App_JsonContent;
    }

    public List<ZYQuestionAnsterABeen> getApp_PiPeiList() {
        return App_PiPeiList;
    }

    public String getApp_QuestionId() {
        return App_QuestionId;
    }

    public String getApp_RecordTableId() {
        return App_RecordTableId;
    }

    public String getApp_ReplayContent() {
        return App_ReplayContent;
    }

    /**
     * Converts the stored text instead of returning it: exactly "男" gives AppConstants.CODE_ONE
     * and exactly "女" gives AppConstants.CODE_TWO. TextUtils.equals treats a null field as unequal
     * to both, so null never throws here.
     */
    public int getApp_Sex() {
        if (TextUtils.equals(App_Sex, "男")) {
            return AppConstants.CODE_ONE;
        }else if (TextUtils.equals(App_Sex, "女")) {
            return AppConstants.CODE_TWO;
        }else {
            // Anything not matched exactly, including null, empty or padded text such as " 男",
            // yields -1.
            return -1;
        }
    }

    public String getApp_TypeId() {
        return App_TypeId;
    }

    public String getApp_UserImage() {
        return App_UserImage;
    }

    public String getApp_UserName() {
        return App_UserName;
    }

    public String getApp_YouYongWuYong() {
        return App_YouYongWuYong;
    }

    public String getApp_ZhuiWenCount() {
        return App_ZhuiWenCount;
    }

    public String getApp_ZhuiWengThis() {
        return App_ZhuiWengThis;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns App_LastTeacherQuestionId even though the method name lacks the App_ prefix.
     */
    public String getLastTeacherQuestionId() {
        return App_LastTeacherQuestionId;
    }

    public String getResult() {
        return Result;
    }

}
