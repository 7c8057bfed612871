/*
 * Singleton that keeps one Gson-serialized object per (class, key) pair as a UTF-8 file. save and
 * get build the same path from the class's full name and the key, so an object reads back only
 * with the class it was saved under. clear deletes every file for one class and leaves other
 * classes alone.
 */
package com.zenvatro.milestoneproject.utils;

import com.google.gson.Gson;
import com.zenvatro.milestoneproject.base.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Objects kept by class and key as JSON files under the app's files dir
 * (files/cache/&lt;class name&gt;/&lt;key&gt;), so they survive a restart of the app.
 */
public class CacheManager {

    /**
     * Created eagerly, so every caller shares one instance and one Gson.
     */
    private static final CacheManager INSTANCE = new CacheManager();
    private final Gson gson = new Gson();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private File dir(Class<?> cls) {
        // Example: LoginBean saved under "LoginData" ends up at
        // files/cache/com.zenvatro.milestoneproject.bean.LoginBean/LoginData.
        return new File(MyApplication.getInstance().getFilesDir(), "cache/" + cls.getName());
    }

    public <T> void save(Class<T> cls, T obj, String key) {
        File dir = dir(cls);
        // Creates missing parent folders; its false result when the folder already exists is
        // ignored.
        dir.mkdirs();
        // Saving again under the same key overwrites the file; I/O errors are rethrown as
        // RuntimeException.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8")) {
            gson.toJson(obj, cls, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The object saved under this class and key, or null. */
    public <T> T get(Class<T> cls, String key) {
        File file = new File(dir(cls), key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return gson.fromJson(reader, cls);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Drops every entry saved under this class. */
    public void clear(Class<?> cls) {
        // listFiles gives null when the folder was never created, so clearing an unused class does
        // nothing; only files are deleted, not the folder.
        File[] files = dir(cls).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
