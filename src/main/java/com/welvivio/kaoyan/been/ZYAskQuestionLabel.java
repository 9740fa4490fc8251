/*
 * Holds a list of labelled entries, each with an int id and a label, plus Result and error fields.
 * Every getter replaces null with an empty string or a new empty list, so callers need no null
 * checks.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 提问
 * </pre>
 */
public class ZYAskQuestionLabel {
    private String errMsg;
    private String errCode;
    private String Result;
    private List<ZYAskQuestionLabelBeen> TiWenTypeList;

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public List<ZYAskQuestionLabelBeen> getTiWenTypeList() {
        // The empty list is built fresh on each call and not stored, so additions to it vanish;
        // setTiWenTypeList keeps a list.
        return TiWenTypeList == null ? new ArrayList<ZYAskQuestionLabelBeen>() : TiWenTypeList;
    }

    public void setTiWenTypeList(List<ZYAskQuestionLabelBeen> tiWenTypeList) {
        TiWenTypeList = tiWenTypeList;
    }

    public static class ZYAskQuestionLabelBeen {

        private int Id;
        private String Label;

        public int getId() {
            return Id;
        }

        public String getLabel() {
            return Label == null ? "" : Label;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLabel(String label) {
            Label = label;
        }
    }
}
