package com.landeto.gdm.uxcore;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class GdmKeyboardUtil {

    /**
     * Listener for keyboard open / close events
     */
    public interface OpenCloseListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    /**
     * Listener for keyboard action events
     */
    public interface ActionListener {
        boolean onKeyboardAction(int actionId);
    }

    /**
     * Hides the soft input window which is displayed for the specified view
     * @param view the view on which to hide the keyboard
     */
    public static void hideKeyboard(View view) {
        // The view must be attached to a window, or its window token is null.
        GdmKeyboardUtil.hideKeyboard(view.getContext(), view.getWindowToken());
    }

    /**
     * The soft keyboard shall always be shown when the window receives input focus.
     *
     * @param window the window whose soft input mode is set
     */
    public static void showKeyboard(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Hides the soft input window using an InputMethodManager
     *
     * @param context     the app or application context from which to retrieve an InputMethodManager
     * @param windowToken the token to pass to the input method
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {

        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flags of 0 ask for the keyboard to be hidden however it was shown.
        manager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Registers a listener which will receive keyboard open / close events
     *
     * @param rootView the root view which will listen for keyboard open / close events
     * @param listener the listener to be notified of keyboard open / close events
     */
    public static void addListener(final View rootView, final OpenCloseListener listener) {

        // Every global layout pass calls this, so the isShowing flag limits callbacks to real open
        // or close changes.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Assumes closed at registration. If the keyboard is already open, the first layout
            // pass fires onKeyboardOpen.
            boolean isShowing = false;

            @Override
            public void onGlobalLayout() {
                if (isKeyboardOpen(rootView)) {
                    if (!isShowing) {
                        isShowing = true;
                        listener.onKeyboardOpen();
                    }
                } else {
                    if (isShowing) {
                        isShowing = false;
                        listener.onKeyboardClose();
                    }
                }
            }
        });
    }

    /**
     * Returns whether or not the keyboard is open
     *
     * @param rootView the root view which listens for keyboard open / close events
     * @return true if the keyboard is open, false otherwise
     */
    public static boolean isKeyboardOpen(View rootView) {

        float density = rootView.getResources().getDisplayMetrics().density;
        // Pixels by which rootView is shorter than its top-level view, taken as the keyboard
        // height.
        int height = rootView.getRootView().getHeight() - rootView.getHeight();

        // Converted to dp so the 100 dp threshold holds across densities. At density 3.0, a 600 px
        // gap is 200 dp (open) and a 240 px gap is 80 dp (closed). If rootView is itself the top
        // view, the gap is 0 and this returns false.
        return height / density > 100;
    }

    /**
     * Registers a listener which will receive keyboard action events
     *
     * @param editText the edit text to listen for keyboard actions
     * @param listener the listener to be notified of keyboard action events
     */
    public static void addListener(EditText editText, final ActionListener listener) {

        editText.setOnEditorActionListener(new OnActionProxy(listener));
    }

    private static class OnActionProxy implements TextView.OnEditorActionListener {

        /**
         * Only these actions reach the listener. IME_ACTION_UNSPECIFIED (0) is not listed, so it
         * is reported as unhandled without calling the listener.
         */
        private static final int[] IME_ACTIONS = new int[] {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_NONE,
                EditorInfo.IME_ACTION_PREVIOUS,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND
        };

        private ActionListener listener;

        OnActionProxy(ActionListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            boolean handled = false;

            // Keeps only the action bits, so added flag bits still leave IME_ACTION_DONE comparing
            // as 6.
            int action = actionId & EditorInfo.IME_MASK_ACTION;

            for (int actionCompare : IME_ACTIONS) {
                if (action == actionCompare) {
                    handled = listener.onKeyboardAction(actionCompare);
                    break;
                }
            }

            // Returning false for unlisted actions lets the TextView fall back to its default
            // editor action handling.
            return handled;
        }
    }
}
