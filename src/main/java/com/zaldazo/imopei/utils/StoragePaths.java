/*
 * Builds fixed external-storage paths once, at class initialisation, from the device's external
 * storage root.
 */
package com.zaldazo.imopei.utils;

import android.os.Environment;

/**
 * 功能：存储路径
 */
public class StoragePaths {

  public static final String EXTERNAL_STORAGE_DIR = Environment
          .getExternalStorageDirectory().getAbsolutePath();
  public static final String PLAYER_DIR = EXTERNAL_STORAGE_DIR + "/PLDroidPlayer";

}
