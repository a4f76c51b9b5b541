// Stand-in for the push SDK's permission prompt host: keeps the button last pressed on its dialog.
package com.onesignal.notifications.internal.registration.impl;

public class a_2 {
    public Integer pressedButton;
}
