/*
 * Event payload that pairs an int type code with a show flag. Setters can change both values after
 * construction.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class AgreementEvenBusBeen implements Serializable {
    private int evenBusType;
    private boolean isShow;

    /**
     * isShow keeps its Java default of false, so this gives the same state as new
     * AgreementEvenBusBeen(type, false).
     */
    public AgreementEvenBusBeen(int evenBusType) {
        this.evenBusType = evenBusType;
    }

    public AgreementEvenBusBeen(int evenBusType, boolean isShow) {
        this.evenBusType = evenBusType;
        this.isShow = isShow;
    }

    public int getEvenBusType() {
        return evenBusType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setEvenBusType(int evenBusType) {
        this.evenBusType = evenBusType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
