// Stand-in for the FCM client's RemoteMessage: the delivered extras, and the data map and
// notification that EzMessagingService fills on first read.
package unnamed;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

public final class bi1 {
    public final Bundle u;
    public SimpleArrayMap<String, String> v;
    public ai1 w;

    public bi1(Bundle extras) {
        this.u = extras;
    }
}
