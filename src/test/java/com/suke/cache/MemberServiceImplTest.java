/*
 * Tests the member filter service obtained from the router, which builds filter groups from synced
 * shop data. Once a sync has run and the in-memory level and label lists are cleared, the groups
 * must be rebuilt from the cache with the expected titles and preselected tags. Further tests
 * remove the cached data to check that level and store groups become null, that the label group
 * becomes empty, and that levels lacking an id or a name are left out.
 */
package com.suke.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.entry.screen.ScreenElement;
import com.common.entry.screen.ScreenGroup;
import com.suke.member.service.IMemberService;
import com.suke.stub.StubServer;
import com.suke.testing.Stub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.util.CacheKey;
import app.storage.cache.core.util.CacheUtils;
import e.p.c.AppDataManager;

@RunWith(RobolectricTestRunner.class)
public class MemberServiceImplTest {

    private StubServer server;
    private IMemberService service;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        service = (IMemberService) ARouter.getInstance().build("/app/filter/service").navigation();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void buildsTheFilterGroupsFromTheSyncedShopData() throws Exception {
        // The raw device record from the stub server goes into the cache before the sync.
        CacheUtils.put(CacheKey.DEVICE_INFO, server.find("devices", "d1"));
        Stub.sync();
        // a restart: the lists come back from the cache
        AppDataManager.getInstance().memberLevels = null;
        AppDataManager.getInstance().manualLabels = null;

        assertEquals("文三路总店", service.getDeviceInfo().getStoreName());
        assertTrue(service.getRoleEntry().isUpdatePrice());
        // Each call checks the tag titles in order, then which of them start selected; "[]" means
        // no tag is preselected.
        assertGroup("[普通会员, 银卡会员, 金卡会员]", "[]", service.getSecondaryScreenGroup());
        assertGroup("[文三路总店, 万象城店]", "[]", service.getTertiaryScreenGroup());
        assertGroup("[老顾客, 爱买连衣裙]", "[老顾客, 爱买连衣裙]", service.getUndenaryScreenGroup());
        assertGroup("[消费前10名, 消费前50名, 消费前100名, 仅消费1次]", "[消费前10名]", service.getPrimaryScreenGroup());
        // The third ranking tag carries the value "100", matching its title.
        assertEquals("100", service.getPrimaryScreenGroup().getTags().get(2).getValue());
        assertGroup("[全部, 今天, 昨天, 近7天, 近15天, 近30天]", "[全部]", service.getQuaternaryScreenGroup());
        assertGroup("[近30天, 近90天, 近180天, 近365天, 全部]", "[近30天]", service.getOctonaryScreenGroup());
        assertGroup("[今天, 明天, 近7天, 近30天]", "[今天]", service.getDenaryScreenGroup());
        assertEquals(2, service.getQuinaryScreenGroup().getTags().size());
        assertEquals(2, service.getSenaryScreenGroup().getTags().size());
        assertEquals(2, service.getSeptenaryScreenGroup().getTags().size());
        assertEquals(4, service.getNonaryScreenGroup().getTags().size());
    }

    @Test
    public void withoutLevelsOrStoresThoseGroupsAreLeftOut() {
        AppDataManager.getInstance().memberLevels = null;
        // Both the in-memory levels and their cached copy are cleared, and the cached config is
        // removed too, leaving no source for the level or store groups.
        CacheUtils.remove(CacheKey.MEMBER_LEVEL);
        CacheUtils.remove(CacheKey.CONFIG_RESULT);

        assertNull(service.getSecondaryScreenGroup());
        assertNull(service.getTertiaryScreenGroup());
    }

    @Test
    public void withoutLabelsTheLabelGroupIsLeftEmpty() {
        AppDataManager.getInstance().manualLabels = null;
        CacheUtils.remove(CacheKey.MANUAL_LABEL);

        // Unlike levels and stores, missing labels still give a group, only with no tags.
        assertTrue(service.getUndenaryScreenGroup().getTags().isEmpty());
    }

    @Test
    public void invalidLevelsAreDropped() {
        // Of three levels, only the one with both an id and a name survives: "l9" has no name and
        // "无编号" has no id.
        CacheUtils.put(CacheKey.MEMBER_LEVEL, "[{\"id\":\"l1\",\"name\":\"普通会员\"},{\"id\":\"l9\"},{\"name\":\"无编号\"}]");
        AppDataManager.getInstance().memberLevels = null;

        assertGroup("[普通会员]", "[]", service.getSecondaryScreenGroup());
    }

    private static void assertGroup(String titles, String selected, ScreenGroup group) {
        List<String> all = new ArrayList<>();
        List<String> chosen = new ArrayList<>();
        for (ScreenElement tag : group.getTags()) {
            all.add(tag.getTitle());
            if (tag.isSelected()) {
                chosen.add(tag.getTitle());
            }
            // Every tag must also carry its group's key as its parent key.
            assertEquals(group.getKey(), tag.getParentKey());
        }
        assertEquals(titles, all.toString());
        assertEquals(selected, chosen.toString());
    }
}
