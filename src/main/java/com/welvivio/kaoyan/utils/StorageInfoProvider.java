package com.welvivio.kaoyan.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes of the device: the primary external storage first, then the removable
 * ones the system names in SECONDARY_STORAGE. Only folders that exist are listed.
 */
public class StorageInfoProvider {

    public static class StorageVolume {
        public String path;

        StorageVolume(String path) {
            this.path = path;
        }
    }

    public static List<StorageVolume> getStorageVolumes() {
        List<StorageVolume> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && primary.isDirectory()) {
            volumes.add(new StorageVolume(primary.getAbsolutePath()));
        }
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            for (String path : secondary.split(File.pathSeparator)) {
                if (!TextUtils.isEmpty(path) && new File(path).isDirectory()) {
                    volumes.add(new StorageVolume(path));
                }
            }
        }
        return volumes;
    }
}
