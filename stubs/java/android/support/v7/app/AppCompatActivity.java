// Stand-in for appcompat-v7's AppCompatActivity (not served in a form that runs here): the support action bar
// is the framework's, set from a v7 Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mSupportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        mSupportActionBar = new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return mSupportActionBar;
    }
}
