package com.welvivio.kaoyan.menu;

import androidx.fragment.app.DialogFragment;

/**
 * The context menu shown as a dialog over the exam screen; the screen only checks whether it is
 * added and dismisses it.
 */
public class ContextMenuDialogFragment extends DialogFragment {
}
