package compat;

import android.content.DialogInterface;

/**
 * What an AlertBuilder's dialog lists and whom it tells of a click.
 */
public final class DialogParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public int checkedItem = -1;
    public boolean singleChoice;
}
