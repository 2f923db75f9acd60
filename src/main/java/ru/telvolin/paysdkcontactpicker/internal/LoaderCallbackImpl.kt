/*
 * Drives a contacts CursorLoader. onCreateLoader builds a phone query narrowed by the current
 * query text, and onLoadFinished passes the returned cursor to ContactCursorReader on the io
 * scheduler and sends the result to ContentView on the main thread. currentCursor holds the newest
 * cursor, so results from a cursor that was replaced or reset are dropped. Each subscription is
 * added to the public disposables so whoever holds this object can dispose of them.
 */
package ru.telvolin.paysdkcontactpicker.internal

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.contacts.picker.ContentView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class LoaderCallbackImpl(
    private val context: Context,
    private val callback: ContentView
) : LoaderManager.LoaderCallbacks<Cursor> {

    val disposables = CompositeDisposable()
    private var currentCursor: Cursor? = null
    private val contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    /**
     * Used with matches(), so the whole query must be digits: "916" searches numbers only, while
     * "Anna" or "+7" search names and numbers.
     */
    private val phoneRegex = "\\d*".toRegex()

    /**
     * Read only when the loader is created, so a new value takes effect only after the loader is
     * restarted.
     */
    var query: String? = null

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Clears the view while the new cursor loads.
        callback.showEmpty()
        return CursorLoader(
            context,
            contentUri,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            ),
            getSelectionQuery(),
            null,
            null
        )
    }

    private fun getSelectionQuery(): String {
        var selectionQueryPartOne = ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " IS NOT NULL "
        var selectionQueryPartTwo = ""
        if (!query.isNullOrBlank()) {
            // This branch inserts the query without escaping; the regex admits only digits, so no
            // quote can reach the literal.
            selectionQueryPartTwo += if (query!!.matches(phoneRegex)) {
                ("AND " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE \'%" + query + "%\'")
            } else {
                // Apostrophes in a name would otherwise end the quoted literal
                val escapedQuery = query!!.replace("'", "''")
                "AND " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE \'%" + escapedQuery + "%\' OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " LIKE \'%" + escapedQuery + "%\'"
            }
        }
        // For query "916" this yields "NORMALIZED_NUMBER IS NOT NULL AND NORMALIZED_NUMBER LIKE
        // '%916%'", and for a blank query only the NOT NULL part.
        return selectionQueryPartOne + selectionQueryPartTwo
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Assigned before the async read starts, so both callbacks compare against the newest
        // cursor.
        currentCursor = data
        data?.let { cursor ->
            Single.fromCallable(ContactCursorReader(cursor, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { items -> if (cursor === currentCursor) callback.showItems(items) },
                    { if (cursor === currentCursor) callback.showError() }
                )
                .also { disposables.add(it) }
        } ?: run {
            // A null cursor from the loader is shown as an error.
            callback.showError()
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // With this null, no pending subscription's cursor matches, so their results and errors
        // are ignored.
        currentCursor = null
    }

}
