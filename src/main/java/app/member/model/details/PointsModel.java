package app.member.model.details;

import com.suke.entry.vip.VipPointsEntry;

import java.util.List;

/**
 * What the server answered last.
 */
public class PointsModel {

    public VipPointsEntry entry;
    public List<VipPointsEntry> list;
}
