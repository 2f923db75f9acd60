/*
 * Adapts a one-argument function call into LastVersionsDao.updateLastVersionsImpl, holding on to
 * the DAO and the id list so that invoke receives only the Continuation.
 */
package ru.jalnotro.storage.data.database.dao;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class LastVersionsInsertFunction implements Function1 {
   public final LastVersionsDaoImpl dao;
   public final List ids;

   public LastVersionsInsertFunction(LastVersionsDaoImpl dao, List ids) {
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object invoke(Object o) {
      // The single argument must be a Continuation; anything else makes this cast throw
      // ClassCastException.
      Continuation continuation = (Continuation) o;
      return LastVersionsDao.updateLastVersionsImpl(this.dao, this.ids, continuation);
   }
}
