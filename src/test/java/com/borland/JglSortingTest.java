package com.borland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;
import com.objectspace.jgl.predicates.LessString;

import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

public class JglSortingTest {
    @Test
    public void sortingReordersTheWrappedVector() {
        Vector<Object> v = new Vector<>(java.util.List.of("pear", "apple", 10, "fig"));
        VectorArray array = new VectorArray(v);
        Sorting.sort(array, new LessString());
        assertSame(v, array.get());
        assertEquals("[10, apple, fig, pear]", v.toString());
    }

    @Test
    public void orderedMapKeysEnumerateSortedAndPutReplaces() {
        OrderedMap map = new OrderedMap(new LessString(), false);
        map.put("VARCHAR", "");
        map.put("BIGINT", "");
        map.put("CHAR", "");
        map.put("BIGINT", "LONG");
        assertEquals(3, map.size());
        assertEquals("[BIGINT, CHAR, VARCHAR]", Collections.list(map.keys()).toString());
        assertEquals("LONG", map.get("BIGINT"));
    }
}
