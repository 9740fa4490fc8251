/*
 * Read-only teacher profile made of six strings: avatar, ExamName, Mobile, nickname, WeiXin and
 * YouXiang, each null until assigned from outside these getters. Field names mix lower and upper
 * case, and each getter's suffix follows its field.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class EaseIMTeacherBeen implements Serializable{

    private String avatar;
    private String ExamName;
    private String Mobile;
    private String nickname;
    private String WeiXin;
    private String YouXiang;

    public String getAvatar() {
        return avatar;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public String getYouXiang() {
        return YouXiang;
    }
}
