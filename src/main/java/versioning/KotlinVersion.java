package versioning;

import androidx.annotation.Nullable;

public final class KotlinVersion {
    // Returns null when the Kotlin runtime is not on the classpath.
    @Nullable
    public static String getKotlinVersion() {
        try {
            return kotlin.c_2.g.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
