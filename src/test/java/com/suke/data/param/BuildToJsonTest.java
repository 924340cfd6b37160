/*
 * Checks the JSON bodies that three request-parameter builders produce. Fields that were set
 * appear with their values and the paging fields are appended, while fields that were never set
 * are left out.
 */
package com.suke.data.param;

import static org.junit.Assert.assertEquals;

import com.suke.entry.stock.CheckStockEntity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BuildToJsonTest {

    @Test
    public void bodiesCarryTheSetFieldsAndPagingLeavingOutUnsetOnes() {
        QueryOrderListParam orders = new QueryOrderListParam()
                .content("连衣裙<M>")
                .storeIds(Arrays.asList("s1", "s2"))
                .types(Arrays.asList(1, 21))
                .startTime("2025-01-01");
        // Only the page number is set here, yet the expected body still carries pageSize 20, so a
        // query body always includes a page size even when the caller never chose one.
        orders.pageNum(3);
        assertEquals("{\"content\":\"连衣裙<M>\",\"storeIds\":[\"s1\",\"s2\"],\"types\":[1,21],"
                + "\"startTime\":\"2025-01-01\",\"pageSize\":20,\"pageNum\":3}", orders.buildToJson());

        assertEquals("{\"ids\":[\"o1\",\"o2\"]}", new BatchDeleteOrderParam().ids(Arrays.asList("o1", "o2")).buildToJson());

        ChangeStockParam change = new ChangeStockParam();
        change.id = "task1";
        change.list = Collections.singletonList(new CheckStockEntity());
        // A fresh CheckStockEntity serialises to only changeStockNum with 0; its other fields,
        // never set, are omitted.
        assertEquals("{\"id\":\"task1\",\"list\":[{\"changeStockNum\":0}]}", change.buildToJson());
    }
}
