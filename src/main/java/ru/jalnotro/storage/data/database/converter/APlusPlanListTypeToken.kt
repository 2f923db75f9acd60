/*
 * Captures the full generic type List<APlusPlan>, so Gson can deserialize JSON into that list
 * despite type erasure.
 */
package ru.jalnotro.storage.data.database.converter

import com.google.gson.reflect.TypeToken
import ru.jalnotro.core.domain.entity.aplus.APlusPlan

class APlusPlanListTypeToken : TypeToken<List<APlusPlan>>()
