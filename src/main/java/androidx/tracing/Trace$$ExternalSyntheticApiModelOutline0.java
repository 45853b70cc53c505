/*
 * Wraps constructor calls on window-inset and accessibility classes, plus one field write on
 * input-method editor data, in static methods that pass their arguments straight through and
 * return the new object. The methods keep no state, share no data and need no call order.
 */
package androidx.tracing;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;

import java.util.Map;

/** Outlined calls to platform APIs that only exist on newer API levels. */
public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static WindowInsets.Builder m() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder m(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static WindowInsetsAnimation.Bounds m(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * Arguments go to the constructor unchanged and in the same order, so the duration stays in
     * milliseconds.
     */
    public static WindowInsetsAnimation m(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    public static void m_2() {
    }

    public static void m(EditorInfo editorInfo, String[] contentMimeTypes) {
        // Stores the array reference itself in the public field, replacing any earlier value; a
        // null array is stored as given.
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
