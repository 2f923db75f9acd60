package app.input;

public final class KeyConverter {

   // Packs the native key code into the upper 32 bits
   public static final long fromNativeKeyCode(int nativeKeyCode) {
      int unspecified = Key.Unspecified;
      // The low 32 bits are always zero; for example, 4 becomes 17179869184.
      return (long) nativeKeyCode << 32 | 0 & 0xffffffffL;
   }
}
