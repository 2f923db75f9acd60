/*
 * Defines a Binder interface for an authentication service with two calls: a blocking authenticate
 * that returns an AuthResult, and registerCallback, which hands the service an IAuthCallback under
 * a request id. Clients pass the service binder to asInterface. They get back the Stub itself when
 * it is local, or otherwise a Proxy that writes the arguments into parcels. On the service side,
 * Stub.onTransact reads the arguments in the order the Proxy wrote them and calls the concrete
 * implementation. The write order, the read order and the transaction codes must therefore stay in
 * step. Default returns null and does nothing.
 */
package ru.jalnotro.auth.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.jalnotro.auth.ipc.entity.AuthResult;

public interface IAuthService extends IInterface {
  /**
   * Синхронный вызов аутентификации (блокирует поток!)
   */
  AuthResult authenticate(String method, String login, boolean isSilent) throws RemoteException;

  /**
   * Зарегистрировать коллбек для результата
   */
  void registerCallback(String requestId, IAuthCallback callback) throws RemoteException;

  abstract class Stub extends Binder implements IAuthService {
    public static class Proxy implements IAuthService {
      public final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final AuthResult authenticate(String method, String login, boolean isSilent) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("ru.jalnotro.auth.ipc.IAuthService");
          data.writeString(method);
          data.writeString(login);
          // The boolean travels as an int, 1 for true and 0 for false. onTransact treats any
          // non-zero value as true.
          data.writeInt(isSilent ? 1 : 0);
          // Flags of 0 make this a two-way call, so the calling thread waits until the service
          // writes its reply.
          remote.transact(Stub.TRANSACTION_authenticate, data, reply, 0);
          // Must run before the result is read. It consumes the header that writeNoException wrote
          // and rethrows any exception the service reported.
          reply.readException();
          AuthResult result = null;
          // A leading 1 means an AuthResult follows, and 0 means the service returned null.
          if (reply.readInt() != 0) {
            result = (AuthResult) AuthResult.CREATOR.createFromParcel(reply);
          }
          return result;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void registerCallback(String requestId, IAuthCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("ru.jalnotro.auth.ipc.IAuthService");
          data.writeString(requestId);
          // Sends the callback's binder so the service can call back into this process. A null
          // callback arrives as a null binder.
          data.writeStrongInterface(callback);
          remote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    /**
     * Синхронный вызов аутентификации (блокирует поток!)
     */
    public static final int TRANSACTION_authenticate = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Зарегистрировать коллбек для результата
     */
    public static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public Stub() {
      attachInterface(this, "ru.jalnotro.auth.ipc.IAuthService");
    }

    /**
     * Returns null for a null binder. Returns the object itself when the binder is local and
     * implements IAuthService, and otherwise a new Proxy around the binder, so in-process calls
     * skip parceling.
     */
    public static IAuthService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("ru.jalnotro.auth.ipc.IAuthService");
      if (iin != null && iin instanceof IAuthService) {
        return (IAuthService) iin;
      }
      return new IAuthService.Stub.Proxy(obj);
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // The token check covers only user call codes, the same as in IAuthCallback.Stub.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("ru.jalnotro.auth.ipc.IAuthService");
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString("ru.jalnotro.auth.ipc.IAuthService");
          return true;
        }
        // Arguments are read in the Proxy's write order: method, then login, then the int-encoded
        // boolean.
        case TRANSACTION_authenticate: {
          String arg0 = data.readString();
          String arg1 = data.readString();
          boolean arg2 = data.readInt() != 0;
          AuthResult result = authenticate(arg0, arg1, arg2);
          reply.writeNoException();
          if (result != null) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells AuthResult that it is being written as a return
            // value.
            result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          } else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_registerCallback: {
          String requestId = data.readString();
          // The binder becomes an IAuthCallback the same way asInterface works: the local object
          // when it lives in this process, otherwise a Proxy. A null binder gives a null callback.
          IBinder binder = data.readStrongBinder();
          IAuthCallback callback;
          if (binder == null) {
            callback = null;
          } else {
            IInterface iin = binder.queryLocalInterface("ru.jalnotro.auth.ipc.IAuthCallback");
            callback = iin != null && iin instanceof IAuthCallback ? (IAuthCallback) iin
                : new IAuthCallback.Stub.Proxy(binder);
          }
          registerCallback(requestId, callback);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }
  }

  class Default implements IAuthService {

    public Default() {
    }

    @Override
    public final IBinder asBinder() {
      return null;
    }
    @Override
    public final AuthResult authenticate(String method, String login, boolean isSilent) throws RemoteException {
      return null;
    }
    @Override
    public final void registerCallback(String requestId, IAuthCallback callback) throws RemoteException {
    }
  }

  class _Parcel {

    public _Parcel() {
    }
  }
}
