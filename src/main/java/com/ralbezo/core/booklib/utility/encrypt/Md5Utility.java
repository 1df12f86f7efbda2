package com.ralbezo.core.booklib.utility.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as hex text.
 */
public class Md5Utility {
    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of text; null counts as "".
     */
    public static String md5_32_lower(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
