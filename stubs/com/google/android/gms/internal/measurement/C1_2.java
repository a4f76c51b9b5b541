// Stand-in for emoji2's MetadataRepoLoaderCallback: hears the loaded metadata or the failure.
package com.google.android.gms.internal.measurement;

public abstract class C1_2 {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable throwable);
}
