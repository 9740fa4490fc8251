/*
 * Keeps tracking events as a single JSON array under one key in a private SharedPreferences file.
 * init must run first; until it does, addEvent drops events, getEvents returns an empty list, and
 * clearEvents fails inside its empty catch. Each add reads, parses, appends to and rewrites the
 * whole array. Because these methods are synchronized, the read-modify-write steps of different
 * threads do not interleave.
 */
package com.welvivio.kaoyan.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {

    private static final String PREFS_NAME = "MaiDian";
    private static final String LIST_KEY = "maidian";

    private static SharedPreferences prefs;


    /**
     * 初始化
     */
    public static void init(Context ctx){
        try {
            // A second init keeps the first SharedPreferences, so any later context passed here is
            // ignored.
            if( prefs != null){
                return;
            }
            prefs = ctx.getSharedPreferences( PREFS_NAME, ctx.MODE_PRIVATE);

        }catch (Exception  e){
        }
    }

    /**
     * 添加一个事件
     *
     * @param event 事件
     */
    public static synchronized void addEvent(TrackEvent event) {
        try {
            if( prefs != null){
                String oldJson = prefs.getString(LIST_KEY, "");
                // If the stored JSON fails to parse, the exception lands in the empty catch, so
                // the new event is dropped and the old data stays as it was.
                List<TrackEvent> newList = new Gson().fromJson(oldJson, new TypeToken<List<TrackEvent>>(){}.getType());

                if( newList == null){
                    newList = new ArrayList<>();
                }
                newList.add(event);

                SharedPreferences.Editor editor = prefs.edit();
                String newJson = new Gson().toJson(newList);
                editor.putString(LIST_KEY, newJson);
                // commit writes synchronously, so the calling thread waits on disk until the whole
                // list is saved.
                editor.commit();
            }
        } catch ( Exception e){
        }
    }

    /**
     * 清空缓存在本地的事件
     */
    public static synchronized void clearEvents() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(LIST_KEY);
            editor.commit();
        } catch ( Exception e){
        }
    }

    /**
     * 得到缓存在本地的事件
     */
    public static synchronized List<TrackEvent> getEvents() {
        List<TrackEvent> list = new ArrayList();

        try {
            if( prefs != null){
                String oldJson = prefs.getString(LIST_KEY, "");
                // When nothing is stored, Gson yields null for the empty string, so an empty
                // list is used instead.
                list = new Gson().fromJson(oldJson, new TypeToken<List<TrackEvent>>(){}.getType());
                if( list == null){
                    list = new ArrayList<>();
                }
            }
        } catch ( Exception e){
        }
        return list;
    }


}
