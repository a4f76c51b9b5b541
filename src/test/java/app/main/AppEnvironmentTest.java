/*
 * Robolectric tests of AppEnvironment on the test application. They cover its connectivity rule,
 * package and instant-app lookups through the shadow PackageManager, the provider graph of the
 * built TransportComponent, and where and how the emoji loader reports. A final test covers
 * DialogClickHandler kind 1. The static helper network is shared with MainActivityTest, which
 * builds its Wi-Fi network through it.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.measurement.C1_2;
import com.onesignal.notifications.internal.registration.impl.a_2;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import transport.TransportComponent;

@RunWith(RobolectricTestRunner.class)
public class AppEnvironmentTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppEnvironment environment = new AppEnvironment(app, 0);

    /**
     * Puts the capabilities on the shadow's active network, then asks the environment. Null stands
     * for a network with no capabilities at all.
     */
    boolean connectedWith(NetworkCapabilities capabilities) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        return environment.isInternetConnected();
    }

    /**
     * Builds capabilities with exactly one transport, and adds the validated capability only when
     * asked.
     */
    public static NetworkCapabilities network(int transport, boolean validated) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return capabilities;
    }

    @Test
    public void internetNeedsValidatedWifiOrCellular() {
        assertTrue(connectedWith(network(NetworkCapabilities.TRANSPORT_WIFI, true)));
        assertTrue(connectedWith(network(NetworkCapabilities.TRANSPORT_CELLULAR, true)));
        assertFalse(connectedWith(network(NetworkCapabilities.TRANSPORT_WIFI, false)));
        assertFalse(connectedWith(network(NetworkCapabilities.TRANSPORT_ETHERNET, true)));
        assertFalse(connectedWith(null));
    }

    @Test
    public void packageLookUpsFindOwnPackageAndThrowForUnknown() throws Exception {
        // Both look-ups resolve the app's own package. An unknown name throws
        // NameNotFoundException instead of returning null.
        assertEquals(app.getPackageName(), environment.getPackageInfo2(app.getPackageName(), 0).packageName);
        assertEquals(app.getPackageName(), environment.getAppInfo(app.getPackageName(), 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> environment.getAppInfo("no.such.app", 0));
    }

    /**
     * Registers a package whose ApplicationInfo carries the instant-app private flag.
     */
    static void installInstantApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void instantAppCheckAsksAboutOwnAppOrTheCallersPackage() {
        // With the default calling uid the answer follows the app's own package: false at first,
        // true once it is installed as instant.
        assertFalse(environment.isCallerInstantApp());
        installInstantApp(app.getPackageName());
        assertTrue(environment.isCallerInstantApp());

        // Once uid 4321 is the caller, the check moves to that uid's package. It is false while
        // the uid has no name, then true after the uid is named other.app and other.app is
        // installed as instant.
        ShadowBinder.setCallingUid(4321);
        assertFalse(environment.isCallerInstantApp());
        shadowOf(app.getPackageManager()).setNameForUid(4321, "other.app");
        installInstantApp("other.app");
        assertTrue(environment.isCallerInstantApp());
    }

    @Test
    public void componentKeepsSingletonsSharesOneEventStoreAndNeedsContext() {
        // runtimeProvider returns one cached list holding the scheduler, uploader and initializer
        // lists at indices 0, 1 and 2. Every slot checked below must hold the single event store,
        // and scheduler slot 0 must hold the component's executor.
        TransportComponent component = environment.buildComponent();
        List<List<?>> runtime = (List<List<?>>) component.runtimeProvider.get();
        assertSame(runtime, component.runtimeProvider.get());
        Object eventStore = component.eventStoreProvider.get();
        List<?> scheduler = runtime.get(0);
        List<?> uploader = runtime.get(1);
        List<?> initializer = runtime.get(2);
        assertSame(eventStore, scheduler.get(3));
        assertSame(eventStore, scheduler.get(4));
        assertSame(eventStore, uploader.get(2));
        assertSame(eventStore, uploader.get(5));
        assertSame(eventStore, uploader.get(6));
        assertSame(eventStore, initializer.get(1));
        assertSame(eventStore, initializer.get(3));
        // The event store compares equal to the list [1, package name].
        assertEquals(List.of(1, app.getPackageName()), eventStore);
        assertSame(component.executorProvider.get(), scheduler.get(0));

        // A second build shares neither the runtime nor the event store with the first, so these
        // singletons exist per component.
        TransportComponent other = environment.buildComponent();
        assertNotSame(component.runtimeProvider.get(), other.runtimeProvider.get());
        assertNotSame(eventStore, other.eventStoreProvider.get());
        // An AppEnvironment built with no arguments has no context, and building a component from
        // it throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new AppEnvironment().buildComponent());
    }

    /**
     * Hands a C1_2 callback to environment.a and blocks for either outcome. Each outcome is tagged
     * with the name of the thread that delivered it.
     */
    static Object loadEmoji(AppEnvironment environment) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        environment.a(new C1_2() {
            @Override
            public void onLoaded(Object metadata) {
                result.complete(Thread.currentThread().getName() + ": " + ((ProviderInfo) metadata).authority);
            }

            @Override
            public void onFailed(Throwable throwable) {
                result.complete(Thread.currentThread().getName() + ": " + throwable.getMessage());
            }
        });
        // If neither callback fires within 5 seconds, get throws TimeoutException and the test
        // fails instead of hanging.
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void emojiLoaderReportsProviderOrFailureFromItsThread() throws Exception {
        // With no provider resolving LOAD_EMOJI_FONT, the failure message arrives. After one with
        // authority fonts.test is registered, that authority arrives. Both come from the
        // EmojiCompatInitializer thread.
        assertEquals("EmojiCompatInitializer: No emoji font provider found", loadEmoji(environment));
        ResolveInfo found = new ResolveInfo();
        found.providerInfo = new ProviderInfo();
        found.providerInfo.authority = "fonts.test";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), found);
        assertEquals("EmojiCompatInitializer: fonts.test", loadEmoji(environment));
    }

    @Test
    public void otherDialogKindForwardsClickToPushPrompt() {
        a_2 prompt = new a_2();
        // Button -1 is DialogInterface.BUTTON_POSITIVE. Kind 1 passes it on unchanged into
        // prompt.pressedButton.
        new DialogClickHandler(prompt, 1, new Activity()).onClick(null, -1);
        assertEquals(Integer.valueOf(-1), prompt.pressedButton);
    }
}
