/*
 * Holds twenty-eight int arrays as public static final fields, each built once by the static
 * initializer when the class is first initialized, so every reader gets the same array objects.
 * The final modifier fixes only the references, not the elements. A write through one reader would
 * be seen by all, so treat the arrays as read-only. Within each array the values run in ascending
 * numeric order, with eight-digit values before ten-digit ones. Several values recur across
 * arrays, often at different indices.
 */
package app.resources;

public final class ResourceIds {
    /**
     * Fields are declared alphabetically, while the static block assigns them in a different
     * order; each is assigned exactly once there.
     */
    public static final int[] styleableAnimation;
    public static final int[] styleableBadge;
    public static final int[] styleableBorder;
    public static final int[] styleableButton;
    public static final int[] styleableCard;
    public static final int[] styleableChip;
    public static final int[] styleableDialog;
    public static final int[] styleableDivider;
    public static final int[] styleableFab;
    public static final int[] styleableFrame;
    public static final int[] styleableIcon;
    public static final int[] styleableImage;
    public static final int[] styleableLayout;
    public static final int[] styleableList;
    public static final int[] styleableMain;
    public static final int[] styleableMenu;
    public static final int[] styleableProgress;
    public static final int[] styleableRipple;
    public static final int[] styleableRoot;
    public static final int[] styleableScroll;
    public static final int[] styleableSearch;
    public static final int[] styleableSlider;
    public static final int[] styleableSpacing;
    public static final int[] styleableSwitch;
    public static final int[] styleableTabs;
    public static final int[] styleableText;
    public static final int[] styleableToggle;
    public static final int[] styleableToolbar;

    static {
        // Holds twenty-nine values. Five of them recur in styleableSpacing and ten in
        // styleableFrame, each at its own index in that array.
        styleableMain = new int[]{2130968659, 2130968666, 2130968667, 2130968945, 2130968946, 2130968947, 2130968948,
                2130968949, 2130968950, 2130968992, 2130969028, 2130969029, 2130969064, 2130969189, 2130969197, 2130969205,
                2130969206, 2130969210, 2130969231, 2130969254, 2130969392, 2130969607, 2130969668, 2130969680, 2130969681,
                2130969875, 2130969879, 2130970029, 2130970043};
        // styleableBorder, styleableToggle and styleableDivider each hold one value, so 0 is their
        // only valid index.
        styleableBorder = new int[]{16842931};
        styleableToggle = new int[]{16843071};
        // Holds six values; only 2130968825 is not also in styleableMain.
        styleableSpacing = new int[]{2130968659, 2130968666, 2130968825, 2130969189, 2130969879, 2130970043};
        styleableLayout = new int[]{16842994, 2130968738, 2130968741, 2130969381, 2130969382, 2130969602, 2130969801,
                2130969819};
        styleableBadge = new int[]{16843033, 2130969842, 2130970026, 2130970027};
        styleableRipple = new int[]{16843074, 2130970019, 2130970020, 2130970021};
        // styleableText, styleableIcon and styleableCard all hold 16842804 at index 0.
        styleableText = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // The values at indices 16, 17, 20 and 21 recur in styleableImage at indices 12 to 15, so
        // one value can sit at different indices in different arrays.
        styleableIcon = new int[]{16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969044,
                2130969045, 2130969046, 2130969047, 2130969049, 2130969050, 2130969051, 2130969052, 2130969068, 2130969128,
                2130969166, 2130969175, 2130969284, 2130969374, 2130969925, 2130969991};
        // Holds over a hundred values, far more than any other array. Keep the ascending order
        // when editing, since an insertion shifts the index of every later entry.
        styleableList = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
                2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968649, 2130968710, 2130968730, 2130968731,
                2130968732, 2130968733, 2130968734, 2130968743, 2130968744, 2130968771, 2130968782, 2130968838, 2130968849,
                2130968858, 2130968860, 2130968862, 2130968864, 2130968871, 2130968903, 2130968905, 2130968929, 2130968960,
                2130969025, 2130969026, 2130969027, 2130969034, 2130969039, 2130969057, 2130969058, 2130969061, 2130969062,
                2130969063, 2130969205, 2130969223, 2130969377, 2130969378, 2130969379, 2130969380, 2130969383, 2130969384,
                2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969635, 2130969636,
                2130969637, 2130969667, 2130969669, 2130969691, 2130969693, 2130969694, 2130969695, 2130969742, 2130969745,
                2130969746, 2130969747, 2130969829, 2130969830, 2130969888, 2130969948, 2130969950, 2130969951, 2130969952,
                2130969954, 2130969955, 2130969956, 2130969957, 2130969969, 2130969977, 2130970046, 2130970047, 2130970049,
                2130970050, 2130970200, 2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220,
                2130970221, 2130970222, 2130970223};
        styleableDivider = new int[]{2130968628};
        styleableTabs = new int[]{16843016, 2130968768, 2130968769, 2130968770};
        styleableSwitch = new int[]{16843015, 2130968735, 2130968745, 2130968746};
        // Starts with 16842927, the same first value as styleableFrame.
        styleableSlider = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969029, 2130969037, 2130969480,
                2130969797};
        styleableSearch = new int[]{16843436, 16843437};
        // Five of these six values also appear in styleableToolbar, all but 16843232.
        styleableProgress = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Holds twenty-three values: thirteen eight-digit ones followed by ten ten-digit ones.
        styleableToolbar = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630,
                2130968944, 2130969216, 2130969217, 2130969615, 2130969792, 2130970052};
        // Its first value, 16842926, also sits at index 1 of styleableList.
        styleableButton = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969674,
                2130969869};
        styleableChip = new int[]{16843126, 16843465, 2130969624};
        // styleableFab and styleableSearch hold two values each.
        styleableFab = new int[]{2130969626, 2130969633};
        styleableCard = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968634,
                2130968635, 2130968650, 2130968658, 2130968668, 2130968818, 2130968934, 2130969017, 2130969183, 2130969188,
                2130969196, 2130969218, 2130969287, 2130969688, 2130969689, 2130969739, 2130969740, 2130969741, 2130969874,
                2130969883, 2130970084, 2130970206};
        // Shares 16843126 with styleableChip, where it is at index 0, while here it is at index 1.
        styleableDialog = new int[]{16842930, 16843126, 16843131, 16843362, 2130969668};
        // Holds fourteen values; 16843074, at index 2, is also index 0 of styleableRipple.
        styleableMenu = new int[]{16843044, 16843045, 16843074, 2130969800, 2130969836, 2130969886, 2130969887,
                2130969889, 2130970013, 2130970014, 2130970015, 2130970058, 2130970068, 2130970069};
        styleableImage = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969166, 2130969175, 2130969925, 2130969991};
        // Holds thirty values, ten of them shared with styleableMain.
        styleableFrame = new int[]{16842927, 16843072, 2130968736, 2130968826, 2130968827, 2130968945, 2130968946,
                2130968947, 2130968948, 2130968949, 2130968950, 2130969392, 2130969394, 2130969471, 2130969481, 2130969604,
                2130969605, 2130969668, 2130969875, 2130969877, 2130969878, 2130970029, 2130970033, 2130970034, 2130970035,
                2130970036, 2130970037, 2130970038, 2130970040, 2130970041};
        styleableScroll = new int[]{16842752, 16842970, 2130969628, 2130969631, 2130970002};
        styleableAnimation = new int[]{16842964, 2130968668, 2130968669};
        styleableRoot = new int[]{16842960, 16842994, 16842995};
    }
}
