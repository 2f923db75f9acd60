/*
 * Carries one authentication result across a Binder connection. Proxy writes the onResult call
 * into a parcel and sends it to a remote binder, and Stub reads that parcel on the receiving side
 * and calls its own onResult. Both sides must agree on the interface token string, the transaction
 * code and the parcel layout, which is a presence flag followed by the result's fields. Default
 * does nothing and has no binder.
 */
package ru.jalnotro.auth.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ru.jalnotro.auth.ipc.entity.AuthResult;

public interface IAuthCallback extends IInterface {
  void onResult(AuthResult result) throws RemoteException;

  abstract class Stub extends Binder implements IAuthCallback {
    public static class Proxy implements IAuthCallback {
      public final IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final void onResult(AuthResult result) throws RemoteException {
        // Parcels come from a pool, and the finally block recycles both even when transact or
        // readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("ru.jalnotro.auth.ipc.IAuthCallback");
          // The int flag tells the reader what follows: 1 means an AuthResult follows, and 0 means
          // null. Stub reads the same flag before it calls CREATOR.
          if (result != null) {
            data.writeInt(1);
            result.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
          // Rethrows here any exception that the receiving side reported in the reply.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }

    public static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

    public Stub() {
      attachInterface(this, "ru.jalnotro.auth.ipc.IAuthCallback");
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only user call codes are checked for the token. System codes such as INTERFACE_TRANSACTION
      // carry no token and would fail enforceInterface.
      if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("ru.jalnotro.auth.ipc.IAuthCallback");
      }
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString("ru.jalnotro.auth.ipc.IAuthCallback");
          return true;
        }
        case TRANSACTION_onResult: {
          AuthResult arg0 = null;
          if (data.readInt() != 0) {
            arg0 = (AuthResult) AuthResult.CREATOR.createFromParcel(data);
          }
          onResult(arg0);
          reply.writeNoException();
          return true;
        }
      }
      // Any other code goes to Binder's own onTransact.
      return super.onTransact(code, data, reply, flags);
    }
  }

  class Default implements IAuthCallback {

    public Default() {
    }

    @Override
    public final void onResult(AuthResult result) throws RemoteException {
    }

    @Override
    public final IBinder asBinder() {
      return null;
    }
  }

  class _Parcel {
  }
}
