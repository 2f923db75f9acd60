package app.contacts.picker;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Contacts screen callbacks for three outcomes: a list of items, empty, or error.
 */
public interface ContentView {

    /**
     * Display 'Contacts' based on supplied list.
     */
    void showItems(@NotNull List<ContactInfo> items);

    /**
     * Display no items view.
     */
    void showEmpty();

    /**
     * Display error view.
     */
    void showError();
}
