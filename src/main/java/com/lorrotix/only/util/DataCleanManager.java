package com.lorrotix.only.util;

import java.io.File;

/**
 * Size and removal of the files the app keeps under a folder.
 */
public class DataCleanManager {

    /**
     * Total size of the files under file, as text, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getCacheSize(File file) {
        return formatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format("%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * Deletes everything under filePath; with deleteThisPath the folder itself goes too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f.getPath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
