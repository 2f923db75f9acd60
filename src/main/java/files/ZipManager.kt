package files

import java.io.File

interface ZipManager {
    /** Packs [filesList] into [file]; returns it, or null when no file is given. */
    fun zipFiles(filesList: List<File>, file: File?): File?
}
