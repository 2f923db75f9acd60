/*
 * Thin forwards to standard-library java.io.File extensions for text I/O, copying and path
 * resolution.
 */
@file:JvmName("FilesTableKt")
@file:JvmMultifileClass

package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(IOException::class)
fun a(file: File, s: String) = file.appendText(s)

@Throws(FileNotFoundException::class, FileSystemException::class)
fun b(file: File, dst: File) {
    // overwrite is false, so an existing dst raises FileAlreadyExistsException; copying uses an
    // 8192-byte buffer.
    file.copyTo(dst, false, 8192)
}

fun c(file: File) = file.readText()

fun d(file: File) = file.resolve("image_cache")

fun e(file: File, s: String) = file.writeText(s)
