package com.ralbezo.core.booklib.utility.cache;

import android.content.Context;

import com.ralbezo.core.booklib.utility.encrypt.Md5Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 接口数据的本地缓存，供离线时读取。
 * <p>
 * Each cache name is a folder; each (op, oppara) pair is one file in it, named by the MD5 of op
 * and oppara, holding the Java-serialized data. cachetype 0 keeps data in the app's files folder
 * (downloaded chapters and the like, kept until deleted); cachetype 1 keeps it in the app's cache
 * folder (page data that the server can send again). Caching null with a cachetype clears that
 * cache name's data of that type, as after a login.
 */
public class IndexDataCache<T> {
    private final Context context;
    private final String name;

    public IndexDataCache(Context context, String name) {
        this.context = context.getApplicationContext();
        this.name = name;
    }

    private File getDir(int cachetype) {
        File root = cachetype == 0 ? context.getFilesDir() : context.getCacheDir();
        return new File(new File(root, "datacache"), name);
    }

    private String getFileName(String op, String oppara) {
        return Md5Utility.md5_32_lower(op + "\n" + oppara);
    }

    /**
     * 保存数据（需可序列化）；data 为 null 时清空此缓存名下该类型的全部数据
     */
    public void CacheIndexData(String op, String oppara, T data, int cachetype) {
        File dir = getDir(cachetype);
        if (data == null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            return;
        }
        dir.mkdirs();
        File file = new File(dir, getFileName(op, oppara));
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * 读取数据，先找长期保存的，再找临时缓存的；没有或读不出时为 null
     */
    @SuppressWarnings("unchecked")
    public T GetCacheData(String op, String oppara) {
        for (int cachetype = 0; cachetype <= 1; cachetype++) {
            File file = new File(getDir(cachetype), getFileName(op, oppara));
            if (!file.exists()) {
                continue;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
