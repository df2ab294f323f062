/*
 * Base proxy for a remote Binder service. It keeps the binder and its interface descriptor, and
 * gives subclasses two steps: obtainData builds a request parcel already stamped with the
 * descriptor, and transact sends it and returns the reply. Subclasses write their arguments
 * between these two calls.
 */
package installreferrer.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerServiceProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    /**
     * The descriptor is fixed here, so every request parcel carries the same interface token.
     */
    protected InstallReferrerServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    /**
     * Sends the request with transaction code 1 and flags 0, a blocking call that waits for the
     * reply. The request parcel is always recycled. On success the caller owns the returned reply
     * and must recycle it; on failure the reply is recycled here before the exception is rethrown.
     */
    protected final Parcel transact(Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(1, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers never read
            // results from a failed call.
            obtain.readException();
            return obtain;
        } catch (RemoteException | RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainData() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
