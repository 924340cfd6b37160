package com.suke.member.service;

import com.common.entry.screen.ScreenGroup;
import com.suke.entry.DeviceInfo;
import com.suke.entry.RoleEntry;

import app.platform.core.base.facade.service.IBaseService;

/**
 * The member screens' filter groups, and the device and role they filter for.
 * A group is null when there is nothing to choose from.
 */
public interface IMemberService extends IBaseService {

    RoleEntry getRoleEntry();

    DeviceInfo getDeviceInfo();

    ScreenGroup getPrimaryScreenGroup();

    ScreenGroup getSecondaryScreenGroup();

    ScreenGroup getTertiaryScreenGroup();

    ScreenGroup getQuaternaryScreenGroup();

    ScreenGroup getQuinaryScreenGroup();

    ScreenGroup getSenaryScreenGroup();

    ScreenGroup getSeptenaryScreenGroup();

    ScreenGroup getOctonaryScreenGroup();

    ScreenGroup getNonaryScreenGroup();

    ScreenGroup getDenaryScreenGroup();

    ScreenGroup getUndenaryScreenGroup();
}
