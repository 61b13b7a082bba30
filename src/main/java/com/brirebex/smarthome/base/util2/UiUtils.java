package com.brirebex.smarthome.base.util2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.R;

public class UiUtils {
    private static final int[] ACTION_BAR_SIZE_ATTRS = new int[] {R.attr.actionBarSize};


    public static void showToast(Context ctx, int msgResId) {
        Toast.makeText(ctx, msgResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the list item background that is the white background with the theme's
     * selectable item background overlaid to show where the user has pressed.
     */
    public static LayerDrawable createListItemBackground(Context context) {
        // The white fill goes first and the selectable background second, so press feedback draws
        // over the white.
        ColorDrawable background = new ColorDrawable(Color.WHITE);

        Drawable foreground = getSelectableItemBackground(context);

        return new LayerDrawable(new Drawable[] { background, foreground });
    }

    private static Drawable getSelectableItemBackground(Context context) {
        // Get the overlay for when the user presses this row
        int[] attributes = new int[] { android.R.attr.selectableItemBackground };
        // Index 0 in getDrawable matches the position in attributes. The array is recycled after
        // reading, and the drawable is null if the theme lacks the attribute.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributes);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();

        return drawable;
    }
}
