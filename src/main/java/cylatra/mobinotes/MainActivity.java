/*
 * Runs the main notes screen around one static list of notes. A list adapter displays that list,
 * and the static archive, delete and restore helpers edit it in place, so those helpers work only
 * after onResume has created the adapter. onCreate restores the view mode and sort order from
 * preferences, builds the toolbar and navigation drawer, and handles first launch and upgrades.
 * Each resume wraps the list in a new adapter, sorts it and reapplies the filters, which reloads
 * notes for the current drawer section through setCurrentFilter. The drawer picks the section,
 * while the options menu opens search, toggles the view and shows the sort and filter dialogs.
 */
package cylatra.mobinotes;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBarDrawerToggle;

import app.listeners.ChoiceSelectListener;
import app.listeners.NoteModifiedComparator;
import app.listeners.NoteContentComparator;
import app.listeners.SortNotesDialogListener;
import app.listeners.NoteUnlockDialogListener;
import app.listeners.SortOptionListener;
import app.listeners.NoteItemClickListener;
import app.listeners.RefreshNotesDialogListener;
import app.listeners.NewNoteClickListener;
import app.listeners.NoteListAdapter;
import app.listeners.NoteTitleComparator;
import app.listeners.NoteItem;
import app.listeners.PasswordConfirmListener;
import app.listeners.MainActivityOkListener;
import app.listeners.NoteLongClickListener;
import app.listeners.NoteCreatedComparator;
import app.listeners.NoOpDialogListener;

