/*
 * Holds a context and offers services built on it: wiring a transport component's providers,
 * package and application lookups, an instant-app check on the binder caller, a check for a
 * validated Wi-Fi or cellular connection, and running the emoji loader callback on a background
 * thread. Every method reads appContext. The two-argument constructor sets it, but the no-argument
 * one leaves it null, so it must be assigned before any method is called.
 */
package app.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.internal.measurement.C1_2;

import components.ComponentFactory;
import config.ConfigFactory;
import di.InstanceProvider;
import di.SingletonProvider;
import factories.ContextFactory;
import inject.Provider;
import instantapps.InstantAppCheck;
import platform.ApiLevels;
import providers.EventStoreFactory;
import providers.RegistryFactory;
import providers.WorkInitializerFactory;
import runnables.TaskRunnable;
import scheduling.SchedulerFactory;
import transport.ExecutorFactory;
import transport.TransportComponent;
import upload.UploaderFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppEnvironment implements androidx.emoji2.text.i {
    /**
     * Null only after the no-argument constructor; otherwise set once at construction.
     */
    public Context appContext;

    public AppEnvironment(Context context, int kind) {
        // Kind 3 keeps the given context as it is. Any other kind stores the application context,
        // so a passed Activity is not retained. Either way the context must be non-null.
        switch (kind) {
            case 3:
                appContext = context;
                return;
            default:
                appContext = context.getApplicationContext();
                return;
        }
    }

    // Wires the transport component's providers from the application context.
    public TransportComponent buildComponent() {
        Context context = appContext;
        // Checked first because every provider below is rooted in this context. With no context,
        // the method throws with the message "android.content.Context must be set".
        if (context == null) {
            throw new IllegalStateException(
                    Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        // The executor, context, registry, schema version and event store providers are made first
        // because the scheduler, uploader and work initializer below take them as arguments.
        component.executorProvider = SingletonProvider.of(ExecutorFactory.INSTANCE);
        InstanceProvider contextProvider = new InstanceProvider(context);
        component.contextProvider = contextProvider;
        ContextFactory creationContextFactory = new ContextFactory(contextProvider, 0);
        component.backendRegistryProvider = SingletonProvider.of(new RegistryFactory(contextProvider, creationContextFactory, 5, false));
        component.schemaVersionProvider = new ContextFactory(contextProvider, 2);
        Provider packageNameProvider = SingletonProvider.of(new ContextFactory(contextProvider, 1));
        // This single event store provider is reused in several roles below: twice in the
        // scheduler, and as the uploader's store, guard and client health source. So all of these
        // draw from one source.
        Provider eventStoreProvider = SingletonProvider.of(new EventStoreFactory(component.schemaVersionProvider, packageNameProvider));
        component.eventStoreProvider = eventStoreProvider;
        ConfigFactory configFactory = new ConfigFactory(4);
        // The work scheduler factory is not wrapped by SingletonProvider.of. It is passed as-is to
        // the scheduler, the uploader and the work initializer.
        ComponentFactory workSchedulerFactory = new ComponentFactory(contextProvider, eventStoreProvider, configFactory, 18);
        Provider executorProvider = component.executorProvider;
        Provider backendRegistryProvider = component.backendRegistryProvider;
        SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, backendRegistryProvider, workSchedulerFactory, eventStoreProvider, eventStoreProvider, 4);
        // Unlike the other factories, the uploader is filled through fields; all seven provider
        // fields are assigned here before it is handed to the runtime provider.
        UploaderFactory uploaderFactory = new UploaderFactory(0);
        uploaderFactory.contextProvider = contextProvider;
        uploaderFactory.backendRegistryProvider = backendRegistryProvider;
        uploaderFactory.eventStoreProvider = eventStoreProvider;
        uploaderFactory.workSchedulerProvider = workSchedulerFactory;
        uploaderFactory.executorProvider = executorProvider;
        uploaderFactory.guardProvider = eventStoreProvider;
        uploaderFactory.clientHealthProvider = eventStoreProvider;
        WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(executorProvider, eventStoreProvider, workSchedulerFactory, eventStoreProvider);
        // The runtime provider combines the scheduler, uploader and work initializer. After it is
        // set, the returned component has six providers assigned.
        component.runtimeProvider = SingletonProvider.of(new ComponentFactory(schedulerFactory, uploaderFactory, workInitializerFactory, 11));
        return component;
    }

    /**
     * A plain PackageManager lookup; NameNotFoundException reaches the caller when the package is
     * not installed.
     */
    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return appContext.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final ApplicationInfo getAppInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return appContext.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        Context context = appContext;
        // A call from this same uid is answered by InstantAppCheck on the stored context instead
        // of a lookup by package name.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppCheck.isInstantApp(context);
        }
        // PackageManager.isInstantApp(String) exists only from API 26, so older releases always
        // report false for foreign callers.
        if (!ApiLevels.isAtLeastOreo()) {
            return false;
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid returns null for an unknown uid, which is treated as not an instant app.
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    /**
     * Returns true only when the active network has Wi-Fi or cellular transport and is marked
     * validated.
     */
    public boolean isInternetConnected() {
        Context context = appContext;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                // These logs only record the transport. Wi-Fi is tested first, so a network with
                // both transports logs as Wi-Fi.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    Log.d("InternetCheck", "Connected via WiFi");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    Log.d("InternetCheck", "Connected via Mobile Data");
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    // The capabilities are fetched again and checked for NET_CAPABILITY_VALIDATED
                    // together with the transport. For example, Wi-Fi joined behind an unanswered
                    // captive portal is not validated, so the result is false.
                    ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager2 != null) {
                        Network activeNetwork2 = connectivityManager2.getActiveNetwork();
                        NetworkCapabilities networkCapabilities2 = connectivityManager2.getNetworkCapabilities(activeNetwork2);
                        if (networkCapabilities2 != null && networkCapabilities2.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities2.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        // Reached when there is no connectivity service, the capabilities are null (such as with
        // no active network), or the transport is neither Wi-Fi nor cellular, for example
        // Ethernet.
        return false;
    }

    @Override
    public void a(C1_2 callback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // With 0 core threads and an unbounded queue, a task is queued and one worker is started
        // when none exists. Tasks therefore run one after another, and the worker ends after 15
        // idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The pool is passed into the task along with this environment and the callback; 3 selects
        // which job TaskRunnable performs.
        threadPoolExecutor.execute(new TaskRunnable(this, callback, threadPoolExecutor, 3));
    }

    public AppEnvironment() {}
}
