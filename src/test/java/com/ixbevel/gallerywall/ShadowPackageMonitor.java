/*
 * A Robolectric shadow: while it is active, PackageMonitor.register returns at once, so no monitor
 * is ever registered and package changes go unreported in tests.
 */
package com.ixbevel.gallerywall;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's package manager can't register package monitors, which ShareActionProvider's
 * ActivityChooserModel does on SDK 35; its registration is a no-op here (robolectric.properties).
 */
@Implements(PackageMonitor.class)
public class ShadowPackageMonitor {
    @Implementation
    public void register(Context context, UserHandle user, Handler handler) {
    }
}
