/*
 * Server-side Binder base. It registers itself under a descriptor and verifies the interface token
 * on ordinary calls. System transactions go to Binder first. Every remaining call is handed to
 * dispatchTransaction, which subclasses override with per-code handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String descriptor) {
        // Registering lets queryLocalInterface return this object to callers in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are system transactions handled by Binder first
        if (i > 16777215) {
            // A system transaction that Binder does not recognize still falls through to
            // dispatchTransaction.
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Throws SecurityException if the caller's token does not match this descriptor,
            // stopping mismatched proxies before dispatch.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    public boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        throw null;
    }
}
