/*
 * Read-only subject entry. Its ids ExamID, FourColumnID and SubjectID are strings, unlike the int
 * ExamId elsewhere, so comparing them across types needs conversion.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class AuditionSubjectItemBean implements Serializable {

    private String ExamID;
    private String FourColumnID;
    private String Name;
    private String SubjectID;

    public String getExamID() {
        return ExamID;
    }

    public String getFourColumnID() {
        return FourColumnID;
    }

    public String getName() {
        return Name;
    }

    public String getSubjectID() {
        return SubjectID;
    }
}
