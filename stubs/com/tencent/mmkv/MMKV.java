// Stand-in for the MMKV key-value store (com.tencent:mmkv), whose native library cannot load on the JVM: kept in one SharedPreferences file, committed synchronously.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context ctx;
    private static MMKV def;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) { this.sp = sp; }

    public static synchronized String initialize(Context c) {
        ctx = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        def = null;
        return ctx.getFilesDir() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (ctx == null) throw new IllegalStateException("call MMKV.initialize() first");
        // Values go to the SharedPreferences file mmkv.default in this stub, not to the directory
        // initialize returns, where MMKV keeps its files.
        if (def == null) def = new MMKV(ctx.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        return def;
    }

    private Object get(String k) { return sp.getAll().get(k); }

    public boolean decodeBool(String k) { return decodeBool(k, false); }
    public boolean decodeBool(String k, boolean d) { return get(k) instanceof Boolean b ? b : d; }
    public String decodeString(String k) { return decodeString(k, null); }
    public String decodeString(String k, String d) { return get(k) instanceof String s ? s : d; }
    public int decodeInt(String k) { return decodeInt(k, 0); }
    public int decodeInt(String k, int d) { return get(k) instanceof Integer i ? i : d; }

    public boolean encode(String k, boolean v) { return sp.edit().putBoolean(k, v).commit(); }
    public boolean encode(String k, String v) { return sp.edit().putString(k, v).commit(); }
    public boolean encode(String k, int v) { return sp.edit().putInt(k, v).commit(); }
}
