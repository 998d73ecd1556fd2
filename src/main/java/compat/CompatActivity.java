package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import widget.ActionBarDecor;

/**
 * The app's activities' base: gives their action bar as an ActionBarDecor.
 */
public class CompatActivity extends AppCompatActivity {
    public SupportBar supportBar;

    /**
     * The support action bar, built with its decor on the first call.
     */
    public SupportBar getSupportBar() {
        if (this.supportBar == null) {
            Toolbar toolbar = (Toolbar) findViewById(androidx.appcompat.R.id.action_bar);
            this.supportBar = new SupportBar(new ActionBarDecor(getSupportActionBar(), toolbar));
        }
        return this.supportBar;
    }

    /**
     * Public, so that a dialog listener can resume the activity after rebuilding its views.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    public static final class SupportBar {
        public final ActionBarDecor decor;

        public SupportBar(ActionBarDecor actionBarDecor) {
            this.decor = actionBarDecor;
        }
    }
}
