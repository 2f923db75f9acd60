package ru.jalnotro.views.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ru.jalnotro.R
import java.util.ArrayDeque
import java.util.Collections

/**
 * Only the strike-through bit is set or cleared, so other paint flags such as underline stay as
 * they are.
 */
fun TextView.setStrikeThrough(value: Boolean) {
    if (value) {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

fun TextView.setMarkdownText(text: String) {
    context?.let {
        setLinkTextColor(ColorStateList.valueOf(getThemeAttributeValue(R.attr.colorControlPrimaryActive, it)))
    }

    // Markdown renderer with two plugins
    val markwonBuilder = oh.e_2(context)
    val plugins = markwonBuilder.b as ArrayList<oh.h_2>
    plugins.add(ph.o_2())
    plugins.add(uh.a_2())
    if (plugins.isEmpty()) {
        throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
    }
    val pluginRegistry = oh.p_2(plugins)
    for (plugin in plugins) {
        pluginRegistry.a(plugin)
    }
    val orderedPlugins = pluginRegistry.b as ArrayList<oh.h_2>
    val parserBuilder = xj.c_2.a_2()
    val density = markwonBuilder.a.resources.displayMetrics.density
    val dimensions = wh.a_2(density)
    val themeBuilder = ph.p_2.a_2()
    themeBuilder.d = dimensions.a(8)
    themeBuilder.a = dimensions.a(24)
    themeBuilder.b = dimensions.a(4)
    themeBuilder.c = dimensions.a(1)
    themeBuilder.e = dimensions.a(1)
    themeBuilder.f = dimensions.a(4)
    val configurationBuilder = oh.f_2.a_2()
    val visitorBuilder = oh.n_2.a_2()
    val spanFactoryBuilder = oh.j_2.a_2()
    for (plugin in orderedPlugins) {
        plugin.f()
        plugin.g()
        plugin.e()
        plugin.h(visitorBuilder)
        plugin.a(spanFactoryBuilder)
    }
    val theme = ph.p_2(themeBuilder)
    val spanFactories = oh.j_2(Collections.unmodifiableMap(spanFactoryBuilder.a))
    configurationBuilder.a = theme
    configurationBuilder.g = spanFactories
    if (configurationBuilder.b == null) {
        configurationBuilder.b = sh.a_2()
    }
    if (configurationBuilder.c == null) {
        configurationBuilder.c = vh.a_2()
    }
    if (configurationBuilder.d == null) {
        configurationBuilder.d = oh.d_2()
    }
    if (configurationBuilder.e == null) {
        configurationBuilder.e = th.a_2.a_3()
    }
    if (configurationBuilder.f == null) {
        configurationBuilder.f = re.b_2()
    }
    val markwonConfiguration = oh.f_2(configurationBuilder)
    val renderer = oh.l_2(visitorBuilder, markwonConfiguration)
    val bufferType = markwonBuilder.c
    val parser = xj.c_2(parserBuilder)
    val pluginList = Collections.unmodifiableList(orderedPlugins)
    val fallbackToRaw = markwonBuilder.d
    val markwon = oh.g_2(bufferType, parser, renderer, pluginList, fallbackToRaw)

    setTextIsSelectable(true)
    linksClickable = true

    // Each plugin may rewrite the raw text before parsing. A null result stops rendering with the
    // exception below.
    var processed: String? = text
    for (plugin in pluginList) {
        processed = plugin.c(processed)
    }
    val markdownParser = markwon.e
    val input = processed ?: throw NullPointerException("input must not be null")

    // Feed the parser line by line, treating \n, \r and \r\n as line breaks
    val documentParser = tj.h_2(markdownParser.a, markdownParser.c, markdownParser.b)
    // Example: "a\r\nb" feeds "a" here, skips both break characters, then feeds "b" as the tail
    // after the loop.
    var lineStart = 0
    while (true) {
        val length = input.length
        var lineBreak = lineStart
        while (true) {
            if (lineBreak >= length) {
                lineBreak = -1
                break
            }
            val c = input[lineBreak]
            if (c == '\n' || c == '\r') {
                break
            }
            lineBreak++
        }
        if (lineBreak == -1) {
            break
        }
        documentParser.i(input.substring(lineStart, lineBreak))
        lineStart = lineBreak + 1
        // A \r\n pair counts as one break. Without skipping the \n, an extra empty line would
        // reach the parser.
        if (lineStart < input.length && input[lineBreak] == '\r' && input[lineStart] == '\n') {
            lineStart = lineBreak + 2
        }
    }
    // Feeds what follows the last break, or the whole text when it has no break. Text ending in a
    // break adds nothing more, and empty text feeds no line at all.
    if (input.length > 0 && (lineStart == 0 || lineStart < input.length)) {
        documentParser.i(input.substring(lineStart))
    }
    documentParser.f(documentParser.n)
    val inlineContext = tj.m_2(documentParser.k, documentParser.m)
    val inlineParser = tj.n_2(inlineContext)
    for (blockParser in documentParser.o) {
        (blockParser as yj.c_2).a(inlineParser)
    }
    var document: wj.r_2 = documentParser.l.a
    for (postProcessor in markdownParser.d as ArrayList<xj.d_2>) {
        document = postProcessor.a()
    }
    for (plugin in pluginList) {
        plugin.d()
    }

    val markdownRenderer = markwon.f as oh.l_2
    val configuration = markdownRenderer.b
    val renderProps = oh.q_2()
    val visitorFactory = markdownRenderer.a as oh.n_2.a_2
    val blockHandler = oh.b_2()
    val spannableBuilder = oh.s_2()
    val visitor = oh.n_2(configuration, renderProps, spannableBuilder, Collections.unmodifiableMap(visitorFactory.a), blockHandler)
    document.a(visitor)
    for (plugin in pluginList) {
        plugin.b()
    }
    val visitorOutput = visitor.c
    var spanned: SpannableStringBuilder = oh.s_2.b_2(visitorOutput.a)
    // Spans are applied only once the full text is built, so their start and end offsets refer to
    // the finished text.
    for (span in visitorOutput.b as ArrayDeque<oh.s_2.a_2>) {
        spanned.setSpan(span.a, span.b, span.c, span.d)
    }
    // When rendering yields empty output and markwon.h is set, the raw input is shown instead of a
    // blank view.
    if (TextUtils.isEmpty(spanned) && markwon.h && !TextUtils.isEmpty(text)) {
        spanned = SpannableStringBuilder(text)
    }
    for (plugin in pluginList) {
        plugin.j(this, spanned)
    }
    setText(spanned, markwon.d)
    for (plugin in pluginList) {
        plugin.i(this)
    }
    // Without LinkMovementMethod, link spans are drawn but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