import app.material.AppUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener
{

	public ListView notesListView;
  public Toolbar toolbar;
	public int installedVersion;

  /**
   * Created anew in each onResume; the static helpers below call notifyDataSetChanged on it, so it
   * must exist before they run.
   */
  public static NoteListAdapter noteAdapter;
	/**
	 * Set to 1 on first launch once the sample-note insert returns without throwing.
	 */
	public static int defaultNoteCreated = 0;
	public static boolean initialised = true;
	public static Context appContext;	// for access from static methods
	public static String noteView;
	/**
	 * Drawer section of the list: "active", "archive" or "trash". setCurrentFilter tests it with
	 * contains, and onBackPressed resets it to "active".
	 */
	public static String currentFilter = "active";
  /**
   * Label of the chosen sort option, compared with string resources in sortNotes and saved as
   * currentSortOrder after every sort.
   */
  public static String sortOrder = "Title";
	/**
	 * Slot 0 holds "None" and applyFilters skips it; slots 1 to 5 hold the labels of chosen
	 * filters, with an empty string meaning unused.
	 */
	public static final String filterSelections[] ={"None", "", "", "", "", ""};
	public TextView filterMessage;
	public String pendingText;

  /**
   * Final and shared: methods empty it, remove from it and sort it in place, so the adapter built
   * on it in onResume sees each change after a notify.
   */
  public static final ArrayList<NoteItem> notes = new ArrayList<>();

  /**
   * The arguments are swapped so higher values come first: urgent 1 against 0 gives
   * Integer.compare(0, 1) = -1, which puts the urgent note ahead.
   */
  public static int compareByUrgency(NoteItem a, NoteItem b)
  {
    return Integer.compare(b.urgent, a.urgent);
  }
  public static int compareByImportance(NoteItem a, NoteItem b)
  {
    return Integer.compare(b.important, a.important);
  }
  public static int compareByFavourite(NoteItem a, NoteItem b)
  {
    return Integer.compare(b.favorite, a.favorite);
  }

  //true when the value matches the given string resource
  private static boolean matches(Context context, int resId, CharSequence value)
  {
    // Uses String.matches, so the resource text acts as a regular expression that must cover the
    // whole value; for plain text this is an exact, case-sensitive match.
    return value.toString().matches(context.getResources().getString(resId));
  }

  @Override
	public void onCreate(Bundle savedInstanceState)
  {
		super.onCreate(savedInstanceState);
		// Kept so the static note helpers can build toasts without an activity reference.
		appContext = getApplicationContext();
		Log.i("ANN-MainActivity","On Create");
    BaseActivity.clearCache(this);
    // Emptied so entries left by an earlier instance in the static list do not survive into this
    // one.
    notes.clear();

    SharedPreferences sharedPreferences = PreferenceManager.
      getDefaultSharedPreferences(this);
    String prefNoteView = sharedPreferences.getString("pref_defaultNoteView", 
        getResources().getString(R.string.pref_last_used));
    SharedPreferences prefLastUsed = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    String tempNoteView = prefLastUsed.getString("currentNoteView",
        getResources().getString(R.string.pref_noteView_list));
    // Any default-view preference other than the "last used" choice wins over the view saved in
    // currentNoteView; otherwise the saved view is used, or list view if none was saved.
    if(!prefNoteView.matches(getResources().getString(R.string.pref_last_used)))
    {
      tempNoteView = prefNoteView;
    }
    noteView = tempNoteView; //ListView or CardView

    //Set defaults for sort etc
    //default sort by can change in preferences
    sharedPreferences = PreferenceManager.
      getDefaultSharedPreferences(this);
    prefNoteView = sharedPreferences.getString("pref_defaultSortBy", 
          getResources().getString(R.string.pref_last_used));
    prefLastUsed = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    // Sorting follows the same rule: the saved currentSortOrder, falling back to the urgent label,
    // is kept only while pref_defaultSortBy is the "last used" choice.
    tempNoteView = prefLastUsed.getString("currentSortOrder",
        getResources().getString(R.string.urgent)); //default on start unless last used is chosen

    if(prefNoteView == null || !prefNoteView.matches(getResources().getString(R.string.pref_last_used)))
    {
      tempNoteView = prefNoteView;
    }
    sortOrder = tempNoteView; //default sort , can be changed via menu

    setContentView(R.layout.activity_main);
    notesListView = findViewById(R.id.notesListView);

    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
    toolbar.setSubtitleTextColor(getResources().getColor(android.R.color.white));


    filterMessage = findViewById(R.id.editTextFilterMessage);
    // Zero height hides the filter banner; applyFilters gives it height only when a filter slot is
    // set.
    filterMessage.setHeight(0);
		
    FloatingActionButton fab = findViewById(R.id.fab);
    fab.setOnClickListener(new NewNoteClickListener(MainActivity.this));

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      @Override
      public void onDrawerStateChanged(int newState) {

        // STATE_SETTLING while the drawer is not yet open means it is moving open, so on SDK
        // levels above 21 the header background is set just before it shows.
        if (newState == DrawerLayout.STATE_SETTLING) {
          if (!drawer.isDrawerOpen(GravityCompat.START)) {
            if (Build.VERSION.SDK_INT > 21)
            {
              ((ConstraintLayout)MainActivity.this.findViewById(R.id.nav_header_main)).setBackground(MainActivity.this.getApplicationContext().getResources().getDrawable(R.drawable.side_nav_bar_v21, MainActivity.this.getTheme()));
            }
          }
        }
      }
    };

    drawer.addDrawerListener(toggle);
    //sync the toggle with the current drawer state
    toggle.syncState();

    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
		initializeAds();
		applyTheme();
		notesListView.setOnItemClickListener(new NoteItemClickListener(MainActivity.this));
		notesListView.setOnItemLongClickListener(new NoteLongClickListener(MainActivity.this));
		Log.i("Mobi", "Loading DB ");
		SharedPreferences installPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		// pref_first_run defaults to true, so a missing key counts as a first launch; it is set to
		// false below, after the welcome dialog and the sample note.
		boolean first =  installPref.getBoolean("pref_first_run",true);
		if(first)
		{
			//check if first open of app
			 String s = getResources().getString(R.string.welcome_text);	
			 androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
			builder.setIcon(android.R.drawable.ic_menu_help);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(s);
			builder.setPositiveButton(getResources().getString(R.string.ok),new MainActivityOkListener(MainActivity.this));
			builder.show();
			//Create a sample note
			AppUtils.createNotesTable();

			ContentValues cv = new ContentValues();

			String t = "title" ;
			String c = "content"  ;

			// The created column stores Timestamp.toString text in the yyyy-mm-dd
			// hh:mm:ss.fffffffff pattern.
			cv.put("created", String.valueOf(new Timestamp(System.currentTimeMillis())));
			cv.put("title", t);
			cv.put("content", c);

			// The database handle opened here is kept in AppUtils.sqLiteDatabase;
			// defaultNoteCreated is raised only when the insert call does not throw.
			try{
				(AppUtils.sqLiteDatabase = getApplicationContext().openOrCreateDatabase("Notes", MODE_PRIVATE, null)).insert("notes", null, cv);
				Log.i("Mobi", "Updated DB for first Not ID 0: ");
				defaultNoteCreated = 1;
			} catch (Exception e)
			{
				e.printStackTrace();
				Log.i("Mobi", "Failed to update DB for note ID 0 ");
			}
			getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean("pref_first_run",false).apply();
			// Because apply updates the in-memory preferences at once, the read below returns 39,
			// so a fresh install never sees the update dialog.
			getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("installed_ver", 39).apply();
		}
		// A missing installed_ver reads as 38, so an install without the key counts as older than
		// 39 and, unless this is a first run, shows the update notice once before 39 is stored.
		installedVersion = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("installed_ver",38);
		if(39 > installedVersion)
		{
			if(!first)
			{
				//app was updated
				String s = getResources().getString(R.string.update_text);
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setTitle(getResources().getString(R.string.app_name));
				builder.setMessage(s);
				builder.setPositiveButton(getResources().getString(R.string.ok),null);
				builder.show();
				getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("installed_ver", 39).apply();	
			}
		}
		 
		AppUtils.searchNotes("active","");
	}

	@Override
	public void onPause()
	{
		super.onPause();	
	}

  @Override
	public void onDestroy()
	{
		BaseActivity.clearCache(this);
		super.onDestroy();
	}

	public final void applyFilters()
	{
		// Reapplying the section through setCurrentFilter reloads and sorts the notes, so the
		// filter passes start from the full section rather than from an earlier filtered list.
		String tmpFilter = currentFilter;
		setCurrentFilter(tmpFilter);
		filterMessage.setHeight(0);
		filterMessage.setText(getResources().getString(R.string.filtered_by));
		// Each set slot narrows the list the previous slot left, so filters combine with AND:
		// urgent plus favourite keeps only notes with both flags at 1.
		for(int i = 1; i < filterSelections.length; i++ )
		{
			if(!filterSelections[i].equalsIgnoreCase("")){
				filterMessage.setHeight(60);
				filterMessage.append( "  "+ filterSelections[i]);
      String filter = filterSelections[i];

			if(matches(this, R.string.urgent, filter)) {
        for (int j = 0; j < notes.size(); j++) {
          if (notes.get(j).urgent != 1) {
            // Decrementing j after a removal re-examines the same index, which now holds the next
            // note: for flags [1,0,0], j=1 removes the second note, the third shifts into index 1,
            // and it is checked and removed too.
            notes.remove(j--);
          }
        }
      }
      else
			if(matches(this, R.string.favourite, filter))
			{
				for(int j = 0; j < notes.size(); j++)
				{
					if(notes.get(j).favorite != 1){
						notes.remove(j--);
					}
				}
			}
      else
			if(matches(this, R.string.important, filter))
			{
				for(int j = 0; j < notes.size(); j++)
				{
					if(notes.get(j).important != 1){
						notes.remove(j--);
					}
				}
			}
      else
      if(matches(this, R.string.completed, filter))
      {
        for(int j = 0; j < notes.size(); j++)
        {
          // Completed and locked states are found as substrings of the tag text, not in flag
          // fields.
          if(!notes.get(j).tag.contains("completed")){
            notes.remove(j--);
          }
        }
      }
			else
      if(matches(this, R.string.locked, filter))
      {
        for(int j = 0; j < notes.size(); j++)
        {
          if(!notes.get(j).tag.contains("locked")){
            notes.remove(j--);
          }
        }
      }

      // Runs once per set filter slot, inside the loop.
      noteAdapter.notifyDataSetChanged();
			}
		}
	}

	public final void clearFilters()
	{
		// Only the selections and the banner are reset here; the list is not reloaded, so a caller
		// must follow with setCurrentFilter, as the drawer handler does.
		filterSelections[0] = "None";
		for (int i = 1 ; i < filterSelections.length; i++)
		{
			filterSelections[i] = "";
		}
		filterMessage.setHeight(0);
		filterMessage.setText(getResources().getText(R.string.filtered_by));
	}

  @Override
	public void onResume()
	{
		Log.i("ANN-MainActivity","On Resume");
			// settingsChanged comes from BaseActivity. recreate rebuilds the activity so a changed
			// theme takes effect, and clearing the flag stops the next resume from repeating this.
			if(settingsChanged)
			{
				Log.i("ANN-MainActivity","Theme changed");
        applyTheme();
        recreate();
        BaseActivity.settingsChanged = false;

			}
			super.onResume();
			// The adapter is rebuilt on every resume but always wraps the same static list, so the
			// static helpers notify the adapter bound to this list view.
			noteAdapter = new NoteListAdapter(notes);
			notesListView.setAdapter(noteAdapter);
			Log.i("Mobi", "On Resume");
			// This sort runs first, and applyFilters then reloads and sorts again through
			// setCurrentFilter before removing notes that fail the filters.
			sortNotes(sortOrder);
			applyFilters();
	}

  @Override
  public void onBackPressed()
  {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START))
    {
      drawer.closeDrawer(GravityCompat.START);
    }
    else
    {
      // currentFilter is static and outlives the activity, so leaving the screen resets it to the
      // active section for the next start.
      currentFilter = "active";
      getOnBackPressedDispatcher().onBackPressed();
    }
  }


	@Override
	public boolean onNavigationItemSelected(MenuItem item)
  {
		String tmpFilter = currentFilter;

		// Drawer items are told apart by title text for the three sections and by id for settings;
		// any other item falls back to the active section.
		if (matches(this, R.string.menu_active, item.getTitle()))
    {
			tmpFilter = "active";
		} else if (matches(this, R.string.menu_archive, item.getTitle()))
    {
			tmpFilter = "archive";
		} else if (matches(this, R.string.menu_recycle_bin, item.getTitle()))
    {
			tmpFilter = "trash";
		} else if (item.getItemId() == R.id.nav_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			// Returning false leaves the settings item unselected in the drawer while the settings
			// screen opens.
			return false;
		} else {
			tmpFilter = "active";
		}
		// Filters are cleared on every section change, and setCurrentFilter then reloads the list
		// for the new section.
		clearFilters();
		setCurrentFilter(tmpFilter);
    ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
	  return true;
	}

	public final void setCurrentFilter(String tmp)
  {
    final NavigationView navigationView = findViewById(R.id.nav_view);

		currentFilter = tmp;
    MenuItem menuItem;
    // The branches use contains and pick nav menu items by position 0, 1 and 2, so the drawer menu
    // must list active, archive and recycle bin in that order. A value that matches none keeps the
    // old title but still reloads.
    if (currentFilter.contains("active"))
    {
			toolbar.setTitle(getResources().getString(R.string.menu_active));
			Menu menu = navigationView.getMenu();
			menuItem = menu.getItem(0);
			menuItem.setChecked(true);

		}
    else
    if (currentFilter.contains("archive"))
    {
			toolbar.setTitle(getResources().getString(R.string.menu_archive));
			Menu menu = navigationView.getMenu();
			menuItem = menu.getItem(1);
			menuItem.setChecked(true);
		}
    else
    if (currentFilter.contains("trash"))
    {
			toolbar.setTitle(getResources().getString(R.string.menu_recycle_bin));
			Menu menu = navigationView.getMenu();
			menuItem = menu.getItem(2);
			menuItem.setChecked(true);
		}
		AppUtils.searchNotes(currentFilter, "");
		sortNotes(sortOrder);
		// Needs noteAdapter, which onResume creates.
		noteAdapter.notifyDataSetChanged();
	}

  static public void archiveNote(int id, int position)
  {
		ContentValues cv = new ContentValues();
		cv.put("archive",1);
		// The database row is updated by id, then the list entry is removed by position, so the
		// screen drops the note without a reload; id and position must refer to the same note.
		AppUtils.updateNote(cv, id);
		notes.remove(position);
		noteAdapter.notifyDataSetChanged();
		Toast.makeText(appContext,
        appContext.getResources().getString(R.string.note) + " " + appContext.getResources().getString(R.string.archived), Toast.LENGTH_LONG).show();
	}

  @Override
	public boolean onOptionsItemSelected(MenuItem item)
  {
		// Handle item selection
		int id = item.getItemId();
		SharedPreferences.Editor editor;

		if (id == R.id.action_search)
    {
			// Search empties the shared list before opening SearchActivity and passes the current
			// section as "type".
			notes.clear();
			Intent searchIntent = new Intent(this.getApplicationContext(), SearchActivity.class);
			searchIntent.putExtra("type", currentFilter);
			startActivity(searchIntent);
		}

    else if (id == R.id.action_view)
    {
			String vList = getResources().getString(R.string.pref_noteView_list);
			String vCard = getResources().getString(R.string.pref_noteView_card);
			Log.i("Mobi", "Item Title: "+item.getTitle());

			// The menu item's title names the view it will switch to: if it reads card, the screen
			// switches to card and the title becomes list, and the reverse. The choice is saved as
			// currentNoteView, which onCreate uses when the default view is "last used".
			if(matches(this, R.string.pref_noteView_card, item.getTitle()))
      {
				noteView = vCard;
				item.setTitle(vList);
				item.setIcon(R.drawable.ic_view_list_white_24dp);
				editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(
            "currentNoteView", noteView);
			}
      else
      {
				noteView = vList;
				item.setTitle(vCard);
				item.setIcon(R.drawable.ic_view_stream_white_24dp);
				editor = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(
            "currentNoteView", noteView);
			}
			editor.apply();
			noteAdapter.notifyDataSetChanged();
		}

    else if (id == R.id.action_sort)
    {
			final String[] mSortOptions = getResources().getStringArray(R.array.SortByOptions);

			int initialChecked = 0;
			// Preselects the option equal to sortOrder, or the first option when none matches;
			// SortNotesDialogListener applies the choice when OK is pressed.
			for(int i =0; i < mSortOptions.length; i++)
			{
				if(sortOrder.equals(mSortOptions[i]))
				{
					initialChecked = i;
				}
			}
			AlertDialog.Builder sortAlertBuilder = new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.sort_notes_by))
				.setSingleChoiceItems(mSortOptions, initialChecked, new SortOptionListener(mSortOptions))
				.setPositiveButton(R.string.ok, new SortNotesDialogListener(MainActivity.this))
        .setNegativeButton(R.string.cancel, null);
			
			sortAlertBuilder.show();		

		}

    else if (id == R.id.action_filter)
    {
			final String[] mFilterOptions = getResources().getStringArray(R.array.FilterOptions);

			// Holds one checkbox slot per filterSelections entry, and slot i starts checked when
			// filterSelections[i] is non-empty.
			final boolean[] mSelection = {false,false,false,false,false,false};

			//read from filter selections to populate initial state
			for(int i =0; i < filterSelections.length; i++)
			{
				if(!filterSelections[i].equals(""))
				{
					mSelection[i] = true;
				}
			}

			androidx.appcompat.app.AlertDialog.Builder builder =
				new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.filter_notes_title));
			builder.setMultiChoiceItems(mFilterOptions, mSelection, new ChoiceSelectListener(mSelection,mFilterOptions));
			// OK passes the result to RefreshNotesDialogListener, while cancel discards it.
			builder.setPositiveButton(builder.getContext().getText(R.string.ok), new RefreshNotesDialogListener(MainActivity.this));
			builder.setNegativeButton(builder.getContext().getText(R.string.cancel), null);
			builder.create().show();
		}
		// Every branch also falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	public static void deleteNote(final int id, int position)
  {
		Log.i("Mobi", "Deleted Note, ID: " + id + "pos: "+ position);

		// The note object at position is passed for deletion, so id is used only in the log line.
		AppUtils.deleteNote(notes.get(position));
    notes.remove(position);
    noteAdapter.notifyDataSetChanged();
    Toast.makeText(appContext,
        appContext.getResources().getString(R.string.note) + " " + appContext.getResources().getString(R.string.deleted), Toast.LENGTH_LONG).show();

  }

  static public void restoreNote(int id, int position)
  {

		ContentValues cv = new ContentValues();
		cv.put("visible",1);
		// Setting both values clears the recycle-bin and archive states together, so this restores
		// a note from either section before dropping it from the current list.
		cv.put("archive", 0);
		AppUtils.updateNote(cv, id);
		notes.remove(position);
		noteAdapter.notifyDataSetChanged();
    Toast.makeText(appContext,
        appContext.getResources().getString(R.string.note) + " " + appContext.getResources().getString(R.string.restored), Toast.LENGTH_LONG).show();
  }

	public void moveToRecycleBin(final int id, int position)
  {
		// A locked note is not moved; the locked dialog opens instead, carrying the same id and
		// position toward the password route.
		if(notes.get(position).tag.contains("locked"))
    {
			showLockedDialog(id, position);
			return;
		}

		ContentValues cv = new ContentValues();
		cv.put("visible",0);
		AppUtils.updateNote(cv, id);

		notes.remove(position);
    noteAdapter.notifyDataSetChanged();
		Toast.makeText(appContext,
        appContext.getResources().getString(R.string.moved_to_recycle_bin), Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
  {
		getMenuInflater().inflate(R.menu.main, menu);

		String curr = getResources().getString(R.string.pref_noteView_list);

		Log.i("Mobi", "OnCreateMenu == note view:  "+ MainActivity.noteView);

		final MenuItem itemVal;
		// In list mode the inflated view item is left as it is. In card mode its title is changed
		// to list, so the title names the other view, which is what onOptionsItemSelected expects.
		if(matches(this, R.string.pref_noteView_card, noteView))
    {
			itemVal = menu.findItem(R.id.action_view);
			itemVal.setIcon(R.drawable.ic_view_list_white_24dp);
			itemVal.setTitle(curr);
		}
		return true;
	}

	public final void sortNotes(String sortBy)
  {
    Comparator<NoteItem> comparator;

		// Each label is matched to a comparator by exact text. Collections.sort is stable, so
		// notes that tie, such as two urgent ones, keep the order they were loaded in.
		if(matches(this, R.string.title, sortBy))
    {
			Log.i("Mobi", "Sorting by title");
      comparator = NoteTitleComparator.INSTANCE;
		}


		else
		if(matches(this, R.string.content, sortBy))
    {
			Log.i("Mobi", "Sorting by Contents");
      comparator = NoteContentComparator.INSTANCE;
		}

    else
		if(matches(this, R.string.created, sortBy))
    {
			Log.i("Mobi", "Sorting by Created Date");
      comparator = NoteCreatedComparator.INSTANCE;
		}


		else
		if(matches(this, R.string.modified, sortBy))
    {
			Log.i("Mobi", "Sorting by Modified Date");
      comparator = NoteModifiedComparator.INSTANCE;
		}

    else
		if(matches(this, R.string.urgent, sortBy))
    {
			Log.i("Mobi", "Sorting by Urgency");
			comparator = MainActivity::compareByUrgency;
		}


		else
		if(matches(this, R.string.important, sortBy))
    {
			Log.i("Mobi", "Sorting by Imp");
      comparator = MainActivity::compareByImportance;
		}


		else
		if(matches(this, R.string.favourite, sortBy))
    {
			Log.i("Mobi", "Sorting by Fav");
      comparator = MainActivity::compareByFavourite;
		}
    else
    {
      // An unrecognised label leaves the order unchanged but still refreshes the view and is still
      // saved as currentSortOrder.
      noteAdapter.notifyDataSetChanged();
      getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(
          "currentSortOrder", sortBy).apply();

      return;
    }

    Collections.sort(notes, comparator);
    noteAdapter.notifyDataSetChanged();
    // Saving after each sort lets a "last used" sort default restore this order in the next
    // onCreate.
    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(
        "currentSortOrder", sortBy).apply();
	}

	public final void openNoteEditor(int position, int id_value, boolean newNote)
  {
		Intent noteEditorIntent = new Intent(this.getApplicationContext(), NoteEditorActivity.class);

		// The editor receives the section, list position, row id and new-note flag as extras.
		noteEditorIntent.putExtra("type", currentFilter);
		noteEditorIntent.putExtra("position", position);
		noteEditorIntent.putExtra("noteId", id_value);
		noteEditorIntent.putExtra("newNote", newNote);
		startActivity(noteEditorIntent);
	}

	public final void showLockedDialog(final int noteId, final int position)
  {
		//warn that the note is locked and offer to enter the password
		androidx.appcompat.app.AlertDialog.Builder builder =
			new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(getResources().getString(R.string.locked) + " !!");
		builder.setMessage(getResources().getString(R.string.locked_warning_message));
		// NoteUnlockDialogListener receives the position and id so it can act on this same note
		// after unlocking.
		builder.setPositiveButton(getResources().getString(R.string.enter_password), new NoteUnlockDialogListener(MainActivity.this, position, noteId));
		builder.setNegativeButton(getResources().getString(R.string.cancel), null);
		builder.show();
	}


	public final void showHelpDialog()
  {
		String msg = getResources().getString(R.string.help_text);
		androidx.appcompat.app.AlertDialog.Builder builder =
			new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_menu_help);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(msg);
		builder.setPositiveButton(getResources().getString(R.string.ok), NoOpDialogListener.INSTANCE);
		builder.show();
	}

	public final void showPasswordDialog(final int id, final int position, Context context)
  {
		View passwordDialogView = getLayoutInflater().inflate(R.layout.dialog_password, null);
		androidx.appcompat.app.AlertDialog.Builder builder =
			new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setView(passwordDialogView);
		builder.setTitle(getResources().getString(R.string.enter_password));
		// The inflated view is passed to PasswordConfirmListener so it can read what was typed
		// when OK is pressed.
		builder.setPositiveButton(getResources().getString(R.string.ok), new PasswordConfirmListener(MainActivity.this, passwordDialogView, id, position, context));
		builder.setNegativeButton(getResources().getString(R.string.cancel), null);
		builder.show();
	}

	public final void openWebpage(String url)
  {
		// Uri.parse does not validate the URL, so a bad address only surfaces as
		// ActivityNotFoundException when no installed app handles the VIEW intent, and that shows
		// a short toast.
		try {
			Uri webpage = Uri.parse(url);
			Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
			startActivity(myIntent);
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, R.string.error_webpage, Toast.LENGTH_SHORT).show();
		}
	}

}
