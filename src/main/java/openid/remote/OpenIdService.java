/*
 * Defines a one-method Binder interface that returns an id string for a package name, signature
 * and type. Stub is the service side: it unpacks incoming transactions and calls the subclass's
 * getId. Proxy is the client side: it packs the three strings into a Parcel and sends them to a
 * remote IBinder. Both sides must agree on DESCRIPTOR, the transaction code and the order of the
 * strings.
 */
package openid.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    String getId(String packageName, String signature, String type) throws RemoteException;

    abstract class Stub extends Binder implements OpenIdService {
        public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        public Stub() {
            // Registering this object under DESCRIPTOR lets an in-process caller's
            // queryLocalInterface return it directly instead of going through a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION carries getId; any other code goes to Binder's default
            // handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the three reads take packageName,
            // signature and type in the order Proxy wrote them.
            String id = getId(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }

        public static final class Proxy implements OpenIdService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId(String packageName, String signature, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(type);
                    // Flags 0 makes a blocking call; readException then rethrows any exception the
                    // service wrote, before the result string is read.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
