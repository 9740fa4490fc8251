// Stand-in for Tencent TUIKit (source modules of a chat host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class GroupInfo extends ChatInfo {
    private String groupName;
    private String groupType;
    private int joinType;

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }
}
