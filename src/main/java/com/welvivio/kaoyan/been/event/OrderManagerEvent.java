/*
 * Carries one flag, set only in the constructor and read through isEdit, with no setter.
 */
package com.welvivio.kaoyan.been.event;

public class OrderManagerEvent {
    // true 编辑模式 false 取消编辑模式
    private boolean isEdit;

    public OrderManagerEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }
}
