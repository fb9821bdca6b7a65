/*
 * Hosts SettingsFragment as the settings screen and colours the action bar and list to match
 * BaseActivity.themeResId. Defaults from R.xml.preferences are written on start, and the toolbar
 * home arrow leaves the screen.
 */
package cylatra.mobinotes;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.listeners.PreferenceActivityDelegateHost;
import app.listeners.SettingsFragment;

public class SettingsActivity extends PreferenceActivityDelegateHost
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setTheme(BaseActivity.themeResId);

        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        // With readAgain false, defaults are written only on the first call, so later starts leave
        // stored choices alone.
        PreferenceManager.setDefaultValues(SettingsActivity.this, R.xml.preferences, false);

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if(actionBar!=null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Forces the title colour to white through an HTML font tag instead of taking it from
            // the theme.
            actionBar.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+getString(R.string.menu_settings)+"</font>"));

            // Green, blue and gray themes each get a matching primary and background colour. Any
            // other theme id falls to the orange pair.
            switch (BaseActivity.themeResId)
            {
                case R.style.ThemeGreen:
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryGreen)));
                    getListView().setBackgroundColor(getResources().getColor(R.color.colorBackgroundGreen));
                    break;

                case R.style.ThemeBlue:
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryBlue)));
                    getListView().setBackgroundColor(getResources().getColor(R.color.colorBackgroundBlue));
                    break;

                case R.style.ThemeGray:
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryGray)));
                    getListView().setBackgroundColor(getResources().getColor(R.color.colorBackgroundGray));
                    break;

                default:
                    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryOrange)));
                    getListView().setBackgroundColor(getResources().getColor(R.color.colorBackgroundOrange));
            }

        }

    } // End On Create

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home goes straight to the superclass back handling.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
