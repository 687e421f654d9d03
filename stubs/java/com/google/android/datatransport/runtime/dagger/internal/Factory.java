// Stand-in for datatransport's bundled dagger Factory (not served as a jar): provides an instance.
package com.google.android.datatransport.runtime.dagger.internal;

public interface Factory<T> {
    T get();
}
