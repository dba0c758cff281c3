package com.velsavex.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Tools {

    /**
     * The app's string resource of that name, or null when there is none.
     */
    public static String getAppString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier gives 0 when no string of that name exists, hence null.
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The launcher icon of the package, or null when it is not installed.
     */
    public static Drawable getAppIcon(Context context, String pkName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure, such as an unknown package, is printed and yields null.
            return pm.getApplicationInfo(pkName, 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The whole asset as UTF-8 text, or null when it can't be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 4096 bytes at a time until read returns -1 at the end of the asset.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * milliseconds is one pulse; JobsTest expects 400 from vibrateLong and 50 from vibrateShort.
     */
    public static void vibrations(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
