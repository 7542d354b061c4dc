// Stands in for the Play services binder interface IObjectWrapper (com.google.android.gms.dynamic), the
// wrapped object the maps/internal delegates pass across a binder.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseProxy;
import ipc.BaseStub;

public interface ObjectWrapper extends IInterface {

    abstract class Stub extends BaseStub implements ObjectWrapper {
        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        protected Stub() {
            super(DESCRIPTOR);
        }

        /** A same-process wrapper is returned as is; a remote binder gets a proxy. */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        /** The wrapper carries no calls of its own. */
        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }

        static final class Proxy extends BaseProxy implements ObjectWrapper {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
