/*
 * Holds one answer's mutable state: a type code, the current choice (starting at 0) and the
 * previous choice.
 */
package com.welvivio.kaoyan.adapter.qa;

public class AnswerState {

    public static final int FLAG_NONE = 0;
    public static final int FLAG_SET = 1;

    private int type;
    private int choice = 0;
    /**
     * Stays -1 until setLastChoice is called.
     */
    private int lastChoice = -1;

    public int getChoice() {
        return choice;
    }

    public int getLastChoice() {
        return lastChoice;
    }

    public int getType() {
        return type;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }

    public void setLastChoice(int lastChoice) {
        this.lastChoice = lastChoice;
    }

    public void setType(int type) {
        this.type = type;
    }

}
