/*
 * Checks that values put through CacheUtils survive a fresh init over the same application, and
 * that removed or nulled keys read back as absent. Each group of reads follows a new init, so it
 * sees only what was stored before it.
 */
package app.storage.cache.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.suke.entry.RoleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.CacheKey;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void anObjectSurvivesARestartAndARemovedKeyReadsAbsent() {
        CacheUtils.init(RuntimeEnvironment.getApplication());
        RoleEntry role = new RoleEntry();
        role.setId("r1");
        role.setAvailableDay(30);
        CacheUtils.put(CacheKey.ROLE, role);
        CacheUtils.put(CacheKey.REDUCE_MODE, 2);
        CacheUtils.put(CacheKey.ORDER_NO, "NO-0001");

        // restart: a new cache over the same preferences
        CacheUtils.init(RuntimeEnvironment.getApplication());
        // The role comes back as a RoleEntry with its fields, here availableDay 30, read through
        // the typed get.
        assertEquals(30, CacheUtils.get(CacheKey.ROLE, RoleEntry.class).getAvailableDay());
        assertEquals(2, CacheUtils.getInt(CacheKey.REDUCE_MODE));
        assertEquals("NO-0001", CacheUtils.getString(CacheKey.ORDER_NO));

        CacheUtils.remove(CacheKey.ROLE);
        // Putting null for an int key clears it, so after the next init getInt falls back to 0 as
        // for a key never set.
        CacheUtils.put(CacheKey.REDUCE_MODE, null);
        CacheUtils.init(RuntimeEnvironment.getApplication());
        assertNull(CacheUtils.get(CacheKey.ROLE, RoleEntry.class));
        // The removed key reads null as a string too, not only as the object type.
        assertNull(CacheUtils.getString(CacheKey.ROLE));
        assertEquals(0, CacheUtils.getInt(CacheKey.REDUCE_MODE));
    }
}
