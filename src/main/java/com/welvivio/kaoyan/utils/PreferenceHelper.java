/*
 * Static wrapper over one private SharedPreferences file named by PREFS_NAME. init must be called
 * with a Context before reads or writes take effect; before that, and after release, getters
 * return their fallback values and writers do nothing. Every exception is swallowed, so a failed
 * read yields a fallback value and a failed write is silently lost. Most methods lock the class,
 * but init, release and remove do not. Writes use commit, so each put blocks until the file is
 * written.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvivio.kaoyan.config.AppConstants;

public final class PreferenceHelper {

    private static final String PREFS_NAME = "ZYSPreferences";
    private static final String TAG = "ZYSPreference";
    /**
     * Null until init and again after release; all callers share this one instance.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Clear all.
     */
    public synchronized static void clearAll() {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    public static void remove(String key) {
        try {
            // There is no null check: before init, edit() throws, the catch swallows it, and
            // nothing is removed.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {

        }
    }

    public static void release() {
        // The next init fetches the preferences again; until then every read returns its fallback.
        sharedPreferences = null;
    }

    public synchronized static Boolean getBooleanDefaultTrue(String key) {
        try {
            if (null == sharedPreferences) {
                return true;
            }
            // Gives true both for a missing key and before init.
            return sharedPreferences.getBoolean(key, true);
        } catch (Exception e) {
            return true;
        }
    }

    public synchronized static Boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (null == sharedPreferences) {
                return defaultValue;
            }
            return sharedPreferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Gets float.
     *
     * @param key the key
     * @return the float
     */
    public synchronized static float getFloat(String key) {
        try {
            if (sharedPreferences != null) {
                // The literal 0L widens to 0.0f; a key that holds another type throws
                // ClassCastException and also yields 0.
                return sharedPreferences.getFloat(key, 0L);
            }
            return 0L;
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Gets integer.
     *
     * @param key the key
     * @return the integer
     */
    public synchronized static Integer getInteger(String key) {
        Integer i = 0;
        try {
            if (sharedPreferences == null) {
                return i;
            }
            // Returns 0 for a missing key or before init, but -1 when the read fails, for example
            // when the key holds a String.
            return sharedPreferences.getInt(key, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    public synchronized static Integer getIntWithDefault(String key, int defaultValue) {
        try {
            if (sharedPreferences == null) {
                return defaultValue;
            }
            return sharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Gets integer.
     *
     * @param key the key
     * @return the integer
     */
    public synchronized static Integer getIntDefaultNegOne(String key) {
        Integer i = -1;
        try {
            if (sharedPreferences == null) {
                return i;
            }
            // A missing key and a failed read both give -1, so the two cases can't be told apart.
            return sharedPreferences.getInt(key, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Gets long.
     *
     * @param key the key
     * @return the long
     */
    public synchronized static long getLong(String key) {
        try {
            if (sharedPreferences == null) {
                return 0L;
            }
            // 0 when the key is missing or before init, -1 when the read fails, such as on a type
            // mismatch.
            return sharedPreferences.getLong(key, 0L);
        } catch (Exception e) {
            return -1L;
        }
    }

    public synchronized static String getServerUrl(String key) {
        try {
            if (null == sharedPreferences) {
                return "http://www.study-portal.example";
            }
            // A missing key or an unset instance gives the hard-coded default address, but a read
            // that throws gives "".
            return sharedPreferences.getString(key, "http://www.study-portal.example");
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized static String getDefaultAppString(String key) {
        try {
            if (null == sharedPreferences) {
                return AppConstants.ALIYUN_DAYI_URL;
            }
            // The default is AppConstants.ALIYUN_DAYI_URL, but a failed read gives "" rather than
            // that default.
            return sharedPreferences.getString(key, AppConstants.ALIYUN_DAYI_URL);
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized static String getSecondaryAppString(String key) {
        try {
            if (null == sharedPreferences) {
                return AppConstants.ALIYUN_STS_API_URL;
            }
            return sharedPreferences.getString(key, AppConstants.ALIYUN_STS_API_URL);
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized static String getBaseUrl(String key) {
        try {
            if (null == sharedPreferences) {
                return AppConstants.serverUrl("http://www.study-portal.example");
            }
            // The default is built anew through AppConstants.serverUrl on every call.
            return sharedPreferences.getString(key, AppConstants.serverUrl("http://www.study-portal.example"));
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized static String getStringOrNull(String key) {
        try {
            if (null == sharedPreferences) {
                // Null only before init; a missing key or a failed read gives "".
                return null;
            }
            return sharedPreferences.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Init.
     *
     * @param context the context
     */
    public static void init(Context context) {
        try {
            // A second init, even with another Context, keeps the existing instance; call release
            // first to replace it.
            if (null != sharedPreferences) {
                return;
            }
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } catch (Exception e) {
            // Goes through FileLogger.info, so it reaches the log file only at LEVEL_ALL with a
            // log file open, and it carries only the stack frames.
            FileLogger.info(TAG, "init preferences xml file exception:" + FileLogger.getStackTraceString(e));
        }
    }

    /**
     * Put boolean.
     *
     * @param key   the key
     * @param value the value
     */
    public synchronized static void putBoolean(String key, Boolean value) {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null Boolean fails to unbox; the exception is swallowed and nothing is stored.
                editor.putBoolean(key, value);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Put float.
     *
     * @param key   the key
     * @param value the value
     */
    public synchronized static void putFloat(String key, Float value) {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // A null Float fails to unbox here and nothing is stored.
                edit.putFloat(key, value);
                edit.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Put integer.
     *
     * @param key   the key
     * @param value the value
     */
    public synchronized static void putInteger(String key, Integer value) {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null Integer fails to unbox here and nothing is stored.
                editor.putInt(key, value);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Put long.
     *
     * @param key   the key
     * @param value the value
     */
    public synchronized static void putLong(String key, long value) {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong(key, value);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Put string.
     *
     * @param key   the key
     * @param value the value
     */
    public synchronized static void putString(String key, String value) {
        try {
            if (null != sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A null value makes SharedPreferences remove the key instead of storing it.
                editor.putString(key, value);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }
}
