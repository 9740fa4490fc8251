/*
 * Mutable holder for one end of the indicator bar: TabIndicator writes its position and width, and
 * TabView reads them on each draw. Height is stored but never read by TabView.
 */
package com.welvivio.kaoyan.tabview;

public class TabPoint {

    private float x = 0;
    private float y;

    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
