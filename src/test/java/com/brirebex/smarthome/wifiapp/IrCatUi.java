/*
 * Drives a screen the way a finger would for the IR and cat-eye tests. Every click, long click and
 * press first calls reveal, which scrolls the visible scrollable containers half a screen at a
 * time until the wanted view exists, and only then acts on it. press and release form a pair:
 * release sends the up event to the view found by the same id and does no scrolling of its own.
 */
package com.brirebex.smarthome.wifiapp;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.function.BooleanSupplier;

/** What the IR and cat-eye tests do besides AppDriver: scroll a screen until a view shows, as a finger would. */
final class IrCatUi {

    private IrCatUi() {
    }

    /**
     * Runs at most 60 rounds while the view is absent. Each round scrolls every root once in the
     * current direction and settles. A round where nothing moved flips the direction, so a list
     * already at its bottom turns and scrolls up on the next round. After the rounds, the check is
     * handed to d.waitFor under the label what.
     */
    static void reveal(AppDriver d, String what, BooleanSupplier shown) {
        boolean up = false;
        for (int i = 0; i < 60 && !shown.getAsBoolean(); i++) {
            boolean[] moved = {false};
            for (View root : d.roots()) scroll(root, up, moved);
            if (!moved[0]) up = !up;
            d.settle();
        }
        d.waitFor(what, shown);
    }

    static void click(AppDriver d, String text) {
        reveal(d, "\"" + text + "\"", () -> d.findText(text) != null);
        d.click(text);
    }

    static void click(AppDriver d, int id) {
        reveal(d, d.app.getResources().getResourceEntryName(id), () -> d.find(id) != null);
        d.click(id);
    }

    /** Holds a finger on the text's view (or the nearest long-clickable one around it). */
    static void longClick(AppDriver d, String text) {
        reveal(d, "\"" + text + "\"", () -> d.findText(text) != null);
        View v = d.findText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        d.settle();
    }

    /** Puts a finger down on the view with the id and keeps it there (the view's own long press follows). */
    static void press(AppDriver d, int id) {
        reveal(d, d.app.getResources().getResourceEntryName(id), () -> d.find(id) != null);
        touch(d.find(id), MotionEvent.ACTION_DOWN);
        d.settle();
    }

    /** Lifts the finger put down by press. */
    static void release(AppDriver d, int id) {
        touch(d.find(id), MotionEvent.ACTION_UP);
        d.settle();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the view's centre with its down time equal to its event time and no
        // meta keys. It is recycled right after dispatch, so it is never kept.
        MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * moved is a one-element array so every recursive call can report a scroll back to reveal.
     * Hidden subtrees are skipped. The first shown container that can move in the direction is
     * scrolled by half its height, and its own children are not searched. Other groups are
     * searched child by child.
     */
    private static void scroll(View v, boolean up, boolean[] moved) {
        if (!v.isShown()) return;
        int dir = up ? -1 : 1;
        if ((v instanceof RecyclerView || v instanceof ScrollView || v instanceof AbsListView) && v.canScrollVertically(dir)) {
            // Lists move their rows with scrollListBy; the other containers move their content
            // with scrollBy.
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dir * v.getHeight() / 2);
            else v.scrollBy(0, dir * v.getHeight() / 2);
            // Re-measures and lays out the container at its unchanged bounds, so the scrolled
            // children are in place for the next shown check without waiting for a layout pass.
            v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            moved[0] = true;
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i), up, moved);
        }
    }
}
