/*
 * Calls Throwable.addSuppressed through reflection when the runtime provides it. It finds that
 * method and getSuppressed once, at class initialisation, and stores them in static fields that
 * are null if absent. Any failure during the call, including the wrapper that reflection puts
 * around an exception from addSuppressed, is rethrown unchanged. defaultRandom returns a platform
 * thread-local random.
 */
package util.throwable;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.jdk8.PlatformThreadLocalRandom;

import kotlin.random.Random;

import java.lang.reflect.Method;

public abstract class SuppressedExceptions {
   // API
   public void addSuppressed(Throwable cause, Throwable exception) {
      try {
         Intrinsics.checkNotNullParameter(cause, "cause");
         Intrinsics.checkNotNullParameter(exception, "exception");
         Method addSuppressedMethod = SuppressedMethods.addSuppressedMethod;
         // Throwable.addSuppressed may be missing on older runtimes
         if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception);
         }
      } catch (Throwable e_) { throw rethrow(e_); }
   }

   public Random defaultRandom() { return new PlatformThreadLocalRandom(); }


   // Implementation details
   public static final class SuppressedMethods {
      public static final SuppressedExceptions.SuppressedMethods INSTANCE = new SuppressedExceptions.SuppressedMethods();

      public static final Method addSuppressedMethod;
      public static final Method getSuppressedMethod;

      static {
         Method[] throwableMethods = Throwable.class.getMethods();
         Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
         Method addSuppressed = null;
         // Takes the first public method named addSuppressed whose only parameter is Throwable.
         // singleOrNull yields null for zero or several parameters, so overloads are skipped.
         for(int i=0,len=throwableMethods.length;i < len;i++)
            if(Intrinsics.areEqual((throwableMethods[i]).getName(), "addSuppressed")) {
               Class[] parameterTypes = throwableMethods[i].getParameterTypes();
               Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
               if(Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                  addSuppressed = throwableMethods[i];
                  break;
               }
            }
         addSuppressedMethod = addSuppressed;

         Method getSuppressed = null;
         // getSuppressed is matched by name alone, with no check on its parameters.
         for(int i=0,len=throwableMethods.length;i < len;i++)
            if(Intrinsics.areEqual((throwableMethods[i]).getName(), "getSuppressed")) {
               getSuppressed = throwableMethods[i];
               break;
            }
         getSuppressedMethod = getSuppressed;
      }


   }

   /**
    * The unchecked cast to an erased T lets a checked exception escape undeclared. The
    * RuntimeException return type lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T { throw (T) th; }
}
