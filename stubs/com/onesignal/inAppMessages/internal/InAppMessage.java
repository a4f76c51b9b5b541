// Stand-in for the push SDK's in-app message: a plain type.
package com.onesignal.inAppMessages.internal;

public class InAppMessage {
}
