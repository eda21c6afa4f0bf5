/*
 * Fetches an open identifier from a remote service over Binder. When the service connects, the
 * nested connection stores its interface in openId and wakes one thread waiting on the shared
 * lock. getOpenId then caches the app's package name and the SHA-1 hex of its first signing
 * certificate, and sends both with the fixed type "OUID" in one blocking transaction. Nothing in
 * this class binds the service or waits on the lock, so openId must already hold a connected proxy
 * when getOpenId is called.
 */
package openid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import openid.remote.OpenIdService;

public final class OpenIdClient {
    public final OpenIdServiceConnection connection;
    public OpenIdService openId = null;
    /**
     * Monitor that is notified once the service connects, for a thread waiting on it.
     */
    public final Object lock;
    public String packageName = null;
    public String signature = null;

    public static final class InstanceHolder {
        /**
         * Single shared instance, created when InstanceHolder is first loaded.
         */
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

    public final class OpenIdServiceConnection implements ServiceConnection {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName name, IBinder service) {
            OpenIdService remote;
            if (service == null) {
                remote = null;
            } else {
                IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
                // A binder in the same process yields its local OpenIdService; any other binder is
                // wrapped in a Proxy.
                remote = localInterface instanceof OpenIdService ? (OpenIdService) localInterface : new OpenIdService.Stub.Proxy(service);
            }
            openId = remote;
            // openId is assigned before notify, so a thread woken on this lock sees the new
            // service.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName name) {
            // Clearing the field makes a later getOpenId fail until the service connects again.
            openId = null;
        }
    }

    public OpenIdClient() {
        lock = new Object();
        connection = new OpenIdServiceConnection();
    }

    public final String getOpenId(Context context) throws RemoteException {
        // Package name and signature are computed once and cached in fields; an empty or null
        // value is computed again on the next call.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signature)) {
            Signature[] signatures = null;
            String sig = null;
            try {
                // Only the first signature is hashed.
                signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // With no signatures or a failed lookup, sig stays null and is stored as null, so the
            // lookup is retried on the next call.
            if (signatures != null && signatures.length > 0) {
                byte[] signaturesByte = signatures[0].toByteArray();
                try {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                    if (sha1 != null) {
                        byte[] digest = sha1.digest(signaturesByte);
                        StringBuilder hex = new StringBuilder();
                        for (byte item : digest) {
                            // Each byte becomes exactly two lowercase hex digits: OR-ing with 256
                            // forces a three-digit string, and substring drops the leading 1.
                            // Example: 0x0A gives "10a", then "0a"; -1 gives "1ff", then "ff".
                            hex.append(Integer.toHexString(item & 255 | 256).substring(1, 3));
                        }
                        sig = hex.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            signature = sig;
        }
        // The cast requires a Proxy rather than a local implementation, because the raw binder is
        // used directly below.
        OpenIdService.Stub.Proxy proxy = (OpenIdService.Stub.Proxy) openId;
        String ouid = "OUID";
        String token = "";
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token comes first, followed by the package name, the signature and the
            // type, in a fixed order.
            _data.writeInterfaceToken("com.heytap.openid.IOpenID");
            _data.writeString(packageName);
            _data.writeString(signature);
            _data.writeString(ouid);
            // Flags 0 make a blocking call; readException rethrows any exception the service
            // reported.
            proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0);
            _reply.readException();
            token = _reply.readString();
        } finally {
            // Both parcels go back to the pool even when the transaction or readException throws.
            _reply.recycle();
            _data.recycle();
        }
        // A null or empty reply is returned as an empty string, so callers never receive null.
        return TextUtils.isEmpty(token) ? "" : token;
    }
}
