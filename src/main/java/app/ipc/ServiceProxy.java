/*
 * Client-side Binder wrapper. Callers get a parcel already stamped with the interface descriptor,
 * fill it, and pass it to one of three transact helpers. The helpers differ in whether the reply
 * is returned, read and dropped, or never requested. Each helper recycles the request parcel, so
 * callers must not reuse it afterward.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The receiving stub checks this token with enforceInterface before dispatching.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * On success the caller owns the returned reply and must recycle it.
     */
    public final Parcel transactForReply(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // The reply is freed here only on a runtime failure, because on success it is handed
            // to the caller.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    public final void transactWithReply(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            // Both parcels are recycled, since the reply was needed only to surface a remote
            // exception.
            obtain.recycle();
        }
    }

    public final void transactOneway(int i, Parcel parcel) throws RemoteException {
        try {
            // flag 1 is IBinder.FLAG_ONEWAY: no reply parcel is expected
            binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
