/*
 * Turns resource IDs into entry names and returns placeholder text when an ID is -1 or the lookup
 * fails. The caller helpers read the calling method's stack frame.
 */
package app.motion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

@SuppressLint("LogConditional")
public final class ResourceNames {

    // Converts a resource ID to its resource entry name
    public static String getResourceName(Context context, int resourceId) {
        try {
            // -1 (View.NO_ID) gives "UNKNOWN" without any lookup.
            if (resourceId != -1) {
                return context.getResources().getResourceEntryName(resourceId);
            }
            return "UNKNOWN";
        } catch (Exception e) {
            // Failures, such as an ID absent from resources, give a string built from "?" and the
            // ID.
            return androidx.appcompat.widget.StringConcat.concat("?", resourceId);
        }
    }

    public static String getViewIdName(View view) {
        try {
            Context context = view.getContext();
            // A view without an ID reports -1, so the lookup fails and the method returns
            // "UNKNOWN".
            return context.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getLayoutIdName(int pConstraintLayoutStateId, MotionLayout pMotionLayout) {
        // Other IDs have no catch, so a missing resource throws Resources.NotFoundException to the
        // caller.
        if (pConstraintLayoutStateId == -1) {
            return "UNDEFINED";
        } else {
            return pMotionLayout.getContext().getResources().getResourceEntryName(pConstraintLayoutStateId);
        }
    }

    public static void logCallerLine() {
        // Index 0 is this method's own frame, and index 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        caller.getFileName();
        caller.getLineNumber();
    }

    public static void logCaller() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        caller.getFileName();
        caller.getLineNumber();
        caller.getMethodName();
    }
}
