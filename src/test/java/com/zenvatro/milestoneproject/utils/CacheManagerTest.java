/*
 * Saves two entries through the shared instance, reads one back through a separately constructed
 * instance, and clears one class there. It then checks through the shared instance that only the
 * other class's entry remains.
 */
package com.zenvatro.milestoneproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zenvatro.milestoneproject.bean.FiestBean;
import com.zenvatro.milestoneproject.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entries are read back by a new CacheManager (as after a restart); clear(Class) drops only that class. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    @Test
    public void savedEntriesOutliveTheInstanceAndClearDropsOneClass() {
        // The key must start absent, so the later reads prove this save rather than leftover data.
        assertNull(CacheManager.getInstance().get(LoginBean.class, "LoginData"));
        CacheManager.getInstance().save(LoginBean.class,
                new Gson().fromJson("{\"id\":208,\"username\":\"zhangsan\"}", LoginBean.class), "LoginData");
        CacheManager.getInstance().save(FiestBean.class, new FiestBean(), "First");

        CacheManager restarted = new CacheManager();
        assertEquals("zhangsan", restarted.get(LoginBean.class, "LoginData").getUsername());
        restarted.clear(LoginBean.class);
        // Clearing through one instance and checking through the other shows both read the same
        // stored data.
        assertNull(CacheManager.getInstance().get(LoginBean.class, "LoginData"));
        assertNotNull(CacheManager.getInstance().get(FiestBean.class, "First"));
    }
}
