// Stand-in for AndroidX's SavedStateRegistry: keeps each provider under its key.
package m;

import i.h_2;

import java.util.HashMap;
import java.util.Map;

public class t_2 {

    private final Map<String, h_2> providers = new HashMap<>();

    public void e(String key, h_2 provider) {
        providers.put(key, provider);
    }
}
