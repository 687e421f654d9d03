/*
 * Declares a binder interface and its stub base. asInterface turns an IBinder into an
 * ObjectWrapper: null gives null, a same-process object registered under the descriptor string is
 * returned as is, and any other binder is wrapped in a new FrameSender.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.i_2;

public interface ObjectWrapper extends IInterface {
   abstract class ObjectWrapperStub extends i_2 implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) iInterface;
            }
            return new FrameSender(binder);
        }
    }
}
