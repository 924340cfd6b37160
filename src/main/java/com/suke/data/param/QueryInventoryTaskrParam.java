package com.suke.data.param;

/**
 * 类描述：查询盘库任务列表入参实体
 */

public class QueryInventoryTaskrParam extends BasePagingParam {

}
