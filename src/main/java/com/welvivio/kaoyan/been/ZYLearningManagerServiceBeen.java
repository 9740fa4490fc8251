/*
 * A total count held as a String and a list of service entries, each a
 * ZYLearningManagerServiceListBeen; both may be null.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYLearningManagerServiceBeen implements Serializable {

    private String TotalCount;

    public String getTotalCount() {
        return TotalCount;
    }

    private List<ZYLearningManagerServiceListBeen> Data;

    public List<ZYLearningManagerServiceListBeen> getData() {
        return Data;
    }
}
