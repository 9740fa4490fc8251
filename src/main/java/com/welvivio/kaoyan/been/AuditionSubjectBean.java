/*
 * Read-only grouping of a name and a list of AuditionSubjectItemBean children; the list is null
 * when unset.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class AuditionSubjectBean implements Serializable {

    private String YiJiLanMuName;
    private List<AuditionSubjectItemBean> ErJiLanMu;

    public List<AuditionSubjectItemBean> getErJiLanMu() {
        return ErJiLanMu;
    }

    public String getYiJiLanMuName() {
        return YiJiLanMuName;
    }
}
