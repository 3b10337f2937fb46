package com.lorrotix.only.util;

import android.content.Context;

import com.lorrotix.only.ui.base.BaseApplicatoin;

import java.io.File;

/**
 * Folders of the files the app writes itself (saved pictures, the user's icon). Clearing the
 * cache in the settings empties getRoot().
 */
public class Li_FileUtils {

    // The app's own folder on external storage, or its internal files folder when there is none.
    public static File getRoot() {
        Context context = BaseApplicatoin.getContext();
        File root = context.getExternalFilesDir(null);
        return root != null ? root : context.getFilesDir();
    }

    public static File getIconDir() {
        File dir = new File(getRoot(), "icon");
        dir.mkdirs();
        return dir;
    }
}
