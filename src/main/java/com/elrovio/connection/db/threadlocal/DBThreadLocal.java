package com.elrovio.connection.db.threadlocal;

/**
 * Holds, per thread, the routing key (a key of dbcon/schema.properties) that
 * MultiDBChooserThreadLocal reads; a caller sets it to pick the data source for its thread.
 */
public class DBThreadLocal {
    private static final ThreadLocal<String> KEY = new ThreadLocal<>();

    public static String get() {
        return KEY.get();
    }

    /**
     * The key stays on this thread until replaced, so pooled threads carry it into later work.
     */
    public static void set(String key) {
        KEY.set(key);
    }
}
