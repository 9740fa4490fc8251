package com.welvivio.kaoyan.been.event;

/**
 * 感兴趣考试选择事件：选中的考试 id 与名称
 */
public class CourseSelectEvent {
    private int mId;
    private String mName;

    public CourseSelectEvent(int mId, String mName) {
        this.mId = mId;
        this.mName = mName;
    }

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
