/*
 * Reads every row of a contacts phone cursor into ContactInfo objects on whatever thread runs
 * call(), then keeps only numbers that contain "+7" and are exactly ten characters long once every
 * "+7" is removed. LoaderCallbackImpl runs it inside a Single on the io scheduler, so an exception
 * thrown here reaches that Single's error callback.
 */
package ru.telvolin.paysdkcontactpicker.internal

import android.database.Cursor
import android.provider.ContactsContract
import app.contacts.picker.ContactInfo
import java.util.concurrent.Callable

internal class ContactCursorReader(
    private val cursor: Cursor,
    private val owner: LoaderCallbackImpl
) : Callable<List<ContactInfo>> {

    override fun call(): List<ContactInfo> {
        val contacts = mutableListOf<ContactInfo>()
        if (cursor.moveToFirst()) {
            do {
                val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
                val photoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
                val name = cursor.getString(nameIndex)
                val phone = cursor.getString(phoneIndex)
                val photo = cursor.getString(photoIndex)
                contacts.add(ContactInfo(name, phone, photo))
            } while (cursor.moveToNext())
        } else {
            // An empty cursor takes this branch, so a query with no matching rows is reported as
            // an error rather than as an empty list.
            throw Exception("Cursor can't move to first item")
        }

        // For example "+79161234567" is 12 characters, drops to 10 after removing "+7" and is
        // kept, while "89161234567" has no "+7" and is dropped.
        return contacts.filter { it.phone.contains("+7") && it.phone.replace("+7", "").length == 10 }
    }

}
