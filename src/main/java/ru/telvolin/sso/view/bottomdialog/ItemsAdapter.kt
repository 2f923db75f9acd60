package ru.telvolin.sso.view.bottomdialog

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a mutable item list that keeps the recycler views it is attached to.
 */
abstract class ItemsAdapter<T>(val items: MutableList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val attachedRecyclers = mutableListOf<RecyclerView>()

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attachedRecyclers += recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attachedRecyclers -= recyclerView
    }
}
