// Stand-in for emoji2's MetadataRepoLoader: loads the emoji metadata and tells the callback.
package androidx.emoji2.text;

import com.google.android.gms.internal.measurement.C1_2;

public interface i {
    void a(C1_2 callback);
}
