package com.example.jacky.common_utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** get(key, default) answers in the default's type: the default while unset, else the stored value. */
@RunWith(RobolectricTestRunner.class)
public class AppSharePreferenceMgrTest {
    @Test
    public void valuesComeBackTypedByTheDefault() {
        assertEquals(false, AppSharePreferenceMgr.get("auto", false));
        assertEquals("", AppSharePreferenceMgr.get("first_open", ""));
        AppSharePreferenceMgr.put("auto", true);
        AppSharePreferenceMgr.put("first_open", "1");
        assertEquals(true, AppSharePreferenceMgr.get("auto", false));
        assertEquals("1", AppSharePreferenceMgr.get("first_open", ""));
    }
}
