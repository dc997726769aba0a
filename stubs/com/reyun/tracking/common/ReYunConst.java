// Stand-in for the Reyun analytics SDK's settings.
package com.reyun.tracking.common;

public class ReYunConst {

    public static boolean DebugMode = false;
}
