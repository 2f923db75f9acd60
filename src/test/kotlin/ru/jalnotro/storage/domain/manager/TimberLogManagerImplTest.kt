package ru.jalnotro.storage.domain.manager

import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Saved log lines come back in TimberLogs.zip, and an earlier archive is never packed into the next. */
class TimberLogManagerImplTest {

    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun savedLinesComeBackZippedOnce() = runBlocking {
        val logs = File(dir.root, "logs")
        val manager = TimberLogManagerImpl(Dispatchers.Unconfined, FileManagerImpl(logs), ZipManagerImpl(logs))
        manager.saveTimberLog("first line\n")
        manager.saveTimberLog("second line\n")

        repeat(2) {
            val zip = manager.getTimberLogs().first()
            assertEquals("TimberLogs.zip", zip.name)
            ZipFile(zip).use { archive ->
                val entries = archive.entries().toList()
                assertEquals(1, entries.size)
                assertTrue(entries[0].name.endsWith("_timber_log.txt"))
                assertEquals("first line\nsecond line\n", archive.getInputStream(entries[0]).reader().readText())
            }
        }
    }
}
