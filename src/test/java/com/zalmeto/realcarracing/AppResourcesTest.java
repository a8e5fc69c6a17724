/*
 * Checks under Robolectric that the app's manifest and packaged resources resolve as the running
 * code expects. Each test reads from the application that Robolectric supplies, covering the
 * manifest label, icon and theme, an integer meta-data entry, attribute parsing through a
 * styleable, and density-scaled dimensions.
 */
package com.zalmeto.realcarracing;

import static com.zalmeto.realcarracing.resources.R.attr.*;
import static com.zalmeto.realcarracing.resources.R.styleable.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appIdentityComesFromTheManifest() {
        var info = app.getApplicationInfo();
        assertEquals("Real Car Racing", app.getString(info.labelRes));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // The theme has to be applied first, because the following lookup resolves the window
        // attributes against the context's current theme.
        app.setTheme(info.theme);
        var window = app.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // Indexes 0 and 1 follow the order of the requested attribute array, so both fullscreen
        // flags must be true.
        assertTrue(window.getBoolean(0, false) && window.getBoolean(1, false));
    }

    @Test
    public void playServicesVersionIsInTheMetaData() throws Exception {
        var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // The lookup needs GET_META_DATA, since metaData is only filled in when that flag is
        // passed.
        assertEquals(12451000, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void listAttributesAreReadThroughTheStyleable() {
        // The attribute values are given as XML strings, and the styleable converts them: enum
        // names become integers and "3" and "true" become typed values.
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.orientation, "vertical")
                .addAttribute(android.R.attr.descendantFocusability, "blocksDescendants")
                .addAttribute(layoutManager, "Grid")
                .addAttribute(spanCount, "3")
                .addAttribute(reverseLayout, "true")
                .addAttribute(stackFromEnd, "true")
                .build(), RecyclerView);
        // The RecyclerView_* constants are positions within the styleable array, not attribute
        // ids.
        assertEquals(1, a.getInt(RecyclerView_android_orientation, 0));
        assertEquals(2, a.getInt(RecyclerView_android_descendantFocusability, 0));
        assertEquals("Grid", a.getString(RecyclerView_layoutManager));
        assertEquals(3, a.getInt(RecyclerView_spanCount, 0));
        assertTrue(a.getBoolean(RecyclerView_reverseLayout, false) && a.getBoolean(RecyclerView_stackFromEnd, false));
        // This maps the attribute id back to its resource entry name, which confirms the id
        // belongs to that attribute.
        assertEquals("stackFromEnd", a.getResources().getResourceEntryName(stackFromEnd));
    }

    @Test
    public void dragAndSwipeDimensionsResolve() {
        var res = app.getResources();
        float dp = res.getDisplayMetrics().density;
        // getDimension returns pixels, which is the dp value times the density, so at density 2.0
        // this is 40.0, and the delta of 0 demands an exact match.
        assertEquals(20 * dp, res.getDimension(R.dimen.item_touch_helper_max_drag_scroll_per_frame), 0);
        assertEquals(120 * dp, res.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity), 0);
        assertEquals(800 * dp, res.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity), 0);
        assertEquals("id", res.getResourceTypeName(R.id.item_touch_helper_previous_elevation));
    }
}
