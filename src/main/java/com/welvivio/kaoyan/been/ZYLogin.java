/*
 * Models a login response: a Result string, error code and message, and a ResultBean with the
 * user's ids, class lists and site settings. Setters exist for Result, errCode and errMsg on the
 * outer object, so a response can also be built or altered in code. Most ResultBean getters never
 * return null: strings fall back to "", TypeId falls back to "0", and lists fall back to a new
 * empty ArrayList. ClassNameBean is Serializable on its own while ZYLogin and ResultBean are not.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYLogin {

    private String Result;
    private ResultBean ResultData;
    private String errCode;
    private String errMsg;

    public String getResult() {
        return Result;
    }

    /**
     * May be null when no data was set; callers should check before reading its fields.
     */
    public ResultBean getResultData() {
        return ResultData;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    /**
     * Overwrites the status string directly; there is no setter for ResultData.
     */
    public void setResult(String result) {
        Result = result;
    }

    public void seterrCode(String errCode) {
        this.errCode = errCode;
    }

    public void seterrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public static class ResultBean {

        private String UserGroupId;
        private String UserTableId;
        private String TypeId;
        private List<ClassNameBean> ClassNameList;
        private List<Integer> ExpireClass;
        private String SiteDownValue;
        private String SiteDownTypeValue;//下载类别
        private String SiteBoFangValue;//播放类别
        private String SiteTypeValue;//题库版本类别
        private String SiteDownProtocol;
        private String SiteBoFangProtocol;//播放系统
        private String AuthKey;
        private String CloseDown;
        private List<ClassNameBean> ClassExamList;
        private String IsAgree;
        private String IsRuoPwd;

        /**
         * Returned as stored and may be null; getIsRuoPwd and getIsAgree below do the same, unlike
         * the other String getters here.
         */
        public String getIsUpdateTel() {
            return IsUpdateTel;
        }

        private String IsUpdateTel;

        public String getIsRuoPwd() {
            return IsRuoPwd;
        }

        public List<ClassNameBean> getClassExamList() {
            // When the field is null a new ArrayList is made on every call and never stored, so
            // adding to the returned list does not change this object and two calls return
            // different lists.
            return ClassExamList == null ? new ArrayList<ClassNameBean>() : ClassExamList;
        }

        /**
         * The only field in ResultBean with a setter, so IsAgree can be changed after the object
         * is filled.
         */
        public void setIsAgree(String isAgree) {
            this.IsAgree = isAgree;
        }

        public String getIsAgree() {
            return IsAgree;
        }

        public String getCloseDown() {
            return CloseDown == null ? "" : CloseDown;
        }

        public String getAuthKey() {
            return AuthKey == null ? "" : AuthKey;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol == null ? "" : SiteDownProtocol;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol == null ? "" : SiteBoFangProtocol;
        }

        /**
         * 下载设置
         *
         * @return SiteDownValue
         */
        public String getSiteDownValue() {
            return SiteDownValue == null ? "" : SiteDownValue;
        }

        /**
         * 下载类型
         *
         * @return SiteDownTypeValue
         */
        public String getSiteDownTypeValue() {
            return SiteDownTypeValue == null ? "" : SiteDownTypeValue;
        }

        /**
         * 播放设置
         *
         * @return SiteBoFangValue
         */
        public String getSiteBoFangValue() {
            return SiteBoFangValue == null ? "" : SiteBoFangValue;
        }

        /**
         * 题库版本类型
         *
         * @return SiteTypeValue
         */
        public String getSiteTypeValue() {
            return SiteTypeValue == null ? "" : SiteTypeValue;
        }

        public String getUserGroupId() {
            return UserGroupId == null ? "" : UserGroupId;
        }

        public String getUserTableId() {
            return UserTableId == null ? "" : UserTableId;
        }

        public String getTypeId() {
            // TextUtils.isEmpty covers both null and "", so either gives "0"; for example null
            // gives "0" and "2" stays "2". Callers therefore always get a non-empty string.
            return TextUtils.isEmpty(TypeId) ? "0" : TypeId;
        }

        public List<ClassNameBean> getClassNameList() {
            // Same fallback as getClassExamList: a fresh empty list per call when the field is
            // null.
            return ClassNameList == null ? new ArrayList<ClassNameBean>() : ClassNameList;
        }

        public List<Integer> getExpireClass() {
            // Same fresh-list fallback; with ExpireClass null, getExpireClass().size() is 0.
            return ExpireClass == null ? new ArrayList<Integer>() : ExpireClass;
        }

        /**
         * Unlike the name getters, getDirectoryId, getExamId and getSubjectId return the stored
         * value and may give null; getClassId maps null to "". Setters cover every field, so
         * instances can be built in code as well as filled from data.
         */
        public static class ClassNameBean implements Serializable {

            private String ExamName;
            private String DirectoryNam;
            private String SubjectName;
            private String ClassName;
            private String DirectoryId;
            private String ExamId;
            private String SubjectId;
            private String ClassId;

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setDirectoryNam(String DirectoryNam) {
                this.DirectoryNam = DirectoryNam;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public void setDirectoryId(String DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setExamId(String ExamId) {
                this.ExamId = ExamId;
            }

            public void setSubjectId(String SubjectId) {
                this.SubjectId = SubjectId;
            }

            public void setClassId(String ClassId) {
                this.ClassId = ClassId;
            }

            public String getExamName() {
                // Null becomes "", though the setter can still store null since it does no
                // checking.
                return ExamName == null ? "" : ExamName;
            }

            public String getDirectoryNam() {
                return DirectoryNam == null ? "" : DirectoryNam;
            }

            public String getSubjectName() {
                return SubjectName == null ? "" : SubjectName;
            }

            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }

            public String getDirectoryId() {
                return DirectoryId;
            }

            public String getExamId() {
                return ExamId;
            }

            public String getSubjectId() {
                return SubjectId;
            }

            public String getClassId() {
                return ClassId == null ? "" : ClassId;
            }
        }
    }
}
