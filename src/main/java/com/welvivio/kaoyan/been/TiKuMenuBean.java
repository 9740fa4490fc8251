/*
 * Pairs a menu name with an int. Both are set by the only constructor and can be changed later
 * through setters.
 */
package com.welvivio.kaoyan.been;

public class TiKuMenuBean {
    private String menuName;
    /**
     * An int with no checks; any value given to the constructor or setter is kept as is.
     */
    private int menuSrc;

    public TiKuMenuBean(String menuName, int menuSrc) {
        this.menuName = menuName;
        this.menuSrc = menuSrc;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuSrc() {
        return menuSrc;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuSrc(int menuSrc) {
        this.menuSrc = menuSrc;
    }
}
