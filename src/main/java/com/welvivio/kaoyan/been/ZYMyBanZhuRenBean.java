package com.welvivio.kaoyan.been;

/**
 * One row of an evaluation form: its title and its kind (1 = five stars, 2 = three).
 */
public class ZYMyBanZhuRenBean {

    private int type;

    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
