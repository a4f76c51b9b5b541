// Stand-in for the remote store's document snapshot: its fields, or null data when it is missing.
package remote;

import java.util.Map;

public final class RemoteDocument {
    public final Map<String, Object> data;

    public RemoteDocument(Map<String, Object> data) {
        this.data = data;
    }

    public <T> T getValue(Class<T> type, String field) {
        return type.cast(data.get(field));
    }
}
