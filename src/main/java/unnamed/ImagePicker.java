/*
 * Binder interface for choosing an image from media metadata, with getVersion and getImageLoader
 * calls. On the caller's side, asInterface gives either the local stub or an ImagePickerProxy,
 * which writes the descriptor token and arguments and sends transaction codes 1 to 4. On the
 * serving side, ImagePickerStub.onTransact checks the token, reads the arguments in the same
 * order, calls the concrete method and writes the reply. A nullable Parcelable travels as an int
 * flag (1 present, 0 absent), followed by its data only when present.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ImagePicker extends IInterface {
    int getVersion() throws RemoteException;

    ImageEntry pickImage(MediaMetadataInfo metadata, int type) throws RemoteException;

    ImageEntry pickImageWithOptions(MediaMetadataInfo metadata, ImagePickOptions options) throws RemoteException;

    ObjectWrapper getImageLoader() throws RemoteException;

    /**
     * Subclasses supply the four methods; this class turns incoming transactions into calls on
     * them.
     */
    public abstract static class ImagePickerStub extends Binder implements ImagePicker {
        /**
         * Used when the binder lives in another process; each method blocks on transact until the
         * reply arrives.
         */
        static class ImagePickerProxy implements ImagePicker {
            private IBinder remote;

            ImagePickerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public ImageEntry pickImage(MediaMetadataInfo metadata, int type) throws RemoteException {
                // Both parcels are pooled objects and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // onTransact checks this token with enforceInterface before reading any
                    // argument.
                    data.writeInterfaceToken(ImagePickerStub.DESCRIPTOR);
                    if (metadata != null) {
                        data.writeInt(1);
                        metadata.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Argument order here (flag, metadata, type) must match the order onTransact
                    // reads them for code 1.
                    data.writeInt(type);
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    reply.readException();
                    ImageEntry image;
                    // A flag of 0 means the remote method returned null.
                    if (reply.readInt() != 0) {
                        image = ImageEntry.CREATOR.createFromParcel(reply);
                    } else {
                        image = null;
                    }
                    return image;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ObjectWrapper getImageLoader() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ImagePickerStub.DESCRIPTOR);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The reply holds a single strong binder, which is null when the service has
                    // no image loader.
                    return ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ImagePickerStub.DESCRIPTOR);
                    // Code 3 carries no arguments; the reply holds the version as one int.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ImageEntry pickImageWithOptions(MediaMetadataInfo metadata, ImagePickOptions options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    ImageEntry image;
                    data.writeInterfaceToken(ImagePickerStub.DESCRIPTOR);
                    if (metadata != null) {
                        data.writeInt(1);
                        metadata.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (options != null) {
                        data.writeInt(1);
                        options.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 4 sends two flagged Parcelables, metadata first, then options, matching
                    // onTransact's read order.
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        image = ImageEntry.CREATOR.createFromParcel(reply);
                    } else {
                        image = null;
                    }
                    return image;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public ImagePickerStub() {
            // Attaching this object under DESCRIPTOR makes queryLocalInterface return it in the
            // same process, so asInterface skips the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static ImagePicker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the stub itself; otherwise a proxy wraps the raw
            // binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ImagePicker)) {
                return new ImagePickerProxy(obj);
            }
            return (ImagePicker) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder iBinder = null;
            ImageEntry image;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the flag, the metadata and then
                    // the type are read in the order the proxy wrote them.
                    image = pickImage(data.readInt() != 0 ? MediaMetadataInfo.CREATOR.createFromParcel(data) : null, data.readInt());
                    reply.writeNoException();
                    if (image != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value for its
                        // writeToParcel.
                        image.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    ObjectWrapper imageLoader = getImageLoader();
                    reply.writeNoException();
                    if (imageLoader != null) {
                        iBinder = imageLoader.asBinder();
                    }
                    // A null loader is written as a null binder, which the proxy reads back as
                    // null.
                    reply.writeStrongBinder(iBinder);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int version = getVersion();
                    reply.writeNoException();
                    reply.writeInt(version);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    image = pickImageWithOptions(data.readInt() != 0 ? MediaMetadataInfo.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ImagePickOptions.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    if (image != null) {
                        reply.writeInt(1);
                        image.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Answers the framework's descriptor query with the interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * The token both sides write and check; proxy and stub must agree on this exact string.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.cast.framework.media.IImagePicker";
}
