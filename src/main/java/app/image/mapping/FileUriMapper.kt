package app.image.mapping

import android.net.Uri
import coil.request.k_2
import java.io.File

class FileUriMapper : Mapper<Uri, File> {

	override fun map(data: Uri, options: k_2):File? {

		val isFileUri = (data.scheme != "file" || data.pathSegments.firstOrNull() != "android_asset") &&
				(data.scheme == null || data.scheme == "file") && (data.path ?: "").startsWith('/') &&
				data.pathSegments.firstOrNull() != null

		if (!isFileUri)return null

		return if (data.scheme == "file") {

			data.path?.let { File(it) }

		}
		else {

			// With no scheme the whole string is the path, so "/sdcard/a.png" becomes
			// File("/sdcard/a.png").
			File(data.toString())
		}

	}

}
