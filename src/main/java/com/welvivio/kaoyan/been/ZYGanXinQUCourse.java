/*
 * Holds one course-list response made of status strings and a list of directories. Each directory
 * has an id, a name, an IsGouMai int flag and a nested list of child exam directories. String
 * getters turn null into "" and list getters turn null into a new empty list, so callers can read
 * and iterate without null checks. Only the innermost ExamListBean is Serializable.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
功能：干细胞

*/
public class ZYGanXinQUCourse {

    /**
     * ResultData : [{"DirectoryId":48222,"DirectoryName":"2020干细胞直播直播课","ExamList":[{"DirectoryId":48221,"DirectoryName":"2020干细胞直播直播课"},{"DirectoryId":48236,"DirectoryName":"2020干细胞真题精讲"},{"DirectoryId":48238,"DirectoryName":"2020干细胞暑假目标班"},{"DirectoryId":48239,"DirectoryName":"2020干细胞状元讲"},{"DirectoryId":48242,"DirectoryName":"2020干细胞冲刺押题班"},{"DirectoryId":48243,"DirectoryName":"2020干细胞绝密直播课"},{"DirectoryId":500043,"DirectoryName":"2020干细胞速学精华"}],"IsGouMai":0}]
     * errCode :
     * errMsg :
     * Result : 1
     */
    private String errCode;
    private String errMsg;
    private String Result;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public List<ResultDataBean> getResultData() {
        // A null field yields a fresh empty ArrayList on each call, and that list is not stored
        // back, so items added to the returned list are lost; call setResultData to attach a list.
        return ResultData == null ? new ArrayList<ResultDataBean>() : ResultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    public static class ResultDataBean {
        /**
         * DirectoryId : 48222
         * DirectoryName : 2020干细胞直播直播课
         * ExamList : [{"DirectoryId":48221,"DirectoryName":"2020干细胞直播直播课"},{"DirectoryId":48236,"DirectoryName":"2020干细胞真题精讲"},{"DirectoryId":48238,"DirectoryName":"2020干细胞暑假目标班"},{"DirectoryId":48239,"DirectoryName":"2020干细胞状元讲"},{"DirectoryId":48242,"DirectoryName":"2020干细胞冲刺押题班"},{"DirectoryId":48243,"DirectoryName":"2020干细胞绝密直播课"},{"DirectoryId":500043,"DirectoryName":"2020干细胞速学精华"}]
         * IsGouMai : 0
         */
        private int DirectoryId;
        private String DirectoryName;
        /**
         * Declared as ArrayList rather than List, so setExamList accepts only an ArrayList.
         */
        private ArrayList<ExamListBean> ExamList ;
        /**
         * Int flag; the sample response shows 0, and it also reads 0 when never assigned, so an
         * absent value looks the same as a stored 0.
         */
        private int IsGouMai;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName ==null? "":DirectoryName;
        }

        public ArrayList<ExamListBean> getExamList() {
            // Same rule as getResultData: a null list gives a new, unsaved empty ArrayList on
            // every call.
            return ExamList ==null? new ArrayList<ExamListBean>():ExamList;
        }

        public int getIsGouMai() {
            return IsGouMai;
        }

        public void setDirectoryId(int directoryId) {
            DirectoryId = directoryId;
        }

        public void setDirectoryName(String directoryName) {
            DirectoryName = directoryName;
        }

        public void setExamList(ArrayList<ExamListBean> examList) {
            ExamList = examList;
        }

        public void setIsGouMai(int isGouMai) {
            IsGouMai = isGouMai;
        }

        /**
         * Implements Serializable, unlike its enclosing ResultDataBean and the outer class, so
         * Java serialization can write an ExamListBean on its own but throws
         * NotSerializableException for the enclosing beans.
         */
        public static class ExamListBean implements Serializable{
            /**
             * DirectoryId : 48221
             * DirectoryName : 2020干细胞直播直播课
             */

            private int DirectoryId;
            private String DirectoryName;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName ==null? "":DirectoryName;
            }

            public void setDirectoryId(int directoryId) {
                DirectoryId = directoryId;
            }

            public void setDirectoryName(String directoryName) {
                DirectoryName = directoryName;
            }
        }
    }
}
