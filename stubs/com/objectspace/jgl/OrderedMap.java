// Stand-in for the JGL OrderedMap: a Dictionary whose keys enumerate in the order of a BinaryPredicate.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;

public class OrderedMap extends Map {
    private final TreeMap<Object, List<Object>> map;
    private final boolean allowDuplicates;
    private int size;

    public OrderedMap(BinaryPredicate predicate, boolean allowDuplicates) {
        this.map = new TreeMap<>((a, b) -> predicate.execute(a, b) ? -1 : predicate.execute(b, a) ? 1 : 0);
        this.allowDuplicates = allowDuplicates;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Enumeration keys() {
        List<Object> keys = new ArrayList<>(size);
        map.forEach((k, values) -> values.forEach(v -> keys.add(k)));
        return Collections.enumeration(keys);
    }

    public Enumeration elements() {
        List<Object> values = new ArrayList<>(size);
        map.values().forEach(values::addAll);
        return Collections.enumeration(values);
    }

    public Object get(Object key) {
        List<Object> values = map.get(key);
        return values == null ? null : values.get(0);
    }

    /** Without duplicates an existing key's value is replaced and the old value returned. */
    public Object put(Object key, Object value) {
        List<Object> values = map.computeIfAbsent(key, k -> new ArrayList<>(1));
        if (!allowDuplicates && !values.isEmpty())
            return values.set(0, value);
        values.add(value);
        size++;
        return null;
    }

    public Object remove(Object key) {
        List<Object> values = map.remove(key);
        if (values == null)
            return null;
        size -= values.size();
        return values.get(0);
    }

    public void clear() {
        map.clear();
        size = 0;
    }
}
