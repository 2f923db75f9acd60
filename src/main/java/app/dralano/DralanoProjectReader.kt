package app.dralano

import app.network.dralano.DralanoManager
import com.google.gson.Gson
import java.io.File
import ru.jalnotro.network.domain.entity.dralano.DralanoProject
import ru.jalnotro.network.domain.entity.dralano.DralanoRoute

class DralanoProjectReader(
	private val gson: Gson,
) : DralanoManager {
	
	/**
	 * Returns an empty string if building or serializing the project throws. A file that cannot be
	 * read or parsed is dropped on its own.
	 */
	override fun readProject(files: List<File>): String {
		return runCatching {
			
			// Files that fail to parse are skipped
			val list = buildList {
				
				files.forEach {
					runCatching { gson.fromJson(it.readText(), DralanoRoute::class.java) }.getOrNull()?.let { route ->
						add(route)
					}
				}
			}.let(::mergeRoutesByEndpoint)
			
			gson.toJson(
				DralanoProject(list)
			)
		}.getOrElse {
			""
		}
	}
	
	private companion object {
		/**
		 * Routes sharing an endpoint merge into the first, keeping its other fields and appending
		 * later responses in file order.
		 */
		fun mergeRoutesByEndpoint(list: List<DralanoRoute>): List<DralanoRoute> {
			return list.groupBy { it.endpoint }
				.mapNotNull { (endpoint, entries) ->
					entries.reduceOrNull { acc, route ->
						acc.copy(responses = acc.responses + route.responses)
					}
				}
		}
	}
}
