/*
 * Holds one reply record of App_-prefixed strings and an App_ImgList of strings. There are no
 * setters, so values arrive only by reflection, and every plain getter returns its field raw,
 * which may be null. The one derived getter, getApp_Sex, turns the text in App_Sex into an int
 * code.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import com.welvivio.kaoyan.config.AppConstants;

import java.io.Serializable;
import java.util.List;

public class ZYQuestionAnsterABeen implements Serializable {

    // 头像
    private String App_UserImage;
    // 创建人
    private String App_UserName;
    // 性别
    private String App_Sex;
    // 创建时间
    private String App_CreateTime;
    // 用户组id
    private String App_UserGroupId;
    private String App_ZhuiWengThis;
    // 回复内容
    private String App_ReplayContent;
    // 图片列表
    private List<String> App_ImgList;
    // 评价状态
    private String App_PingJiaStatus;
    // 是否是追问
    private String App_IsZhuiWen;
    // 多少星级
    private String App_QuesStar;
    private String App_JiQiorPeple;
    // 问题id
    private String App_QuestionId;

    public String getApp_CreateTime() {
        return App_CreateTime;
    }

    /**
     * Returns the stored list reference itself, so it may be null, and changes made by a caller
     * alter this record's list.
     */
    public List<String> getApp_ImgList() {
        return App_ImgList;
    }

    public String getApp_IsZhuiWen() {
        return App_IsZhuiWen;
    }

    public String getApp_JiQiorPeple() {
        return App_JiQiorPeple;
    }

    public String getApp_PingJiaStatus() {
        return App_PingJiaStatus;
    }

    public String getApp_QuesStar() {
        return App_QuesStar;
    }

    public String getApp_QuestionId() {
        return App_QuestionId;
    }

    public String getApp_ReplayContent() {
        return App_ReplayContent;
    }

    /**
     * Maps "男" to AppConstants.CODE_ONE and "女" to AppConstants.CODE_TWO; any other text gives -1.
     * TextUtils.equals is null-safe, so a missing App_Sex also yields -1 rather than an exception.
     * For example, "女" gives CODE_TWO, while "" gives -1.
     */
    public int getApp_Sex() {
        return TextUtils.equals(App_Sex, "男") ? AppConstants.CODE_ONE :
                TextUtils.equals(App_Sex, "女") ? AppConstants.CODE_TWO : -1;
    }

    public String getApp_UserGroupId() {
        return App_UserGroupId;
    }

    public String getApp_UserImage() {
        return App_UserImage;
    }

    public String getApp_UserName() {
        return App_UserName;
    }

    public String getApp_ZhuiWengThis() {
        return App_ZhuiWengThis;
    }
}
