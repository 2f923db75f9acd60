/*
 * Subclasses FileProvider without changes, giving this module its own provider class.
 */
package ru.jalnotro.support.domain.contentprovider

import androidx.core.content.FileProvider

internal class EltebexFileProvider : FileProvider()
