/*
 * Declares one public static int array of twelve fixed values.
 */
package app.styleables.extra;

public abstract class ExtraStyleableIds {
    public static final int[] extraAttrs = {16842948, 16842987, 16842993, 2130903493, 2130903494, 2130903495, 2130903496,
            2130903497, 2130903645, 2130903934, 2130903991, 2130904001};
}
