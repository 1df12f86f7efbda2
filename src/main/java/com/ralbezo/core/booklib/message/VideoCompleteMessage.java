/*
 * Serializable carrier of a single public int event code, given to the constructor.
 */
package com.ralbezo.core.booklib.message;

import java.io.Serializable;

public class VideoCompleteMessage implements Serializable {
    public int eventcode;

    public VideoCompleteMessage(int eventcode) {
        this.eventcode = eventcode;
    }
}
