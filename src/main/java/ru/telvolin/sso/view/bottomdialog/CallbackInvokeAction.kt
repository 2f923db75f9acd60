/*
 * Wraps a no-argument callback as a function object that just calls it.
 */
package ru.telvolin.sso.view.bottomdialog

class CallbackInvokeAction(val callback: ()->Unit) : ()->Unit {

    override fun invoke() {
        callback.invoke()
    }
}
