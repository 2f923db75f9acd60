/*
 * Decodes Deflate64 data read from a wrapped stream by handing every multi-byte read to an a_2
 * decoder built over that stream. The single-byte read is built on the multi-byte one, and
 * available asks the decoder. Once the decoder reports end of data, it is closed and dropped, so
 * later reads return -1. Closing releases the decoder first, then the wrapped stream.
 */
package app.compression;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.compressors.deflate64.a_2;

import app.streams.CompressorStream;

public final class Deflate64InputStream extends CompressorStream {

   public InputStream in;
   public a_2 inflater;
   public final byte[] singleByte = new byte[1];

   public Deflate64InputStream(InputStream in) {
      inflater = new a_2(in);
      this.in = in;
   }

   @Override
   public final int available() throws IOException {
      // Returns 0 once the decoder has been closed or has reached end of data.
      return inflater != null ? inflater.b.a() : 0;
   }

   @Override
   public final void close() throws IOException {
      // The finally block closes the wrapped stream even when clearing the decoder fails, and
      // errors from closing the decoder are ignored.
      try {
         if (inflater != null) {
            try {
               ((Closeable) inflater).close();
            } catch (IOException ignored) {
               // closed quietly
            }
         }
         inflater = null;
      } finally {
         if (in != null) {
            in.close();
            in = null;
         }
      }
   }

   @Override
   public final int read() throws IOException {
      int read;
      // A count of 0 makes the loop try again, and -1 means end of data. A one-byte buffer allows
      // no other count than 1.
      do {
         read = read(singleByte);
         if (read == -1) {
            return -1;
         }
         if (read == 1) {
            return singleByte[0] & 0xff;
         }
         if (read != 0) {
            throw new IllegalStateException("Invalid return value from read: " + read);
         }
      } while (true);
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      int read = -1;
      // A zero-length request returns 0 without touching the decoder, and a dropped decoder gives
      // -1.
      if (len == 0) {
         read = 0;
      } else if (inflater != null) {
         try { read = inflater.b(b, off, len);
         } catch (RuntimeException ex) {
            // Runtime failures from the decoder reach callers as an IOException.
            throw new IOException("Invalid Deflate64 input", ex);
         }
         long compressed = inflater.c.a.a;
         // At end of data the decoder is closed and nulled, so each later call returns -1 without
         // decoding.
         if (read == -1) {
            if (inflater != null) {
               try {
                  ((Closeable) inflater).close();
               } catch (IOException ignored) {
                  // closed quietly
               }
            }
            inflater = null;
         }
      }
      return read;
   }
}
