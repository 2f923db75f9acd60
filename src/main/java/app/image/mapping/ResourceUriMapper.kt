package app.image.mapping

import android.net.Uri
import coil.request.k_2

class ResourceUriMapper : Mapper<Uri, Uri> {

	override fun map(data: Uri, options: k_2): Uri? {

		if (data.scheme != "android.resource" || data.authority.isNullOrBlank() || data.pathSegments.size != 2)return null
		val packageName = data.authority.orEmpty()
		val resources = options.a.packageManager.getResourcesForApplication(packageName)
		val (type, name) = data.pathSegments
		val id = resources.getIdentifier(name, type, packageName)
		// getIdentifier returns 0 for an unknown type or name, so such a URI throws
		// IllegalStateException rather than mapping to null.
		check(id != 0) { "Invalid android.resource URI: $data" }

		return Uri.parse("android.resource://$packageName/$id")
	}

}
