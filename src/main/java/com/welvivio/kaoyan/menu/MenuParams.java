package com.welvivio.kaoyan.menu;

/**
 * Settings of the context menu (the exam screen declares one and sets nothing on it).
 */
public class MenuParams {
}
