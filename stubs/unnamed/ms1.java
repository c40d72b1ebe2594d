// Stand-in for AndroidX's SimpleArrayMap, as a HashMap.
package unnamed;

import java.util.HashMap;

public class ms1 extends HashMap<String, String> {
    public ms1(int capacity) {
        super(capacity);
    }
}
