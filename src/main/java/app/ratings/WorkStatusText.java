/*
 * Gives three work states each a fixed string resource through a shared INSTANCE of its subclass.
 */
package app.ratings;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class WorkStatusText {

    /**
     * Holds only the resource id; callers must resolve it through Android Resources to get the
     * text.
     */
    public final int textRes;

    /**
     * textRes must be a string resource id.
     */
    public WorkStatusText(int textRes) {
        this.textRes = textRes;
    }

    /**
     * Works, WorksMaybe and NotWorks differ only in the string id passed up; their public
     * constructors allow extra instances beside INSTANCE.
     */
    public static final class Works extends WorkStatusText {

        @NotNull public static final WorkStatusText.Works INSTANCE = new WorkStatusText.Works();

        public Works() {
            super(R.string.common_app_works);
        }
    }

    public static final class WorksMaybe extends WorkStatusText {

        @NotNull public static final WorkStatusText.WorksMaybe INSTANCE = new WorkStatusText.WorksMaybe();

        public WorksMaybe() {
            super(R.string.common_app_works_maybe);
        }
    }

    public static final class NotWorks extends WorkStatusText {

        @NotNull public static final WorkStatusText.NotWorks INSTANCE = new WorkStatusText.NotWorks();

        public NotWorks() {
            super(R.string.common_app_not_works);
        }
    }

}
