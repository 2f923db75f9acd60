/*
 * Maps one non-null string to another non-null string.
 */
package app.util2;

import org.jetbrains.annotations.NotNull;

public interface StringMapper {

   @NotNull
   String map(@NotNull String value);

}
