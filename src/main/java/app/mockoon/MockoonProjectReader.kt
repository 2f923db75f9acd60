/*
 * Parses route JSON files with Gson, merges routes sharing an endpoint, and serializes them as one
 * MockoonProject; any other failure returns an empty string.
 */
package app.mockoon

import app.network.mockoon.MockoonManager
import com.google.gson.Gson
import java.io.File
import ru.jalnotro.network.domain.entity.mockoon.MockoonProject
import ru.jalnotro.network.domain.entity.mockoon.MockoonRoute

class MockoonProjectReader(
	private val gson: Gson,
) : MockoonManager {
	
	override fun readProject(files: List<File>): String {
		return runCatching {
			
			// Files that fail to parse are skipped
			val list = buildList {
				
				files.forEach {
					// A null parse result is skipped as well.
					runCatching { gson.fromJson(it.readText(), MockoonRoute::class.java) }.getOrNull()?.let { route ->
						add(route)
					}
				}
			}.let(::mergeRoutesByEndpoint)
			
			gson.toJson(
				MockoonProject(list)
			)
		}.getOrElse {
			""
		}
	}
	
	private companion object {
		/**
		 * Keeps first-seen endpoint order: routes A(r1), B(r2), A(r3) become A(r1, r3), B(r2), and
		 * the other fields come from the first A.
		 */
		fun mergeRoutesByEndpoint(list: List<MockoonRoute>): List<MockoonRoute> {
			return list.groupBy { it.endpoint }
				.mapNotNull { (endpoint, entries) ->
					entries.reduceOrNull { acc, route ->
						acc.copy(responses = acc.responses + route.responses)
					}
				}
		}
	}
}
