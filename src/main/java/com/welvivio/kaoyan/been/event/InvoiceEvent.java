/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package com.welvivio.kaoyan.been.event;

public class InvoiceEvent {
}
