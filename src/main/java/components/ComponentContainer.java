package components;

import java.util.Set;

/** Hands a component factory what it depends on. */
public interface ComponentContainer {
    <T> T get(Class<T> type);

    <T> Set<T> setOf(Class<T> type);
}
