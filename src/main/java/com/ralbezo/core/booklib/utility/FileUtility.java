/*
 * File helpers: the app's private files folder, recursive deletion, and a MIME type taken from a
 * URL's extension.
 */
package com.ralbezo.core.booklib.utility;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtility {

    /** 应用的文件夹 */
    public static String GetAppFold(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** 删除文件，或删除文件夹及其中的全部内容 */
    public static void DeleteFoldOrFile(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or an unreadable folder, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteFoldOrFile(child.getPath());
            }
        }
        // The result is ignored, so a folder whose children could not be deleted simply stays.
        file.delete();
    }

    /** 按地址的扩展名取 MIME 类型，未知的扩展名得到通配类型 */
    public static String getMIMEType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "*/*" : type;
    }
}
