package versioning;

import androidx.annotation.Nullable;

public final class KotlinVersion {
    // Returns null when the Kotlin runtime is not on the classpath.
    @Nullable
    public static String getKotlinVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
