/*
 * Supplies request codes drawn once per process from one random base between 0 and 9999, so the
 * five codes are consecutive, base+10 through base+14, but change between launches.
 */
package com.solriria.admin.utils;

import java.util.Random;

public class Constants {

    public static final int GetCode;
    public static final int ReloadCode;
    public static final int GroupCode;
    public static final int MultipleCode;
    private static int EventCode;

    static {
        // one random base so the codes stay distinct
        int base = new Random().nextInt(10000);
        GetCode = 10 + base;
        ReloadCode = 11 + base;
        GroupCode = 12 + base;
        MultipleCode = 13 + base;
        EventCode = 14 + base;
    }

}
