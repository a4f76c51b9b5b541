package runnables;

import androidx.emoji2.text.EmojiFontProvider;

import app.main.AppEnvironment;

import com.google.android.gms.internal.measurement.C1_2;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    // 3: a is the AppEnvironment, b the C1_2 callback, c the executor that runs this task
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                C1_2 callback = (C1_2) b;
                // The loader runs once: the callback hears the metadata or the failure, then the
                // executor is shut down.
                try {
                    callback.onLoaded(EmojiFontProvider.load(((AppEnvironment) a).appContext));
                } catch (Throwable t) {
                    callback.onFailed(t);
                } finally {
                    ((ThreadPoolExecutor) c).shutdown();
                }
                break;
        }
    }

    public TaskRunnable(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }
}
