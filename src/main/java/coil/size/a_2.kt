@file:JvmName("a_2")

package coil.size

/** A helper function to check if this [Size] is equal to [Size.c]. */
fun Size.a(): Boolean {
    // Data-class equality, so this is true for any Size whose width and height equal c's.
    return this == Size.c
}
