package app.main;

import androidx.fragment.app.F_2;

import com.tiranga.app.MainActivity;

import functions.Action;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackHolder {
    // 0: host is a MainActivity, 1: host is an F_2
    public int hostType;
    public Object host;

    public Action cancellable;

    public boolean enabled;
    /**
     * CopyOnWriteArrayList allows callbacks to be iterated while others are added or removed.
     */
    public final CopyOnWriteArrayList callbacks;

    /**
     * A MainActivity host starts enabled, a fragment host starts disabled.
     */
    public BackCallbackHolder(MainActivity mainActivity) {
        this(true);
        this.hostType = 0;
        this.host = mainActivity;
    }

    public BackCallbackHolder(boolean enabled) {
        this.enabled = enabled;
        callbacks = new CopyOnWriteArrayList();
    }

    public BackCallbackHolder(F_2 fragmentHost) {
        this(false);
        this.hostType = 1;
        this.host = fragmentHost;
    }
}
