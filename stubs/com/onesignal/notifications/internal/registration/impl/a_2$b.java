// Stand-in for the push SDK's prompt click handler: keeps the pressed button on the host.
package com.onesignal.notifications.internal.registration.impl;

import android.app.Activity;
import android.content.DialogInterface;

public final class a_2$b {
    public static void b(a_2 host, Activity activity, DialogInterface dialog, int which) {
        host.pressedButton = which;
    }
}
