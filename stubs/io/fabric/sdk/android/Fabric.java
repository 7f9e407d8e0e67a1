/*
 * Stand-in for Fabric (crash reporting is not served by any registry here). with() starts nothing
 * and reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
