/*
 * Factories for components that add one Library to the shared Library set. One factory uses a
 * fixed name and version. The other derives the version when the component is created, by passing
 * the required Context through a ContextMapper.
 */
package versioning;

import components.Component;
import components.Dependency;

import android.content.Context;

public class VersionComponents {
    public VersionComponents() {
    }

    public static Component<?> createVersionComponent(String libraryName, String version) {
        return Component.intoSet(Library.create(libraryName, version), Library.class);
    }

    public static Component<?> createContextComponent(final String libraryName, final ContextMapper<Context> mapper) {
        // The mapper runs only when the container builds this component, after Context is
        // available from it.
        return Component.intoSetBuilder(Library.class).add(Dependency.required(Context.class)).factory(container -> Library.create(libraryName, mapper.map(container.get(Context.class)))).build();
    }

    public interface ContextMapper<T> {
        String map(T value);
    }
}
