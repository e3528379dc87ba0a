package belsatra.allgodmantra;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helper: FileProvider caches its roots statically, while each test gets new storage dirs. */
class FileProviderRoots {
    static void reset() {
        try {
            // The field name is private to FileProvider; if it changes, every test calling reset
            // fails here with IllegalStateException.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
