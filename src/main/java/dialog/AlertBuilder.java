package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import compat.DialogParams;

/**
 * Builds an AppCompat AlertDialog from its DialogParams.
 */
public final class AlertBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        if (this.params.singleChoice) {
            builder.setSingleChoiceItems(this.params.items, this.params.checkedItem, this.params.onClickListener);
        } else {
            builder.setItems(this.params.items, this.params.onClickListener);
        }
        return builder.create();
    }
}
