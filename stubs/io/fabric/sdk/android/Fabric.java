/*
 * Stand-in for Fabric (crash reporting is not served by any registry here). with() keeps the kits
 * it is given and reports nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private final List<Kit> kits;

    private Fabric(Kit... kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
