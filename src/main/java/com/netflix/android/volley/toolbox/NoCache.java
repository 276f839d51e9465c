/*
 * Every get returns null and a() drops the entry it is given, so nothing stored is ever found.
 */
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Cache;

/** A cache that keeps nothing. */
public class NoCache implements Cache {
    @Override
    public Entry get(String key) { return null; }

    @Override
    public void a(String key, Entry entry) {}
}
