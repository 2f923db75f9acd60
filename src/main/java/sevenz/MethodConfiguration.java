/*
 * Pairs a compression method with optional settings and rejects settings whose type the method
 * does not list as accepted. Equality covers both parts, while the hash uses only the method.
 */
package sevenz;

import java.util.HashMap;
import java.util.Objects;

import org.apache.commons.compress.archivers.sevenz.Coders;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;

public final class MethodConfiguration {
    public final SevenZMethod method;
    public final Object options;

    public MethodConfiguration(SevenZMethod sevenZMethod, Object obj) {
        this.method = sevenZMethod;
        this.options = obj;
        // Null options skip validation entirely. Otherwise the method's registered option classes
        // are scanned, and the first class the options object is an instance of accepts it. A
        // method with no entry in the lookup fails with NullPointerException on the null result.
        if (obj != null) {
            Class[] clsArr = ((CreateDownloadingAppsNotificationChannelUseCase) ((HashMap) Coders.a).get(sevenZMethod)).optionClasses;
            int length = clsArr.length;
            int i = 0;
            boolean z = false;
            while (true) {
                if (i >= length) {
                    break;
                } else if (clsArr[i].isInstance(obj)) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            // An empty class array also ends here, so a method that lists no option classes
            // rejects any non-null options.
            if (!z) {
                throw new IllegalArgumentException("The " + sevenZMethod + " method doesn't support options of type " + obj.getClass());
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MethodConfiguration.class != obj.getClass()) {
            return false;
        }
        MethodConfiguration methodConfiguration = (MethodConfiguration) obj;
        return Objects.equals(this.method, methodConfiguration.method) && Objects.equals(this.options, methodConfiguration.options);
    }

    /**
     * Hashing only the method keeps equal configurations on equal hashes, because equals requires
     * the methods to match.
     */
    @Override
    public final int hashCode() {
        SevenZMethod sevenZMethod = this.method;
        return sevenZMethod == null ? 0 : sevenZMethod.hashCode();
    }
}
