/*
 * Holds one ApplyTime with two lists of slot items, AmList and PmList, which share the inner item
 * type of user id, period, type and status, all as strings.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYLearningManagerTimeBeen implements Serializable {

    private String ApplyTime;
    /**
     * Both lists are returned as stored, so either may be null when unset and callers must check
     * before iterating.
     */
    private List<ZYLearningManagerTimeItemBeen> AmList;
    private List<ZYLearningManagerTimeItemBeen> PmList;

    public List<ZYLearningManagerTimeItemBeen> getAmList() {
        return AmList;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public List<ZYLearningManagerTimeItemBeen> getPmList() {
        return PmList;
    }

    public static class ZYLearningManagerTimeItemBeen implements Serializable {

        private String XgsUserId;
        private String Period;
        private String Type;
        private String Status;

        public String getXgsUserId() {
            return XgsUserId;
        }

        public String getPeriod() {
            return Period;
        }

        public String getType() {
            return Type;
        }

        public String getStatus() {
            return Status;
        }
    }
}
