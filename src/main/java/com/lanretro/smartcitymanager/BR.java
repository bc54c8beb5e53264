package com.lanretro.smartcitymanager;

/**
 * Ids of the bindable variables of all layouts, in alphabetical order after _all (0). The
 * binding classes use these numbers in setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;
  public static final int address = 1;
  public static final int categories = 2;
  public static final int container = 3;
  public static final int context = 4;
  public static final int mutation = 5;
  public static final int openContainerVisibility = 6;
  public static final int reverseVisibility = 7;
  public static final int serviceEntry = 8;
  public static final int serviceRemark = 9;
  public static final int settings = 10;
  public static final int status = 11;
  public static final int title = 12;
  public static final int userInfo = 13;
  public static final int value = 14;
  public static final int versionCode = 15;
  public static final int versionName = 16;
  public static final int visibility = 17;
}
