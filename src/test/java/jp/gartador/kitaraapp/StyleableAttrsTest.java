/*
 * Checks, under Robolectric, the int arrays that StyleableAttrs exposes as public static fields.
 * One test reflects over those fields and requires each array to be strictly ascending, with at
 * least 168 such arrays in total. The other resolves attributes through those arrays and compares
 * each result with a one-attribute lookup, so each value must be read at its attribute's index.
 */
package jp.gartador.kitaraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleableAttrsTest {
    @Test
    public void everyArrayIsStrictlyAscending() throws IllegalAccessException {
        int arrays = 0;
        for (Field field : StyleableAttrs.class.getFields()) {
            // field.get(null) below only works for static fields, so instance fields and non-int[]
            // fields are skipped.
            if (field.getType() != int[].class || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            int[] ids = (int[]) field.get(null);
            // A repeated id fails too: for {5, 5}, the check at index 1 finds 5 < 5 false.
            for (int i = 1; i < ids.length; i++) {
                assertTrue(field.getName() + " at index " + i, ids[i - 1] < ids[i]);
            }
            arrays++;
        }
        assertTrue(arrays >= 168);
    }

    @Test
    public void readsEachAttributeAtItsIndex() {
        Context context = RuntimeEnvironment.getApplication();
        int style = android.R.style.TextAppearance_Large;

        TypedArray alone = context.obtainStyledAttributes(style, new int[] {android.R.attr.textSize});
        float textSize = alone.getDimension(0, -1f);
        alone.recycle();
        TypedArray text = context.obtainStyledAttributes(style, StyleableAttrs.attrIdsSet150);
        assertEquals(StyleableAttrs.attrIdsSet150.length, text.length());
        assertTrue(text.hasValue(0));
        assertEquals(textSize, text.getDimension(0, -1f), 0f);
        // From index 12 onward this style must supply no values.
        for (int i = 12; i < text.length(); i++) {
            assertFalse("index " + i, text.hasValue(i));
        }
        text.recycle();

        alone = context.obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
        TypedArray theme = context.obtainStyledAttributes(StyleableAttrs.attrIdsSet19);
        assertTrue(theme.hasValue(0));
        // The defaults differ (true versus false), so the two calls can't match just because both
        // lookups fell back to their defaults.
        assertEquals(alone.getBoolean(0, true), theme.getBoolean(0, false));
        alone.recycle();
        theme.recycle();

        TypedArray empty = context.obtainStyledAttributes(StyleableAttrs.attrIdsSet4);
        assertEquals(0, empty.length());
        empty.recycle();
    }
}
