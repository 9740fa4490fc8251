/*
 * Serializable wrapper around a single int type code, set at construction and changeable later
 * through the setter.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class EvenBusBeen implements Serializable {
    private int evenBusType;//传递的type
    public EvenBusBeen(int evenBusType) {
        this.evenBusType = evenBusType;
    }
    public int getEvenBusType() {
        return evenBusType;
    }
    public void setEvenBusType(int evenBusType) {
        this.evenBusType = evenBusType;
    }
}
