/*
 * Immutable holder for a Facebook user: all three values are fixed in the constructor and only
 * read afterwards. GetUserCallback builds it and passes null for the picture when none was found.
 */
package com.ralbezo.core.booklib.bean;

import android.net.Uri;

/**
 * Facebook /me 返回的用户：id、昵称、头像（没有头像时为 null）
 */
public class UserFaceBook {
    private final String id;
    private final String name;
    private final Uri picture;

    public UserFaceBook(String id, String name, Uri picture) {
        this.id = id;
        this.name = name;
        this.picture = picture;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPicture() {
        return picture;
    }
}
