/*
 * Formats a money amount as it is typed: spaces group the integer digits in threes, a comma
 * separates at most two fraction digits, and the cursor is moved to stay next to the user's edit.
 * beforeTextChanged stores the prior text in the field's pendingText, which afterTextChanged uses
 * to undo a deleted separator and to place the cursor. The field's unusedFlag is a reentrancy
 * guard, raised while the watcher rewrites the text so the callbacks fired by that rewrite return
 * at once. It also keeps the field's LengthFilter in step with the number of spaces inserted.
 */
package pay.ui.input

import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import ru.telvolin.paysdkuikit.edit.EditTextWithSuffix

class AmountFormatWatcher(private val editText: EditTextWithSuffix) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        if (editText.unusedFlag) return
        editText.pendingText = s?.toString() ?: ""
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (editText.unusedFlag) return

        if (s.isNotEmpty()) {
            val string = s.toString()
            // Отслеживание удаления разделителей (пробелов): при удалении
            // разделителя строка возвращается в состояние до изменения
            var deletedSeparator = false

            // A deleted separator is only detected with the cursor away from the end: the new text
            // has fewer spaces but the same non-space characters. For example, backspace just
            // after the space in "1 234" gives "1234", and the old "1 234" is put back.
            if (editText.selectionEnd != s.length) {
                // Подсчитываем количество пробелов в старом тексте
                val oldStringCountSpaces = editText.pendingText.filter { it == ' ' }
                // Подсчитываем количество пробелов в новом тексте
                val newStringCountSpaces = s.filter { it == ' ' }

                if (oldStringCountSpaces.length > newStringCountSpaces.length) {
                    // Совпадают ли строки без пробелов
                    deletedSeparator = string.filterNot { it == ' ' } == editText.pendingText.filterNot { it == ' ' }
                }
            }

            if (deletedSeparator) {
                editText.unusedFlag = true
                // The old text is restored under the guard, so the nested afterTextChanged from
                // this replace returns at once.
                s.replace(0, editText.length(), editText.pendingText)
                editText.unusedFlag = false
                return
            }

            // Обрабатываем запятую в дробной части числа
            var sHand: CharSequence = s
            if (s.contains(',')) {
                // Internally the decimal separator is a dot; it is turned back into a comma before
                // display.
                sHand = SpannableStringBuilder(string.replace(',', '.'))
            }

            // Сохраняем положение курсора
            val selectionEnd = editText.selectionEnd

            // Удалить все пробелы
            val str = SpannableStringBuilder(sHand).apply {
                // Walks backwards so that deleting a character does not shift the indices still to
                // be visited.
                for (i in indices.reversed()) {
                    if (get(i).isWhitespace()) delete(i, i + 1)
                }

                var index = 0
                forEach {
                    val end = index + 1
                    if (it.toString() == ".") this.replace(index, end, ".")
                    index = end
                }

                // Удалить нолики в начале строки, кроме следущего за ними символа '.'
                while (true) {
                    // Leading zeros are dropped unless a dot follows: "007" becomes "7", "00.5"
                    // becomes "0.5", and a lone "0" stays.
                    if (length > 1 && startsWith('0')) {
                        if (getOrNull(1)?.equals('.') == true) break
                        delete(0, 1)
                    } else break
                }

                val indexOfDot = indexOf('.')

                // Разбиение строки на целую и дробную части
                if (indexOfDot != -1) {
                    // Dots after the first are removed from the end backwards, then the fraction
                    // is cut after two digits. For example, "1.2.34" becomes "1.234" and then
                    // "1.23".
                    var j = 0
                    // Удаляем все точки в дробной части числа
                    for (i in length - 1 downTo indexOfDot + 1) {
                        if (get(i) == '.') {
                            delete(i, i + 1)
                        }
                    }

                    // После удаления всех точек дробной части числа, удаляем числа, превышающие второй знак после запятой
                    for (i in indexOfDot + 1 until length) {
                        j++
                        if (j > 2) {
                            delete(i, length)
                            break
                        }
                    }
                }

                // Если точка первый символ, записываем ноль в начало
                if (startsWith('.')) this.insert(0, "0")

                // Ограничиваем длину целой части числа
                if (editText.maxLengthForIntegerPart != Int.MAX_VALUE) {
                    // With no dot, an over-long integer keeps its first max-1 digits plus its last
                    // one, so max 3 and "1234" give "124". With a dot, the digits past max are cut
                    // before the dot, so "12345.6" gives "123.6".
                    val index = indexOf('.')
                    if (index == -1) {
                        if (length > editText.maxLengthForIntegerPart) {
                            delete(editText.maxLengthForIntegerPart - 1, length - 1)
                        }
                    } else {
                        if (subSequence(0, index).length > editText.maxLengthForIntegerPart) {
                            delete(editText.maxLengthForIntegerPart, index)
                        }
                    }
                }


                // Вставка пробелов
                // Вставляем блоки пробелов в строку
                val string1 = this.toString()
                // The dot's index in the reversed text equals the fraction length, or -1 without a
                // dot, so integerLength is the count of digits before the dot in both cases.
                val dotIndex = string1.reversed().indexOf('.')
                // Получаем позиции для вставки пробелов
                val positions = LinkedHashSet<Int>()
                val integerLength = length - (dotIndex + 1)
                // Positions are offsets from the left of the integer digits where a space goes,
                // and the leading group gets length % 3 digits. Traced: 4 digits give {1} ("1
                // 234"), 5 give {2}, 6 give {3}, and 7 give {1, 4} ("1 234 567"). The set drops
                // the duplicate offsets the loop adds when the remainder is non-zero.
                if (integerLength >= 4) {
                    val remainder = integerLength % 3
                    var group: Int
                    if (remainder > 0 && remainder != integerLength) {
                        positions.add(remainder)
                        group = remainder - 1
                    } else {
                        group = 1
                    }
                    while (true) {
                        var position = group * 3
                        if (position >= integerLength) break
                        if (remainder > 0) {
                            position = if (integerLength < 6) remainder else position + remainder
                        }
                        if (position != integerLength) positions.add(position)
                        group++
                    }
                    with(EditTextWithSuffix) { insertSpaces(positions) }

                    // The limit becomes maxLengthForMoney plus the number of spaces, so separators
                    // do not use up the allowed characters. The old LengthFilter is removed first
                    // so that only one remains.
                    if (editText.currentLengthFilterForMoney != null && editText.maxLengthForMoney != Int.MAX_VALUE) {
                        // Обновляем лимит ввода символов для новой строки
                        val filters = editText.filters

                        // Удаляем старый LengthFilter
                        editText.filters =
                            filters.filter { it !is InputFilter.LengthFilter }.toTypedArray()

                        // Подсчитываем общее количество символов с пробелами, границу и задаём её в LengthFilter
                        editText.filters += InputFilter.LengthFilter(editText.maxLengthForMoney + positions.size)
                    }
                } else {
                    // Fewer than four integer digits need no grouping, so the positions set is
                    // empty here.
                    with(EditTextWithSuffix) { insertSpaces(positions) }
                }
            }.toString()

            // Заменяем точку на запятую для пользователя
            str.replace('.', ',').apply {
                // Formatting changed nothing, so the text is left alone and only the cursor is
                // moved past a leading zero.
                if (this == string)  {
                    // Одна цифра
                    if (s.length == 1 && s.firstOrNull() == '0') {
                        editText.setSelection(s.length)
                        return
                    }

                    // Нулевое нажатие
                    if (editText.selectionEnd == 0) {
                        if (s.startsWith('0')) {
                            editText.setSelection(1)
                            return
                        }
                    }
                    return
                }

                // True when a zero was typed in front of the previous text. For example, pending
                // "5" becomes "05", which formats back to "5"; the cursor then goes to 0.
                val firstPress = selectionEnd == 1 && editText.pendingText.isNotEmpty() &&
                    "0" + editText.pendingText == string

                editText.unusedFlag = true
                // The guard stays raised until the cursor is set, so the nested callbacks from
                // this replace skip formatting.
                s.replace(0, s.length, this, 0, length)

                // Если один ноль, то установить курсор после первой цифры
                if (length == 1 && firstOrNull() == '0') {
                    editText.setSelection(length)
                } else {
                    // Убираем временную маску, возвращаем курсор на корректную позицию

                    // Очистка исходной строки
                    val sParam = this.trim()
                    val sOld = string.trim()

                    // Первое нажатие
                    val superTarget: Int = if (firstPress) {
                        0
                    } else if (editText.pendingText.isEmpty()) {
                        // Курсор в конец текста
                        editText.text.length
                    } else if (
                        string.startsWith('0') && string.contains("00.") ||
                        selectionEnd == 0 && this.startsWith('0') ||
                        sParam == "0." + "0".repeat(2)
                    ) {
                        1
                    } else if ("0$sParam" == sOld) {
                        // Был удалён ведущий ноль
                        selectionEnd - 1
                    } else {
                        // By default the cursor shifts by the change in the space count. Typing 9
                        // at the end of "999" gives "9999" with selectionEnd 4; the formatted "9
                        // 999" has one more space, so the cursor lands at 5.
                        var countSpaces1 = 0
                        var countSpaces2 = 0
                        forEach { if (it == ' ') countSpaces1++ }
                        string.forEach { if (it == ' ') countSpaces2++ }
                        val dif: Int = countSpaces1 - countSpaces2
                        selectionEnd + dif
                    }

                    // A target outside the new text falls back to the saved selectionEnd, and the
                    // result is capped at the field's length.
                    val target = if (superTarget in 0..length) superTarget else selectionEnd
                    editText.setSelection(if (target >= editText.text.length) editText.text.length else target)
                }

                editText.unusedFlag = false
            }
        }
    }
}
