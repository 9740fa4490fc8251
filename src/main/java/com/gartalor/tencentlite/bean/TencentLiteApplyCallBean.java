/*
 * Declares an empty class with no fields or methods.
 */
package com.gartalor.tencentlite.bean;

public class TencentLiteApplyCallBean{
}
