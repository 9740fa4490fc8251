package com.welvivio.kaoyan.been;

/**
 * A filter label of the question search: its kind (1 = subject, 2 = label) and its text.
 */
public class QuestionLabelBean {

    private final int type;

    private final String name;

    public QuestionLabelBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
