/*
 * Event carrying a selection count and a downloading flag, both changeable through setters. The
 * fields are package-private, so classes in the same package can also change them directly.
 */
package com.welvivio.kaoyan.been;

public class CourseDownSelectEvent {
    boolean isDownloading;
    int selectCount;

    /**
     * Takes the count first and the flag second, the reverse of the field order. For example, new
     * CourseDownSelectEvent(3, true) gives count 3 with downloading true.
     */
    public CourseDownSelectEvent(int selectCount, boolean isDownloading) {
        this.selectCount = selectCount;
        this.isDownloading = isDownloading;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public boolean isDownloading() {
        return isDownloading;
    }


    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
