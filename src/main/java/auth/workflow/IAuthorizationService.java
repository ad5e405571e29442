/*
 * Binder interface for a remote authorization service with two calls, each taking an options
 * bundle and returning a bundle. Stub.Proxy wraps a remote IBinder and writes each call into a
 * Parcel: the interface token, a 1 or 0 marker with the options bundle after a 1, then the string
 * arguments. It reads the reply the same way, a nonzero marker followed by a bundle, or null.
 * Transaction codes 2 and 3 select requestAuthorization and fetchAccountInfo.
 */
package auth.workflow;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IAuthorizationService extends IInterface {
    abstract class Stub extends Binder implements IAuthorizationService {
        public static final int VERSION = 0;

        /**
         * Client-side implementation; asBinder hands back the wrapped remote binder.
         */
        public static class Proxy implements IAuthorizationService {
            public IBinder remote;

            public Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle requestAuthorization(Bundle options, String appPackageName, String[] scopes) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Bundle result = null;
                    try {
                        data.writeInterfaceToken("com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface");
                        // A presence marker precedes the options bundle when one is given
                        if (options != null) {
                            data.writeInt(1);
                            options.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(appPackageName);
                        // This write order is the wire format, and the receiving side must read
                        // the fields in the same order.
                        data.writeStringArray(scopes);
                        if (!remote.transact(2, data, reply, 0)) {
                            int version = Stub.VERSION;
                        }
                        // Any exception the service wrote into the reply is thrown here, before
                        // the result marker is read.
                        reply.readException();
                        // A zero marker means the service sent no bundle, so null is returned.
                        if (reply.readInt() != 0) {
                            result = Bundle.CREATOR.createFromParcel(reply);
                        }
                        return result;
                    } finally {
                        // Recycling in finally returns both Parcels to the pool even when transact
                        // or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public Bundle fetchAccountInfo(Bundle options, String mapDirectedId) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Bundle result = null;
                    try {
                        data.writeInterfaceToken("com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface");
                        // A presence marker precedes the options bundle when one is given
                        if (options != null) {
                            data.writeInt(1);
                            options.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(mapDirectedId);
                        if (!remote.transact(3, data, reply, 0)) {
                            int version = Stub.VERSION;
                        }
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = Bundle.CREATOR.createFromParcel(reply);
                        }
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // rethrows checked exceptions such as RemoteException without declaring them
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    Bundle fetchAccountInfo(Bundle options, String mapDirectedId);

    Bundle requestAuthorization(Bundle options, String appPackageName, String[] scopes);
}
