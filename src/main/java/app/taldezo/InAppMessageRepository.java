package app.taldezo;

import com.onesignal.inAppMessages.internal.InAppMessage;

import coroutines.Continuation;

/**
 * Storage for in-app messages. Each method is a suspending call that takes its continuation last.
 */
public interface InAppMessageRepository {
    /**
     * Saves the given in-app message.
     */
    Object saveInAppMessage(InAppMessage inAppMessage, Continuation continuation);

    /**
     * Lists all stored in-app messages.
     */
    Object listInAppMessages(Continuation continuation);

    /**
     * Removes cached in-app messages.
     */
    Object cleanCachedInAppMessages(Continuation continuation);
}
