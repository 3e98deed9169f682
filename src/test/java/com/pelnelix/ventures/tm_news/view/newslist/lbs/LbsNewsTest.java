/*
 * Checks the News tab's local column at pager index 5: where it places the device, its weather
 * header, its list filtered by district, and a region change. Before startApp, placeDevice plants
 * a GPS fix in the shadow LocationManager and an address in PlaceGeocoder, a class-wide shadow
 * that answers every Geocoder lookup from one static list. The column first shows its default
 * area, then asks for the location permission. The test grants it by hand, and the header and list
 * switch to the geocoded district. Choosing a region in ChangeLbsRegionActivity then changes the
 * list and is stored in shared prefs. The helpers read the header through the fragment's private
 * binding and read article ids from the adapter data.
 */
package com.pelnelix.ventures.tm_news.view.newslist.lbs;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.frames;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitForPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnelix.ventures.MainActivity;
import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.util.FragmentUtil;
import com.pelnelix.ventures.tm_news.view.common.ChangeLbsRegionActivity;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tools.TMSharedP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Registers PlaceGeocoder for every test in this class, in place of Robolectric's own Geocoder
 * shadow.
 */
@Config(shadows = LbsNewsTest.PlaceGeocoder.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class LbsNewsTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** The News tab's local column locates the device, shows the weather and the district's articles; a region picked in the region screen is kept for the column. */
    @Test
    public void localColumnLocatesShowsWeatherAndChangesRegion() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Must run before startApp so the location and the geocoder's answer are ready when the
        // column first looks them up.
        placeDevice(app, "台江区", "350103");
        MainActivity main = startApp();
        ViewPager pager = waitForPager(main, 5);
        pager.setCurrentItem(5);
        frames(main);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(5);
        // Page 5 must be the style-1 local column, because header() reflects on that class's
        // field.
        assertTrue(page instanceof LbsNewsListStyle1Fragment);
        waitFor(() -> page.getView() != null);
        RecyclerView rv = page.getView().findViewById(R.id.rv_news_list);
        View header = header(page);
        // before the place is known: the column's usual area from its remarks (福州市, code 3501)
        waitFor(() -> "福州市".equals(text(header, R.id.tv_location)) && ids(rv).equals(java.util.Arrays.asList(53, 52, 51, 50)));
        // the column asks for the location permission; the user allows it, the place is found and the list follows it
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not answer permission prompts, so the test reads the last request and
        // replies itself.
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result goes to the activity, which passes it on to the column that asked.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Once the geocoder names 台江区, the list narrows from four articles to the one for that
        // district, id 51.
        waitFor(() -> "台江区".equals(text(header, R.id.tv_location)) && ids(rv).equals(Collections.singletonList(51)));
        waitFor(() -> "18°C".equals(text(header, R.id.tv_air_temperature)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_weather).getVisibility());
        // the list's refresh header slides back (an animation) before it takes the next refresh
        frames(main);

        // The region picker opens from the header, and Robolectric only records the intent, so the
        // test builds the activity from it.
        tap(header.findViewById(R.id.ll_lbs_change_region));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChangeLbsRegionActivity regions = Robolectric.buildActivity(ChangeLbsRegionActivity.class, intent).setup().get();
        RecyclerView tree = regions.findViewById(R.id.rv_region);
        waitFor(() -> tree.getAdapter().getItemCount() > 0);
        // Drills down the tree from province to city to district, and picking the district closes
        // the picker.
        tapRegion(tree, "福建省");
        tapRegion(tree, "福州市");
        tapRegion(tree, "鼓楼区");
        assertTrue(regions.isFinishing());
        waitFor(() -> ids(rv).equals(java.util.Arrays.asList(53, 50)));
        assertEquals("鼓楼区", text(header, R.id.tv_location));
        // The chosen region is stored under key SP_LBS_LOCATION_5 in the "tm_sp" prefs and must
        // contain the code 350102.
        assertTrue(TMSharedP.getString(main, "tm_sp", "SP_LBS_LOCATION_5").contains("350102"));
    }

    /** Gives the device a place that the geocoder names. */
    private static void placeDevice(android.app.Application app, String district, String code) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.05);
        here.setLongitude(119.31);
        here.setTime(System.currentTimeMillis());
        // The provider must be enabled as well as given a last known fix, or the location would
        // not be available from it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("福建省");
        address.setLocality("福州市");
        address.setSubLocality(district);
        address.setPostalCode(code);
        // Static, so every Geocoder the app creates gets this same address.
        PlaceGeocoder.addresses = Collections.singletonList(address);
    }

    /**
     * The device's geocoder: Robolectric's own keeps its answer per Geocoder object, and the app makes a new one
     * at each lookup, so the test's place is given to every Geocoder here.
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Stays set for later tests in the same class, and starts empty.
         */
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the planted list as it is.
            return addresses;
        }
    }


    /** The column's place-and-weather header (the list's header view). */
    private static View header(Fragment page) throws Exception {
        // Reads the fragment's private field binding by name, so renaming that field breaks this
        // helper.
        java.lang.reflect.Field f = LbsNewsListStyle1Fragment.class.getDeclaredField("binding");
        f.setAccessible(true);
        return ((androidx.databinding.ViewDataBinding) f.get(page)).getRoot();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(RecyclerView rv) {
        List<Integer> ids = new java.util.ArrayList<>();
        // Before the adapter is set, an empty list is returned, so waitFor keeps polling instead
        // of throwing.
        if (rv.getAdapter() == null) return ids;
        // The unchecked cast assumes every data row is a NewArticleListBean, and ids come back in
        // the list's order.
        for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) ids.add(((NewArticleListBean) o).getArticleId());
        return ids;
    }

    /** Taps the row of the region tree that shows the text. */
    private static void tapRegion(RecyclerView tree, String name) {
        // Idles first so the rows for the previous tap's level are bound.
        idle();
        // Only attached children are searched, so a region row scrolled out of view is not found
        // and the helper fails.
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            if (hasText(row, name)) {
                tap(row.findViewById(R.id.ll_item_view));
                return;
            }
        }
        throw new AssertionError("no region row " + name);
    }

    private static boolean hasText(View v, String text) {
        // A TextView matches only on exact, whole text.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
