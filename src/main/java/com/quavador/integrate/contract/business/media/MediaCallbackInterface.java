/*
 * Hand-written Binder interface with no methods. Stub is the local side, tagged with DESCRIPTOR.
 * asInterface returns that local object when the binder lives in this process, and otherwise wraps
 * the remote binder in a Proxy.
 */
package com.quavador.integrate.contract.business.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 媒体模块注册给远程服务的回调（手写 AIDL，暂无方法）。
 */
public interface MediaCallbackInterface extends IInterface {

    abstract class Stub extends Binder implements MediaCallbackInterface {
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.business.media.MediaCallbackInterface";

        public Stub() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface find this object
            // within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MediaCallbackInterface asInterface(IBinder obj) {
            // A null binder gives null, not a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof MediaCallbackInterface) {
                return (MediaCallbackInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements MediaCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
