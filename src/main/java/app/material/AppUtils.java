/*
 * Static helpers of two kinds: note storage through one shared SQLite connection to the "Notes"
 * database, and Material UI helpers for theme attributes, colors, drawables, tint modes, elevation
 * and animations. The storage methods share the sqLiteDatabase field with MainActivity's static
 * state (appContext, notes, defaultNoteCreated, initialised). createNotesTable and searchNotes
 * open the connection themselves, while updateNote and deleteNote use it as they find it, so one
 * of the former must run first. Most theme helpers build on resolveThemeAttribute, which returns
 * null when the theme lacks the attribute.
 */
package app.material;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import androidx.appcompat.widget.TintTypedArray;

import app.listeners.NoteItem;

import app.text.MessageBuilder;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import cylatra.mobinotes.MainActivity;

public final class AppUtils {
    /**
     * Shared connection used by every storage method here. It stays null until createNotesTable or
     * searchNotes opens it. deleteNote and searchNotes close it and store a fresh connection, so
     * any other reference to an older instance ends up closed.
     */
    public static SQLiteDatabase sqLiteDatabase;

    /**
     * Only 1 gives CutCornerTreatment. 0 and every other value give RoundedCornerTreatment.
     */
    public static CornerTreatment createStrategy(int i) {
        return i != 0 ? i != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    /**
     * Deletes the row whose rowid is the note's id and lowers MainActivity.defaultNoteCreated by
     * one. It then reopens the connection and runs VACUUM on the new one. sqLiteDatabase must
     * already be open. A row that does not exist still lowers the counter.
     */
    public static void deleteNote(NoteItem noteItem) {
        int noteId = noteItem.getNoteId();
        sqLiteDatabase.execSQL("DELETE FROM notes WHERE rowid = " + noteId);
        Log.i("Jotter", "Deleted Note with ID: " + noteId);
        MainActivity.defaultNoteCreated--;
        Log.i("Jotter", "Vacuuming DB  ");
        sqLiteDatabase.close();
        sqLiteDatabase = MainActivity.appContext.getApplicationContext().openOrCreateDatabase("Notes", 0, null);
        sqLiteDatabase.execSQL("VACUUM");
    }

    /**
     * Resolves the attribute through the view's own context. The view's canonical class name
     * appears only in the exception thrown when the theme lacks the attribute.
     */
    public static int resolveViewAttr(View view, int i) {
        return getRequiredThemeAttr(view.getContext(), i, view.getClass().getCanonicalName());
    }

    /**
     * A resource id is resolved through AppCompatResources first. With no id, or a null lookup,
     * the value comes from tintTypedArray.getColorStateList.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray tintTypedArray, int i) {
        if (tintTypedArray.hasValue(i)) {
            int resourceId = tintTypedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of str as lowercase hex, two digits per byte,
     * giving 32 characters for the 16-byte digest. Returns null if MD5 or the charset is
     * unavailable.
     */
    public static String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            // API 19 and later use the StandardCharsets constant. Older levels look the charset up
            // by name, which can throw.
            if (Build.VERSION.SDK_INT >= 19) {
                instance.update(str.getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    instance.update(str.getBytes("UTF8"));
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // "%02x" pads to two digits, so 10 becomes "0a". Formatter treats a negative Byte
                // as unsigned, so -1 becomes "ff".
                sb.append(String.format("%02x", new Object[]{Byte.valueOf(digest[i])}));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException exception) {
            return null;
        }
    }

    /**
     * Scales the foreground's own alpha by alphaFactor, then draws the result over background.
     * Example: a foreground alpha of 200 with factor 0.5 becomes 100 before compositing, and
     * factor 1 leaves it unchanged.
     */
    public static int compositeColors(int background, int foreground, float alphaFactor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(alphaFactor * ((float) Color.alpha(foreground)))), background);
    }

    /**
     * Rebuilds MainActivity.notes from the notes table. It keeps rows that fit filter and, unless
     * searchText is empty, contain searchText in the title or content. Title and content are
     * lowercased but searchText is not, so search text with capital letters cannot match them. Any
     * Exception is logged and swallowed, so the list may be left partly filled.
     */
    public static void searchNotes(String filter, String searchText) {
        String tag = "Jotter";
        if (sqLiteDatabase != null) sqLiteDatabase.close();
        sqLiteDatabase = MainActivity.appContext.getApplicationContext().openOrCreateDatabase("Notes", 0, null);
        Log.i(tag, "search text in Main: " + searchText + "|||");
        // The list is emptied before the query runs, so a query that fails at once leaves it
        // empty.
        MainActivity.notes.clear();
        try {
            sqLiteDatabase.close();
            sqLiteDatabase = MainActivity.appContext.getApplicationContext().openOrCreateDatabase("Notes", 0, null);
            Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT rowid, * FROM notes", null);
            int columnIndexOrThrow = rawQuery.getColumnIndexOrThrow("rowid");
            rawQuery.moveToFirst();
            // Rows are read up to, but not including, the last one
            while (true) {
                try {
                    if (rawQuery.isLast()) {
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cursor Now: ");
                    sb.append(rawQuery.getPosition());
                    sb.append(" getInt: ");
                    sb.append(rawQuery.getInt(columnIndexOrThrow));
                    Log.i(tag, sb.toString());
                    NoteItem noteItem = new NoteItem();
                    // Each note is loaded again by its rowid instead of being read from this
                    // cursor's columns.
                    NoteItem.loadFromDb(noteItem, rawQuery.getInt(columnIndexOrThrow));
                    boolean matches = noteItem.title.toLowerCase().contains(searchText) || noteItem.content.toLowerCase().contains(searchText);
                    char c = 65535;
                    // The hash comparison only narrows the choice, and each branch still calls
                    // equals. Only the exact strings "archive", "trash" and "active" set c to 0, 1
                    // or 2. Any other filter leaves c at 65535 and adds nothing.
                    int hashCode = filter.hashCode();
                    if (hashCode != -1422950650) {
                        if (hashCode != -748101438) {
                            if (hashCode == 110621496 && filter.equals("trash")) {
                                c = 1;
                            }
                        } else if (filter.equals("archive")) {
                            c = 0;
                        }
                    } else if (filter.equals("active")) {
                        c = 2;
                    }
                    // "archive" keeps notes that are both visible and archived. "trash" keeps any
                    // note with visible 0, whatever its archived flag. "active" keeps notes that
                    // are visible and not archived.
                    if (c != 0) {
                        if (c != 1) {
                            if (c == 2 && noteItem.visible == 1 && noteItem.archived == 0 && (searchText.equalsIgnoreCase("") || matches)) {
                                MainActivity.notes.add(noteItem);
                            }
                        } else if (noteItem.visible == 0 && (searchText.equalsIgnoreCase("") || matches)) {
                            MainActivity.notes.add(noteItem);
                        }
                    } else if (noteItem.archived == 1 && noteItem.visible == 1 && (searchText.equalsIgnoreCase("") || matches)) {
                        MainActivity.notes.add(noteItem);
                    }
                    rawQuery.moveToNext();
                } catch (Throwable th) {
                    // Same counter update as after the loop, done here too before the cursor
                    // closes and the failure is rethrown. With no rows the read fails again, and
                    // the cursor still closes.
                    try {
                        if (MainActivity.initialised) {
                            MainActivity.defaultNoteCreated = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("rowid"));
                            MainActivity.initialised = false;
                        }
                        Log.i(tag, "Next Note ID now is : " + MainActivity.defaultNoteCreated);
                    } finally {
                        rawQuery.close();
                    }
                    throw th;
                }
            }
            // Runs only while MainActivity.initialised is true, and clears it, so the counter is
            // set once until initialised is set again. The cursor rests on the last row when the
            // loop ends, so defaultNoteCreated becomes that row's rowid.
            if (MainActivity.initialised) {
                MainActivity.defaultNoteCreated = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("rowid"));
                MainActivity.initialised = false;
            }
            Log.i(tag, "Next Note ID now is : " + MainActivity.defaultNoteCreated);
            rawQuery.close();
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("Error in reading notes_list from DB--");
            errorMessage.append(e);
            Log.i(tag, errorMessage.toString());
        }
    }

    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        // Only MaterialShapeDrawable backgrounds change. An unchanged elevation skips invalidation.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable elevatedDrawable = (MaterialShapeDrawable) background;
            if (elevatedDrawable.getElevation() != elevation) {
                elevatedDrawable.setElevation(elevation);
            }
        }
    }

    /**
     * Sets the drawable's parent absolute elevation to the sum of its ancestors' elevations. The
     * walk stops at the first parent that is not a View. Example: a parent at 4 and a grandparent
     * at 2 give 6. Setting is skipped when the value is already equal.
     */
    public static void updateElevationOffset(View view, MaterialShapeDrawable elevatedDrawable) {
        boolean enabled;
        // Nothing happens unless the drawable's elevation overlay is enabled.
        if (!elevatedDrawable.isElevationOverlayEnabled()) {
            enabled = false;
        } else {
            enabled = true;
        }
        if (enabled) {
            // Sum the elevations of all ancestor views
            float parentElevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                parentElevation += ViewCompat.getElevation((View) parent);
            }
            if (elevatedDrawable.getParentAbsoluteElevation() != parentElevation) {
                elevatedDrawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    /**
     * Updates the row with rowid i through the shared connection, which must already be open.
     * Columns absent from contentValues keep their values, and an id with no row changes nothing.
     */
    public static void updateNote(ContentValues contentValues, int i) {
        sqLiteDatabase.update("notes", contentValues, "rowid=" + i, null);
    }

    /**
     * Returns null when either the color list or the mode is null. Otherwise it takes the color
     * for the drawable's current state, or 0 (fully transparent) if no state matches.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }

    /**
     * Creates the notes table, if it is missing, on a fresh connection stored in sqLiteDatabase.
     * It then records databaseVersion 2 in shared preferences. On failure it only logs, and the
     * preference is not written.
     */
    public static void createNotesTable() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS notes(title VARCHAR(50),");
        sb.append("content VARCHAR(150),");
        sb.append("tag VARCHAR(10) DEFAULT 'main',");
        sb.append("color VARCHAR(10) DEFAULT 'white',");
        sb.append("type VARCHAR(10) DEFAULT 'note',");
        sb.append("fav TINYINT(1) DEFAULT 0,");
        sb.append("imp TINYINT(1)  DEFAULT 0,");
        sb.append("urgent TINYINT(1) DEFAULT 0,");
        sb.append("visible TINYINT(1) DEFAULT 1,");
        sb.append("archive TINYINT(1) DEFAULT 0,");
        // The created and modified defaults are the current milliseconds written into the SQL
        // text. Every row later inserted without these columns gets this one fixed value, not its
        // own insert time. Because of IF NOT EXISTS, an existing table keeps whatever defaults it
        // already had.
        String createdPrefix = "created TIMESTAMP DEFAULT ";
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(System.currentTimeMillis());
        String timestamp = timeBuilder.toString();
        String createdColumn = MessageBuilder.concat(createdPrefix, timestamp);
        sb.append(createdColumn);
        sb.append(",");
        sb.append(MessageBuilder.concat("modified TIMESTAMP DEFAULT ", timestamp));
        sb.append(")");
        String sql = sb.toString();
        try {
            SQLiteDatabase database = MainActivity.appContext.getApplicationContext().openOrCreateDatabase("Notes", 0, null);
            sqLiteDatabase = database;
            database.execSQL(sql);
            Log.i("Jotter", "DB Version 2 created newly ");
            Context context = MainActivity.appContext;
            // The preferences file is named after the package and opened in mode 0, which is
            // private. apply writes in the background.
            context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("databaseVersion", 2).apply();
            Log.i("Jotter", "DB version 2 added to Shared Preference !");
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("DB Create Try failed !!");
            errorMessage.append(e);
            Log.i("Jotter", errorMessage.toString());
        }
    }

    /**
     * Euclidean distance through Math.hypot. From (0,0) to (3,4) it gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }

    /**
     * Returns the resolved data as it is, without checking its type. defaultValue is used only
     * when the theme lacks the attribute.
     */
    public static int getThemeInt(Context context, int i, int defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        return resolveThemeAttribute != null ? resolveThemeAttribute.data : defaultValue;
    }

    /**
     * Follows the same order as getTintColorStateList, but for a plain TypedArray. A resource id
     * goes through AppCompatResources first, and the array's own value is the fallback.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Drawable version of the same lookup. A resource id is resolved through AppCompatResources
     * first, and a missing id or a null result falls back to typedArray.getDrawable.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Builds a SEND intent typed as an RFC 822 message, with a fixed recipient, str as the subject
     * and a short greeting as the body. The caller must start the intent.
     */
    public static Intent createEmailIntent(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", str);
        intent.putExtra("android.intent.extra.TEXT", "Hello,\n");
        return intent;
    }

    /**
     * Returns the first direct child TextView whose text equals charSequence, compared with
     * TextUtils.equals. Nested views are not searched, and null means none matched.
     */
    public static TextView findToolbarTextView(Toolbar toolbar, CharSequence charSequence) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * The threshold is inclusive, so a scale of exactly 1.3 counts as large.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * The threshold is inclusive, so a scale of exactly 2.0 counts as extra large.
     */
    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    public static boolean isRtl(View view) {
        // 1 is ViewCompat.LAYOUT_DIRECTION_RTL.
        return ViewCompat.getLayoutDirection(view) == 1;
    }

    /**
     * Linear interpolation. Fraction 0 gives start, 1 gives end, and values outside 0..1
     * extrapolate. Example: start 10, end 20 and fraction 0.25 give 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    /**
     * Maps six integer codes to PorterDuff modes. Any other code returns mode unchanged, so the
     * caller's fallback is also the result for unknown values.
     */
    public static PorterDuff.Mode parseTintMode(int i, PorterDuff.Mode mode) {
        if (i == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (i == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (i == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (i) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Makes the set last at least as long as its latest-ending animator. It finds the largest
     * startDelay + duration; for example, (100, 200) and (0, 250) give 300. It then inserts a
     * 0-to-0 ValueAnimator of that length at index 0. The list passed in is modified, so it must
     * be mutable.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay() + animator.getDuration();
            j = Math.max(j, startDelay);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, 0});
        ofInt.setDuration(j);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }

    /**
     * resolveRefs is true, so references are followed to their final value. Returns null when the
     * theme lacks the attribute.
     */
    public static TypedValue resolveThemeAttribute(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Only a value of type 18 (TypedValue.TYPE_INT_BOOLEAN) counts, and any nonzero data means
     * true. An unresolved attribute or any other type returns defaultValue.
     */
    public static boolean resolveBoolean(Context context, int i, boolean defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) {
            return defaultValue;
        }
        if (resolveThemeAttribute.data != 0) {
            defaultValue = true;
        } else {
            defaultValue = false;
        }
        return defaultValue;
    }

    /**
     * Like getThemeInt but with no default. A missing attribute raises IllegalArgumentException
     * naming str and the attribute's resource name.
     */
    public static int getRequiredThemeAttr(Context context, int i, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(i)}));
    }

    /**
     * Animates the widget's reveal info toward a circle of endRadius centered at (centerX,
     * centerY). From API 21 it also plays a platform circular reveal starting at the current
     * reveal radius, and then RevealInfo must be non-null or IllegalStateException is thrown.
     * Below API 21 only the property animator is returned and no RevealInfo is needed.
     */
    public static Animator createRevealAnimator(CircularRevealWidget revealWidget, float centerX, float centerY, float endRadius) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealWidget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        if (Build.VERSION.SDK_INT < 21) {
            return ofObject;
        }
        CircularRevealWidget.RevealInfo revealInfo = revealWidget.getRevealInfo();
        if (revealInfo != null) {
            float startRadius = revealInfo.radius;
            // The center is truncated to whole pixels here, while the property animator keeps the
            // float values.
            Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealWidget, (int) centerX, (int) centerY, startRadius, endRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{ofObject, createCircularReveal});
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
