/*
 * Marker interface that declares nothing of its own beyond g1_2.
 */
package ru.eltebex.chat_gui.chat;

import androidx.lifecycle.g1_2;

public interface ChatComponent extends g1_2 {
}
