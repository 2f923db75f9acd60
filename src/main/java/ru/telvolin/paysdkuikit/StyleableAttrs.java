package ru.telvolin.paysdkuikit;

/**
 * Each array lists attribute ids in ascending order. Keep that order when adding ids, because
 * lookups by position depend on it.
 */
public final class StyleableAttrs {

    public static final int[] singleAttrIds = {
        2130969547
    };

    public static final int[] tenAttrIds = {
        2130969550,
        2130969552,
        2130969555,
        2130969556,
        2130969557,
        2130969558,
        2130969560,
        2130969562,
        2130969563,
        2130969564
    };

    public static final int[] fourAttrIds = {
        2130969583,
        2130969584,
        2130969585,
        2130969586
    };

    public static final int[] sixAttrIds = {
        2130969576,
        2130969577,
        2130969578,
        2130969579,
        2130969580,
        2130969581
    };

    public static final int[] twoAttrIds = {
        2130969595,
        2130969596
    };

    public static final int[] fiveAttrIds = {
        2130968969,
        2130969544,
        2130969545,
        2130969924,
        2130969968
    };
}
