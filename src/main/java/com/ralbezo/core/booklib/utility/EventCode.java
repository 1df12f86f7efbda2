/*
 * Integer event identifiers starting at 1001, with each value distinct.
 */
package com.ralbezo.core.booklib.utility;

public class EventCode {
    public static final int Event_WxLogin=1001;
    public static final int Event_VideoComplete=1002;
}
