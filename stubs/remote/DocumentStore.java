// Stand-in for the remote document store: document NAME is the JSON file NAME.json in the folder
// that the system property "remote.documents" names. It answers on the main thread: a missing
// file gives a document with null data, an unreadable one a failure.
package remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class DocumentStore {
    public static void get(String name, SuccessListener onSuccess, FailureListener onFailure) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        File file = new File(System.getProperty("remote.documents"), name + ".json");
        try {
            Map<String, Object> data = null;
            if (file.exists()) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                data = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, json.isNull(key) ? null : json.get(key));
                }
            }
            RemoteDocument document = new RemoteDocument(data);
            mainThread.post(() -> onSuccess.onSuccess(document));
        } catch (Exception e) {
            mainThread.post(() -> onFailure.onFailure(e));
        }
    }
}
