/*
 * Event type with no fields or methods, so instances carry no data beyond their type.
 */
package com.welvivio.kaoyan.been;

public class ContinueDownloadEvent {
}
