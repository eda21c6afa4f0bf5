/*
 * Checks how the app's Gson and the bean factories read loosely shaped JSON. Site.ext is kept as
 * raw text whether the JSON gives an object or a string. Result accepts url as an array, a string
 * or an object, reads a numeric msg, and keeps filter keys in order. The last part follows a Class
 * through setting filters, toggling them and building the extend map from each filter's init
 * value.
 */
package com.ixtevex.android.tv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtevex.android.tv.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanJsonTest {

    @Test
    public void siteConfigKeepsExtAsText() {
        Site object = App.gson().fromJson("{\"key\":\"a\",\"ext\":{\"x\":[1]},\"categories\":[\"Movie\"],\"style\":{\"type\":\"list\"}}", Site.class);
        // An object ext comes back as its compact JSON text.
        assertEquals("{\"x\":[1]}", object.getExt());
        assertEquals("Movie", object.getCategories().get(0));
        // The site's own list style wins, so the null fallback is never used.
        assertTrue(object.getStyle(null).isList());
        Site text = App.gson().fromJson("{\"key\":\"b\",\"ext\":\"./b.json\"}", Site.class);
        assertEquals("./b.json", text.getExt());
        // With no style of its own, the site returns the given fallback, a default Style that is
        // not a list.
        assertFalse(text.getStyle(new Style()).isList());
        // A null ext becomes an empty string.
        assertEquals("", App.gson().fromJson("{\"ext\":null}", Site.class).getExt());
    }

    @Test
    public void resultWithFiltersUrlAndMsg() {
        Result result = Result.objectFrom("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"Movie\"}],"
                + "\"list\":[{\"vod_id\":\"9\",\"vod_name\":\"A\"}],"
                + "\"filters\":{\"2\":{\"key\":\"year\"},\"1\":[{\"key\":\"area\",\"init\":\"us\",\"value\":[{\"n\":\"All\",\"v\":\"\"},{\"n\":\"US\",\"v\":\"us\"}]}]},"
                + "\"url\":[\"hd\",\"http://a\",\"sd\",\"http://b\"],\"msg\":404}");
        assertEquals("Movie", result.getTypes().get(0).getTypeName());
        assertEquals("A", result.getList().get(0).getVodName());
        // Filter keys keep their JSON order, 2 before 1, and are not sorted.
        assertEquals(new ArrayList<>(List.of("2", "1")), new ArrayList<>(result.getFilters().keySet()));
        // A single object under a key, instead of an array, still yields a one-filter list whose
        // values are empty.
        assertTrue(result.getFilters().get("2").get(0).getValue().isEmpty());
        // The numeric 404 is read as the string 404.
        assertEquals("404", result.getMsg());
        assertEquals(2, result.getUrl().getValues().size());
        // get gives the first link.
        assertEquals("http://a", result.getUrl().get());
        assertEquals("sd", result.getUrl().getValues().get(1).getN());
        // A plain string url becomes a single value.
        assertEquals("http://x", Result.objectFrom("{\"url\":\"http://x\"}").getUrl().get());
        // An object with a values array is read directly.
        assertEquals("http://y", Result.objectFrom("{\"url\":{\"values\":[{\"n\":\"a\",\"v\":\"http://y\"}]}}").getUrl().get());
        // Text that is not JSON gives an empty Result instead of throwing.
        assertTrue(Result.objectFrom("not json").getList().isEmpty());
        assertTrue(Result.empty().getStyle(Style.list()).isList());

        Class type = result.getTypes().get(0);
        // Before filters are set, getFilter is null, so it returns a Boolean, not a boolean.
        assertNull(type.getFilter());
        // Round-trips the filters under key 1 through JSON into Filter.arrayFrom.
        type.setFilters(Filter.arrayFrom(App.gson().toJson(result.getFilters().get("1"))));
        // Setting filters makes getFilter false; toggleFilter then flips it and returns the new
        // value, true.
        assertFalse(type.getFilter());
        assertTrue(type.toggleFilter());
        // getExtend(false) gives an empty map, while getExtend(true) takes each filter's init
        // value, here area us.
        assertTrue(type.getExtend(false).isEmpty());
        assertEquals("us", type.getExtend(true).get("area"));
        // Empty text gives an empty list.
        assertTrue(Filter.arrayFrom("").isEmpty());
    }
}
