/*
 * Holds a Context and implements FileDownloader, adding no members.
 */
package ru.jalnotro.support.domain.usecase

import android.content.Context
import common.FileDownloader

class SupportContextHolder(val context: Context): FileDownloader
