package com.vivo.ic;

import android.content.Context;

/**
 * Stand-in for the vivo base library (stubs/): its init does nothing here.
 */
public class BaseLib {

    public static void init(Context context, String tag) {
    }
}
