/*
 * Read-only pair of an int ExamID and a string ExamName; unset, the id reads 0 and the name reads
 * null.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class CourseCollectionAndLectureColumnBeen  implements Serializable {

    private int ExamID;
    private String ExamName;

    public int getExamID() {
        return ExamID;
    }

    public String getExamName() {
        return ExamName;
    }
}
