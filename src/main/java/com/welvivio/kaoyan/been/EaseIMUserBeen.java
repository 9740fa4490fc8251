/*
 * Holds one chat user's profile: avatar, display names, a group id and the username that
 * getNickname falls back to. It is Serializable, and setNickname is the one setter that does more
 * than assign, since it also stamps a modification time.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class EaseIMUserBeen implements Serializable {
    private String avatar;//用户头像
    private int contact;
    private String ExamName;//题库
    private String MessageState;
    private String nickname;//昵称
    private long modifyNicknameTimestamp;//修改昵称时间戳
    private String initialLetter;//昵称首字母
    private long modifyInitialLetterTimestamp;//修改昵称首字母时间戳
    private String usergroupid;
    /**
     * The annotation is not enforced at runtime, so this field stays null until setUsername runs
     * or the object is filled some other way.
     */
    private @NonNull String username;//用户用户名
    public String getAvatar() {
        return avatar;
    }
    public int getContact() {
        return contact;
    }
    public String getExamName() {
        return ExamName;
    }
    public String getMessageState() {
        return MessageState;
    }
    public String getNickname() {
        // TextUtils.isEmpty treats null and "" alike, so nickname "" with username "u1" returns
        // "u1"; with both unset the result is null.
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }
    public String getUsergroupid() {
        return usergroupid;
    }
    public @NonNull String getUsername() {
        return username;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setContact(int contact) {
        this.contact = contact;
    }
    public void setExamName(String examName) {
        ExamName = examName;
    }
    public void setMessageState(String messageState) {
        MessageState = messageState;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
        // Stamped on every call, even when the new nickname equals the old one.
        modifyNicknameTimestamp = System.currentTimeMillis();
    }
    public void setUsergroupid(String usergroupid) {
        this.usergroupid = usergroupid;
    }
    public void setUsername(@NonNull String username) {
        this.username = username;
    }
}
