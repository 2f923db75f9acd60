package app.callbacks3

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.core.domain.entity.exception.ViewHolderFactoryNotFoundException

/** The adapter builds each item's holder from the factory registered for its view type. */
@RunWith(RobolectricTestRunner::class)
class DelegateListAdapterTest {

    private data class TitleItem(val title: String) : AdapterItem(TITLE)

    private class TitleHolder(val text: TextView) : DelegateViewHolder(text) {
        override fun bind(item: AdapterItem, payloads: List<Any>?) {
            text.text = (item as TitleItem).title
        }
    }

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    private fun adapter() = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply { register(TITLE) { p, _ -> TitleHolder(TextView(p.context)) } }.build()
    )

    @Test
    fun registeredTypeIsCreatedAndBound() {
        val adapter = adapter()
        val holder = adapter.onCreateViewHolder(parent, TITLE)
        holder.bind(TitleItem("Games"), null)
        assertTrue(holder is TitleHolder)
        assertEquals("Games", (holder as TitleHolder).text.text.toString())
    }

    @Test(expected = ViewHolderFactoryNotFoundException::class)
    fun unregisteredTypeFails() {
        adapter().onCreateViewHolder(parent, TITLE + 1)
    }

    @Test
    fun itemsMatchByTypeAndContentByEquality() {
        val callback = AdapterItem.DIFF_CALLBACK
        assertTrue(callback.areItemsTheSame(TitleItem("a"), TitleItem("b")))
        assertEquals(false, callback.areContentsTheSame(TitleItem("a"), TitleItem("b")))
        assertTrue(callback.areContentsTheSame(TitleItem("a"), TitleItem("a")))
    }

    private companion object {
        const val TITLE = 1
    }
}
